/*
 * Shows offers in a RecyclerView. Each row gets the Arabic or English name and description, chosen
 * by the language code passed in, along with the price from the first info entry and an image
 * loaded from a fixed base URL. Tapping a row opens OfferChoicesActivity when the offer flag is 1
 * and ItemsActivity otherwise. Either way the intent carries the offer id as "details" and, when
 * one exists, the first price's list as "price".
 */
package com.talrovia.myres.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.myres.Activities.ItemsActivity;
import com.talrovia.myres.Activities.OfferChoicesActivity;
import com.talrovia.myres.Models.OffersModel.Offer;
import com.talrovia.myres.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

public class Offer_adapter extends RecyclerView.Adapter<Offer_adapter.OfferViewHolder> {


    private Context mCtx;

    private int ID = 0;

    //we are storing all the products in a list
    private List<Offer> offerList;

    /**
     * Exactly "ar" selects the Arabic fields, and every other value selects English. It must not
     * be null, because bind calls equals on it.
     */
    private String Lang;

    public Offer_adapter(Context mCtx, List<Offer> offerList, String Lang) {
        this.mCtx = mCtx;
        this.offerList = offerList;
        this.Lang=Lang;

    }

    @Override
    public Offer_adapter.OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflating and returning our view holder
        LayoutInflater inflater = LayoutInflater.from( parent.getContext() );

        View view;
        view = inflater.inflate( R.layout.offers_row_normal, parent, false );
        ViewGroup.LayoutParams params = view.getLayoutParams();

        return new Offer_adapter.OfferViewHolder( view );

    }

    @Override
    public void onBindViewHolder(Offer_adapter.OfferViewHolder holder, int position) {

        if (!offerList.isEmpty()){
            if (Lang.equals( "ar" )){

                holder.MealNametxt.setText( offerList.get(position).getNameAr() );
                // Only the first info entry's price is shown. The check guards against an empty
                // info list and against a missing price object.
                if (!offerList.get(position).getInfo().isEmpty()&&offerList.get(position).getInfo().get( 0 ).getPrice()!=null){
                    // Formatting with Locale.ENGLISH keeps Western digits and a dot separator even
                    // on an Arabic device, so a price of 12.5 is shown as "12.50".
                    holder.MealPricetxt.setText( String.format( Locale.ENGLISH, "%.2f", offerList.get(position).getInfo().get( 0 ).getPrice().getPrice())+"" );
                }
                holder.MealDescribtiontxt.setText( offerList.get(position).getDescriptionAr() );

            }else {

                holder.MealNametxt.setText( offerList.get(position).getNameEn() );
                if (!offerList.get(position).getInfo().isEmpty()&&offerList.get(position).getInfo().get( 0 ).getPrice()!=null){
                    holder.MealPricetxt.setText( String.format( Locale.ENGLISH, "%.2f", offerList.get(position).getInfo().get( 0 ).getPrice().getPrice())+"" );
                }
                holder.MealDescribtiontxt.setText( offerList.get(position).getDescriptionEn() );
            }

            // With no image name, nothing is loaded and the view keeps its current drawable.
            if (offerList.get(position).getImage()!=null){
                Picasso.get().load("https://menu-images.example/files/"+offerList.get(position).getImage()).placeholder( R.drawable.logo ).error( R.drawable.logo ).fit().into(holder.img_meal);

            }

            // The listener reads offerList at the position captured during this bind, so it sees
            // whatever the list holds at that index when the tap happens.
            holder.parent_layout.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {



                        if (offerList.get(position).getOffer()==1){
                            Intent i = new Intent(v.getContext(), OfferChoicesActivity.class);
                            i.putExtra("details",offerList.get(position).getId()) ;
                            // The "price" extra is added only when a first price exists, so the
                            // opened screen may receive "details" alone.
                            if (!offerList.get(position).getInfo().isEmpty()&&offerList.get(position).getInfo().get( 0 ).getPrice()!=null)
                            {
                                i.putExtra("price",offerList.get(position).getInfo().get( 0 ).getPrice().getPriceList() );
                            }


                            v.getContext().startActivity(i);
                        }else {
                            Intent i = new Intent(v.getContext(), ItemsActivity.class);
                            i.putExtra("details",offerList.get(position).getId()) ;
                            if (!offerList.get(position).getInfo().isEmpty()&&offerList.get(position).getInfo().get( 0 ).getPrice()!=null)
                            {
                                i.putExtra("price",offerList.get(position).getInfo().get( 0 ).getPrice().getPriceList() );
                            }
                            v.getContext().startActivity(i);
                        }


                }
            } );
        }


    }



    @Override
    public int getItemCount() {
        return offerList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Each position becomes its own view type, so RecyclerView never reuses a holder from one
        // position for another. onCreateViewHolder ignores the type, so every row still gets the
        // same layout.
        return position;
    }

    /**
     * img_meal and MealDescribtiontxt are set in field initializers. These run after
     * super(itemView), so itemView is already assigned when they call findViewById.
     */
    public class OfferViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView img_meal=itemView.findViewById( R.id.imgmeal );
        TextView MealNametxt;
        TextView MealPricetxt;
        TextView MealDescribtiontxt=itemView.findViewById( R.id.desc );

        CardView parent_layout;



        public OfferViewHolder(View itemView) {
            super( itemView );

            parent_layout = itemView.findViewById( R.id.parent_layout );

            MealNametxt = itemView.findViewById( R.id.meal_name );
            MealPricetxt = itemView.findViewById( R.id.price );

        }
    }
}
