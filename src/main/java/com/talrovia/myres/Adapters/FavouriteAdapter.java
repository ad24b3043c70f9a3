/*
 * Shows the user's favourite items in a RecyclerView, one meals_row card each. A card shows the
 * name and description in the chosen language, the price of the first info entry and an image
 * loaded with Picasso. Tapping a card opens the item screen only when the item's menu id equals
 * the one saved in shared preferences under menu_id; otherwise it shows a short toast. The list is
 * kept by reference, so the adapter must be notified after the caller changes it.
 */
package com.talrovia.myres.Adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.myres.Activities.ItemsActivity;
import com.talrovia.myres.Models.FavouriteModel.Favorite;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.FavouriteViewHolder> {

    /**
     * The caller's list. getItemCount and every bind read it directly.
     */
    private List<Favorite> favouriteList;
    private Context mCtx;
    /**
     * The exact value "ar" picks Arabic text; any other value picks English.
     */
    private String Lang;


    public FavouriteAdapter(Context mCtx, List<Favorite> favouriteList,String lang) {
        this.mCtx = mCtx;
        this.favouriteList = favouriteList;
        this.Lang = lang;


    }


    @Override
    public FavouriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false lets the row's XML layout params apply, while
        // RecyclerView attaches the view itself.
        View view = layoutInflater.inflate(R.layout.meals_row, parent, false);

        ViewGroup.LayoutParams lp = view.getLayoutParams();

        return new FavouriteViewHolder(view);


    }


    @Override
    public void onBindViewHolder(FavouriteViewHolder holder, final int position) {


        if (!favouriteList.isEmpty())
        {
            // Cleared first because the branches below set a price only when one exists. Without
            // this, a recycled card would keep the previous item's price.
            holder.MealPricetxt.setText("");
            if (Lang.equals("ar"))
            {

                holder.MealNametxt.setText(favouriteList.get(position).getItemName().getNameAr());

                // The price comes from the first info entry only. It is set only when that entry
                // and its price exist; otherwise the row shows no price.
                if (!favouriteList.get(position).getItemName().getInfo().isEmpty()) {
                    if (favouriteList.get(position).getItemName().getInfo().get(0).getPrice() != null) {
                        // floatValue() turns the stored number into a float for %.2f. For example,
                        // 45 becomes 45.00, and Locale.ENGLISH keeps the dot.
                        holder.MealPricetxt.setText(String.format(Locale.ENGLISH, "%.2f", favouriteList.get(position).getItemName().getInfo().get(0).getPrice().getPrice().floatValue()));
                    }
                }
                holder.MealDescribtiontxt.setText(favouriteList.get(position).getItemName().getDesriptionAr());

            }else {

                holder.MealNametxt.setText(favouriteList.get(position).getItemName().getNameEn());

                if (!favouriteList.get(position).getItemName().getInfo().isEmpty()) {
                    if (favouriteList.get(position).getItemName().getInfo().get(0).getPrice() != null) {
                        holder.MealPricetxt.setText(String.format(Locale.ENGLISH, "%.2f", favouriteList.get(position).getItemName().getInfo().get(0).getPrice().getPrice().floatValue()));
                    }
                }
                holder.MealDescribtiontxt.setText(favouriteList.get(position).getItemName().getDesriptionEn());

            }


            // The image path is appended to a fixed base. The logo shows while loading and on
            // failure, and fit() scales the image to the view. With a null path the logo shows.
            if (favouriteList.get(position).getItemName().getImage() != null) {

                Picasso.get().load("https://cdn.example/store/" + favouriteList.get(position).getItemName().getImage())
                        .placeholder(R.drawable.logo)
                        .error(R.drawable.logo).fit()
                        .into(holder.img_meal);

            } else {
                // Cancelling stops a load still pending for the item this holder showed before, so
                // it cannot land on this row later; the logo is then set directly.
                Picasso.get().cancelRequest(holder.img_meal);
                holder.img_meal.setImageResource(R.drawable.logo);
            }
        }else {

            Log.e("jj","sdsdsds");
        }

        // A new listener is set on each bind and replaces the one from the holder's previous item.
        // It uses the position captured at bind time.
        holder.parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!favouriteList.isEmpty()){

                    // The saved menu id is read at tap time, so a change made after the row was
                    // bound is honoured.
                    if (favouriteList.get(position).getItemName().getMenuId().equals(SharedPrefHelper.getSharedInt(v.getContext(),"menu_id"))){

                        Intent intent = new Intent(v.getContext(), ItemsActivity.class);

                        // ItemsActivity receives the item id under the details key.
                        intent.putExtra("details",favouriteList.get(position).getItemName().getId());

                        if (!favouriteList.get(position).getItemName().getInfo().isEmpty()
                                && favouriteList.get(position).getItemName().getInfo().get(0).getPrice() != null) {
                            // The price extra is added only when the first info entry has a price,
                            // so the receiving screen may find it absent.
                            intent.putExtra("price", favouriteList.get(position).getItemName().getInfo().get(0).getPrice().getPriceList());
                        }
                        v.getContext().startActivity(intent);

                    }else {

                        Toast.makeText(mCtx, R.string.change_area, Toast.LENGTH_SHORT).show();


                    }
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        // Row count is the list size, so an empty list produces no binds.
        return favouriteList.size();
    }




    /**
     * Looks up the card's views once per holder so binding only has to set values.
     */
    public class FavouriteViewHolder extends RecyclerView.ViewHolder {


        ImageView  img;
        CardView parent_layout;
         /**
          * Field initialisers run after super(itemView) has returned, so itemView is already set
          * when these lookups run.
          */
         ImageView img_meal = itemView.findViewById(R.id.imgmeal);
         TextView MealDescribtiontxt = itemView.findViewById(R.id.desc);
         TextView MealPricetxt ;
         TextView MealNametxt ;



        public FavouriteViewHolder(View itemView) {
            super(itemView);



            parent_layout= (CardView) itemView.findViewById(R.id.parent_layout);
            MealNametxt= itemView.findViewById(R.id.meal_name);
            MealPricetxt= itemView.findViewById(R.id.price);

        }

    }


}
