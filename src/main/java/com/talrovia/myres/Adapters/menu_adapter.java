/*
 * Lists menu sections as cards, each titled in Arabic or English by Lang, and colours the card of
 * the flagged section green and the rest gray. Tapping a card makes it the only flagged section
 * and rebinds all rows. If the tapped section has items, the section and its position are also
 * handed to the hosting MainActivity.
 */
package com.talrovia.myres.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.lepacha.MainActivity;
import com.talrovia.myres.Models.MenuModel.Section;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.UpdateMealInterface;

import java.util.List;

public class menu_adapter extends RecyclerView.Adapter<menu_adapter.SectionViewHolder> {

    UpdateMealInterface updateMealInterface;

    private List<Section> menuSections;
    private Context mCtx;
    private String Lang;

    public menu_adapter(Context mCtx, List<Section> menuSections, String Lang) {
        this.mCtx = mCtx;
        this.menuSections = menuSections;
        this.Lang = Lang;

    }

    /**
     * This constructor sets only the callback; the list, context and language that binding and
     * counting read are set only by the other constructor.
     */
    public menu_adapter(UpdateMealInterface updateMealInterface) {
        this.updateMealInterface = updateMealInterface;
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView reuses a holder
        // only for the same position.
        return position;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        view = inflater.inflate(R.layout.menu_recycler_row, parent, false);
        return new SectionViewHolder(view);
    }


    @Override
    public void onBindViewHolder(SectionViewHolder holder, final int position) {
        if (Lang.equals("ar")) {
            if (menuSections.get(position).getNameAr() != null) {
                holder.textViewTitle.setText(menuSections.get(position).getNameAr());
            }

        } else {
            if (menuSections.get(position).getNameEn() != null) {
                holder.textViewTitle.setText(menuSections.get(position).getNameEn());
            }
        }
        // The flag decides the card colour on every bind, so the colour follows the model rather
        // than whatever the recycled view showed.
        if (menuSections.get(position).isFlag() == true) {
            holder.parent_layout.setCardBackgroundColor(mCtx.getResources().getColor(R.color.green));
        } else {
            holder.parent_layout.setCardBackgroundColor(mCtx.getResources().getColor(R.color.gray_border));
        }
        holder.parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuSections.get(position).getSections().isEmpty();
                // The context must be a MainActivity for these casts to succeed; a section without
                // items is still highlighted but triggers nothing else.
                if (!menuSections.get(position).getItems().isEmpty()) {
                    Log.e("ttttrrrrr", "Dsfeasdf");
                    ((MainActivity) mCtx).UpdateMealsSection(menuSections.get(position), "SectionsBig");
                    ((MainActivity) mCtx).UpdateMenuSction(position);
                }

                // Clearing every flag before setting this one leaves at most one selected section,
                // and notifyDataSetChanged rebinds all cards so the previously green card turns
                // gray.
                clearFlags();
                menuSections.get(position).setFlag(true);
                notifyDataSetChanged();
            }
        });


    }

    public void clearFlags() {
        for (int i = 0; i < menuSections.size(); i++) {
            menuSections.get(i).setFlag(false);
        }
    }


    @Override
    public int getItemCount() {
        return menuSections.size();
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {


        CardView parent_layout;

        TextView textViewTitle;


        public SectionViewHolder(View itemView) {
            super(itemView);

            parent_layout = itemView.findViewById(R.id.parent_layout);

            textViewTitle = itemView.findViewById(R.id.tvFoodName);
        }
    }
}
