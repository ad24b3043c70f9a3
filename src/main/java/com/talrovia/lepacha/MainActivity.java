/*
 * Home screen of the ordering app: it shows the signed-in user in a drawer header, the menu
 * sections and meals for the stored area, an offers strip, a cart badge, and a slide-up panel for
 * picking an area. getSectionsAPI reads the stored "location" area and "rest_object" restaurant
 * and requests the menu. On success it calls getOffersApi, which is what finally swaps the spinner
 * for the content. The first kept section goes to UpdateMealsSection. Area lists come from
 * GetBranches at start and from the location button later; both end in SetAdapterOfArea, whose
 * list the search box filters. The cart is reread as JSON from preferences into CartList, and the
 * badge is then redrawn from it.
 */
package com.talrovia.lepacha;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nex3z.notificationbadge.NotificationBadge;
import com.talrovia.lepacha.Activities.AboutPachaActivity;
import com.talrovia.lepacha.Activities.ContactUsActivity;
import com.talrovia.lepacha.Adapters.menu_nav_adapter;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Activities.CartActivity;
import com.talrovia.myres.Activities.FavoriteActivity;
import com.talrovia.myres.Activities.HistoryActivity;
import com.talrovia.myres.Activities.LoginActivity;
import com.talrovia.myres.Activities.OfferActivity;
import com.talrovia.myres.Activities.ProfileActivity;
import com.talrovia.myres.Adapters.BranchHomeAdapter;
import com.talrovia.myres.Adapters.Offer_adapter;
import com.talrovia.myres.Adapters.branchInterface;
import com.talrovia.myres.Adapters.meal_adapter;
import com.talrovia.myres.Adapters.menu_adapter;
import com.talrovia.myres.Models.AreaModel.Area;
import com.talrovia.myres.Models.AreaModel.AreaResponse;
import com.talrovia.myres.Models.CartModel;
import com.talrovia.myres.Models.LoginModel.Data;
import com.talrovia.myres.Models.MenuModel.Item;
import com.talrovia.myres.Models.MenuModel.Item_;
import com.talrovia.myres.Models.MenuModel.MenuResponse;
import com.talrovia.myres.Models.MenuModel.Section;
import com.talrovia.myres.Models.OffersModel.Offer;
import com.talrovia.myres.Models.OffersModel.OfferResponse;
import com.talrovia.myres.Models.RestaurantModel.Restaurant;
import com.talrovia.myres.Utilities.ConnectionDetector;
import com.talrovia.myres.Utilities.SetAreaInterface;
import com.talrovia.myres.Utilities.appconfighelper.AppConfigHelper;
import com.talrovia.myres.Utilities.appconfighelper.ValidateData;
import com.talrovia.myres.Utilities.languagehelper.LanguageHelper;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.didik.component.StickyNestedScrollView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides drawer item selection, the overridden getSectionsAPIInterface, reload, updateCart() and
 * SetArea are what branchInterface and SetAreaInterface ask of this activity. SetAdapterOfArea
 * passes the activity itself into BranchHomeAdapter.
 */
@SuppressLint("SetTextI18n")

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, branchInterface, SetAreaInterface {
    /**
     * The drawer's copy of the menu sections, fed by menu_nav_adapter from the same
     * MenuListFiltered as the horizontal MenuRecycler.
     */
    RecyclerView NavRecycler;

    RelativeLayout relativeLayoutCart;
    /**
     * imageViewBlur receives the user's avatar through Picasso in onCreate. The other two are only
     * looked up or declared here.
     */
    ImageView imageViewBlur, BlurIMG, imageViewBackground;
    NotificationBadge notificationBadge;
    LinearLayout Lin_orders, Lin_offers, Lin_profile, Lin_Fav, Lin_help, Lin_about, Lin_share;
    TextView headertxt;
    /**
     * Value stored under "myres_Face_ID". Only whether it is null matters: a non-null value lets
     * onCreate load the avatar.
     */
    String FacebookID;
    /**
     * The list that filter searches. It is empty from onCreate until SetAdapterOfArea replaces it
     * with the list the branch adapter was built from.
     */
    ArrayList<Area> MyAreasList;
    LinearLayout Lin_header_data;
    LinearLayout main_lin;
    /**
     * Reread from preferences at the start of every getSectionsAPI. Its id is sent with each menu
     * request, so it must be stored before that method runs.
     */
    Area area_reference;
    DrawerLayout drawer;
    ConnectionDetector con;
    RecyclerView MenuRecycler, MealsRecycler, OfferRecycler;

    Button buttonLocation;

    private List<Section> MenuList;
    private List<Item> MealItemList = new ArrayList<>();
    /**
     * Items of the section most recently passed to UpdateMealsSection, before the price filter is
     * applied.
     */
    private List<Item_> MealItemListbig = new ArrayList<>();
    /**
     * Shared by both area requests. The location button clears it before fetching, while
     * GetBranches only appends to it.
     */
    private ArrayList<Area> AreaList = new ArrayList<>();
    /**
     * Area names in the current language, appended in the same order as AreaList.
     */
    private ArrayList<String> AreaListString = new ArrayList<>();
    /**
     * The sections of the first menu that have at least one item or sub-section. Its first entry
     * is flagged, and both menu adapters are built from it.
     */
    private List<Section> MenuListFiltered;
    private meal_adapter meal_adapter;
    private Offer_adapter offer_adapter;
    StickyNestedScrollView scrollView;
    /**
     * Offers whose first info entry has a price. It is cleared at the start of each getOffersApi
     * call so reloads do not stack entries.
     */
    ArrayList<Offer> OffersList = new ArrayList<>();
    /**
     * Replaced as a whole by loadData and reload from stored JSON, and never null after either of
     * them. Both badge methods read its size.
     */
    ArrayList<CartModel> CartList = new ArrayList<>();
    Area area;
    TextView offers_title;
    private menu_adapter menuAdapter;
    RecyclerView BranchesRecyclerView;
    private menu_nav_adapter menu_nav_adapter;
    EditText editSearch;
    FrameLayout cardViewBranches;
    View viewV;

    /**
     * Set to this activity in onCreate, after branchAdapter is created. Every later callback uses
     * it for toasts, preferences and adapters.
     */
    Context context;
    /**
     * A placeholder adapter is made in onCreate so filter has a non-null target before any areas
     * load. SetAdapterOfArea replaces it.
     */
    BranchHomeAdapter branchAdapter;
    ProgressBar progressBarBranch;
    ImageView close;

    static {
        // Runs once when the class loads, before any instance exists, so vector drawables from
        // resources work in compat views. onCreate makes the same call again.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private int BLUR_PRECENTAGE = 50;
    private String IMAGE_URL = "https://images.unsplash.com/photo-1494790108377-be9c29b29330?ixlib=rb-1.2.1&ixid=eyJhcHBfaWQiOjEyMDd9&w=1000&q=80";

    /**
     * Drawer menu handler. Orders, profile and favorites need stored login data under "myres_data"
     * whose token passes ValidateData.isValid. A missing object or an invalid token opens
     * LoginActivity instead. Offers opens without any check, and ids not listed here do nothing.
     * Returning false tells NavigationView not to mark the tapped item as selected.
     */
    @SuppressLint({"ClickableViewAccessibility", "NewApi", "CheckResult"})

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_orders) {
            // The object is read twice: once to test for null and once to cast to Data for the
            // token check.
            if (SharedPrefHelper.getSharedOBJECT(context, "myres_data") != null) {
                Data dataLogin = (Data) SharedPrefHelper.getSharedOBJECT(context, "myres_data");

                if (ValidateData.isValid(dataLogin.getToken())) {
                    AppConfigHelper.gotoActivity(this, HistoryActivity.class, true);
                } else {
                    AppConfigHelper.gotoActivity(this, LoginActivity.class, true);
                }

            } else {
                AppConfigHelper.gotoActivity(this, LoginActivity.class, true);

            }
        } else if (id == R.id.nav_offers) {
            startActivity(new Intent(MainActivity.this.context, OfferActivity.class));
        } else if (id == R.id.nav_profile) {
            if (SharedPrefHelper.getSharedOBJECT(context, "myres_data") != null) {
                Data dataLogin = (Data) SharedPrefHelper.getSharedOBJECT(context, "myres_data");
                if (ValidateData.isValid(dataLogin.getToken())) {
                    AppConfigHelper.gotoActivity(this, ProfileActivity.class, true);
                } else {
                    AppConfigHelper.gotoActivity(this, LoginActivity.class, true);
                }
            } else {
                AppConfigHelper.gotoActivity(this, LoginActivity.class, true);

            }
        } else if (id == R.id.nav_fav) {
            if (SharedPrefHelper.getSharedOBJECT(context, "myres_data") != null) {
                Data dataLogin = (Data) SharedPrefHelper.getSharedOBJECT(context, "myres_data");

                if (ValidateData.isValid(dataLogin.getToken())) {
                    AppConfigHelper.gotoActivity(this, FavoriteActivity.class, true);
                } else {
                    AppConfigHelper.gotoActivity(this, LoginActivity.class, true);
                }
            } else {
                AppConfigHelper.gotoActivity(this, LoginActivity.class, true);
            }
        }
        return false;
    }

    int ID = -1;
    /**
     * Request code for CartActivity, started from the cart button. onActivityResult matches it.
     */
    int LAUNCH_SECOND_ACTIVITY = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results from any other request code are ignored. For the cart, any result other than
        // RESULT_CANCELED also leaves the menu as it is.
        if (requestCode == LAUNCH_SECOND_ACTIVITY) {
            // Back navigation also returns RESULT_CANCELED, so leaving the cart that way reloads
            // the menu.
            if (resultCode == RESULT_CANCELED) {
                getSectionsAPI();
            }
        }
    }

    /**
     * At launch this runs right after onCreate, so the cart is loaded twice. On every later return
     * to the screen it picks up cart changes made elsewhere and redraws the badge.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();
        loadData();
        updateCart(CartList.size());

    }


    /**
     * Picked by language in onCreate. It is applied only to the search field.
     */
    Typeface font;
    /**
     * Value under "myres_language". Exactly "ar" selects Arabic names, the Kufi font and a
     * left-hand search icon; any other value takes the English paths.
     */
    String language;

    /**
     * Case-insensitive substring match on the area name in the current language. Empty text
     * matches every area that has a name in it, so clearing the search restores the full list;
     * an area without one is left out. Does nothing until areas
     * have loaded (MyAreasList is non-null but empty before that).
     */
    private void filter(String text) {
        ArrayList<Area> filtered = new ArrayList<>();
        if (MyAreasList != null) {
            for (Area item : MyAreasList) {
                if (language.equals("ar")) {
                    // Both sides are lower-cased. For example, typing "ONE" becomes "one" and
                    // matches an area named "Area One" but not "Area Two".
                    if (item.getAreaNameAr() != null && item.getAreaNameAr().toLowerCase().contains(text.toLowerCase())) {
                        filtered.add(item);
                    }
                } else {
                    if (item.getAreaNameEn() != null && item.getAreaNameEn().toLowerCase().contains(text.toLowerCase())) {

                        filtered.add(item);
                    }
                }


            }
        }
        // Hands over a new list each time, so MyAreasList itself is never narrowed and a later,
        // shorter query can match again.
        if (branchAdapter != null)
            branchAdapter.filterList(filtered);
    }

    /**
     * setCompoundDrawablesWithIntrinsicBounds takes absolute sides. The icon goes left for Arabic
     * and right otherwise, which is the end of the line for right-to-left and left-to-right text.
     * It must run after language and editSearch are set, which is why onCreate calls it last.
     */
    public void SetDrawables() {
        Drawable mDrawable2 = context.getResources().getDrawable(R.drawable.ic_search);
        if (language.equals("ar"))
            editSearch.setCompoundDrawablesWithIntrinsicBounds(mDrawable2, null, null, null);
        else
            editSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawable2, null);


    }

    /**
     * Read from "rest_object" in getSectionsAPI. getOffersApi sends its price list, so offers
     * depend on a menu load having run first.
     */
    Restaurant restaurant;
    /**
     * The slide-in animation that slideToTop plays on the area panel.
     */
    Animation slideUpAnimation;
    /**
     * The spinner that covers main_lin while the menu and offers load.
     */
    ProgressBar main_prog;

    /**
     * Sets up the screen in stages. It fills the drawer header from the stored login, wires the
     * drawer rows and the share link, picks the font, and hooks the search field to filter. It
     * then prepares the area panel and configures the four lists. Finally it starts the menu and
     * area requests, loads the cart and sets up the cart button.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever LanguageHelper changes is in place before the
        // layout is inflated.
        new LanguageHelper().initLanguage(this,false);
        setContentView(R.layout.activity_main_lepacha);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Created before context is assigned; this constructor gets the activity directly.
        branchAdapter = new BranchHomeAdapter(this);
        context = this;
        headertxt = findViewById(R.id.nameside);
        imageViewBlur = findViewById(R.id.ivlogo);
        Lin_header_data = findViewById(R.id.header_data_id);
        FacebookID = SharedPrefHelper.getSharedString(context, "myres_Face_ID");
        language = SharedPrefHelper.getSharedString(this,"myres_language");
        NavRecycler = findViewById(R.id.nav_recycler);
        NavRecycler.setFocusable(false);
        drawer = findViewById(R.id.drawer_layout);
        scrollView = findViewById(R.id.nested_scroll);
        relativeLayoutCart = findViewById(R.id.cartre);
        notificationBadge = findViewById(R.id.badge);
        BranchesRecyclerView = findViewById(R.id.branch_recycler);
        editSearch = findViewById(R.id.search);
        main_lin = findViewById(R.id.main_lin);
        main_prog = findViewById(R.id.main_prog);
        offers_title = findViewById(R.id.offers_title);
        // Same session test as the drawer links. With a valid token the header shows the user
        // name, and when "myres_Face_ID" is stored it also loads the avatar.
        if (SharedPrefHelper.getSharedOBJECT(context, "myres_data") != null) {
            Data dataLogin = (Data) SharedPrefHelper.getSharedOBJECT(context, "myres_data");
            if (ValidateData.isValid(dataLogin.getToken())) {
                headertxt.setText(dataLogin.getUser().getUserName());
                if (FacebookID != null) {
                    Log.e("NOY", FacebookID);
                    Picasso.get()
                            .load("https://" + dataLogin.getUserData().getAvatar())
                            .error(R.drawable.logo)
                            .placeholder(R.drawable.logo)
                            .fit()
                            .into(imageViewBlur);
                }
            } else {
                // With no valid session the whole header block is hidden, not just the name.
                headertxt.setVisibility(View.GONE);
                Lin_header_data.setVisibility(View.GONE);
            }

        } else {
            headertxt.setVisibility(View.GONE);
            Lin_header_data.setVisibility(View.GONE);
        }
        con = new ConnectionDetector(MainActivity.this);
        Toolbar tooler_bar = findViewById(R.id.mainn);
        setSupportActionBar(tooler_bar);
        getSupportActionBar().setTitle("");
        // This local variable shadows the field. Both come from the same view id, so CloseDrawer
        // closes the same drawer this toggle is attached to.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggleBar = new ActionBarDrawerToggle(this,
                drawer,
                tooler_bar,
                R.string.nav_open_drawer,
                R.string.nav_close_drawer);
        drawer.addDrawerListener(toggleBar);
        // syncState makes the toolbar icon match the drawer's current open or closed state. The
        // arrow is then tinted black.
        toggleBar.syncState();
        toggleBar.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.black));

        // These drawer rows repeat the rules of onNavigationItemSelected. Orders, profile and
        // favorites go through the same session check, and offers opens directly.
        Lin_orders = (LinearLayout) findViewById(R.id.order_lin);
        Lin_offers = (LinearLayout) findViewById(R.id.offer_lin);
        Lin_profile = (LinearLayout) findViewById(R.id.profile_lin);
        Lin_Fav = (LinearLayout) findViewById(R.id.fav_lin);
        Lin_help = (LinearLayout) findViewById(R.id.help_lin);
        Lin_about = (LinearLayout) findViewById(R.id.about_lin);
        Lin_share = (LinearLayout) findViewById(R.id.share_lin);
        Lin_orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPrefHelper.getSharedOBJECT(context, "myres_data") != null) {
                    Data dataLogin = (Data) SharedPrefHelper.getSharedOBJECT(context, "myres_data");

                    if (ValidateData.isValid(dataLogin.getToken())) {
                        AppConfigHelper.gotoActivity(MainActivity.this, HistoryActivity.class, true);
                    } else {
                        AppConfigHelper.gotoActivity(MainActivity.this, LoginActivity.class, true);
                    }

                } else {
                    AppConfigHelper.gotoActivity(MainActivity.this, LoginActivity.class, true);

                }


            }
        });
        Lin_offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this.context, OfferActivity.class);
                startActivity(intent);
            }
        });
        Lin_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPrefHelper.getSharedOBJECT(context, "myres_data") != null) {
                    Data dataLogin = (Data) SharedPrefHelper.getSharedOBJECT(context, "myres_data");
                    if (ValidateData.isValid(dataLogin.getToken())) {
                        AppConfigHelper.gotoActivity(MainActivity.this, ProfileActivity.class, true);

                    } else {
                        AppConfigHelper.gotoActivity(MainActivity.this, LoginActivity.class, true);

                    }
                } else {
                    AppConfigHelper.gotoActivity(MainActivity.this, LoginActivity.class, true);

                }
            }
        });
        Lin_Fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPrefHelper.getSharedOBJECT(context, "myres_data") != null) {
                    Data dataLogin = (Data) SharedPrefHelper.getSharedOBJECT(context, "myres_data");
                    if (ValidateData.isValid(dataLogin.getToken())) {
                        AppConfigHelper.gotoActivity(MainActivity.this, FavoriteActivity.class, true);

                    } else {
                        AppConfigHelper.gotoActivity(MainActivity.this, LoginActivity.class, true);

                    }
                } else {
                    AppConfigHelper.gotoActivity(MainActivity.this, LoginActivity.class, true);
                }
            }
        });
        Lin_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfigHelper.gotoActivity(MainActivity.this, ContactUsActivity.class, true);

            }
        });
        Lin_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfigHelper.gotoActivity(MainActivity.this, AboutPachaActivity.class, true);

            }
        });
        // Sends a plain-text share with the app name as subject and a store listing link built
        // from the package name. The system chooser is titled "choose one".
        Lin_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                String shareMessage = "\nInstall " + getString(R.string.app_name) + " App Now\n";
                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.talrovia.lepacha";
                shareMessage = shareMessage + "\n\n";
                intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(intent, "choose one"));

            }
        });
        imageViewBackground = findViewById(R.id.iv_profilepic);
        // Arabic loads the Kufi font with no fallback. Other languages try the Roboto asset and
        // fall back to din.otf only if that load throws.
        if (language.equals("ar")) {
            font = Typeface.createFromAsset(context.getAssets(), "fonts/kufireg.ttf");

        } else {
            try {
                font = Typeface.createFromAsset(context.getAssets(), "fonts/robotoregular.ttf");

            } catch (Exception e) {
                font = Typeface.createFromAsset(context.getAssets(), "fonts/din.otf");

            }
        }
        // Starts empty so a search typed before the areas arrive filters nothing instead of
        // failing.
        MyAreasList = new ArrayList<>();
        editSearch.setTypeface(font);

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {

            }

            // Every edit refilters the full area list, so deleting characters widens the results
            // again. Clearing the text in closeBranches also lands here and calls filter("")
            // before the next opening.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    filter(editable.toString());
                }

            }
        });
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
        buttonLocation = findViewById(R.id.spinnerloc);
        cardViewBranches = findViewById(R.id.cardbranch);
        progressBarBranch = findViewById(R.id.branch_progress);
        viewV = findViewById(R.id.viewv);
        close = findViewById(R.id.close);
        // Tapping either the dim backdrop or the close icon hides the area panel.
        viewV.setOnClickListener(view -> closeBranches());
        close.setOnClickListener(view -> closeBranches());

        // Opens the area panel in a loading state: the list and search are hidden, the spinner
        // shows, the panel slides in and AreaList is emptied. It then requests the areas for the
        // current language. Without a connection no request is made.
        buttonLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BranchesRecyclerView.setVisibility(View.GONE);
                editSearch.setVisibility(View.GONE);
                progressBarBranch.setVisibility(View.VISIBLE);
                slideToTop(cardViewBranches);
                AreaList.clear();
                if (con.isConnectingToInternet()) {
                    RetrofitClient.getInstance()
                            .getApi()
                            .AreasAPISearch(language)
                            .enqueue(new Callback<AreaResponse>() {
                                @Override
                                public void onResponse(Call<AreaResponse> call, Response<AreaResponse> response) {


                                    // Only a non-null body with at least one area reaches
                                    // SetAdapterOfArea, which is where the spinner is hidden and
                                    // the list is shown.
                                    if (response.body() != null) {
                                        if (!response.body().getData().getAreas().isEmpty()) {
                                            AreaList.addAll(response.body().getData().getAreas());
                                            for (int i = 0; i < AreaList.size(); i++) {
                                                if (language.equals("ar")) {
                                                    // Areas with no name in the current language still
                                                    // enter AreaList but are left out of AreaListString.
                                                    if (AreaList.get(i).getAreaNameAr() != null)
                                                        AreaListString.add(AreaList.get(i).getAreaNameAr());
                                                } else {
                                                    if (AreaList.get(i).getAreaNameEn() != null)
                                                        AreaListString.add(AreaList.get(i).getAreaNameEn());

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
        MenuRecycler = findViewById(R.id.meals_menu_recycler);
        MealsRecycler = findViewById(R.id.meals_recycler);
        OfferRecycler = findViewById(R.id.offer_recycler);
        // The meals list scrolls with the outer StickyNestedScrollView, not on its own, so the
        // whole page moves as one.
        MealsRecycler.setNestedScrollingEnabled(false);
        // Menu sections and offers run as horizontal strips. Meals and the drawer's section list
        // run vertically.
        MenuRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        OfferRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        MealsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        NavRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        getSectionsAPI();

        loadData();
        updateCart(CartList.size());
        // The cart opens for a result, so coming back with RESULT_CANCELED reloads the menu in
        // onActivityResult.
        relativeLayoutCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, CartActivity.class);
                startActivityForResult(intent, LAUNCH_SECOND_ACTIVITY);
            }
        });
        // Areas are fetched once at startup here. The location button fetches them again on
        // demand.
        GetBranches();
        SetDrawables();

    }

    /**
     * Callback from branchInterface. It lets code holding this activity through that interface
     * trigger the same full menu reload that a cancelled cart return does.
     */
    @Override
    public void getSectionsAPIInterface() {
        getSectionsAPI();
    }

    /**
     * Requires an area stored under "location", because its id is read with no null check. When
     * "multi_rest" is true the restaurant id is sent as well. On success with a non-empty menu it
     * stores the data under "menu_object", saves the first menu id under "menu_id", starts the
     * offers request and builds the section adapters. A false response shows a toast and finishes
     * the activity. A null body or a network failure hides the spinner and shows a toast.
     */
    public void getSectionsAPI() {
        // Content stays hidden behind the spinner until the offers request succeeds or fails;
        // getOffersApi is the only place that reveals main_lin.
        main_lin.setVisibility(View.GONE);
        main_prog.setVisibility(View.VISIBLE);
        // Both objects are reread on every call, so an area changed since the last load is picked
        // up here.
        area_reference = (Area) SharedPrefHelper.getSharedOBJECTAREA(MainActivity.this, "location");
        restaurant = (Restaurant) SharedPrefHelper.getSharedOBJECTRest(MainActivity.this, "rest_object");
        Call<MenuResponse> call;
        if (SharedPrefHelper.getSharedBoolean(MainActivity.this, "multi_rest")) {
            call = RetrofitClient
                    .getInstance()
                    .getApi()
                    .menuAPI(String.valueOf(area_reference.getId()), String.valueOf(restaurant.getId()));
        } else {
            call = RetrofitClient
                    .getInstance()
                    .getApi()
                    .menuAPIWithoutRestId(String.valueOf(area_reference.getId()));
        }
        call.enqueue(new Callback<MenuResponse>() {
            @Override
            public void onResponse(Call<MenuResponse> call, Response<MenuResponse> response) {
                if (response.body() != null) {
                    // The server's own flag. When it is false the home screen closes itself after
                    // the toast.
                    if (response.body().getResponse()) {


                        if (!response.body().getData().getMenu().isEmpty()) {
                            SharedPrefHelper.setSharedOBJECT(context, "menu_object", response.body().getData());

                            // Only the first menu is used. The offers request is queued before the
                            // sections are built, but Retrofit delivers its reply later on the
                            // main thread, so the adapters below are set before main_lin is
                            // revealed.
                            getOffersApi(response.body().getData().getMenu().get(0).getId());
                            SharedPrefHelper.setSharedInt(MainActivity.this, "menu_id", response.body().getData().getMenu().get(0).getId());
                            if (!response.body().getData().getMenu().get(0).getSections().isEmpty()) {
                                MenuList = response.body().getData().getMenu().get(0).getSections();
                                MenuListFiltered = new ArrayList<>();
                                // skip sections that have neither items nor sub-sections
                                for (int i = 0; i < MenuList.size(); i++) {
                                    // Example: sections A (3 items), B (0 items, 0 sub-sections)
                                    // and C (0 items, 2 sub-sections) become [A, C]. A is then
                                    // flagged and its meals are shown.
                                    if (MenuList.get(i).getItems().size() == 0 && MenuList.get(i).getSections().size() == 0) {
                                        Log.e("position", String.valueOf(i));
                                    } else {
                                        MenuListFiltered.add(MenuList.get(i));
                                    }
                                }
                                if (MenuListFiltered.size() != 0) {
                                    // Marks the section whose meals are shown next. The menu
                                    // adapters receive the list with this flag already set.
                                    MenuListFiltered.get(0).setFlag(true);
                                    UpdateMealsSection(MenuListFiltered.get(0), "SectionsBig");
                                }
                                // The horizontal strip and the drawer list are built from the same
                                // filtered list, so they show the same sections in the same order.
                                menuAdapter = new menu_adapter(context, MenuListFiltered, language);
                                menu_nav_adapter = new menu_nav_adapter(context, MenuListFiltered, language);
                                MenuRecycler.setAdapter(menuAdapter);

                                NavRecycler.setAdapter(menu_nav_adapter);

                            } else {
                                Log.e("TRTRTTR", "EMPTY");

                            }
                        } else {
                            Toast.makeText(MainActivity.this, R.string.wrong_ther, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(MainActivity.this.context, R.string.nores, Toast.LENGTH_SHORT).show();
                        MainActivity.this.finish();

                    }

                } else {
                    main_prog.setVisibility(View.GONE);
                    Toast.makeText(MainActivity.this.context, "There is problem ,Please Try Again later", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MenuResponse> call, Throwable t) {
                main_prog.setVisibility(View.GONE);
                Toast.makeText(MainActivity.this.context, "There is problem ,Please Try Again later", Toast.LENGTH_SHORT).show();
                Log.e("fail", "FAILL");
            }

        });
    }

    /**
     * Needs restaurant, set by getSectionsAPI, for the price-list parameter. On a true response it
     * reveals the content and keeps each offer whose first info entry has a non-null price. A null
     * body or a network failure also reveals the content, so the menu shows without offers.
     */
    public void getOffersApi(int id) {
        OffersList.clear();
        if (con.isConnectingToInternet()) {

            RetrofitClient
                    .getInstance()
                    .getApi()
                    .offerAPI(String.valueOf(id), String.valueOf(restaurant.getPriceList()))
                    .enqueue(new Callback<OfferResponse>() {
                        @Override
                        public void onResponse(Call<OfferResponse> call, Response<OfferResponse> response) {
                            if (response.body() != null) {
                                if (response.body().getResponse()) {
                                    main_lin.setVisibility(View.VISIBLE);
                                    main_prog.setVisibility(View.GONE);
                                    // When the offers list is empty, an empty adapter replaces any
                                    // earlier one and the offers title is hidden.
                                    if (!response.body().getData().getOffers().isEmpty()) {
                                        for (int i = 0; i < response.body().getData().getOffers().size(); i++) {
                                            if (!response.body().getData().getOffers().get(i).getInfo().isEmpty()) {
                                                if (response.body().getData().getOffers().get(i).getInfo().get(0).getPrice() != null)
                                                    OffersList.add(response.body().getData().getOffers().get(i));

                                            } else {
                                                OffersList.clear();
                                                offer_adapter = new Offer_adapter(context, OffersList, language);
                                                OfferRecycler.setAdapter(offer_adapter);
                                            }
                                        }
                                        offer_adapter = new Offer_adapter(context, OffersList, language);
                                        OfferRecycler.setAdapter(offer_adapter);
                                    } else {
                                        OffersList.clear();
                                        offer_adapter = new Offer_adapter(context, OffersList, language);
                                        OfferRecycler.setAdapter(offer_adapter);
                                        offers_title.setVisibility(View.GONE);

                                    }
                                } else {
                                    main_prog.setVisibility(View.GONE);
                                }

                            } else {
                                // Missing body: the menu is still shown, only the offers are left
                                // out.
                                main_lin.setVisibility(View.VISIBLE);
                                main_prog.setVisibility(View.GONE);
                            }
                        }


                        @Override
                        public void onFailure(Call<OfferResponse> call, Throwable t) {
                            main_lin.setVisibility(View.VISIBLE);
                            main_prog.setVisibility(View.GONE);
                            Log.e("fail", "FAILL");
                        }

                    });
        }
    }


    /**
     * Shows the meals of one section, keeping only items whose first info entry has a non-null
     * prices value. Example: items X (prices set), Y (empty info) and Z (first entry's prices
     * null) leave only X. Each call replaces the meals adapter rather than updating it. The
     * Condition argument is not read here.
     */
    public void UpdateMealsSection(Section section, String Condition) {
        MealItemListbig = section.getItems();
        Log.e("dfhf", String.valueOf(MealItemListbig.size()));
        List<Item> MealItemList_Filetered = new ArrayList<>();


        List<Item_> MealItemList_Filetered_BIG = new ArrayList<>();
        // only items whose first info entry carries prices are shown
        for (int i = 0; i < MealItemList.size(); i++) {

            if (!MealItemList.get(i).getInfo().isEmpty()) {
                if (MealItemList.get(i).getInfo().get(0).getPrices() != null) {
                    Log.e("FHEDT", "NULLLLLLLA");
                    MealItemList_Filetered.add(MealItemList.get(i));
                }
            }
        }
        for (int i = 0; i < MealItemListbig.size(); i++) {

            if (!MealItemListbig.get(i).getInfo().isEmpty()) {
                if (MealItemListbig.get(i).getInfo().get(0).getPrices() != null) {
                    MealItemList_Filetered_BIG.add(MealItemListbig.get(i));
                    Log.e("FHEDT", "NULLLLLLLAtttttt");

                }
            }
        }

        // The adapter receives both filtered lists together with the language.
        meal_adapter = new meal_adapter(this, MealItemList_Filetered, MealItemList_Filetered_BIG, language);
        MealsRecycler.setAdapter(meal_adapter);


    }

    /**
     * The animation is started before the view is made visible, so the panel slides in rather than
     * appearing at once. The backdrop shown with it is what makes a tap outside the panel close
     * it.
     */
    public void slideToTop(View view) {
        view.startAnimation(slideUpAnimation);
        view.setVisibility(View.VISIBLE);
        viewV.setVisibility(View.VISIBLE);

    }

    /**
     * Hides the backdrop and the panel. It hides the keyboard twice, once through the activity and
     * once through the backdrop's window. Clearing the search text fires the text watcher, which
     * resets the list for the next opening.
     */
    public void closeBranches() {
        viewV.setVisibility(View.GONE);
        cardViewBranches.setVisibility(View.GONE);
        AppConfigHelper.hideKeyboard(this);
        AppConfigHelper.hideKeyboardFrom(context, viewV);
        editSearch.getText().clear();

    }

    /**
     * Startup area load, sent without a language parameter. It fills AreaList and the names,
     * builds the adapter, and, if a location is stored, sets the button text to that area's name
     * in the current language. Without a connection nothing is requested.
     */
    public void GetBranches() {
        if (con.isConnectingToInternet()) {
            RetrofitClient
                    .getInstance()
                    .getApi()
                    .AreasAPI()
                    .enqueue(new Callback<AreaResponse>() {
                        @Override
                        public void onResponse(Call<AreaResponse> call, Response<AreaResponse> response) {
                            if (response.body() != null) {
                                if (!response.body().getData().getAreas().isEmpty()) {
                                    AreaList.addAll(response.body().getData().getAreas());
                                    for (int i = 0; i < AreaList.size(); i++) {
                                        if (language.equals("ar"))
                                            AreaListString.add(AreaList.get(i).getAreaNameAr());
                                        else
                                            AreaListString.add(AreaList.get(i).getAreaNameEn());

                                    }
                                    SetAdapterOfArea(AreaList, language);
                                    // SetAdapterOfArea has just re-saved the matching area under
                                    // "location", so the object read here is that fresh copy.
                                    if (SharedPrefHelper.getSharedOBJECT(context, "location") != null) {
                                        area = (Area) SharedPrefHelper.getSharedOBJECTAREA(context, "location");
                                        int IDArea = area.getId();
                                        // show the stored area's name on the location button
                                        for (int i = 0; i < AreaList.size(); i++) {
                                            // IDArea is an int, so the other id is unboxed and the
                                            // two are compared by value, not by reference.
                                            if (IDArea == AreaList.get(i).getId()) {
                                                if (language.equals("ar")) {
                                                    buttonLocation.setText(AreaList.get(i).getAreaNameAr());

                                                } else {
                                                    buttonLocation.setText(AreaList.get(i).getAreaNameEn());
                                                }

                                            }
                                        }

                                    }

                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<AreaResponse> call, Throwable t) {
                            Toast.makeText(MainActivity.this.context, "There is problem ,Please Try Again later", Toast.LENGTH_SHORT).show();
                            Log.e("fail", String.valueOf(t.getMessage()));
                        }

                    });
        }
    }

    /**
     * Reads the cart from the preferences file named after the package, under "myres_cart". With
     * no saved cart the JSON is null, Gson returns null, and the cart becomes an empty list, which
     * gives a badge count of 0.
     */
    private void loadData() {
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("myres_cart", null);
        Type type = new TypeToken<ArrayList<CartModel>>() {
        }.getType();
        CartList = gson.fromJson(json, type);

        if (CartList == null) {
            CartList = new ArrayList<>();
        }
    }

    /**
     * The count is the size at call time. The extra thread only posts back to the UI thread, so
     * every view change happens on the main thread. A count of 0 hides both the badge and the cart
     * button, so an empty cart cannot be opened; a count of 3 shows "3".
     */
    void updateCart(int count) {

        if (notificationBadge == null) return;
        new Thread() {
            @Override
            public void run() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (count == 0) {
                            notificationBadge.setVisibility(View.GONE);
                            relativeLayoutCart.setVisibility(View.GONE);
                        } else {
                            notificationBadge.setVisibility(View.VISIBLE);
                            relativeLayoutCart.setVisibility(View.VISIBLE);
                            notificationBadge.setText(String.valueOf(count));
                        }

                    }
                });
            }
        }.start();
    }

    /**
     * Makes the given list the searchable one. The new ArrayList on the first line is replaced at
     * once, so filter searches the same list the adapter shows. The parameter language shadows the
     * field. Ends by showing the list and search and hiding the spinner.
     */
    public void SetAdapterOfArea(ArrayList<Area> AreasList ,String language) {
        MyAreasList = new ArrayList<>();
        MyAreasList = AreasList;
        Log.e("SIXSS", String.valueOf(AreasList.size()));

        if (SharedPrefHelper.getSharedOBJECT(this, "location") != null) {
            Area area = (Area) SharedPrefHelper.getSharedOBJECTAREA(this, "location");
            // flag the stored area and refresh its saved copy
            for (int i = 0; i < AreasList.size(); i++) {
                // The boxed ids are compared with equals, so the match is by value. Only the area
                // whose id equals the stored one ends up flagged; every other area is cleared.
                if (!area.getId().equals(AreasList.get(i).getId())) {
                    AreasList.get(i).setFlag(false);
                    Log.e("GGGHHGH", "INNNNNsssss");
                } else {

                    AreasList.get(i).setFlag(true);
                    Area area_client = AreasList.get(i);
                    Log.e("GGGHHGH", "INNNNN" + area_client.getAreaNameEn() + area.getStatus());
                    // Overwrites the stored area with the server's current copy, so later menu
                    // loads use its latest fields.
                    SharedPrefHelper.setSharedOBJECT(MainActivity.this, "location", area_client);
                }
            }
        }

        branchAdapter = new BranchHomeAdapter(this, AreasList, language, this);
        BranchesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        BranchesRecyclerView.setAdapter(branchAdapter);
        BranchesRecyclerView.setVisibility(View.VISIBLE);
        editSearch.setVisibility(View.VISIBLE);
        progressBarBranch.setVisibility(View.GONE);

    }

    /**
     * Callback that reloads CartList from preferences exactly as loadData does. It does not touch
     * the badge; updateCart() has to follow for the count to show.
     */
    @Override
    public void reload() {
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("myres_cart", null);
        Type type = new TypeToken<ArrayList<CartModel>>() {
        }.getType();
        CartList = gson.fromJson(json, type);

        if (CartList == null) {
            CartList = new ArrayList<>();
        }

    }


    /**
     * Refreshes the section strip so changed flags are drawn and scrolls it to the tapped
     * position. On the next pre-draw of the offers strip, it moves the outer scroll view past the
     * offers. Assumes menuAdapter exists, meaning a menu load has already succeeded.
     */
    public void UpdateMenuSction(int position) {

        menuAdapter.notifyDataSetChanged();
        MenuRecycler.scrollToPosition(position);
        runJustBeforeBeingDrawn(OfferRecycler, new Runnable() {
            @Override
            public void run() {
                // In here, we can safely make modifications to the layout and not have them take effect during the initialization of layout
                scrollView.startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                // getBottom is measured in the parent's coordinates. For example, an offers strip
                // ending 600 px down its parent sets the scroll to 600, leaving the content below
                // the offers at the top.
                int mNestedScrollViewChildLayoutHeight = OfferRecycler.getBottom();
                scrollView.setScrollY(mNestedScrollViewChildLayoutHeight);
                // These calls report the jump to any nested-scroll parent, then end the nested
                // scroll that was started above.
                scrollView.dispatchNestedPreScroll(0, mNestedScrollViewChildLayoutHeight, null, null);
                scrollView.dispatchNestedScroll(0, 0, 0, mNestedScrollViewChildLayoutHeight, null);
                scrollView.stopNestedScroll();

            }
        });
    }

    /**
     * One-shot hook that runs the given code just before the view's next draw, once layout has
     * been done for that frame.
     */
    public static void runJustBeforeBeingDrawn(final View view, final Runnable runnable) {
        final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first. onPreDraw fires before every frame, so
                // without this the runnable would run on each one.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                runnable.run();
                // Returning true lets the current frame draw.
                return true;
            }
        };
        view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    /**
     * Uses the field, which holds the same drawer the toggle in onCreate is attached to.
     */
    public void CloseDrawer() {
        drawer.closeDrawer(Gravity.START);
    }

    /**
     * Same badge logic as updateCart(int), but it reads CartList.size() when it runs on the UI
     * thread, so it reflects the list as of the last reload.
     */
    @Override
    public void updateCart() {

        if (notificationBadge == null) return;
        new Thread() {
            @Override
            public void run() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (CartList.size() == 0) {
                            notificationBadge.setVisibility(View.GONE);
                            relativeLayoutCart.setVisibility(View.GONE);
                        } else {
                            notificationBadge.setVisibility(View.VISIBLE);
                            relativeLayoutCart.setVisibility(View.VISIBLE);
                            notificationBadge.setText(String.valueOf(CartList.size()));
                        }

                    }
                });
            }
        }.start();
    }

    /**
     * Callback from SetAreaInterface. It only changes the button label; reloading the menu is a
     * separate call.
     */
    @Override
    public void SetArea(String name) {
        buttonLocation.setText(name);
    }

}
