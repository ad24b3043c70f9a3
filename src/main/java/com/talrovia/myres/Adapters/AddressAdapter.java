/*
 * Lists the user's addresses for choosing a delivery address and tracks the choice through each
 * Address's flag. Each row shows the address name when there is one, plus building, street and
 * area. Tapping a row first reloads the menu for that address's area. The tap then either clears
 * the selection or selects that address alone, and each change is reported back to the hosting
 * CartActivity.
 */
package com.talrovia.myres.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.myres.Activities.CartActivity;
import com.talrovia.myres.Models.GetAddressModel.Address;
import com.talrovia.myres.R;

import java.util.List;

public class AddressAdapter
        extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {
    private Context mCtx;
    private List<Address> addressList;
    private   String Lang;


    /**
     * The list is held by reference, so flag changes made here are visible to whoever passed it
     * in.
     */
    public AddressAdapter(Context mCtx, List<Address> addressList) {

        this.mCtx = mCtx;
        this.addressList = addressList;
        this.Lang=Lang;

    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.branch_row_without_remove, parent, false);
        AddressViewHolder holder = new AddressViewHolder(view);
        return holder;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final AddressViewHolder holder, final int position) {
        // An address is shown as building and street, and its area when it has one. An unnamed
        // address hides the name view.
        holder.Address.setText(addressList.get(position).getBuilding()+" "+addressList.get(position).getStreet());
        // getAddressName must not return null here, because isEmpty is called on its result.
        if (addressList.get(position).getAddressName().isEmpty())
        {
            holder.Name.setVisibility(View.GONE);
            if (addressList.get(position).getArea()!=null)
            {
                holder.Address.setText(addressList.get(position).getBuilding()+" "+addressList.get(position).getStreet()+" ,"+addressList.get(position).getArea().getAreaNameEn());
            }
        }
        else {

            holder.Name.setVisibility(View.VISIBLE);
            holder.Name.setText(addressList.get(position).getAddressName());
            if (addressList.get(position).getArea()!=null)
            {
                holder.Address.setText(addressList.get(position).getBuilding()+" "+addressList.get(position).getStreet()+" ,"+addressList.get(position).getArea().getAreaNameEn());
            }
        }




        // INVISIBLE rather than GONE keeps the check mark's space, so the row layout does not
        // shift when the selection changes.
        if (addressList.get(position).isFlag()) {
            holder.imgCheck.setVisibility(View.VISIBLE);
        } else {
            holder.imgCheck.setVisibility(View.INVISIBLE);
        }



        // The context is cast to CartActivity, so this adapter only works inside that screen. The
        // menu is reloaded for the tapped address's area before the selection changes; an address
        // without an area has no menu or delivery fee, so tapping it does nothing.
        holder.parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addressList.get(position).getArea()==null) {
                    return;
                }
                ((CartActivity) v.getContext()).getNewMenu(addressList.get(position).getArea().getId());

                // Tapping the selected address deselects it and tells the cart that no address is
                // chosen. Tapping another address first clears every flag, so after the tap at
                // most one stays selected. The whole list then goes to getAddress, and the branch
                // choice is closed and disabled.
                if (addressList.get(position).isFlag()) {

                    addressList.get(position).setFlag(false);

                    // notifyDataSetChanged rebinds every row, which also replaces each click
                    // listener and the position it captured.
                    notifyDataSetChanged();
                    ((CartActivity) v.getContext()).disableAddress();

                } else {

                    clearFlags();
                    addressList.get(position).setFlag(true);


                    notifyDataSetChanged();
                    ((CartActivity) v.getContext()).getAddress(addressList);
                    ((CartActivity) v.getContext()).closeBranches();
                    ((CartActivity) v.getContext()).disableBranch();

                }
            }
        });

    }
    /**
     * Clears the flag on every address, including the one about to be selected, so that only the
     * tapped address ends up flagged.
     */
    public void clearFlags()

    {


        for (int i = 0; i < addressList.size(); i++) {

            addressList.get(i).setFlag(false);
        }
    }
    @Override
    public int getItemCount() {
        return addressList.size();
    }


    /**
     * imgCheck is set in a field initializer. That runs after super(itemView) has stored itemView,
     * so the lookup finds the view just as the constructor's lookups do.
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder {

        TextView Name;
        TextView Address;
        LinearLayout parent_layout;
        ImageView imgCheck = (ImageView) itemView.findViewById(R.id.check);


        public AddressViewHolder(View itemView) {
            super(itemView);

            Name = (TextView) itemView.findViewById(R.id.branch);
            Address = (TextView) itemView.findViewById(R.id.branch_address);
            parent_layout = (LinearLayout) itemView.findViewById(R.id.lin_id);


        }
    }
}
