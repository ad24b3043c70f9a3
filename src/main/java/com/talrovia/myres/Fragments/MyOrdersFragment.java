/*
 * Shows the signed-in user's order history in a list. When the view is created, it reads the
 * stored login object. If the token passes validation it requests the history with that token;
 * otherwise it sends the user to the login screen. The request runs asynchronously through the
 * shared Retrofit client. Its callbacks hide the progress bar and then either fill the
 * RecyclerView from HistoryList or reveal the no-orders, no-connection or error views.
 */
package com.talrovia.myres.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Activities.LoginActivity;
import com.talrovia.myres.Adapters.History_adapter;
import com.talrovia.myres.Models.HistoryModel.Detail;
import com.talrovia.myres.Models.HistoryModel.HistoryResponse;
import com.talrovia.myres.Models.LoginModel.Data;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.ConnectionDetector;
import com.talrovia.myres.Utilities.appconfighelper.AppConfigHelper;
import com.talrovia.myres.Utilities.appconfighelper.ValidateData;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrdersFragment extends Fragment {

    Context mCx;
    History_adapter history_adapter;
    RecyclerView HistoryRecycler;
    ConnectionDetector con;
    /**
     * Created once per fragment instance. Each successful load appends with addAll, so a second
     * call to GetHistoryItems would add the same orders again.
     */
    List<Detail> HistoryList=new ArrayList<>();
    ProgressBar MyProg;
    TextView Toasttxt;
   LinearLayout no_Conn, no_Orders;
    FrameLayout Back;

    static Dialog myDialog;
    static String Rate_Num;

    public MyOrdersFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_orders, container, false);
        mCx = view.getContext();
        con = new ConnectionDetector(mCx);
        HistoryRecycler = view.findViewById(R.id.recycle_menu);
        MyProg = view.findViewById(R.id.prog);
        no_Conn = view.findViewById(R.id.lin_no_conn_id);
        no_Orders = view.findViewById(R.id.lin_no_order_id);
        Toasttxt = view.findViewById(R.id.toast_id);
        HistoryRecycler.setLayoutManager(new LinearLayoutManager(mCx));
        // When nothing is stored under this key, no request is made and no redirect happens, so
        // the screen stays as inflated.
        if (SharedPrefHelper.getSharedOBJECT(mCx, "myres_data") != null) {
            Data dataSharedPrefs = (Data) SharedPrefHelper.getSharedOBJECT(mCx, "myres_data");
            // A stored object whose token fails validation leads to LoginActivity instead of a
            // load.
            if (ValidateData.isValid(dataSharedPrefs.getToken())) {
                GetHistoryItems(dataSharedPrefs.getToken());
            } else {
                AppConfigHelper.gotoActivity(getActivity(), LoginActivity.class, true);
            }
        }
        return view;
    }
    /**
     * Reports every outcome through view visibility rather than a return value. MyProg is hidden
     * on each path, whether the load succeeds, finds no orders, fails, or has no connection.
     */
    public void GetHistoryItems(String MyToken ) {
        // check network connection
        if (con.isConnectingToInternet()){
            RetrofitClient.getInstance()
                    .getApi().HistoryAPI(MyToken)
                    .enqueue(new Callback<HistoryResponse>() {
                        @Override
                        public void onResponse(Call<HistoryResponse> call, Response<HistoryResponse> response) {
                            // Retrofit leaves the body null for non-success HTTP responses. Those
                            // show both the error toast and the inline error text.
                            if(response.body() != null) {
                                if (response.body().getResponse()) {
                                    // An empty details list shows the no-orders layout instead of
                                    // an empty list. Otherwise a new adapter is built over the
                                    // shared list on each successful load.
                                    if (!response.body().getData().getDetails().isEmpty()) {
                                        HistoryList.addAll(response.body().getData().getDetails());
                                        history_adapter = new History_adapter(mCx, HistoryList);
                                        HistoryRecycler.setAdapter(history_adapter);
                                        MyProg.setVisibility(View.GONE);
                                    } else {
                                        MyProg.setVisibility(View.GONE);
                                        no_Orders.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // The server flagged the request as unsuccessful, so only the
                                    // progress bar is hidden and no message is shown.
                                    MyProg.setVisibility(View.GONE);
                                }
                            }else {
                                Toast.makeText(mCx, R.string.wrong_ther, Toast.LENGTH_SHORT).show();
                                if (Toasttxt != null) {
                                    Toasttxt.setVisibility(View.VISIBLE);
                                }
                                MyProg.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Call<HistoryResponse> call, Throwable t) {
                            // Network and conversion errors arrive here. The message can be null,
                            // so String.valueOf keeps Log.e from receiving a null string.
                            Log.e("fail",String.valueOf(t.getMessage()));
                            MyProg.setVisibility(View.GONE);
                            if (Toasttxt != null) {
                                Toasttxt.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }else {
            no_Conn.setVisibility(View.VISIBLE);
            MyProg.setVisibility(View.GONE);
        }
    }
}
