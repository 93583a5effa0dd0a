/*
 * Shows the privacy policy bundled in the app's assets directory in a WebView; pressing back
 * closes the screen.
 */
package com.elsalia.dualaccou.business.home;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.elsalia.dualaccou.R;

public class PrivacyPolicyActivity extends Activity {
    WebView wvPrivacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        wvPrivacy = (WebView) findViewById(R.id.wv_privacyPolicy);
        wvPrivacy.loadUrl("file:///android_asset/private_policy_en.html");

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
}
