/*
 * Retrofit callback bound to one CheckOutActivity. It reads that activity's Check, SubTotal,
 * DeliveryFeeINT and Tax fields, and writes ORDER_ID, ORDER_CODE, SDK_TOKEN, CartList,
 * When_Press_back and Check_out directly. The card path is taken only when Check equals "online",
 * and it launches CollectCardInfoActivity with request code 100. Every non-success path also hides
 * the viewV and prog overlay. A server refusal shows the server's own message, while the other
 * errors show a stock string.
 */
package com.talrovia.myres.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talrovia.myres.Models.CheckOutModel.CheckOutResponse;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Same order handling as CheckOutCallback. Success stores the order id and code, then either opens
 * card entry or empties the cart. Failures set Check_out back to true.
 */
class CheckOutCallback2 implements Callback<CheckOutResponse> {
    final CheckOutActivity checkOutActivity;

    CheckOutCallback2(CheckOutActivity checkOutActivity) {
        this.checkOutActivity = checkOutActivity;
    }

    @Override
    public void onResponse(Call<CheckOutResponse> call, Response<CheckOutResponse> response) {
        if (response.body() != null) {
            if (response.body().getResponse()) {


                checkOutActivity.ORDER_ID =response.body().getData().getOrderId();
                checkOutActivity.ORDER_CODE =response.body().getData().getOrderCode();
                String SDKTOKEN =response.body().getData().getSDKTOKEN();


                // Check must be non-null here; any value other than "online" takes the thank-you
                // path.
                if (checkOutActivity.Check.equals("online")){
                    Intent intent = new Intent(checkOutActivity, CollectCardInfoActivity.class);
                    // Always two decimals with a dot; SubTotal 20, DeliveryFeeINT 5 and Tax 2.25
                    // give "27.25".
                    String amount = String.format(Locale.ENGLISH,"%.2f",(
                            checkOutActivity.SubTotal + checkOutActivity.DeliveryFeeINT + checkOutActivity.Tax));
                    intent.putExtra("amount", amount);
                    checkOutActivity.startActivityForResult(intent, 100);

                    // The card screen's result can only arrive after this callback returns, so
                    // setting the token after the launch still comes first.
                    checkOutActivity.SDK_TOKEN = SDKTOKEN;
                }else {
                    checkOutActivity.slideToTop(checkOutActivity.cardViewThank);
                    checkOutActivity.CartList.clear();
                    // The stored "myres_cart" entry is overwritten with the now empty list.
                    SharedPrefHelper.saveData(checkOutActivity, checkOutActivity.CartList, "myres_cart");
                    checkOutActivity.When_Press_back = "done";
                }

            } else {
                checkOutActivity.viewV.setVisibility(View.GONE);
                checkOutActivity.prog.setVisibility(View.GONE);
                checkOutActivity.Check_out = true;
                // getMessages carries the server's own reason for the refusal.
                Toast.makeText(checkOutActivity, response.body().getMessages(), Toast.LENGTH_SHORT).show();

            }
        } else {
            // A null body, which Retrofit gives for a non-success HTTP status, gets the stock
            // error string instead.
            checkOutActivity.viewV.setVisibility(View.GONE);
            checkOutActivity.prog.setVisibility(View.GONE);
            checkOutActivity.Check_out = true;


            Toast.makeText(checkOutActivity, checkOutActivity.getString(R.string.wrong_ther), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<CheckOutResponse> call, Throwable t) {
        // Resets Check_out, hides the overlay and says so.
        checkOutActivity.Check_out = true;
        checkOutActivity.viewV.setVisibility(View.GONE);
        checkOutActivity.prog.setVisibility(View.GONE);
        Toast.makeText(checkOutActivity, checkOutActivity.getString(R.string.wrong_ther), Toast.LENGTH_SHORT).show();
    }
}
