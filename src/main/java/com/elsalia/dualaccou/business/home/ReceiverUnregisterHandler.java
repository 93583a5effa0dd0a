/*
 * On message 10000, unregisters the overlay's receiver from the application context if one is set,
 * then dismisses the overlay. Other messages are ignored.
 */
package com.elsalia.dualaccou.business.home;

import android.os.Handler;
import android.os.Message;

import com.elsalia.dualaccou.PrivateApp;

final class ReceiverUnregisterHandler
        extends Handler {
    final LoadingOverlay owner;
    ReceiverUnregisterHandler(LoadingOverlay owner) {
        this.owner = owner;
    }
    public void handleMessage(Message message) {
        switch(message.what) {
            case 10000:
                try {
                    if(this.owner.receiver != null) {
                        PrivateApp.getApp().unregisterReceiver(this.owner.receiver);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                this.owner.dismiss();
        }

    }
}
