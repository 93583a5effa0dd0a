/*
 * Dialog button handler that leaves the album item screen: it finishes this activity, starts
 * PrivateImageActivity, then calls PrivateImageAlbumActivity.finishExisting.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.DialogInterface;
import android.content.Intent;

final class PrivateImageExitListener implements DialogInterface.OnClickListener {
    final PrivateImageFloaderItemActivity activity;

    PrivateImageExitListener(PrivateImageFloaderItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // finish only requests that the activity close, so startActivity can still be called on
        // the same activity afterwards.
        activity.finish();
        Intent intent = new Intent(activity, PrivateImageActivity.class);
        activity.startActivity(intent);
        PrivateImageAlbumActivity.finishExisting();
    }
}
