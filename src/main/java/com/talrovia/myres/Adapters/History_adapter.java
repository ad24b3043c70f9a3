/*
 * Lists past orders in a RecyclerView using history_row rows that show order number, creation
 * date, status and total. The language comes from shared preferences under myres_language and
 * decides both the total's format and the button font. Details opens the order details screen, and
 * tracking opens delivery or pickup tracking depending on the order's delivery type. Language and
 * font are read once in the constructor, so a language change takes effect only with a new
 * adapter.
 */
package com.talrovia.myres.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.myres.Activities.OrderDetailsActivity;
import com.talrovia.myres.Activities.TrackingOrder;
import com.talrovia.myres.Activities.TrackingOrderPickup;
import com.talrovia.myres.Models.HistoryModel.Detail;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.util.List;
import java.util.Locale;

public class History_adapter extends RecyclerView.Adapter<History_adapter.OrderViewHolder> {

    private List<Detail> orderList;
    private Context mCtx;
    private int ID;
    /**
     * Read once from preferences; the exact value "ar" selects Arabic formatting.
     */
    String language;
    /**
     * Applied to every row's buttons.
     */
    Typeface font;



    public History_adapter(Context mCtx, List<Detail> orderList) {
        this.mCtx = mCtx;
        this.orderList = orderList;
        language = SharedPrefHelper.getSharedString(mCtx,"myres_language");

        // Arabic gets the Kufi font. Any other value tries Roboto and falls back to DIN if loading
        // that asset throws.
        if (language.equals("ar")) {


            font = Typeface.createFromAsset(mCtx.getAssets(), "fonts/kufireg.ttf");

        } else {

            try {
                font = Typeface.createFromAsset(mCtx.getAssets(), "fonts/robotoregular.ttf");
            } catch (Exception e) {
                font = Typeface.createFromAsset(mCtx.getAssets(), "fonts/din.otf");
            }



        }



    }


    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.history_row, parent, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        return new OrderViewHolder(view);


    }


    @Override
    public void onBindViewHolder(OrderViewHolder holder, final int position) {

        if (!orderList.isEmpty()) {


            if (language.equals("ar")) {

                // Arabic puts the currency after the amount, and English puts "LE . " before it.
                // For example, 85.5 shows as 85.50 followed by the Arabic suffix, or as "LE .
                // 85.50".
                holder.Total.setText(String.format(Locale.ENGLISH,"%.2f",orderList.get(position).getTotal())+" جم ");

            } else {

                holder.Total.setText("LE . "+String.format(Locale.ENGLISH,"%.2f",orderList.get(position).getTotal()));

            }
            holder.OrderNum.setText(orderList.get(position).getOrderId());
            holder.OrederDate.setText(orderList.get(position).getCreatedAt());
            holder.Status.setText(orderList.get(position).getStatus());

            // Tracking stays visible only for Pending, Processing and In-way. The match is exact
            // and case-sensitive, so "pending" hides it.
            if (!orderList.get(position).getStatus().equals("Pending") && !orderList.get(position).getStatus().equals("Processing") && !orderList.get(position).getStatus().equals("In-way") ) {

                holder.Trackingbtn.setVisibility(View.GONE);

            }

            holder.Detailsbtn.setTypeface(font);
            holder.Detailsbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(v.getContext(), OrderDetailsActivity.class);


                    // The details screen receives the order id under the details key.
                    intent.putExtra("details", orderList.get(position).getOrderId());
                    v.getContext().startActivity(intent);


                }
            });


            holder.Ratebtn.setTypeface(font);
            holder.Ratebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            holder.Trackingbtn.setTypeface(font);
            holder.Trackingbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Delivery type 1 opens delivery tracking, and any other value opens pickup
                    // tracking. Both receive the order id and a check_back extra of done.
                    if (orderList.get(position).getDeliveryType() == 1) {

                        Intent intent = new Intent(v.getContext(), TrackingOrder.class);


                        intent.putExtra("Order_ID", orderList.get(position).getOrderId());
                        intent.putExtra("check_back", "done");
                        v.getContext().startActivity(intent);

                    } else {

                        Intent intent = new Intent(v.getContext(), TrackingOrderPickup.class);


                        intent.putExtra("Order_ID", orderList.get(position).getOrderId());
                        intent.putExtra("check_back", "done");
                        v.getContext().startActivity(intent);

                    }

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Counts rows from the list passed in, read on every call.
        return orderList.size();
    }

    /**
     * Each position is its own view type, so a holder is reused only for the same position. State
     * set on it, such as the hidden tracking button, never appears on another order.
     */
    @Override
    public int getItemViewType(int position) {

        return position;

    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {


        /**
         * Initialisers run after super(itemView), so itemView is already available here.
         */
        TextView OrderNum = itemView.findViewById(R.id.num_id);
        TextView OrederDate = itemView.findViewById(R.id.created_at);
        TextView Total  ;
        TextView Status  ;
        Button Detailsbtn  ;
        Button Ratebtn;
        Button Trackingbtn;



        public OrderViewHolder(View itemView) {
            super(itemView);



            Total= (TextView) itemView.findViewById(R.id.money);
            Status= (TextView) itemView.findViewById(R.id.status);
            Detailsbtn = (Button) itemView.findViewById(R.id.details);
            Ratebtn = (Button) itemView.findViewById(R.id.rate);
            Trackingbtn = (Button) itemView.findViewById(R.id.track_order);




        }

    }


}
