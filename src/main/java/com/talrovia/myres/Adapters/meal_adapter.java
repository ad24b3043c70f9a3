/*
 * Binds menu items into card rows for a RecyclerView, taking rows from the Item list when it is
 * non-empty and from the Item_ list otherwise. Each row shows a name and description in Arabic or
 * English, chosen by Lang, a price formatted from the first info entry, and an image that Picasso
 * loads from a fixed image host. Tapping a row opens ItemsActivity with the item's id and, when
 * present, its price list. getItemCount and onBindViewHolder use the same empty-list test, so the
 * list that is counted is always the list that is bound.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.myres.Activities.ItemsActivity;
import com.talrovia.myres.Models.MenuModel.Item;
import com.talrovia.myres.Models.MenuModel.Item_;
import com.talrovia.myres.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

public class meal_adapter extends RecyclerView.Adapter<meal_adapter.MealViewHolder> {


    private List<Item> itemList;
    private List<Item_> bigItemList;
    private Context mCtx;
    private int ID;
    private String Lang;

    /**
     * Rows come from whichever list is paired with an empty other list; if both lists hold
     * entries, getItemCount returns 0 and nothing is shown.
     */
    public meal_adapter(Context mCtx, List<Item> itemList, List<Item_> bigItemList, String Lang) {
        this.mCtx = mCtx;
        this.itemList = itemList;
        this.bigItemList = bigItemList;
        this.Lang = Lang;
    }

    @Override
    public MealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.meals_row, parent, false);
        return new MealViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MealViewHolder holder, final int position) {
        // An empty Item list selects the Item_ list, and position indexes that list, which
        // getItemCount sized the adapter from.
        if (itemList.isEmpty()) {
            // Only the exact value "ar" picks the Arabic fields; any other language value falls
            // through to English.
            if (Lang.equals("ar")) {
                holder.MealNametxt.setText(bigItemList.get(position).getNameAr());
                holder.MealDescribtiontxt.setText(bigItemList.get(position).getDesriptionAr());
            } else {
                holder.MealNametxt.setText(bigItemList.get(position).getNameEn());
                holder.MealDescribtiontxt.setText(bigItemList.get(position).getDesriptionEn());
            }
            if (!bigItemList.isEmpty()) {
                if (!bigItemList.get(position).getInfo().isEmpty()) {
                    if (bigItemList.get(position).getInfo().get(0).getPrices() != null) {
                        // Locale.ENGLISH keeps a dot separator and Latin digits under an Arabic
                        // UI, and %.2f rounds to two places, so a price of 12.5 shows as "12.50".
                        // With no info entry or no prices, the recycled holder keeps its earlier
                        // price text.
                        holder.MealPricetxt.setText(String.format(Locale.ENGLISH, "%.2f", bigItemList.get(position).getInfo().get(0).getPrices().getPrice()));
                    }
                }
            }
            if (!bigItemList.isEmpty()) {
                if (bigItemList.get(position).getImage() != null) {
                    Log.e("ff", bigItemList.get(position).getImage());
                    // The stored image value is appended to the host's images path, and fit()
                    // scales the download to the ImageView. The logo shows while loading and on
                    // error; rows without an image keep whatever the recycled holder last
                    // displayed.
                    Picasso.get().load("https://menu-host.example/images/" + bigItemList.get(position).getImage())
                            .placeholder(R.drawable.logo)
                            .error(R.drawable.logo)
                            .fit()
                            .into(holder.img_meal);
                }
            }
        } else if (bigItemList.isEmpty()) {
            if (Lang.equals("ar")) {
                holder.MealNametxt.setText(itemList.get(position).getNameAr());
                holder.MealDescribtiontxt.setText(itemList.get(position).getDesriptionAr());

            } else {
                holder.MealNametxt.setText(itemList.get(position).getNameEn());
                holder.MealDescribtiontxt.setText(itemList.get(position).getDesriptionEn());
            }
            // Here each Item needs at least one info entry with non-null prices, since the first
            // entry is formatted directly.
            holder.MealPricetxt.setText(String.format(Locale.ENGLISH, "%.2f", itemList.get(position).getInfo().get(0).getPrices().getPrice()));
            if (itemList.get(position).getImage() != null) {
                Log.e("ff", itemList.get(position).getImage());
                // Uses the same URL scheme as the Item_ branch, with a different drawable as
                // placeholder and error image.
                Picasso.get().load("https://menu-host.example/images/" + itemList.get(position).getImage())
                        .placeholder(R.drawable.com_facebook_auth_dialog_background)
                        .error(R.drawable.com_facebook_auth_dialog_background)
                        .fit()
                        .into(holder.img_meal);
            }

        }
        // The listener captures this bind's position and repeats the list choice, so a tap maps to
        // the same entry that was bound.
        holder.parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemList.isEmpty()) {
                    Intent intent = new Intent(view.getContext(), ItemsActivity.class);
                    // "details" carries the item id; "price" is added only when a first info entry
                    // exists and has prices, so ItemsActivity may receive no price extra.
                    intent.putExtra("details", bigItemList.get(position).getId());
                    if (!bigItemList.get(position).getInfo().isEmpty()
                            && bigItemList.get(position).getInfo().get(0).getPrices() != null) {
                        intent.putExtra("price", bigItemList.get(position).getInfo().get(0).getPrices().getPriceList());
                    }
                    view.getContext().startActivity(intent);
                } else if (bigItemList.isEmpty()) {
                    Intent intent = new Intent(view.getContext(), ItemsActivity.class);
                    intent.putExtra("details", itemList.get(position).getId());
                    if (itemList.get(position).getInfo().get(0).getPrices() != null) {
                        intent.putExtra("price", itemList.get(position).getInfo().get(0).getPrices().getPriceList());
                    }
                    view.getContext().startActivity(intent);
                }
            }
        });

    }


    @Override
    public int getItemCount() {

        if (itemList.isEmpty()) {
            return bigItemList.size();
        } else if (bigItemList.isEmpty()) {
            return itemList.size();
        }
        return 0;
    }

    public class MealViewHolder extends RecyclerView.ViewHolder {


        CardView parent_layout;
        ImageView img;
        /**
         * Field initializers run after super(itemView) returns, so itemView is already set here.
         * In the next declaration only MealDescribtiontxt is looked up this way; the other two are
         * set in the constructor.
         */
        ImageView img_meal = itemView.findViewById(R.id.imgmeal);
        TextView MealNametxt, MealPricetxt, MealDescribtiontxt = itemView.findViewById(R.id.desc);

        public MealViewHolder(View itemView) {
            super(itemView);

            parent_layout = itemView.findViewById(R.id.parent_layout);
            MealNametxt = itemView.findViewById(R.id.meal_name);
            MealPricetxt = itemView.findViewById(R.id.price);

        }
    }
}
