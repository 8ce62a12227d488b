/*
 * Loads the page named by the "URL" extra into a WebView with JavaScript enabled; the title bar's
 * back action closes the screen.
 */
package com.altelio.sipay.zhangjk.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altelio.sipay.zhangjk.R;

import utils.Title;

/**
 * The web cashier: opens the payment page passed in the "URL" extra.
 */
public class ForthWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forth_web);
        Title title = findViewById(R.id.a);
        title.settitleName("人社缴费");
        title.onback(new Title.onchenck() {
            @Override
            public void back(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links opened by the page load in this WebView instead of
        // being handed to a browser app.
        webView.setWebViewClient(new WebViewClient());
        // The address comes only from the caller's "URL" extra; ZhangmuTest shows it is the
        // cashier page built from the payment answer.
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
