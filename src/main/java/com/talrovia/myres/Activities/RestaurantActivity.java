/*
 * Builds a restaurant home screen with an auto-advancing image slider, a restaurant list for the
 * saved area, wallet totals, and a bottom sheet for picking an area. onCreate fetches the slider
 * and starts its timer, then GetBranches loads the areas, marks the saved "location" area and
 * chains into GetRest. GetRest loads that area's restaurants and, when the list is non-empty,
 * chains into getWalletApi, which reveals the main layout. The area list is shared by the load,
 * the search filter and the sheet's adapter. When the adapter's listener reports a choice through
 * getSectionsAPIInterface, the restaurants and wallet load again.
 */
package com.talrovia.myres.Activities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Adapters.BranchRestAdapter;
import com.talrovia.myres.Adapters.ImagePagerAdapter;
import com.talrovia.myres.Adapters.RestaurantAdapter;
import com.talrovia.myres.Adapters.branchInterface;
import com.talrovia.myres.Models.AreaModel.Area;
import com.talrovia.myres.Models.AreaModel.AreaResponse;
import com.talrovia.myres.Models.LoginModel.Data;
import com.talrovia.myres.Models.RestaurantModel.Restaurant;
import com.talrovia.myres.Models.RestaurantModel.RestaurantResponse;
import com.talrovia.myres.Models.SliderModel.Slider;
import com.talrovia.myres.Models.SliderModel.SliderResponse;
import com.talrovia.myres.Models.WalletModel.ResponseWallet;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.CirclePageIndicator;
import com.talrovia.myres.Utilities.ConnectionDetector;
import com.talrovia.myres.Utilities.appconfighelper.AppConfigHelper;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestaurantActivity extends AppCompatActivity implements branchInterface {

    /**
     * Slider pager; SliderTimer advances it and GetImg gives it its adapter once images arrive.
     */
    ViewPager ViewPager;
    FrameLayout SliderFrame;
    CirclePageIndicator circlePageIndicator;
    /**
     * Replaced on each successful, non-empty restaurant response in GetRest.
     */
    private List<Restaurant> RestList;
    RecyclerView RestRescycle;
    /**
     * Page id and URL used by getFacebookPageURL; they are public, static and non-final, so any
     * code can reassign them.
     */
    public static String FACEBOOK_PAGE_ID = "ExampleRestaurantPage";
    public static String FACEBOOK_URL = "https://www.facebook.com/ExampleRestaurantPage";
    public static String INSTA_PAGE_ID = "examplerestaurantpage";
    public static String INSTA_URL = "https://www.instagram.com/examplerestaurantpage";
    /**
     * Areas from the server, filled by GetBranches and by the location button's search request. It
     * is handed to SetAdapterOfArea by reference, so MyAreasList ends up as this same list.
     */
    private ArrayList<Area> AreaList = new ArrayList<>();
    private ArrayList<String> AreaListString = new ArrayList<>();
    /**
     * Static, so SetAreas can write to it without an instance; it holds the button from the most
     * recent onCreate.
     */
    static Button buttonLocation;
    RecyclerView BranchesRecyclerView;
    BranchRestAdapter branchAdapter;
    /**
     * Slider items; SliderTimer wraps back to page 0 at the last index of this list.
     */
    private ArrayList<Slider> imageList = new ArrayList<>();
    LinearLayout ChatLink, FaceLink, InstaLink, YouLink;
    TextView Coins_txt, Points_txt, Discount, TotalGift;
    LinearLayout Main_lin, SpecLin, lin_all;
    Typeface font;
    EditText editSearch;
    ProgressBar progressBarBranch, progressBar;
    Animation slideUpAnimation;
    /**
     * Dimmed backdrop shown behind the area sheet; tapping it closes the sheet.
     */
    static View viewV;
    ImageView close;

    /**
     * The area-selection sheet, slid up by slideToTop and hidden by closeBranches.
     */
    static FrameLayout cardViewBranches;
    private ImagePagerAdapter adapter;
    /**
     * Source list for filter; empty until SetAdapterOfArea points it at the loaded areas.
     */
    ArrayList<Area> MyAreasList;
    /**
     * Last saved location read by onResume or GetBranches.
     */
    Area area;
    Context context;
    /**
     * Read in onCreate from "myres_language"; "ar" selects Arabic names, the Kufi font and
     * left-side icons. Every branch calls equals on it, so it must be set before any of them run.
     */
    String language;
    ConnectionDetector con;
    /**
     * Created in GetImg and cancelled in onDestroy.
     */
    Timer mTimer;

    /**
     * Relabels the location button from the saved area by matching its id against AreaList. The
     * area request is asynchronous, so right after onCreate the list may still be empty; in that
     * case the label is set later by GetBranches instead.
     */
    @Override
    public void onResume() {
        super.onResume();


        if (SharedPrefHelper.getSharedOBJECT(context, "location") != null) {
            area = (Area) SharedPrefHelper.getSharedOBJECTAREA(context, "location");
            int id = area.getId();

            for (int i = 0; i < AreaList.size(); i++) {
                if (AreaList.get(i).getId() == id) {
                    if (language.equals("ar")) {
                        buttonLocation.setText(AreaList.get(i).getAreaNameAr());
                    } else {
                        buttonLocation.setText(AreaList.get(i).getAreaNameEn());

                    }

                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The slider timer would otherwise keep running and keep this screen.
        mTimer.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant);
        context = this;
        this.ViewPager = findViewById(R.id.viewPagerImage);
        this.SliderFrame = findViewById(R.id.slider_frame);
        this.SliderFrame.setVisibility(View.VISIBLE);
        circlePageIndicator = findViewById(R.id.mIndicator);
        // Runs after the pager and indicator are found, because the slider callback and timer both
        // use them.
        GetImg();
        RestRescycle = findViewById(R.id.rest_recycler);
        RestRescycle.setLayoutManager(new LinearLayoutManager(context));
        buttonLocation = findViewById(R.id.spinnerloc);


        BranchesRecyclerView = findViewById(R.id.branch_recycler);
        Coins_txt = findViewById(R.id.coins);
        Points_txt = findViewById(R.id.points);
        Discount = findViewById(R.id.discount);
        TotalGift = findViewById(R.id.gift);
        // SpecLin holds the view with id lin_all, and lin_all holds the view with id spec.
        // getWalletApi shows lin_all when wallet data arrive and hides SpecLin when there is no
        // special discount.
        SpecLin = findViewById(R.id.lin_all);
        lin_all = findViewById(R.id.spec);
        editSearch = findViewById(R.id.search);
        progressBarBranch = findViewById(R.id.branch_progress);
        progressBar = findViewById(R.id.main_prog);
        viewV = findViewById(R.id.viewv);
        close = findViewById(R.id.close);
        Main_lin = findViewById(R.id.main_lin);
        cardViewBranches = findViewById(R.id.cardbranch);
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
        con = new ConnectionDetector(this);
        MyAreasList = new ArrayList<>();

        // Read before the font choice, SetDrawables and GetBranches, since all of them branch on
        // it.
        language = SharedPrefHelper.getSharedString(this, "myres_language");
        if (language.equals("ar")) {
            font = Typeface.createFromAsset(context.getAssets(), "fonts/kufireg.ttf");

        } else {

            // If loading the Roboto asset throws, the DIN font is used instead. The Arabic branch
            // has no such fallback.
            try {
                font = Typeface.createFromAsset(context.getAssets(), "fonts/robotoregular.ttf");
            } catch (Exception e) {
                font = Typeface.createFromAsset(context.getAssets(), "fonts/din.otf");


            }
        }
        // Opens the sheet with a spinner and hides the list and search box until SetAdapterOfArea
        // reveals them, then requests the areas again in the current language.
        buttonLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BranchesRecyclerView.setVisibility(View.GONE);
                editSearch.setVisibility(View.GONE);
                progressBarBranch.setVisibility(View.VISIBLE);
                slideToTop(cardViewBranches);
                // Cleared so the new response replaces, rather than appends to, the list
                // GetBranches loaded.
                AreaList.clear();
                // With no connection, the sheet stays open with its spinner and can still be
                // closed through the backdrop or the close icon.
                if (con.isConnectingToInternet()) {
                    Call<AreaResponse> call = RetrofitClient.getInstance().getApi().AreasAPISearch(language);
                    call.enqueue(new Callback<AreaResponse>() {
                        @Override
                        public void onResponse(Call<AreaResponse> call, Response<AreaResponse> response) {
                            if (response.body() != null) {

                                // An empty area list leaves the spinner showing and the list
                                // hidden.
                                if (!response.body().getData().getAreas().isEmpty()) {
                                    AreaList.addAll(response.body().getData().getAreas());
                                    for (int i = 0; i < AreaList.size(); i++) {
                                        if (language.equals("ar")) {
                                            if (AreaList.get(i).getAreaNameAr() != null) {
                                                AreaListString.add(AreaList.get(i).getAreaNameAr());
                                            }

                                        } else {
                                            if (AreaList.get(i).getAreaNameEn() != null) {
                                                AreaListString.add(AreaList.get(i).getAreaNameEn());
                                            }
                                        }
                                    }

                                    SetAdapterOfArea(AreaList, language);


                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<AreaResponse> call, Throwable t) {
                            Log.e("JJJJ", "FAIL");
                            BranchesRecyclerView.setVisibility(View.GONE);
                            editSearch.setVisibility(View.GONE);
                            progressBarBranch.setVisibility(View.VISIBLE);
                        }
                    });

                }
            }
        });

        // The backdrop and the close icon both run closeBranches.
        viewV.setOnClickListener(view -> {
            closeBranches();
        });

        close.setOnClickListener(view -> {
            closeBranches();
        });

        editSearch.setTypeface(font);

        // Filters on every edit. Clearing the text in closeBranches also fires this with an empty
        // string, which restores the full list for the next time the sheet opens.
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
                    filter(s.toString());

                }
            }
        });
        // Starts the area, restaurant and wallet chain; SetDrawables then places the icons for the
        // language.
        GetBranches();
        SetDrawables();


    }


    public String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }


    /**
     * In Arabic, both the search and dropdown icons go in the left drawable slot; otherwise they
     * go in the right slot.
     */
    public void SetDrawables() {
        Drawable imgSearch = context.getResources().getDrawable(R.drawable.ic_search);  // add the image
        Drawable imgMenu = context.getResources().getDrawable(R.drawable.ic_dropdown);  // add the image
        if (language.equals("ar")) {


            editSearch.setCompoundDrawablesWithIntrinsicBounds(imgSearch, null, null, null);
            buttonLocation.setCompoundDrawablesWithIntrinsicBounds(imgMenu, null, null, null);


        } else {
            editSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, imgSearch, null);
            buttonLocation.setCompoundDrawablesWithIntrinsicBounds(null, null, imgMenu, null);

        }


    }

    /**
     * Requests slider images and fills the pager only when the response flag is true and the list
     * is non-empty. A failed request is ignored, so the slider frame stays visible but empty.
     */
    private void GetImg() {

        Call<SliderResponse> call = RetrofitClient.getInstance().getApi().SliderAPI();
        call.enqueue(new Callback<SliderResponse>() {
            @Override
            public void onResponse(Call<SliderResponse> call, Response<SliderResponse> response) {
                if (response.body() != null && response.body().getResponse()) {
                    if (!response.body().getData().getSlider().isEmpty()) {

                        imageList.addAll(response.body().getData().getSlider());
                        adapter = new ImagePagerAdapter(imageList, context);
                        ViewPager.setAdapter(adapter);
                        circlePageIndicator.setCentered(true);
                        circlePageIndicator.setViewPager(ViewPager);
                        // With zero or one image there is nothing to page through, so the dots are
                        // hidden.
                        if (imageList.size() <= 1) {
                            circlePageIndicator.setVisibility(View.GONE);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<SliderResponse> call, Throwable t) {


            }
        });


        // The timer starts whether or not images arrive: first tick after 4000 ms, then every 7000
        // ms. With no images, the check in SliderTimer is 0 < -1, which is false, so it only sets
        // page 0.
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new SliderTimer(), 4000, 7000);


    }

    /**
     * TimerTask runs on the Timer's background thread, so the page change is posted with
     * runOnUiThread because views may only be touched on the UI thread.
     */
    private class SliderTimer extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Example with 3 images: page 0 goes to 1 and page 1 goes to 2; on page 2 the
                    // check 2 < 2 fails, so it wraps to 0.
                    if (ViewPager.getCurrentItem() < imageList.size() - 1) {
                        ViewPager.setCurrentItem(ViewPager.getCurrentItem() + 1);
                    } else {
                        ViewPager.setCurrentItem(0);
                    }
                }
            });

        }
    }

    /**
     * Case-insensitive substring match on the name in the current language. An empty text matches
     * every area that has such a name, because contains("") is always true.
     */
    private void filter(String text) {
        ArrayList<Area> filteredlist = new ArrayList<>();

        // Before the first area load MyAreasList is an empty list, so the result is empty.
        if (MyAreasList != null) {
            for (Area item : MyAreasList) {
                if (language.equals("ar")) {
                    if (item.getAreaNameAr() != null && item.getAreaNameAr().toLowerCase().contains(text.toLowerCase())) {
                        filteredlist.add(item);
                    }
                } else {
                    if (item.getAreaNameEn() != null && item.getAreaNameEn().toLowerCase().contains(text.toLowerCase())) {
                        filteredlist.add(item);
                    }
                }


            }

        }
        // branchAdapter is null until SetAdapterOfArea first runs, so typing before then changes
        // nothing.
        if (branchAdapter != null) {
            branchAdapter.filterList(filteredlist);
        }

    }


    /**
     * Static, so it needs no instance; it writes to whichever button onCreate stored last, and
     * buttonLocation must already be set.
     */
    public static void SetAreas(String area) {
        buttonLocation.setText(area);
    }


    /**
     * Fetches restaurants for the saved location's id. area.getId() is called directly, so a saved
     * "location" is expected. A non-empty list fills the recycler and chains into getWalletApi;
     * other outcomes only hide the progress bar.
     */
    public void GetRest() {
        if (con.isConnectingToInternet()) {
            Area area = (Area) SharedPrefHelper.getSharedOBJECTAREA(context, "location");
            Call<RestaurantResponse> call = RetrofitClient.getInstance().getApi().RestaurantsAPI(String.valueOf(area.getId()));
            call.enqueue(new Callback<RestaurantResponse>() {
                @Override
                public void onResponse(Call<RestaurantResponse> call, Response<RestaurantResponse> response) {

                    if (response.body() != null) {
                        if (response.body().getResponse()) {
                            if (!response.body().getData().getRestaurants().isEmpty()) {

                                RestList = response.body().getData().getRestaurants();
                                RestaurantAdapter adapter = new RestaurantAdapter(context, RestList, language);
                                RestRescycle.setAdapter(adapter);
                                // The progress bar stays up here; getWalletApi hides it and shows
                                // the main layout.
                                getWalletApi();


                            } else {
                                progressBar.setVisibility(View.GONE);
                                Log.e("HERE", "1");
                            }

                        } else {
                            Log.e("HERE", "2");

                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        Log.e("HERE", "3");
                        progressBar.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onFailure(Call<RestaurantResponse> call, Throwable t) {
                    Log.e("fail", "FAILL");


                    progressBar.setVisibility(View.GONE);

                }
            });
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * Hides the sheet and backdrop, dismisses the keyboard both through the activity and through
     * the backdrop's window, and clears the search text, which re-runs filter with an empty
     * string.
     */
    public void closeBranches() {
        viewV.setVisibility(View.GONE);
        cardViewBranches.setVisibility(View.GONE);
        AppConfigHelper.hideKeyboard(this);
        AppConfigHelper.hideKeyboardFrom(context, viewV);
        editSearch.getText().clear();


    }

    /**
     * Initial area load, sent without the language argument; with no connection nothing is
     * requested.
     */
    public void GetBranches() {

        if (con.isConnectingToInternet()) {

            Call<AreaResponse> call = RetrofitClient.getInstance().getApi().AreasAPI();
            call.enqueue(new Callback<AreaResponse>() {
                @Override
                public void onResponse(Call<AreaResponse> call, Response<AreaResponse> response) {
                    if (response.body() != null) {

                        if (!response.body().getData().getAreas().isEmpty()) {
                            AreaList.addAll(response.body().getData().getAreas());
                            for (int i = 0; i < AreaList.size(); i++) {
                                if (language.equals("ar")) {
                                    AreaListString.add(AreaList.get(i).getAreaNameAr());

                                } else {
                                    AreaListString.add(AreaList.get(i).getAreaNameEn());
                                }
                            }

                            // May rewrite the saved location with the matching area from this
                            // response.
                            SetAdapterOfArea(AreaList, language);

                            // Same id match as onResume, done here because the list is only filled
                            // at this point.
                            if (SharedPrefHelper.getSharedOBJECT(context, "location") != null) {
                                area = (Area) SharedPrefHelper.getSharedOBJECTAREA(context, "location");
                                int id = area.getId();
                                for (int i = 0; i < AreaList.size(); i++) {
                                    if (AreaList.get(i).getId() == id) {
                                        if (language.equals("ar")) {
                                            buttonLocation.setText(AreaList.get(i).getAreaNameAr());
                                        } else {
                                            buttonLocation.setText(AreaList.get(i).getAreaNameEn());

                                        }

                                    }
                                }
                            }


                            // GetRest is reached only when the area list is non-empty, so an empty
                            // response stops the chain before restaurants load.
                            GetRest();


                        }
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
     * Needs the saved login "myres_data", whose token is sent with the request. Without it, the
     * main layout is shown straight away. Every path, including failure, hides the progress bar
     * and shows Main_lin.
     */
    public void getWalletApi() {
        if (SharedPrefHelper.getSharedOBJECT(context, "myres_data") != null) {
            Data data = (Data) SharedPrefHelper.getSharedOBJECT(context, "myres_data");
            Call<ResponseWallet> call = RetrofitClient.getInstance().getApi().WalletAPI(data.getToken());
            call.enqueue(new Callback<ResponseWallet>() {
                @Override
                public void onResponse(Call<ResponseWallet> call, Response<ResponseWallet> response) {

                    if (response.body() != null) {
                        if (response.body().getResponse()) {
                            progressBar.setVisibility(View.GONE);
                            Main_lin.setVisibility(View.VISIBLE);


                            if (response.body().getData() != null) {
                                Log.e("afd", String.valueOf(response.body().getData().getPoints()));
                                lin_all.setVisibility(View.VISIBLE);
                                // Locale.ENGLISH keeps a dot separator and Latin digits on any
                                // device locale; for example, 12.5 becomes "12.50".
                                Points_txt.setText(String.format(Locale.ENGLISH,"%.2f",response.body().getData().getPoints()));
                                Coins_txt.setText(String.format(Locale.ENGLISH,"%.2f",response.body().getData().getCoins()));
                                TotalGift.setText(String.format(Locale.ENGLISH,"%.2f",response.body().getData().getGiftCards().getTotal()));


                                // Only the first special discount is shown. The fixed amount is
                                // used when it is non-null and not 0, otherwise the percentage. A percentage
                                // of 10 reads "10.00 %".
                                if (response.body().getData().getSpecialDiscount() != null
                                        && !response.body().getData().getSpecialDiscount().isEmpty()) {
                                    // the fixed discount is shown as a whole number of coins
                                    if (response.body().getData().getSpecialDiscount().get(0).getFixedDiscount() != null
                                            && response.body().getData().getSpecialDiscount().get(0).getFixedDiscount() != 0) {
                                        Discount.setText((String.format(Locale.ENGLISH,"%.2f",(float) response.body().getData().getSpecialDiscount().get(0).getFixedDiscount().intValue())) + " Coins");
                                    } else {
                                        Discount.setText((String.format(Locale.ENGLISH,"%.2f",(response.body().getData().getSpecialDiscount().get(0).getPercentageDiscount()))) + " " + "%");

                                    }

                                } else {
                                    // No special discount: the discount row is hidden and the
                                    // other totals stay visible.
                                    SpecLin.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            Main_lin.setVisibility(View.VISIBLE);

                        }
                    } else {
                        Toast.makeText(context, "There is problem , Try Again later", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        Main_lin.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<ResponseWallet> call, Throwable t) {
                    Toast.makeText(context, "There is problem , Try Again later", Toast.LENGTH_SHORT).show();
                    Log.e("fail", String.valueOf(t.getMessage()));
                    progressBar.setVisibility(View.GONE);
                    Main_lin.setVisibility(View.VISIBLE);
                }
            });
        } else {
            progressBar.setVisibility(View.GONE);
            Main_lin.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Starts the slide animation, then shows the sheet and the backdrop; closeBranches undoes
     * both.
     */
    public void slideToTop(View slideView) {
        slideView.startAnimation(slideUpAnimation);
        slideView.setVisibility(View.VISIBLE);
        viewV.setVisibility(View.VISIBLE);

    }

    /**
     * Makes MyAreasList the same list as AreaList, so filter sees these objects. Marks the area
     * whose id matches the saved location with flag true and all others false. It then builds a
     * new adapter with this activity as its listener and swaps the spinner for the list and search
     * box.
     */
    public void SetAdapterOfArea(ArrayList<Area> AreaList, String lang) {
        MyAreasList = new ArrayList<>();
        MyAreasList = AreaList;
        Log.e("SIXSS", String.valueOf(AreaList.size()));
        if (SharedPrefHelper.getSharedOBJECT(RestaurantActivity.this, "location") != null) {
            Area areaLocation = (Area) SharedPrefHelper.getSharedOBJECTAREA(RestaurantActivity.this, "location");
            for (int i = 0; i < AreaList.size(); i++) {
                // When no id matches, every flag is false and the saved location is left
                // unchanged.
                if (!areaLocation.getId().equals(AreaList.get(i).getId())) {
                    AreaList.get(i).setFlag(false);
                    Log.e("GGGHHGH", "INNNNNsssss");


                } else {
                    AreaList.get(i).setFlag(true);
                    Area area = AreaList.get(i);
                    Log.e("GGGHHGH", "INNNNN" + area.getAreaNameEn() + areaLocation.getStatus());
                    // Saves the server's copy of the matching area under "location", replacing the
                    // stored object.
                    SharedPrefHelper.setSharedOBJECT(RestaurantActivity.this, "location", area);
                }
            }
        }

        branchAdapter = new BranchRestAdapter(RestaurantActivity.this, AreaList, lang, this);
        BranchesRecyclerView.setLayoutManager(new LinearLayoutManager(RestaurantActivity.this));
        BranchesRecyclerView.setAdapter(branchAdapter);
        BranchesRecyclerView.setVisibility(View.VISIBLE);
        editSearch.setVisibility(View.VISIBLE);
        progressBarBranch.setVisibility(View.GONE);


    }

    /**
     * Required by branchInterface; this screen does nothing on reload or updateCart.
     */
    @Override
    public void reload() {

    }

    @Override
    public void updateCart() {

    }


    /**
     * Called through the listener given to BranchRestAdapter. It hides the content, shows the
     * progress bar and reloads restaurants for the saved location; getWalletApi then shows the
     * content again.
     */
    @Override
    public void getSectionsAPIInterface() {
        progressBar.setVisibility(View.VISIBLE);
        Main_lin.setVisibility(View.GONE);
        GetRest();
    }
}
