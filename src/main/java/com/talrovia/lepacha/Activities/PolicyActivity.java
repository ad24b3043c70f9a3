package com.talrovia.lepacha.Activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from the privacy row on AboutPachaActivity.
 */
public class PolicyActivity extends AppCompatActivity {

    FrameLayout imgBack;
    WebView webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

}
