/*
 * Runs the contact screen: a dial shortcut, a chat button that checks the stored login, and a form
 * whose four fields are posted to the server's contactUS call. onCreate applies the saved
 * language, picks a font from it, registers two field rules, then wires the listeners. The form
 * must pass the validation rules, then non-empty checks in the order name, email, phone, message,
 * before the request is sent. A successful reply relaunches the app's start screen and closes this
 * one, while any other outcome leaves the form filled in with an error toast.
 */
package com.talrovia.lepacha.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.talrovia.lepacha.R;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Activities.ChatActivity;
import com.talrovia.myres.Activities.LoginActivity;
import com.talrovia.myres.Activities.ProfileActivity;
import com.talrovia.myres.Models.FavouriteModel.FavouriteResponse;
import com.talrovia.myres.Models.LoginModel.Data;
import com.talrovia.myres.Utilities.languagehelper.LanguageHelper;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsActivity extends AppCompatActivity {
    LinearLayout Call;
    Button StartChat, Submit;
    EditText edtName, edtEmail, edtPhone, edtMsg;

    FrameLayout imageView;
    AwesomeValidation mAwesomeValidation;
    String language;
    Typeface font;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Runs before setContentView so that whatever locale the helper applies is already in
        // force when the layout and its strings are inflated.
        new LanguageHelper().initLanguage(this, true);

        setContentView(R.layout.activity_contact_us);
        language = SharedPrefHelper.getSharedString(this, "myres_language");
        // Only the exact value "ar" picks the Kufi font; every other stored language falls back to
        // Roboto.
        if (language.equals("ar")) {
            font = Typeface.createFromAsset(this.getAssets(), "fonts/kufireg.ttf");
        } else {
            font = Typeface.createFromAsset(this.getAssets(), "fonts/robotoregular.ttf");

        }

        // COLORATION marks each failing field by coloring it, here yellow, instead of showing a
        // text error.
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(Color.YELLOW);
        mAwesomeValidation.addValidation(this, R.id.Email, Patterns.EMAIL_ADDRESS, R.string.err_email);
        // The rules are tied to view ids, so they work before the fields are looked up below. The
        // phone rule needs at least five digits, so 12345 passes while 1234 or an empty field
        // fails.
        mAwesomeValidation.addValidation(this, R.id.phone, "[0-9]{5,}$", R.string.err_tel);


        Submit = findViewById(R.id.btnUpdateAccount);
        StartChat = findViewById(R.id.chat);
        Call = findViewById(R.id.call);

        edtName = findViewById(R.id.name);
        edtEmail = findViewById(R.id.Email);
        edtPhone = findViewById(R.id.phone);
        edtMsg = findViewById(R.id.msg);

        // The chosen font is set on the four inputs and the submit button only; the chat button
        // and call row keep the layout font.
        edtName.setTypeface(font);
        edtEmail.setTypeface(font);
        edtPhone.setTypeface(font);
        edtMsg.setTypeface(font);
        Submit.setTypeface(font);

        Call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri number = Uri.parse("tel:" + "19982");
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                startActivity(callIntent);

            }
        });
        //go to chat
        StartChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored object is read twice, once to test for null and once to cast it, and
                // only a stored user with a non-empty phone reaches the chat.
                Data data;
                // 1- check if shared preference is not null
                if (SharedPrefHelper.getSharedOBJECT(v.getContext(), "myres_data") != null) {
                    // 2- get the data from shared (singel user data)
                    data = (Data) SharedPrefHelper.getSharedOBJECT(v.getContext(), "myres_data");
                    // 3- if user data is not null
                    if (data.getUser() != null) {

                        // 4- if phone is not null
                        if (data.getUser().getPhone() != null && !data.getUser().getPhone().isEmpty()) {
                            // go to chat page
                            Intent configerintent = new Intent(getApplicationContext(),
                                    ChatActivity.class);
                            startActivity(configerintent);

                        } else {
                            //User must complete data first
                            Toast.makeText(v.getContext(), getString(R.string.update_number), Toast.LENGTH_SHORT).show();
                            // go to profile page
                            Intent configerintent = new Intent(getApplicationContext(),
                                    ProfileActivity.class);
                            startActivity(configerintent);
                        }


                    } else {
                        // user must login first
                        Toast.makeText(v.getContext(), "You should login first to make Chat", Toast.LENGTH_SHORT).show();
                        // go to login page
                        Intent _Intent = new Intent(v.getContext(), LoginActivity.class);
                        // Both not-logged-in branches build this same login intent with the check
                        // extra set to finish, so a change here should be repeated in the outer
                        // else.
                        _Intent.putExtra("check", "finish");
                        v.getContext().startActivity(_Intent);
                    }
                } else {

                    // user must login first
                    Toast.makeText(v.getContext(), "You should login first to make Chat", Toast.LENGTH_SHORT).show();
                    // go to login page
                    Intent _Intent = new Intent(v.getContext(), LoginActivity.class);
                    _Intent.putExtra("check", "finish");
                    v.getContext().startActivity(_Intent);
                }


            }
        });
        //Submit
        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // validate() runs the email and phone rules and colors the fields that fail; if
                // any rule fails, nothing else happens and no toast is shown.
                if (mAwesomeValidation.validate()) {

                    // The nested checks stop at the first empty field, so only one toast shows:
                    // for example, an empty name hides a missing message.
                    if (edtName.getText().length() > 0) {
                        if (edtEmail.getText().length() > 0) {
                            if (edtPhone.getText().length() > 0) {
                                if (edtMsg.getText().length() > 0) {
                                    // 1= get retrofit instance for api calling
                                    RetrofitClient.getInstance()
                                            // 2- get specific api
                                            .getApi()
                                            // 3-get requested function
                                            .contactUS(edtName.getText().toString(),
                                                    edtEmail.getText().toString(),
                                                    edtPhone.getText().toString(),
                                                    edtMsg.getText().toString()
                                            )
                                            // 5- make this excutable
                                            .enqueue(new Callback<FavouriteResponse>() {
                                                // Retrofit delivers these callbacks on the main
                                                // thread on Android, so the toasts and activity
                                                // calls inside them are allowed.
                                                @Override
                                                public void onResponse(Call<FavouriteResponse> call, Response<FavouriteResponse> response) {
                                                    // 6- check if response is not null

                                                    if (response.body() != null) {

                                                        // Only a true response counts as sent. A false flag,
                                                        // an empty body and a failed request show the same
                                                        // generic error.
                                                        if (response.body().getResponse()) {

                                                            Toast.makeText(ContactUsActivity.this,
                                                                    getString(R.string.sent_succ),
                                                                    Toast.LENGTH_SHORT).show();

                                                            // go to main page
                                                            Intent i = v.getContext().getPackageManager()
                                                                    .getLaunchIntentForPackage(v.getContext().getPackageName());
                                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                            startActivity(i);
                                                            finish();


                                                        } else {

                                                            Toast.makeText(ContactUsActivity.this, getString(R.string.wrong_ther), Toast.LENGTH_SHORT).show();

                                                        }


                                                    } else {

                                                        Toast.makeText(ContactUsActivity.this, getString(R.string.wrong_ther), Toast.LENGTH_SHORT).show();
                                                    }


                                                }

                                                @Override
                                                public void onFailure(Call<FavouriteResponse> call, Throwable t) {
                                                    // A network or parse failure shows the same generic
                                                    // error as a false flag, leaving the typed text in
                                                    // place for another try.
                                                    Toast.makeText(ContactUsActivity.this, getString(R.string.wrong_ther), Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                } else {
                                    // Each empty field has its own message string, and these
                                    // toasts sit from the innermost check outward: message, phone,
                                    // email, name.
                                    Toast.makeText(ContactUsActivity.this, getString(R.string.enter_msg), Toast.LENGTH_SHORT).show();

                                }
                            } else {
                                Toast.makeText(ContactUsActivity.this, getString(R.string.entrer_phone), Toast.LENGTH_SHORT).show();
                            }


                        } else {
                            Toast.makeText(ContactUsActivity.this, getString(R.string.enter_email), Toast.LENGTH_SHORT).show();

                        }

                    } else {
                        Toast.makeText(ContactUsActivity.this, getString(R.string.enter_name), Toast.LENGTH_SHORT).show();

                    }
                }

            }
        });
        // The back control is found only here, after the other listeners, and simply closes the
        // screen without sending anything.
        imageView = findViewById(R.id.imageViewBack);
        imageView.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             finish();
                                         }
                                     }
        );
    }

}
