/*
 * Confirm button of the fragment's lock tip dialog: it starts CalculatorSettingActivity from the
 * fragment's application context with a null second argument, and then dismisses mLockTipDialog.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.DialogInterface;

import com.elsalia.dualaccou.business.hideaway.CalculatorSettingActivity;

final class HideSettingConfirmListener implements DialogInterface.OnClickListener {


    final  ImageTabFragment fragment;
    HideSettingConfirmListener(ImageTabFragment fragment) {
        this.fragment= fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CalculatorSettingActivity.start(fragment.getAppContext(), null);
        fragment.mLockTipDialog.dismiss();
    }

}
