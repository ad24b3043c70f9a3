/*
 * Collects name, email, mobile and password for sign-up and validates them. On success it hands
 * them, together with a Firebase instance token, to PhoneVerifyActivity instead of calling a
 * server itself. onCreate wires three click targets to the single onClick, which branches on the
 * view id: register, guest entry and back. The validation rules are registered once in onCreate,
 * and AwesomeValidation.validate() checks them all together on each register tap, colouring
 * failing fields yellow.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.facebook.CallbackManager;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.ConnectionDetector;
import com.talrovia.myres.Utilities.appconfighelper.AppConfigHelper;
import com.talrovia.myres.Utilities.languagehelper.LanguageHelper;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {

    EditText txtFName, txtEmail, txtMobile, txtPass, txtRePass;
    ConnectionDetector con;
    FrameLayout imageViewBack;
    Button buttonRegister;
    AwesomeValidation mAwesomeValidation;
    RelativeLayout loginre;
    private CallbackManager callbackManager;
    TextView Guesttxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LanguageHelper().initLanguage(this,false);



        setContentView(R.layout.activity_register);

        con = new ConnectionDetector(RegisterActivity.this);
        imageViewBack = (FrameLayout) findViewById(R.id.imageViewBack);


        txtFName = (EditText) findViewById(R.id.edtname);
        txtEmail = (EditText) findViewById(R.id.edtEmail);
        txtMobile = (EditText) findViewById(R.id.edtPhone);
        txtPass = (EditText) findViewById(R.id.edtPassword);
        txtRePass = (EditText) findViewById(R.id.edtrePassword);
        buttonRegister = (Button) findViewById(R.id.btnRegister);
        Guesttxt=(TextView)findViewById(R.id.guest);

        AppConfigHelper.changepasswordAlignment(this,txtPass);

        imageViewBack.setOnClickListener(this);
        buttonRegister.setOnClickListener(this);
        Guesttxt.setOnClickListener(this);

        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(Color.YELLOW);

        // The name must start with a letter from the listed Unicode ranges or A-Z/a-z, after which
        // hyphens, underscores and spaces are also allowed, so "Ann Lee" passes and " Ann" fails.
        mAwesomeValidation.addValidation(RegisterActivity.this, R.id.edtname,
                "^[\\u0600-\\u065F\\u066A-\\u06EF\\u06FA-\\u06FFa-zA-Z]+[\\u0600-\\u065F\\u066A-\\u06EF\\u06FA-\\u06FFa-zA-Z-_ ]*$", R.string.err_name);


        // The phone must end in at least five consecutive digits: "12345" passes and "1234" fails.
        mAwesomeValidation.addValidation(RegisterActivity.this, R.id.edtPhone, "[0-9]{5,}$", R.string.err_tel);
        mAwesomeValidation.addValidation(RegisterActivity.this, R.id.edtEmail, Patterns.EMAIL_ADDRESS, R.string.err_email);
    }

    @Override
    public void onClick(View v) {


        int id = v.getId();
        // The checks run in order: connectivity, field validation, password match, then length.
        // Each failure stops the chain there with its own toast, except a failed validate(), which
        // relies only on the field colouring.
        if (id == R.id.btnRegister) {


                try {
                    if (con.isConnectingToInternet()) {

                        if (mAwesomeValidation.validate()) {


                            // The two password texts are compared exactly, so a trailing space in
                            // only one of them counts as a mismatch.
                            if (txtPass.getText().toString().equals(txtRePass.getText().toString())) {

                             // length() > 6 needs seven or more characters: "abcdef" (6) shows
                             // weakpass, while "abcdefg" (7) goes on to the token fetch.
                             if (txtPass.length() > 6){
                                 // The intent is built in the asynchronous success callback, so
                                 // the field values are read when the token arrives, not at the
                                 // tap. If the token fetch fails, no screen opens and wrong_ther
                                 // is shown.
                                 FirebaseInstanceId.getInstance().getInstanceId()
                                         .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                                    @Override
                                    public void onSuccess(InstanceIdResult instanceIdResult) {
                                        // The token is passed on as "token", next to the form
                                        // values under Fname, Email, mobile and pass, and
                                        // PhoneVerifyActivity has to read them under those same
                                        // keys.
                                        String deviceToken = instanceIdResult.getToken();
                                        Intent i= new Intent(getBaseContext(), PhoneVerifyActivity.class);
                                        i.putExtra("Fname",txtFName.getText().toString());
                                        i.putExtra("Email",txtEmail.getText().toString());
                                        i.putExtra("mobile",txtMobile.getText().toString());
                                        i.putExtra("pass",txtPass.getText().toString());
                                        i.putExtra("token",deviceToken);

                                        startActivity(i);
                                    }
                                }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        Toast.makeText(RegisterActivity.this, getString(R.string.wrong_ther), Toast.LENGTH_SHORT).show();
                                    }
                                });
                             }
                             else {
                                 Toast.makeText(this, getString(R.string.weakpass), Toast.LENGTH_SHORT).show();

                             }

                            }
                            else {
                                Toast.makeText(this, getString(R.string.not_match), Toast.LENGTH_SHORT).show();

                            }


                        }
                    } else
                        Toast.makeText(RegisterActivity.this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // Any exception thrown during these checks is printed, and the tap then does
                    // nothing more.
                    e.printStackTrace();
                }

        } else if (id == R.id.guest) {
                // If the class is missing, ClassNotFoundException is caught and printed, and the
                // user stays on this screen.
                try {
                    // the host app's main activity is looked up by name
                    AppConfigHelper.gotoActivity(RegisterActivity.this,  Class.forName("com.talrovia.lepacha.MainActivity"),true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        } else if (id == R.id.imageViewBack) {

                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

        }
    }


}
