/*
 * On message 10000, either reveals the guide view when showGuide is set or launches the home
 * screen. Other messages are ignored.
 */
package com.elsalia.dualaccou.business.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class SplashHandler
        extends Handler {
    final SplashActivity activity;
    SplashHandler(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
    public void handleMessage(Message message) {
        switch(message.what) {
            case 10000:
                if(this.activity.showGuide) {
                    this.activity.guideView.setVisibility(View.VISIBLE);
                } else {
                    this.activity.launchHome();
                }
        }

    }
}
