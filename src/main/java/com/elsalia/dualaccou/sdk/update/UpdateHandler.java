/*
 * Runs update state changes on the thread that created it, which is the activity's thread because
 * onCreate creates it. Each what=2 message posted by onStateChanged either finishes UpdateActivity
 * or shows the dialog for its type and param.
 */
package com.elsalia.dualaccou.sdk.update;

import android.os.Handler;
import android.os.Message;

import com.elsalia.dualaccou.helper.utils.LogUtils;

import java.lang.ref.WeakReference;

// handle update state messages
class UpdateHandler extends Handler {

    /**
     * Weak, so a pending message does not keep a finished activity reachable. Once the reference
     * is cleared, messages are dropped.
     */
    WeakReference<UpdateActivity> activityRef;

    public UpdateHandler(UpdateActivity iActivity) {
        super();
        this.activityRef = new WeakReference<UpdateActivity>(iActivity);
    }

    @Override
    public void handleMessage(Message msg) {

        // retrieve UI object
        UpdateActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        switch (msg.what) {
            case 2:
                // Type 100 finishes the activity. Any other type goes to showDialogFor, so type 3
                // with param 3, for example, shows the warning dialog.
                if (msg.arg1 == 100) {
                    activity.finish();
                } else {
                    LogUtils.log(
                            UpdateActivity.logTag,
                            "MSG_NOTIFY_LAYOUT: type=" + msg.arg1 + "; param="
                                    + msg.arg2);
                    activity.showDialogFor(msg.arg1, msg.arg2);
                }
                break;

            default:
                break;
        }// end switch
    }
}
