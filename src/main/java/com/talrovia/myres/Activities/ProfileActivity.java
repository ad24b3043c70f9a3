/*
 * Hosts a tabbed profile screen. Four buttons each swap a different fragment into the
 * R.id.container frame, and the tapped button gets the green ripple background while the others
 * get profile_taps. onCreate opens the edit-profile tab first, or the loyalty tab when the
 * launching intent carries a "wallet" extra. It also hides the loyalty button when the stored
 * settings say the wallet is "0", and loads the avatar from the stored login data. Logout
 * overwrites the stored session keys, clears the default shared preferences and restarts the app's
 * launch activity. A registered FragmentRefreshListener is called by onResume after any earlier
 * pause, and ShowLoading and HideLoading toggle a static overlay that onCreate sets.
 */
package com.talrovia.myres.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.talrovia.myres.Fragments.EditProfileFragment;
import com.talrovia.myres.Fragments.LoyaltyFragment;
import com.talrovia.myres.Fragments.MyAddressFragment;
import com.talrovia.myres.Fragments.MyOrdersFragment;
import com.talrovia.myres.Models.CartModel;
import com.talrovia.myres.Models.LoginModel.Data;
import com.talrovia.myres.Models.SettingModel.Settings;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.appconfighelper.ValidateData;
import com.talrovia.myres.Utilities.languagehelper.LanguageHelper;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProfileActivity extends AppCompatActivity {
    TextView button_logout;
    Button EditProfilebtn,Ordersbtn,Loyalitybtn,Addressbtn;
    FrameLayout imageView;
    /**
     * This field is static so that ShowLoading can be called without an instance, and onCreate
     * must have run before ShowLoading or HideLoading touch it.
     */
    static FrameLayout Loading;
    Typeface font;
    String FacebookID,wallet;
    ImageView imageViewBlur;
    ArrayList<CartModel> CartList;
    /**
     * onPause sets this flag and nothing clears it, so the first onResume after creation does not
     * refresh but every onResume after a pause does.
     */
    boolean flag=false;
    Context Cmx;
    Data DataDummy;



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home item closes the screen, and every item still falls through to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refresh the shown fragment when coming back after a pause
        if (flag&&getFragmentRefreshListener()!=null) {
            getFragmentRefreshListener().onRefresh();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        flag=true;
    }

    /**
     * Only one listener is held at a time: each set call replaces the previous one, and setting
     * null turns the refresh off.
     */
    private FragmentRefreshListener fragmentRefreshListener;

    public FragmentRefreshListener getFragmentRefreshListener() {
        return fragmentRefreshListener;
    }

    public void setFragmentRefreshListener(FragmentRefreshListener fragmentRefreshListener) {
        this.fragmentRefreshListener = fragmentRefreshListener;
    }

    /**
     * onResume runs this callback after a pause, and whoever registers through
     * setFragmentRefreshListener decides what the refresh reloads.
     */
    public interface FragmentRefreshListener {
        void onRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setContentView, so any locale it applies is already in place when the
        // layout is inflated.
        new LanguageHelper().initLanguage(this,false);
        Cmx=this;
        font= LanguageHelper.getFontRegular(this);
        Bundle bundle = getIntent().getExtras();

        // wallet stays null when there are no extras or no "wallet" key. Only whether it is null
        // is used below, never its value.
        if (bundle != null){
             wallet=bundle.getString("wallet");
        }
        setContentView(R.layout.activity_profile);
        imageView = (FrameLayout) findViewById(R.id.imageViewBack);
        imageViewBlur = (ImageView) findViewById(R.id.ivlogo);
        // Because this writes the static field, the most recently created instance owns the
        // overlay used by ShowLoading.
        Loading=(FrameLayout)findViewById(R.id.load);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  finish();
            }
        });
        button_logout=(TextView) findViewById(R.id.Logout_id);
        EditProfilebtn=(Button)findViewById(R.id.edit_profile);
        Ordersbtn=(Button)findViewById(R.id.orders);
        Loyalitybtn=(Button)findViewById(R.id.loyalty);
        Addressbtn=(Button)findViewById(R.id.btndelivery);
        EditProfilebtn.setTypeface(font);
        Loyalitybtn.setTypeface(font);
        Addressbtn.setTypeface(font);
        button_logout.setTypeface(font);
        // The settings object is dereferenced right away, so one must already be saved under
        // "settings" before this screen opens.
        Settings settings=   (Settings) SharedPrefHelper.getSharedOBJECTSettings(Cmx, "settings");
        // The loyalty button is hidden only for exactly "0", and a null or any other value leaves
        // it visible.
        if (settings.getActiveWallet() != null )
        {
            if(settings.getActiveWallet().equals("0")){
                Loyalitybtn.setVisibility(View.GONE);
            }
        }
        FacebookID= SharedPrefHelper.getSharedString(Cmx,"myres_Face_ID");
        // An empty cart list and a blank Data object are kept so that logout can overwrite the
        // stored cart and login data with empty values.
        CartList=new ArrayList<CartModel>();
        DataDummy=new Data();
        // Edit profile is the default tab and its button is highlighted, though the wallet block
        // further down may replace it.
        EditProfileFragment fragment = new EditProfileFragment();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.container, fragment);

        // Each tab switch goes onto the back stack, but onBackPressed finishes the activity right
        // after popping, so Back never steps through earlier tabs.
        fragmentTransaction.addToBackStack(null);

        fragmentTransaction.commit();

        EditProfilebtn.setBackgroundResource(R.drawable.ripple_bg_green_style);
        Ordersbtn.setBackgroundResource(R.drawable.profile_taps);
        Loyalitybtn.setBackgroundResource(R.drawable.profile_taps);
        Addressbtn.setBackgroundResource(R.drawable.profile_taps);


        button_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("sds","Sddsdsdsdsdsd");
                new AlertDialog.Builder(v.getContext())
                        .setTitle("Log Out")
                        .setMessage("You want to Log out ?")
                        .setNegativeButton(android.R.string.no, null)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            // The guide flag, cart, login data and stored ID are overwritten
                            // before the default shared preferences are cleared. The package's
                            // launch intent is then started and this screen finishes.
                            public void onClick(DialogInterface dialog, int which) {
                                SharedPrefHelper.setSharedBoolean(v.getContext(), "myres_showGuide", false);
                                SharedPrefHelper.saveData(v.getContext(), CartList, "myres_cart");
                                SharedPrefHelper.setSharedOBJECT(v.getContext(), "myres_data", DataDummy);
                                SharedPrefHelper.setSharedString(v.getContext(), "myres_Face_ID", "");

                                PreferenceManager.getDefaultSharedPreferences(Cmx).edit().clear().apply();

                                // getLaunchIntentForPackage gives the app's launcher activity, and
                                // CLEAR_TOP removes activities above it if it is already in the
                                // task.
                                Intent i = v.getContext().getPackageManager()
                                        .getLaunchIntentForPackage(v.getContext().getPackageName());
                                i.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                finish();
                            }
                        }).create().show();

            }
        });

        // Each tab listener follows the same steps: it replaces the container with a new fragment
        // instance, pushes that onto the back stack, then moves the green highlight to the tapped
        // button.
        EditProfilebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditProfileFragment fragment = new EditProfileFragment();

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

                fragmentTransaction.replace(R.id.container, fragment);

                fragmentTransaction.addToBackStack(null);

                fragmentTransaction.commit();

                EditProfilebtn.setBackgroundResource(R.drawable.ripple_bg_green_style);
                Ordersbtn.setBackgroundResource(R.drawable.profile_taps);
                Loyalitybtn.setBackgroundResource(R.drawable.profile_taps);
                Addressbtn.setBackgroundResource(R.drawable.profile_taps);
            }
        });

        Ordersbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MyOrdersFragment fragment = new MyOrdersFragment();

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

                fragmentTransaction.replace(R.id.container, fragment);

                fragmentTransaction.addToBackStack(null);

                fragmentTransaction.commit();
                Ordersbtn.setBackgroundResource(R.drawable.ripple_bg_green_style);
                EditProfilebtn.setBackgroundResource(R.drawable.profile_taps);
                Loyalitybtn.setBackgroundResource(R.drawable.profile_taps);
                Addressbtn.setBackgroundResource(R.drawable.profile_taps);
            }
        });

        Loyalitybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LoyaltyFragment fragment = new LoyaltyFragment();

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

                fragmentTransaction.replace(R.id.container, fragment);

                fragmentTransaction.addToBackStack(null);

                fragmentTransaction.commit();
                Loyalitybtn.setBackgroundResource(R.drawable.ripple_bg_green_style);
                EditProfilebtn.setBackgroundResource(R.drawable.profile_taps);
                Ordersbtn.setBackgroundResource(R.drawable.profile_taps);
                Addressbtn.setBackgroundResource(R.drawable.profile_taps);
            }
        });

        // When opened with a "wallet" extra, the screen jumps to the loyalty tab. This second
        // transaction replaces the edit-profile fragment committed above, and both transactions
        // sit on the back stack.
        if (wallet!=null){
            LoyaltyFragment loyaltyFragment = new LoyaltyFragment();

            FragmentTransaction loyaltyTransaction = getSupportFragmentManager().beginTransaction();

            loyaltyTransaction.replace(R.id.container, loyaltyFragment);

            loyaltyTransaction.addToBackStack(null);

            loyaltyTransaction.commit();
            Loyalitybtn.setBackgroundResource(R.drawable.ripple_bg_green_style);
            EditProfilebtn.setBackgroundResource(R.drawable.profile_taps);
            Ordersbtn.setBackgroundResource(R.drawable.profile_taps);
            Addressbtn.setBackgroundResource(R.drawable.profile_taps);
        }
        Addressbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyAddressFragment fragment = new MyAddressFragment();

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

                fragmentTransaction.replace(R.id.container, fragment);

                fragmentTransaction.addToBackStack(null);

                fragmentTransaction.commit();
                Addressbtn.setBackgroundResource(R.drawable.ripple_bg_green_style);


                EditProfilebtn.setBackgroundResource(R.drawable.profile_taps);
                Ordersbtn.setBackgroundResource(R.drawable.profile_taps);
                Loyalitybtn.setBackgroundResource(R.drawable.profile_taps);

            }
        });

        // The avatar is loaded only when the stored data exists, its token passes ValidateData,
        // the stored ID is non-null and an avatar value is present; otherwise ivlogo is left
        // untouched.
        if(SharedPrefHelper.getSharedOBJECT(this, "myres_data")!=null) {
            Data data=(Data)   SharedPrefHelper.getSharedOBJECT(this, "myres_data");
            if (ValidateData.isValid(data.getToken())) {

                if( FacebookID!=null && data.getUserData()!=null&&data.getUserData().getAvatar()!=null) {


                    Picasso.get()
                            .load("https://"+data.getUserData().getAvatar())
                            .error(R.drawable.logo)
                            .placeholder(R.drawable.logo)

                            .fit()


                            .into(imageViewBlur);

                }
        }
        }
    }


    /**
     * This is static so that other classes can show the overlay without holding this activity, and
     * it acts on whichever overlay onCreate stored last.
     */
    public static void ShowLoading(){
        Loading.setVisibility(View.VISIBLE);
    }

    /**
     * Though an instance method, this acts on the same static overlay as ShowLoading.
     */
    public void HideLoading() {
        Loading.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // super pops a back-stack entry if there is one, and finish() then closes the activity
        // anyway.
        super.onBackPressed();
        finish();
    }

}
