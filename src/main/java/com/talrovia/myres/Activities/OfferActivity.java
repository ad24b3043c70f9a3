/*
 * Loads the offers for the menu id and price list kept in shared preferences and lists them in a
 * vertical RecyclerView. onCreate applies the saved language, binds every view and wires the back
 * button before calling getOffersApi, so all view fields are set by the time the request runs or
 * its callbacks fire. The request goes through the shared Retrofit client and answers
 * asynchronously. Its callback filters the offers, builds a fresh Offer_adapter with the language
 * read in onCreate, and shows the no-data panel when nothing is left.
 */
package com.talrovia.myres.Activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Adapters.Offer_adapter;
import com.talrovia.myres.Models.OffersModel.Offer;
import com.talrovia.myres.Models.OffersModel.OfferResponse;
import com.talrovia.myres.Models.RestaurantModel.Restaurant;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.ConnectionDetector;
import com.talrovia.myres.Utilities.languagehelper.LanguageHelper;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Offers of the menu the home screen loaded ("menu_id"), priced by the stored restaurant's price
 * list, as the home's offers row shows them.
 */
public class OfferActivity extends AppCompatActivity {

    RecyclerView OfferRecycler;
    ProgressBar progressBar;
    LinearLayout textViewNoData;
    FrameLayout imageViewBack;
    /**
     * Reused across replies, so it is cleared before each fill and a repeated call does not append
     * to old rows.
     */
    ArrayList<Offer> OffersList = new ArrayList<>();
    Context context;
    /**
     * Read once in onCreate and handed to each new adapter; a later change to the stored value is
     * not seen until onCreate runs again.
     */
    String language;
    ConnectionDetector con;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever it configures is in place when the layout
        // inflates.
        new LanguageHelper().initLanguage(this, false);
        setContentView(R.layout.activity_offer);
        context = this;
        con = new ConnectionDetector(this);
        language = SharedPrefHelper.getSharedString(this, "myres_language");
        OfferRecycler = findViewById(R.id.offer_recycler);
        progressBar = findViewById(R.id.progress_bar);
        textViewNoData = findViewById(R.id.lin_no_data_id);
        imageViewBack = findViewById(R.id.imageViewBack);
        OfferRecycler.setLayoutManager(new LinearLayoutManager(this));
        imageViewBack.setOnClickListener(view -> finish());
        getOffersApi();
    }

    public void getOffersApi() {
        // With no connection only the spinner is hidden: no request is made, the list stays empty
        // and the no-data panel is not shown.
        if (!con.isConnectingToInternet()) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        // Both values are sent as strings, e.g. menu id 7 and price list 2 go out as "7" and "2".
        int menuId = SharedPrefHelper.getSharedInt(context, "menu_id");
        Restaurant restaurant = (Restaurant) SharedPrefHelper.getSharedOBJECTRest(context, "rest_object");
        RetrofitClient
                .getInstance()
                .getApi()
                .offerAPI(String.valueOf(menuId), String.valueOf(restaurant.getPriceList()))
                .enqueue(new Callback<OfferResponse>() {
                    @Override
                    public void onResponse(Call<OfferResponse> call, Response<OfferResponse> response) {
                        progressBar.setVisibility(View.GONE);
                        // A null body, which Retrofit gives for a non-2xx reply, or a false
                        // response flag shows the no-data panel instead of a list.
                        if (response.body() != null && response.body().getResponse()) {
                            OffersList.clear();
                            // only offers whose first info entry has a price, as on the home
                            for (Offer offer : response.body().getData().getOffers()) {
                                if (!offer.getInfo().isEmpty() && offer.getInfo().get(0).getPrice() != null) {
                                    OffersList.add(offer);
                                }
                            }
                            // A new adapter is set on each successful reply rather than notifying
                            // an existing one.
                            OfferRecycler.setAdapter(new Offer_adapter(context, OffersList, language));
                            if (OffersList.isEmpty()) {
                                textViewNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            textViewNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<OfferResponse> call, Throwable t) {
                        // A network or conversion failure only hides the spinner; no message and
                        // no no-data panel appear.
                        Log.e("fail", "FAILL");
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }
}
