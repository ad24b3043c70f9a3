/*
 * Verifies a phone number by SMS through Firebase phone auth, then either registers a new user or
 * updates an existing profile on the app's backend. onCreate reads the user's details from the
 * launching intent, sends the code and starts a 120-second countdown, after which a resend button
 * appears. The Firebase callbacks store the verification ID in codeSent, and verifySignInCode
 * pairs it with the typed code to sign in. After a successful sign-in, the "face" extra decides
 * between the register and update endpoints, and both save the returned data under "myres_data"
 * before opening LetsStartActivity.
 */
package com.talrovia.myres.Activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Models.LoginModel.LoginResponse;
import com.talrovia.myres.Models.RegisterModel.RegisterResponse;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.appconfighelper.AppConfigHelper;
import com.talrovia.myres.Utilities.languagehelper.LanguageHelper;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields below are filled in onCreate and read later by click handlers and asynchronous
 * callbacks, so onCreate must set them before any of those can run.
 */
public class PhoneVerifyActivity extends AppCompatActivity {
    //firebase auth object
    FirebaseAuth mAuth;

    //the edittext fields
    EditText editTextCode, editTextPhone;

    //the code sent by firebase
    String codeSent;

    //FrameLayout Ref
    FrameLayout LoadingFrame;
    /**
     * Hidden while a countdown runs and shown again by the timer's onFinish.
     */
    Button resendtxt;

    TextView Countertxt;
    //counter integer
    int counter = 60;
    /**
     * Replaced on every CountDown call. onDestroy cancels whichever timer is current.
     */
    CountDownTimer timer;
    /**
     * Language code read from shared preferences. It only decides which font asset is loaded.
     */
    String language;
    /**
     * These hold the user's details from the intent extras. They are passed unchanged to the
     * register or update request after sign-in.
     */
    String Fname;
    String Lname;
    String Email;
    String Mobile;
    String Pass;
    /**
     * Sent as the last argument of createUser and as the first argument of updateProfile.
     */
    String Token;
    String ID;
    /**
     * A null value means no "face" extra was supplied, and sign-in then registers a new account.
     * Any other value routes sign-in to Update_Profile instead.
     */
    String Face;
    /**
     * Applied to the code field, the phone field and the resend button.
     */
    Typeface font;
    /**
     * Gender and DB are used only on the profile-update path.
     */
    String Gender;
    String DB;
    /**
     * Kept so the Firebase completion listener can read shared preferences without qualifying the
     * outer activity.
     */
    Context context;
    //firebase callbacks
    PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        // Runs when Firebase cannot start or complete verification. Only a generic toast is shown,
        // and the user can retry once the resend button returns.
        @Override
        public void onVerificationFailed(FirebaseException e) {
            //but here some exception occured
            Log.e("shoul", String.valueOf(e.getMessage()));
            Toast.makeText(PhoneVerifyActivity.this, getString(R.string.wrong_ther), Toast.LENGTH_SHORT).show();
        }

        // The verification ID passed here is needed later by PhoneAuthProvider.getCredential.
        // Until this callback runs, codeSent stays null.
        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);
            //when Code sent this method will be called and we can get the verification id here
            codeSent = s;
        }

        // Left empty, so automatic verification does not sign the user in. The user still has to
        // type the code and press sign-in.
        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        LanguageHelper languageHelper = new LanguageHelper();
        // Runs before setContentView so the layout is inflated with the chosen locale.
        languageHelper.initLanguage(this, true);
        setContentView(R.layout.activity_phone_verify);
        context = this;
        language = SharedPrefHelper.getSharedString(this, "myres_language");
        // Arabic uses the Kufi font. Any other language uses Roboto, and falls back to the DIN
        // font if loading Roboto throws.
        if (language.equals("ar")) {
            font = Typeface.createFromAsset(getAssets(), "fonts/kufireg.ttf");


        } else {
            try {
                font = Typeface.createFromAsset(
                        getAssets(), "fonts/robotoregular.ttf");
            } catch (Exception e) {
                font = Typeface.createFromAsset(
                        getAssets(), "fonts/din.otf");

            }
        }

        // The extra keys differ in case ("Fname" but "mobile", "pass"). Callers must use these
        // exact keys or the fields stay null.
        Fname = getIntent().getStringExtra("Fname");
        Lname = getIntent().getStringExtra("Lname");
        Email = getIntent().getStringExtra("Email");
        Mobile = getIntent().getStringExtra("mobile");
        Pass = getIntent().getStringExtra("pass");
        Token = getIntent().getStringExtra("token");
        ID = getIntent().getStringExtra("ID");
        Face = getIntent().getStringExtra("face");
        Gender = getIntent().getStringExtra("gender");
        DB = getIntent().getStringExtra("db");

        // The views are looked up before sendVerificationCode because that method may set an error
        // on editTextPhone.
        Countertxt = (TextView) findViewById(R.id.counter);
        resendtxt = (Button) findViewById(R.id.resend);
        Log.e("GGG", Mobile);
        //initializing objects
        mAuth = FirebaseAuth.getInstance();
        editTextCode = (EditText) findViewById(R.id.editTextCode);
        editTextPhone = (EditText) findViewById(R.id.editTextPhone);
        editTextCode.setTypeface(font);
        editTextPhone.setTypeface(font);
        resendtxt.setTypeface(font);
        // The code request and the countdown start together. If validation in sendVerificationCode
        // rejects the number, no request is sent, but the countdown still runs.
        sendVerificationCode();
        CountDown();
        // Looked up after the request is sent. That is enough, because LoadingFrame is only used
        // after a click or a network callback.
        LoadingFrame = findViewById(R.id.loading_frame);
        findViewById(R.id.buttonSignIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifySignInCode();
            }
        });

        resendtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a fresh verification request without the resending token. codeSent is
                // replaced when the new code arrives. The button hides until the new countdown ends.
                resendtxt.setVisibility(View.GONE);
                sendVerificationCode();
                CountDown();
            }
        });
    }

    /**
     * Trace: counter becomes 120 and the timer runs for 120000 ms, ticking every 1000 ms. Each
     * tick shows the current value and then decrements it, so the display counts 120, 119 and so
     * on.
     */
    private void CountDown() {
        counter = 120;
        // Restarts the display at 120 so it matches the 120-second verification timeout set in
        // sendVerificationCode. The field's initial 60 is always overwritten before use. The timer
        // is kept so that onDestroy can cancel it.
        timer = new CountDownTimer(counter * 1000, 1000) {
            @Override
            public void onTick(long l) {
                Countertxt.setText(String.valueOf(counter));
                counter--;
            }

            @Override
            public void onFinish() {
                // Writes 0 explicitly because the last tick may not land on zero. It then reveals
                // the resend button.
                Countertxt.setText("0");
                resendtxt.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so its callbacks do not touch views of a destroyed activity.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Pairs the typed code with the stored verification ID and hands the credential to
     * signInWithPhoneAuthCredential.
     */
    private void verifySignInCode() {
        String code = editTextCode.getText().toString();
        // The regex "" matches only an empty string, so any typed content, even spaces, passes
        // this check.
        if (code.matches("")) {
            Toast.makeText(this, getString(R.string.enter_verifiy), Toast.LENGTH_SHORT).show();
        } else {
            // If building the credential throws, a centered toast is shown and no sign-in is
            // attempted.
            try {
                PhoneAuthCredential credential = PhoneAuthProvider.getCredential(codeSent, code);
                signInWithPhoneAuthCredential(credential);
            } catch (Exception e) {
                Toast toast = Toast.makeText(this, "Verification Code is wrong", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

        }
    }

    /**
     * Shows the loading overlay, then signs in to Firebase. The listener is bound to this
     * activity, so it is not delivered after the activity stops.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        LoadingFrame.setVisibility(View.VISIBLE);
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {

                    // The key contains a space ("referral _ID") and must match the key the value
                    // was stored under.
                    String referral = SharedPrefHelper.getSharedString(context, "referral _ID");

                    // Face == null means a new user: the account is created with createUser.
                    // Otherwise the existing profile is updated.
                    if (Face == null) {
                        //verification successful, register the new user
                        Call<RegisterResponse> call = RetrofitClient
                                .getInstance().getApi()
                                .createUser(Fname, Lname, Email, Mobile, Pass, referral, Token);
                        call.enqueue(new Callback<RegisterResponse>() {
                            @Override
                            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                                if (response.body() != null) {
                                    if (response.body().getResponse()) {

                                        // The overlay stays visible because the activity is
                                        // finished right after navigating.
                                        Toast.makeText(PhoneVerifyActivity.this, getString(R.string.registered), Toast.LENGTH_SHORT).show();
                                        SharedPrefHelper.setSharedOBJECT(PhoneVerifyActivity.this, "myres_data", response.body().getData());
                                        AppConfigHelper.gotoActivity(PhoneVerifyActivity.this, LetsStartActivity.class, true);
                                        finish();
                                    } else {

                                        LoadingFrame.setVisibility(View.GONE);
                                        // Shows the first server message when there is one.
                                        // Otherwise it shows a generic error.
                                        if (response.body().getMessages() != null && !response.body().getMessages().isEmpty()) {
                                            Toast.makeText(PhoneVerifyActivity.this, response.body().getMessages().get(0), Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(PhoneVerifyActivity.this, getString(R.string.wrong_ther), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    LoadingFrame.setVisibility(View.GONE);
                                    Toast.makeText(PhoneVerifyActivity.this, getString(R.string.wrongemail), Toast.LENGTH_SHORT).show();
                                }

                            }

                            @Override
                            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                                LoadingFrame.setVisibility(View.GONE);
                                Toast.makeText(PhoneVerifyActivity.this, getString(R.string.wrong_ther), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // The name is sent as first and last name joined by one space, for example
                        // "Sara" and "Ali" become "Sara Ali". The password argument is an empty
                        // string.
                        Update_Profile(Token, Fname + " " + Lname, Email, Mobile, Gender, DB, "");
                    }

                } else {
                    // The overlay is hidden for every failure, but a toast appears only for
                    // invalid credentials, such as a wrong code. Other failures only remove the
                    // overlay.
                    LoadingFrame.setVisibility(View.GONE);
                    //verification unsuccessful.. display an error message
                    if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                        String message = getString(R.string.inncorrect_verify);
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }

                }
            }
        });
    }


    /**
     * Enqueues the backend profile update and handles the reply on the main thread through
     * Retrofit's callback.
     */
    public void Update_Profile(String token, String Name, String Email, String Mobile, String gender, String db, String password) {


        Call<LoginResponse> call = RetrofitClient
                .getInstance().getApi()
                .updateProfile(token, Name, Email, Mobile, gender, db, "");

        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                if (response.body() != null) {
                    // A non-null body with a true response flag is the only success. The data is
                    // saved and the activity is finished while opening LetsStartActivity.
                    if (response.body().getResponse()) {
                        //everything is successful

                        Toast.makeText(PhoneVerifyActivity.this, getString(R.string.register_succ), Toast.LENGTH_SHORT).show();
                        SharedPrefHelper.setSharedOBJECT(PhoneVerifyActivity.this, "myres_data", response.body().getData());


                        LoadingFrame.setVisibility(View.GONE);
                        AppConfigHelper.gotoActivityFinish(PhoneVerifyActivity.this, LetsStartActivity.class, true);


                    } else {
                        // A false flag, a null body and a network failure all end with the same
                        // generic toast.
                        LoadingFrame.setVisibility(View.GONE);
                        Toast.makeText(PhoneVerifyActivity.this, "there is something wrong", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    LoadingFrame.setVisibility(View.GONE);
                    Toast.makeText(PhoneVerifyActivity.this, "there is something wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Log.e("fail", "FAILL");
                LoadingFrame.setVisibility(View.GONE);
                Toast.makeText(PhoneVerifyActivity.this, "there is something wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the Firebase instance ID token first, then sends the Facebook login with that token
     * and the stored referral ID. Every outcome hides this activity's LoadingFrame, while toasts
     * and navigation use the passed activity.
     */
    public void API_facebook(final String face_id, final String first_name, final String last_name, final String phone, final String email, final Activity activity) {
        final String referral = SharedPrefHelper.getSharedString(activity.getApplicationContext(), "referral _ID");

        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String mToken = instanceIdResult.getToken();
                Call<RegisterResponse> call = RetrofitClient
                        .getInstance()
                        .getApi()
                        .loginFacebook(face_id, first_name, last_name, phone, email, referral, mToken);
                call.enqueue(new Callback<RegisterResponse>() {
                    @Override
                    public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                        if (response.body() != null) {
                            if (response.body().getResponse()) {
                                //everything is successful

                                Toast.makeText(activity, activity.getString(R.string.register_succ), Toast.LENGTH_SHORT).show();
                                // On success the returned data and the Facebook ID are both saved
                                // to shared preferences before any navigation.
                                SharedPrefHelper.setSharedOBJECT(activity, "myres_data", response.body().getData());
                                SharedPrefHelper.setSharedString(activity, "myres_Face_ID", face_id);
                                LoadingFrame.setVisibility(View.GONE);
                                //"finish" only closes the calling activity
                                if (!phone.equals("finish")) {

                                    AppConfigHelper.gotoActivityFinish(activity, LetsStartActivity.class, true);
                                } else {
                                    activity.finish();
                                }

                            } else {
                                LoadingFrame.setVisibility(View.GONE);
                                Toast.makeText(activity, activity.getString(R.string.wrong_ther), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            LoadingFrame.setVisibility(View.GONE);
                            Toast.makeText(activity, activity.getString(R.string.wrong_ther), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<RegisterResponse> call, Throwable t) {
                        LoadingFrame.setVisibility(View.GONE);
                        Toast.makeText(activity, activity.getString(R.string.wrong_ther), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Validates the number from the intent, then asks Firebase to send the SMS. The result arrives
     * through mCallbacks.
     */
    private void sendVerificationCode() {
        //getting the phone number passed with the intent
        String phone = Mobile;
        //if there is no number
        if (phone.isEmpty()) {
            editTextPhone.setError("Phone number is required");
            editTextPhone.requestFocus();
            return;
        }
        //validating number length
        if (phone.length() < 10) {
            editTextPhone.setError("Please enter a valid phone");
            editTextPhone.requestFocus();
            return;
        }

        // The number is sent with "+2" prepended. The 120-second timeout matches the countdown
        // shown by CountDown.
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber("+2" + phone)       // Phone number to verify
                        .setTimeout(120L, TimeUnit.SECONDS) // Timeout and unit
                        .setActivity(this)                 // Activity (for callback binding)
                        .setCallbacks(mCallbacks)          // OnVerificationStateChangedCallbacks
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }
}
