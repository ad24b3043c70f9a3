/*
 * Shows one offer's details and turns the user's picks into a cart entry saved in shared
 * preferences. onCreate reads the offer id and price list from the intent, initialValues binds the
 * views and creates the collections, and GetRequestRetrofitOfOffers starts the request and
 * attaches every click listener. The response fills two expandable lists: one of choice groups
 * keyed "1", "2", … and one of extras keyed by category name. It also sets the name, description
 * and base price. Selections live as flags on the Choice and Datum objects, and each click
 * recomputes prices, names and id lists from those flags. The cart button reads the stored cart
 * JSON, appends a CartModel, writes it back and closes the screen.
 */
package com.talrovia.myres.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Adapters.ExpandableListAdapterExtraFixedOffer;
import com.talrovia.myres.Adapters.ExpandableListOfferAdapter;
import com.talrovia.myres.Models.AreaModel.Area;
import com.talrovia.myres.Models.CartModel;
import com.talrovia.myres.Models.OfferChoicesModel.Choice;
import com.talrovia.myres.Models.OfferChoicesModel.Datum;
import com.talrovia.myres.Models.OfferChoicesModel.Info;
import com.talrovia.myres.Models.OfferChoicesModel.ItemExtra;
import com.talrovia.myres.Models.OfferChoicesModel.OfferChoicesResponse;
import com.talrovia.myres.Models.OfferChoicesModel.Related;
import com.talrovia.myres.Models.RestaurantModel.Restaurant;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.languagehelper.LanguageHelper;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds all selection and price state in fields shared between the response callback and the click
 * listeners, so they must stay in step with the list contents.
 */
public class OfferChoicesActivity extends AppCompatActivity {
    /**
     * Offer id from the "details" intent extra, or 0 when absent; it is sent to the API as a
     * string.
     */
    int ID;
    ImageView ImgItem, ImgLike, ImgShare, imgPlus, imgMinus, close;
    ExpandableListView expandableOfferListView, expListViewOfExtrasFixed;
    ExpandableListOfferAdapter expandableListOfferAdapter;
    ExpandableListAdapterExtraFixedOffer listAdapterExtraFixed;
    TextView Specialtxt, PriceTextView, FullName, FullPrice, FullDesc, PriceLE, AddToCarttxt, num;
    ProgressBar progressBar;
    ScrollView scrollView;
    LinearLayout linearLayout;
    float f;
    /**
     * Value of the "price" intent extra, or 0 when absent; it is sent as the second API parameter.
     */
    int price_list;
    /**
     * Maps each choice group header ("1", "2", …) to that group's Choice list; the flags on those
     * objects record which choice is picked.
     */
    HashMap<String, List<Choice>> listDataOfferChild;
    /**
     * Maps each extras category name, Arabic or English by language, to its Datum items. Because
     * the key is the name, a later category with the same name replaces an earlier one.
     */
    HashMap<String, List<Datum>> listDataExtraFixed;
    List<Info> listOfInfo;
    List<Related> listOfRelated;
    List<Choice> listOfChoices;
    List<Datum> listOfItemExtraDatum;
    List<Datum> listOfItemExtraNameDatum;
    List<ItemExtra> listOfItemExtra;
    List<String> listOfItemExtraHeaderString;
    List<String> listOfHeaderName;
    List<Integer> IdOFOptions;
    /**
     * Rebuilt from the flags on every extras or choice click, then passed into the CartModel.
     */
    List<Integer> IdOFExtras;
    List<Integer> IdOFChoices;
    Context mCtx;
    Restaurant restaurant;
    ArrayList<CartModel> CartList;
    /**
     * ExtrasOptionalPrice sums the selected choices and ExtraFixedPrice sums the toggled extras.
     * Both are boxed and unboxed in every price calculation, so the constructor sets them to 0
     * before any use.
     */
    Float ExtrasOptionalPrice, ExtraFixedPrice;
    /**
     * GroupPositionsSum holds the number of choice groups at the last choice click. InfoID is the
     * id of the first info entry in the response.
     */
    int GroupPositionsSum = 0, InfoID;
    /**
     * Price holds the base price as text. Every price calculation parses it with Float.valueOf, so
     * it must always hold a number; it stays "0.0" until a priced response arrives.
     */
    String NameMeal, NameMealAr, DescMeal, DescMealAr, TotalPriceMeal, ImgURL, Price = "0.0", language;
    int Section_id, OfferStatus;

    String OptionName = "", ExtrasName = "";
    /**
     * Set once every choice group has a selection; it gates adding to the cart when the offer has
     * choice groups.
     */
    private boolean FlagOptions = false;
    boolean Liked = false;
    Area area;
    /**
     * Item count, starting at 1; the minus button never takes it below 1.
     */
    int quantity = 1;

    public OfferChoicesActivity() {
        // Without these zeros, the first price sum would unbox a null Float and throw.
        ExtraFixedPrice = ExtrasOptionalPrice = 0.0f;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageHelper languageHelper = new LanguageHelper();
        languageHelper.initLanguage(OfferChoicesActivity.this, false);
        setContentView(R.layout.activity_offer_choices);
        Intent Ids = getIntent();
        // Both extras fall back to 0 when the caller did not supply them.
        ID = Ids.getIntExtra("details", 0);
        price_list = Ids.getIntExtra("price", 0);
        // Must run before GetRequestRetrofitOfOffers, which attaches listeners to views that
        // initialValues looks up; reversing the order would call methods on null views.
        initialValues();
        GetRequestRetrofitOfOffers(false, "");
        // The response handler and the click handlers compare this with "ar" to pick Arabic or
        // English text.
        language = SharedPrefHelper.getSharedString(this, "myres_language");
        // For a stored restaurant whose branch status is "closed", the price is hidden and the
        // button shows the closed text. The cart click handler checks the same status and does
        // nothing in that case.
        if (SharedPrefHelper.getSharedOBJECT(mCtx, "rest_object") != null) {
            restaurant = (Restaurant) SharedPrefHelper.getSharedOBJECTRest(mCtx, "rest_object");
            if (restaurant.getBranchStatus().equals("closed")) {
                PriceTextView.setVisibility(View.GONE);
                PriceLE.setVisibility(View.GONE);
                AddToCarttxt.setGravity(Gravity.CENTER);
                AddToCarttxt.setText(getString(R.string.closed));
            }
        }
    }

    /**
     * Enqueues the offer request, then attaches listeners to both lists, the quantity buttons, the
     * cart button and the close button. The listeners are attached right away, before any response
     * arrives.
     */
    public void GetRequestRetrofitOfOffers(boolean FlagBookMarked, String MealID) {
        RetrofitClient.getInstance().getApi().OfferAPINoFavourite(String.valueOf(ID), String.valueOf(price_list)).enqueue(new Callback<OfferChoicesResponse>() {
            @Override
            public void onResponse(Call<OfferChoicesResponse> call, Response<OfferChoicesResponse> response) {
                // Everything is filled in only when the response has related groups. With none,
                // Price stays "0.0", InfoID stays 0 and listOfHeaderName stays empty, so the cart
                // button adds the item without asking for choices.
                if (response.body() != null) {
                    if (!response.body().getRelated().isEmpty()) {
                        OfferStatus = response.body().getOffer();
                        listOfRelated.addAll(response.body().getRelated());
                        Log.e("SizeRelated", String.valueOf(listOfRelated.size()));
                        // Headers are 1-based positions as text, so three related groups give "1",
                        // "2" and "3".
                        for (int count = 0; count < listOfRelated.size(); count++) {
                            listOfHeaderName.add(String.valueOf(count + 1));
                        }
                        for (int count = 0; count < listOfRelated.size(); count++) {
                            // A new list for each group keeps each header's choices separate.
                            // Repeating the put in the inner loop leaves the same mapping as one
                            // put, and a group with no choices gets no map entry.
                            listOfChoices = new ArrayList<>();
                            listOfChoices.addAll(listOfRelated.get(count).getChoices());
                            for (int count2 = 0; count2 < listOfChoices.size(); count2++) {
                                listDataOfferChild.put(listOfHeaderName.get(count), listOfChoices);
                            }

                        }
                        expandableListOfferAdapter = new ExpandableListOfferAdapter(OfferChoicesActivity.this, listOfHeaderName, listDataOfferChild, language);
                        expandableOfferListView.setAdapter(expandableListOfferAdapter);
                        // The height is computed while group i is still collapsed, so the toggle
                        // rule in setListViewHeight counts its children. The list is then already
                        // tall enough when expandGroup opens it.
                        for (int i = 0; i < listOfHeaderName.size(); i++) {
                            setListViewHeight(expandableOfferListView, i, "");
                            expandableOfferListView.expandGroup(i);
                        }
                        // getItemExtras must not return null here, because isEmpty is called on it
                        // directly.
                        if (!response.body().getItemExtras().isEmpty()) {
                            listOfItemExtra.addAll(response.body().getItemExtras());
                        }
                        // Each category adds one header in the display language.
                        // listOfItemExtraDatum collects the items of all categories in one flat
                        // list.
                        for (int count = 0; count < listOfItemExtra.size(); count++) {
                            if (language.equals("ar")) {
                                listOfItemExtraHeaderString.add(listOfItemExtra.get(count).getCategoryAr());
                            } else {
                                listOfItemExtraHeaderString.add(listOfItemExtra.get(count).getCategoryEn());
                            }
                            listOfItemExtraDatum.addAll(listOfItemExtra.get(count).getData());
                        }
                        // Each category gets its own new list, so after the loops every header
                        // maps to all of its items.
                        for (int count = 0; count < listOfItemExtra.size(); count++) {
                            listOfItemExtraNameDatum = new ArrayList<>();
                            for (int count2 = 0; count2 < listOfItemExtra.get(count).getData().size(); count2++) {
                                listOfItemExtraNameDatum.add(listOfItemExtra.get(count).getData().get(count2));
                                for (int count3 = 0; count3 <= listOfItemExtraNameDatum.size(); count3++) {
                                    listDataExtraFixed.put(listOfItemExtraHeaderString.get(count), listOfItemExtraNameDatum);
                                }
                            }
                        }


                        // The extras adapter is created only when there is at least one header and
                        // one mapped category; measuring group 0 while it is collapsed counts its
                        // children.
                        if (!listOfItemExtraHeaderString.isEmpty() && !listDataExtraFixed.isEmpty()) {
                            listAdapterExtraFixed = new ExpandableListAdapterExtraFixedOffer(OfferChoicesActivity.this, listOfItemExtraHeaderString, listDataExtraFixed, language);
                            expListViewOfExtrasFixed.setAdapter(listAdapterExtraFixed);
                            setListViewHeight(expListViewOfExtrasFixed, 0, "Fixed");
                        }
                        // Expands each extras group after sizing the list for it, as is done for
                        // the choice groups.
                        for (int count = 0; count < listOfItemExtraHeaderString.size(); count++) {
                            setListViewHeight(expListViewOfExtrasFixed, count, "Fixed");
                            expListViewOfExtrasFixed.expandGroup(count);
                        }
                        // Picasso shows the logo while loading and on error, and fit() scales the
                        // image to the view's size.
                        Picasso.get().load("https://restaurant.example/app/" + response.body().getImage()).placeholder(R.drawable.logo).error(R.drawable.logo).fit().into(ImgItem);
                        // Both branches store the English and Arabic names and descriptions for
                        // the cart entry; only the shown text and the currency suffix differ.
                        if (language.equals("ar")) {
                            ImgURL = response.body().getImage();
                            NameMeal = response.body().getNameEn();
                            NameMealAr = response.body().getNameAr();
                            DescMeal = response.body().getDescriptionEn();
                            DescMealAr = response.body().getDescriptionAr();
                            FullName.setText(response.body().getNameAr());
                            FullDesc.setText(response.body().getDescriptionAr());
                            if (response.body().getInfo().get(0).getPrice() != null) {
                                FullPrice.setText(String.format(Locale.ENGLISH, "%.2f", response.body().getInfo().get(0).getPrice().getPrice().floatValue()) + " جم");
                                // The price is formatted with Locale.ENGLISH so that Float.valueOf
                                // can parse Price again later, for example 45.5 becomes "45.50" on
                                // screen. Price stays "0.0" when info[0] has no price. getInfo() must
                                // hold at least one entry, or get(0) throws.
                                Price = String.valueOf(response.body().getInfo().get(0).getPrice().getPrice());
                                PriceTextView.setText(String.format(Locale.ENGLISH, "%.2f", Float.valueOf(Price)));
                            }

                        } else {
                            // English display uses the English name and description and the " LE."
                            // suffix, for example 45.5 shown as "45.50 LE.".
                            ImgURL = response.body().getImage();
                            NameMeal = response.body().getNameEn();
                            NameMealAr = response.body().getNameAr();
                            DescMeal = response.body().getDescriptionEn();
                            DescMealAr = response.body().getDescriptionAr();
                            FullName.setText(response.body().getNameEn());
                            FullDesc.setText(response.body().getDescriptionEn());
                            if (response.body().getInfo().get(0).getPrice() != null) {
                                FullPrice.setText(String.format(Locale.ENGLISH, "%.2f", response.body().getInfo().get(0).getPrice().getPrice().floatValue()) + " LE.");
                                Price = String.valueOf(response.body().getInfo().get(0).getPrice().getPrice());
                                PriceTextView.setText(String.format(Locale.ENGLISH, "%.2f", Float.valueOf(Price)));
                            }

                        }
                        // Taken from the first info entry whether or not it has a price.
                        InfoID = response.body().getInfo().get(0).getId();
                        Section_id = response.body().getSectionId();
                    }
                    // The content is shown whenever a body arrived. A null body is reported as a
                    // failure.
                    progressBar.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    // With no body, the spinner is hidden but the content stays hidden, and a
                    // toast reports the error.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(mCtx, getString(R.string.wrong_ther), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OfferChoicesResponse> call, Throwable t) {
                // On a network or parsing failure, the content likewise stays hidden behind the
                // error toast.
                Log.e("FAIL", String.valueOf(t.getMessage()));
                progressBar.setVisibility(View.GONE);
                Toast.makeText(mCtx, getString(R.string.wrong_ther), Toast.LENGTH_SHORT).show();
            }
        });

        // Resizes before the list toggles the group. Returning false lets ExpandableListView carry
        // out its own expand or collapse.
        expandableOfferListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                setListViewHeight(parent, groupPosition, "");
                return false;
            }
        });
        expandableOfferListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Taken from the adapter at click time so that it can be compared with the number
                // of selected choices further down.
                GroupPositionsSum = expandableListOfferAdapter.getGroupCount();
                // Totals, ids and names are reset and rebuilt from the flags on each click, so
                // repeated clicks do not add up twice.
                ExtrasOptionalPrice = 0.0f;
                int SelectedChoicChildCount = 0;
                IdOFChoices.clear();
                OptionName = "";
                // only one choice per group can be selected
                for (int count = 0; count < expandableListOfferAdapter.getChildrenCount(groupPosition); count++) {
                    if (count == childPosition) {
                        // Clicking a choice always sets it and clears the rest of its group, so a
                        // selection can be moved but never removed.
                        listDataOfferChild.get(listOfHeaderName.get(groupPosition)).get(childPosition).setFlag(true);
                    } else {
                        listDataOfferChild.get(listOfHeaderName.get(groupPosition)).get(count).setFlag(false);
                    }
                }
                expandableListOfferAdapter.notifyDataSetChanged();
                // Builds OptionName with a leading comma for each pick. For example, picks named
                // "Rice" and "Cola" give ",Rice,Cola".
                for (int count = 0; count < expandableListOfferAdapter.getGroupCount(); count++) {
                    for (int count2 = 0; count2 < expandableListOfferAdapter.getChildrenCount(count); count2++) {
                        if (listDataOfferChild.get(listOfHeaderName.get(count)).get(count2).isFlag()) {
                            // getPriceEn must be numeric text, because Float.valueOf throws on
                            // anything else.
                            ExtrasOptionalPrice = ExtrasOptionalPrice + Float.valueOf(listDataOfferChild.get(listOfHeaderName.get(count)).get(count2).getPriceEn());
                            if (language.equals("ar")) {
                                OptionName = OptionName + "," + listDataOfferChild.get(listOfHeaderName.get(count)).get(count2).getItemName().getNameAr();
                            } else {
                                OptionName = OptionName + "," + listDataOfferChild.get(listOfHeaderName.get(count)).get(count2).getItemName().getNameEn();
                            }
                        }
                    }
                }
                // The shown price is quantity times (fixed extras + base price), for example
                // quantity 2, Price "40.0" and extras 5 give "90.00". Choice prices go only into
                // ExtrasOptionalPrice.
                PriceTextView.setText(String.format(Locale.ENGLISH, "%.2f", (quantity * (ExtraFixedPrice + (Float.valueOf(Price))))));
                TotalPriceMeal = String.valueOf((ExtraFixedPrice + (Float.valueOf(Price))));
                for (int count = 0; count < expandableListOfferAdapter.getGroupCount(); count++) {
                    for (int count2 = 0; count2 < expandableListOfferAdapter.getChildrenCount(count); count2++) {
                        if (listDataOfferChild.get(listOfHeaderName.get(count)).get(count2).isFlag()) {
                            // Collects the ids of the selected choices in group order for the cart
                            // entry.
                            IdOFChoices.add(listDataOfferChild.get(listOfHeaderName.get(count)).get(count2).getId());
                            Log.e("MYMY", String.valueOf(listDataOfferChild.get(listOfHeaderName.get(count)).get(count2).getId()));
                            SelectedChoicChildCount++;
                        }

                    }
                }
                // every group has a selected choice
                if (GroupPositionsSum == SelectedChoicChildCount) {
                    // Stays true for the rest of the screen, since a group's selection can only be
                    // moved, never cleared.
                    FlagOptions = true;
                }
                // The group is still expanded here, so the height excludes its children, matching
                // the collapse that follows. Returning false leaves the click unconsumed.
                setListViewHeight(parent, groupPosition, "");
                parent.collapseGroup(groupPosition);
                return false;
            }
        });

        expListViewOfExtrasFixed.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                setListViewHeight(parent, groupPosition, "Fixed");
                return false;
            }
        });

        expListViewOfExtrasFixed.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long l) {
                ExtrasName = "";
                // Resets the sum to 0.0f.
                ExtraFixedPrice = Float.valueOf(String.valueOf(0.0));
                IdOFExtras.clear();
                // toggle the clicked extra
                for (int count = 0; count < listAdapterExtraFixed.getChildrenCount(groupPosition); count++) {
                    if (count == childPosition) {
                        // Unlike choices, each click flips the extra, so any number of extras per
                        // category can be on or off.
                        if (listDataExtraFixed.get(listOfItemExtraHeaderString.get(groupPosition)).get(childPosition).isFlag() == false) {
                            Log.e("lol", String.valueOf(childPosition));
                            listDataExtraFixed.get(listOfItemExtraHeaderString.get(groupPosition)).get(childPosition).setFlag(true);
                        } else {
                            listDataExtraFixed.get(listOfItemExtraHeaderString.get(groupPosition)).get(childPosition).setFlag(false);
                        }
                    }
                }
                listAdapterExtraFixed.notifyDataSetChanged();
                // Price, IDs and names are rebuilt from the flags of every extras group.
                for (int group = 0; group < listAdapterExtraFixed.getGroupCount(); group++) {
                    for (int count = 0; count < listAdapterExtraFixed.getChildrenCount(group); count++) {
                        if (listDataExtraFixed.get(listOfItemExtraHeaderString.get(group)).get(count).isFlag()) {
                            Log.e("position", String.valueOf(count));
                            // For example, extras priced "5" and "7.5" with Price "40.0" and
                            // quantity 2 give ExtraFixedPrice 12.5, so the display shows "105.00".
                            ExtraFixedPrice = ExtraFixedPrice + Float.valueOf(listDataExtraFixed.get(listOfItemExtraHeaderString.get(group)).get(count).getPriceEn());
                            IdOFExtras.add(listDataExtraFixed.get(listOfItemExtraHeaderString.get(group)).get(count).getId());
                            if (language.equals("ar")) {
                                // Names are appended with a leading comma, as OptionName is.
                                ExtrasName = ExtrasName + "," + listDataExtraFixed.get(listOfItemExtraHeaderString.get(group)).get(count).getNameAr();
                            } else {
                                ExtrasName = ExtrasName + "," + listDataExtraFixed.get(listOfItemExtraHeaderString.get(group)).get(count).getNameEn();
                            }
                        }
                    }
                }
                PriceTextView.setText(String.format(Locale.ENGLISH, "%.2f", (quantity * (ExtraFixedPrice + (Float.valueOf(Price))))));
                // This total includes the quantity multiplier.
                TotalPriceMeal = String.valueOf((quantity * (ExtraFixedPrice + (Float.valueOf(Price)))));
                Log.e("ExtraFixedPrice", String.valueOf(ExtraFixedPrice));
                Log.e("ExtrasOptionalPrice", String.valueOf(ExtrasOptionalPrice));
                return false;
            }
        });

        imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper limit. For example, quantity 3 with extras 0 and Price "45.5"
                // shows "136.50".
                quantity++;
                PriceTextView.setText(String.format(Locale.ENGLISH, "%.2f", Float.valueOf(quantity) * Float.valueOf(String.valueOf(ExtraFixedPrice + (Float.valueOf(Price))))));
                num.setText(String.valueOf(quantity));
            }
        });
        imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 1, the click is ignored and the display is left unchanged.
                if (quantity != 1) {
                    quantity--;
                    PriceTextView.setText(String.format(Locale.ENGLISH, "%.2f", Float.valueOf(String.valueOf((Float.valueOf(quantity) * Float.valueOf(String.valueOf(ExtraFixedPrice + (Float.valueOf(Price)))))))));
                    num.setText(String.valueOf(quantity));
                }
            }
        });

        // Nothing happens unless a restaurant object is stored and its branch is not "closed".
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (CartList.isEmpty()) {
                    Log.e("EE", "EMPTY");
                }
                if (SharedPrefHelper.getSharedOBJECT(mCtx, "rest_object") != null) {
                    restaurant = (Restaurant) SharedPrefHelper.getSharedOBJECTRest(mCtx, "rest_object");
                    if (!restaurant.getBranchStatus().equals("closed")) {
                        // With no choice groups, the item is added at once; otherwise FlagOptions
                        // must already be set.
                        if (listOfHeaderName.isEmpty()) {
                            SharedPreferences appSharedPrefs = mCtx.getSharedPreferences(mCtx.getPackageName(),
                                    MODE_PRIVATE);
                            Gson gson = new Gson();
                            // The cart is a Gson JSON list under "myres_cart" in the package-named
                            // private preferences. A missing key yields null JSON, fromJson then
                            // returns null, and a new list is used.
                            String json = appSharedPrefs.getString("myres_cart", null);
                            Type type = new TypeToken<ArrayList<CartModel>>() {
                            }.getType();
                            CartList = gson.fromJson(json, type);
                            if (CartList == null) {
                                CartList = new ArrayList<>();
                            }
                            // Guards the Float.valueOf calls below against an empty base price.
                            if (Price.equals("")) {
                                Price = "0.0";
                            }
                            Log.e("ddsssaa", String.valueOf(InfoID));
                            // The description argument joins the name and the picks. For example,
                            // "Burger", OptionName ",Rice" and ExtrasName ",Cheese" give
                            // "Burger,,Rice,Cheese". Unit price is extras plus base, line total is
                            // quantity times unit, and the quantity is parsed back from the num
                            // text.
                            CartList.add(new CartModel(ImgURL, NameMeal, NameMealAr, NameMeal + "," + OptionName + "" + ExtrasName, DescMealAr, ((ExtraFixedPrice + (Float.valueOf(Price)))), ExtraFixedPrice, ExtrasOptionalPrice, Float.valueOf(quantity) * Float.valueOf(String.valueOf(ExtraFixedPrice + (Float.valueOf(Price)))), Integer.valueOf(num.getText().toString()), Specialtxt.getText().toString(), IdOFOptions, IdOFExtras, IdOFChoices, InfoID, Section_id, OfferStatus));
                            // The whole list is written back under the same key before the screen
                            // closes.
                            SharedPrefHelper.saveData(view.getContext(), CartList, "myres_cart");
                            Toast.makeText(mCtx, getString(R.string.addtocart), Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (FlagOptions == true) {
                            SharedPreferences appSharedPrefs = mCtx.getSharedPreferences(mCtx.getPackageName(),
                                    MODE_PRIVATE);
                            Gson gson = new Gson();
                            String json = appSharedPrefs.getString("myres_cart", null);
                            Type type = new TypeToken<ArrayList<CartModel>>() {
                            }.getType();
                            CartList = gson.fromJson(json, type);
                            if (CartList == null) {
                                CartList = new ArrayList<>();
                            }
                            Log.e("ddsssaa", String.valueOf(InfoID));
                            // The numeric check only decides which log line is written.
                            if (isNumeric(PriceTextView.getText().toString())) {
                                Log.e("FFF2", String.valueOf(Double.valueOf(String.valueOf(PriceTextView.getText()))));
                            } else {
                                Log.e("FFF23", "asdsad");
                            }
                            // Builds the same entry as the no-choice case, now carrying the
                            // selected choice ids and names.
                            CartList.add(new CartModel(ImgURL, NameMeal, NameMealAr, NameMeal + "," + OptionName + "" + ExtrasName, DescMealAr, ((ExtraFixedPrice + (Float.valueOf(Price)))), ExtraFixedPrice, ExtrasOptionalPrice, Float.valueOf(quantity) * Float.valueOf(String.valueOf(ExtraFixedPrice + (Float.valueOf(Price)))), Integer.valueOf(num.getText().toString()), Specialtxt.getText().toString(), IdOFOptions, IdOFExtras, IdOFChoices, InfoID, Section_id, OfferStatus));
                            SharedPrefHelper.saveData(view.getContext(), CartList, "myres_cart");
                            Toast.makeText(mCtx, R.string.addtocart, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // Shown when choice groups exist but at least one has no selection
                            // yet.
                            Toast.makeText(mCtx, getString(R.string.chooseAll), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        // Closes the screen without saving anything.
        close.setOnClickListener(v -> finish());
    }

    /**
     * Uses findViewById, so it must run after setContentView. It also sets mCtx, which the
     * callbacks use for toasts and preferences.
     */
    public void initialValues() {
        listOfInfo = new ArrayList<>();
        listOfRelated = new ArrayList<>();
        listOfChoices = new ArrayList<>();
        listOfHeaderName = new ArrayList<>();
        listOfItemExtraNameDatum = new ArrayList<>();
        listOfItemExtraHeaderString = new ArrayList<>();
        IdOFOptions = new ArrayList<>();
        IdOFExtras = new ArrayList<>();
        IdOFChoices = new ArrayList<>();
        listOfItemExtra = new ArrayList<>();
        listOfItemExtraDatum = new ArrayList<>();
        imgPlus = findViewById(R.id.plus);
        imgMinus = findViewById(R.id.minus);
        num = findViewById(R.id.txtn);
        listDataOfferChild = new HashMap<>();
        listDataExtraFixed = new HashMap<>();
        expListViewOfExtrasFixed = findViewById(R.id.extrastable);
        mCtx = this;
        scrollView = findViewById(R.id.scrollView);
        progressBar = findViewById(R.id.progress_bar);
        linearLayout = findViewById(R.id.crt);
        ImgItem = findViewById(R.id.imgitem);
        expandableOfferListView = findViewById(R.id.extras);
        PriceTextView = findViewById(R.id.price);
        FullName = findViewById(R.id.fullname);
        FullPrice = findViewById(R.id.fullprice);
        FullDesc = findViewById(R.id.desc);
        ImgLike = findViewById(R.id.like);
        Specialtxt = findViewById(R.id.special);
        CartList = new ArrayList<>();
        PriceLE = findViewById(R.id.prices);
        AddToCarttxt = findViewById(R.id.addtocart);
        close = findViewById(R.id.close);
        ImgShare = findViewById(R.id.share);
        // Opens the system share chooser with a plain-text subject and message.
        ImgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Bistro");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "\nInstall Bistro App Now\n\n" +
                        "https://play.google.com/store/apps/details?id=" + "com.example.restaurantapp" + "\n\n");
                startActivity(Intent.createChooser(sendIntent, "choose one"));
            }
        });
    }

    // Sizes the expandable list to fit its visible groups and children, toggling the given group
    private void setListViewHeight(ExpandableListView listView, int group, String Fixed) {
        // Selects the adapter class to cast to. Any tag other than "Fixed" takes the choice-list
        // branch, and the two branches are otherwise the same.
        if (Fixed.equals("Fixed")) {
            int totalHeight = 0;
            // Before the first layout getWidth() is 0, so rows are measured against an exact width
            // of 0; heights are measured unconstrained.
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
            ExpandableListAdapterExtraFixedOffer listAdapter = (ExpandableListAdapterExtraFixedOffer) listView.getExpandableListAdapter();
            for (int i = 0; i < listAdapter.getGroupCount(); i++) {
                View groupItem = listAdapter.getGroupView(i, false, null, listView);
                groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                totalHeight += groupItem.getMeasuredHeight();

                // Counts a group's children when it is expanded and not the given group, or
                // collapsed and the given group, which is the state after the pending toggle.
                // Example: three 50 px headers, two 40 px children each, group 1 expanded, divider
                // 2. Called with group 1 this gives 150 + 4 = 154; called with group 0 it gives
                // 150 + 160 + 4 = 314.
                if (((listView.isGroupExpanded(i)) && (i != group))
                        || ((!listView.isGroupExpanded(i)) && (i == group))) {
                    for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                        View listItem = listAdapter.getChildView(i, j, false, null, listView);
                        listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                        totalHeight += listItem.getMeasuredHeight();
                    }
                }
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
            // With zero groups, the divider term is negative. Any result under 10 px falls back to
            // a fixed 200 px.
            if (params.height < 10) {
                params.height = 200;
            }
            listView.setLayoutParams(params);
            listView.requestLayout();

        } else {

            int totalHeight = 0;
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
            ExpandableListOfferAdapter listAdapter = (ExpandableListOfferAdapter) listView.getExpandableListAdapter();
            for (int i = 0; i < listAdapter.getGroupCount(); i++) {
                View groupItem = listAdapter.getGroupView(i, false, null, listView);
                groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                totalHeight += groupItem.getMeasuredHeight();

                if (((listView.isGroupExpanded(i)) && (i != group))
                        || ((!listView.isGroupExpanded(i)) && (i == group))) {
                    for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                        View listItem = listAdapter.getChildView(i, j, false, null, listView);
                        listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                        totalHeight += listItem.getMeasuredHeight();
                    }
                }
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
            if (params.height < 10) {
                params.height = 200;
            }

            listView.setLayoutParams(params);
            listView.requestLayout();
        }
    }

    /**
     * Accepts an optional sign, optional digits, an optional point and at least one digit. So
     * "45.50" and "-.5" pass, while "45.", "" and "1e3" do not; a null argument throws.
     */
    public static boolean isNumeric(String s) {
        return s.matches("[-+]?\\d*\\.?\\d+");
    }
}
