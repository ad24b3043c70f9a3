/*
 * Shows the user's saved addresses as a list followed by one footer row for adding an address. The
 * constructor appends a null to the given list as the footer, and getItemViewType gives the last
 * position view type 123. onBindViewHolder binds either the footer, which opens
 * AddAddressActivity, or an address row with a remove action. Removing asks for confirmation,
 * sends a delete request with the saved token, and drops the address from the list once the server
 * confirms.
 */
package com.talrovia.myres.Adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Activities.AddAddressActivity;
import com.talrovia.myres.Models.FavouriteModel.FavouriteResponse;
import com.talrovia.myres.Models.GetAddressModel.Address;
import com.talrovia.myres.Models.LoginModel.Data;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressProfileAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mCtx;
    private List<Address> addressList;
    private   String Lang;


    /**
     * The null is added to the caller's own list, so that list gains the footer entry too, and
     * every index below size-1 must hold a real Address. For example, three addresses give a size
     * of 4: positions 0 to 2 are address rows and position 3 is the footer.
     */
    public AddressProfileAdapter(Context mCtx, List<Address> addressList) {

        this.mCtx = mCtx;
        this.addressList = addressList;
        Log.e("SIZZZ", String.valueOf(addressList.size()));
        // trailing null entry is the "add address" row
        this.addressList.add(null);

        this.Lang=Lang;

    }




    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // 123 is the footer type returned by getItemViewType; any other type is an address row.
        if (viewType==123) {
            return new AddAddressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.add_address_row, parent, false));

        }


        return new AddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.branch_row, parent, false));    }


    @Override
    public int getItemViewType(int position) {


        // The last position is treated as the footer, and an empty list also yields the footer
        // type. Other positions use the default type, which is 0.
        if(position== addressList.size()-1 || addressList.size()==0){
            Log.e("gfgfg", String.valueOf(addressList.size()));

            return 123;
        }
        Log.e("wewew", String.valueOf(addressList.size()));
        return super.getItemViewType(position);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(getItemViewType(position)==123)
        {

            AddAddressHolder holder1=(AddAddressHolder)holder;
            // A size of 1 means only the footer entry is left, so the empty-state layout is shown
            // and the add text is hidden.
            if (addressList.size()==1)
            {
               holder1.lin_no_add.setVisibility(View.VISIBLE);
               holder1.textViewAdd.setVisibility(View.GONE);
            }
           holder1.AddAddress.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    // AddAddressActivity is started from the adapter's context rather than from
                    // the clicked view's.
                    Intent intent = new Intent(mCtx, AddAddressActivity.class);
                    mCtx.startActivity(intent);

                }
            });


        }
        else {


            final AddressViewHolder holder1 = (AddressViewHolder) holder;


            // Real rows require a non-null address name. The address line is cleared, then set only
            // when building, street and area are all present, though only street and area are shown.
            holder1.Address.setText("");
            if (addressList.get(position).getAddressName().isEmpty()) {
                holder1.Name.setVisibility(View.GONE);
                if (addressList.get(position).getBuilding()!=null&&addressList.get(position).getStreet()!=null&&addressList.get(position).getArea()!=null)
                {
                    holder1.Address.setText(addressList.get(position).getStreet() + " ," + addressList.get(position).getArea().getAreaNameEn());

                }
            } else {

                holder1.Name.setVisibility(View.VISIBLE);
                holder1.Name.setText(addressList.get(position).getAddressName());
                if (addressList.get(position).getBuilding()!=null&&addressList.get(position).getStreet()!=null&&addressList.get(position).getArea()!=null)
                {
                    holder1.Address.setText(addressList.get(position).getStreet() + " ," + addressList.get(position).getArea().getAreaNameEn());

                }
            }


            // INVISIBLE keeps the check mark's space, so selected and unselected rows share one
            // layout.
            if (addressList.get(position).isFlag()) {

                holder1.imgCheck.setVisibility(View.VISIBLE);
            } else {

                holder1.imgCheck.setVisibility(View.INVISIBLE);
            }


            holder1.parent_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {





                }
            });
            holder1.Remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped address is kept, so its removal is not moved by an earlier one.
                    final Address address = addressList.get(position);
                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                    // The saved language chooses the prompt and button text: ar gives the Arabic
                    // strings, and any other value gives English.
                    String language = SharedPrefHelper.getSharedString(mCtx, "myres_language");


                    // setCancelable(false) stops back presses and outside taps from closing the
                    // dialog, so it ends only through Yes or No.
                    builder.setMessage(language.equals("ar")? "هل تريد ازالة العنوان ؟" : "Do you Want to remove this address ?")
                            .setCancelable(false)
                            .setPositiveButton(language.equals("ar")? "نعم" : "Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Without saved login data, Yes just closes the dialog and no
                                    // request is sent.
                                    if (SharedPrefHelper.getSharedOBJECT(mCtx, "myres_data") != null) {
                                        Data data = (Data) SharedPrefHelper.getSharedOBJECT(mCtx, "myres_data");
                                        // The address id and the saved token go to the delete
                                        // request. The callback runs later, after the dialog has
                                        // closed.
                                        Call<FavouriteResponse> call = RetrofitClient.getInstance().getApi().deleteAddress(address.getId().toString(), data.getToken());
                                        call.enqueue(new Callback<FavouriteResponse>() {
                                            @Override
                                            public void onResponse(Call<FavouriteResponse> call, Response<FavouriteResponse> response) {
                                                if (response.body() != null) {
                                                    // A body whose response flag is false leaves the
                                                    // list unchanged and shows no message.
                                                    if (response.body().getResponse()) {
                                                        // The row is removed only after the server confirms.
                                                        // The address itself is removed, wherever earlier
                                                        // removals moved it. The whole list is redrawn so
                                                        // the footer remains the last row.
                                                        addressList.remove(address);
                                                        Toast.makeText(mCtx, "Address Removed Successfully", Toast.LENGTH_SHORT).show();
                                                        notifyDataSetChanged();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<FavouriteResponse> call, Throwable t) {
                                                // A network failure shows a retry message and leaves
                                                // the row in place.
                                                Log.e("fail", "FAILL");
                                                Toast.makeText(mCtx, "There is problem , Try Again later", Toast.LENGTH_SHORT).show();
                                            }
                                        });


                                    }

                                }
                            })
                            .setNegativeButton(language.equals("ar")? "لا" : "No", new DialogInterface.OnClickListener() {


                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();


                }
            });
        }
    }
    /**
     * Resets the selection flag on the real addresses.
     */
    public void clearFlags()

    {


        // The last entry is the null footer, so it is left out.
        for (int i = 0; i < addressList.size() - 1; i++) {

            addressList.get(i).setFlag(false);
        }
    }
    @Override
    public int getItemCount() {
        // The count includes the footer row, so it is one more than the number of addresses.
        return addressList.size();
    }











    /**
     * Row for one address: Remove starts the confirm-and-delete flow, while the listener set on
     * parent_layout has an empty body.
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder {

        TextView Name;
        TextView Address;
        TextView Remove;
        LinearLayout parent_layout;
        ImageView imgCheck = (ImageView) itemView.findViewById(R.id.check);


        public AddressViewHolder(View itemView) {
            super(itemView);

            Name = (TextView) itemView.findViewById(R.id.branch);
            Address = (TextView) itemView.findViewById(R.id.branch_address);
            parent_layout = (LinearLayout) itemView.findViewById(R.id.lin_id);
            Remove=(TextView) itemView.findViewById(R.id.remove);


        }
    }

    /**
     * Footer row holder. lin_no_add is the empty-state layout that is shown when the footer is the
     * list's only entry.
     */
    public class AddAddressHolder extends RecyclerView.ViewHolder {

        ConstraintLayout AddAddress;
        TextView textViewAdd;
        LinearLayout lin_no_add;

        public AddAddressHolder(View itemView) {
            super(itemView);
            AddAddress=(ConstraintLayout) itemView.findViewById(R.id.add);
            textViewAdd=(TextView) itemView.findViewById(R.id.textView);
            lin_no_add=(LinearLayout)itemView.findViewById(R.id.lin_no_add_id);


        }
    }












}
