/*
 * A browser page opened through start(). It reads its title and address from the intent and gives
 * BaseBrowserActivity the WebView and progress bar by id lookups in activity_private_protocol.
 */
package com.elsalia.dualaccou.business.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.view.CommonToolbar;

/**
 * Shows the page of extra "key_url" under the title of extra "key_title".
 */
public class CommonBrowserActivity extends BaseBrowserActivity {

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonBrowserActivity.class);
        intent.putExtra("key_title", title);
        intent.putExtra("key_url", url);
        // NEW_TASK lets a context that is not an activity, such as the application, start this
        // page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected View getContainerView() {
        return findViewById(R.id.id_browse_container);
    }

    @Override
    protected ProgressBar getProgressBar() {
        return (ProgressBar) findViewById(R.id.id_browse_log_horc_progess);
    }

    @Override
    protected WebView getWebView() {
        return (WebView) findViewById(R.id.hybrid_web_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three getters find nothing until this layout is set.
        setContentView(R.layout.activity_private_protocol);
        CommonToolbar toolbar = (CommonToolbar) findViewById(R.id.id_toolbar);
        toolbar.setToolbarTitleVisibility(false);
        toolbar.setNavigationTitleEnable(true);
        toolbar.setNavigationTitle(getIntent().getStringExtra("key_title"));
        String url = getIntent().getStringExtra("key_url");
        // Without a url nothing is loaded; a null title is passed to the toolbar as is.
        if (url != null) {
            getWebView().loadUrl(url);
        }
    }
}
