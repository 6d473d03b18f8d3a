/*
 * Shows the privacy policy page in a full-screen WebView, and the toolbar's home item goes back.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.home.BaseEditActivity;

import com.alrotix.zalvinix.photoeditor.R;

public class PolicyActivity extends BaseEditActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = (WebView) findViewById(R.id.webview);
        // A transparent background lets the layout's own background show through the WebView
        // before and around the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.loadUrl("https://examplestudio.example/privacy");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // A second rapid tap is swallowed by reporting the item as handled.
        if (isDoubleClick()) return true;
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
