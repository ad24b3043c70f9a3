/*
 * Shows pickup progress for one order as four stages that light up with the minutes elapsed since
 * the server marked the order Processing. onCreate reads the order id and back-mode extras, binds
 * the stage views and, when the saved login token is valid, calls GetStatus. GetStatus asks the
 * server for order details. When the first order is Processing, it stores updated_at, draws the
 * progress through GetMin and getTime, and sets Accepted. A time-tick receiver registered in
 * onResume and removed in onPause then redraws each minute from the stored time, or polls the
 * server again while Accepted is still empty.
 */
package com.talrovia.myres.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Models.LoginModel.Data;
import com.talrovia.myres.Models.OrderDetailsModel.OrderDetailsResponse;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.appconfighelper.ValidateData;
import com.talrovia.myres.Utilities.languagehelper.LanguageHelper;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackingOrderPickup extends AppCompatActivity {
    Context mCx;
    /**
     * Order id from the Order_ID extra, sent with the token in each order-details request.
     */
    String ID;
    /**
     * Taken from the check_back extra. Unless it equals done, leaving this screen also starts the
     * main activity with CLEAR_TOP.
     */
    String When_Press_back="";
    ImageView ConfirmedLogo, ProcessLogo,ReadyLogo,EnjoyLogo;
    ImageView ProcessImg, ReadyImg,EnjoyImg,ConfirmedImg;
    FrameLayout Img_back;
    /**
     * Connector views between stages. getTime colors each one once the stage after it is reached,
     * for example placed once confirmed is shown.
     */
    View placed, confirmed,processed,ready;
    String part1;
    String part2 ;

    LocalBroadcastManager mLocalBroadcastManager;
    private BroadcastReceiver minuteUpdateReceiver;

    /**
     * Builds a receiver for ACTION_TIME_TICK, which the system sends once a minute, and registers
     * it on this activity. It is called from onResume and must be paired with the unregister in
     * onPause. A second call without that would overwrite minuteUpdateReceiver while the earlier
     * receiver stays registered.
     */
    public void startMinuteUpdater() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);

        minuteUpdateReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                    counter++;

                // After GetStatus has seen Processing, progress is recomputed locally from the
                // saved time. Until then, each tick polls the server again.
                if (Accepted.equals("accept")) {

                    getTime((GetMin(Updated_at)));
                }
                else
                {
                    // Polling needs the saved login data and a valid token. Without either, the
                    // tick does nothing.
                    if (SharedPrefHelper.getSharedOBJECT(mCx, "myres_data") != null)
                    {
                        Data useraData=(Data) SharedPrefHelper.getSharedOBJECT(mCx,"myres_data");

                        if (ValidateData.isValid(useraData.getToken()))
                        {
                            GetStatus(ID,useraData.getToken());
                        }
                    }
                }
            }
        };
        registerReceiver(minuteUpdateReceiver, intentFilter);
    }
    private int counter;

    @Override
    protected void onResume() {
        super.onResume();
        // register to get events every minute while on this screen
        startMinuteUpdater();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // stop the minute updates while the screen is not visible
        unregisterReceiver(minuteUpdateReceiver);
    }
    /**
     * Server time of the order's last update. It is set only when the status is Processing and is
     * read by GetMin on each tick.
     */
    String Updated_at="";
    /**
     * Becomes accept once the order is seen Processing, which switches the tick handler from
     * polling to local updates.
     */
    String Accepted="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LanguageHelper().initLanguage(this,false);
        setContentView(R.layout.activity_tracking_order_pickup);
        mCx=this;
        this.mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.durga.action.close");
        Intent intent_id = getIntent();


        ID=intent_id.getStringExtra("Order_ID");
        When_Press_back=intent_id.getStringExtra("check_back");
        ConfirmedLogo=(ImageView) findViewById(R.id.confirmed_logo);
        ProcessLogo=(ImageView) findViewById(R.id.process_logo);
        ReadyLogo=(ImageView) findViewById(R.id.ready_logo);
        EnjoyLogo=(ImageView) findViewById(R.id.enjoy_logo);

        ProcessImg=(ImageView) findViewById(R.id.processed_img);
        ReadyImg=(ImageView) findViewById(R.id.ready_img);
        EnjoyImg=(ImageView) findViewById(R.id.enjoy_img);
        ConfirmedImg=(ImageView) findViewById(R.id.confirmed_img);

        placed=findViewById(R.id.placed);
        confirmed=findViewById(R.id.confirmed);
        processed=findViewById(R.id.processed);
        ready=findViewById(R.id.ready);
        Img_back=(FrameLayout) findViewById(R.id.imageViewBack);
        // The first status request runs here, so progress appears without waiting up to a minute
        // for the first tick.
        if (SharedPrefHelper.getSharedOBJECT(mCx, "myres_data") != null)
        {
            Data useraData=(Data) SharedPrefHelper.getSharedOBJECT(mCx,"myres_data");

            if (ValidateData.isValid(useraData.getToken()))
            {
                GetStatus(ID,useraData.getToken());
            }

        }
        else {
            Log.e("NOOO","DATAAAA");
        }
        Img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unless check_back is done, the main activity is started by class name with
                // CLEAR_TOP. That flag brings an existing instance forward and finishes the
                // activities above it.
                if (!When_Press_back.equals("done")){
                    //put Restaurant Code in Class.forName
                    Intent intent = null;
                    try {
                        intent = new Intent(
                                v.getContext(),
                                Class.forName("com.talrovia.lepacha.MainActivity")
                        );
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }


            }
        });
    }
    /**
     * Maps elapsed minutes to a stage: 1 to 4 shows confirmed, 5 to 29 adds processed, 30 and 31
     * add ready, and 32 or more adds the final check. Each branch repaints every earlier stage, so
     * one call gives the full picture. Below 1, including 0 and negative values, nothing changes.
     * For example, 12 minutes takes the second branch and colors the placed and confirmed
     * connectors.
     */
    public void getTime(int Minutes)
    {

        if (Minutes>=1&&Minutes<5){
            ConfirmedLogo.setImageResource(R.drawable.ic_order_confirmed_green);
            ConfirmedImg.setImageResource(R.drawable.ic_green_point);




            placed.setBackgroundColor(Color.parseColor("#F16522"));
        }
        else if(Minutes>=5&&Minutes<30){
            ConfirmedLogo.setImageResource(R.drawable.ic_order_confirmed_green);
            ConfirmedImg.setImageResource(R.drawable.ic_green_point);
            ProcessLogo.setImageResource(R.drawable.ic_order_processed_green);
            ProcessImg.setImageResource(R.drawable.ic_green_point);
            placed.setBackgroundColor(Color.parseColor("#F16522"));
            confirmed.setBackgroundColor(Color.parseColor("#F16522"));
        }
        else if(Minutes>=30&&Minutes<32){
            ConfirmedLogo.setImageResource(R.drawable.ic_order_confirmed_green);
            ConfirmedImg.setImageResource(R.drawable.ic_green_point);
            ProcessLogo.setImageResource(R.drawable.ic_order_processed_green);
            ProcessImg.setImageResource(R.drawable.ic_green_point);
            ReadyLogo.setImageResource(R.drawable.ic_pickup_green);
            ReadyImg.setImageResource(R.drawable.ic_green_point);
            placed.setBackgroundColor(Color.parseColor("#F16522"));
            confirmed.setBackgroundColor(Color.parseColor("#F16522"));
            processed.setBackgroundColor(Color.parseColor("#F16522"));
        }
        else if(Minutes>=32){
            ConfirmedLogo.setImageResource(R.drawable.ic_order_confirmed_green);
            ConfirmedImg.setImageResource(R.drawable.ic_green_point);
            ProcessLogo.setImageResource(R.drawable.ic_order_processed_green);
            ProcessImg.setImageResource(R.drawable.ic_green_point);
            ReadyLogo.setImageResource(R.drawable.ic_pickup_green);
            ReadyImg.setImageResource(R.drawable.ic_green_point);
            EnjoyLogo.setImageResource(R.drawable.ic_check);
            EnjoyImg.setImageResource(R.drawable.ic_green_point);
            placed.setBackgroundColor(Color.parseColor("#F16522"));
            confirmed.setBackgroundColor(Color.parseColor("#F16522"));
            processed.setBackgroundColor(Color.parseColor("#F16522"));
            ready.setBackgroundColor(Color.parseColor("#F16522"));
        }


    }
    /**
     * Returns the minutes since DateTime, using only the time of day. The timestamp is parsed as
     * yyyy-MM-dd HH:mm:ss, cut to HH:mm and moved back one hour, then compared with the current
     * HH:mm.
     */
    public  int GetMin(String DateTime){
        SimpleDateFormat curFormater = new SimpleDateFormat("HH:mm");

        Date dateObj = null;
        try {
            curFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            dateObj = curFormater.parse(DateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat postFormater = new SimpleDateFormat("HH:mm");

        String newDateStr = postFormater.format(dateObj);


        String FirsttimeInString = newDateStr;
        String[] parts = FirsttimeInString.split(":");

        String part1 = parts[0];
        String part2 = parts[1];


        // The stored hour is taken one hour back before the comparison, so an update at 14:20:05
        // becomes 13:20.
        int Hour=Integer.valueOf(part1)-1;



        FirsttimeInString=Hour+":"+part2;
//        Assign Full Time With Minutes in String
        Log.e("MYDate",FirsttimeInString);


        SimpleDateFormat newformat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        String formatedTime = newformat.format(new java.util.Date());
        Log.e("MYCurrentDate",formatedTime);
        String str1 = FirsttimeInString;
        String str2 = formatedTime;
        Date date1 = null;
        Date date2 = null;
        int min=0;
        try {
            date1 = format.parse(str1);
            date2 = format.parse(str2);


            // Both strings parse as times on the same base day, so their difference is the gap in
            // milliseconds. With 13:20 and a current time of 13:45, the gap is 25 minutes.
            long difference = date2.getTime() - date1.getTime();

            // A negative gap means the current time has passed midnight. Lenient parsing makes
            // 24:00 one full day after 00:00, so the gap becomes the time up to midnight plus the
            // time since it. With 13:20 and a current time of 12:10, that is 10h40 plus 12h10, or
            // 22h50.
            if (difference < 0) {

                Date dateMax = format.parse("24:00");
                Date dateMin = format.parse("00:00");
                difference = (dateMax.getTime() - date1.getTime()) + (date2.getTime() - dateMin.getTime());
            }
            // Whole days and hours are stripped, so only the minute part is returned: a 22h50 gap
            // gives 50, and a 70-minute gap gives 10.
            int days = (int) (difference / (1000 * 60 * 60 * 24));
            int hours = (int) ((difference - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
            min = (int) (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);
            Log.i("log_tag", "Hours: " + hours + ", Mins: " + min);



        } catch (ParseException e) {
            e.printStackTrace();
        }


        return min;
    }

    /**
     * Fetches order details asynchronously, so Updated_at and Accepted change only once the
     * callback runs. Only the first order is checked, and only a Processing status updates the
     * screen. Other statuses, empty bodies and false responses leave the screen as it is, and
     * failures are only logged.
     */
    public void GetStatus(String id,String token)
    {
        Call<OrderDetailsResponse> call = RetrofitClient.getInstance().getApi().HistoryDetailsAPI(String.valueOf(id),token);
        call.enqueue(new Callback<OrderDetailsResponse>() {
            @Override
            public void onResponse(Call<OrderDetailsResponse> call, Response<OrderDetailsResponse> response) {

                if (response.body() != null) {
                    if (response.body().getResponse()) {
                        if (!response.body().getData().getOrder().isEmpty()) {
                            if (response.body().getData().getOrder().get(0).getStatus().equals("Processing")) {
                                Updated_at=response.body().getData().getOrder().get(0).getUpdatedAt();

                                // Progress is drawn at once here; later ticks redraw it from
                                // Updated_at.
                                getTime((GetMin(Updated_at)));

                                Accepted="accept";

                            }

                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<OrderDetailsResponse> call, Throwable t) {
                Log.e("FAIL", String.valueOf(t.getMessage()));
            }
        });
    }
    /**
     * super.onBackPressed runs first, which finishes this screen. Then, unless check_back is done,
     * the main activity is started in the same way as from the back button set up in onCreate.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!When_Press_back.equals("done")){
        //put Restaurant Code in Class.forName
        Intent intent = null;
        try {
            intent = new Intent(
                    this,
                    Class.forName("com.talrovia.lepacha.MainActivity")
            );
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        }

    }
}
