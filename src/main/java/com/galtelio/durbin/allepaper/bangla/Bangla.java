/*
 * Shows one fixed web page inside a WebView, with a banner ad below it and a progress bar that
 * stays visible until the page reports full progress. JavaScript and pinch zoom are on, and links
 * open in the same view. When the back key is released and the view has history, a message is
 * posted to the handler, which then steps the WebView back one page.
 */
package com.galtelio.durbin.allepaper.bangla;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.galtelio.durbin.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Bangla extends Fragment {

    private WebView webView;
    Dialog main_dialog;
    Toolbar tb;
    ProgressBar progressBar;
    private AdView adView;
    private AdView madView;

    /**
     * The handler is created along with the fragment, so it runs on the thread that built it,
     * normally the main thread. Only message code 1 is acted on, and any other code is ignored.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg){
            switch(msg.what){
                case 1:
                    webViewGoBack();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewr = inflater.inflate(R.layout.activity_eweb_news, container, false);
        webView = (WebView) viewr.findViewById(R.id.webView);
        adView = (AdView) viewr.findViewById(R.id.adView);
        progressBar = (ProgressBar) viewr.findViewById(R.id.progressLoad);


        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // A plain WebViewClient keeps followed links inside this view instead of handing them to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs from 0 to 100, so any value below 100, such as the start of a new
                // load, shows the bar again.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);

                } else {
                    progressBar.setVisibility(View.VISIBLE);

                }
            }
        });
        webView.loadUrl("http://www.newsportal.example/application/epaper/newspaperlink.php");




        // The back key walks back through the web view's history while it can
        webView.setOnKeyListener(new View.OnKeyListener() {

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up is consumed. The matching key-down returns false, and once
                // history is empty the back key is left unhandled here.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && webView.canGoBack()) {
                    handler.sendEmptyMessage(1);
                    return true;
                }
                return false;
            }
        });
        return viewr;
    }

    private void webViewGoBack() {
        webView.goBack();
    }
}
