/*
 * Click handler that logs a home/lock analytics event, opens the lock screen through the owner and
 * then dismisses the owner's mProtectDlg, so the dialog closes once the choice is made.
 */
package com.elsalia.dualaccou.business.profile;

import android.view.View;

import com.elsalia.dualaccou.sdk.AnalyticsHelper;

    final class LockClickListener implements View.OnClickListener {
        final ProfileRecyclerView owner;
        
        LockClickListener(ProfileRecyclerView owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
            AnalyticsHelper.logEvent(owner.mContext, "home", "lock");
            owner.gotoLock();
            owner.mProtectDlg.dismiss();
        }
    }
