/*
 * Click handler that logs a home/cover analytics event, opens the private hideaway through the
 * owner and then dismisses the owner's mProtectDlg, so the dialog closes once the choice is made.
 */
package com.elsalia.dualaccou.business.profile;

import android.view.View;

import com.elsalia.dualaccou.sdk.AnalyticsHelper;

    final class HideawayClickListener implements View.OnClickListener {
        final ProfileRecyclerView owner;
    
        HideawayClickListener(ProfileRecyclerView owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            AnalyticsHelper.logEvent(owner.mContext, "home", "cover");
            owner.gotoPrivateHideaway();
            owner.mProtectDlg.dismiss();
        }
    }
