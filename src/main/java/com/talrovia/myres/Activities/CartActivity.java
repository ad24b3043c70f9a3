/*
 * Shows the saved shopping cart, reprices it against the saved menu, and lets the user pick either
 * a delivery address or a pickup branch before checkout. onCreate reads the cart from shared
 * preferences (loadData), reprices and filters it (SetNewCartPrices) and totals it (updateSum). It
 * then starts network calls for the user's addresses, the restaurant's active branches and the
 * settings that can hide the pickup or delivery choice. The selected address and branch are kept
 * in fields that public methods such as getAddress, getBranches, disableAddress and disableBranch
 * set or clear. The delivery button reads those fields to open either the pickup dialog or
 * CheckOutActivity, and getNewMenu reloads the menu and cart when the area changes.
 */
package com.talrovia.myres.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Adapters.AddressAdapter;
import com.talrovia.myres.Adapters.BranchAdapter;
import com.talrovia.myres.Adapters.CartAdapter;
import com.talrovia.myres.Fragments.MyCustomDialogFragment;
import com.talrovia.myres.Models.AreaModel.Area;
import com.talrovia.myres.Models.BranchesModel.Branch;
import com.talrovia.myres.Models.BranchesModel.BranchResponse;
import com.talrovia.myres.Models.CartModel;
import com.talrovia.myres.Models.GetAddressModel.Address;
import com.talrovia.myres.Models.GetAddressModel.GetAddressModel;
import com.talrovia.myres.Models.MenuModel.Data;
import com.talrovia.myres.Models.MenuModel.Item_;
import com.talrovia.myres.Models.MenuModel.MenuResponse;
import com.talrovia.myres.Models.RestaurantModel.Restaurant;
import com.talrovia.myres.Models.SettingModel.SettingResponse;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.appconfighelper.AppConfigHelper;
import com.talrovia.myres.Utilities.appconfighelper.ValidateData;
import com.talrovia.myres.Utilities.languagehelper.LanguageHelper;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartActivity extends AppCompatActivity {

    Context context;
    /**
     * CartList holds the cart read from the "myres_cart" preference and is null when nothing is
     * stored there. CartListEmpty is never filled; it is only written to that key just before the
     * real list.
     */
    ArrayList<CartModel> CartList, CartListEmpty;
    CartAdapter cartAdapter;
    BranchAdapter branchAdapter;
    AddressAdapter addressAdapter;

    String language;

    Button buttonAddress;
    Button buttonBranches;

    RecyclerView CartRecyclerView;

    Button buttonDelivery, buttonOnline;
    CardView cardViewAddres, cardViewBranches;
    FrameLayout chooseframe;
    LinearLayout linearLayout_nodata;
    TextView totalsumtxt;

    /**
     * Selection state shared by the pickers and checkout. The address fields are set by getAddress
     * and cleared by disableAddress; the branch fields are set by getBranches and cleared by
     * disableBranch. Each is null until first set and "" after clearing, and buttonDelivery treats
     * both as "not chosen".
     */
    String Address_Name, Branch_Name, Address_id, Branch_id, Address_delivery_fee, Area_id, Lat, Lng, BranchArea_id;
    /**
     * Cart total sent as "total" to checkout or the pickup dialog. updateSum recomputes it from
     * CartList, and getsumTotal overwrites it from a string.
     */
    public Float Sum = 0f;

    // bottom sheet elements
    View viewV;
    ImageView close, closeAdd;

    static {
        // Runs once when the class loads and lets AppCompat inflate vector drawables from
        // resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    Animation slideUpAnimation;
    Animation slideDownAnimation;

    List<Branch> listDataBranches;
    List<Address> listDataAddresses;

    RecyclerView BranchesRecyclerView, AddressRecyclerView;
    ProgressBar progressAll, progressBarAddress, progressBarBranch;

    Button choose_address, choose_branch;

    Typeface font;

    FrameLayout imageView, frameLayout;

    TextView AddAddresstxt;

    ScrollView scrollViewAddress;
    /**
     * Menu last read from the "menu_object" preference by SetNewCartPrices; its first menu entry
     * is the one used for repricing.
     */
    Data MY_MENU;

    /**
     * Area_id_check is the id of the area whose menu is currently saved. It starts as the stored
     * "location" area and changes only when getNewMenu receives a non-empty menu.
     */
    int SectionPosition,Area_id_check;

    /**
     * Set on every pause and consumed by the next onResume. The first onResume after onCreate sees
     * false, so it doesn't repeat the address fetch that onCreate already started.
     */
    boolean FlagAddress = false;

    LinearLayout linAll;

    @Override
    protected void onResume() {
        super.onResume();

        // Coming back after a pause (for example from AddAddressActivity) refetches the address
        // list once, so a newly added address appears.
        if (FlagAddress) {
            FlagAddress = false;
            AddAddress();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        if (!FlagAddress) FlagAddress = true;

    }

    //changeDrawables
    public void SetDrawables() {
        // For "ar" the dropdown arrow goes on the left edge of both picker buttons, matching
        // right-to-left text; for any other language it goes on the right.
        Drawable drawable = this.context.getResources().getDrawable(R.drawable.ic_dropdown);
        if (language.equals("ar")) {
            buttonAddress.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            buttonBranches.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            buttonAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            buttonBranches.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout is inflated after the language setup.
        new LanguageHelper().initLanguage(this,true);
        setContentView(R.layout.activity_cart);

        CartList = new ArrayList<>();
        CartListEmpty = new ArrayList<>();

        context = this;

        this.language =  SharedPrefHelper.getSharedString(context,"myres_language");
        font = LanguageHelper.getFontRegular(context);

        // The saved "location" area seeds Area_id_check; it is dereferenced directly, so an area
        // must already be stored.
        Area myArea = (Area) SharedPrefHelper.getSharedOBJECTAREA(CartActivity.this, "location");
        Area_id_check = myArea.getId();
        listDataBranches = new ArrayList<>();
        listDataAddresses = new ArrayList<>();

        choose_address = findViewById(R.id.choose_address_btn);
        choose_branch = findViewById(R.id.choose_branch_btn);

        choose_address.setTypeface(font);
        choose_branch.setTypeface(font);

        CartRecyclerView = findViewById(R.id.recycle_cart);
        AddressRecyclerView = findViewById(R.id.address_recycler);
        BranchesRecyclerView = findViewById(R.id.branch_recycler);

        linearLayout_nodata = findViewById(R.id.lin_no_data_id);

        buttonAddress = findViewById(R.id.address);
        buttonBranches = findViewById(R.id.pickbra);
        buttonAddress.setTypeface(font);
        buttonBranches.setTypeface(font);

        buttonDelivery = findViewById(R.id.btndelivery);
        buttonDelivery.setTypeface(font);
        buttonOnline = findViewById(R.id.pay_online);
        buttonOnline.setTypeface(font);


        cardViewAddres = findViewById(R.id.cardadd);
        cardViewBranches = findViewById(R.id.cardbranch);

        chooseframe = findViewById(R.id.rame);
        imageView = findViewById(R.id.imageViewBack);

        //bottomSheet icons
        close = findViewById(R.id.close);
        closeAdd = findViewById(R.id.close_add_img);

        totalsumtxt = findViewById(R.id.totalsum);
        viewV = findViewById(R.id.viewv);

        progressAll = findViewById(R.id.prog);
        linAll = findViewById(R.id.lin_all);

        frameLayout = findViewById(R.id.frame_all);

        AddAddresstxt = findViewById(R.id.addaddress);

        scrollViewAddress = findViewById(R.id.scrol_address);
        progressBarAddress = findViewById(R.id.progress_address);
        progressBarBranch = findViewById(R.id.branch_progress);

        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_bottom);

        // The address sheet opens only for a stored login with a valid token. With no stored
        // login, or an invalid token, the user is sent to LoginActivity instead.
        buttonAddress.setOnClickListener((View view) -> {
            if (SharedPrefHelper.getSharedOBJECT(view.getContext(), "myres_data") != null) {
                if (ValidateData.isValid(((com.talrovia.myres.Models.LoginModel.Data) SharedPrefHelper.getSharedOBJECT(view.getContext(), "myres_data")).getToken())) {
                    slideToTop(cardViewAddres);
                } else {
                    AppConfigHelper.gotoActivity(this,LoginActivity.class,true);
                }
            }else{
                AppConfigHelper.gotoActivity(this,LoginActivity.class,true);
            }

        });

        buttonBranches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slideToTop(cardViewBranches);
            }
        });

        // The pickup and delivery tabs are mutually exclusive: choosing pickup hides the address
        // button, shows the branch button and swaps the highlighted background. Neither tab clears
        // the other's selection.
        choose_branch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                buttonAddress.setVisibility(View.GONE);
                buttonBranches.setVisibility(View.VISIBLE);


                choose_address.setBackgroundResource(R.drawable.ripple_bg_gry_style);
                choose_branch.setBackgroundResource(R.drawable.ripple_bg_style);

            }
        });

        choose_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                buttonBranches.setVisibility(View.GONE);
                buttonAddress.setVisibility(View.VISIBLE);


                choose_branch.setBackgroundResource(R.drawable.ripple_bg_gry_style);
                choose_address.setBackgroundResource(R.drawable.ripple_bg_style);

            }
        });

        // Order matters: loadData fills CartList from storage, SetNewCartPrices reprices and
        // filters it, updateSum totals the filtered list, and AddAddress then fetches addresses.
        loadData();
        SetNewCartPrices();
        updateSum();
        AddAddress();

        // The dimmed backdrop and both close icons all call closeBranches, which hides both sheets
        // at once.
        viewV.setOnClickListener(view1 -> closeBranches());

        close.setOnClickListener(view12 -> closeBranches());

        closeAdd.setOnClickListener(view14 -> closeBranches());

        Area myArea2 = (Area) SharedPrefHelper.getSharedOBJECTAREA(this, "location");
        Restaurant myRest = new Restaurant();
        // The restaurant stored under "rest_object" supplies the id for the active-branches
        // request.
        myRest = (Restaurant) SharedPrefHelper.getSharedOBJECTRest(this,"rest_object");

/**
* get Active Branches API
 * **/
        RetrofitClient.getInstance().
                getApi().BranchesAPI
                (String.valueOf(myRest.getId())).enqueue(new Callback<BranchResponse>() {
            @Override
            public void onResponse(Call<BranchResponse> call, Response<BranchResponse> response) {
                // Branches from a non-empty reply are appended to listDataBranches, the same list
                // getNewMenu later unflags and rebinds. A missing body or an empty branch list
                // shows the all_closed message instead.
                if(response.body() != null)
                {
                    if (!response.body().getData().getBranches().isEmpty())
                    {

                        listDataBranches.addAll(response.body().getData().getBranches());
                        branchAdapter = new BranchAdapter(context, listDataBranches,language);
                        BranchesRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                        BranchesRecyclerView.setAdapter(branchAdapter);

                        BranchesRecyclerView.setVisibility(View.VISIBLE);
                      progressBarBranch.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(CartActivity.this,getString(R.string.all_closed), Toast.LENGTH_SHORT).show();
                        progressBarBranch.setVisibility(View.GONE);
                    }
                }else {
                    Toast.makeText(CartActivity.this,getString(R.string.all_closed), Toast.LENGTH_SHORT).show();
                    progressBarBranch.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<BranchResponse> call, Throwable t) {
                Toast.makeText(CartActivity.this, getString(R.string.wrong_ther), Toast.LENGTH_SHORT).show();

            }
        });
        //back
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon returns RESULT_CANCELED with an empty intent, the same result
                // onBackPressed sets.
                Intent takeIntent = new Intent();
                setResult(RESULT_CANCELED, takeIntent);
                finish();
            }
        });

        //pass to activity to add new address
        AddAddresstxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without any stored login data the tap does nothing. A stored login with an
                // invalid token shows a message and opens the login screen.
                if (SharedPrefHelper.getSharedOBJECT(context, "myres_data") != null) {

                    if (ValidateData.isValid(((com.talrovia.myres.Models.LoginModel.Data) SharedPrefHelper.getSharedOBJECT(context, "myres_data")).getToken())) {
                        AppConfigHelper.gotoActivity(CartActivity.this,AddAddressActivity.class,true);

                    } else {
                        Toast.makeText(CartActivity.this, "You should login first to make Checkout", Toast.LENGTH_SHORT).show();

                        callLoginActivity(view);
                    }
                }


            }
        });

        buttonDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /** get LOGIN data **/
                if (SharedPrefHelper.getSharedOBJECT(context, "myres_data") != null) {
                    if (ValidateData.isValid(((com.talrovia.myres.Models.LoginModel.Data) SharedPrefHelper.getSharedOBJECT(context, "myres_data")).getToken())) {


                        // A null field means never chosen and "" means cleared. A non-empty branch
                        // name wins and opens the pickup dialog; otherwise all selection fields go
                        // to CheckOutActivity. For example, Branch_Name "" with Address_Name
                        // "3,Main St" starts checkout.
                        if (Branch_Name == null && Address_Name == null) {
                            Toast.makeText(context, "You Should Choose Address Or branch", Toast.LENGTH_SHORT).show();
                        } else if (Address_Name.equals("") && Branch_Name.equals("")) {

                            Toast.makeText(context, "You Should Choose Address Or branch", Toast.LENGTH_SHORT).show();
                        } else {

                             if (!Branch_Name.equals("")) {
                                 DrivethruDialog(CartActivity.this);
                            } else {
                                Intent intent = new Intent(view.getContext(), CheckOutActivity.class);
                                intent.putExtra("address", Address_Name);
                                intent.putExtra("address_id", Address_id);
                                intent.putExtra("address_delivery_fee", Address_delivery_fee);
                                intent.putExtra("area_id", Area_id);
                                intent.putExtra("address_LAT", Lat);
                                intent.putExtra("address_LNG", Lng);
                                intent.putExtra("branch", Branch_Name);
                                intent.putExtra("branch_id", Branch_id);
                                intent.putExtra("branch_area_id", BranchArea_id);
                                intent.putExtra("total", Sum);
                                intent.putExtra("check", "sd");
                                intent.putExtra("model", "");
                                intent.putExtra("color", "");

                                view.getContext().startActivity(intent);
                            }



                        }
                    } else {
                        Toast.makeText(CartActivity.this, "You should login first to make Checkout", Toast.LENGTH_SHORT).show();

                        callLoginActivity(view);
                    }
                } else {
                    Toast.makeText(CartActivity.this, "You should login first to make Checkout", Toast.LENGTH_SHORT).show();

                    callLoginActivity(view);
                }
            }
        });

        buttonOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the cart without setting a result.
                finish();
            }
        });
        SetDrawables();

        /**
         * Get Setting
         */
        RetrofitClient.getInstance().getApi().SettingApi().enqueue(new Callback<SettingResponse>(){
            @Override
            public void onResponse(Call<SettingResponse> call, Response<SettingResponse> response) {

                if(response.body() != null)
                {

                    progressAll.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);

                    if(response.body().getResponse() && response.body().getData() != null &&
                            response.body().getData().getSettings() != null )
                    {
                        if (response.body().getData().getSettings().getPickUp() != null && !response.body().getData().getSettings().getPickUp().equals("1"))
                        {
                            //disable branch allow only address
                            choose_branch.setVisibility(View.INVISIBLE);
                        }
                        if (response.body().getData().getSettings().getDelivery() != null && !response.body().getData().getSettings().getDelivery().equals("1"))
                        {
                            //disable address
                            choose_address.setVisibility(View.INVISIBLE);
                            buttonAddress.setVisibility(View.GONE);
                            buttonBranches.setVisibility(View.VISIBLE);

                            choose_address.setBackgroundResource(R.drawable.ripple_bg_gry_style);
                            choose_branch.setBackgroundResource(R.drawable.ripple_bg_style);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SettingResponse> call, Throwable t) {

                progressAll.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);

            }

        });
    }

    /**
     * Refetches the menu only when area_id differs from Area_id_check, for example 5 against a
     * saved 3; the same area does nothing. The content frame is hidden behind progressAll while
     * the request runs.
     */
    public void getNewMenu(int area_id){

        if (area_id != Area_id_check)
        {
            progressAll.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
            Restaurant myRest = new Restaurant();
            myRest = (Restaurant) SharedPrefHelper.getSharedOBJECTRest(this,"rest_object");
            RetrofitClient.getInstance().getApi().menuAPI(String.valueOf(area_id),String.valueOf(myRest.getId())).enqueue(new Callback<MenuResponse>(){
                @Override
                public void onResponse(Call<MenuResponse> call, Response<MenuResponse> response) {

                    if(response.body() != null)
                    {
                               if(response.body().getResponse()) {

                                if (!response.body().getData().getMenu().isEmpty()) // check if has data
                                {
                                    // Area_id_check is updated only for a non-empty menu, so after
                                    // an empty menu a later call with the same area fetches again.
                                    Area_id_check = area_id;

                                    progressAll.setVisibility(View.GONE);
                                    frameLayout.setVisibility(View.VISIBLE);
                                    // The new menu replaces "menu_object", which SetNewCartPrices
                                    // reads next.
                                    SharedPrefHelper.setSharedOBJECT(context, "menu_object", response.body().getData());

                                } else //in case Empty response
                                {

                                    Toast.makeText(CartActivity.this, R.string.wrong_ther, Toast.LENGTH_SHORT).show();
                                    progressAll.setVisibility(View.GONE);
                                    frameLayout.setVisibility(View.VISIBLE);
                                }
                                // For any reply with response true, the cart is reloaded from
                                // storage and repriced against whatever menu is now saved, and the
                                // total is refreshed. A dialog then warns that prices may have
                                // changed.
                                loadData();
                                SetNewCartPrices();
                                nodata();
                                updateSum();

                                AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                                builder1.setMessage(language.equals("ar") ? "مع تغيير منطقتك قمت بتغيير أسعار العناصر أيضا." : "With change of your area you changed the items prices also.");

                                builder1.setNegativeButton(
                                        language.equals("ar") ? "حسنا" : "ok",
                                        (dialog, which) -> dialog.cancel());

                                AlertDialog alert11 = builder1.create();
                                alert11.show();

                            } else // response false
                            {
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                                builder1.setMessage(language.equals("ar") ? "هذا المطعم لا يوصل لهذه المنطقة حاليا" : "This Restaurant can't deliver now to this Area  ");
                                builder1.setCancelable(false);

                                builder1.setPositiveButton(
                                        language.equals("ar") ? "حسنا" : "OK",
                                        (dialog, id) -> {
                                             // OK clears both selection names to "" and unflags
                                             // every branch and address. It then rebuilds both
                                             // adapters so no row shows as chosen, and reloads the
                                             // cart without repricing it.
                                             Address_Name = "";
                                             Branch_Name = "";

                                            for (int i = 0; i < listDataBranches.size(); i++) {
                                                listDataBranches.get(i).setFlag(false);

                                            }

                                            for (int i = 0; i < listDataAddresses.size(); i++) {
                                                listDataAddresses.get(i).setFlag(false);
                                            }

                                            buttonAddress.setText("");
                                            buttonBranches.setText("");


                                            branchAdapter = new BranchAdapter(context, listDataBranches, language);
                                            BranchesRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                                            BranchesRecyclerView.setAdapter(branchAdapter);

                                            addressAdapter = new AddressAdapter(context, listDataAddresses);
                                            AddressRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                                            AddressRecyclerView.setAdapter(addressAdapter);

                                            loadData();
                                            nodata();

                                            progressAll.setVisibility(View.GONE);
                                            frameLayout.setVisibility(View.VISIBLE);
                                        });


                                AlertDialog alert11 = builder1.create();
                                alert11.show();
                            }
                        } else {
                            Toast.makeText(CartActivity.this, getString(R.string.wrong_ther), Toast.LENGTH_SHORT).show();
                            progressAll.setVisibility(View.GONE);
                            frameLayout.setVisibility(View.VISIBLE);
                        }
                }

                @Override
                public void onFailure(Call<MenuResponse> call, Throwable t) {
                    Log.e("fail","FAILL");
                    Toast.makeText(CartActivity.this, getString(R.string.wrong_ther), Toast.LENGTH_SHORT).show();
                    progressAll.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    /**
     * Rebuilds CartList from entries that can be priced. Entries with offer status 1 are kept with
     * their saved price. Others are kept only when their info id matches an info with prices in
     * the saved menu; they take that price plus the line's fixed and optional extras, and
     * total = price × count, e.g. (2.50 + 0.50) × 3 = 9.00.
     * Unmatched entries are dropped both in memory and from the saved cart. When CartList is null,
     * nothing is saved or rebound.
     */
    public void SetNewCartPrices(){
        List<Item_> _items = new ArrayList<>();
        ArrayList<CartModel> filterItem = new ArrayList<>();
        if (CartList != null) {
            if (!CartList.isEmpty()) {

                // The saved menu must be present. Only the first entry of getMenu() is scanned,
                // and its sections' items are flattened into _items for the lookup below.
                this.MY_MENU = (Data) SharedPrefHelper.getSharedOBJECTMenu(context, "menu_object");
                for(int i=0;i<this.MY_MENU.getMenu().get(0).getSections().size();i++) {
                    for(int j=0;j<this.MY_MENU.getMenu().get(0).getSections().get(i).getItems().size();j++){
                        _items.add(this.MY_MENU.getMenu().get(0).getSections().get(i).getItems().get(j));
                    }
                }

                for (int i = 0; i < CartList.size(); i++) {

                    // Offer entries skip the menu lookup and keep their stored price and total.
                    if(CartList.get(i).getOfferStatus()==1){
                        filterItem.add(CartList.get(i));
                        continue;
                    }

                    Log.e("sizaa",String.valueOf(_items.size()));
                        for (int r = 0; r < _items.size(); r++) {
                            for (int r2 = 0; r2 < _items.get(r).getInfo().size(); r2++) {
                                if (CartList.get(i).getInfoID() == _items.get(r).getInfo().get(r2).getId()) {
                                    Log.e("counterr",String.valueOf(CartList.get(i).getInfoID()));
                                    // A matching info without prices leaves the entry out of
                                    // filterItem, so it is dropped like an entry with no match.
                                    if(_items.get(r).getInfo().get(r2).getPrices() != null) {
                                        CartList.get(i).setPrice(_items.get(r).getInfo().get(r2).getPrices().getPrice() + CartList.get(i).getExtraFixedPrice() + CartList.get(i).getExtrasOptionalPrice());
                                        CartList.get(i).setTotal(CartList.get(i).getPrice() * CartList.get(i).getNumItem());
                                        filterItem.add(CartList.get(i));
                                    }
                                }

                            }
                        }
                }
            }
            Log.e("cart_size",String.valueOf(CartList.size()));
            Log.e("ffff",String.valueOf(filterItem.size()));
            // CartList's contents are replaced in place by the filtered entries; an empty cart
            // stays empty.
            CartList.clear();
            CartList.addAll(filterItem);
            Log.e("cart_filter_size",String.valueOf(CartList.size()));

            // The stored cart is overwritten, first with the empty list and then with the filtered
            // one, so the final stored value is the filtered cart and dropped entries are gone
            // from storage.
            SharedPrefHelper.saveData(context,CartListEmpty,"myres_cart");
            SharedPrefHelper.saveData(context,CartList,"myres_cart");
            nodata();
            cartAdapter = new CartAdapter(context, CartList);

            // The adapter built by nodata just above is replaced here by a fresh one on the same
            // filtered list.
            CartRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            CartRecyclerView.setHasFixedSize(true);
            CartRecyclerView.setItemViewCacheSize(20);
            CartRecyclerView.setDrawingCacheEnabled(true);
            CartRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            CartRecyclerView.setAdapter(cartAdapter);

            // Clearing the local buffer doesn't affect CartList, which received its own references
            // through addAll.
            filterItem.clear();
        }


    }

    /**
     * Replaces CartList with a freshly deserialized list each time, discarding any in-memory
     * edits. The no-data layout is shown when the list is null or empty, but never hidden here.
     */
    private void loadData() {
        SharedPreferences settings = getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = settings.getString("myres_cart", null);
        TypeToken<ArrayList<CartModel>> token = new TypeToken<ArrayList<CartModel>>() {};
        // Gson returns null when the key is missing, which leaves CartList null.
        CartList = gson.fromJson(json, token.getType()); // needed for retrieving array

        if (CartList != null) {
            if (CartList.isEmpty()) {
                linearLayout_nodata.setVisibility(View.VISIBLE);
            }
        } else {
            linearLayout_nodata.setVisibility(View.VISIBLE);
        }
    }


    // Slide menu item from down to top
    public void slideToTop(View view) {
        // The animation starts before the view becomes visible, and the backdrop is shown so a tap
        // outside closes the sheet.
        view.startAnimation(slideUpAnimation);
        view.setVisibility(View.VISIBLE);
        viewV.setVisibility(View.VISIBLE);
    }

    // Slide menu item from top to down
    public void slideToDown(View view) {
        // The view is hidden first and then animated out, and the backdrop is removed.
        view.setVisibility(View.INVISIBLE);
        view.startAnimation(slideDownAnimation);
        viewV.setVisibility(View.GONE);
    }

    /**
     * Takes the total as text; for example "12.5" shows "12.50" and sets Sum to 12.5.
     * Locale.ENGLISH keeps the dot separator in every app language. The cart is reloaded from
     * storage so CartList matches what is saved, and a non-numeric string throws before Sum is
     * set.
     */
    public void getsumTotal(String sumnum) {

        totalsumtxt.setText(String.format(Locale.ENGLISH, "%.2f", Float.valueOf(sumnum)));

        loadData();

        Sum = Float.valueOf(sumnum);

    }

    /**
     * Scans for flagged branches, and the last flagged one wins. Its Arabic or English name, id
     * and area id fill the branch fields, and the name is shown on the picker button.
     */
    public void getBranches(List<Branch> brenchs) {


        for (int i = 0; i < brenchs.size(); i++) {
            if (brenchs.get(i).isFlag()) {

                if (language.equals("ar")) {
                    Branch_Name = brenchs.get(i).getNameAr();
                } else {
                    Branch_Name = brenchs.get(i).getNameEn();
                }
                Branch_id = brenchs.get(i).getId().toString();
                BranchArea_id = brenchs.get(i).getArea().getAreaId().toString();

                buttonBranches.setText(Branch_Name);
            }
        }

    }


    /**
     * Clears the address list and refetches it only for a stored login with a valid token.
     * Otherwise the list stays empty and the address progress bar is left as it is.
     */
    public void AddAddress() {

        listDataAddresses.clear();

        if (SharedPrefHelper.getSharedOBJECT(context, "myres_data") != null) {

            com.talrovia.myres.Models.LoginModel.Data userData = (com.talrovia.myres.Models.LoginModel.Data) SharedPrefHelper.getSharedOBJECT(context, "myres_data");

            if (ValidateData.isValid(userData.getToken())) {

                RetrofitClient.getInstance().getApi().GetAddressAPI(userData.getToken()).enqueue(new Callback<GetAddressModel>() {
                    @Override
                    public void onResponse(Call<GetAddressModel> call, Response<GetAddressModel> response) {

                        if(response.body() != null)
                        {
                            if(response.body().getData() != null) {

                                // A non-empty reply fills listDataAddresses, the list that
                                // getNewMenu later unflags, and swaps the progress bar for the
                                // address list.
                                if (!response.body().getData().getAddress().isEmpty()) {

                                    listDataAddresses.addAll(response.body().getData().getAddress());
                                    addressAdapter = new AddressAdapter(context, listDataAddresses);
                                    AddressRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                                    AddressRecyclerView.setAdapter(addressAdapter);

                                    scrollViewAddress.setVisibility(View.VISIBLE);
                                    progressBarAddress.setVisibility(View.GONE);

                                } else {
                                    // An empty reply binds an empty adapter so any earlier rows
                                    // disappear.
                                    listDataAddresses.clear();
                                    addressAdapter = new AddressAdapter(context, listDataAddresses);
                                    addressAdapter.notifyDataSetChanged();
                                    AddressRecyclerView.setAdapter(addressAdapter);

                                    scrollViewAddress.setVisibility(View.VISIBLE);
                                    progressBarAddress.setVisibility(View.GONE);

                                }

                            }
                        }else {
                            listDataAddresses.clear();
                            addressAdapter = new AddressAdapter(context, listDataAddresses);
                            addressAdapter.notifyDataSetChanged();

                            scrollViewAddress.setVisibility(View.VISIBLE);
                            progressBarAddress.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAddressModel> call, Throwable t) {
                        progressBarAddress.setVisibility(View.GONE);

                        Toast.makeText(CartActivity.this, "There is problem , Try Again later", Toast.LENGTH_SHORT).show();

                    }
                });

            }
        }

    }

    /**
     * Scans for flagged addresses, and the last flagged one wins. The label joins building and
     * street with a comma, for example "Tower 3,King St". The area supplies both Area_id and the
     * delivery fee.
     */
    public void getAddress(List<Address> addresses) {

        for (int i = 0; i < addresses.size(); i++) {
            if (addresses.get(i).isFlag()) {
                Address_Name = addresses.get(i).getBuilding() + "," + addresses.get(i).getStreet();
                Address_id = addresses.get(i).getId().toString();
                Area_id = addresses.get(i).getArea().getId().toString();
                Lat = addresses.get(i).getLat();
                Lng = addresses.get(i).getLng();
                Address_delivery_fee = addresses.get(i).getArea().getDeliveryFees();

                buttonAddress.setText(Address_Name);

            }
        }


    }

    /**
     * Hides both sheets and the backdrop immediately, without the slide-down animation.
     */
    public void closeBranches() {

        viewV.setVisibility(View.GONE);
        cardViewAddres.setVisibility(View.GONE);
        cardViewBranches.setVisibility(View.GONE);
    }

    /**
     * Clears every address field to "" rather than null, which buttonDelivery treats as no address
     * chosen.
     */
    public void disableAddress() {

        Address_Name = "";
        Address_delivery_fee = "";
        Address_id = "";
        Area_id = "";
        Lat = "";
        Lng = "";
        buttonAddress.setText("");

    }

    /**
     * Clears the branch fields to "", so buttonDelivery no longer opens the pickup dialog.
     */
    public void disableBranch() {

        Branch_Name = "";
        Branch_id = "";
        BranchArea_id = "";

        buttonBranches.setText("");
    }

    /**
     * Recomputes the total from price times count, not from each stored total. For example, 3.00 ×
     * 3 plus 4.50 × 2 gives 18.00, shown as "18.00". For a null or empty cart, Sum becomes 0 but
     * the displayed text is left unchanged.
     */
    public void updateSum() {

        Sum = 0f;
        if (CartList != null && !CartList.isEmpty()) {
            for (int i = 0; i < CartList.size(); i++) {
                Log.e("NUMMM",String.valueOf(CartList.get(i).getTotal()));
                Sum += (float) CartList.get(i).getPrice() * ((float) CartList.get(i).getNumItem());
            }
            totalsumtxt.setText(String.format(Locale.ENGLISH, "%.2f", Sum));
        }

    }

    /**
     * An empty cart shows the no-data layout, hides the choice frame and both tabs, and binds an
     * empty adapter. A non-empty cart only rebinds the adapter and leaves the no-data layout's
     * visibility as it was. A null cart only shows the no-data layout.
     */
    public void nodata() {
        if (CartList != null) {
            if (CartList.isEmpty()) {
                linearLayout_nodata.setVisibility(View.VISIBLE);
                chooseframe.setVisibility(View.GONE);
                choose_branch.setVisibility(View.GONE);
                choose_address.setVisibility(View.GONE);
                cartAdapter = new CartAdapter(context, CartList);
                CartRecyclerView.setLayoutManager(new LinearLayoutManager(CartActivity.this));
                CartRecyclerView.setAdapter(cartAdapter);
            }else {
                cartAdapter = new CartAdapter(context, CartList);
                CartRecyclerView.setLayoutManager(new LinearLayoutManager(CartActivity.this));
                CartRecyclerView.setAdapter(cartAdapter);
            }
        }else {
            linearLayout_nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_CANCELED, the same result the back icon sets.
        super.onBackPressed();
        Intent takeOrderIntent = new Intent();
        setResult(RESULT_CANCELED, takeOrderIntent);
        finish();
    }

    //Open Drive thru Dialog
    private void DrivethruDialog(Context context) {
        // Passes the same selection fields as the checkout intent, with the total as a float. The
        // dialog is non-cancelable, so it closes only through its own controls.
        DialogFragment dr = new MyCustomDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("address", Address_Name);
        bundle.putString("address_id", Address_id);
        bundle.putString("address_delivery_fee", Address_delivery_fee);
        bundle.putString("area_id", Area_id);
        bundle.putString("address_LAT", Lat);
        bundle.putString("address_LNG", Lng);
        bundle.putString("branch", Branch_Name);
        bundle.putString("branch_id", Branch_id);
        bundle.putString("branch_area_id", BranchArea_id);
        bundle.putFloat("total", Sum);
        bundle.putString("check", "sd");
        dr.setArguments(bundle);
        dr.setCancelable(false);

        dr.show(getSupportFragmentManager(), "Drivethru Dialog");

    }

    /**
     * Opens the login screen with "check" set to "finish", and this activity stays underneath it.
     */
    private void callLoginActivity(View v) {

        Intent i = new Intent(v.getContext(), LoginActivity.class);
        i.putExtra("check", "finish");
        v.getContext().startActivity(i);
    }
}
