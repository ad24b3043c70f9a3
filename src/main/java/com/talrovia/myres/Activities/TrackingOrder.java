/*
 * Tracks one order's progress on a four-stage screen (confirmed, processed, ready, enjoy) by
 * coloring icons and connectors. onCreate reads the order ID and a back-navigation flag from the
 * launching intent and, if a saved login object with a valid token exists, requests the order
 * details. Once the first order entry reports "Processing", its update time is stored and Accepted
 * is set. After that, each minute tick recomputes the elapsed minutes locally instead of polling
 * the server. The tick receiver is registered in onResume and unregistered in onPause, so those
 * two calls must stay paired.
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

public class TrackingOrder extends AppCompatActivity {
    String part1;
    String part2;
    ImageView ConfirmedImg, ConfirmedLogo, ProcessLogo, ReadyLogo, EnjoyLogo, ProcessImg, ReadyImg, EnjoyImg;
    FrameLayout Img_back;
    Context mCx;
    View placed, confirmed, processed, ready;
    /**
     * Holds the launching intent's "check_back" extra; the value "done" stops both the back button
     * and the back arrow from starting the main screen.
     */
    String When_Press_back = "";
    private BroadcastReceiver minuteUpdateReceiver;
    LocalBroadcastManager mLocalBroadcastManager;
    private int counter;
    String ID;
    /**
     * Raw "yyyy-MM-dd HH:mm:ss" timestamp from the order response, kept so that minute ticks can
     * recompute progress without a network call.
     */
    String Updated_at = "";
    /**
     * Switches the tick handler from polling the server to the local time calculation once it
     * equals "accept".
     */
    String Accepted = "";


    @Override
    protected void onResume() {
        super.onResume();
        startMinuteUpdater();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the receiver created in the matching onResume; each resume builds a fresh
        // receiver and overwrites this field.
        unregisterReceiver(minuteUpdateReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageHelper languageHelper = new LanguageHelper();
        languageHelper.initLanguage(this, false);
        setContentView(R.layout.activity_tracking_order);
        mCx = this;
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.durga.action.close");
        Intent intent = getIntent();
        ID = intent.getStringExtra("Order_ID");
        When_Press_back = intent.getStringExtra("check_back");
        ConfirmedLogo = findViewById(R.id.confirmed_logo);
        ProcessLogo = findViewById(R.id.process_logo);
        ReadyLogo = findViewById(R.id.ready_logo);
        EnjoyLogo = findViewById(R.id.enjoy_logo);
        ProcessImg = findViewById(R.id.processed_img);
        ReadyImg = findViewById(R.id.ready_img);
        EnjoyImg = findViewById(R.id.enjoy_img);
        ConfirmedImg = findViewById(R.id.confirmed_img);
        placed = findViewById(R.id.placed);
        confirmed = findViewById(R.id.confirmed);
        processed = findViewById(R.id.processed);
        ready = findViewById(R.id.ready);
        Img_back = findViewById(R.id.imageViewBack);
        // The request is only sent when a stored login object with a valid token exists; otherwise
        // the screen keeps its initial stage images.
        if (SharedPrefHelper.getSharedOBJECT(mCx, "myres_data") != null) {
            Data data = (Data) SharedPrefHelper.getSharedOBJECT(mCx, "myres_data");
            if (ValidateData.isValid(data.getToken())) {
                GetStatus(ID, data.getToken());
            }
        } else {
            Log.e("NOOO", "DATAAAA");
        }
        Img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!When_Press_back.equals("done")) {
                    Intent intent = null;
                    try {
                        // The main screen class is loaded by name at runtime, and
                        // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward and clears
                        // the activities above it.
                        intent = new Intent(v.getContext(), Class.forName("com.talrovia.lepacha.MainActivity"));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

    }

    public void startMinuteUpdater() {
        IntentFilter intentFilter = new IntentFilter();
        // ACTION_TIME_TICK is delivered once a minute and only to receivers registered in code,
        // which is why this is done at runtime rather than in the manifest.
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        minuteUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                counter++;
                // Until the order is accepted, every tick re-requests the status; afterwards only
                // the elapsed time since Updated_at drives the display.
                if (!Accepted.equals("accept")) {
                    if (SharedPrefHelper.getSharedOBJECT(mCx, "myres_data") != null) {
                        Data data = (Data) SharedPrefHelper.getSharedOBJECT(mCx, "myres_data");
                        if (ValidateData.isValid(data.getToken())) {
                            GetStatus(ID, data.getToken());
                        }
                    }
                } else {
                    int m = GetMin(Updated_at);
                    getTime(m);
                }
            }
        };
        registerReceiver(minuteUpdateReceiver, intentFilter);
    }

    /**
     * Maps elapsed minutes to stages: 1–4 confirmed, 5–29 processed, 30–44 ready, 45 and above
     * enjoy. Each branch repaints every earlier stage too, so a first reading of 35 still shows
     * confirmed and processed as done. Values below 1 change nothing. For example, 12 turns the
     * confirmed and processed icons green and colors the placed and confirmed connectors orange.
     */
    public void getTime(int Minutes) {
        if (Minutes >= 1 && Minutes < 5) {
            ConfirmedLogo.setImageResource(R.drawable.ic_order_confirmed_green);
            ConfirmedImg.setImageResource(R.drawable.ic_green_point);
            placed.setBackgroundColor(Color.parseColor("#F16522"));
        } else if (Minutes >= 5 && Minutes < 30) {
            ConfirmedLogo.setImageResource(R.drawable.ic_order_confirmed_green);
            ConfirmedImg.setImageResource(R.drawable.ic_green_point);
            ProcessLogo.setImageResource(R.drawable.ic_order_processed_green);
            ProcessImg.setImageResource(R.drawable.ic_green_point);
            placed.setBackgroundColor(Color.parseColor("#F16522"));
            confirmed.setBackgroundColor(Color.parseColor("#F16522"));
        } else if (Minutes >= 30 && Minutes < 45) {
            ConfirmedLogo.setImageResource(R.drawable.ic_order_confirmed_green);
            ConfirmedImg.setImageResource(R.drawable.ic_green_point);
            ProcessLogo.setImageResource(R.drawable.ic_order_processed_green);
            ProcessImg.setImageResource(R.drawable.ic_green_point);
            ReadyLogo.setImageResource(R.drawable.ic_ready_green);
            ReadyImg.setImageResource(R.drawable.ic_green_point);
            placed.setBackgroundColor(Color.parseColor("#F16522"));
            confirmed.setBackgroundColor(Color.parseColor("#F16522"));
            processed.setBackgroundColor(Color.parseColor("#F16522"));
        } else if (Minutes >= 45) {
            ConfirmedLogo.setImageResource(R.drawable.ic_order_confirmed_green);
            ConfirmedImg.setImageResource(R.drawable.ic_green_point);
            ProcessLogo.setImageResource(R.drawable.ic_order_processed_green);
            ProcessImg.setImageResource(R.drawable.ic_green_point);
            ReadyLogo.setImageResource(R.drawable.ic_ready_green);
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
     * Reduces the stored timestamp to HH:mm, moves it back one hour, and measures the gap to the
     * current HH:mm. For example, an update at 14:20:00 becomes 13:20, so at 13:50 the result is
     * 30.
     */
    public int GetMin(String DateTime){
        Date Time1 = null, Time2;
        int Min = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        try {
             Time1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(DateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Only the time of day survives this step, so the date of the update plays no part in the
        // difference.
        String date = new SimpleDateFormat("HH:mm").format(Time1);
        String[] myDate = date.split(":");
        String hours = myDate[0];
        String minute = myDate[1];
        // the saved time is shifted back by one hour before comparing
        String timesavedincard = Integer.valueOf(hours) - 1 + ":" + minute;
        Log.e("MYDate", timesavedincard);
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        String CurrentDateTime= dateFormat.format(new Date());
        Log.e("MYCurrentDate", CurrentDateTime);
        try {
            Date startDate = simpleDateFormat.parse(timesavedincard);
            Time2 = simpleDateFormat.parse(CurrentDateTime);
            long difference = Time2.getTime() - startDate.getTime();
            // A negative gap means the current time has crossed midnight. The gap is then split at
            // midnight: start 23:50 and now 00:10 give (24:00 − 23:50) + (00:10 − 00:00) = 20
            // minutes. "24:00" parses through the default lenient parsing as midnight of the
            // following day.
            if (difference < 0) {
                Date dateMax = simpleDateFormat.parse("24:00");
                Date dateMin = simpleDateFormat.parse("00:00");
                difference = (dateMax.getTime() - startDate.getTime()) + (Time2.getTime() -dateMin.getTime());
            }
            // The millisecond gap is split into whole days, then whole hours of the remainder,
            // then whole minutes of what is left. Min takes only that last minute remainder.
            int days = (int) (difference / (1000*60*60*24));
            int hours2 = (int) ((difference - (1000*60*60*24*days)) / (1000*60*60));
            int min = (int) (difference - (1000*60*60*24*days) - (1000*60*60*hours2)) / (1000*60);
            Log.i("log_tag","Hours: "+hours2+", Mins: "+min);
            Min = min;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Min stays 0 when parsing the HH:mm strings fails, and getTime draws nothing for 0.
        return Min;
    }

    /**
     * Sends the order-details request asynchronously; the result is handled in the callback, not
     * returned to the caller.
     */
    public void GetStatus(String ID, String Token){
        Call<OrderDetailsResponse> getOrder = RetrofitClient.getInstance().getApi().HistoryDetailsAPI(String.valueOf(ID), Token);
        getOrder.enqueue(new Callback<OrderDetailsResponse>() {
            @Override
            public void onResponse(Call<OrderDetailsResponse> call, Response<OrderDetailsResponse> response) {
                // Only the first order entry is examined, and only the status "Processing" records
                // the timestamp and marks the order accepted. Any other status leaves Accepted
                // unchanged, so the minute ticks keep polling.
                if (response.body() != null && response.body().getResponse() && !response.body().getData().getOrder().isEmpty()) {
                    if (response.body().getData().getOrder().get(0).getStatus().equals("Processing")){
                        Updated_at = response.body().getData().getOrder().get(0).getUpdatedAt();
                        int m = GetMin(Updated_at);
                        getTime(m);
                        Accepted = "accept";
                    }
                }
            }
            @Override
            public void onFailure(Call<OrderDetailsResponse> call, Throwable t) {
                Log.e("FAIL", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes this screen first; the main screen is then started unless
        // the flag is "done".
        super.onBackPressed();
        if (!When_Press_back.equals("done")) {
            Intent intent = null;
            try {
                intent = new Intent(this, Class.forName("com.talrovia.lepacha.MainActivity"));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
