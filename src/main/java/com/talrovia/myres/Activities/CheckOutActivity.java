/*
 * Drives checkout from its intent extras and from the cart saved under "myres_cart". onCreate
 * reads where the order goes, loads the cart and the user token, and draws the figures.
 * UpdateTotals is the one place that turns the cart total, delivery fee, coupon, coins and picked
 * gift cards into those figures. It runs again after each coupon answer, coin toggle and gift-card
 * tap. PlaceOrder locks itself through Check_out and sends the order. PaymentFailed undoes that
 * lock, and a confirmed payment sets When_Press_back.
 */
package com.talrovia.myres.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Adapters.ExpandableListAdapterGiftCards;
import com.talrovia.myres.Models.CartModel;
import com.talrovia.myres.Models.CheckOutPointsModel.Card;
import com.talrovia.myres.Models.CheckOutPointsModel.PointsResponse;
import com.talrovia.myres.Models.LoginModel.Data;
import com.talrovia.myres.Models.OrderDetailsModel.OrderDetailsResponse;
import com.talrovia.myres.Models.PromoModel.Coupon;
import com.talrovia.myres.Models.PromoModel.PromoResponse;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.languagehelper.LanguageHelper;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checkout: takes the address or branch and the cart total that CartActivity (delivery) or
 * MyCustomDialogFragment (pick-up) pass, shows subtotal, delivery fee, 14% tax on both, coupon
 * discount and what the wallet pays, and places the order (CheckOutAPI, answered by
 * CheckOutCallback2). A cash order ends on the thank-you card; a card order goes to
 * CollectCardInfoActivity (result 100) and then to Payment_F_API or Payment_cancel_API.
 */
public class CheckOutActivity extends AppCompatActivity {

    /**
     * The activity itself, kept for use inside callbacks and lambdas.
     */
    Context context;
    String language;
    /**
     * The signed-in user's token from "myres_data"; every request on this screen sends it.
     */
    String Token;

    // Written and read by CheckOutCallback2.
    String ORDER_ID = "", ORDER_CODE = "", SDK_TOKEN = "";
    /** "online" for a card payment, "cash" otherwise. */
    String Check = "cash";
    /**
     * What is left to pay for the items after the coupon and the wallet, so that
     * SubTotal + DeliveryFeeINT + Tax is the amount due.
     */
    float SubTotal = 0f, DeliveryFeeINT = 0f, Tax = 0f;
    /**
     * Items from loadCart; sent as JSON with the order and emptied after a confirmed card payment.
     */
    ArrayList<CartModel> CartList;
    CardView cardViewThank;
    /**
     * Overlay shown over the form while an order is in flight, and under the thank-you card.
     */
    View viewV;
    ProgressBar prog;
    /** False while an order is being placed: another tap on the button does nothing. */
    boolean Check_out = true;
    /** "done" once the order is placed: back then goes to the menu, not to the emptied cart. */
    String When_Press_back = "";

    /**
     * Read once from the intent in onCreate; getStringExtra gives null for any extra the caller
     * did not pass.
     */
    String Address_Name, Address_id, Address_delivery_fee, Area_id, Lat, Lng, Branch_Name, Branch_id,
            BranchArea_id, CarModel, CarColor;
    /**
     * Decides delivery_type, which ids the order sends, the place text, whether a fee is charged
     * and which tracking screen opens.
     */
    boolean PickUp;
    /** The cart total from the cart screen, and the address area's delivery fee. */
    float CartTotal = 0f, DeliveryFee = 0f;

    /**
     * The coupon the server last accepted, or null; UpdateTotals reads it, while CouponCode is the
     * code the order sends.
     */
    Coupon MY_COUPON;
    String CouponCode;
    /**
     * Coin balance from getWalletOptions; stays 0 until that answer arrives.
     */
    float Coins = 0f;
    /**
     * Starts empty so UpdateTotals and PlaceOrder can loop over it before the wallet answer; a
     * card's flag marks it as picked.
     */
    List<Card> GiftCards = new ArrayList<>();

    TextView PlaceTxt, CarTxt, CouponMsg, SubTotalTxt, DeliveryTxt, TaxTxt, DiscountTxt, WalletTxt, TotalTxt, ThankTxt;
    EditText CouponEdt, NotesEdt, TimeEdt;
    Button ApplyCoupon, CheckOutBtn, TrackBtn, HomeBtn;
    CheckBox UseCoins;
    RadioButton RadioOnline;
    ExpandableListView GiftList;
    LinearLayout WalletLin, DiscountLin, WalletUseLin;
    FrameLayout imageView;

    Animation slideUpAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LanguageHelper().initLanguage(this, true);
        setContentView(R.layout.activity_check_out);
        context = this;
        language = SharedPrefHelper.getSharedString(context, "myres_language");

        Intent intent = getIntent();
        Address_Name = intent.getStringExtra("address");
        Address_id = intent.getStringExtra("address_id");
        Address_delivery_fee = intent.getStringExtra("address_delivery_fee");
        Area_id = intent.getStringExtra("area_id");
        Lat = intent.getStringExtra("address_LAT");
        Lng = intent.getStringExtra("address_LNG");
        Branch_Name = intent.getStringExtra("branch");
        Branch_id = intent.getStringExtra("branch_id");
        BranchArea_id = intent.getStringExtra("branch_area_id");
        // Put as a boxed Float, which the Bundle still hands back as a float.
        CartTotal = intent.getFloatExtra("total", 0f);
        CarModel = intent.getStringExtra("model");
        CarColor = intent.getStringExtra("color");

        // As in the cart, a picked branch wins over an address.
        PickUp = Branch_Name != null && !Branch_Name.equals("");
        // Pick-up never charges delivery. An absent or empty fee string leaves DeliveryFee at 0.
        if (!PickUp && Address_delivery_fee != null && !Address_delivery_fee.equals("")) {
            DeliveryFee = Float.valueOf(Address_delivery_fee);
        }

        Data userData = (Data) SharedPrefHelper.getSharedOBJECT(context, "myres_data");
        Token = userData.getToken();
        // Runs before the views exist; the cart is only needed when the order is placed.
        loadCart();

        PlaceTxt = findViewById(R.id.place_txt);
        CarTxt = findViewById(R.id.car_txt);
        CouponEdt = findViewById(R.id.coupon_edt);
        ApplyCoupon = findViewById(R.id.apply_coupon);
        CouponMsg = findViewById(R.id.coupon_msg);
        WalletLin = findViewById(R.id.wallet_lin);
        UseCoins = findViewById(R.id.use_coins);
        GiftList = findViewById(R.id.gift_cards_list);
        NotesEdt = findViewById(R.id.notes_edt);
        TimeEdt = findViewById(R.id.time_edt);
        RadioOnline = findViewById(R.id.radio_online);
        SubTotalTxt = findViewById(R.id.subtotal_txt);
        DeliveryTxt = findViewById(R.id.delivery_txt);
        TaxTxt = findViewById(R.id.tax_txt);
        DiscountLin = findViewById(R.id.discount_lin);
        DiscountTxt = findViewById(R.id.discount_txt);
        WalletUseLin = findViewById(R.id.wallet_use_lin);
        WalletTxt = findViewById(R.id.wallet_txt);
        TotalTxt = findViewById(R.id.total_txt);
        CheckOutBtn = findViewById(R.id.check_out_btn);
        viewV = findViewById(R.id.viewv);
        prog = findViewById(R.id.prog);
        cardViewThank = findViewById(R.id.card_thank);
        ThankTxt = findViewById(R.id.thank_txt);
        TrackBtn = findViewById(R.id.track_btn);
        HomeBtn = findViewById(R.id.home_btn);
        imageView = findViewById(R.id.imageViewBack);

        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);

        // The branch or address name fills the placeholder of the chosen string.
        PlaceTxt.setText(PickUp ? getString(R.string.pick_up_at, Branch_Name) : getString(R.string.deliver_to, Address_Name));
        // The car line shows only when a model came in.
        if (CarModel != null && !CarModel.equals("")) {
            CarTxt.setText(getString(R.string.car_info, CarModel, CarColor));
            CarTxt.setVisibility(View.VISIBLE);
        }
        // Figures are drawn at once without any wallet part. The wallet part appears when
        // getWalletOptions answers.
        UpdateTotals();
        getWalletOptions();

        imageView.setOnClickListener(view -> onBackPressed());
        ApplyCoupon.setOnClickListener(view -> CheckCoupon(CouponEdt.getText().toString().trim()));
        UseCoins.setOnCheckedChangeListener((compoundButton, b) -> UpdateTotals());
        CheckOutBtn.setOnClickListener(view -> PlaceOrder());

        TrackBtn.setOnClickListener(view -> {
            // Any "check_back" but "done" makes the tracking screen's back lead to the menu.
            Intent track = new Intent(context, PickUp ? TrackingOrderPickup.class : TrackingOrder.class);
            track.putExtra("Order_ID", ORDER_ID);
            track.putExtra("check_back", "new");
            startActivity(track);
            // Closed so that back from tracking does not return to a placed order.
            finish();
        });
        HomeBtn.setOnClickListener(view -> GoToMenu());
    }

    /** The cart as saved under "myres_cart"; this is what the order sends as its items. */
    private void loadCart() {
        // A missing key gives a null string, and Gson turns null into null, so the check below
        // falls back to an empty cart.
        SharedPreferences settings = getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String json = settings.getString("myres_cart", null);
        CartList = new Gson().fromJson(json, new TypeToken<ArrayList<CartModel>>() {}.getType());
        if (CartList == null) {
            CartList = new ArrayList<>();
        }
    }

    /**
     * Tax is 14% of the cart total plus the fee (a free-delivery coupon drops the fee). The coupon
     * takes fixed + percentage of the cart total, up to its maximum, when the cart total is above
     * its threshold. Coins and picked gift cards then pay what is left, as far as they reach.
     */
    void UpdateTotals() {
        // The free-delivery flag is compared as the string "1"; any other value, or no coupon,
        // keeps the address fee.
        DeliveryFeeINT = (MY_COUPON != null && "1".equals(MY_COUPON.getFreeDelivery())) ? 0f : DeliveryFee;
        Tax = 14f * (CartTotal + DeliveryFeeINT) / 100f;

        float discount = 0f;
        // A null threshold lets any cart total qualify. A null fixed part or percentage counts as
        // 0, and a null maximum means no cap. The threshold is strict: a cart total equal to it
        // gets nothing.
        if (MY_COUPON != null && (MY_COUPON.getDiscountForAmountMoreThan() == null
                || CartTotal > MY_COUPON.getDiscountForAmountMoreThan())) {
            discount = (MY_COUPON.getFixed() == null ? 0f : MY_COUPON.getFixed())
                    + CartTotal * (MY_COUPON.getPercentage() == null ? 0f : MY_COUPON.getPercentage()) / 100f;
            if (MY_COUPON.getMaxDiscountAmount() != null && discount > MY_COUPON.getMaxDiscountAmount()) {
                discount = MY_COUPON.getMaxDiscountAmount();
            }
        }
        // Clamped at 0, so a discount larger than the bill cannot make the amount due negative.
        float due = Math.max(0f, CartTotal + DeliveryFeeINT + Tax - discount);

        float wallet = 0f;
        if (UseCoins.isChecked()) {
            // Each source pays at most what is still due, so wallet never exceeds due. Coins go
            // first, then the picked cards in list order.
            wallet += Math.min(Coins, due - wallet);
        }
        for (Card card : GiftCards) {
            if (card.isFlag()) {
                // A card offers its coins minus what it has already spent.
                wallet += Math.min(card.getCoins() - card.getSpent(), due - wallet);
            }
        }
        // Worked case: cart total 100 and fee 10 give tax 15.4. A coupon of 5 plus 10% with a cap
        // of 12 gives 15, cut to 12, so due is 113.4. Coins 20 and a card with 50 left make the
        // wallet part 70. SubTotal is then 113.4 - 70 - 10 - 15.4 = 18, and the total shown is
        // 43.4.
        SubTotal = due - wallet - DeliveryFeeINT - Tax;

        // This line shows the cart total before discount and wallet, unlike SubTotal.
        // Locale.ENGLISH keeps a dot and Latin digits in Arabic too.
        SubTotalTxt.setText(String.format(Locale.ENGLISH, "%.2f", CartTotal));
        DeliveryTxt.setText(String.format(Locale.ENGLISH, "%.2f", DeliveryFeeINT));
        TaxTxt.setText(String.format(Locale.ENGLISH, "%.2f", Tax));
        DiscountTxt.setText(String.format(Locale.ENGLISH, "-%.2f", discount));
        DiscountLin.setVisibility(discount > 0 ? View.VISIBLE : View.GONE);
        WalletTxt.setText(String.format(Locale.ENGLISH, "-%.2f", wallet));
        WalletUseLin.setVisibility(wallet > 0 ? View.VISIBLE : View.GONE);
        // Equal to due minus the wallet part, which is the amount left to pay.
        TotalTxt.setText(String.format(Locale.ENGLISH, "%.2f", SubTotal + DeliveryFeeINT + Tax));
    }

    /** Coupons hold on certain days and hours, so today's English day name and the time go along. */
    void CheckCoupon(final String code) {
        // An empty code stops here, before any request and without touching a coupon already
        // applied.
        if (code.equals("")) {
            Toast.makeText(context, R.string.enter_coupon, Toast.LENGTH_SHORT).show();
            return;
        }
        Date now = new Date();
        // Device clock, e.g. "Monday" and a 24-hour time such as "14:05".
        String day = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(now);
        String time = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(now);
        RetrofitClient.getInstance().getApi().promoApi(code, Token, day, time).enqueue(new Callback<PromoResponse>() {
            @Override
            public void onResponse(Call<PromoResponse> call, Response<PromoResponse> response) {
                if (response.body() != null) {
                    // Taken only when the server says true and also returns a coupon.
                    if (response.body().getResponse() && response.body().getData() != null) {
                        MY_COUPON = response.body().getData();
                        CouponCode = code;
                        CouponMsg.setText(language.equals("ar") ? MY_COUPON.getDescriptionAr() : MY_COUPON.getDescriptionEn());
                        CouponMsg.setVisibility(View.VISIBLE);
                    } else {
                        // A refused code takes back any coupon applied before.
                        MY_COUPON = null;
                        CouponCode = null;
                        CouponMsg.setVisibility(View.GONE);
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Recomputed after an accept and after a refusal, so the discount shown
                    // follows MY_COUPON.
                    UpdateTotals();
                } else {
                    // With no body the previous coupon stays in force, and only a message is
                    // shown.
                    Toast.makeText(context, getString(R.string.wrong_ther), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PromoResponse> call, Throwable t) {
                Toast.makeText(context, getString(R.string.wrong_ther), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Coins and gift cards the user may pay with; the wallet part shows only when they load. */
    void getWalletOptions() {
        RetrofitClient.getInstance().getApi().Wallet_CheckoutAPI(Token).enqueue(new Callback<PointsResponse>() {
            @Override
            public void onResponse(Call<PointsResponse> call, Response<PointsResponse> response) {
                // Any failure or empty answer returns here, so Coins stays 0, GiftCards stays
                // empty and the totals carry no wallet part.
                if (response.body() == null || !response.body().getResponse() || response.body().getData() == null) {
                    return;
                }
                com.talrovia.myres.Models.CheckOutPointsModel.Data data = response.body().getData();
                Coins = data.getCoins() == null ? 0f : data.getCoins();
                UseCoins.setText(getString(R.string.use_coins, String.format(Locale.ENGLISH, "%.2f", Coins)));
                UseCoins.setVisibility(Coins > 0 ? View.VISIBLE : View.GONE);

                if (data.getGiftCards() != null && data.getGiftCards().getCards() != null
                        && !data.getGiftCards().getCards().isEmpty()) {
                    // The server's list itself becomes GiftCards, so the flags toggled in the view
                    // are the ones UpdateTotals and PlaceOrder read.
                    GiftCards = data.getGiftCards().getCards();
                    List<String> header = new ArrayList<>();
                    header.add(getString(R.string.gift_cards));
                    // One group holding every card, so a child position is also an index into
                    // GiftCards.
                    HashMap<String, List<Card>> child = new HashMap<>();
                    child.put(header.get(0), GiftCards);
                    GiftList.setAdapter(new ExpandableListAdapterGiftCards(context, header, child, language));
                    GiftList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
                        // A tap flips the card between picked and not picked. The row is redrawn
                        // and the totals follow.
                        GiftCards.get(childPosition).setFlag(!GiftCards.get(childPosition).isFlag());
                        ((ExpandableListAdapterGiftCards) parent.getExpandableListAdapter()).notifyDataSetChanged();
                        UpdateTotals();
                        // Returning true marks the tap as handled.
                        return true;
                    });
                    // The height is recalculated whenever the group opens or closes.
                    GiftList.setOnGroupExpandListener(groupPosition -> SetGiftListHeight());
                    GiftList.setOnGroupCollapseListener(groupPosition -> SetGiftListHeight());
                    GiftList.setVisibility(View.VISIBLE);
                    SetGiftListHeight();
                } else {
                    GiftList.setVisibility(View.GONE);
                }
                WalletLin.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<PointsResponse> call, Throwable t) {
            }
        });
    }

    /** The list sits in a ScrollView, so it is given the height of its visible rows. */
    private void SetGiftListHeight() {
        ExpandableListAdapter adapter = GiftList.getExpandableListAdapter();
        // Rows are measured no wider than the screen and at their natural height.
        int width = View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            View group = adapter.getGroupView(g, false, null, GiftList);
            group.measure(width, View.MeasureSpec.UNSPECIFIED);
            height += group.getMeasuredHeight();
            if (GiftList.isGroupExpanded(g)) {
                for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                    View row = adapter.getChildView(g, c, false, null, GiftList);
                    row.measure(width, View.MeasureSpec.UNSPECIFIED);
                    // Each expanded row adds its height plus one divider. For example, a 60 px
                    // header and two 50 px rows with 1 px dividers give 60 + 51 + 51 = 162.
                    height += row.getMeasuredHeight() + GiftList.getDividerHeight();
                }
            }
        }
        ViewGroup.LayoutParams params = GiftList.getLayoutParams();
        // The summed height is set on the list itself, replacing whatever height the layout gave
        // it.
        params.height = height;
        GiftList.setLayoutParams(params);
    }

    /** Places the order once: Check_out stays false until CheckOutCallback2 reports a failure. */
    void PlaceOrder() {
        if (!Check_out) {
            return;
        }
        // Locked before any request starts; a second tap while the order is in flight returns
        // above.
        Check_out = false;
        viewV.setVisibility(View.VISIBLE);
        prog.setVisibility(View.VISIBLE);
        // The payment method is read at the moment of placing, and CheckOutCallback2 can see it in
        // Check.
        Check = RadioOnline.isChecked() ? "online" : "cash";

        String coins = null;
        // When the box is ticked and the balance is positive, the whole balance goes as a
        // two-decimal string. Otherwise null is sent.
        if (UseCoins.isChecked() && Coins > 0) {
            coins = String.format(Locale.ENGLISH, "%.2f", Coins);
        }
        String giftCards = null;
        // Picked card numbers are joined by commas, e.g. "A1,B2"; null when none is picked.
        for (Card card : GiftCards) {
            if (card.isFlag()) {
                giftCards = giftCards == null ? card.getCardNumber() : giftCards + "," + card.getCardNumber();
            }
        }
        // Blank notes or time go as null, not as an empty string. The device's ANDROID_ID and the
        // JSON cart go with them. Pick-up sends the branch's area and id instead of the address
        // id.
        String notes = NotesEdt.getText().toString().trim();
        String time = TimeEdt.getText().toString().trim();

        // delivery_type 1 = delivery to the address, 2 = pick-up at the branch; payment 1 = cash.
        RetrofitClient.getInstance().getApi().CheckOutAPI(Token,
                PickUp ? "2" : "1",
                Check.equals("online") ? "2" : "1",
                Lat, Lng,
                PickUp ? null : Address_id,
                PickUp ? BranchArea_id : Area_id,
                PickUp ? Branch_id : null,
                new Gson().toJson(CartList),
                CouponCode,
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
                notes.equals("") ? null : notes,
                time.equals("") ? null : time,
                CarModel, CarColor, giftCards, coins).enqueue(new CheckOutCallback2(this));
    }

    /** Shows the thank-you card (with the order's code) over the overlay. */
    void slideToTop(View view) {
        ThankTxt.setText(getString(R.string.thank_order, ORDER_CODE));
        // The spinner gives way to the card, while the overlay stays to cover the form.
        prog.setVisibility(View.GONE);
        view.startAnimation(slideUpAnimation);
        view.setVisibility(View.VISIBLE);
        viewV.setVisibility(View.VISIBLE);
    }

    /** The card screen's answer: a paid order is confirmed at the server, any other is cancelled there. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 is handled here.
        if (requestCode != 100) {
            return;
        }
        // RESULT_OK confirms the payment with the order id and SDK token that CheckOutCallback2
        // stored. Any other result, including backing out of the card screen, cancels it.
        if (resultCode == RESULT_OK) {
            RetrofitClient.getInstance().getApi().Payment_F_API(ORDER_ID, Token, SDK_TOKEN).enqueue(new Callback<OrderDetailsResponse>() {
                @Override
                public void onResponse(Call<OrderDetailsResponse> call, Response<OrderDetailsResponse> response) {
                    if (response.body() != null && response.body().getResponse()) {
                        slideToTop(cardViewThank);
                        // The cart is emptied, in memory and in storage, only after the server
                        // confirms the payment.
                        CartList.clear();
                        SharedPrefHelper.saveData(context, CartList, "myres_cart");
                        When_Press_back = "done";
                    } else {
                        PaymentFailed(getString(R.string.wrong_ther));
                    }
                }

                @Override
                public void onFailure(Call<OrderDetailsResponse> call, Throwable t) {
                    PaymentFailed(getString(R.string.wrong_ther));
                }
            });
        } else {
            RetrofitClient.getInstance().getApi().Payment_cancel_API(ORDER_ID, Token, SDK_TOKEN).enqueue(new Callback<OrderDetailsResponse>() {
                @Override
                public void onResponse(Call<OrderDetailsResponse> call, Response<OrderDetailsResponse> response) {
                    // Whatever the cancel reply says, the form comes back unlocked with the
                    // cancelled message.
                    PaymentFailed(getString(R.string.payment_cancelled));
                }

                @Override
                public void onFailure(Call<OrderDetailsResponse> call, Throwable t) {
                    PaymentFailed(getString(R.string.wrong_ther));
                }
            });
        }
    }

    /** Back to the checkout form, with the cart kept, so the order can be placed again. */
    private void PaymentFailed(String message) {
        viewV.setVisibility(View.GONE);
        prog.setVisibility(View.GONE);
        // Unlocks PlaceOrder, so the same cart and choices can be sent again.
        Check_out = true;
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    private void GoToMenu() {
        Intent intent = null;
        try {
            // The menu screen is looked up by its class name at run time.
            intent = new Intent(context, Class.forName("com.talrovia.lepacha.MainActivity"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // CLEAR_TOP brings back the menu already on the stack and drops every screen above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Only a confirmed order changes back; before that, back leaves checkout as usual.
        if (When_Press_back.equals("done")) {
            GoToMenu();
        } else {
            super.onBackPressed();
        }
    }
}
