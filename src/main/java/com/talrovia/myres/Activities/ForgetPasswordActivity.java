/*
 * Takes an email address, checks its format and asks the server for a password-reset token.
 * onCreate binds the views and registers this activity as the click listener for both the back and
 * submit buttons. It also attaches a coloration validator to the email field. On submit a loading
 * overlay covers the screen while the request runs. A successful reply that carries a token opens
 * ResetPassActivity with that token, and other replies show a toast.
 */
package com.talrovia.myres.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Models.ForgetPasswordModel.ForgetPassResponse;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.languagehelper.LanguageHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onClick serves both buttons and tells them apart by view id.
 */
public class ForgetPasswordActivity extends AppCompatActivity implements  View.OnClickListener {

    Button btnDone;
    AwesomeValidation mAwesomeValidation;
    ImageView imageViewBack;

    EditText txtEmail;
    FrameLayout LoadingFrame ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LanguageHelper().initLanguage(this,true);

        setContentView(R.layout.activity_forget_password);

        imageViewBack = findViewById(R.id.ivBack);
        txtEmail = findViewById(R.id.edtEmail);
        btnDone = (Button) findViewById(R.id.btnForgetPassword);

        LoadingFrame = findViewById(R.id.loading_frame);

        imageViewBack.setOnClickListener(this);

        btnDone.setOnClickListener(this);

        // Invalid input is marked by colouring the field yellow; the email rule uses the
        // platform's EMAIL_ADDRESS pattern and the err_email message.
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(Color.YELLOW);
        mAwesomeValidation.addValidation(this, R.id.edtEmail, Patterns.EMAIL_ADDRESS, R.string.err_email);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ivBack:
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btnForgetPassword:
                try {

                    // The request is sent only when validation passes; otherwise the validator
                    // marks the field and nothing else happens.
                    if (mAwesomeValidation.validate()) {
                        LoadingFrame.setVisibility(View.VISIBLE);

                        RetrofitClient.getInstance().getApi().forgetPassword(txtEmail.getText().toString()).enqueue(new Callback<ForgetPassResponse>() {
                            @Override
                            public void onResponse(Call<ForgetPassResponse> call, Response<ForgetPassResponse> response) {
                                // The overlay is hidden before any branching, so every response
                                // path clears it.
                                LoadingFrame.setVisibility(View.GONE);
                                if (response.body()!= null){
                                    if (response.body().getResponse()){

                                        // A successful reply with no data or no reset token does
                                        // nothing more: no toast and no navigation.
                                        if (response.body().getData() != null && response.body().getData().getResetToken() != null){

                                            String Usertoken = response.body().getData().getResetToken();

                                            Intent intent = new Intent(ForgetPasswordActivity.this,ResetPassActivity.class);

                                            intent.putExtra("UserToken",Usertoken);

                                            // finish is not called, so pressing back on the reset
                                            // screen returns here.
                                            startActivity(intent);
                                        }
                                    }else {

                                        // A false response flag and a null body both produce the
                                        // same fixed English toast.
                                        Toast.makeText(ForgetPasswordActivity.this, "wrong Email ", Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    Toast.makeText(ForgetPasswordActivity.this, "wrong Email ", Toast.LENGTH_SHORT).show();

                                }
                            }

                            @Override
                            public void onFailure(Call<ForgetPassResponse> call, Throwable t) {
                                // On a network failure the overlay is removed silently, with no
                                // message to the user.
                                LoadingFrame.setVisibility(View.GONE);

                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }



}
