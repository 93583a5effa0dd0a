/*
 * Finish callback that opens NotificationSettingActivity from the owner's context when it fires.
 * The NEW_TASK flag lets the start succeed even when mContext is not an activity context.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.Intent;

import com.elsalia.dualaccou.business.home.OnFinishListener;
import com.elsalia.dualaccou.business.settings.notification.NotificationSettingActivity;

final class NotificationOptionListener implements OnFinishListener{
        
        final ProfileRecyclerView owner;
    
        NotificationOptionListener(ProfileRecyclerView owner) {
            this.owner = owner;
		}

        @Override
        public void onFinished()
        {
            Intent localIntent = new Intent(owner.mContext, NotificationSettingActivity.class);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.mContext.startActivity(localIntent);
        }
    }
