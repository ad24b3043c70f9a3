/*
 * Shows one past order, loaded by the id passed in the launching intent, lets the user rate it
 * with one of four faces, and copies its items into the cart for a reorder. onCreate reads the
 * stored user and, when the token is valid, calls GetDetails. Its callback fills the item list,
 * payment, address or pickup branch, totals, fee and tax views, and builds CartList as it goes.
 * The reorder button saves that same CartList, so the list holds items only after a successful
 * details answer has arrived. Each rating face calls rateUs with its own star value and the user's
 * token.
 */
package com.talrovia.myres.Activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Models.CartModel;
import com.talrovia.myres.Models.LoginModel.Data;
import com.talrovia.myres.Models.OrderDetailsModel.Address;
import com.talrovia.myres.Models.OrderDetailsModel.Branch;
import com.talrovia.myres.Models.OrderDetailsModel.Extra;
import com.talrovia.myres.Models.OrderDetailsModel.Info;
import com.talrovia.myres.Models.OrderDetailsModel.Item;
import com.talrovia.myres.Models.OrderDetailsModel.Option;
import com.talrovia.myres.Models.OrderDetailsModel.Order;
import com.talrovia.myres.Models.OrderDetailsModel.OrderDetailsResponse;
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

/**
 * The screen keeps all state in fields. CartList grows inside the details callback and is read by
 * the reorder click, and ID is shared by the details request and every rating request.
 */
public class OrderDetailsActivity extends AppCompatActivity {
    FrameLayout Back;
    TextView DeliveryFee, Tax;
    TextView Toasttxt;
    ProgressBar MyProg;
    CardView cardView;
    LinearLayout EmoFair, EmoGood, EmoVgood, EmoExc, VATlin;
    String ID;
    Typeface font;
    TextView Itemstxt, Addresstxt, pay_method_txt, Payment_details_txt, Titletxt, SubTotaltxt, Totaltxt;
    Context mCx;
    Button Reorder_btn;
    LinearLayout Lin;
    ArrayList<CartModel> CartList;
    /**
     * These meal fields and the ones below are per-item scratch values. GetDetails overwrites them
     * for each order item before building that item's CartModel, so they hold the last item's
     * values once the loop ends.
     */
    String NameMeal = "", NameMealAr = "", DescMeal = "", DescMealAr = "", TotalPriceMeal = "", ImgURL = "";
    int InfoID;
    String numItems = "", SizeName = "", SizeNameAr = "", OptionName = "", OptionNameAr = "", ExtrasName = "", ExtrasNameAr = "";
    List<Integer> IdOFOptions, IdOFChoices, IdOFExtras;
    int Section_id;
    int OfferStatus;
    /**
     * Compared with "ar" to choose Arabic names and address text; any other value takes the
     * English branch.
     */
    String language;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LanguageHelper().initLanguage(this, true);
        setContentView(R.layout.activity_order_details);
        mCx = this;
        language = SharedPrefHelper.getSharedString(this, "myres_language");

        font = LanguageHelper.getFontRegular(mCx);
        CartList = new ArrayList<>();
        IdOFOptions = new ArrayList<>();
        IdOFExtras = new ArrayList<>();
        IdOFChoices = new ArrayList<>();

        Itemstxt = findViewById(R.id.items_id);
        Addresstxt = findViewById(R.id.address_id);
        pay_method_txt = findViewById(R.id.pay_id);
        Payment_details_txt = findViewById(R.id.pay_details_id);
        Titletxt = findViewById(R.id.title_id);
        SubTotaltxt = findViewById(R.id.subtotalsum);
        Totaltxt = findViewById(R.id.totalsum);
        Back = findViewById(R.id.imageViewBack);
        DeliveryFee = findViewById(R.id.delivery);
        Tax = findViewById(R.id.tax);
        Toasttxt = findViewById(R.id.toast_id);
        MyProg = findViewById(R.id.prog);
        cardView = findViewById(R.id.card);
        Lin = findViewById(R.id.lin);


        // The same order id extra is used for loading the details and for every rating sent from
        // this screen.
        ID = getIntent().getStringExtra("details");
        Log.e("sadfas", ID);
        Reorder_btn = findViewById(R.id.btnreorder);
        Reorder_btn.setTypeface(font);
        EmoFair = findViewById(R.id.fair);
        EmoGood = findViewById(R.id.good);
        EmoVgood = findViewById(R.id.veryg);
        EmoExc = findViewById(R.id.exc);
        VATlin = findViewById(R.id.vat);

        // The four faces map to star values "1" to "4". The tapped face gets the border drawable
        // and the other three get a black background, so at most one face looks selected.
        EmoFair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmoFair.setBackgroundResource(R.drawable.add_item_border);
                EmoGood.setBackgroundColor(Color.parseColor("#000000"));
                EmoVgood.setBackgroundColor(Color.parseColor("#000000"));
                EmoExc.setBackgroundColor(Color.parseColor("#000000"));
                // A rating is sent only when a stored user exists and its token passes
                // ValidateData; otherwise only the highlight changes.
                if (SharedPrefHelper.getSharedOBJECT(v.getContext(), "myres_data") != null) {
                    Data user = (Data) SharedPrefHelper.getSharedOBJECT(v.getContext(), "myres_data");
                    if (ValidateData.isValid(user.getToken())) {
                        rateUs(ID, "1", user.getToken(), v.getContext());
                    }
                }

            }
        });
        EmoGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmoFair.setBackgroundColor(Color.parseColor("#000000"));
                EmoGood.setBackgroundResource(R.drawable.add_item_border);
                EmoVgood.setBackgroundColor(Color.parseColor("#000000"));
                EmoExc.setBackgroundColor(Color.parseColor("#000000"));
                if (SharedPrefHelper.getSharedOBJECT(v.getContext(), "myres_data") != null) {
                    Data user = (Data) SharedPrefHelper.getSharedOBJECT(v.getContext(), "myres_data");
                    if (ValidateData.isValid(user.getToken())) {
                        rateUs(ID, "2", user.getToken(), v.getContext());
                    }
                }

            }
        });
        EmoVgood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmoFair.setBackgroundColor(Color.parseColor("#000000"));
                EmoGood.setBackgroundColor(Color.parseColor("#000000"));
                EmoVgood.setBackgroundResource(R.drawable.add_item_border);
                EmoExc.setBackgroundColor(Color.parseColor("#000000"));
                if (SharedPrefHelper.getSharedOBJECT(v.getContext(), "myres_data") != null) {
                    Data user = (Data) SharedPrefHelper.getSharedOBJECT(v.getContext(), "myres_data");
                    if (ValidateData.isValid(user.getToken())) {
                        rateUs(ID, "3", user.getToken(), v.getContext());
                    }
                }

            }
        });

        EmoExc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmoFair.setBackgroundColor(Color.parseColor("#000000"));
                EmoGood.setBackgroundColor(Color.parseColor("#000000"));
                EmoVgood.setBackgroundColor(Color.parseColor("#000000"));
                EmoExc.setBackgroundResource(R.drawable.add_item_border);
                if (SharedPrefHelper.getSharedOBJECT(v.getContext(), "myres_data") != null) {
                    Data user = (Data) SharedPrefHelper.getSharedOBJECT(v.getContext(), "myres_data");
                    if (ValidateData.isValid(user.getToken())) {
                        rateUs(ID, "4", user.getToken(), v.getContext());
                    }
                }

            }
        });

        // Without a stored user object the screen sends the user to LoginActivity. With a user
        // whose token fails validation, neither the details request nor the redirect happens.
        if (SharedPrefHelper.getSharedOBJECT(mCx, "myres_data") != null) {
            Data user = (Data) SharedPrefHelper.getSharedOBJECT(mCx, "myres_data");
            if (ValidateData.isValid(user.getToken())) {
                GetDetails(ID, user.getToken());
            }
        }else {
            AppConfigHelper.gotoActivity(this, LoginActivity.class, true);
        }

        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        Reorder_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores whatever CartList holds at the moment of the tap under the myres_cart
                // key. A tap before the details arrive stores the empty list created in onCreate.
                SharedPrefHelper.saveData(v.getContext(), CartList, "myres_cart");
                Toast.makeText(mCx, getString(R.string.add_reoder_cart), Toast.LENGTH_SHORT).show();
                AppConfigHelper.gotoActivity(OrderDetailsActivity.this, CartActivity.class, true);
            }
        });

    }

    /**
     * Loads the order details and builds CartList from its items. When the body is null or its
     * response flag is false, the message view is shown instead, as on failure.
     */
    public void GetDetails(String id, String token) {
        // The request is queued asynchronously. Retrofit on Android delivers onResponse and
        // onFailure on the main thread, which is why the callbacks touch views directly.
        RetrofitClient.getInstance().getApi().HistoryDetailsAPI(String.valueOf(id), token).enqueue(new Callback<OrderDetailsResponse>() {
            @Override
            public void onResponse(Call<OrderDetailsResponse> call, Response<OrderDetailsResponse> response) {
                // The progress bar is hidden on every answer and on failure.
                if (response.body() != null) {
                    if (response.body().getResponse()) {
                        // An empty order list takes the else branch further down, which shows the
                        // message view. When orders exist, only the first order (index 0) is read
                        // from here on.
                        if (!response.body().getData().getOrder().isEmpty()) {
                            for (int j = 0; j < response.body().getData().getOrder().get(0).getItems().size(); j++) {
                                // each cart entry gets only its own options and extras
                                OptionName = "";
                                // Resetting here keeps the names of one item's options and extras
                                // from being appended to the next item's description.
                                OptionNameAr = "";
                                ExtrasName = "";
                                ExtrasNameAr = "";
                                // Fresh id lists are created for each item, so no two cart entries
                                // are handed the same list object.
                                IdOFOptions = new ArrayList<>();
                                IdOFExtras = new ArrayList<>();
                                // Only the first info entry of each item supplies the image, info
                                // id and size names.
                                ImgURL = response.body().getData().getOrder().get(0).getItems().get(j).getInfo().get(0).getImage();
                                InfoID = response.body().getData().getOrder().get(0).getItems().get(j).getInfo().get(0).getId();
                                Section_id = response.body().getData().getOrder().get(0).getItems().get(j).getName().getSectionId();
                                NameMeal = response.body().getData().getOrder().get(0).getItems().get(j).getName().getNameEn();
                                NameMealAr = response.body().getData().getOrder().get(0).getItems().get(j).getName().getNameAr();
                                SizeName = response.body().getData().getOrder().get(0).getItems().get(j).getInfo().get(0).getSizeEn();
                                SizeNameAr = response.body().getData().getOrder().get(0).getItems().get(j).getInfo().get(0).getSizeAr();
                                TotalPriceMeal = response.body().getData().getOrder().get(0).getItems().get(j).getSubTotal();
                                numItems = String.valueOf(response.body().getData().getOrder().get(0).getItems().get(j).getCount());
                                OfferStatus = response.body().getData().getOrder().get(0).getItems().get(j).getName().getOffer();
                                // Each option adds " , " plus its name. With size "Large" and
                                // options "Cheese" and "Olives", the English description built
                                // below starts ",Large , Cheese , Olives", followed by any extras
                                // in the same form.
                                for (int x = 0; x < response.body().getData().getOrder().get(0).getItems().get(j).getOptions().size(); x++) {
                                    OptionName = OptionName + " , " + response.body().getData().getOrder().get(0).getItems().get(j).getOptions().get(x).getNameEn();
                                    OptionNameAr = OptionNameAr + " , " + response.body().getData().getOrder().get(0).getItems().get(j).getOptions().get(x).getNameAr();
                                    IdOFOptions.add(response.body().getData().getOrder().get(0).getItems().get(j).getOptions().get(x).getId());
                                }

                                // Extras are joined in the same " , " form as the options and are
                                // appended after them in the description.
                                for (int y = 0; y < response.body().getData().getOrder().get(0).getItems().get(j).getExtras().size(); y++) {
                                    ExtrasName = ExtrasName + " , " + response.body().getData().getOrder().get(0).getItems().get(j).getExtras().get(y).getNameEn();
                                    ExtrasNameAr = ExtrasNameAr + " , " + response.body().getData().getOrder().get(0).getItems().get(j).getExtras().get(y).getNameAr();
                                    IdOFExtras.add(response.body().getData().getOrder().get(0).getItems().get(j).getExtras().get(y).getId());

                                }
                                // Unit price, extras price and options price come from strings
                                // parsed with Float.valueOf. The line total is count times the
                                // item's sub total, for example count 2 and sub total "12.5" give
                                // 25.0.
                                CartList.add(new CartModel(ImgURL, NameMeal, NameMealAr, ","+SizeName+OptionName+ExtrasName, DescMealAr+","+SizeNameAr+OptionNameAr+ExtrasNameAr, Float.valueOf(TotalPriceMeal),
                                        Float.valueOf(response.body().getData().getOrder().get(0).getItems().get(j).getTotalExtrasPrice()),Float.valueOf(response.body().getData().getOrder().get(0).getItems().get(j).getTotalOptionsPrice()), Float.valueOf(Integer.valueOf(numItems) * Float.valueOf(TotalPriceMeal)), Integer.valueOf(numItems), "", IdOFOptions, IdOFExtras, IdOFChoices,
                                        InfoID, Section_id, OfferStatus));

                            }
                            // The list and card are made visible only after CartList has been
                            // filled for every item.
                            Lin.setVisibility(View.VISIBLE);
                            cardView.setVisibility(View.VISIBLE);
                            StringBuilder sb = new StringBuilder();

                            // Builds one line per item as count, a space, then the name in the
                            // current language. Two burgers and one juice give "2 Burger\n1
                            // Juice\n".
                            for (int i = 0; i < response.body().getData().getOrder().get(0).getItems().size(); i++) {
                                if (language.equals("ar")) {
                                    sb.append(response.body().getData().getOrder().get(0).getItems().get(i).getCount());
                                    sb.append(" ");
                                    sb.append(response.body().getData().getOrder().get(0).getItems().get(i).getName().getNameAr());
                                    sb.append("\n");
                                } else {
                                    sb.append(response.body().getData().getOrder().get(0).getItems().get(i).getCount());
                                    sb.append(" ");
                                    sb.append(response.body().getData().getOrder().get(0).getItems().get(i).getName().getNameEn());
                                    sb.append("\n");
                                }
                            }

                            Log.e("sbsbsb", String.valueOf(sb));

                            Itemstxt.setText(String.valueOf(sb));

                            // Payment method 1 shows the cash label; any other value shows the
                            // visa label.
                            if (response.body().getData().getOrder().get(0).getPaymentMethod() == 1) {
                                pay_method_txt.setText(getString(R.string.pay_method));
                                Payment_details_txt.setText(getString(R.string.cash));
                            } else {
                                pay_method_txt.setText(getString(R.string.pay_method));
                                Payment_details_txt.setText(getString(R.string.visa));
                            }
                            // A non-empty address list means a delivered order and shows the
                            // address title. A null or empty list shows the pickup title with the
                            // first branch's English address, whatever the language.
                            if (response.body().getData().getOrder().get(0).getAddress() != null &&
                                    !response.body().getData().getOrder().get(0).getAddress().isEmpty()) {
                                Titletxt.setText(getString(R.string.address));

                                if (language.equals("ar")) {
                                    if (!response.body().getData().getOrder().get(0).getAddress().isEmpty()) {
                                        // The text is building, street, a localised street word,
                                        // then the area name. Building "12", street "Nile" and
                                        // area "Center" give "12 Nile Street, Center" in English.
                                        Addresstxt.setText(response.body().getData().getOrder().get(0).getAddress().get(0).getBuilding() + " " +
                                                response.body().getData().getOrder().get(0).getAddress().get(0).getStreet() + " شارع, " +
                                                response.body().getData().getOrder().get(0).getAddress().get(0).getArea().getAreaNameAr());
                                    }
                                } else {
                                    if (!response.body().getData().getOrder().get(0).getAddress().isEmpty()) {
                                        Addresstxt.setText(response.body().getData().getOrder().get(0).getAddress().get(0).getBuilding() + " " +
                                                response.body().getData().getOrder().get(0).getAddress().get(0).getStreet() + " Street, " +
                                                response.body().getData().getOrder().get(0).getAddress().get(0).getArea().getAreaNameEn());
                                    }

                                }

                            } else {
                                Titletxt.setText(getString(R.string.pick));
                                Addresstxt.setText(response.body().getData().getOrder().get(0).getBranch().get(0).getAddressEn());
                            }

                            // The subtotal is shown as String.valueOf gives it, while the total is
                            // fixed to two decimals. Locale.ENGLISH keeps a dot separator and
                            // Western digits in both languages.
                            SubTotaltxt.setText(String.valueOf(response.body().getData().getOrder().get(0).getSubTotal()));
                            Totaltxt.setText(String.format(Locale.ENGLISH, "%.2f", response.body().getData().getOrder().get(0).getTotal().doubleValue()));

                            // The fee and tax are written only for delivery type 1 with a
                            // non-empty address. Delivery type 1 without an address (null or
                            // empty) leaves both views as they were.
                            if (response.body().getData().getOrder().get(0).getDeliveryType().equals("1")) {

                                if (response.body().getData().getOrder().get(0).getAddress() != null &&
                                        !response.body().getData().getOrder().get(0).getAddress().isEmpty()) {
                                    // The fee arrives as a string, is parsed with Float.valueOf,
                                    // and is shown with two decimals.
                                    DeliveryFee.setText(String.format(Locale.ENGLISH, "%.2f", Float.valueOf(response.body().getData().getOrder().get(0).getDeliveryFees())));
                                    Log.e("GGG", String.valueOf(response.body().getData().getOrder().get(0).getSubTotal() + Float.valueOf(response.body().getData().getOrder().get(0).getDeliveryFees())));
                                    // The VAT row is hidden only when the total equals subtotal
                                    // plus fee to within rounding, meaning no tax was added on
                                    // top.
                                    if (Math.abs(response.body().getData().getOrder().get(0).getSubTotal() + Float.valueOf(response.body().getData().getOrder().get(0).getDeliveryFees()) -
                                            response.body().getData().getOrder().get(0).getTotal()) < 0.005) {
                                        VATlin.setVisibility(View.GONE);
                                    }
                                    // Tax shown is 14 percent of subtotal plus fee. Subtotal 100
                                    // and fee 10 give 15.40, while a total of exactly 110 would
                                    // also have hidden the VAT row just above.
                                    Double tax = 14d * (response.body().getData().getOrder().get(0).getSubTotal() +
                                            Float.valueOf(response.body().getData().getOrder().get(0).getDeliveryFees())) / 100d;
                                    Tax.setText(String.format(Locale.ENGLISH, "%.2f",tax));
                                }
                            } else {
                                // Orders with any delivery type other than "1" take 14 percent of
                                // the subtotal alone. The result is written without formatting, so
                                // subtotal 50 shows "7.0", and the VAT row visibility is left
                                // unchanged.
                                Double tax = 14d * (response.body().getData().getOrder().get(0).getSubTotal()) / 100d;
                                Tax.setText(String.valueOf(tax));

                            }

                            // The progress bar is hidden only after all views have been filled, so
                            // it stays visible while the item loop runs.
                            MyProg.setVisibility(View.GONE);
                        } else {
                            // The order list was empty, so the message view replaces the details.
                            Toasttxt.setVisibility(View.VISIBLE);
                            MyProg.setVisibility(View.GONE);
                        }
                    } else {
                        // The server answered with a false response flag.
                        Toasttxt.setVisibility(View.VISIBLE);
                        MyProg.setVisibility(View.GONE);
                    }
                } else {
                    // No parsed body came back, for example on an HTTP error status.
                    Toasttxt.setVisibility(View.VISIBLE);
                    MyProg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<OrderDetailsResponse> call, Throwable t) {
                // Network or parsing failures end the same way as an empty or rejected answer: the
                // message view is shown and the progress bar is hidden.
                Toasttxt.setVisibility(View.VISIBLE);
                MyProg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the rating for the given order id with the user's token and the star value chosen by
     * the tapped face. Nothing on screen changes except a toast, and repeated taps send one
     * request each.
     */
    public void rateUs(String id, String star, String token, Context context) {
        RetrofitClient.getInstance().getApi().RateAPI(id, token, star).enqueue(new Callback<OrderDetailsResponse>() {
            @Override
            public void onResponse(Call<OrderDetailsResponse> call, Response<OrderDetailsResponse> response) {
                // The thank-you toast appears for any non-null body; the response flag inside it
                // is not checked.
                if (response.body() != null) {
                    Toast.makeText(context, "Thank You", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OrderDetailsResponse> call, Throwable t) {
                // A failed rating is only logged, so the user sees no toast and the selected face
                // stays highlighted.
                Log.e("fail", String.valueOf(t.getMessage()));
            }
        });
    }
}
