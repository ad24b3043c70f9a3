package com.talrovia.myres.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.languagehelper.LanguageHelper;
import com.talrovia.myres.databinding.ActivityCollectCardInfoBinding;

import cardgateway.CardGateway;

/**
 * Card entry for an online order. CheckOutActivity starts it for result 100 with the "amount" to
 * pay (a String such as "205.20"). The card is charged through the payment gateway; the screen
 * returns RESULT_OK when the gateway reports it paid and RESULT_CANCELED otherwise (also on back).
 */
public class CollectCardInfoActivity extends AppCompatActivity {

    ActivityCollectCardInfoBinding binding;
    String Amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LanguageHelper().initLanguage(this, true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_collect_card_info);

        Amount = getIntent().getStringExtra("amount");
        binding.value.setText(Amount);

        binding.imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ValidateCard()) {
                    boolean paid = CardGateway.getInstance().pay(Amount,
                            text(binding.nameOnCard), text(binding.cardnumber),
                            text(binding.expiryMonth), text(binding.expiryYear), text(binding.cvv));
                    setResult(paid ? RESULT_OK : RESULT_CANCELED, new Intent());
                    finish();
                }
            }
        });
    }

    /**
     * Marks every wrong field on its TextInputLayout and clears the mark on the right ones: a name,
     * a card number of 12 to 19 digits, month 01-12, a two-digit year and a CVV of 3 or 4 digits.
     */
    boolean ValidateCard() {
        boolean valid = check(binding.cardNameLayout, !text(binding.nameOnCard).isEmpty(), R.string.err_card_name);
        valid &= check(binding.cardNumberLayout, text(binding.cardnumber).matches("\\d{12,19}"), R.string.err_card_number);
        valid &= check(binding.cardExpiryMonthLayout, text(binding.expiryMonth).matches("0?[1-9]|1[0-2]"), R.string.err_card_month);
        valid &= check(binding.cardExpiryYearLayout, text(binding.expiryYear).matches("\\d{2}"), R.string.err_card_year);
        valid &= check(binding.cardCvvLayout, text(binding.cvv).matches("\\d{3,4}"), R.string.err_card_cvv);
        return valid;
    }

    private boolean check(TextInputLayout layout, boolean ok, int error) {
        layout.setError(ok ? null : getString(error));
        return ok;
    }

    private static String text(TextInputEditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
