/*
 * Loads the web address passed in the "site" intent extra into the activity's WebView.
 */
package com.beltetec.allinone.messageallinone.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beltetec.allinone.messageallinone.R;

public class WebviewActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        webView = findViewById(R.id.web_act_webview);
        Intent intent = getIntent();
        String site = intent.getStringExtra("site");
        webView.loadUrl(site);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
    }
}
