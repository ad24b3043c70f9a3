/*
 * Lets the user set a new password. The email, new password and confirmation are validated
 * locally, then sent to the resetPassword API along with a token taken from the launching intent's
 * "UserToken" extra. A true response opens LoginActivity, while a false response or an empty body
 * shows wrongemal. The request is asynchronous, so the result is handled in the Retrofit callback
 * on the main thread.
 */
package com.talrovia.myres.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Models.LoginModel.LoginResponse;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.appconfighelper.AppConfigHelper;
import com.talrovia.myres.Utilities.languagehelper.LanguageHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPassActivity extends AppCompatActivity implements View.OnClickListener {

    EditText txtEmail, txtPass, txtRepass;
    ImageView Back;
    AwesomeValidation mAwesomeValidation;
    /**
     * Token is null when the intent has no extras or no "UserToken" key, and it is passed to the
     * API as it is.
     */
    String Token;
    Button btnDone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LanguageHelper().initLanguage(this,true);
        setContentView(R.layout.activity_reset_pass);

        txtEmail = (EditText) findViewById(R.id.edtEmail);
        txtPass = (EditText) findViewById(R.id.edtPassword);
        txtRepass = (EditText) findViewById(R.id.edtRePass);
        Back = (ImageView) findViewById(R.id.ivBack);

        btnDone = (Button) findViewById(R.id.btnChangePassword);
        btnDone.setOnClickListener(this);

        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(Color.YELLOW);
        mAwesomeValidation.addValidation(ResetPassActivity.this, R.id.edtEmail, Patterns.EMAIL_ADDRESS, R.string.err_email);
        // The password needs at least six characters of any kind: "abcde" fails and "abcdef"
        // passes.
        mAwesomeValidation.addValidation(ResetPassActivity.this, R.id.edtPassword, "^.{6,}$", R.string.err_password);
        // The confirmation is checked for equality with the password field, so a tap can show both
        // the length error and the mismatch error at once.
        mAwesomeValidation.addValidation(ResetPassActivity.this, R.id.edtRePass, R.id.edtPassword, R.string.err_password_confirmation);


        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            Token = extra.getString("UserToken");
        }


            Back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        finish();
                }
            });

    }


    @Override
    public void onClick(View v) {

        // Only the done button is routed here, because Back has its own listener.
        if (v.getId() == R.id.btnChangePassword) {
                try {

                        if (mAwesomeValidation.validate()) {
                            // The fields are read when the button is tapped, and tapping again
                            // before a response arrives sends another request.
                            RetrofitClient.getInstance().getApi().resetPassword(Token, txtEmail.getText().toString(), txtPass.getText().toString(), txtRepass.getText().toString()).
                                    enqueue(new Callback<LoginResponse>() {
                                        @Override
                                        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                                            // A body can be null, for example when the status is
                                            // not 2xx, and that case gets the same wrongemal toast
                                            // as a false response.
                                            if (response.body() != null) {
                                                if (response.body().getResponse()) {

                                                    AppConfigHelper.gotoActivity(ResetPassActivity.this, LoginActivity.class, true);


                                                } else {
                                                    Toast.makeText(ResetPassActivity.this, getString(R.string.wrongemal), Toast.LENGTH_SHORT).show();
                                                }

                                            }
                                            else {
                                                Toast.makeText(ResetPassActivity.this, getString(R.string.wrongemal), Toast.LENGTH_SHORT).show();

                                            }
                                        }

                                        // A network failure shows wrongemal too, and the user stays
                                        // on this screen.
                                        @Override
                                        public void onFailure(Call<LoginResponse> call, Throwable t) {
                                            Toast.makeText(ResetPassActivity.this, getString(R.string.wrongemal), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }

                } catch (Exception e) {
                    // An exception thrown while the request is being built is printed, and nothing
                    // is shown to the user.
                    e.printStackTrace();
                }

        }
    }
}
