/*
 * Shows a web page in a WebView. It loads a network link passed in the intent extra "webLink" when
 * there is one, and a fixed article page otherwise, and picks the toolbar title to match. A
 * progress bar is shown when the page client is created and dismissed once a page finishes
 * loading, and the back control closes the activity.
 */
package com.vallevo.anemocheckmobile.landingpage.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.uiwidgets.ShowProgressBar;
import com.vallevo.anemocheckmobile.utils.Utility;

public class BackedByScienceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.backed_by_science_layout);
        initViews();
    }

    private void initViews(){
        final ShowProgressBar progressBar = new ShowProgressBar();
        final WebView webView = findViewById(R.id.backedByScienceWV);
        webView.clearCache(true);
        TextView titleTv = findViewById(R.id.toolbarTitleTv);
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(false);
        if(getIntent() != null) {
            String link = getIntent().getStringExtra("webLink");
            if (!Utility.isEmptyString(link) && URLUtil.isNetworkUrl(link)) {
                titleTv.setText(getResources().getString(R.string.anemocheck_mobile));
                // Both branches delay the load by 500 ms, so the client set below is in place
                // before the first page starts and its onPageFinished can dismiss the progress
                // bar.
                webView.postDelayed(() ->
                        webView.loadUrl(link), 500);
            }else {
                titleTv.setText(getResources().getString(R.string.backed_by_science));
                webView.postDelayed(() ->
                                webView.loadUrl("https://www.nature.com/articles/s41467-018-07262-2"),
                        500);
            }
            webView.setWebViewClient(new WebViewController(progressBar));
        }
    }

    /**
     * Creating this client shows the progress bar at once, so it is built only when a page load
     * follows, and onPageFinished hides the bar again.
     */
    private class WebViewController extends WebViewClient {
        private ShowProgressBar progressBar;

        WebViewController(ShowProgressBar progressBar) {
            this.progressBar = progressBar;
            this.progressBar.showProgressBar(BackedByScienceActivity.this);
        }

        /**
         * Non-network schemes return false so the WebView handles them itself, while http and
         * https links are loaded into this same view and reported as handled.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!URLUtil.isNetworkUrl(url)) {
                return false;
            }
            view.loadUrl(url);

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.dismissProgressBar();
        }

    }

    public void onClickBack(View view) {
        finish();
    }
}
