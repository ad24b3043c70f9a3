/*
 * Signs the user in either by e-mail and password or through Facebook, and chooses where to go
 * next from the "check" extra. The e-mail path validates the address, fetches the Firebase
 * instance token, then sends the credentials with it and stores a successful answer under
 * "myres_data". The Facebook path keeps the profile in facebookProfile and passes it to
 * PhoneVerifyActivity.API_facebook, which borrows this screen's loading frame. finish() is
 * overridden, so any close after a Facebook sign-in, including back, can open GetProfileActivity
 * to complete an account that has no phone number.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.facebook.FacebookException;
import com.facebook.login.FacebookProfile;
import com.facebook.login.LoginCallback;
import com.facebook.login.LoginManager;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Models.LoginModel.Data;
import com.talrovia.myres.Models.LoginModel.LoginResponse;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.appconfighelper.AppConfigHelper;
import com.talrovia.myres.Utilities.appconfighelper.ValidateData;
import com.talrovia.myres.Utilities.languagehelper.LanguageHelper;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign in by e-mail and password (userLogin), or with Facebook; links to RegisterActivity and
 * ForgetPasswordActivity. Screens that want the user back after signing in pass "check" =
 * "finish"; from the others a signed-in user goes on to LetsStartActivity, as
 * PhoneVerifyActivity.API_facebook does.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    EditText txtEmail, txtPass;
    Button btnLogin, btnFacebook;
    TextView txtForget, txtRegister;
    FrameLayout imageViewBack;
    FrameLayout LoadingFrame;
    AwesomeValidation mAwesomeValidation;
    /**
     * Only the exact value "finish" returns to the caller after signing in; null or anything else
     * leads to LetsStartActivity.
     */
    String Check;
    // the Facebook profile of a sign-in started here, null otherwise
    FacebookProfile facebookProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LanguageHelper().initLanguage(this, true);

        setContentView(R.layout.activity_login);

        Check = getIntent().getStringExtra("check");

        imageViewBack = findViewById(R.id.imageViewBack);
        txtEmail = (EditText) findViewById(R.id.edtEmail);
        txtPass = (EditText) findViewById(R.id.edtPassword);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        btnFacebook = (Button) findViewById(R.id.btnFacebook);
        txtForget = (TextView) findViewById(R.id.forget_password);
        txtRegister = (TextView) findViewById(R.id.register);
        LoadingFrame = findViewById(R.id.loading_frame);

        AppConfigHelper.changepasswordAlignment(this, txtPass);

        imageViewBack.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnFacebook.setOnClickListener(this);
        txtForget.setOnClickListener(this);
        txtRegister.setOnClickListener(this);

        // Only the e-mail field is checked, against Patterns.EMAIL_ADDRESS, and marked in yellow
        // when wrong; the password is sent as typed.
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(Color.YELLOW);
        mAwesomeValidation.addValidation(this, R.id.edtEmail, Patterns.EMAIL_ADDRESS, R.string.err_email);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnLogin) {
            // The loading frame shows before the token fetch; only a success listener is attached,
            // so the login request goes out once the token arrives.
            if (mAwesomeValidation.validate()) {
                LoadingFrame.setVisibility(View.VISIBLE);
                FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        userLogin(instanceIdResult.getToken());
                    }
                });
            }
        } else if (id == R.id.btnFacebook) {
            LoginManager.getInstance().logIn(this, new LoginCallback() {
                @Override
                public void onSuccess(FacebookProfile profile) {
                    // Kept before API_facebook runs so the overridden finish() can compare this id
                    // with the stored Facebook id.
                    facebookProfile = profile;
                    LoadingFrame.setVisibility(View.VISIBLE);
                    // API_facebook hides the loading frame of the instance it runs on, so it
                    // gets this screen's. Facebook gives no phone number: the phone slot carries
                    // "finish" when the caller wants the user back (API_facebook then only
                    // finishes this screen, see finish()), else it is empty and API_facebook
                    // opens LetsStartActivity.
                    PhoneVerifyActivity phoneVerifyActivity = new PhoneVerifyActivity();
                    phoneVerifyActivity.LoadingFrame = LoadingFrame;
                    phoneVerifyActivity.API_facebook(profile.getId(), profile.getFirstName(), profile.getLastName(),
                            "finish".equals(Check) ? Check : "", profile.getEmail(), LoginActivity.this);
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException error) {
                    // Shows the error's message; a cancelled sign-in does nothing.
                    Toast.makeText(LoginActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else if (id == R.id.forget_password) {
            AppConfigHelper.gotoActivity(LoginActivity.this, ForgetPasswordActivity.class, true);
        } else if (id == R.id.register) {
            AppConfigHelper.gotoActivity(LoginActivity.this, RegisterActivity.class, true);
        } else if (id == R.id.imageViewBack) {
            // Goes through the overridden finish(), so after a Facebook sign-in even back can open
            // GetProfileActivity.
            finish();
        }
    }

    /**
     * Sends the e-mail and password text untrimmed, together with the device token.
     */
    private void userLogin(String deviceToken) {
        RetrofitClient.getInstance().getApi()
                .userLogin(txtEmail.getText().toString(), txtPass.getText().toString(), deviceToken)
                .enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        // Hidden first on every answer so that each outcome below leaves the
                        // screen usable.
                        LoadingFrame.setVisibility(View.GONE);
                        // A successful answer stores the returned data; a failed one shows the
                        // server's message if there is one, else the generic error string.
                        if (response.body() != null && response.body().getResponse()) {
                            SharedPrefHelper.setSharedOBJECT(LoginActivity.this, "myres_data", response.body().getData());
                            if ("finish".equals(Check)) {
                                finish();
                            } else {
                                // Opens LetsStartActivity and closes this screen via the helper.
                                AppConfigHelper.gotoActivityFinish(LoginActivity.this, LetsStartActivity.class, true);
                            }
                        } else if (response.body() != null && response.body().getMessage() != null) {
                            Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(LoginActivity.this, getString(R.string.wrong_ther), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        // A network failure shows the same generic error as an answer without a
                        // message.
                        LoadingFrame.setVisibility(View.GONE);
                        Toast.makeText(LoginActivity.this, getString(R.string.wrong_ther), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * After a Facebook sign-in (API_facebook stored the user and this Facebook id, then finishes
     * this screen) an account without a phone number is completed on GetProfileActivity: phone,
     * gender and birth date, saved with the new api token.
     */
    @Override
    public void finish() {
        // All three must hold: a Facebook sign-in started here, its id equals the stored
        // "myres_Face_ID", and user data was stored.
        if (facebookProfile != null
                && facebookProfile.getId().equals(SharedPrefHelper.getSharedString(this, "myres_Face_ID"))
                && SharedPrefHelper.getSharedOBJECT(this, "myres_data") != null) {
            Data data = (Data) SharedPrefHelper.getSharedOBJECT(this, "myres_data");
            // Opens the profile step only when the stored token is valid and the user's phone is
            // not, e.g. a new Facebook account.
            if (ValidateData.isValid(data.getToken()) && !ValidateData.isValid(data.getUser().getPhone())) {
                // Hands over the Facebook name, e-mail and id with the stored api token, so the
                // profile screen can save the account.
                Intent intent = new Intent(this, GetProfileActivity.class);
                intent.putExtra("fname", facebookProfile.getFirstName());
                intent.putExtra("lname", facebookProfile.getLastName());
                intent.putExtra("email", facebookProfile.getEmail());
                intent.putExtra("id", facebookProfile.getId());
                intent.putExtra("token", data.getToken());
                startActivity(intent);
            }
        }
        // Always runs, so this screen closes whether or not the profile step was opened.
        super.finish();
    }
}
