/*
 * Displays the refund text from the settings object saved under "settings" as HTML in a WebView,
 * with a back control that simply finishes the activity.
 */
package com.talrovia.lepacha.Activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.talrovia.lepacha.R;
import com.talrovia.myres.Models.SettingModel.Settings;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

public class RefundActivity extends AppCompatActivity {

    FrameLayout imgBack;
    WebView webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        imgBack = findViewById(R.id.imageViewBack);
        webview = findViewById(R.id.webview);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The settings the launcher stored; this page shows their refund text.
        Settings settings = (Settings) SharedPrefHelper.getSharedOBJECTSettings(this, "settings");
        // The refund string is rendered as the page body with no base URL. Because the text is
        // read once here, an update saved later shows only when the screen is opened again.
        webview.loadDataWithBaseURL(null, settings.getRefund(), "text/html", "UTF-8", null);
    }

}
