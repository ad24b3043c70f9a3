/*
 * Shows an about menu for the app: a label with the installed versionName, five rows that each
 * open one information page through AppConfigHelper.gotoActivity, and a back control that closes
 * the screen. All views are found once in onCreate after setContentView, and the listeners reach
 * them through the fields, so the lookups must run before any listener is set.
 */
package com.talrovia.lepacha.Activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talrovia.lepacha.R;
import com.talrovia.myres.Utilities.appconfighelper.AppConfigHelper;

public class AboutPachaActivity extends AppCompatActivity {

    LinearLayout About, Refund, Terms, Privacy, D_Policy;
    FrameLayout imgBack;
    TextView Version;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_pacha);

        About = (LinearLayout) findViewById(R.id.about);
        imgBack = findViewById(R.id.imageViewBack);
        Refund = (LinearLayout) findViewById(R.id.refund);
        Terms = (LinearLayout) findViewById(R.id.terms);
        Privacy = (LinearLayout) findViewById(R.id.policy);
        D_Policy = findViewById(R.id.delivery_policy);
        Version = (TextView) findViewById(R.id.version);


        try {
            // Looking up this app's own package name reads versionName from the installed package.
            // The checked NameNotFoundException must be caught, and if it is thrown the label
            // keeps whatever text the layout gives it.
            String version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            Version.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //about
        About.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All five rows pass the same true flag to gotoActivity, so every page opens the
                // same way, and a new row should copy this call.
                AppConfigHelper.gotoActivity(AboutPachaActivity.this, AboutActivity.class, true);
            }
        });

        Refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppConfigHelper.gotoActivity(AboutPachaActivity.this, RefundActivity.class, true);
            }
        });
        Terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppConfigHelper.gotoActivity(AboutPachaActivity.this, TermsActivity.class, true);
            }
        });
        Privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppConfigHelper.gotoActivity(AboutPachaActivity.this, PolicyActivity.class, true);
            }
        });


        //back
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing just this activity returns the user to whichever screen opened it.
                finish();
            }
        });
        D_Policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfigHelper.gotoActivity(AboutPachaActivity.this, DeliveryPolicyActivity.class, true);

            }
        });
    }


}
