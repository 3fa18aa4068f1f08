package com.zaldetec.scoop.activities;

import android.os.Bundle;
import android.webkit.WebView;

import com.zaldetec.scoop.R;

/**
 * Shows one page, given by the url extra, under the title extra. AboutFragment opens the terms of
 * service and the privacy policy from the app's assets here.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setDisplayHomeAsUp();
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
