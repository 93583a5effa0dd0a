/*
 * Fetches the hidden image list from the PrivateImageManager singleton and posts it to
 * UpdateListRunnable on the main thread for display.
 */
package com.ralnevo.privateme.business.privateimage;

import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.helper.utils.LogUtils;

import java.util.List;

final class LoadHiddenListTask implements Runnable {
    final ImageTabFragment fragment;

    LoadHiddenListTask(ImageTabFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        List list = PrivateImageManager.getInstance().getHiddenImages();
        // A null or empty list is only logged; it is still posted, so the update step still runs
        // and handles that case.
        if (list == null || list.isEmpty()) {
            LogUtils.log(ImageTabFragment.LOG_TAG, "obtain hide image list is null!");
        }
        TaskExecutor.postToMain(new UpdateListRunnable(this, list));
    }
}
