/*
 * Loads the URL from the "link" extra into a WebView with JavaScript enabled, and shows a progress
 * bar while the page loads. NotificationWeb and YoutubePlay put their own "link" extra into the
 * intent before calling this onCreate, so the URL is read only after they have set it.
 */
package com.galtelio.durbin.galtelio;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.galtelio.durbin.R;

/**
 * Shows the page of extra "link" in a WebView, titled with extra "name" when it is given.
 */
public class WebNews extends AppCompatActivity {
    WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eweb_news);
        String name = getIntent().getStringExtra("name");
        if (name != null) {
            setTitle(name);
        }
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressLoad);

        // With a WebViewClient set, links tapped in the page load inside this WebView instead of
        // in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The bar shows for any progress below 100, for example at 40, and hides at 100.
                progressBar.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("link"));
    }
}
