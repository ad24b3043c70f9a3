/*
 * Lists redeemable point cards and lets the user select one at a time. Each row shows the rounded
 * points and the coin value to two decimals followed by "LE". The selected row gets a check mark
 * and a red background, and the others a green one. Selection is stored in each RedeemCard's flag.
 * A tap on an unselected card clears all flags, sets its own, redraws the list and passes its
 * points to LoyaltyFragment through a static method.
 */
package com.talrovia.myres.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.myres.Fragments.LoyaltyFragment;
import com.talrovia.myres.Models.RedeemModel.RedeemCard;
import com.talrovia.myres.R;

import java.util.List;
import java.util.Locale;

public class RedeemCardsAdapter extends RecyclerView.Adapter<RedeemCardsAdapter.RedeemCardViewHolder> {


    private Context mCtx;

    private List<RedeemCard> redeemCardList;

    private String Lang;


    public RedeemCardsAdapter(Context mCtx, List<RedeemCard> redeemCardList, String Lang) {
        this.mCtx = mCtx;
        this.redeemCardList = redeemCardList;
        this.Lang=Lang;

    }

    @Override
    public RedeemCardsAdapter.RedeemCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflating and returning our view holder
        LayoutInflater inflater = LayoutInflater.from( parent.getContext() );

        View view;
        view = inflater.inflate( R.layout.redeem_card, parent, false );
        ViewGroup.LayoutParams params = view.getLayoutParams();

        return new RedeemCardsAdapter.RedeemCardViewHolder( view );

    }


    @Override
    public void onBindViewHolder(RedeemCardsAdapter.RedeemCardViewHolder holder, int position) {
        if (Lang.equals( "ar" )){
            // Math.round on the float value rounds half up, so 12.5 points are shown as "13" and
            // 12.4 as "12".
            holder.Points.setText(Math.round(redeemCardList.get(position).getPoints().floatValue())+"");
            // Formatted with Locale.ENGLISH to two decimals, so a coin value of 5 is shown as
            // "5.00 LE".
            holder.Coins.setText( String.format( Locale.ENGLISH, "%.2f", redeemCardList.get(position).getCoins())+" "+"LE");

        }else {
            holder.Points.setText(Math.round(redeemCardList.get(position).getPoints().floatValue())+"");
            holder.Coins.setText( String.format( Locale.ENGLISH, "%.2f", redeemCardList.get(position).getCoins())+" "+"LE");
        }

        // Each branch sets both the check visibility and the background, so a recycled row never
        // keeps the other state's look.
        if (redeemCardList.get(position).isFlag()){
            holder.imgCheck.setVisibility( View.VISIBLE );
            holder.Lin.setBackgroundResource( R.drawable.ripple_bg_red_style );

        }else {
            holder.imgCheck.setVisibility( View.GONE );
            holder.Lin.setBackgroundResource( R.drawable.ripple_bg_green_style );

        }

        holder.parent_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the card that is already selected does nothing, so there is no way to
                // deselect here.
                if (!redeemCardList.get(position).isFlag()){

                    // Clearing every flag before setting this one leaves exactly one card
                    // selected. notifyDataSetChanged then rebinds all rows so the old check mark
                    // disappears.
                    clearFlags();
                    redeemCardList.get(position).setFlag(true);
                    notifyDataSetChanged();
                    LoyaltyFragment.setRedeemPoints(redeemCardList.get(position).getPoints());

                }

            }
        } );
    }

    /**
     * Only resets the flags; the caller must notify the adapter for the rows to redraw.
     */
    public void clearFlags(){
        for (int i = 0;i< redeemCardList.size();i++){
            redeemCardList.get(i).setFlag(false);
        }
    }

    @Override
    public int getItemCount() {
        return redeemCardList.size();
    }

    public class RedeemCardViewHolder extends RecyclerView.ViewHolder {
        /**
         * This field initializer runs after super(itemView), so itemView is already set when it
         * looks up the check image.
         */
        ImageView imgCheck=itemView.findViewById( R.id.check );
        TextView Points;
        TextView Coins;
        LinearLayout Lin;
        ConstraintLayout parent_layout;



        public RedeemCardViewHolder(View itemView) {
            super( itemView );

            Points = itemView.findViewById( R.id.branch );
            Coins = itemView.findViewById( R.id.brandafch );
            parent_layout = itemView.findViewById( R.id.lin_id );
            Lin = itemView.findViewById( R.id.linearLayout5 );

        }
    }
}
