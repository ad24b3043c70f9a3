/*
 * Shows the splash pager and two slide-up pickers, one listing cities and one listing the areas of
 * the chosen city, and lets the user go on only once an area is chosen. onCreate binds the views,
 * restores a stored city and area from shared preferences, then fires three independent requests
 * (splash, settings, cities) whose answers fill the pager, the stored settings and the city list.
 * Picking goes through the adapters into getAreaOnClick, closeCities and closeBranches, which
 * share the areaChosen flag that the start button reads. Each keystroke in a search box rebuilds a
 * filtered copy of the loaded list and hands it to the matching adapter.
 */
package com.talrovia.myres.Activities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Adapters.BranchLetsStartAdapter;
import com.talrovia.myres.Adapters.BranchLetsStartAdapter_city;
import com.talrovia.myres.Adapters.ImagePagerRestAdapter;
import com.talrovia.myres.Models.AreaModel.Area;
import com.talrovia.myres.Models.AreaModel.AreaResponse;
import com.talrovia.myres.Models.CityModel.City;
import com.talrovia.myres.Models.CityModel.CityResponse;
import com.talrovia.myres.Models.SettingModel.SettingResponse;
import com.talrovia.myres.Models.SplashModel.Setting;
import com.talrovia.myres.Models.SplashModel.SplashResponse;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.ConnectionDetector;
import com.talrovia.myres.Utilities.appconfighelper.AppConfigHelper;
import com.talrovia.myres.Utilities.languagehelper.LanguageHelper;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: splash images, then a city and one of its areas. The pickers' adapters store the
 * choice ("city", "location") and call back SetCity/SetArea, getAreaOnClick, closeCities and
 * closeBranches. The app's settings are stored as "settings". The start button opens the
 * restaurants of the chosen area.
 */
public class LetsStartActivity extends AppCompatActivity {

    ViewPager ViewPager;
    /**
     * Static so that SetCity and SetArea can set the labels from the adapters.
     */
    static Button buttonCity, buttonLocation;
    Button buttonStart;
    /**
     * cityAdapter and branchAdapter stay null until the first successful city or area response, so
     * the filter methods check them before use.
     */
    RecyclerView CitiesRecyclerView, BranchesRecyclerView;
    BranchLetsStartAdapter_city cityAdapter;
    BranchLetsStartAdapter branchAdapter;
    EditText editSearchCity, editSearch;
    ProgressBar progressBarCity, progressBarBranch;
    FrameLayout cardViewCities, cardViewBranches;
    View viewV;
    ImageView closeCity, close;
    Animation slideUpAnimation;
    /**
     * CityList and AreaList always hold the full loaded lists; the filters read these, never the
     * adapter's filtered view, so an empty search text brings every item back.
     */
    private ArrayList<City> CityList = new ArrayList<>();
    private ArrayList<Area> AreaList = new ArrayList<>();
    /**
     * Grows by one setting per successful splash response; GetSplash runs once per onCreate, so it
     * normally holds a single entry.
     */
    private ArrayList<Setting> SplashList = new ArrayList<>();
    /**
     * True once an area of the chosen city is picked (or was stored before).
     */
    boolean areaChosen = false;
    Context context;
    /**
     * Read from "myres_language"; only the exact value "ar" selects the Arabic names, and any
     * other value selects the English ones.
     */
    String language;
    ConnectionDetector con;
    Typeface font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LanguageHelper().initLanguage(this, false);
        setContentView(R.layout.activity_lets_start);
        context = this;
        con = new ConnectionDetector(this);
        language = SharedPrefHelper.getSharedString(this, "myres_language");
        font = LanguageHelper.getFontRegular(context);

        ViewPager = findViewById(R.id.viewPagerSplash);
        buttonCity = findViewById(R.id.spinnercity);
        buttonLocation = findViewById(R.id.spinnerloc);
        buttonStart = findViewById(R.id.start);
        CitiesRecyclerView = findViewById(R.id.city_recycler);
        BranchesRecyclerView = findViewById(R.id.branch_recycler);
        editSearchCity = findViewById(R.id.search_city);
        editSearch = findViewById(R.id.search);
        progressBarCity = findViewById(R.id.city_progress);
        progressBarBranch = findViewById(R.id.branch_progress);
        cardViewCities = findViewById(R.id.cardcity);
        cardViewBranches = findViewById(R.id.cardbranch);
        viewV = findViewById(R.id.viewv);
        closeCity = findViewById(R.id.close_city);
        close = findViewById(R.id.close);
        // Loaded once and reused by slideToTop for both the city and the area card.
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
        CitiesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        BranchesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        editSearchCity.setTypeface(font);
        editSearch.setTypeface(font);

        buttonCity.setOnClickListener(view -> slideToTop(cardViewCities));
        // Without a city there are no areas to show, so the city list opens instead.
        buttonLocation.setOnClickListener(view -> {
            if (SharedPrefHelper.getSharedOBJECTCity(context, "city") != null) {
                slideToTop(cardViewBranches);
            } else {
                slideToTop(cardViewCities);
            }
        });
        // viewV is the dimmed overlay behind an open card; tapping it closes both cards with 0, so
        // no area counts as picked and no area list opens.
        viewV.setOnClickListener(view -> {
            closeCities(0);
            closeBranches(0);
        });
        closeCity.setOnClickListener(view -> closeCities(0));
        close.setOnClickListener(view -> closeBranches(0));
        // areaChosen is true only after an area is picked in closeBranches(1) or restored from
        // storage, and it is reset whenever a city's areas reload.
        buttonStart.setOnClickListener(view -> {
            if (areaChosen) {
                AppConfigHelper.gotoActivity(LetsStartActivity.this, RestaurantActivity.class, true);
            } else {
                Toast.makeText(context, R.string.choose_area_first, Toast.LENGTH_SHORT).show();
            }
        });
        // afterTextChanged runs on every edit, including the clear done by closeCities, which
        // filters with "" and so restores the full city list.
        editSearchCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    filterCities(s.toString());
                }
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    filterAreas(s.toString());
                }
            }
        });

        // A returning user sees the stored city and area and may start at once.
        City city = (City) SharedPrefHelper.getSharedOBJECTCity(context, "city");
        // Order matters: getAreaOnClick resets areaChosen to false and the area label to the
        // placeholder, so the stored area is applied after it; its async answer does not touch
        // areaChosen, which stays true.
        if (city != null) {
            SetCity(language.equals("ar") ? city.getNameAr() : city.getNameEn());
            getAreaOnClick(String.valueOf(city.getId()));
            Area area = (Area) SharedPrefHelper.getSharedOBJECTAREA(context, "location");
            if (area != null) {
                SetArea(language.equals("ar") ? area.getAreaNameAr() : area.getAreaNameEn());
                areaChosen = true;
            }
        }

        // The three requests run in parallel with no dependency on each other; without a
        // connection each one is skipped and nothing is retried.
        GetSplash();
        GetSettings();
        GetCities();
    }

    /**
     * Writes into the static button set by the most recently created instance of this screen.
     */
    public static void SetCity(String city) {
        buttonCity.setText(city);
    }

    public static void SetArea(String area) {
        buttonLocation.setText(area);
    }

    private void GetSplash() {
        if (con.isConnectingToInternet()) {
            RetrofitClient.getInstance().getApi().SplashApi().enqueue(new Callback<SplashResponse>() {
                @Override
                public void onResponse(Call<SplashResponse> call, Response<SplashResponse> response) {
                    // The pager gets an adapter only when the body exists, reports success and
                    // carries a setting; otherwise it stays empty.
                    if (response.body() != null && response.body().getResponse()
                            && response.body().getSetting() != null) {
                        SplashList.add(response.body().getSetting());
                        ViewPager.setAdapter(new ImagePagerRestAdapter(SplashList, context));
                    }
                }

                @Override
                public void onFailure(Call<SplashResponse> call, Throwable t) {
                    Log.e("fail", "FAILL");
                }
            });
        }
    }

    /**
     * Stores the app's settings under "settings" (read by ProfileActivity and the cart).
     */
    private void GetSettings() {
        if (con.isConnectingToInternet()) {
            RetrofitClient.getInstance().getApi().SettingApi().enqueue(new Callback<SettingResponse>() {
                @Override
                public void onResponse(Call<SettingResponse> call, Response<SettingResponse> response) {
                    if (response.body() != null && response.body().getResponse()) {
                        // Stores the settings object as returned, replacing any earlier copy on
                        // each successful launch.
                        SharedPrefHelper.setSharedOBJECT(context, "settings", response.body().getData().getSettings());
                    }
                }

                @Override
                public void onFailure(Call<SettingResponse> call, Throwable t) {
                    Log.e("fail", "FAILL");
                }
            });
        }
    }

    private void GetCities() {
        if (con.isConnectingToInternet()) {
            RetrofitClient.getInstance().getApi().CitiesAPI().enqueue(new Callback<CityResponse>() {
                @Override
                public void onResponse(Call<CityResponse> call, Response<CityResponse> response) {
                    if (response.body() != null && response.body().getResponse()) {
                        // Cleared before adding so a repeated call replaces the list instead of
                        // appending duplicates.
                        CityList.clear();
                        CityList.addAll(response.body().getData().getCities());
                        // the stored city starts checked
                        City city = (City) SharedPrefHelper.getSharedOBJECTCity(context, "city");
                        // Marks only the stored city; e.g. stored id 3 with loaded ids 1, 3, 7
                        // flags just the second entry, and with no stored city every flag is
                        // false.
                        for (int i = 0; i < CityList.size(); i++) {
                            CityList.get(i).setFlag(city != null && city.getId().equals(CityList.get(i).getId()));
                        }
                        // A fresh adapter is built on each response, so the filter always works
                        // against the newest list.
                        cityAdapter = new BranchLetsStartAdapter_city(LetsStartActivity.this, CityList, language);
                        CitiesRecyclerView.setAdapter(cityAdapter);
                        CitiesRecyclerView.setVisibility(View.VISIBLE);
                        editSearchCity.setVisibility(View.VISIBLE);
                        // The list and search box appear and the spinner hides only here; on
                        // failure or without a connection the spinner stays visible.
                        progressBarCity.setVisibility(View.GONE);
                    }
                }

                // Shows a toast and logs the message; the list stays hidden.
                @Override
                public void onFailure(Call<CityResponse> call, Throwable t) {
                    Toast.makeText(context, "There is problem ,Please Try Again later", Toast.LENGTH_SHORT).show();
                    Log.e("fail", String.valueOf(t.getMessage()));
                }
            });
        }
    }

    /**
     * Loads the areas of the tapped city into the area list. A new city makes the earlier area
     * choice void until an area of this city is picked.
     */
    public void getAreaOnClick(String cityId) {
        // Runs on every city pick and on restore, first invalidating the old area and blanking the
        // area list while the new one loads.
        areaChosen = false;
        buttonLocation.setText(R.string.choose_area);
        // Cleared at once so a search typed during loading filters nothing from the previous city.
        AreaList.clear();
        BranchesRecyclerView.setVisibility(View.GONE);
        editSearch.setVisibility(View.GONE);
        progressBarBranch.setVisibility(View.VISIBLE);
        // Without a connection the area list stays hidden behind a spinning progress bar.
        if (con.isConnectingToInternet()) {
            RetrofitClient.getInstance().getApi().AreaWithIdAPI(cityId).enqueue(new Callback<AreaResponse>() {
                @Override
                public void onResponse(Call<AreaResponse> call, Response<AreaResponse> response) {
                    if (response.body() != null && response.body().getResponse()) {
                        // Cleared again because the response can arrive after another call has
                        // started for a different city.
                        AreaList.clear();
                        AreaList.addAll(response.body().getData().getAreas());
                        // the stored area starts checked
                        Area area = (Area) SharedPrefHelper.getSharedOBJECTAREA(context, "location");
                        // Flags only the area whose id matches the stored "location"; an area
                        // stored for another city matches nothing here.
                        for (int i = 0; i < AreaList.size(); i++) {
                            AreaList.get(i).setFlag(area != null && area.getId().equals(AreaList.get(i).getId()));
                        }
                        branchAdapter = new BranchLetsStartAdapter(LetsStartActivity.this, AreaList, language);
                        BranchesRecyclerView.setAdapter(branchAdapter);
                        BranchesRecyclerView.setVisibility(View.VISIBLE);
                        editSearch.setVisibility(View.VISIBLE);
                        progressBarBranch.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<AreaResponse> call, Throwable t) {
                    Toast.makeText(context, "There is problem ,Please Try Again later", Toast.LENGTH_SHORT).show();
                    Log.e("fail", String.valueOf(t.getMessage()));
                }
            });
        }
    }

    /**
     * Closes the city list; 1 means a city was just picked, so its area list opens next.
     */
    public void closeCities(int picked) {
        // Hides the overlay and card, then clears the search text, which through the watcher
        // resets the city filter.
        viewV.setVisibility(View.GONE);
        cardViewCities.setVisibility(View.GONE);
        AppConfigHelper.hideKeyboard(this);
        editSearchCity.getText().clear();
        // Any value other than 1 just closes; 1 opens the area card so picking a city leads
        // straight to its areas.
        if (picked == 1) {
            slideToTop(cardViewBranches);
        }
    }

    /**
     * Closes the area list; 1 means an area was just picked, so the start button may go on.
     */
    public void closeBranches(int picked) {
        // Hides the overlay and area card, then clears the search text, which resets the area
        // filter through its watcher.
        viewV.setVisibility(View.GONE);
        cardViewBranches.setVisibility(View.GONE);
        AppConfigHelper.hideKeyboard(this);
        editSearch.getText().clear();
        // A close with 0 leaves areaChosen as it was, so cancelling keeps an earlier valid choice.
        if (picked == 1) {
            areaChosen = true;
        }
    }

    /**
     * Starts the slide-in, makes the card visible and shows the overlay behind it to catch taps
     * outside.
     */
    public void slideToTop(View view) {
        view.startAnimation(slideUpAnimation);
        view.setVisibility(View.VISIBLE);
        viewV.setVisibility(View.VISIBLE);
    }

    /**
     * Case-insensitive substring match on the city name in the current language.
     */
    private void filterCities(String text) {
        // Builds a new list on each call; e.g. "al" matches "Alpha" and "Coral" but not "Beta",
        // and "" matches every city.
        ArrayList<City> filtered = new ArrayList<>();
        for (City item : CityList) {
            String name = language.equals("ar") ? item.getNameAr() : item.getNameEn();
            if (name.toLowerCase().contains(text.toLowerCase())) {
                filtered.add(item);
            }
        }
        // Typing before the cities have loaded changes nothing on screen.
        if (cityAdapter != null) {
            cityAdapter.filterList(filtered);
        }
    }

    /**
     * Case-insensitive substring match on the area name in the current language.
     */
    private void filterAreas(String text) {
        // Same matching as filterCities, on the area names of the city currently loaded.
        ArrayList<Area> filtered = new ArrayList<>();
        for (Area item : AreaList) {
            String name = language.equals("ar") ? item.getAreaNameAr() : item.getAreaNameEn();
            if (name.toLowerCase().contains(text.toLowerCase())) {
                filtered.add(item);
            }
        }
        if (branchAdapter != null) {
            branchAdapter.filterList(filtered);
        }
    }
}
