/*
 * Binds each CartModel to a cart row and keeps the stored cart, the activity's total and the list
 * in step whenever the user edits a line. The adapter works on the list given to its constructor,
 * not on a copy, so edits reach whoever holds that list. Each edit updates the model, refreshes
 * one row or the whole list, then calls UpdateCart, which recomputes the sum from all lines,
 * writes the list to preferences and calls back into CartActivity. The language is read once at
 * construction and picks the Arabic or English name and description for every row.
 */
package com.talrovia.myres.Adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.talrovia.myres.Activities.CartActivity;
import com.talrovia.myres.Models.CartModel;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Cart lines of CartActivity. A quantity change or a removal is saved at once under "myres_cart"
 * and the new total goes to the activity (getsumTotal, updateSum), which shows the empty cart
 * (nodata) when the last line goes. The Context must be the CartActivity.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartItemViewHolder> {

    private Context mCtx;
    private ArrayList<CartModel> CartList;
    /**
     * Read once; "ar" selects the Arabic name and description, and any other value selects the
     * English ones.
     */
    private String Lang;

    public CartAdapter(Context mCtx, ArrayList<CartModel> CartList) {
        this.mCtx = mCtx;
        this.CartList = CartList;
        this.Lang = SharedPrefHelper.getSharedString(mCtx, "myres_language");
    }

    @Override
    public CartItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_row, parent, false);
        return new CartItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CartItemViewHolder holder, final int position) {
        CartModel cart = CartList.get(position);

        // desc holds HTML fragments of the chosen options and extras, e.g. "<b>Sauces: </b>,Tahini<br>".
        String desc = Lang.equals("ar") ? cart.getDescAr() : cart.getDesc();
        holder.Name.setText(Lang.equals("ar") ? cart.getNameAr() : cart.getName());
        if (desc != null && !desc.isEmpty()) {
            holder.Desc.setText(Html.fromHtml(desc));
            holder.Desc.setVisibility(View.VISIBLE);
        } else {
            holder.Desc.setVisibility(View.GONE);
        }
        if (cart.getSpecial() != null && !cart.getSpecial().isEmpty()) {
            holder.Special.setText(cart.getSpecial());
            holder.Special.setVisibility(View.VISIBLE);
        } else {
            holder.Special.setVisibility(View.GONE);
        }

        // Price and line total always use two decimals and an English locale, so the digits stay
        // Latin in Arabic mode; e.g. price 12.5 with quantity 3 shows 12.50 and 37.50.
        holder.Price.setText(String.format(Locale.ENGLISH, "%.2f", cart.getPrice()));
        holder.Num.setText(String.valueOf(cart.getNumItem()));
        holder.Total.setText(String.format(Locale.ENGLISH, "%.2f", cart.getPrice() * cart.getNumItem()));

        // Rows with no image name skip loading; while loading and on error the logo is shown.
        if (cart.getImg() != null && !cart.getImg().isEmpty()) {
            Picasso.get().load("https://shop.example/menu/" + cart.getImg())
                    .placeholder(R.drawable.logo)
                    .error(R.drawable.logo)
                    .fit()
                    .into(holder.Img);
        }

        holder.Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time rather than captured at bind
                // time, so a click still reaches the right line after earlier rows are removed.
                CartModel line = CartList.get(holder.getAdapterPosition());
                line.setNumItem(line.getNumItem() + 1);
                // The stored total is kept equal to price times count, so the saved cart carries
                // the current line total.
                line.setTotal(line.getPrice() * line.getNumItem());
                notifyItemChanged(holder.getAdapterPosition());
                UpdateCart();
            }
        });

        // The quantity does not go below 1; a line leaves the cart only through remove.
        holder.Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartModel line = CartList.get(holder.getAdapterPosition());
                if (line.getNumItem() > 1) {
                    line.setNumItem(line.getNumItem() - 1);
                    line.setTotal(line.getPrice() * line.getNumItem());
                    notifyItemChanged(holder.getAdapterPosition());
                    UpdateCart();
                }
            }
        });

        holder.Remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A removal shifts every later position, so the whole list is rebound instead of a
                // single row.
                CartList.remove(holder.getAdapterPosition());
                notifyDataSetChanged();
                UpdateCart();
            }
        });
    }

    /**
     * Saves the cart, then hands the new sum (price × count of every line) to the activity, which
     * shows it and reloads its own list from what was saved.
     */
    private void UpdateCart() {
        float sum = 0f;
        for (int i = 0; i < CartList.size(); i++) {
            sum += CartList.get(i).getPrice() * CartList.get(i).getNumItem();
        }
        // Written before the activity is called, so the reload it does reads the edited cart.
        SharedPrefHelper.saveData(mCtx, CartList, "myres_cart");

        ((CartActivity) mCtx).getsumTotal(String.valueOf(sum));
        ((CartActivity) mCtx).updateSum();
        // Checked after the sum is sent, so an emptied cart still reports "0.0" before the empty
        // state is shown.
        if (CartList.isEmpty()) {
            ((CartActivity) mCtx).nodata();
        }
    }

    @Override
    public int getItemCount() {
        return CartList.size();
    }

    /**
     * Finds every row view once per inflated row, so binding only sets values.
     */
    public class CartItemViewHolder extends RecyclerView.ViewHolder {

        ImageView Img;
        TextView Name, Desc, Special, Price, Num, Total, Plus, Minus, Remove;

        public CartItemViewHolder(View itemView) {
            super(itemView);
            Img = itemView.findViewById(R.id.cart_img);
            Name = itemView.findViewById(R.id.cart_name);
            Desc = itemView.findViewById(R.id.cart_desc);
            Special = itemView.findViewById(R.id.cart_special);
            Price = itemView.findViewById(R.id.cart_price);
            Num = itemView.findViewById(R.id.cart_num);
            Total = itemView.findViewById(R.id.cart_total);
            Plus = itemView.findViewById(R.id.cart_plus);
            Minus = itemView.findViewById(R.id.cart_minus);
            Remove = itemView.findViewById(R.id.cart_remove);
        }
    }
}
