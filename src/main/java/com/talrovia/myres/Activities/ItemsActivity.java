/*
 * Shows one menu item and lets the user pick a size, optional extras, fixed extras and a quantity,
 * then appends the choice to a cart kept as JSON in shared preferences. onCreate wires every
 * listener and then sends one item request, with the user token only when a stored user has a
 * valid one. The response fills the sizes list, preselects the first size, builds the option
 * groups from that size's extras and the fixed-extra groups from the item's own extras. The click
 * listeners share the three price fields, the selection flags on the model objects and the name
 * and id buffers; each listener rebuilds its own part from those flags before redrawing the price.
 * A size click resets the option picks, an option click decides whether every option group has a
 * pick, and the cart button reads that decision; setListViewHeight gives each expandable list a
 * fixed height from its measured rows.
 */
package com.talrovia.myres.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Adapters.ExpandableListAdapter;
import com.talrovia.myres.Adapters.ExpandableListAdapterExtraFixed;
import com.talrovia.myres.Adapters.ExpandableListAdapterStrings;
import com.talrovia.myres.Models.AreaModel.Area;
import com.talrovia.myres.Models.CartModel;
import com.talrovia.myres.Models.FavouriteModel.LikeResponse;
import com.talrovia.myres.Models.ItemsModel.Datum;
import com.talrovia.myres.Models.ItemsModel.Datum_;
import com.talrovia.myres.Models.ItemsModel.Info;
import com.talrovia.myres.Models.ItemsModel.ItemExtra;
import com.talrovia.myres.Models.ItemsModel.ItemResponse;
import com.talrovia.myres.Models.LoginModel.Data;
import com.talrovia.myres.Models.RestaurantModel.Restaurant;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.appconfighelper.ValidateData;
import com.talrovia.myres.Utilities.languagehelper.LanguageHelper;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One menu item. The screen loads the item by id and price list, then lets the user pick a size,
 * one option in each optional-extras group, any number of fixed extras, and a quantity. The result
 * is appended to the cart stored in shared preferences. The unit price is always SizePrice +
 * ExtraFixedPrice + ExtrasOptionalPrice, and the shown total is that sum times the quantity.
 */
public class ItemsActivity extends AppCompatActivity {

    ScrollView scrollView;
    FrameLayout FrameShare, FrameClose;
    /**
     * IdOFOptions holds the ids of the picked optional extras and is rebuilt on every option
     * click; IdOFExtras holds the ids of the checked fixed extras and is rebuilt on every
     * fixed-extra click. Both lists go into the cart entry as they stand at the moment of the add.
     */
    List<Integer> IdOFOptions,IdOFExtras,IdOFChoices;
    ProgressBar progressBar;
    /**
     * ID is the item id from the "details" extra and is sent with the item request and with both
     * favourite requests. InfoID is the id of the selected size: it is set to the first size on
     * load and replaced on each size click.
     */
    int ID, InfoID, SectionID;
    /**
     * listOfSizesName receives the same Info objects as listOfInfo, in the same order, so a child
     * position in the sizes list indexes listOfInfo directly. The size click listener depends on
     * that match.
     */
    List<Info> listOfInfo, listOfSizesName;
    /**
     * Scratch list for one option group while the option map is built; a new list is made for each
     * group, so every map entry keeps a list of its own.
     */
    List<Datum_> listOfExtrsName;
    /**
     * Holds the item-level extra groups from the response, which feed only the fixed-extras list;
     * the optional groups come from the selected size's own extras instead.
     */
    List<ItemExtra> listOfItemExtra;
    List<Datum> listOfItemExtraDatum;
    List<Datum> listOfItemExtraNameDatum;
    /**
     * Fixed-extra group headers in the display language, in response order; each header is also
     * the key of its children in listDataExtraFixed, and the fixed adapter receives both.
     */
    List<String> listOfItemExtraHeaderString;
    /**
     * Every children lookup goes through a header string, so the key a list is stored under must
     * equal its header text exactly. listDataChild holds only the sizes list, under the one sizes
     * header.
     */
    HashMap<String,List<Info>> listDataChild;
    /**
     * Maps each optional group header to its Datum_ entries and is cleared and rebuilt whenever
     * the size changes. If two groups share a header, the later list replaces the earlier one and
     * both headers show the later list.
     */
    HashMap<String,List<Datum_>> listDataExtraChild;
    /**
     * Maps each fixed-extra group header to its entries; a repeated header likewise makes both
     * groups show the later list.
     */
    HashMap<String,List<Datum>> listDataExtraFixed;
    ImageView img ;
    ArrayList<CartModel> CartList;
    ExpandableListAdapterExtraFixed listAdapterExtraFixed;
    ExpandableListAdapterStrings listAdapterStrings;
    ExpandableListView expListViewOfSizes, expListViewOfExtras, expListViewOfExtrasFixed;
    ExpandableListAdapter listAdapter;
    TextView PriceLE, num, FullName, FullPrice, FullDesc, Specialtxt, PriceTextView, AddToCarttxt;
    ImageView ImgItem, ImgLike;
    LinearLayout linearLayout;
    Typeface font;
    /**
     * quantity starts at 1 and the minus button stops at 1, so it never drops below 1. price_list
     * comes from the "price" extra and is only forwarded as the second argument of the item
     * requests.
     */
    int quantity = 1, price_list;
    String NameMeal, NameMealAr, DescMeal, DescMealAr, language;
    String ImgURL;
    ImageView close;
    /**
     * Liked mirrors the favourite state: it is set from the token response and changed only when a
     * like or dislike request returns true.
     */
    boolean Liked = false;
    /**
     * Group count of the option adapter, copied on each option click and compared with the number
     * of picked options.
     */
    int GroupPositionsSum = 0;
    /**
     * True until the first size click; that click runs both size-handling blocks, and every later
     * click runs only the second block.
     */
    boolean Flag = true;
    /**
     * Offer value from the response, copied into each cart entry unchanged.
     */
    int OfferStatus;
    /**
     * The three parts every shown total is built from. Each listener resets and recomputes only
     * its own part, so a change in one kind of pick never disturbs the other two parts.
     */
    Float Total = 0F, SizePrice = 0F, ExtrasOptionalPrice = 0F, ExtraFixedPrice = 0F;
    /**
     * Becomes true once every option group has one pick and goes back to false on every size
     * click; the cart button consults it only when the selected size has option groups.
     */
    private boolean FlagOptions = false;
    Context mCtx;
    /**
     * Text form of the last computed price; on an option click it holds the unit price, and in
     * every other place the unit price times quantity.
     */
    String TotalPriceMeal;
    ImageView imgPlus, imgMinus;
    /**
     * listDataHeader has exactly one entry, the sizes header, so the sizes list always has a
     * single group. listDataHeaderExtra holds the option group headers of the selected size, in
     * category order.
     */
    List<String> listDataHeader,listDataHeaderExtra;
    Area area;
    Restaurant restaurant;
    /**
     * Names of the selected size in both languages, set on load and on each size click.
     */
    String SizeName = "", SizeNameAr = "";
    /**
     * OptionName and OptionNameAr build the option summary for the cart: the display language's
     * string gets bold group headers and line breaks, the other language's string gets only
     * comma-prefixed names.
     */
    String OptionName = "", OptionNameAr = "";
    /**
     * ExtrasName and ExtrasNameAr are the same kind of summary for the checked fixed extras; the
     * cart entry joins them after the option summary.
     */
    String ExtrasName = "", ExtrasNameAr = "";
    /**
     * Per-group buffers of display-language names for fixed extras and for options; each is
     * emptied after its group is written into the summary, so names never carry over into the next
     * group.
     */
    String EXTRAStore = "", EXTRAStoreAr = "";
    String OptionStore = "", OptionStoreAr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageHelper languageHelper = new LanguageHelper();
        languageHelper.initLanguage(this, true);
        setContentView(R.layout.activity_items);
        mCtx = this;
        Intent intent = getIntent();
        // A missing "details" or "price" extra reads as 0, and that 0 is what the item request
        // sends as the id or price list.
        ID = intent.getIntExtra("details", 0);
        price_list = intent.getIntExtra("price", 0);

        // The stored language code chooses the font and every language-dependent header, name,
        // description and currency word below; only "ar" selects the Arabic forms, and any other
        // value uses the English ones.
        language = SharedPrefHelper.getSharedString(this, "myres_language");
        if (language.equals("ar")) {
            font = Typeface.createFromAsset(this.getAssets(), "fonts/kufireg.ttf");
        } else {
            // Typeface.createFromAsset throws when the asset cannot be loaded, so the second font
            // stands in for the first; the Arabic font has no such fallback.
            try {
                font = Typeface.createFromAsset(this.getAssets(), "fonts/robotoregular.ttf");
            } catch (Exception e) {
                font = Typeface.createFromAsset(this.getAssets(), "fonts/din.otf");
            }
        }
        listOfInfo = new ArrayList<>();
        listOfItemExtra = new ArrayList<>();
        listOfItemExtraHeaderString = new ArrayList<>();
        listOfItemExtraDatum = new ArrayList<>();
        listOfItemExtraNameDatum = new ArrayList<>();
        listOfSizesName = new ArrayList<>();
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();
        listDataExtraChild = new HashMap<>();
        listDataExtraFixed = new HashMap<>();
        listDataHeaderExtra = new ArrayList<>();
        listOfExtrsName = new ArrayList<>();

        // This header text must equal the key the sizes list is stored under after the load,
        // because the sizes adapter finds its children by header.
        if (language.equals("ar")) {
            listDataHeader.add(0, "الأحجام");
        } else {
            listDataHeader.add(0,  "Sizes");
        }
        // CartList is replaced by the stored cart on each add, so this empty list only matters
        // before the first add.
        CartList = new ArrayList<>();
        IdOFOptions = new ArrayList<>();
        IdOFExtras = new ArrayList<>();
        IdOFChoices = new ArrayList<>();
        expListViewOfSizes = (ExpandableListView) findViewById(R.id.sizes);
        expListViewOfExtras = (ExpandableListView) findViewById(R.id.extras);
        expListViewOfExtrasFixed = (ExpandableListView) findViewById(R.id.extrastable);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        PriceTextView = (TextView) findViewById(R.id.price);
        PriceLE = (TextView) findViewById(R.id.prices);
        AddToCarttxt = (TextView) findViewById(R.id.addtocart);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        linearLayout = (LinearLayout) findViewById(R.id.crt);
        imgPlus = (ImageView) findViewById(R.id.plus);
        imgMinus = (ImageView) findViewById(R.id.minus);
        ImgItem = (ImageView) findViewById(R.id.imgitem);
        ImgLike = (ImageView) findViewById(R.id.like);
        FrameClose = (FrameLayout) findViewById(R.id.close_frame);
        FrameShare = (FrameLayout) findViewById(R.id.share);
        // Closing only finishes the activity; no choice made on this screen is stored.
        FrameClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        // Sharing sends a plain-text message naming the app to whichever app the user picks in the
        // system chooser.
        FrameShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                String sAux = "\nInstall " + getString(R.string.app_name) + " App Now\n";
                sAux = sAux + "https://play.google.com/store/apps/details?id=com.example.shop";
                sAux = sAux + "\n\n";
                sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(sendIntent, "choose one"));
            }
        });

        // The special-instructions text is read at add time and stored as the note of the cart
        // entry.
        Specialtxt = (TextView) findViewById(R.id.special);
        Specialtxt.setTypeface(font);
        num = (TextView) findViewById(R.id.txtn);
        FullName = (TextView) findViewById(R.id.fullname);
        FullPrice = (TextView) findViewById(R.id.fullprice);
        FullDesc = (TextView) findViewById(R.id.desc);
        close = (ImageView) findViewById(R.id.close);

        // A stored restaurant whose branch status is "closed" hides both price views and turns the
        // add button's text into the closed message; with no stored restaurant the screen keeps
        // its normal state.
        if (SharedPrefHelper.getSharedOBJECT(mCtx, "rest_object") != null) {
            restaurant = (Restaurant) SharedPrefHelper.getSharedOBJECTRest(mCtx, "rest_object");
            if (restaurant.getBranchStatus().equals("closed")) {
                PriceTextView.setVisibility(View.GONE);
                PriceLE.setVisibility(View.GONE);
                AddToCarttxt.setGravity(Gravity.CENTER);
                Log.e("dsdsds", "dsfafdasfd");
                AddToCarttxt.setText(getString(R.string.closed));
            }
        }

        // Returning false lets the list expand or collapse the group itself; the height is set
        // first, from what the list will look like after that toggle.
        expListViewOfSizes.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                setListViewHeight(parent, groupPosition, "string");
                return false;
            }
        });
        // The restaurant is read again at click time. With no stored restaurant the click does
        // nothing at all; a closed branch shows the closed state and adds nothing.
        linearLayout.setOnClickListener(v -> {
            if (CartList.isEmpty()) {
                Log.e("EE", "EMPTY");
            }
            if (SharedPrefHelper.getSharedOBJECT(mCtx, "rest_object") != null) {
                Log.e("Shared", "1");
                restaurant = (Restaurant) SharedPrefHelper.getSharedOBJECTRest(mCtx, "rest_object");
                Log.e("Shared", "2");
                if (restaurant.getBranchStatus().equals("closed")) {
                    PriceTextView.setVisibility(View.GONE);
                    PriceLE.setVisibility(View.GONE);
                    AddToCarttxt.setText(getString(R.string.closed));

                    AddToCarttxt.setGravity(Gravity.CENTER);
                    Log.e("Shared", "6");
                } else {
                    Log.e("Shared", "3");
                    // With no option groups for the selected size the item is added at once;
                    // otherwise the add waits until FlagOptions reports a pick in every group.
                    if (listDataHeaderExtra.isEmpty()) {
                        Log.e("Shared", "4");
                        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(mCtx.getPackageName(), MODE_PRIVATE);
                        Gson gson = new Gson();
                        // The cart is the JSON list stored under "myres_cart"; a missing key gives
                        // null from getString and from Gson, and that null is replaced by an empty
                        // list so the new entry becomes the first one.
                        String json = sharedPreferences.getString("myres_cart", null);
                        Type type = new TypeToken<ArrayList<CartModel>>() {
                        }.getType();
                        CartList = gson.fromJson(json, type);
                        if (CartList == null) {
                            CartList = new ArrayList<>();
                        }
                        // The unit price is the sum of the three parts, and the line total is that
                        // sum times quantity. Example: quantity 3 with size 40, fixed 5 and
                        // options 0 gives unit 45 and total 135. The quantity stored is parsed
                        // back from the num text, which the plus and minus buttons keep equal to
                        // quantity.
                        CartList.add(new CartModel(ImgURL, NameMeal, NameMealAr, OptionName+ExtrasName, OptionNameAr+ExtrasNameAr, SizePrice+ExtraFixedPrice+ExtrasOptionalPrice, ExtraFixedPrice, ExtrasOptionalPrice,
                                quantity*(SizePrice+ExtraFixedPrice+ExtrasOptionalPrice), Integer.valueOf(num.getText().toString()), Specialtxt.getText().toString(), IdOFOptions,IdOFExtras,IdOFChoices,InfoID,SectionID,OfferStatus ));

                        // The whole list, with the new entry last, is written back before the
                        // screen closes.
                        SharedPrefHelper.saveData(v.getContext(), CartList, "myres_cart");
                        Toast.makeText(mCtx, getString(R.string.addtocart), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {

                        // Same add as the branch above, reached only after an option click has
                        // seen one pick in every group.
                        if (FlagOptions) {
                            Log.e("Shared", "5");
                            Log.e("hitrtr", ": "+String.valueOf(InfoID));
                            SharedPreferences sharedPreferences = mCtx.getSharedPreferences(mCtx.getPackageName(), MODE_PRIVATE);
                            Gson gson = new Gson();
                            String json = sharedPreferences.getString("myres_cart", null);
                            Type type = new TypeToken<ArrayList<CartModel>>() {
                            }.getType();
                            CartList = gson.fromJson(json, type);
                            if (CartList == null) {
                                CartList = new ArrayList<>();
                            }
                            CartList.add(new CartModel(ImgURL, NameMeal, NameMealAr, OptionName+ExtrasName, OptionNameAr+ExtrasNameAr, SizePrice+ExtraFixedPrice+ExtrasOptionalPrice, ExtraFixedPrice, ExtrasOptionalPrice,
                                    quantity*(SizePrice+ExtraFixedPrice+ExtrasOptionalPrice), Integer.valueOf(num.getText().toString()), Specialtxt.getText().toString(), IdOFOptions,IdOFExtras,IdOFChoices,InfoID,SectionID,OfferStatus ));
                            SharedPrefHelper.saveData(v.getContext(), CartList, "myres_cart");
                            Toast.makeText(mCtx, getString(R.string.addtocart), Toast.LENGTH_SHORT).show();
                            finish();

                        } else {
                            // Without a pick in each option group the user is asked to choose and
                            // nothing is stored.
                            Toast.makeText(mCtx, getString(R.string.chooseAll), Toast.LENGTH_SHORT).show();

                        }
                    }
                }


            }
        });
        // Same pattern as the sizes list: the height is set for the coming toggle, then the
        // default toggle runs.
        expListViewOfExtras.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Log.e("groupex", String.valueOf(groupPosition));
                setListViewHeight(parent, groupPosition, "extra");

                return false;
            }
        });
        // The "Fixed" type reaches the same branch of setListViewHeight as "fixed", because that
        // branch takes every type other than "string" and "extra".
        expListViewOfExtrasFixed.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                setListViewHeight(parent, groupPosition, "Fixed");
                return false;
            }
        });
        expListViewOfSizes.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The first size click runs this block, sets Flag to false at its end, and then
                // falls into the next block on the same click, which clears and rebuilds the
                // option groups once more; every later size click runs only that next block.
                if (Flag) {
                    SizeName = "";
                    // The loop marks exactly one size as selected, the clicked one, and records
                    // its id as InfoID for the cart entry.
                    for (int i = 0; i < listAdapterStrings.getChildrenCount(groupPosition); i++) {
                        if (i == childPosition) {
                            listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).setFlag(true);
                            InfoID = listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).getId();
                            Log.e("me1", ": "+String.valueOf(InfoID));
                        } else {
                            listDataChild.get(listDataHeader.get(groupPosition)).get(i).setFlag(false);
                        }
                    }
                    listAdapterStrings.notifyDataSetChanged();
                    // A size with no price object keeps the previous SizePrice rather than
                    // dropping to 0.
                    if (listOfInfo.get(childPosition).getPrice() != null) {
                        SizePrice = listOfInfo.get(childPosition).getPrice().getPrice().floatValue();
                    }

                    // Option picks belong to a size, so their price is dropped here, and
                    // FlagOptions is reset until the new size's groups have been filled in again.
                    ExtrasOptionalPrice = 0F;
                    // TotalPriceMeal leaves out the option and fixed parts here; the shown price
                    // is redrawn with all three parts at the end of the block.
                    TotalPriceMeal = String.valueOf(quantity * SizePrice);
                    FlagOptions = false;

                    Picasso.get()
                            .load("https://shop.example/menu/" + listOfInfo.get(childPosition).getImage())
                            .placeholder(R.drawable.logo)
                            .error(R.drawable.logo)
                            .fit()
                            .into(ItemsActivity.this.ImgItem);
                    // FullPrice shows the selected size's own price with two decimals and the
                    // currency word of the language, not the total with extras and quantity.
                    if (listOfInfo.get(childPosition).getPrice() != null) {
                        if (language.equals("ar")) {
                            FullPrice.setText(String.format(Locale.ENGLISH,"%.2f",listOfInfo.get(childPosition).getPrice().getPrice().floatValue()) + " جم");
                        } else {
                            FullPrice.setText(String.format(Locale.ENGLISH,"%.2f",listOfInfo.get(childPosition).getPrice().getPrice().floatValue()) + " LE");
                        }
                    }

                    // The selected size's image becomes the image stored with the cart entry,
                    // after the same image has been loaded into the item view above.
                    ImgURL = listOfInfo.get(childPosition).getImage().toString();
                    SizeName = listOfInfo.get(childPosition).getSizeEn();
                    SizeNameAr = listOfInfo.get(childPosition).getSizeAr();

                    // Builds the option groups from the clicked size's own extras: each category
                    // becomes a header and its data list the children, with every pick cleared.
                    // The innermost loop repeats the same put on each pass, so every category ends
                    // mapped to its complete list.
                    for (int n = 0; n < listOfInfo.get(childPosition).getItemExtras().size(); n++) {
                        if (language.equals("ar")) {
                            listDataHeaderExtra.add(listOfInfo.get(childPosition).getItemExtras().get(n).getCategoryAr());
                        } else {
                            listDataHeaderExtra.add(listOfInfo.get(childPosition).getItemExtras().get(n).getCategoryEn());
                        }
                        listOfExtrsName = new ArrayList<>();
                        for (int p = 0; p < listOfInfo.get(childPosition).getItemExtras().get(n).getData().size(); p++) {
                            listOfExtrsName.add(p, listOfInfo.get(childPosition).getItemExtras().get(n).getData().get(p));
                            for (int r = 0; r < listOfExtrsName.size(); r++) {
                                listOfExtrsName.get(r).setFlag(false);
                                if (language.equals("ar")) {
                                    listDataExtraChild.put(listOfInfo.get(childPosition).getItemExtras().get(n).getCategoryAr(), listOfExtrsName);
                                } else {
                                    listDataExtraChild.put(listOfInfo.get(childPosition).getItemExtras().get(n).getCategoryEn(), listOfExtrsName);
                                }
                            }
                        }
                    }
                    // A size without option groups hides the options list, and the cart button
                    // then adds without consulting FlagOptions.
                    if (listDataHeaderExtra.isEmpty()) {
                        expListViewOfExtras.setVisibility(View.GONE);
                    } else {
                        expListViewOfExtras.setVisibility(View.VISIBLE);
                        listAdapter = new ExpandableListAdapter(ItemsActivity.this, listDataHeaderExtra, listDataExtraChild,language);
                        expListViewOfExtras.setAdapter(listAdapter);

                    }
                    // Each height is computed before that group's expandGroup, while the group is
                    // still collapsed, so the toggle rule counts its children; after the last
                    // group every group's children are included.
                    for (int i = 0; i < listDataHeaderExtra.size(); i++) {
                        setListViewHeight(expListViewOfExtras, i, "extra");
                        expListViewOfExtras.expandGroup(i);
                    }
                    // Example: quantity 2 with size 50, fixed 10 and options 5 shows 130.00.
                    PriceTextView.setText(String.format(Locale.ENGLISH,"%.2f", quantity * (SizePrice + ExtraFixedPrice + ExtrasOptionalPrice)));
                    Flag = false;
                }
                if (!Flag) {
                    SizeName = "";

                    // Clearing both structures first drops the previous size's groups and picks;
                    // without it the new size's headers would be appended after the old ones.
                    listDataHeaderExtra.clear();
                    listDataExtraChild.clear();
                    for (int i = 0; i < listAdapterStrings.getChildrenCount(groupPosition); i++) {
                        if (i == childPosition) {
                            listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).setFlag(true);
                            InfoID = listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).getId();
                            Log.e("me2", ": "+String.valueOf(InfoID));
                        } else {
                            listDataChild.get(listDataHeader.get(groupPosition)).get(i).setFlag(false);
                        }
                    }
                    listAdapterStrings.notifyDataSetChanged();
                    if (listOfInfo.get(childPosition).getPrice() != null) {
                        SizePrice = listOfInfo.get(childPosition).getPrice().getPrice().floatValue();

                    }

                    // Unlike the first block, this one also empties the picked option ids and
                    // names, so nothing from the previous size reaches the cart. Fixed extras are
                    // item-level and keep their checks and price across size changes.
                    ExtrasOptionalPrice = 0F;
                    IdOFOptions.clear();
                    OptionName = "";
                    OptionNameAr = "";

                    TotalPriceMeal = String.valueOf(quantity * SizePrice);
                    FlagOptions = false;

                    Picasso.get()
                            .load("https://shop.example/menu/" + listOfInfo.get(childPosition).getImage())
                            .placeholder(R.drawable.logo)
                            .error(R.drawable.logo)
                            .fit()
                            .into(ItemsActivity.this.ImgItem);
                    if (listOfInfo.get(childPosition).getPrice() != null) {
                        if (language.equals("ar")) {
                            FullPrice.setText(String.format(Locale.ENGLISH,"%.2f",listOfInfo.get(childPosition).getPrice().getPrice().floatValue()) + " جم");
                        } else {
                            FullPrice.setText(String.format(Locale.ENGLISH,"%.2f",listOfInfo.get(childPosition).getPrice().getPrice().floatValue()) + " LE");
                        }
                    }

                    ImgURL = listOfInfo.get(childPosition).getImage().toString();
                    SizeName = listOfInfo.get(childPosition).getSizeEn();
                    SizeNameAr = listOfInfo.get(childPosition).getSizeAr();
                    // An adapter is created here even when the option list stays empty, so
                    // listAdapter is never null at the notify call that ends this listener.
                    listAdapter = new ExpandableListAdapter(ItemsActivity.this, listDataHeaderExtra, listDataExtraChild,language);

                    // Headers are inserted at index n into the freshly cleared list, which simply
                    // appends them in category order.
                    for (int n = 0; n < listOfInfo.get(childPosition).getItemExtras().size(); n++) {
                        if (language.equals("ar")) {
                            listDataHeaderExtra.add(n, listOfInfo.get(childPosition).getItemExtras().get(n).getCategoryAr());
                        } else {
                            listDataHeaderExtra.add(n, listOfInfo.get(childPosition).getItemExtras().get(n).getCategoryEn());
                        }
                        listOfExtrsName = new ArrayList<>();
                        for (int p = 0; p < listOfInfo.get(childPosition).getItemExtras().get(n).getData().size(); p++) {
                            listOfExtrsName.add(p, listOfInfo.get(childPosition).getItemExtras().get(n).getData().get(p));
                            for (int r = 0; r < listOfExtrsName.size(); r++) {
                                listOfExtrsName.get(r).setFlag(false);
                                if (language.equals("ar")) {
                                    listDataExtraChild.put(listOfInfo.get(childPosition).getItemExtras().get(n).getCategoryAr(), listOfExtrsName);
                                } else {
                                    listDataExtraChild.put(listOfInfo.get(childPosition).getItemExtras().get(n).getCategoryEn(), listOfExtrsName);
                                }
                            }
                        }
                    }
                    if (listDataHeaderExtra.isEmpty()) {
                        expListViewOfExtras.setVisibility(View.GONE);
                    } else {
                        expListViewOfExtras.setVisibility(View.VISIBLE);
                        // The adapter is rebuilt over the refilled lists so the option list shows
                        // only the new size's groups.
                        listAdapter = new ExpandableListAdapter(ItemsActivity.this, listDataHeaderExtra, listDataExtraChild, language);
                        expListViewOfExtras.setAdapter(listAdapter);
                    }
                    for (int i = 0; i < listDataHeaderExtra.size(); i++) {
                        setListViewHeight(expListViewOfExtras, i, "extra");
                        expListViewOfExtras.expandGroup(i);
                    }
                    // The new price drops the options and keeps the fixed extras: size 50, fixed
                    // 10 and quantity 2 show 120.00.
                    PriceTextView.setText(String.format(Locale.ENGLISH,"%.2f",quantity * (SizePrice + ExtraFixedPrice + ExtrasOptionalPrice)));
                }
                listAdapter.notifyDataSetChanged();
                return false;
            }
        });

        // Option groups behave as single-choice groups. A click empties the option price, ids and
        // names and rebuilds them from the flags of all groups, not just the clicked one.
        expListViewOfExtras.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                GroupPositionsSum = listAdapter.getGroupCount();
                ExtrasOptionalPrice = 0F;
                IdOFOptions.clear();
                OptionName = "";
                OptionNameAr = "";
                // Only the clicked group's flags change: the clicked child is set and its siblings
                // cleared, so each group holds at most one pick.
                for (int i = 0; i < listAdapter.getChildrenCount(groupPosition); i++) {
                    if (i == childPosition ) {
                        listDataExtraChild.get(listDataHeaderExtra.get(groupPosition)).get(childPosition).setFlag(true);
                    } else {
                        listDataExtraChild.get(listDataHeaderExtra.get(groupPosition)).get(i).setFlag(false);
                    }
                }
                listAdapter.notifyDataSetChanged();
                // Sums the picked options over all groups. In Arabic the price comes from
                // getPriceAr, otherwise from getPriceEn, and Float.valueOf throws on price text it
                // cannot parse. Display-language names go to the per-group buffer; the other
                // language's names go straight into its own summary.
                for (int group = 0; group < listAdapter.getGroupCount(); group++) {
                    for (int children = 0; children < listAdapter.getChildrenCount(group); children++) {
                        if (listDataExtraChild.get(listDataHeaderExtra.get(group)).get(children).isFlag()) {
                            if (language.equals("ar")) {
                                ExtrasOptionalPrice += Float.valueOf(listDataExtraChild.get(listDataHeaderExtra.get(group)).get(children).getPriceAr());
                                OptionStoreAr += "," + listDataExtraChild.get(listDataHeaderExtra.get(group)).get(children).getNameAr();
                                OptionName += "," + listDataExtraChild.get(listDataHeaderExtra.get(group)).get(children).getNameEn();
                            } else {
                                ExtrasOptionalPrice += Float.valueOf(listDataExtraChild.get(listDataHeaderExtra.get(group)).get(children).getPriceEn());
                                OptionStore += "," + listDataExtraChild.get(listDataHeaderExtra.get(group)).get(children).getNameEn();
                                OptionNameAr += "," + listDataExtraChild.get(listDataHeaderExtra.get(group)).get(children).getNameAr();

                            }
                        }
                    }
                    // After each group the display-language summary gets the adapter's group value
                    // in bold, the group's buffered names and a line break, even for a group
                    // without a pick. Example in English, with group values Sauce and Bread,
                    // Garlic at "3" and White at "2" picked: OptionName becomes "<b>Sauce:
                    // </b>,Garlic<br><b>Bread: </b>,White<br>" and ExtrasOptionalPrice 5.
                    if (language.equals("ar")) {
                        OptionNameAr += "<b>" + listAdapter.getGroup(group) + ": </b>" + OptionStoreAr+"<br>";
                    }else {
                        OptionName += "<b>" + listAdapter.getGroup(group) + ": </b>" + OptionStore+"<br>";
                    }
                    OptionStore = "";
                    OptionStoreAr = "";
                }
                PriceTextView.setText(String.format(Locale.ENGLISH,"%.2f",quantity * (SizePrice + ExtraFixedPrice + ExtrasOptionalPrice)));
                TotalPriceMeal = String.valueOf(SizePrice + ExtraFixedPrice + ExtrasOptionalPrice);

                // every group needs one selected option before the item can be added to the cart
                int GroupPositionsSumOfSelected = 0;
                // Counts the picks across all groups and collects their ids. Since each group
                // holds at most one pick, the count equals the group count only when every group
                // has one; with three groups and picks in two the count is 2, and FlagOptions
                // keeps its value.
                for (int group = 0; group < listAdapter.getGroupCount(); group++) {
                    for (int children = 0; children < listAdapter.getChildrenCount(group); children++) {
                        if (listDataExtraChild.get(listDataHeaderExtra.get(group)).get(children).isFlag()) {
                            IdOFOptions.add(listDataExtraChild.get(listDataHeaderExtra.get(group)).get(children).getId());
                            GroupPositionsSumOfSelected++;
                        }
                    }
                }
                if (GroupPositionsSum == GroupPositionsSumOfSelected) {
                    FlagOptions = true;
                }

                // The height is computed for the clicked group as it will be once collapseGroup
                // closes it; the pick itself stays stored in the flags.
                setListViewHeight(parent, groupPosition, "extra");
                parent.collapseGroup(groupPosition);
                listAdapter.notifyDataSetChanged();
                Log.e("group", String.valueOf(groupPosition));
                Log.e("child", String.valueOf(childPosition));
                return false;
            }
        });
        // Fixed extras behave as checkboxes: a click flips only the clicked child, then the price,
        // names and ids are rebuilt from the flags of every group.
        expListViewOfExtrasFixed.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                ExtrasName = "";
                ExtrasNameAr = "";
                // ExtraFixedPrice and IdOFExtras start from zero on every click, so an unchecked
                // extra drops out of both.
                ExtraFixedPrice = Float.valueOf(String.valueOf(0.0));
                IdOFExtras.clear();
                for (int i = 0; i < listAdapterExtraFixed.getChildrenCount(groupPosition); i++) {
                    if (i == childPosition) {
                        if (!listDataExtraFixed.get(listOfItemExtraHeaderString.get(groupPosition)).get(childPosition).isFlag()) {
                            listDataExtraFixed.get(listOfItemExtraHeaderString.get(groupPosition)).get(childPosition).setFlag(true);
                        } else {
                            listDataExtraFixed.get(listOfItemExtraHeaderString.get(groupPosition)).get(childPosition).setFlag(false);
                        }
                    }
                }
                listAdapterExtraFixed.notifyDataSetChanged();
                for (int group = 0; group < listAdapterExtraFixed.getGroupCount(); group++) {
                    for (int children = 0; children < listAdapterExtraFixed.getChildrenCount(group); children++) {
                        if (listDataExtraFixed.get(listOfItemExtraHeaderString.get(group)).get(children).isFlag()) {
                            // As with the options, the other language's names go straight into its
                            // field, so both language strings reach the cart entry.
                            if (language.equals("ar")) {
                                EXTRAStoreAr += "," + listDataExtraFixed.get(listOfItemExtraHeaderString.get(group)).get(children).getNameAr();
                                ExtrasName += "," + listDataExtraFixed.get(listOfItemExtraHeaderString.get(group)).get(children).getNameEn();
                            } else {
                                EXTRAStore += "," + listDataExtraFixed.get(listOfItemExtraHeaderString.get(group)).get(children).getNameEn();
                                ExtrasNameAr += "," + listDataExtraFixed.get(listOfItemExtraHeaderString.get(group)).get(children).getNameAr();
                            }
                            // The fixed price always comes from getPriceEn, whatever the language.
                            // Example: checked extras priced "4" and "6" give ExtraFixedPrice 10,
                            // and with size 40, no options and quantity 2 the price shows 100.00.
                            ExtraFixedPrice += Float.valueOf(listDataExtraFixed.get(listOfItemExtraHeaderString.get(group)).get(children).getPriceEn());
                            IdOFExtras.add(listDataExtraFixed.get(listOfItemExtraHeaderString.get(group)).get(children).getId());

                        }
                    }

                    // A group's header enters the display-language summary only when at least one
                    // of its extras is checked, unlike the option summary, which writes every
                    // group.
                    if (listAdapterExtraFixed.getChildrenCount(group) != 0) {
                        if (language.equals("ar")) {
                            if (!EXTRAStoreAr.equals("")) {
                                ExtrasNameAr += "<b>" + listAdapterExtraFixed.getGroup(group) + ": </b>" + EXTRAStoreAr+"<br>";
                            }
                        } else {
                            if (!EXTRAStore.equals("")) {
                                ExtrasName += "<b>" + listAdapterExtraFixed.getGroup(group) + ": </b>" + EXTRAStore+"<br>";

                            }

                        }
                        // The buffers are emptied after each group that has children, ready for
                        // the next group.
                        EXTRAStore = "";
                        EXTRAStoreAr = "";


                    }
                }
                // Here both the shown price and TotalPriceMeal include the quantity.
                PriceTextView.setText(String.format(Locale.ENGLISH,"%.2f",quantity * (SizePrice + ExtraFixedPrice + ExtrasOptionalPrice)));
                TotalPriceMeal = String.valueOf(quantity * (SizePrice + ExtraFixedPrice + ExtrasOptionalPrice));

                Log.e("SizePrice", String.valueOf(SizePrice));
                Log.e("ExtraFixedPrice", String.valueOf(ExtraFixedPrice));
                Log.e("ExtrasOptionalPrice", String.valueOf(ExtrasOptionalPrice));

                return false;
            }
        });
        // Favouriting needs a stored user with a valid token; without one a message is shown and
        // LoginActivity opens with "check" set to "finish".
        ImgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPrefHelper.getSharedOBJECT(mCtx, "myres_data") != null) {
                    Data userModel = (Data) SharedPrefHelper.getSharedOBJECT(mCtx, "myres_data");
                    if (ValidateData.isValid(userModel.getToken())) {
                        if (!Liked) {
                            // The heart changes before the request finishes. A false response or
                            // a network failure restores the previous icon and leaves Liked as it
                            // was.
                            ImgLike.setBackgroundResource(R.drawable.ic_favorite_orange_24dp);
                            // The like request sends the item id and the token; enqueue returns at
                            // once and Retrofit runs the callbacks later on the main thread.
                            Call<LikeResponse> call = RetrofitClient.getInstance().getApi()
                                    .LikeAPI(String.valueOf(ID), userModel.getToken());
                            call.enqueue(new retrofit2.Callback<LikeResponse>() {
                                @Override
                                public void onResponse(@NonNull Call<LikeResponse> call, @NonNull Response<LikeResponse> response) {
                                    // A missing body shows a toast with empty text and leaves the
                                    // full heart that was set before the request.
                                    if (response.body() != null) {
                                        if (response.body().getResponse()) {
                                            ImgLike.setBackgroundResource(R.drawable.ic_favorite_orange_24dp);
                                            Liked = true;
                                        } else {
                                            ImgLike.setBackgroundResource(R.drawable.ic_favorite_border_24dp);
                                        }
                                    } else {
                                        Toast.makeText(mCtx, "", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<LikeResponse> call, @NonNull Throwable t) {
                                    ImgLike.setBackgroundResource(R.drawable.ic_favorite_border_24dp);
                                    Toast.makeText(ItemsActivity.this, "There is problem , Try Again later", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            // The dislike branch mirrors the like branch: the empty heart shows
                            // first, only a true response sets Liked to false, and a false
                            // response or a failure restores the full heart.
                            ImgLike.setBackgroundResource(R.drawable.ic_favorite_border_24dp);
                            Call<LikeResponse> call = RetrofitClient.getInstance().getApi()
                                    .DislikeAPI(String.valueOf(ID), userModel.getToken());
                            call.enqueue(new retrofit2.Callback<LikeResponse>() {
                                @Override
                                public void onResponse(@NonNull Call<LikeResponse> call, @NonNull Response<LikeResponse> response) {

                                    if (response.body() != null) {
                                        if (response.body().getResponse()) {
                                            ImgLike.setBackgroundResource(R.drawable.ic_favorite_border_24dp);
                                            Liked = false;
                                        } else {
                                            ImgLike.setBackgroundResource(R.drawable.ic_favorite_orange_24dp);
                                        }
                                    } else {
                                        Toast.makeText(mCtx, "", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<LikeResponse> call, @NonNull Throwable t) {
                                    ImgLike.setBackgroundResource(R.drawable.ic_favorite_orange_24dp);
                                    Toast.makeText(ItemsActivity.this, "There is problem , Try Again later", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else {
                        Toast.makeText(mCtx, "You should login first to favourite your meals", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(v.getContext(), LoginActivity.class);
                        intent.putExtra("check", "finish");
                        v.getContext().startActivity(intent);
                    }
                } else {
                    Toast.makeText(mCtx, "You should login first to favourite your meals", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(v.getContext(), LoginActivity.class);
                    intent.putExtra("check", "finish");
                    v.getContext().startActivity(intent);
                }

            }
        });


        // The item is fetched with the token only for a stored user whose token is valid, and only
        // that response sets the heart from the server; the other two paths always show an empty
        // heart.
        if (SharedPrefHelper.getSharedOBJECT(mCtx, "myres_data") != null) {
            Data userModel = (Data) SharedPrefHelper.getSharedOBJECT(mCtx, "myres_data");
            if (ValidateData.isValid(userModel.getToken())) {

                // itemsAPI receives the item id, the price list and the token, all as strings.
                Call<ItemResponse> call = RetrofitClient.getInstance().getApi()
                        .itemsAPI(String.valueOf(ID), String.valueOf(price_list), userModel.getToken());
                call.enqueue(new retrofit2.Callback<ItemResponse>() {
                    @SuppressLint({"LongLogTag", "SetTextI18n", "Assert"})
                    @Override
                    public void onResponse(@NonNull Call<ItemResponse> call,
                                           @NonNull Response<ItemResponse> response) {

                        // This path builds the screen only for a body with a non-null, non-empty
                        // size list. A missing body or a null size list shows a toast; an empty
                        // size list only hides the progress bar.
                        if (response.body() != null) {
                            if (response.body().getInfo() != null) {

                                if (!response.body().getInfo().isEmpty()) {

                                    OfferStatus = response.body().getOffer();
                                    if (language.equals("ar")) {
                                        NameMealAr = response.body().getNameAr();
                                        NameMeal = response.body().getNameEn();
                                        FullName.setText(NameMealAr);
                                        // FullPrice shows the first size's price here and is set
                                        // again to the same value further down.
                                        if (response.body().getInfo().get(0).getPrice() != null) {
                                            FullPrice.setText(String.format(Locale.ENGLISH,"%.2f",response.body().getInfo().get(0).getPrice().getPrice().floatValue()) + " جم");

                                        }
                                    } else {
                                        NameMeal = response.body().getNameEn();
                                        NameMealAr = response.body().getNameAr();
                                        FullName.setText(NameMeal);
                                        if (response.body().getInfo().get(0).getPrice() != null) {
                                            FullPrice.setText(String.format(Locale.ENGLISH,"%.2f",response.body().getInfo().get(0).getPrice().getPrice().floatValue()) + " LE");
                                        }

                                    }
                                    // getFavorite sets both the heart and Liked, so the first tap
                                    // on the heart likes or dislikes according to the server's
                                    // state.
                                    if (response.body().getFavorite()) {
                                        ImgLike.setBackgroundResource(R.drawable.ic_favorite_orange_24dp);
                                        Liked = true;
                                    } else {
                                        ImgLike.setBackgroundResource(R.drawable.ic_favorite_border_24dp);
                                        Liked = false;
                                    }
                                    // The description is shown only when the English text is
                                    // non-empty; the Arabic text is then taken as it comes, and
                                    // with an empty English text both description fields stay
                                    // unset.
                                    if (!response.body().getDesriptionEn().isEmpty()) {
                                        if (language.equals("ar")) {

                                            DescMealAr = response.body().getDesriptionAr();
                                            DescMeal = response.body().getDesriptionEn();
                                            FullDesc.setText(DescMealAr);
                                        } else {
                                            DescMeal = response.body().getDesriptionEn();
                                            DescMealAr = response.body().getDesriptionAr();
                                            FullDesc.setText(DescMeal);
                                        }

                                    }
                                    listOfInfo.addAll(response.body().getInfo());
                                    // The item image is loaded here and the first size's image is
                                    // loaded into the same view further down; Picasso keeps only
                                    // the latest request for a target view, so the size image is
                                    // the one that remains.
                                    Picasso.get()
                                            .load("https://shop.example/menu/" + response.body().getImage())
                                            .placeholder(R.drawable.logo)
                                            .error(R.drawable.logo)
                                            .fit()
                                            .into(ItemsActivity.this.ImgItem);

                                    // The item-level extras are kept for the fixed-extras list,
                                    // built after the option groups.
                                    if (!response.body().getItemExtras().isEmpty()) {
                                        listOfItemExtra.addAll(response.body().getItemExtras());
                                    }
                                    // All sizes start unselected, then the first one is selected
                                    // and its id becomes InfoID, matching the preselection drawn
                                    // in the sizes list.
                                    for (int i = 0; i < listOfInfo.size(); i++) {
                                        listOfInfo.get(i).setFlag(false);
                                        listOfSizesName.add(listOfInfo.get(i));
                                    }
                                    listOfInfo.get(0).setFlag(true);
                                    InfoID = listOfInfo.get(0).getId();
                                    Log.e("me3", ": "+String.valueOf(InfoID));


                                    // Every pass puts the same list under the same key, so the map
                                    // ends with one entry whose key equals the single header at
                                    // index 0.
                                    for (int i = 0; i < listOfSizesName.size(); i++) {
                                        if (language.equals("ar")) {
                                            listDataChild.put("الأحجام", listOfSizesName);
                                        } else {
                                            listDataChild.put( "Sizes", listOfSizesName);
                                        }
                                    }

                                    // With exactly one size there is nothing to choose and the
                                    // sizes list is hidden; the first size is still selected and
                                    // priced.
                                    if (listOfSizesName.size() == 1) {
                                        expListViewOfSizes.setVisibility(View.GONE);
                                    }
                                    listAdapterStrings = new ExpandableListAdapterStrings(ItemsActivity.this,
                                            listDataHeader, listDataChild,language);
                                    expListViewOfSizes.setAdapter(listAdapterStrings);

                                    // The first child is marked selected again through the map,
                                    // which holds the same objects as listOfInfo, before the
                                    // adapter redraws.
                                    for (int i = 0; i < listAdapterStrings.getChildrenCount(0); i++) {
                                        if (i == 0) {
                                            listDataChild.get(listDataHeader.get(0)).get(0).setFlag(true);
                                        } else {
                                            listDataChild.get(listDataHeader.get(0)).get(i).setFlag(false);
                                        }
                                    }
                                    listAdapterStrings.notifyDataSetChanged();

                                    // At load no option or fixed extra has been picked yet, so
                                    // with quantity 1 and a first size priced 40 the price shows
                                    // 40.00.
                                    if (listOfInfo.get(0).getPrice() != null) {
                                        SizePrice = listOfInfo.get(0).getPrice().getPrice().floatValue();
                                    }
                                    PriceTextView.setText(String.format(Locale.ENGLISH,"%.2f",quantity * (SizePrice + ExtraFixedPrice + ExtrasOptionalPrice)));
                                    TotalPriceMeal = String.valueOf(quantity * (SizePrice + ExtraFixedPrice + ExtrasOptionalPrice));

                                    Picasso.get()
                                            .load("https://shop.example/menu/" + listOfInfo.get(0).getImage())
                                            .placeholder(R.drawable.logo)
                                            .error(R.drawable.logo)
                                            .fit()
                                            .into(ItemsActivity.this.ImgItem);
                                    // The first size's image name is stored for the cart entry;
                                    // toString throws if that size has no image.
                                    ImgURL = listOfInfo.get(0).getImage().toString();

                                    // Both language branches store the same size names; only the
                                    // currency word in FullPrice differs.
                                    if (language.equals("ar")) {
                                        SizeName = listOfInfo.get(0).getSizeEn();
                                        SizeNameAr = listOfInfo.get(0).getSizeAr();
                                        if (listOfInfo.get(0).getPrice() != null) {
                                            FullPrice.setText(String.format(Locale.ENGLISH,"%.2f",listOfInfo.get(0).getPrice().getPrice().floatValue()) + " جم");
                                        }

                                    } else {
                                        SizeName = listOfInfo.get(0).getSizeEn();
                                        SizeNameAr = listOfInfo.get(0).getSizeAr();
                                        if (listOfInfo.get(0).getPrice() != null) {
                                            FullPrice.setText(String.format(Locale.ENGLISH,"%.2f",listOfInfo.get(0).getPrice().getPrice().floatValue()) + " LE");
                                        }

                                    }
                                    // The option groups come from the first size's extras, built
                                    // the same way as on a size click, so they are ready before
                                    // any click.
                                    for (int n = 0; n < listOfInfo.get(0).getItemExtras().size(); n++) {
                                        if (language.equals("ar")) {
                                            listDataHeaderExtra.add(n, listOfInfo.get(0).getItemExtras().get(n).getCategoryAr());
                                        } else {
                                            listDataHeaderExtra.add(n, listOfInfo.get(0).getItemExtras().get(n).getCategoryEn());
                                        }
                                        listOfExtrsName = new ArrayList<>();
                                        for (int p = 0; p < listOfInfo.get(0).getItemExtras().get(n).getData().size(); p++) {
                                            listOfExtrsName.add(p, listOfInfo.get(0).getItemExtras().get(n).getData().get(p));
                                            for (int r = 0; r < listOfExtrsName.size(); r++) {
                                                listOfExtrsName.get(r).setFlag(false);
                                                if (language.equals("ar")) {
                                                    listDataExtraChild.put(listOfInfo.get(0).getItemExtras().get(n).getCategoryAr(), listOfExtrsName);
                                                } else {
                                                    listDataExtraChild.put(listOfInfo.get(0).getItemExtras().get(n).getCategoryEn(), listOfExtrsName);
                                                }
                                            }
                                        }
                                    }
                                    // No option groups hides the options list and lets the cart
                                    // button add at once.
                                    if (listDataHeaderExtra.isEmpty()) {
                                        expListViewOfExtras.setVisibility(View.GONE);
                                    } else {
                                        expListViewOfExtras.setVisibility(View.VISIBLE);
                                        listAdapter = new ExpandableListAdapter(ItemsActivity.this, listDataHeaderExtra, listDataExtraChild,language);
                                        expListViewOfExtras.setAdapter(listAdapter);

                                    }
                                    for (int i = 0; i < listDataHeaderExtra.size(); i++) {
                                        setListViewHeight(expListViewOfExtras, i, "extra");
                                        expListViewOfExtras.expandGroup(i);
                                    }
                                    // The sizes list is sized while group 0 is still collapsed, so
                                    // its children are counted, and then expanded.
                                    setListViewHeight(expListViewOfSizes, 0, "string");
                                    expListViewOfSizes.expandGroup(0);

                                    // The fixed-extra groups come from the item-level extras and
                                    // do not depend on the size. listOfItemExtraDatum also gathers
                                    // every entry of all groups into one flat list.
                                    for (int i = 0; i < listOfItemExtra.size(); i++) {
                                        if (language.equals("ar")) {
                                            listOfItemExtraHeaderString.add(listOfItemExtra.get(i).getCategoryAr());
                                        } else {
                                            listOfItemExtraHeaderString.add(listOfItemExtra.get(i).getCategoryEn());
                                        }
                                        listOfItemExtraDatum.addAll(listOfItemExtra.get(i).getData());
                                    }

                                    // Each group gets its own list; the repeated puts in the inner
                                    // loops all store that same list under the same header, so
                                    // each header ends mapped to its full entry list.
                                    for (int n = 0; n < listOfItemExtra.size(); n++) {
                                        listOfItemExtraNameDatum = new ArrayList<>();
                                        for (int j = 0; j < listOfItemExtra.get(n).getData().size(); j++) {
                                            listOfItemExtraNameDatum.add(listOfItemExtra.get(n).getData().get(j));
                                            for (int k = 0; k <= listOfItemExtraNameDatum.size(); k++) {
                                                listDataExtraFixed.put(listOfItemExtraHeaderString.get(n), listOfItemExtraNameDatum);
                                            }
                                        }
                                    }
                                    // The fixed list gets an adapter only when there is at least
                                    // one group; otherwise the list has no adapter and
                                    // listAdapterExtraFixed stays null.
                                    if (!(listOfItemExtraHeaderString.isEmpty()) && !(listDataExtraFixed.isEmpty())) {
                                        listAdapterExtraFixed = new ExpandableListAdapterExtraFixed(ItemsActivity.this, listOfItemExtraHeaderString, listDataExtraFixed,language);
                                        expListViewOfExtrasFixed.setAdapter(listAdapterExtraFixed);

                                        // Sized before each expandGroup, the same way as the
                                        // option list.
                                        for (int i = 0; i < listOfItemExtraHeaderString.size(); i++) {
                                            setListViewHeight(expListViewOfExtrasFixed, i, "fixed");
                                            expListViewOfExtrasFixed.expandGroup(i);
                                        }
                                    }
                                    // The content and the cart button are made visible only after
                                    // the complete build.
                                    progressBar.setVisibility(View.GONE);
                                    scrollView.setVisibility(View.VISIBLE);
                                    linearLayout.setVisibility(View.VISIBLE);

                                } else {
                                    // An empty size list only hides the progress bar, with no
                                    // message.
                                    progressBar.setVisibility(View.GONE);
                                }
                            } else {
                                Toast.makeText(mCtx, "there is some thing wrong", Toast.LENGTH_SHORT).show();
                                progressBar.setVisibility(View.GONE);
                            }
                        } else {
                            Toast.makeText(mCtx, "there is some thing wrong", Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);

                        }
                        // This runs after every response, built or not: the first size's price, if
                        // any, is set again and the price redrawn, so a failed build shows 0.00.
                        if (!listOfInfo.isEmpty()) {
                            if (listOfInfo.get(0).getPrice() != null) {
                                Total  = listOfInfo.get(0).getPrice().getPrice().floatValue();
                                SizePrice = listOfInfo.get(0).getPrice().getPrice().floatValue();

                            }
                        }
                        PriceTextView.setText(String.format(Locale.ENGLISH,"%.2f",quantity * (SizePrice + ExtraFixedPrice + ExtrasOptionalPrice)));
                        TotalPriceMeal = String.valueOf(quantity * (SizePrice + ExtraFixedPrice + ExtrasOptionalPrice));


                    }


                    @Override
                    public void onFailure(@NonNull Call<ItemResponse> call, @NonNull Throwable t) {
                        // A network failure hides the progress bar and shows a message; nothing on
                        // the screen is built.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(ItemsActivity.this, "There is problem , Try Again later", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // A stored user without a valid token gets the same request as a guest, without
                // the token.
                Call<ItemResponse> call = RetrofitClient.getInstance().getApi()
                        .itemsAPINoFavourite(String.valueOf(ID), String.valueOf(price_list));
                call.enqueue(new retrofit2.Callback<ItemResponse>() {
                    @SuppressLint({"LongLogTag", "SetTextI18n", "Assert"})
                    @Override
                    public void onResponse(@NonNull Call<ItemResponse> call,
                                           @NonNull Response<ItemResponse> response) {

                        if (response.body() != null) {
                            // An empty size list shows a toast on this path, where the token path
                            // only hides the progress bar.
                            if (!response.body().getInfo().isEmpty()) {
                                if (!response.body().getInfo().isEmpty()) {

                                    OfferStatus = response.body().getOffer();
                                    if (language.equals("ar")) {
                                        NameMealAr = response.body().getNameAr();
                                        NameMeal = response.body().getNameEn();
                                        FullName.setText(NameMealAr);
                                        if (response.body().getInfo().get(0).getPrice() != null) {
                                            FullPrice.setText(String.format(Locale.ENGLISH,"%.2f",response.body().getInfo().get(0).getPrice().getPrice().floatValue()) + " جم");
                                        }
                                    } else {
                                        NameMeal = response.body().getNameEn();
                                        NameMealAr = response.body().getNameAr();
                                        FullName.setText(NameMeal);
                                        if (response.body().getInfo().get(0).getPrice() != null) {
                                            FullPrice.setText(String.format(Locale.ENGLISH,"%.2f",response.body().getInfo().get(0).getPrice().getPrice().floatValue()) + " LE");
                                        }
                                    }

                                    // No favourite state is requested without a token, so the
                                    // heart starts empty and Liked keeps its false default.
                                    ImgLike.setBackgroundResource(R.drawable.ic_favorite_border_24dp);
                                }
                                if (!response.body().getDesriptionEn().isEmpty()) {
                                    if (language.equals("ar")) {
                                        DescMeal = response.body().getDesriptionEn();
                                        DescMealAr = response.body().getDesriptionAr();
                                        FullDesc.setText(DescMealAr);
                                    } else {
                                        DescMeal = response.body().getDesriptionEn();
                                        DescMealAr = response.body().getDesriptionAr();
                                        FullDesc.setText(DescMeal);
                                    }

                                }
                                // From here the build matches the token path step by step.
                                listOfInfo.addAll(response.body().getInfo());
                                Picasso.get()
                                        .load("https://shop.example/menu/" + response.body().getImage())
                                        .placeholder(R.drawable.logo)
                                        .error(R.drawable.logo)
                                        .fit()
                                        .into(ItemsActivity.this.ImgItem);

                                if (!response.body().getItemExtras().isEmpty()) {
                                    listOfItemExtra.addAll(response.body().getItemExtras());
                                }
                                for (int i = 0; i < listOfInfo.size(); i++) {
                                    listOfInfo.get(i).setFlag(false);
                                    listOfSizesName.add(listOfInfo.get(i));
                                }
                                listOfInfo.get(0).setFlag(true);
                                InfoID = listOfInfo.get(0).getId();
                                Log.e("me4", ": "+String.valueOf(InfoID));


                                for (int i = 0; i < listOfSizesName.size(); i++) {
                                    if (language.equals("ar")) {
                                        listDataChild.put("الأحجام", listOfSizesName);
                                    } else {
                                        listDataChild.put("Sizes", listOfSizesName);
                                    }
                                }
                                if (listOfSizesName.size() == 1) {
                                    expListViewOfSizes.setVisibility(View.GONE);
                                }
                                listAdapterStrings = new ExpandableListAdapterStrings(ItemsActivity.this,
                                        listDataHeader, listDataChild,language);
                                expListViewOfSizes.setAdapter(listAdapterStrings);

                                for (int i = 0; i < listAdapterStrings.getChildrenCount(0); i++) {
                                    if (i == 0) {
                                        listDataChild.get(listDataHeader.get(0)).get(0).setFlag(true);
                                    } else {
                                        listDataChild.get(listDataHeader.get(0)).get(i).setFlag(false);
                                    }

                                }
                                listAdapterStrings.notifyDataSetChanged();
                                if (listOfInfo.get(0).getPrice() != null) {
                                    SizePrice = listOfInfo.get(0).getPrice().getPrice().floatValue();

                                }
                                // This unformatted price text is replaced after the branches by
                                // the two-decimal form.
                                PriceTextView.setText(String.valueOf(quantity * (SizePrice + ExtraFixedPrice + ExtrasOptionalPrice)));
                                TotalPriceMeal = String.valueOf(quantity * (SizePrice + ExtraFixedPrice + ExtrasOptionalPrice));

                                Picasso.get()
                                        .load("https://shop.example/menu/" + listOfInfo.get(0).getImage())
                                        .placeholder(R.drawable.logo)
                                        .error(R.drawable.logo)
                                        .fit()
                                        .into(ItemsActivity.this.ImgItem);
                                if (listOfInfo.get(0).getPrice() != null) {
                                    if (language.equals("ar")) {
                                        FullPrice.setText(String.format(Locale.ENGLISH,"%.2f",listOfInfo.get(0).getPrice().getPrice().floatValue()) + " جم");
                                    } else {
                                        FullPrice.setText(String.format(Locale.ENGLISH,"%.2f",listOfInfo.get(0).getPrice().getPrice().floatValue()) + " LE");
                                    }
                                }
                                ImgURL = listOfInfo.get(0).getImage().toString();
                                SizeName = listOfInfo.get(0).getSizeEn();
                                SizeNameAr = listOfInfo.get(0).getSizeAr();

                                for (int n = 0; n < listOfInfo.get(0).getItemExtras().size(); n++) {
                                    if (language.equals("ar")) {
                                        listDataHeaderExtra.add(n, listOfInfo.get(0).getItemExtras().get(n).getCategoryAr());
                                    } else {
                                        listDataHeaderExtra.add(n, listOfInfo.get(0).getItemExtras().get(n).getCategoryEn());
                                    }
                                    listOfExtrsName = new ArrayList<>();
                                    for (int p = 0; p < listOfInfo.get(0).getItemExtras().get(n).getData().size(); p++) {
                                        listOfExtrsName.add(p, listOfInfo.get(0).getItemExtras().get(n).getData().get(p));
                                        for (int r = 0; r < listOfExtrsName.size(); r++) {
                                            listOfExtrsName.get(r).setFlag(false);
                                            if (language.equals("ar")) {
                                                listDataExtraChild.put(listOfInfo.get(0).getItemExtras().get(n).getCategoryAr(), listOfExtrsName);
                                            } else {
                                                listDataExtraChild.put(listOfInfo.get(0).getItemExtras().get(n).getCategoryEn(), listOfExtrsName);
                                            }
                                        }
                                    }
                                }
                                if (listDataHeaderExtra.isEmpty()) {
                                    expListViewOfExtras.setVisibility(View.GONE);
                                } else {
                                    expListViewOfExtras.setVisibility(View.VISIBLE);
                                    listAdapter = new ExpandableListAdapter(ItemsActivity.this, listDataHeaderExtra, listDataExtraChild,language);
                                    expListViewOfExtras.setAdapter(listAdapter);

                                }
                                for (int i = 0; i < listDataHeaderExtra.size(); i++) {
                                    setListViewHeight(expListViewOfExtras, i, "extra");
                                    expListViewOfExtras.expandGroup(i);
                                }

                                // The sizes list is sized while still collapsed and then expanded,
                                // as on the token path.
                                setListViewHeight(expListViewOfSizes, 0, "string");
                                expListViewOfSizes.expandGroup(0);

                                for (int i = 0; i < listOfItemExtra.size(); i++) {
                                    if (language.equals("ar")) {
                                        listOfItemExtraHeaderString.add(listOfItemExtra.get(i).getCategoryAr());
                                    } else {
                                        listOfItemExtraHeaderString.add(listOfItemExtra.get(i).getCategoryEn());
                                    }
                                    listOfItemExtraDatum.addAll(listOfItemExtra.get(i).getData());
                                }

                                for (int n = 0; n < listOfItemExtra.size(); n++) {
                                    listOfItemExtraNameDatum = new ArrayList<>();
                                    for (int j = 0; j < listOfItemExtra.get(n).getData().size(); j++) {
                                        listOfItemExtraNameDatum.add(listOfItemExtra.get(n).getData().get(j));
                                        for (int k = 0; k <= listOfItemExtraNameDatum.size(); k++) {
                                            listDataExtraFixed.put(listOfItemExtraHeaderString.get(n), listOfItemExtraNameDatum);
                                        }
                                    }
                                }
                                if (!(listOfItemExtraHeaderString.isEmpty()) && !(listDataExtraFixed.isEmpty())) {
                                    listAdapterExtraFixed = new ExpandableListAdapterExtraFixed(ItemsActivity.this, listOfItemExtraHeaderString, listDataExtraFixed,language);
                                    expListViewOfExtrasFixed.setAdapter(listAdapterExtraFixed);

                                    for (int i = 0; i < listOfItemExtraHeaderString.size(); i++) {
                                        setListViewHeight(expListViewOfExtrasFixed, i, "fixed");
                                        expListViewOfExtrasFixed.expandGroup(i);
                                    }
                                }

                                // Unlike the token path, the progress bar is hidden after the
                                // branches rather than here.
                                scrollView.setVisibility(View.VISIBLE);
                                linearLayout.setVisibility(View.VISIBLE);

                            } else {
                                Toast.makeText(mCtx, getString(R.string.there_is_something_wrong_please_try_again), Toast.LENGTH_SHORT).show();
                                progressBar.setVisibility(View.GONE);
                            }
                        } else {
                            Toast.makeText(mCtx, getString(R.string.there_is_something_wrong_please_try_again), Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);

                        }
                        // The progress bar is hidden after every response on this path, including
                        // a successful build.
                        progressBar.setVisibility(View.GONE);

                        if (!listOfInfo.isEmpty()) {
                            if (listOfInfo.get(0).getPrice() != null) {
                                Total = listOfInfo.get(0).getPrice().getPrice().floatValue();
                                SizePrice = listOfInfo.get(0).getPrice().getPrice().floatValue();
                            }
                        }
                        PriceTextView.setText(String.format(Locale.ENGLISH,"%.2f", quantity * (SizePrice + ExtraFixedPrice + ExtrasOptionalPrice)));
                        TotalPriceMeal = String.valueOf(quantity * (SizePrice + ExtraFixedPrice + ExtrasOptionalPrice));


                    }

                    @Override
                    public void onFailure(@NonNull Call<ItemResponse> call, @NonNull Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(ItemsActivity.this, "There is problem , Try Again later", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        } else {
            Call<ItemResponse> call = RetrofitClient.getInstance().getApi()
                    .itemsAPINoFavourite(String.valueOf(ID), String.valueOf(price_list));
            // Guest path with no stored user: same request and same build steps as the path above.
            call.enqueue(new retrofit2.Callback<ItemResponse>() {
                @SuppressLint("LongLogTag")
                @Override
                public void onResponse(@NonNull Call<ItemResponse> call,
                                       @NonNull Response<ItemResponse> response) {

                    // This path requires a body with at least one size before anything is built.
                    // The description is taken only inside the description block below.
                    if (response.body() != null && !response.body().getInfo().isEmpty()) {
                        if (!response.body().getInfo().isEmpty()) {
                            OfferStatus = response.body().getOffer();
                            NameMeal = response.body().getNameEn();
                            NameMealAr = response.body().getNameAr();
                            FullName.setText(language.equals("ar") ? NameMealAr : NameMeal);

                            if (response.body().getInfo().get(0).getPrice() != null) {
                                if (language.equals("ar")) {
                                    FullPrice.setText(String.format(Locale.ENGLISH,"%.2f",response.body().getInfo().get(0).getPrice().getPrice().floatValue()) + " جم");
                                } else {
                                    FullPrice.setText(String.format(Locale.ENGLISH,"%.2f",response.body().getInfo().get(0).getPrice().getPrice().floatValue()) + " LE");
                                }
                            }

                            ImgLike.setBackgroundResource(R.drawable.ic_favorite_border_24dp);
                        }
                        if (!response.body().getDesriptionEn().isEmpty()) {
                            OfferStatus = response.body().getOffer();

                            if (language.equals("ar")) {
                                DescMealAr = response.body().getDesriptionAr();
                                DescMeal = response.body().getDesriptionEn();
                                FullDesc.setText(DescMealAr);
                            } else {
                                DescMeal = response.body().getDesriptionEn();
                                DescMealAr = response.body().getDesriptionAr();
                                FullDesc.setText(DescMeal);
                            }
                        }

                        // The sizes are kept in response order, so the first size is the one
                        // preselected.
                        listOfInfo.addAll(response.body().getInfo());
                        Picasso.get()
                                .load("https://shop.example/menu/" + response.body().getImage())
                                .placeholder(R.drawable.logo)
                                .error(R.drawable.logo)
                                .fit()
                                .into(ItemsActivity.this.ImgItem);

                        if (!response.body().getItemExtras().isEmpty()) {
                            listOfItemExtra.addAll(response.body().getItemExtras());
                        }
                        for (int i = 0; i < listOfInfo.size(); i++) {
                            listOfInfo.get(i).setFlag(false);
                            listOfSizesName.add(listOfInfo.get(i));
                        }
                        listOfInfo.get(0).setFlag(true);
                        InfoID = listOfInfo.get(0).getId();
                        // Unlike the other two paths, the image and size names are taken before
                        // the sizes list is built; they come from the same first size.
                        ImgURL = listOfInfo.get(0).getImage().toString();
                        SizeName = listOfInfo.get(0).getSizeEn();
                        SizeNameAr = listOfInfo.get(0).getSizeAr();

                        Log.e("me5", " :"+String.valueOf(InfoID));



                        for (int i = 0; i < listOfSizesName.size(); i++) {
                            if (language.equals("ar")) {
                                listDataChild.put("الأحجام", listOfSizesName);
                            } else {
                                listDataChild.put("Sizes", listOfSizesName);
                            }
                        }
                        // A single size hides the sizes list, as on the other paths.
                        if (listOfSizesName.size() == 1) {
                            expListViewOfSizes.setVisibility(View.GONE);
                        }
                        listAdapterStrings = new ExpandableListAdapterStrings(ItemsActivity.this,
                                listDataHeader, listDataChild,language);
                        expListViewOfSizes.setAdapter(listAdapterStrings);

                        for (int i = 0; i < listAdapterStrings.getChildrenCount(0); i++) {
                            if (i == 0) {
                                listDataChild.get(listDataHeader.get(0)).get(0).setFlag(true);
                            } else {
                                listDataChild.get(listDataHeader.get(0)).get(i).setFlag(false);
                            }

                        }
                        listAdapterStrings.notifyDataSetChanged();

                        if (listOfInfo.get(0).getPrice() != null) {
                            SizePrice = listOfInfo.get(0).getPrice().getPrice().floatValue();
                        }
                        // With nothing picked yet the shown price is the first size times
                        // quantity.
                        PriceTextView.setText(String.format(Locale.ENGLISH,"%.2f", quantity * (SizePrice + ExtraFixedPrice + ExtrasOptionalPrice)));
                        TotalPriceMeal = String.valueOf(quantity * (SizePrice + ExtraFixedPrice + ExtrasOptionalPrice));
                        Picasso.get()
                                .load("https://shop.example/menu/" + listOfInfo.get(0).getImage())
                                .placeholder(R.drawable.logo)
                                .error(R.drawable.logo)
                                .fit()
                                .into(ItemsActivity.this.ImgItem);
                        if (listOfInfo.get(0).getPrice() != null) {
                            if (language.equals("ar")) {
                                FullPrice.setText(String.format(Locale.ENGLISH,"%.2f",listOfInfo.get(0).getPrice().getPrice().floatValue()) + " جم");
                            } else {
                                FullPrice.setText(String.format(Locale.ENGLISH,"%.2f",listOfInfo.get(0).getPrice().getPrice().floatValue()) + " LE");
                            }
                        }
                        // The option groups of the first size are built here, as on the other
                        // paths.
                        for (int n = 0; n < listOfInfo.get(0).getItemExtras().size(); n++) {
                            if (language.equals("ar")) {
                                listDataHeaderExtra.add(n, listOfInfo.get(0).getItemExtras().get(n).getCategoryAr());
                            } else {
                                listDataHeaderExtra.add(n, listOfInfo.get(0).getItemExtras().get(n).getCategoryEn());
                            }
                            listOfExtrsName = new ArrayList<>();
                            for (int p = 0; p < listOfInfo.get(0).getItemExtras().get(n).getData().size(); p++) {
                                listOfExtrsName.add(p, listOfInfo.get(0).getItemExtras().get(n).getData().get(p));
                                for (int r = 0; r < listOfExtrsName.size(); r++) {
                                    listOfExtrsName.get(r).setFlag(false);
                                    if (language.equals("ar")) {
                                        listDataExtraChild.put(listOfInfo.get(0).getItemExtras().get(n).getCategoryAr(), listOfExtrsName);
                                    } else {
                                        listDataExtraChild.put(listOfInfo.get(0).getItemExtras().get(n).getCategoryEn(), listOfExtrsName);
                                    }
                                }
                            }
                        }
                        if (listDataHeaderExtra.isEmpty()) {
                            expListViewOfExtras.setVisibility(View.GONE);
                        } else {
                            expListViewOfExtras.setVisibility(View.VISIBLE);
                            listAdapter = new ExpandableListAdapter(ItemsActivity.this, listDataHeaderExtra, listDataExtraChild,language);
                            expListViewOfExtras.setAdapter(listAdapter);

                        }
                        for (int i = 0; i < listDataHeaderExtra.size(); i++) {
                            setListViewHeight(expListViewOfExtras, i, "extra");
                            expListViewOfExtras.expandGroup(i);
                        }

                        setListViewHeight(expListViewOfSizes, 0, "string");
                        expListViewOfSizes.expandGroup(0);

                        // Both language branches gather the same entries; only the header text
                        // differs.
                        for (int i = 0; i < listOfItemExtra.size(); i++) {
                            if (language.equals("ar")) {
                                listOfItemExtraHeaderString.add(listOfItemExtra.get(i).getCategoryAr());
                                listOfItemExtraDatum.addAll(listOfItemExtra.get(i).getData());
                            } else {
                                listOfItemExtraHeaderString.add(listOfItemExtra.get(i).getCategoryEn());
                                listOfItemExtraDatum.addAll(listOfItemExtra.get(i).getData());
                            }
                        }

                        for (int n = 0; n < listOfItemExtra.size(); n++) {
                            listOfItemExtraNameDatum = new ArrayList<>();
                            for (int j = 0; j < listOfItemExtra.get(n).getData().size(); j++) {
                                listOfItemExtraNameDatum.add(listOfItemExtra.get(n).getData().get(j));
                                for (int k = 0; k <= listOfItemExtraNameDatum.size(); k++) {
                                    listDataExtraFixed.put(listOfItemExtraHeaderString.get(n), listOfItemExtraNameDatum);
                                }
                            }
                        }
                        // The fixed list gets an adapter only when at least one fixed group
                        // exists.
                        if (!(listOfItemExtraHeaderString.isEmpty()) && !(listDataExtraFixed.isEmpty())) {
                            listAdapterExtraFixed = new ExpandableListAdapterExtraFixed(ItemsActivity.this, listOfItemExtraHeaderString, listDataExtraFixed,language);
                            expListViewOfExtrasFixed.setAdapter(listAdapterExtraFixed);
                            for (int i = 0; i < listOfItemExtraHeaderString.size(); i++) {
                                setListViewHeight(expListViewOfExtrasFixed, i, "fixed");
                                expListViewOfExtrasFixed.expandGroup(i);
                            }
                        }
                        // The content becomes visible only after a complete build.
                        scrollView.setVisibility(View.VISIBLE);
                        linearLayout.setVisibility(View.VISIBLE);

                    } else {
                        Toast.makeText(mCtx, "there is some thing wrong", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                    }
                    if (response.body() == null) {
                        Toast.makeText(mCtx, "there is some thing wrong", Toast.LENGTH_SHORT).show();
                    }
                    progressBar.setVisibility(View.GONE);
                    // Same after-response pricing as the token path, so a failed build shows 0.00.
                    if (!listOfInfo.isEmpty()) {
                        if (listOfInfo.get(0).getPrice() != null) {
                            Total = listOfInfo.get(0).getPrice().getPrice().floatValue();
                            SizePrice = listOfInfo.get(0).getPrice().getPrice().floatValue();
                        }
                    }
                    PriceTextView.setText(String.format(Locale.ENGLISH,"%.2f",quantity * (SizePrice + ExtraFixedPrice + ExtrasOptionalPrice)));
                    TotalPriceMeal = String.valueOf(quantity * (SizePrice + ExtraFixedPrice + ExtrasOptionalPrice));


                }

                @Override
                public void onFailure(@NonNull Call<ItemResponse> call, @NonNull Throwable t) {
                    // A network failure hides the progress bar and shows a message.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ItemsActivity.this, "There is problem , Try Again later", Toast.LENGTH_SHORT).show();
                }
            });
        }
        // The plus button raises quantity by one and redraws the total from the current unit
        // price, and num shows the new count. Example: unit 45 at quantity 2 becomes quantity 3
        // and shows 135.00.
        imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantity = quantity + 1;
                PriceTextView.setText(String.format(Locale.ENGLISH,"%.2f",Float.valueOf(quantity) * Float.valueOf(String.valueOf(SizePrice + ExtraFixedPrice + ExtrasOptionalPrice))));
                num.setText(String.valueOf(quantity));
            }
        });
        imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At quantity 1 the click does nothing, so quantity stays at least 1.
                if (quantity != 1) {
                    quantity = quantity - 1;
                    PriceTextView.setText(String.format(Locale.ENGLISH,"%.2f",Float.valueOf(quantity) * Float.valueOf(String.valueOf(SizePrice + ExtraFixedPrice + ExtrasOptionalPrice))));
                    num.setText(String.valueOf(quantity));
                }
            }
        });

    }

    // Resizes the list to fit all groups plus the children that will be visible once the given group is toggled.
    private void setListViewHeight(ExpandableListView listView, int group, String type) {
        // Each branch casts the list's adapter to the type its list uses: "string" for sizes,
        // "extra" for options, anything else for fixed extras. A mismatched type throws
        // ClassCastException, and a list without an adapter fails on the null adapter.
        if (type.equals("string")) {
            ExpandableListAdapterStrings listAdapter = (ExpandableListAdapterStrings) listView.getExpandableListAdapter();
            int totalHeight = 0;
            // Rows are measured at the list's current width with unbounded height; before the list
            // has been laid out that width is 0.
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
            for (int i = 0; i < listAdapter.getGroupCount(); i++) {
                View groupItem = listAdapter.getGroupView(i, false, null, listView);
                groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                totalHeight += groupItem.getMeasuredHeight();

                // A group's children count when it stays expanded while another group is toggled,
                // or when it is collapsed and is the one being toggled; an expanded group that is
                // clicked is treated as closing.
                if (((listView.isGroupExpanded(i)) && (i != group)) || (!listView.isGroupExpanded(i) && (i == group))) {
                    for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                        View listItem = listAdapter.getChildView(i, j, false, null, listView);
                        listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                        totalHeight += listItem.getMeasuredHeight();
                    }
                }
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            int height;
            // Divider height is added once between each pair of groups. Example: two headers of
            // 50, the clicked collapsed group with two children of 40, the other group expanded
            // with three children of 40 and a divider of 1 give 50+120+50+80+1 = 301.
            height = totalHeight + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
            // Any result under 10 pixels, as for a list with no groups, is raised to 200.
            if (height < 10)
                height = 200;
            params.height = height;
            listView.setLayoutParams(params);
            listView.requestLayout();
        } else if (type.equals("extra")) {
            // Same computation for the option list, using its adapter's rows.
            ExpandableListAdapter listAdapter = (ExpandableListAdapter) listView.getExpandableListAdapter();
            int totalHeight = 0;
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
            for (int i = 0; i < listAdapter.getGroupCount(); i++) {
                View groupItem = listAdapter.getGroupView(i, false, null, listView);
                groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                totalHeight += groupItem.getMeasuredHeight();
                if (((listView.isGroupExpanded(i)) && (i != group)) || (!listView.isGroupExpanded(i) && (i == group))) {

                    for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                        View listItem = listAdapter.getChildView(i, j, false, null, listView);
                        listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                        totalHeight += listItem.getMeasuredHeight();
                    }
                }
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            int height;
            height = totalHeight + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
            if (height < 10)
                height = 200;
            params.height = height;
            listView.setLayoutParams(params);
            listView.requestLayout();
        } else {
            // Same computation for the fixed-extras list; the cast matches whenever that list has
            // the fixed adapter set during the load.
            ExpandableListAdapterExtraFixed listAdapter = (ExpandableListAdapterExtraFixed) listView.getExpandableListAdapter();
            int totalHeight = 0;
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);

            for (int i = 0; i < listAdapter.getGroupCount(); i++) {
                View groupItem = listAdapter.getGroupView(i, false, null, listView);
                groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                totalHeight += groupItem.getMeasuredHeight();
                if (((listView.isGroupExpanded(i)) && (i != group)) || (!listView.isGroupExpanded(i) && (i == group))) {

                    for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                        View listItem = listAdapter.getChildView(i, j, false, null, listView);
                        listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                        totalHeight += listItem.getMeasuredHeight();

                    }
                }
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            int height;
            height = totalHeight + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
            if (height < 10)
                height = 200;
            // The height goes into the list's existing layout params, and requestLayout applies it
            // on the next layout pass.
            params.height = height;
            listView.setLayoutParams(params);
            listView.requestLayout();
        }
    }
}
