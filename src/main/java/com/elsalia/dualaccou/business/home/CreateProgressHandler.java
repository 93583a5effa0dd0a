/*
 * Acts on message 10000 only when the first progress animation has already finished, and then
 * starts the second progress phase. Other messages, or an unfinished animation, are ignored.
 */
package com.elsalia.dualaccou.business.home;

import android.os.Handler;
import android.os.Message;

final class CreateProgressHandler
        extends Handler {
    final CreatePrivateAppView view;
    CreateProgressHandler(CreatePrivateAppView view) {
        this.view = view;
    }
    public void handleMessage(Message msg) {
        if(msg.what == 10000 && this.view.isProgressAnimFinish) {
            this.view.twoProgressAnim();
        }

    }
}
