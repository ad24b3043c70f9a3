/*
 * Shows a signed-in user's loyalty wallet (points, coins, gift card total, a special discount line
 * and a PIN) and lets the user add a gift card or redeem points. onCreateView binds the views and
 * starts the wallet request. A successful wallet reply starts the PIN request, and a successful
 * PIN reply is what reveals lin_all and hides the spinner. Each request reads the stored login
 * Data under "myres_data" and sends its token, and no request goes out when nothing is stored
 * there. Redeeming compares the static POINTS, set from outside through setRedeemPoints, with
 * MY_POINTS from the wallet reply; a successful add or redeem reloads the screen by detaching and
 * reattaching this fragment.
 */
package com.talrovia.myres.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Adapters.RedeemCardsAdapter;
import com.talrovia.myres.Models.LoginModel.Data;
import com.talrovia.myres.Models.PinCodeModel.PinResponse;
import com.talrovia.myres.Models.RedeemModel.RedeemResponse;
import com.talrovia.myres.Models.WalletModel.ResponseWallet;
import com.talrovia.myres.Models.WalletModel.SpecialDiscount;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.languagehelper.LanguageHelper;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoyaltyFragment extends Fragment {
    TextView Points, Coins, Pin, TotalGifts, Discount;
    FrameLayout Pinframe, redeemPanel;
    /**
     * Balance from the last wallet reply. It stays 0 until a reply with points arrives, so
     * RedeemApi run before then passes its balance check only when POINTS is 0 or below.
     */
    Float MY_POINTS = 0.0f;
    /**
     * Static, so it is shared by every instance and survives the detach/attach reload. -1 is the
     * "nothing selected" value that RedeemApi checks and that a successful redeem restores.
     */
    static Float POINTS = -1.0f;

    Button Add, Redeem, Redeem_in;

    EditText Special_txt;
    LinearLayout lin_all, lin_redeem_cards, lin_no_redeem, close_no, SpecLin;
    Context context;
    ImageView close, closea;
    View viewV;

    Animation slideUpAnimation;

    ProgressBar progressBar, Redeem_prog;
    Typeface font;

    //RedeemAdapter
    RecyclerView RedeemRecyclerView;
    RedeemCardsAdapter redeemCardsAdapter;
    String language;

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_loyalty, container, false);
        context = root.getContext();
        Points = root.findViewById(R.id.points);
        Pinframe = root.findViewById(R.id.id_pin_frame);
        Coins = root.findViewById(R.id.coins);
        lin_all = root.findViewById(R.id.frag);
        lin_redeem_cards = root.findViewById(R.id.lin_cards);
        Discount = root.findViewById(R.id.discount);
        SpecLin = root.findViewById(R.id.spec);
        Pin = root.findViewById(R.id.pin);
        TotalGifts = root.findViewById(R.id.total_gift);
        progressBar = root.findViewById(R.id.prog);
        Redeem_prog = root.findViewById(R.id.redeem_progress);
        Add = root.findViewById(R.id.add);
        Special_txt = root.findViewById(R.id.special_dics);
        Redeem = root.findViewById(R.id.redeem);
        Redeem_in = root.findViewById(R.id.redeema);
        lin_no_redeem = root.findViewById(R.id.lin_no_redeem_id);
        close_no = root.findViewById(R.id.closaa);
        RedeemRecyclerView = root.findViewById(R.id.redeems_recycler);
        redeemPanel = root.findViewById(R.id.cardbranch);
        viewV = root.findViewById(R.id.viewv);
        close = root.findViewById(R.id.close);
        closea = root.findViewById(R.id.closea);
        
        // Loaded once through the Facebook SDK's application context and reused by slideToTop each
        // time the redeem panel opens.
        slideUpAnimation = AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(),
                R.anim.slide_in_bottom);

        // Stored language is handed to RedeemCardsAdapter when the redeem cards are shown.
        language = SharedPrefHelper.getSharedString(root.getContext(), "myres_language");

        font = LanguageHelper.getFontRegular(root.getContext());
        Redeem.setTypeface(font);
        Add.setTypeface(font);

        // Starts the load chain of wallet reply, then PIN request. lin_all becomes visible only
        // when that PIN request succeeds.
        getWalletApi();

        Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCurrentFocus() returns null when no view has focus; the empty catch absorbs
                // the resulting exception so the gift number is still checked and sent.
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                }
                // Only an exactly empty field is rejected; text such as a single space is sent as
                // it is.
                if (!Special_txt.getText().toString().equals("")) {
                    AddGiftCardApi(Special_txt.getText().toString());
                } else {
                    Toast.makeText(context, "Please Enter the Gift number", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel opens at once, before the card list arrives. Redeem_prog is hidden
                // only by the replies handled in ShowAllRedeemCards.
                slideToTop();
                ShowAllRedeemCards();
            }
        });

        Redeem_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works from whatever value was last passed to setRedeemPoints; with none,
                // RedeemApi only shows a toast.
                RedeemApi();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both close buttons hide the dim overlay and the panel without resetting POINTS,
                // so an earlier selection still counts on the next redeem.
                viewV.setVisibility(View.GONE);
                redeemPanel.setVisibility(View.GONE);
            }
        });

        closea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewV.setVisibility(View.GONE);
                redeemPanel.setVisibility(View.GONE);
            }
        });
        return root;
    }

    /**
     * Writes the value shared by every instance; RedeemApi treats any value other than -1 as a
     * selection.
     */
    public static void setRedeemPoints(Float point) {
        POINTS = point;
    }

    /**
     * Last step of the load chain. A null body or a false response changes nothing, so the spinner
     * keeps showing and lin_all stays hidden.
     */
    public void getPinCodeApi() {
        if (SharedPrefHelper.getSharedOBJECT(
                context, "myres_data") != null) {
            Data data = (Data) SharedPrefHelper.getSharedOBJECT(
                    context, "myres_data");
            Call<PinResponse> pinResponseCall = RetrofitClient.getInstance().getApi().PinAPI(
                    data.getToken());
            pinResponseCall.enqueue(new Callback<PinResponse>() {
                @Override
                public void onResponse(Call<PinResponse> call, Response<PinResponse> response) {
                    if (response.body() != null) {
                        if (response.body().getResponse()) {
                            Pin.setText(response.body().getData().getPinCode());
                            lin_all.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<PinResponse> call, Throwable t) {
                    // On failure only a toast and a log entry are produced; the visibility of the
                    // spinner and content is left as it was.
                    Toast.makeText(context, "There is problem , Try Again later", Toast.LENGTH_SHORT).show();
                    Log.e("fail", String.valueOf(t.getMessage()));
                }
            });
        }
    }

    /**
     * Fills the balance fields from the wallet reply. Each field is written only when its value is
     * non-null, so a missing value leaves the layout's text in place.
     */
    @SuppressLint("SetTextI18n")
    public void getWalletApi() {
        if (SharedPrefHelper.getSharedOBJECT(
                context, "myres_data") != null) {
            Data data = (Data) SharedPrefHelper.getSharedOBJECT(
                    context, "myres_data");
            Call<ResponseWallet> responseWalletCall = RetrofitClient.getInstance().getApi().WalletAPI(
                    data.getToken());
            responseWalletCall.enqueue(new Callback<ResponseWallet>() {
                @Override
                public void onResponse(Call<ResponseWallet> call, Response<ResponseWallet> response) {
                    if (response.body() != null) {
                        if (response.body().getResponse()) {
                            // Started before the fields are filled. Retrofit delivers both
                            // callbacks on the main thread, so the PIN reply cannot run while
                            // these fields are being set.
                            getPinCodeApi();
                            if (response.body().getData().getPoints() != null) {
                                // Locale.ENGLISH keeps a dot as decimal separator whatever the
                                // device language; for example 12.5 points shows as "12.50".
                                Points.setText(String.format(Locale.ENGLISH, "%.2f", response.body().getData().getPoints()));
                                // Kept for the balance check in RedeemApi.
                                MY_POINTS = response.body().getData().getPoints();
                            }
                            if (response.body().getData().getGiftCards() != null &&
                            response.body().getData().getGiftCards().getTotal() != null){
                                TotalGifts.setText(String.format(Locale.ENGLISH, "%.2f",response.body().
                                        getData().getGiftCards().getTotal()));
                            }
                            if (response.body().getData().getCoins() != null) {
                                // For example, coins of 3.456 show as "3.46 LE".
                                Coins.setText(String.format(Locale.ENGLISH, "%.2f", response.body().getData().getCoins()) + " LE");
                            }
                            //Getting Special discount and date
                            if (response.body().getData().getSpecialDiscount() != null){
                                // Only the first discount entry is shown. An empty but non-null
                                // list leaves both SpecLin and Discount untouched.
                                if (!response.body().getData().getSpecialDiscount().isEmpty()){
                                    String date ="";
                                    String oldFormat = "yyyy-MM-dd HH:mm:ss";
                                    String newFormat = "dd-MM-yyyy";
                                    // Reformats the server's yyyy-MM-dd HH:mm:ss expiry into
                                    // dd-MM-yyyy, parsing with the device's default locale.
                                    SimpleDateFormat sdf = new SimpleDateFormat(oldFormat);
                                    Date d;
                                    if (response.body().getData().getSpecialDiscount().get(0).getExpiredAt() != null){
                                        date = response.body().getData().getSpecialDiscount().get(0).getExpiredAt();
                                        try {
                                            d = sdf.parse(date);
                                            sdf = new SimpleDateFormat(newFormat);
                                            date = sdf.format(d);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // A null or zero fixed discount falls through to the
                                    // percentage text. The fixed amount goes through
                                    // Float.valueOf, so 50 is printed as "50.0 LE".
                                    if (response.body().getData().getSpecialDiscount().get(0).getFixedDiscount() != null
                                    && response.body().getData().getSpecialDiscount().get(0).getFixedDiscount() != 0){
                                        Discount.setText(context.getResources().getString(R.string.you_have_special_discount)+" "
                                                + Float.valueOf(response.body().getData().getSpecialDiscount().get(0).getFixedDiscount())+" LE Until "+date);
                                    }else {
                                        Discount.setText(context.getResources().getString(R.string.you_have_special_discount)+" "
                                                + response.body().getData().getSpecialDiscount().get(0).getPercentageDiscount()
                                                +" % Until "+date);
                                    }
                                }
                            }else {
                                // SpecLin is hidden only when the discount list is null.
                                SpecLin.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseWallet> call, Throwable t) {
                    Toast.makeText(context, "There is problem , Try Again later", Toast.LENGTH_SHORT).show();

                    Log.e("fail", String.valueOf(t.getMessage()));

                }
            });
        }
    }

    /**
     * Hides the content and shows the spinner before anything else. Every reply and onFailure turn
     * them back.
     */
    @SuppressLint("SetTextI18n")
    public void AddGiftCardApi(String CardNumber) {
        lin_all.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // Without stored login data no request is sent, and the content stays hidden behind the
        // spinner set just above.
        if (SharedPrefHelper.getSharedOBJECT(
                context, "myres_data") != null) {
            Data data = (Data) SharedPrefHelper.getSharedOBJECT(
                    context, "myres_data");
            Call<ResponseWallet> responseWalletCall = RetrofitClient.getInstance().getApi()
                    .AddGiftAPI(CardNumber, data.getToken());
            responseWalletCall.enqueue(new Callback<ResponseWallet>() {
                @Override
                public void onResponse(Call<ResponseWallet> call, Response<ResponseWallet> response) {
                    if (response.body() != null) {
                        if (response.body().getResponse()) {
                            lin_all.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            // The toast text comes from the server reply's data message.
                            Toast.makeText(context, response.body().getData().getMessage(), Toast.LENGTH_SHORT).show();
                            Special_txt.setText("");
                            // Once the screen is gone there is nothing to recreate.
                            if (!isAdded()) return;
                            // Detach then attach rebuilds the view, so onCreateView runs again and
                            // fetches the wallet and PIN afresh, showing the new gift total.
                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // With reordering disabled the detach and attach run as two
                                // ordered steps instead of being merged away, which would leave
                                // the view unrebuilt.
                                ft.setReorderingAllowed(false);
                            }
                            ft.detach(LoyaltyFragment.this).attach(LoyaltyFragment.this).commit();
                        } else {
                            // The server answered but rejected the card; the content is shown
                            // again with the entered number kept in the field.
                            Toast.makeText(context, "There is problem , Try Again later", Toast.LENGTH_SHORT).show();
                            lin_all.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        Toast.makeText(context, "There is problem , Try Again later", Toast.LENGTH_SHORT).show();
                        lin_all.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<ResponseWallet> call, Throwable t) {
                    Toast.makeText(context, "There is problem , Try Again later", Toast.LENGTH_SHORT).show();
                    lin_all.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    Log.e("fail", String.valueOf(t.getMessage()));

                }
            });
        }
    }

    /**
     * Fills the redeem panel's grid. Every successful reply builds a new adapter and layout
     * manager. A null body or a false response leaves Redeem_prog spinning, and onFailure does not
     * hide it.
     */
    public void ShowAllRedeemCards() {
        if (SharedPrefHelper.getSharedOBJECT(
                context, "myres_data") != null) {
            Data data = (Data) SharedPrefHelper.getSharedOBJECT(
                    context, "myres_data");
            Call<RedeemResponse> responseRedeemCall = RetrofitClient.getInstance().getApi()
                    .RedeemCardsAPI(data.getToken());
            responseRedeemCall.enqueue(new Callback<RedeemResponse>() {
                @Override
                public void onResponse(Call<RedeemResponse> call, Response<RedeemResponse> response) {
                    if (response.body() != null) {
                        if (response.body().getResponse()) {
                            if (response.body().getData().getRedeemCards() != null) {
                                if (!response.body().getData().getRedeemCards().isEmpty()) {
                                    //If list is not empty
                                    lin_redeem_cards.setVisibility(View.VISIBLE);
                                    Redeem_prog.setVisibility(View.GONE);

                                    redeemCardsAdapter = new RedeemCardsAdapter(context, response.body().getData()
                                            .getRedeemCards(), language);
                                    // Two-column vertical grid.
                                    GridLayoutManager layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
                                    RedeemRecyclerView.setLayoutManager(layoutManager);
                                    RedeemRecyclerView.setAdapter(redeemCardsAdapter);
                                } else {
                                    //If list is empty
                                    lin_no_redeem.setVisibility(View.VISIBLE);
                                    // Nothing in this class hides the empty message again; only a
                                    // reload of the fragment resets it.
                                    close_no.setVisibility(View.VISIBLE);
                                    Redeem_prog.setVisibility(View.GONE);
                                }
                            } else {
                                //If list is null
                                lin_no_redeem.setVisibility(View.VISIBLE);
                                close_no.setVisibility(View.VISIBLE);
                                Redeem_prog.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<RedeemResponse> call, Throwable t) {
                    Toast.makeText(context, "There is problem , Try Again later", Toast.LENGTH_SHORT).show();
                    Log.e("fail", String.valueOf(t.getMessage()));
                }
            });
        }
    }

    /**
     * Checks run in order. With no selection (-1) it asks the user to pick; with POINTS 100 and
     * MY_POINTS 80 it shows no_points; with POINTS 50 and MY_POINTS 80 it closes the panel, shows
     * the spinner and sends the request.
     */
    public void RedeemApi() {
        // Exact float comparison works because the "nothing selected" value is only ever assigned
        // as the literal -1.0f.
        if (POINTS != -1.0f) {
            //Check the selected points don't exceed the user's balance
            if (POINTS <= MY_POINTS) {
                viewV.setVisibility(View.GONE);
                redeemPanel.setVisibility(View.GONE);
                lin_all.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                if (SharedPrefHelper.getSharedOBJECT(
                        context, "myres_data") != null) {
                    Data data = (Data) SharedPrefHelper.getSharedOBJECT(
                            context, "myres_data");
                    Call<RedeemResponse> responseRedeemCall = RetrofitClient.getInstance().getApi()
                            .RedeemPointsAPI(String.valueOf(POINTS), data.getToken());
                    responseRedeemCall.enqueue(new Callback<RedeemResponse>() {
                        @Override
                        public void onResponse(Call<RedeemResponse> call, Response<RedeemResponse> response) {
                            if (response.body() != null) {
                                if (response.body().getResponse()) {
                                    viewV.setVisibility(View.GONE);
                                    redeemPanel.setVisibility(View.GONE);
                                    lin_all.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.GONE);
                                    // Cleared before the reload so the redeemed amount is not
                                    // still selected on the rebuilt screen.
                                    POINTS = -1.0f;
                                    Toast.makeText(context, "You Redeem points successfully", Toast.LENGTH_SHORT).show();
                                    // The check must come before getActivity(), which returns null
                                    // once the fragment has been removed.
                                    if (!isAdded()) return;
                                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        ft.setReorderingAllowed(false);
                                    }
                                    ft.detach(LoyaltyFragment.this).attach(LoyaltyFragment.this).commit();
                                } else {
                                    Toast.makeText(context, "There is problem , Try Again later", Toast.LENGTH_SHORT).show();
                                    lin_all.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.GONE);
                                }
                            } else {
                                Toast.makeText(context, "There is problem , Try Again later", Toast.LENGTH_SHORT).show();
                                lin_all.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Call<RedeemResponse> call, Throwable t) {
                            Toast.makeText(context, "There is problem , Try Again later", Toast.LENGTH_SHORT).show();
                            lin_all.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            Log.e("fail", String.valueOf(t.getMessage()));
                        }
                    });
                }
            } else {
                Toast.makeText(context, R.string.no_points, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "Please select points", Toast.LENGTH_SHORT).show();
        }
    }


    public void slideToTop() {
        // The animation starts before the panel becomes visible, so the first frame shown is the
        // animation's starting position.
        redeemPanel.startAnimation(slideUpAnimation);
        redeemPanel.setVisibility(View.VISIBLE);
        viewV.setVisibility(View.VISIBLE);
    }
}
