/*
 * Fetches and lists the signed-in user's favourite items for the current restaurant. onCreate
 * binds the views and wires the cart and back buttons. It then calls GetData, which checks
 * connectivity and reads the stored login data and restaurant from shared preferences. GetData
 * sends an asynchronous favourites request carrying the restaurant's price list and the user's
 * token. Its callback either attaches a new adapter or reveals the no-data or no-connection panel,
 * and hides the progress bar on every outcome. loadData separately restores the saved cart list
 * from a JSON preference.
 */
package com.talrovia.myres.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nex3z.notificationbadge.NotificationBadge;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Adapters.FavouriteAdapter;
import com.talrovia.myres.Models.CartModel;
import com.talrovia.myres.Models.FavouriteModel.Favorite;
import com.talrovia.myres.Models.FavouriteModel.FavouriteResponse;
import com.talrovia.myres.Models.LoginModel.Data;
import com.talrovia.myres.Models.RestaurantModel.Restaurant;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.ConnectionDetector;
import com.talrovia.myres.Utilities.appconfighelper.AppConfigHelper;
import com.talrovia.myres.Utilities.appconfighelper.ValidateData;
import com.talrovia.myres.Utilities.languagehelper.LanguageHelper;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoriteActivity extends AppCompatActivity {


    /**
     * Replaced by the server's list when favourites arrive, so the adapter built there holds the
     * returned list rather than this initial empty one.
     */
    private List<Favorite> FavouriteList = new ArrayList<>();

    private RecyclerView recyclerView;

    private FavouriteAdapter favouriteAdapter;

    Context mCtx;

    String language;

    ConnectionDetector con;

    FrameLayout imageView;




    LinearLayout No_Conn;
    ImageView imageViewCart;
    NotificationBadge notificationBadge;
    RelativeLayout relativeLayoutCart;
    LinearLayout textViewNoData;
    ProgressBar progressBar;

    boolean flagDecoration = false;
    /**
     * Filled by loadData from the "myres_cart" preference; it is non-null after loadData returns,
     * because the missing-key case is replaced by an empty list.
     */
    ArrayList<CartModel> CartList = new ArrayList<>();
    int x = 0;
    private boolean allowRefresh = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so whatever language setup it performs is in place before the
        // layout is inflated.
        new LanguageHelper().initLanguage(this,false);
        setContentView(R.layout.activity_favorite);

        mCtx=this;

        con = new ConnectionDetector(this);


        // Stored language code, handed to every FavouriteAdapter created in GetData.
        language = SharedPrefHelper.getSharedString(mCtx,"myres_language");


        recyclerView = findViewById(R.id.recycle_menu);


        notificationBadge =  findViewById(R.id.badge);
        relativeLayoutCart =  findViewById(R.id.cartre);
        progressBar = findViewById(R.id.progress_bar);
        textViewNoData = findViewById(R.id.lin_no_data_id);
        No_Conn = findViewById(R.id.lin_no_conn_id);

        // The layout manager is set up front because the adapter only arrives later, from the
        // network callback.
        recyclerView.setLayoutManager(new LinearLayoutManager(mCtx));


        imageView =  findViewById(R.id.imageViewBack);




        relativeLayoutCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfigHelper.gotoActivity(FavoriteActivity.this, CartActivity.class, true);
            }
        });


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // GetData only enqueues a request, so loadData runs straight away without waiting for the
        // favourites to load.
        GetData();


        loadData();





    }

    public void GetData() {
        // Without connectivity no request is made; only the no-connection panel is shown.
        if (con.isConnectingToInternet()) {
            // Missing login data is shown as an empty list rather than by sending the user to log
            // in.
            if (SharedPrefHelper.getSharedOBJECT(mCtx, "myres_data") != null) {


                Data data = (Data) SharedPrefHelper.getSharedOBJECT(mCtx, "myres_data");
                // The restaurant object is used only for its price list, which is sent as text as
                // the first argument of FavouritesAPI.
                Restaurant CurrentRest = (Restaurant) SharedPrefHelper.getSharedOBJECTRest(mCtx, "rest_object");

                String token = data.getToken();
                // An invalid token ends the same way as missing login data: the no-data panel
                // shows and the progress bar hides.
                if (ValidateData.isValid(token)) {
                    RetrofitClient.getInstance().getApi().FavouritesAPI(String.valueOf(CurrentRest.getPriceList()), token).enqueue(new Callback<FavouriteResponse>() {
                        @Override
                        public void onResponse(Call<FavouriteResponse> call, Response<FavouriteResponse> response) {
                            if (response.body() != null) {

                                // A false response flag from the server is handled like an empty
                                // favourites list.
                                if (response.body().getResponse()) {

                                    // A non-empty list replaces the field, and a new adapter is
                                    // created and attached each time a response arrives.
                                    if (!response.body().getData().getFavorites().isEmpty()) {
                                        FavouriteList = response.body().getData().getFavorites();


                                        favouriteAdapter = new FavouriteAdapter(mCtx, FavouriteList, language);

                                        //adding adapter to recyclerview
                                        recyclerView.setAdapter(favouriteAdapter);
                                        progressBar.setVisibility(View.GONE);


                                    } else {

                                        textViewNoData.setVisibility(View.VISIBLE);
                                        progressBar.setVisibility(View.GONE);
                                        Log.e("HERE", "1");

                                    }


                                } else {

                                    Log.e("HERE", "2");

                                    progressBar.setVisibility(View.GONE);
                                    textViewNoData.setVisibility(View.VISIBLE);
                                    // Empties the activity's list and builds a fresh adapter over
                                    // it; this adapter is not passed to recyclerView here.
                                    FavouriteList.clear();
                                    favouriteAdapter = new FavouriteAdapter(mCtx, FavouriteList, language);
                                    favouriteAdapter.notifyDataSetChanged();


                                }


                            } else {
                                // Retrofit returns a null body for non-success HTTP codes, and
                                // that case is shown as no data.
                                Log.e("HERE", "3");

                                progressBar.setVisibility(View.GONE);
                                textViewNoData.setVisibility(View.VISIBLE);

                            }

                        }

                        @Override
                        public void onFailure(Call<FavouriteResponse> call, Throwable t) {
                            // On a network failure only the progress bar is hidden; neither the
                            // no-data panel nor the no-connection panel appears.
                            Log.e("fail", "FAILL");

                            progressBar.setVisibility(View.GONE);

                        }
                    });

                } else {

                    textViewNoData.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                }

            } else {
                textViewNoData.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

        } else {

            progressBar.setVisibility(View.GONE);
            No_Conn.setVisibility(View.VISIBLE);

        }

    }


    /**
     * Reads the cart JSON stored under "myres_cart" in the preferences file named after the
     * package, and deserializes it with Gson.
     */
    private void loadData() {
        SharedPreferences sahredPreferences = getSharedPreferences(mCtx.getPackageName(), Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String json = sahredPreferences.getString("myres_cart", null);
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds CartModel
        // objects instead of generic maps.
        Type type = new TypeToken<ArrayList<CartModel>>() {
        }.getType();
        CartList = gson.fromJson(json, type);

        // Gson returns null for a null string, which happens when no cart has been saved yet.
        if (CartList == null )
        {

            CartList = new ArrayList<>();

        }
    }


}
