/*
 * Binds each menu section's name, in Arabic when Lang is "ar" and in English otherwise, and
 * colours the flagged section green. A tap rewrites the flags on the shared list so only the
 * tapped section is flagged, then calls back into MainActivity. Because of that cast, mCtx must be
 * a MainActivity.
 */
package com.talrovia.lepacha.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.lepacha.MainActivity;
import com.talrovia.lepacha.R;
import com.talrovia.myres.Models.MenuModel.Section;

import java.util.List;

/**
 * Menu sections in the home's drawer. It shares its list with the section strip (menu_adapter), so
 * a tap here moves the strip's selection too, shows the section's meals and closes the drawer.
 */
public class menu_nav_adapter extends RecyclerView.Adapter<menu_nav_adapter.SectionViewHolder> {

    private List<Section> menuSections;
    private Context mCtx;
    /**
     * Language code fixed at construction; changing language needs a new adapter.
     */
    private String Lang;

    public menu_nav_adapter(Context mCtx, List<Section> menuSections, String Lang) {
        this.mCtx = mCtx;
        this.menuSections = menuSections;
        this.Lang = Lang;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_section_row, parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, final int position) {
        // Any code other than "ar", including a regional variant, gets the English name.
        if (Lang.equals("ar")) {
            holder.textViewTitle.setText(menuSections.get(position).getNameAr());
        } else {
            holder.textViewTitle.setText(menuSections.get(position).getNameEn());
        }
        // The section's flag is the only selection state, so the colour is recomputed on every
        // bind from it, never kept in the row.
        holder.textViewTitle.setTextColor(mCtx.getResources().getColor(
                menuSections.get(position).isFlag() ? R.color.green : R.color.black));
        holder.parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flags are set first: UpdateMenuSction repaints the strip from them.
                for (int i = 0; i < menuSections.size(); i++) {
                    // Every flag is cleared before one is set, so at most one section stays
                    // selected.
                    menuSections.get(i).setFlag(false);
                }
                menuSections.get(position).setFlag(true);
                // A full rebind repaints every row's colour; each row's click listener also gets
                // its current position again.
                notifyDataSetChanged();
                // An empty section still takes the highlight and closes the drawer, but the meals
                // and the strip stay as they were.
                if (!menuSections.get(position).getItems().isEmpty()) {
                    ((MainActivity) mCtx).UpdateMealsSection(menuSections.get(position), "SectionsBig");
                    ((MainActivity) mCtx).UpdateMenuSction(position);
                }
                ((MainActivity) mCtx).CloseDrawer();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so the strip and drawer always show the same number
        // of sections.
        return menuSections.size();
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {

        LinearLayout parent_layout;
        TextView textViewTitle;

        public SectionViewHolder(View itemView) {
            super(itemView);
            parent_layout = itemView.findViewById(R.id.parent_layout);
            textViewTitle = itemView.findViewById(R.id.tvSectionName);
        }
    }
}
