/*
 * Lists the signed-in user's past orders. onCreate needs stored login data with a valid token;
 * without it, it opens LoginActivity through AppConfigHelper. With a token it calls
 * GetHistoryItems, which checks connectivity and requests the history asynchronously. The callback
 * appends the returned details and attaches a new adapter, or shows the no-orders or no-connection
 * panel. Every path through the callback hides the progress bar.
 */
package com.talrovia.myres.Activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Adapters.History_adapter;
import com.talrovia.myres.Models.HistoryModel.Detail;
import com.talrovia.myres.Models.HistoryModel.HistoryResponse;
import com.talrovia.myres.Models.LoginModel.Data;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.ConnectionDetector;
import com.talrovia.myres.Utilities.appconfighelper.AppConfigHelper;
import com.talrovia.myres.Utilities.appconfighelper.ValidateData;
import com.talrovia.myres.Utilities.languagehelper.LanguageHelper;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryActivity extends AppCompatActivity {


    History_adapter history_adapter;
    /**
     * Results are appended with addAll and the list is never cleared, so entries from repeated
     * calls on the same instance would accumulate.
     */
    List<Detail> HistoryList = new ArrayList<>();

    Context mCx;
    ProgressBar MyProg;
    static String Rate_Num;

    FrameLayout Back;
    RecyclerView HistoryRecycler;
    ConnectionDetector con;
    LinearLayout no_Conn ;
    LinearLayout no_Orders;

    Dialog myDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LanguageHelper().initLanguage(this,false);
        setContentView(R.layout.activity_history);

        mCx = this;

        con = new ConnectionDetector(this);
        HistoryRecycler = findViewById(R.id.recycle_menu);

        MyProg = findViewById(R.id.prog);
        Back = findViewById(R.id.imageViewBack);
        no_Conn = findViewById(R.id.lin_no_conn_id);
        no_Orders = findViewById(R.id.lin_no_order_id);

        myDialog = new Dialog(this);


        // Set before the request, because the adapter is attached later from the callback.
        HistoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        if (SharedPrefHelper.getSharedOBJECT(mCx,"myres_data") != null){

            Data data  = (Data)SharedPrefHelper.getSharedOBJECT(mCx,"myres_data");
            String Token = data.getToken();

            if (ValidateData.isValid(Token)) {

                GetHistoryItems(Token);

            }else {

                // onCreate continues after this call, so the back listener below is still
                // attached.
                AppConfigHelper.gotoActivity(HistoryActivity.this,LoginActivity.class,true);

            }

        }else {

            AppConfigHelper.gotoActivity(HistoryActivity.this,LoginActivity.class,true);

        }


        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        
    }

    public void GetHistoryItems(String Token) {

        // Without connectivity the no-connection panel is shown and no request is made.
        if (con.isConnectingToInternet()) {

            RetrofitClient.getInstance().getApi().HistoryAPI(Token).enqueue(new Callback<HistoryResponse>() {
                @Override
                public void onResponse(Call<HistoryResponse> call, Response<HistoryResponse> response) {

                    if (response.body() != null) {

                        if (response.body().getResponse()) {


                            // A non-empty list is appended and shown through a newly built
                            // adapter; an empty list reveals the no-orders panel instead.
                            if(!response.body().getData().getDetails().isEmpty()){
                                HistoryList.addAll(response.body().getData().getDetails());
                                history_adapter = new History_adapter(mCx,HistoryList);

                                HistoryRecycler.setAdapter(history_adapter);
                                MyProg.setVisibility(View.GONE);


                            }else {

                                MyProg.setVisibility(View.GONE);
                                no_Orders.setVisibility(View.VISIBLE);

                            }



                        } else {

                            // A false response flag only hides the progress bar; neither panel nor
                            // any message appears.
                            MyProg.setVisibility(View.GONE);
                        }
                    } else {
                        // Retrofit gives a null body for non-success HTTP codes; that case shows
                        // the generic error string as a toast.
                        Toast.makeText(mCx, getString(R.string.wrong_ther), Toast.LENGTH_SHORT).show();
                        MyProg.setVisibility(View.GONE);


                    }
                }

                @Override
                public void onFailure(Call<HistoryResponse> call, Throwable t) {
                    // String.valueOf turns a null failure message into the text "null" before
                    // logging.
                    Log.e("fail", String.valueOf(t.getMessage()));
                    MyProg.setVisibility(View.GONE);
                }
            });
        }else {

            no_Conn.setVisibility(View.VISIBLE);
            MyProg.setVisibility(View.GONE);


        }

    }

}
