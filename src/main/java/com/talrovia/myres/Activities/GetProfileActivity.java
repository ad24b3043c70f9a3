/*
 * Completes a user profile by collecting a phone number, birth date and gender, then passes them
 * on to PhoneVerifyActivity. The name, email, id and token come from the starting intent. onCreate
 * picks a font for the stored language and sets up a gender spinner whose row 0 is a placeholder.
 * It pre-fills hints and initial selections from the stored login data. The static mketextget
 * writes a chosen date into the static DOBtxt view and ValueOfBirth. On save, the phone must pass
 * validation before any navigation happens.
 */
package com.talrovia.myres.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.talrovia.myres.Models.CartModel;
import com.talrovia.myres.Models.LoginModel.Data;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.MyDatePickerFragment;
import com.talrovia.myres.Utilities.NothingSelectedSpinnerAdapter;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetProfileActivity extends AppCompatActivity implements View.OnClickListener {


    EditText nameEtxt, emailEtxt, phoneEtxt;
    /**
     * Static, so it refers to the view of the most recently created instance, which is the one
     * mketextget updates.
     */
    static TextView DOBtxt ;

    Button SaveBtn;

    String ID,language;

    AwesomeValidation mAwesomeValidation;
    ArrayList<CartModel> CartList ;

    Typeface font;
    Button English, Arabic;
    String regexStr = "^[0-9]$";
    static String ValueOfBirth;
    String ValueOfSpinner;

    Data data;

    public static String Start_date;

    Context mCtx;
    String Firstname,Lastname,Email,Token;
    Data NewData;

    TextView Password,buttonLogOut,passwordEtxt;
    Data DataDummy;
    Spinner SpinnerGender;
    public List<String> SpinnerListGender;
    ArrayAdapter<String> adapters;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_profile);

       Intent intent = getIntent();

        Firstname =   intent.getStringExtra("fname");
        Lastname =   intent.getStringExtra("lname");
        Email =   intent.getStringExtra("email");
        ID =   intent.getStringExtra("id");

        Token = intent.getStringExtra("token");

        mCtx = this;
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(Color.YELLOW);
        // The phone field must match a pattern of five or more digits; a failure shows the err_tel
        // message.
        mAwesomeValidation.addValidation(this, R.id.phone, "[0-9]{5,}$", R.string.err_tel);


        language = SharedPrefHelper.getSharedString(mCtx,"myres_language");


        // Arabic uses the kufireg font. Other languages use robotoregular, falling back to din.otf
        // if loading that asset throws.
        if (language.equals("ar")) {
            font = Typeface.createFromAsset(mCtx.getAssets(), "fonts/kufireg.ttf");
        } else {
            try {

                font = Typeface.createFromAsset(mCtx.getAssets(), "fonts/robotoregular.ttf");
            } catch (Exception e) {
                font = Typeface.createFromAsset(mCtx.getAssets(), "fonts/din.otf");

            }
        }


        NewData = new Data();


        DataDummy = new Data();

        SpinnerGender =  findViewById(R.id.spinnerloc);

        SpinnerListGender = new ArrayList<>();

        // Replaces the empty list created just above with a fixed-size list backed by the gender
        // resource array.
        SpinnerListGender = Arrays.asList(getResources().getStringArray(R.array.gender));

        DOBtxt = findViewById(R.id.dob);
        DOBtxt.setTypeface(font);
        SaveBtn = findViewById(R.id.btnUpdateAccount);
        SaveBtn.setTypeface(font);
        phoneEtxt = findViewById(R.id.phone);
        nameEtxt = findViewById(R.id.name);
        emailEtxt = findViewById(R.id.Email);


        SaveBtn.setOnClickListener(this);

        DOBtxt.setOnClickListener(this);



        adapters = new ArrayAdapter<String>(mCtx,android.R.layout.simple_spinner_dropdown_item,SpinnerListGender);
        // The wrapper adds a placeholder at row 0, which shifts the real entries up by one; the
        // listener and the setSelection calls below rely on that offset.
        SpinnerGender.setAdapter(new NothingSelectedSpinnerAdapter(adapters,R.layout.contact_spinner_row_nothing_selected,mCtx));



        SpinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("POS", String.valueOf(position));

                // position 0 is the "nothing selected" placeholder row
                if (position != 0){

                    // Removes the placeholder offset. For example, row 1 becomes 0 and maps to
                    // "male", and row 2 becomes 1 and maps to "female"; any later row would also
                    // give "female". The gender array must therefore list male first.
                    position = position-1;

                    if (position == 0){

                        ValueOfSpinner = "male";
                    }else {
                        ValueOfSpinner = "female";
                    }
                }



            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Name, email and phone from storage are set only as hints, not text, so the phone sent on
        // save is only what the user types.
        if (SharedPrefHelper.getSharedOBJECT(mCtx,"myres_data") != null){


            data = (Data) SharedPrefHelper.getSharedOBJECT(mCtx,"myres_data");


            if (data.getUserData() != null){

                if (data.getUserData().getName() != null){

                    nameEtxt.setHint(data.getUserData().getName());
                }

                if (data.getUserData().getGender() != null) {

                    if (data.getUserData().getGender().equals("male")) {
                        Log.e("MMMMJJ", "MALE");

                        // Rows 1 and 2 are the first and second real entries after the
                        // placeholder; any stored gender other than "male" selects row 2.
                        SpinnerGender.setSelection(1);

                    } else {

                        SpinnerGender.setSelection(2);



                        Log.e("MMMMJJ", "FEEEEMALE");


                    }
                }

                if (data.getUserData().getBirth_day() != null) {

                    // Unlike the other fields, the birth day is set as real text, so it is what
                    // the "db" extra sends unless a new date is picked.
                    DOBtxt.setText(data.getUserData().getBirth_day());
                }

            }

            if (data.getUser() != null){

                if (data.getUser().getEmail() != null){

                    emailEtxt.setHint(data.getUser().getEmail());
                }
                if (data.getUser().getPhone() != null){

                    phoneEtxt.setHint(data.getUser().getPhone());

                }
            }


        }
    }




    /**
     * Logs the date, shows it in the shared DOBtxt view and stores it in ValueOfBirth.
     */
    public static void mketextget (String date){

        Log.e("DDD", date);
        DOBtxt.setText(date);

        ValueOfBirth = date;

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.btnUpdateAccount:
                // Identity fields come from the starting intent, while phone, date and gender come
                // from this screen; gender stays null if no real row has been selected.
                if (mAwesomeValidation.validate()) {


                    Intent intent = new Intent(getBaseContext(), PhoneVerifyActivity.class);

                    intent.putExtra("Fname",Firstname);
                    intent.putExtra("Lname",Lastname);
                    intent.putExtra("Email",Email);
                    intent.putExtra("mobile",phoneEtxt.getText().toString());
                    intent.putExtra("ID",ID);
                    intent.putExtra("face","face");
                    intent.putExtra("db",DOBtxt.getText().toString());
                    intent.putExtra("gender",ValueOfSpinner);
                    intent.putExtra("token",Token);

                    startActivity(intent);

                }else {
                    // Shown whenever validation fails, using a fixed English message.
                    Toast.makeText(mCtx, "Invalid Phone number", Toast.LENGTH_SHORT).show();
                    Log.e("ere","sdfg");
                }
                break;

            case R.id.dob:
                try {
                    DialogFragment datepicker = new MyDatePickerFragment();

                    Bundle data = new Bundle();//create bundle instance
                    data.putInt("num",2);
                    datepicker.setArguments(data);

                    datepicker.show(getSupportFragmentManager(),"date picker");




                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


        }

    }




}
