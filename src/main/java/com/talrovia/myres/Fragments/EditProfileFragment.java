/*
 * Shows the user's profile form with hints taken from the stored "myres_data" object and sends
 * edits to the server through updateProfile. A blank name, email or phone field falls back to the
 * stored value, while gender comes from the spinner listener and birth date from mketext. A
 * successful save replaces the stored object with the server's copy, which the next form load and
 * the next save then read. The language buttons and logout rewrite stored preferences and relaunch
 * the app from its launch intent. The host must be a ProfileActivity, whose loading indicator
 * wraps each save.
 */
package com.talrovia.myres.Fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Activities.ProfileActivity;
import com.talrovia.myres.Models.CartModel;
import com.talrovia.myres.Models.LoginModel.Data;
import com.talrovia.myres.Models.LoginModel.LoginResponse;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.MyDatePickerFragment;
import com.talrovia.myres.Utilities.NothingSelectedSpinnerAdapter;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileFragment extends Fragment implements View.OnClickListener {


    EditText nameEtxt, emailEtxt, phoneEtxt;
    TextView passwordEtxt;
    Button SaveBtn, Arabic, English;

    public List<String> SpinnerListGender;
    ArrayAdapter<String> adapters;
    Spinner SpinnerGender;
    String regexStr = "^[0-9]$";
    String ValueOfSpinner;
    public static String Start_date;
    /**
     * Static, so the static mketext can set it. Each new form clears it, so a save sends only a
     * date picked on the form shown; it stays null until a date is picked.
     */
    static String ValueOfBirth;
    TextView Password;
    Data data;

    /**
     * Static so that mketext can write a picked date without an instance; it holds the view from
     * the most recent onCreateView.
     */
    static TextView DOBtxt;

    ArrayList<CartModel> CartList;
    Data NewData;
    Data DataDummy;
    Typeface font;
    TextView buttonLogOut;
    String language;
    Context mCtx;

    public EditProfileFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        mCtx = view.getContext();
        language = SharedPrefHelper.getSharedString(mCtx, "myres_language");
        // Only "ar" selects the Kufi font; for any other value Roboto is tried, and DIN is used if
        // loading Roboto throws.
        if (language.equals("ar")) {
            font = Typeface.createFromAsset(mCtx.getAssets(), "fonts/kufireg.ttf");
        } else {
            try {
                font = Typeface.createFromAsset(mCtx.getAssets(), "fonts/robotoregular.ttf");
            } catch (Exception e) {
                font = Typeface.createFromAsset(mCtx.getAssets(), "fonts/din.otf");
            }
        }
        DOBtxt = view.findViewById(R.id.dob);
        ValueOfBirth = null;
        DOBtxt.setTypeface(font);
        SaveBtn = view.findViewById(R.id.btnUpdateAccount);
        SaveBtn.setTypeface(font);
        buttonLogOut = view.findViewById(R.id.logout);
        buttonLogOut.setTypeface(font);
        nameEtxt = view.findViewById(R.id.name);
        nameEtxt.setTypeface(font);
        emailEtxt = view.findViewById(R.id.Email);
        emailEtxt.setTypeface(font);
        phoneEtxt = view.findViewById(R.id.phone);
        passwordEtxt = view.findViewById(R.id.pass);
        NewData = new Data();
        DataDummy = new Data();
        SpinnerGender = view.findViewById(R.id.spinnerloc);
        SpinnerListGender = new ArrayList<>();
        // Arrays.asList gives a fixed-size list backed by the resource array, which replaces the
        // empty list made on the line above.
        SpinnerListGender = Arrays.asList(getResources().getStringArray(R.array.gender));
        Password = view.findViewById(R.id.pass);
        Arabic = view.findViewById(R.id.ARbtn);
        English = view.findViewById(R.id.ENbtn);
        Arabic.setTypeface(font);
        English.setTypeface(font);
        Arabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The language is stored before relaunching, so screens built after the restart
                // read the new value, as this fragment does when choosing its font.
                SharedPrefHelper.setSharedString(mCtx, "myres_language", "ar");

                Intent i = view.getContext().getPackageManager().getLaunchIntentForPackage(view.getContext().getPackageName());

                // With CLEAR_TOP, a launch activity already in the task is brought back with the
                // activities above it closed; finishing the host activity also removes this
                // screen.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(i);
                getActivity().finish();

            }
        });
        English.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefHelper.setSharedString(mCtx, "myres_language", "en");
                Intent i = view.getContext().getPackageManager().getLaunchIntentForPackage(view.getContext().getPackageName());

                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(i);
                getActivity().finish();
            }
        });
        CartList = new ArrayList<>();

        adapters = new ArrayAdapter<String>(view.getContext(), android.R.layout.simple_spinner_dropdown_item, SpinnerListGender);
        // The wrapper adds a first placeholder row, so each spinner position is one more than its
        // index in the gender array.
        SpinnerGender.setAdapter(
                new NothingSelectedSpinnerAdapter(
                        adapters,
                        R.layout.contact_spinner_row_nothing_selected,
                        view.getContext()));
        SaveBtn.setOnClickListener(this);
        DOBtxt.setOnClickListener(this);
        SpinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                Log.e("POS", String.valueOf(i));
                // position 0 is the "nothing selected" row
                if (i != 0) {
                    // Subtracting the placeholder gives the array index: position 1 maps to "male"
                    // and any later position to "female". Position 0 leaves the previous value in
                    // place.
                    if (i - 1 == 0) {
                        ValueOfSpinner = "male";
                    } else {
                        ValueOfSpinner = "female";
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        if ((SharedPrefHelper.getSharedOBJECT(mCtx, "myres_data")) !=
                null) {
            // Stored values become hints, not text, so fields stay empty unless edited, and a save
            // then falls back to these same stored values.
            data = (Data) SharedPrefHelper.getSharedOBJECT(mCtx, "myres_data");
            if (data.getUserData() != null) {
                if (data.getUserData().getName() != null) {
                    nameEtxt.setHint(data.getUserData().getName());
                }
                if (data.getUserData().getGender() != null) {
                    if (data.getUserData().getGender().equals("male")) {
                        Log.e("MMMMJJ", "MALE");
                        // Position 1 is the first gender entry after the placeholder; any stored
                        // gender other than "male" selects position 2.
                        SpinnerGender.setSelection(1);
                    } else {
                        SpinnerGender.setSelection(2);
                        Log.e("MMMMJJ", "FEEEEMALE");
                    }
                }
                if (data.getUserData().getBirth_day() != null) {
                    // The stored date is only displayed here; ValueOfBirth stays null, so a save
                    // without a new pick sends null as the birth date.
                    DOBtxt.setText(data.getUserData().getBirth_day());
                }
            }
            if (data.getUser() != null) {
                if (data.getUser().getEmail() != null) {
                    emailEtxt.setHint(data.getUser().getEmail());
                }
                if (data.getUser().getPhone() != null) {
                    phoneEtxt.setHint(data.getUser().getPhone());
                }
            }
        }


        Password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        buttonLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Log.e("sds", "Sddsdsdsdsdsd");

                new AlertDialog.Builder(v.getContext())
                        .setTitle("Log Out")

                        .setMessage("You want to Log out ?")
                        .setNegativeButton(android.R.string.no, null)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {


                            public void onClick(DialogInterface arg0, int arg1) {
                                Log.e("sds", "Sddsdsdsdsdsd");


                                // Logout turns off the guide flag and overwrites the saved cart
                                // with an empty list, the stored user object with an empty Data
                                // and the Face ID with an empty string. It then clears the default
                                // shared preferences and relaunches the app.
                                SharedPrefHelper.setSharedBoolean(v.getContext(), "myres_showGuide", false);
                                SharedPrefHelper.saveData(v.getContext(), CartList, "myres_cart");
                                SharedPrefHelper.setSharedOBJECT(v.getContext(), "myres_data", DataDummy);
                                SharedPrefHelper.setSharedString(v.getContext(), "myres_Face_ID", "");
                                PreferenceManager.getDefaultSharedPreferences(getContext()).edit().clear().apply();
                                Intent i = v.getContext().getPackageManager().getLaunchIntentForPackage(v.getContext().getPackageName());

                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                startActivity(i);
                                getActivity().finish();
                            }
                        }).create().show();

            }
        });
        return view;
    }


    /**
     * Updates both the shown date and the value the next save sends. It writes through the static
     * view from the latest onCreateView, so a form must have been created first.
     */
    public static void mketext(String data) {

        Log.e("DDD", data);
        DOBtxt.setText(data);
        ValueOfBirth = data;
    }


    @Override
    public void onClick(View view) {


        switch (view.getId()) {

            case R.id.btnUpdateAccount:
                // The cast requires a ProfileActivity host; the loading indicator shown here is
                // hidden again on every path below, including the catch.
                ProfileActivity activity = ((ProfileActivity) getActivity());
                activity.ShowLoading();
                try {
                    if ((SharedPrefHelper.getSharedOBJECT(mCtx, "myres_data")) !=
                            null) {
                        // The stored object is read again on each save, so the token and values
                        // stored by an earlier successful update are the ones used.
                        data = (Data) SharedPrefHelper.getSharedOBJECT(mCtx, "myres_data");
                    }
                    // A value that doesn't match the phone pattern is accepted only when empty,
                    // and then the stored phone is sent; text such as "abc" stops the save with an
                    // error toast.
                    if (!Patterns.PHONE.matcher(phoneEtxt.getText().toString()).matches()) {


                        if (phoneEtxt.getText().toString().isEmpty()) {

                            // Name, email and phone each use the typed text when it is non-empty
                            // and the stored value otherwise. The token comes from the stored
                            // object, and the last argument is an empty string in both calls.
                            Call<LoginResponse> modelCall = RetrofitClient.getInstance().getApi().updateProfile(
                                    data.getToken(),
                                    !nameEtxt.getText().toString().isEmpty() ? nameEtxt.getText().toString() : data.getUserData().getName(),
                                    !emailEtxt.getText().toString().isEmpty() ? emailEtxt.getText().toString() : data.getUser().getEmail(),
                                    !phoneEtxt.getText().toString().isEmpty() ? phoneEtxt.getText().toString() : data.getUser().getPhone(),
                                    ValueOfSpinner,
                                    ValueOfBirth,
                                    ""
                            );
                            // Only a body whose response flag is true replaces the stored object;
                            // a false flag, a null body or a failure keeps the old one.
                            modelCall.enqueue(new Callback<LoginResponse>() {
                                @Override
                                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                                    if (response.body() != null) {
                                        if (response.body().getResponse()) {
                                            SharedPrefHelper.setSharedOBJECT(mCtx, "myres_data", response.body().getData());
                                            Toast.makeText(view.getContext(), "Data Updated Successfully", Toast.LENGTH_SHORT).show();
                                            activity.HideLoading();
                                        } else {
                                            activity.HideLoading();
                                            Toast.makeText(mCtx, "there is something wrong", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        activity.HideLoading();
                                        Toast.makeText(mCtx, "there is something wrong", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<LoginResponse> call, Throwable t) {
                                    Log.e("fail", "FAILL");
                                    activity.HideLoading();
                                }
                            });
                        } else {
                            ((ProfileActivity) getActivity()).HideLoading();
                            Toast.makeText(mCtx, "Invalid Phone number", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Sends the same request as the empty-phone branch, with the typed phone
                        // number that matched the pattern.
                        Call<LoginResponse> modelCall = RetrofitClient.getInstance().getApi().updateProfile(
                                data.getToken(),
                                !nameEtxt.getText().toString().isEmpty() ? nameEtxt.getText().toString() : data.getUserData().getName(),
                                !emailEtxt.getText().toString().isEmpty() ? emailEtxt.getText().toString() : data.getUser().getEmail(),
                                !phoneEtxt.getText().toString().isEmpty() ? phoneEtxt.getText().toString() : data.getUser().getPhone(),
                                ValueOfSpinner,
                                ValueOfBirth,
                                ""
                        );
                        modelCall.enqueue(new Callback<LoginResponse>() {
                            @Override
                            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                                if (response.body() != null) {
                                    if (response.body().getResponse()) {
                                        SharedPrefHelper.setSharedOBJECT(mCtx, "myres_data", response.body().getData());
                                        activity.HideLoading();
                                        Toast.makeText(view.getContext(), "Data Updated Successfully", Toast.LENGTH_SHORT).show();
                                    } else {
                                        activity.HideLoading();
                                        Toast.makeText(mCtx, "there is something wrong", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    activity.HideLoading();
                                    Toast.makeText(mCtx, "there is something wrong", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<LoginResponse> call, Throwable t) {
                                activity.HideLoading();

                                Log.e("fail", "FAILL");
                            }
                        });
                    }
                } catch (Exception e) {
                    // Exceptions raised while reading stored data or while building and enqueuing
                    // the call end up here instead of reaching the click handler's caller.
                    e.printStackTrace();
                    activity.HideLoading();
                    Toast.makeText(mCtx, "there is something wrong", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.dob:
                try {
                    // Any exception from opening the picker is only printed, and the form stays as
                    // it was.
                    DialogFragment fragment = new MyDatePickerFragment();
                    Bundle args = new Bundle();
                    args.putInt("num", 1);
                    fragment.setArguments(args);

                    fragment.show(getFragmentManager(), "date picker");
                } catch (Exception e) {
                    e.printStackTrace();
                }


        }
    }
}
