/*
 * Shows a web page whose path and toolbar title come in as intent extras. BaseBrowserActivity gets
 * the container, progress bar and web view from the three getters. start takes non-null strings
 * and skips empty ones, and onCreate loads the page only when a path is present.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.view.CommonToolbar;
import com.elsalia.dualaccou.business.web.BaseBrowserActivity;

public class PrivateProtocolActivity extends BaseBrowserActivity {
    public static String extraPathKey = "EXTRA_PATH";
    public static String extraTitleKey = "EXTRA_TITLE";

    private String path;
    private String title;
    private CommonToolbar toolbar;

    public static void start(Context mContext,String path ,String title){
        Intent localIntent = new Intent(mContext,PrivateProtocolActivity.class);
        // Both path and title must be non-null, since isEmpty is called on them; empty values are
        // simply not added.
        if (!path.isEmpty()){
            localIntent.putExtra(extraPathKey,path);
        }
        if (!title.isEmpty()){
            localIntent.putExtra(extraTitleKey,title);
        }
        mContext.startActivity(localIntent);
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
        setContentView(R.layout.activity_private_protocol);
        toolbar = (CommonToolbar) findViewById(R.id.id_toolbar);
        toolbar.setToolbarTitleVisibility(false);
        toolbar.setNavigationTitleEnable(true);
        Intent intent = getIntent();
        path = intent.getStringExtra(extraPathKey);
        title =intent.getStringExtra(extraTitleKey);
        // The title is set even when the extra is missing, in which case it is null.
        toolbar.setNavigationTitle(title);
        // With no path extra the page stays blank and nothing is loaded.
        if (path == null) {
            return;
        }
        getWebView().loadUrl(path);
    }
}
