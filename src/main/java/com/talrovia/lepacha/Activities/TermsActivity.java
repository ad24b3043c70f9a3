package com.talrovia.lepacha.Activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from the terms row on AboutPachaActivity.
 */
public class TermsActivity extends AppCompatActivity {
    FrameLayout imgBack;
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }



}
