/*
 * Shows branches in a list with a localized name, address and a check mark on the flagged branch.
 * A tap on a row that has an area copies that branch's price list into a new one-element branch
 * list on the area and asks CartActivity for that area's menu. It then toggles the selection.
 * Deselecting calls disableBranch. Selecting clears the other flags, hands the whole list back
 * through getBranches, closes the branch list and disables the address. The Branch flags in the
 * caller's list are the shared state, and this adapter changes them in place.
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

import com.talrovia.myres.Activities.CartActivity;
import com.talrovia.myres.Models.BranchesModel.Branch;
import com.talrovia.myres.R;

import java.util.ArrayList;
import java.util.List;

public class BranchAdapter  extends RecyclerView.Adapter<BranchAdapter.BranchViewHolder> {
    private Context mCtx;
    private List<Branch> branchList;
    private String Lang;

    public BranchAdapter(Context mCtx, List<Branch> branchList, String lang) {
        this.mCtx = mCtx;
        this.branchList = branchList;
        Lang = lang;
    }

    @NonNull
    @Override
    public BranchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.branch_row_without_remove, parent, false);


        return new BranchViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final BranchViewHolder holder, final int position) {
        // Any language other than "ar" gets the English fields. Lang must be non-null, or equals
        // throws here.
        if (Lang.equals("ar")) {
            holder.Name.setText(branchList.get(position).getNameAr());
            holder.Address.setText(branchList.get(position).getAddressAr());
        } else {
            holder.Name.setText(branchList.get(position).getNameEn());
            holder.Address.setText(branchList.get(position).getAddressEn());
        }

        if (branchList.get(position).isFlag()) {
            holder.imgCheck.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so text stays aligned whether or
            // not a row is checked.
            holder.imgCheck.setVisibility(View.INVISIBLE);

        }
        holder.parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new AreaModel.Branch carries only the tapped row's price list. The
                // one-element list built from it replaces whatever branches the area held.
                com.talrovia.myres.Models.AreaModel.Branch branch;
                branch= new com.talrovia.myres.Models.AreaModel.Branch();
                branch.setPriceList(branchList.get(position).getPriceList());
                List<com.talrovia.myres.Models.AreaModel.Branch> branches;
                branches= new ArrayList<>();
                branches.add(branch);

                // A row with no area ignores the tap completely: no menu request and no flag
                // change.
                if(branchList.get(position).getArea() != null){
                    branchList.get(position).getArea().setBranches(branches);
                    ((CartActivity) view.getContext())
                            .getNewMenu(branchList.get(position).getArea().getAreaId());
                    // A second tap on the flagged row unselects it, leaving no row flagged. A tap
                    // on any other row moves the single selection to it.
                    if (branchList.get(position).isFlag()) {
                        branchList.get(position).setFlag(false);
                        notifyDataSetChanged();
                        ((CartActivity) view.getContext())
                                .disableBranch();

                    }else {
                        clearFlags();
                        branchList.get(position).setFlag(true);
                        // The rebind is requested before the list is handed over, and by then
                        // exactly one Branch in it is flagged.
                        notifyDataSetChanged();
                        ((CartActivity) view.getContext())
                                .getBranches(branchList);
                        ((CartActivity) view.getContext())
                                .closeBranches();
                        ((CartActivity) view.getContext())
                                .disableAddress();
                    }
                }
            }
        });

    }
    // Clears the selection flag on every row.
    public void clearFlags() {
        for (int i = 0; i < branchList.size(); i++) {
            branchList.get(i).setFlag(false);
        }
    }
    @Override
    public int getItemCount() {
        return branchList.size();
    }


    public class BranchViewHolder extends RecyclerView.ViewHolder  {


        TextView Name, Address;

        /**
         * This initializer runs after super(view) has set itemView, so the lookup finds the row's
         * check icon.
         */
        ImageView imgCheck = itemView
                .findViewById(R.id.check);
        LinearLayout parent_layout;

        public BranchViewHolder(View view) {
            super(view);
            Name = view.findViewById(R.id.branch);
            Address = view.findViewById(R.id.branch_address);
            parent_layout = view.findViewById(R.id.lin_id);
        }

    }

}
