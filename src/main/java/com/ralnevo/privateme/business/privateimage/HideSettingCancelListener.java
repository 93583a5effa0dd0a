/*
 * Cancel button of the fragment's lock tip dialog: it dismisses mLockTipDialog and does nothing
 * else, so no setting screen is opened.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.DialogInterface;

final class HideSettingCancelListener implements DialogInterface.OnClickListener {

    final ImageTabFragment fragment;

    HideSettingCancelListener( ImageTabFragment fragment) {
        this.fragment= fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.mLockTipDialog.dismiss();
    }

}
