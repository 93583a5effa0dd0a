package com.elsalia.dualaccou.business.profile;

import com.elsalia.dualaccou.business.home.OnFinishListener;

/**
 * Receives an option click together with the OnFinishListener to be called for it.
 */
public interface ProfileOptionListener {

    public void onOptionClickListener(OnFinishListener onFinishListener);
}
