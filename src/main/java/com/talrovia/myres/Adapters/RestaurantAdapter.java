/*
 * Lists restaurants with a localized name and an image, and a tap opens the main screen for the
 * chosen restaurant while keeping the cart tied to one restaurant. The click handler first reloads
 * the cart from shared preferences through loadData. With an empty cart, or with no stored
 * restaurant, it stores the tapped restaurant under "rest_object" and opens the screen. With a
 * non-empty cart and the same restaurant stored, it opens the screen unchanged. With a different
 * restaurant stored, it asks first, and on Yes it saves an empty cart under "myres_cart", stores
 * the new restaurant and opens the screen.
 */
package com.talrovia.myres.Adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrovia.myres.Models.CartModel;
import com.talrovia.myres.Models.RestaurantModel.Restaurant;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RestaurantAdapter extends RecyclerView.Adapter<RestaurantAdapter.RestaurantViewHolder> {


    private Context mCtx;

    private List<Restaurant> RestList;

    /**
     * Replaced by loadData on every tap, so it always reflects the stored cart at click time, not
     * at bind time.
     */
    ArrayList<CartModel> CartList = new ArrayList<>();
    /**
     * Never filled in this class; saving it writes an empty cart.
     */
    ArrayList<CartModel> menuSectionsEmpty = new ArrayList<>();

    /**
     * Exactly "ar" selects Arabic names and dialog text, and every other value selects English. It
     * must not be null.
     */
    private String Lang;

    public RestaurantAdapter(Context mCtx, List<Restaurant> RestList, String Lang) {
        this.mCtx = mCtx;
        this.RestList = RestList;
        this.Lang=Lang;

    }

    @Override
    public RestaurantAdapter.RestaurantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflating and returning our view holder
        LayoutInflater inflater = LayoutInflater.from( parent.getContext() );
        View view;
        view = inflater.inflate( R.layout.rest_row, parent, false );
        ViewGroup.LayoutParams params = view.getLayoutParams();

        return new RestaurantViewHolder( view );
    }

    @Override
    public void onBindViewHolder(RestaurantAdapter.RestaurantViewHolder holder, int position) {
        if (!RestList.isEmpty()){

            if (Lang.equals( "ar" )){

                holder.MealNametxt.setText( RestList.get(position).getResNameAr() );

            }else {

                holder.MealNametxt.setText( RestList.get(position).getResNameEn() );

            }

            // With no image name, nothing is loaded and the view keeps its current drawable.
            if (RestList.get(position).getImages()!=null){
                Log.e("PHPH","https://menu-images.example/files/"+RestList.get( position ).getImages());

                Picasso.get().load("https://menu-images.example/files/"+RestList.get( position ).getImages()).placeholder( R.drawable.logo ).error( R.drawable.logo ).fit().into(holder.img_meal);
            }

        }else {
            Log.e("jj","sdsdsds");
        }



        holder.parent_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!RestList.isEmpty()){
                    // Must run before the emptiness check below, or CartList would still hold the
                    // previous tap's contents or the initial empty list.
                    loadData();
                    if (CartList.isEmpty()){
                        SharedPrefHelper.setSharedOBJECT(mCtx, "rest_object", RestList.get(position));
                        Intent i = null;
                        try {
                            // The main screen is looked up by class name at run time. If that
                            // class is absent, the stack trace is printed and i stays null.
                            i = new Intent(v.getContext(), Class.forName("com.talrovia.lepacha.MainActivity"));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        v.getContext().startActivity(i);
                    }else {
                        Restaurant oldObject = new Restaurant();
                         // Reads back the restaurant that an earlier tap stored under
                         // "rest_object"; null means none has been stored yet.
                         oldObject = (Restaurant) SharedPrefHelper.getSharedOBJECTRest(mCtx, "rest_object");
                        if(oldObject!=null){
                            // switching to another restaurant clears the cart after confirmation
                            if (!RestList.get(position).getId().equals(oldObject.getId())) {
                                AlertDialog.Builder builder = new AlertDialog.Builder( v.getContext());

                                // Not cancelable, so only the Yes or No button can close the
                                // dialog.
                                builder.setMessage(Lang.equals( "ar" )?"إذا قمت بتغيير المطعم سوف نقوم بإزالة محتويات السلة ؟ ":"if you change restaurant we will clear your cart ?")
                                        .setCancelable( false )
                                        .setPositiveButton(Lang.equals( "ar" )?"نعم":"Yes", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // The cart is emptied before the new restaurant is
                                                // stored and the screen opened, so the screen never
                                                // sees items from the previous restaurant.
                                                SharedPrefHelper.saveData(v.getContext(), menuSectionsEmpty, "myres_cart");

                                                SharedPrefHelper.setSharedOBJECT(mCtx, "rest_object", RestList.get(position));

                                                Intent i = null;
                                                try {
                                                    i = new Intent(v.getContext(), Class.forName("com.talrovia.lepacha.MainActivity"));
                                                } catch (ClassNotFoundException e) {
                                                    e.printStackTrace();
                                                }
                                                v.getContext().startActivity(i);

                                            }
                                        } )
                                        .setNegativeButton(Lang.equals( "ar" )?"لا":"No", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // Leaves both the cart and the stored restaurant as
                                                // they were.
                                                dialog.cancel();
                                            }
                                        } );
                                AlertDialog alert = builder.create();
                                alert.show();

                            }else {

                                Intent i = null;
                                try {
                                    i = new Intent(v.getContext(), Class.forName("com.talrovia.lepacha.MainActivity"));
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                                v.getContext().startActivity(i);
                            }
                        }else {
                            // A cart with items but no stored restaurant is kept as it is, and the
                            // tapped restaurant becomes the stored one without asking.
                            SharedPrefHelper.setSharedOBJECT(mCtx, "rest_object", RestList.get(position));
                            Intent i = null;
                            try {
                                i = new Intent(v.getContext(), Class.forName("com.talrovia.lepacha.MainActivity"));
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                            v.getContext().startActivity(i);
                        }

                    }

            }}
        } );
    }


    @Override
    public int getItemCount() {
        return RestList.size();
    }

    public class RestaurantViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        /**
         * These field initializers run after super(itemView), so itemView is already set when they
         * look up the image and description views.
         */
        ImageView img_meal=itemView.findViewById( R.id.imgmeal );
        TextView MealNametxt;
        TextView MealPricetxt;
        TextView MealDescribtiontxt=itemView.findViewById( R.id.desc );

        CardView parent_layout;



        public RestaurantViewHolder(View itemView) {
            super( itemView );

            parent_layout = itemView.findViewById( R.id.parent_layout );

            MealNametxt = itemView.findViewById( R.id.meal_name );
            MealPricetxt = itemView.findViewById( R.id.price );

        }
    }
    /**
     * Reads the JSON cart from the preferences file named after the package, under key
     * "myres_cart". Gson returns null for a missing key, and the null check turns that into an
     * empty list. A stored "[]" also yields an empty list, so the tap then proceeds as for an
     * empty cart.
     */
    private void loadData() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(mCtx.getPackageName(), Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("myres_cart", null);
        Type type = new TypeToken<ArrayList<CartModel>>() {}.getType();
        CartList = gson .fromJson(json, type);

        if (CartList == null) {
            CartList = new ArrayList<>();
        }
    }
}
