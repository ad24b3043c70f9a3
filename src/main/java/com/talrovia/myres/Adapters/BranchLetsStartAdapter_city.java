/*
 * Lets the user choose a city during the LetsStartActivity flow. A tap on an unselected city makes
 * it the only flagged city and passes its localized name to the static LetsStartActivity.SetCity.
 * It asks the activity to load the areas for that city's id, saves the city under "city" in shared
 * preferences, and closes the city list with closeCities(1). The area list shown next comes from
 * that getAreaOnClick request.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.myres.Activities.LetsStartActivity;
import com.talrovia.myres.Models.CartModel;
import com.talrovia.myres.Models.CityModel.City;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;

public class BranchLetsStartAdapter_city  extends RecyclerView.Adapter<BranchLetsStartAdapter_city.CityViewHolder> {
    private Context mCtx;
    private List<City> cityList;
    private String Lang;
    int id_reference = -1;
    private ArrayList<CartModel> menuSectionsEmpty;



    public BranchLetsStartAdapter_city(Context mCtx, List<City> cityList, String lang) {
        this.mCtx = mCtx;
        this.cityList = cityList;
        Lang = lang;
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_branch_row, parent, false);


        return new CityViewHolder(view);

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final CityViewHolder holder, final int position) {

        // Any language other than "ar" gets the English name. Lang must be non-null.
        if (Lang.equals("ar")) {
            holder.Name.setText(cityList.get(position).getNameAr());
        } else {
            holder.Name.setText(cityList.get(position).getNameEn());
        }
        if (cityList.get(position).isFlag()) {
            holder.imgCheck.setVisibility(View.VISIBLE);
        } else {
            holder.imgCheck.setVisibility(View.INVISIBLE);

        }
        holder.parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A tap on the already flagged city does nothing, so the area request is not
                // repeated.
                if (cityList.get(position).isFlag()) {

                }
                else {
                    // The other flags are cleared before this city is flagged so that exactly one
                    // city is checked after the rebind.
                    clearFlags();
                    cityList.get(position).setFlag(true);
                    notifyDataSetChanged();
                    // The displayed name follows the row's language rule. The area request that
                    // follows takes the numeric id as text, for example id 12 becomes "12".
                    if (Lang.equals("ar")) {
                        LetsStartActivity.SetCity(cityList.get(position).getNameAr());
                    } else {
                        LetsStartActivity.SetCity(cityList.get(position).getNameEn());
                    }
                    ((LetsStartActivity) view.getContext())
                            .getAreaOnClick(String.valueOf(cityList.get(position).getId()));

                    // The city is saved only after getAreaOnClick is called, so any synchronous
                    // read of "city" during that call still returns the previous city.
                    City selectedCity=cityList.get(position);
                    SharedPrefHelper.setSharedOBJECT(
                            mCtx,
                            "city",
                            selectedCity);

                    ((LetsStartActivity) view.getContext())
                            .closeCities(1);
                    menuSectionsEmpty = new ArrayList<>();
                }
            }
        });






    }
    // Clears the selection flag on every row.
    public void clearFlags() {
        // A cleared city keeps its place in the list. Only its check icon hides on the next bind.
        for (int i = 0; i < cityList.size(); i++) {
            cityList.get(i).setFlag(false);
        }
    }
    @Override
    public int getItemCount() {
        return cityList.size();
    }




    public class CityViewHolder extends RecyclerView.ViewHolder  {



        TextView Name, Address;

        /**
         * This initializer runs after super(view) has set itemView, so the lookup finds the check
         * icon.
         */
        ImageView imgCheck = itemView
                .findViewById(R.id.check);
        LinearLayout parent_layout;

        public CityViewHolder(View view) {
            super(view);
            Name = view.findViewById(R.id.branch);
            Address = view.findViewById(R.id.branch_address);
            parent_layout = view.findViewById(R.id.lin_id);
        }




    }

    /**
     * A null argument is stored as is, so callers must pass a list, or getItemCount throws.
     */
    public void filterList(List<City> filterdNames) {
        this.cityList = filterdNames;
        notifyDataSetChanged();
    }

}
