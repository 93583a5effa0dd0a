/*
 * Base fragment that holds a host activity reference set by callers, with an empty reload hook, a
 * dialog-dismiss helper and access to the application context.
 */
package com.elsalia.dualaccou.business.home;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;

import com.elsalia.dualaccou.PrivateApp;

public class BaseFragment extends Fragment {

    /**
     * Stays null until setHostActivity is called; nothing here fills it in from the fragment's own
     * attachment.
     */
    private BaseActivity hostActivity;
    public void setHostActivity(BaseActivity baseActivity) {
        hostActivity = baseActivity;
    }

    public BaseActivity getHostActivity() {
        return hostActivity;
    }

    public void reload() {
        // overwrite by subclass
    }

    protected boolean isLoadingDialogEnabled(){
    	return false;
    }

    /**
     * 隐藏进加载对话框
     */
    protected void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    /**
     * Returns the application context rather than the fragment's activity, so it can be used while
     * the fragment is detached.
     */
    public Context getAppContext() {
        return PrivateApp.getContext();
    }

    public Resources getAppResources() {
        return PrivateApp.getContext().getResources();
    }
}
