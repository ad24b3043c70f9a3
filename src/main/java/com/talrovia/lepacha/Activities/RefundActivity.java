package com.talrovia.lepacha.Activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from the refund row on AboutPachaActivity.
 */
public class RefundActivity extends AppCompatActivity {

    FrameLayout imgBack;
    WebView webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

}
