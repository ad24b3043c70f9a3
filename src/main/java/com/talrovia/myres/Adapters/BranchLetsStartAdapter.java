/*
 * Lets the user choose an area during the LetsStartActivity flow. A tap on an unselected area
 * makes it the only flagged area and passes its localized name to the static
 * LetsStartActivity.SetArea. It saves the area under "location" in shared preferences and closes
 * the list with closeBranches(1). Unlike the home and restaurant area adapters, it asks for no
 * reload or cart refresh when the area changes.
 */
package com.talrovia.myres.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.myres.Activities.LetsStartActivity;
import com.talrovia.myres.Models.AreaModel.Area;
import com.talrovia.myres.Models.CartModel;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;

public class BranchLetsStartAdapter  extends RecyclerView.Adapter<BranchLetsStartAdapter.AreaViewHolder> {
    private Context mCtx;
    private List<Area> areaList;
    private String Lang;
    int id_reference = -1;
    private ArrayList<CartModel> menuSectionsEmpty;



    public BranchLetsStartAdapter(Context mCtx, List<Area> areaList, String lang) {
        this.mCtx = mCtx;
        this.areaList = areaList;
        Lang = lang;
    }

    @NonNull
    @Override
    public AreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_branch_row, parent, false);


        return new AreaViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final AreaViewHolder holder, final int position) {

        // Any language other than "ar" gets the English name. Lang must be non-null.
        if (Lang.equals("ar")) {
            holder.Name.setText(areaList.get(position).getAreaNameAr());
        } else {
            holder.Name.setText(areaList.get(position).getAreaNameEn());
        }
        if (areaList.get(position).isFlag()) {
            holder.imgCheck.setVisibility(View.VISIBLE);
        } else {
            holder.imgCheck.setVisibility(View.INVISIBLE);

        }
        holder.parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A tap on the already flagged area does nothing.
                if (areaList.get(position).isFlag()) {

                }
                else {
                    // The other flags are cleared first so that exactly one area is flagged when
                    // the rebind runs.
                    clearFlags();
                    areaList.get(position).setFlag(true);
                    notifyDataSetChanged();
                    if (Lang.equals("ar")) {
                        LetsStartActivity.SetArea(areaList.get(position).getAreaNameAr());
                    } else {
                        LetsStartActivity.SetArea(areaList.get(position).getAreaNameEn());
                    }

                    Area selectedArea=areaList.get(position);
                    Area storedArea=(Area) SharedPrefHelper.getSharedOBJECTAREA(
                            view.getContext(),
                            "location");
                    // This overwrites "location". The home and restaurant area adapters later read
                    // that key as the previously chosen area when they decide whether to refresh.
                    SharedPrefHelper.setSharedOBJECT(
                            mCtx,
                            "location",
                            selectedArea);
                    ((LetsStartActivity) view.getContext())
                            .closeBranches(1);
                    menuSectionsEmpty = new ArrayList<>();
                }
            }
        });






    }
    // Clears the selection flag on every row.
    public void clearFlags() {
        for (int i = 0; i < areaList.size(); i++) {
            areaList.get(i).setFlag(false);
        }
    }
    @Override
    public int getItemCount() {
        return areaList.size();
    }




    public class AreaViewHolder extends RecyclerView.ViewHolder  {



        TextView Name, Address;

        /**
         * This initializer runs after super(view) has set itemView, so the lookup finds the check
         * icon.
         */
        ImageView imgCheck = itemView
                .findViewById(R.id.check);
        LinearLayout parent_layout;

        public AreaViewHolder(View view) {
            super(view);
            Name = view.findViewById(R.id.branch);
            Address = view.findViewById(R.id.branch_address);
            parent_layout = view.findViewById(R.id.lin_id);
        }




    }

    /**
     * Unlike the home and restaurant adapters, this stores a null argument as is. Callers must
     * pass a list, or getItemCount throws on the next layout.
     */
    public void filterList(List<Area> filterdNames) {
        this.areaList = filterdNames;
        notifyDataSetChanged();
    }

}
