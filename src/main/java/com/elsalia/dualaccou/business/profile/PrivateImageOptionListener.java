/*
 * Finish callback that opens PrivateImageActivity from the owner's context when it fires. The
 * NEW_TASK flag lets the start succeed even when mContext is not an activity context.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.Intent;

import com.elsalia.dualaccou.business.home.OnFinishListener;
import com.ralnevo.privateme.business.privateimage.PrivateImageActivity;

final class PrivateImageOptionListener implements OnFinishListener{
        
        final ProfileRecyclerView owner;
        
        PrivateImageOptionListener(ProfileRecyclerView owner) {
                this.owner = owner;
        }

        @Override
        public void onFinished()
        {
                Intent localIntent = new Intent(owner.mContext, PrivateImageActivity.class);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.mContext.startActivity(localIntent);
        }
    }
