/*
 * Base activity that registers itself with the application while alive and forwards resume and
 * pause to AnalyticsHelper. onCreate adds the activity and onDestroy removes it, each after the
 * superclass call.
 */
package com.elsalia.dualaccou.sdk;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elsalia.dualaccou.PrivateApp;

public class SDKBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrivateApp.getApp().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PrivateApp.getApp().removeActivity(this);
    }

    @Override
    public void onBackPressed() {
        try {
            // Exceptions thrown by the superclass here are dropped rather than propagated.
            super.onBackPressed();
        } catch (Exception e) {}
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {}
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics failures only print a stack trace and do not interrupt resuming.
        try {
            AnalyticsHelper.onActivityResume(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            AnalyticsHelper.onActivityPause(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
