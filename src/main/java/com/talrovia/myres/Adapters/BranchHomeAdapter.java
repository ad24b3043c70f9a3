/*
 * Lists delivery areas with a check mark on the selected one. A tap on an unselected area makes it
 * the only flagged area and sends its localized name to MainActivity. It saves the area under
 * "location" in shared preferences and closes the list. If the area's id differs from the area
 * stored before the tap, the listener is told to reload, update the cart and refetch sections. The
 * one-argument constructors store only a callback and leave the list, language and listener unset,
 * so only the four-argument constructor gives an adapter that can bind rows.
 */
package com.talrovia.myres.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.lepacha.MainActivity;
import com.talrovia.myres.Models.AreaModel.Area;
import com.talrovia.myres.Models.CartModel;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.SetAreaInterface;
import com.talrovia.myres.Utilities.closeBranchesInterface;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;

public class BranchHomeAdapter extends RecyclerView.Adapter<BranchHomeAdapter.AreaViewHolder> {
    private Context mCtx;
    private List<Area> areaList;
    private String Lang;

    /**
     * Receives reload, updateCart and getSectionsAPIInterface, in that order, when the chosen area
     * changes.
     */
    branchInterface branchInterface;
    SetAreaInterface SetArea;
    closeBranchesInterface BranchesInterface;
     /**
      * Holds the id of the area stored before the latest selecting tap. It is -1 until the first
      * such tap.
      */
     int id_reference = -1;
    private ArrayList<CartModel> menuSectionsEmpty;
    public BranchHomeAdapter(Context mCtx, List<Area> areaList, String lang, branchInterface listener) {
        this.mCtx = mCtx;
        this.areaList = areaList;
        Lang = lang;
        branchInterface = listener;
    }


    public BranchHomeAdapter(SetAreaInterface setAreaInterface) {
        SetArea = setAreaInterface;
    }

    public BranchHomeAdapter(closeBranchesInterface closeInterface) {
        BranchesInterface = closeInterface;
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

                // A tap on the already flagged area does nothing, so it neither re-saves the area
                // nor triggers a reload.
                if (areaList.get(position).isFlag()) {

                }
                else {
                    clearFlags();
                    areaList.get(position).setFlag(true);
                    notifyDataSetChanged();
                    // The name passed on follows the same language rule as the row text.
                    if (Lang.equals("ar")) {
                        ((MainActivity) mCtx).SetArea(areaList.get(position).getAreaNameAr());
                    } else {
                        ((MainActivity) mCtx).SetArea(areaList.get(position).getAreaNameEn());
                    }

                    Area selectedArea=areaList.get(position);
                    // The previous area must be read before the write below overwrites
                    // "location". In the other order, both ids below would always match.
                    Area storedArea=(Area) SharedPrefHelper.getSharedOBJECTAREA(
                            view.getContext(),
                            "location");
                    SharedPrefHelper.setSharedOBJECT(
                            mCtx,
                            "location",
                            selectedArea);
                    ((MainActivity) view.getContext()).closeBranches();
                    menuSectionsEmpty = new ArrayList<>();





                    // Example: "location" held area 5 and the user taps area 7. id_reference
                    // becomes 5, 7 != 5, and all three listener calls run. If the stored area was
                    // already 7, nothing is refreshed.
                    id_reference = storedArea.getId();
                    Log.e("REET", String.valueOf(id_reference));

                    // Only refresh when the selected area differs from the stored one.
                    if (selectedArea.getId() != id_reference) {
                        Log.e("REETdfg", String.valueOf(id_reference));


                        // The order is reload, then the cart update, then the section fetch.
                        branchInterface.reload();
                        branchInterface.updateCart();
                        branchInterface.getSectionsAPIInterface();





                    }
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
     * A null argument leaves the current list in place. Otherwise the list is replaced, and later
     * clearFlags calls touch only the new list's items.
     */
    public void filterList(List<Area> filterdNames) {
        if(filterdNames != null) {
            this.areaList = filterdNames;
            notifyDataSetChanged();
        }
    }

}
