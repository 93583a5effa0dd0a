package com.elsalia.dualaccou.business.web;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.elsalia.dualaccou.business.home.BaseActivity;

/**
 * A page that shows a web site in a WebView. Subclasses set their layout in onCreate and name its
 * views; the WebView is set up once the layout is in place. Back goes back in the page history
 * first.
 */
public abstract class BaseBrowserActivity extends BaseActivity {

    protected abstract View getContainerView();

    protected abstract ProgressBar getProgressBar();

    protected abstract WebView getWebView();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        WebView webView = getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ProgressBar progressBar = getProgressBar();
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        WebView webView = getWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        WebView webView = getWebView();
        if (webView != null) {
            ((ViewGroup) getContainerView()).removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }
}
