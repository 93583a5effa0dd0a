/*
 * Hosts a creation view built in init, adds itself to a container through a back-stacked
 * transaction, and logs an analytics event when creation ends. Calls must come in order: init
 * builds the view that onCreateView returns and that attach uses, so init must come first. Attach
 * stores the fragment manager that removeCreateLoading later uses to pop and remove this fragment.
 * The createType stored by init picks the event label in onEndCreateListener. Detach drops the
 * context and manager references, after which removeCreateLoading does nothing.
 */
package com.elsalia.dualaccou.business.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.util.AppUtil;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.imageloader.utils.FragmentCommitter;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

public class CreatePrivateAppFragment extends BaseFragment implements CreateAppListener {

    private Context context;
    private CreatePrivateAppView appView;
    private FragmentManager fragmentManager;
    private BaseActivity activity;
    private FragmentTransaction transaction;
    /**
     * The default of -1 matches no case in onEndCreateListener, so no creation event is logged
     * unless init sets a known type.
     */
    private int createType = -1;

    /**
     * Only the first call inflates and wires the view. Later calls just replace context and
     * createType, so the create id and listeners from the first call stay in place.
     */
    public void init(Context context,int createType,int createId) {
        this.context = context;
        this.createType = createType;
        if (appView==null){
            appView = (CreatePrivateAppView) LayoutInflater.from(context).inflate(R.layout.layout_create_private, null);
            appView.setOnCreateProgressListener(this);
            appView.setCreateFragment(this);
            appView.setCreateId(createId);
            appView.setTipText(context.getResources().getString(R.string.label_private_app_create));
        }
    }

    /**
     * Needs init to have run, since appView is used at once. When the context is not a
     * BaseActivity, nothing is added and the create type is never passed to the view.
     */
    public void attach(int containerId,AppModel createApp) {
        appView.setCreateAppModel(createApp,null);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
            fragmentManager = activity.getSupportFragmentManager();
            transaction = fragmentManager.beginTransaction();
            transaction.add(containerId, this);
            // The back-stack entry is what popBackStack in removeCreateLoading takes off again.
            transaction.addToBackStack(null);
            FragmentCommitter.commit(transaction);
            appView.setCreateType(createType);
        }
    }

    /**
     * Only the references are cleared, while appView and createType stay. Because fragmentManager
     * is now null, a later removeCreateLoading returns at once.
     */
    public void detach() {
        context = null;
        activity = null;
        fragmentManager = null;
        transaction = null;
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the view inflated in init rather than inflating one here, so without init the
        // fragment has no view.
        return appView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (appView!=null){
            // Runs the view's create handler only once the fragment has been given its view.
            appView.createAppHandler();
        }
    }

    @Override
    public boolean onStartCreateListener() {
        LogUtils.debug("CreatePrivateAppView", "start create...");
        return false;
    }

    @Override
    public boolean onEndCreateListener() {
        LogUtils.debug("CreatePrivateAppView", "start end!");

        // For example, createType 2 logs "addnew_gp" when the Play Store is available and
        // otherwise "addnew_other", which is the same label that type 3 logs. Any value without a
        // case, such as -1, logs nothing.
        switch (createType) {
            case 1:
                AnalyticsHelper.logEvent(context, "creat", "home");
                break;
            case 2:
                if (AppUtil.isPlayStoreAvailable(context)) {
                    AnalyticsHelper.logEvent(context, "creat", "addnew_gp");
                } else {
                    AnalyticsHelper.logEvent(context, "creat", "addnew_other");
                }
                break;
            case 3:
                AnalyticsHelper.logEvent(context, "creat", "addnew_other");
                break;
            case 0:
                AnalyticsHelper.logEvent(context, "creat", "addlocal");
                break;
        }

        return false;
    }

    public void setOnCreateAppClick(ActionListener onCreateAppClick) {
        // Calls made before init, or with a null listener, are ignored, so any listener already
        // set stays in place.
        if (appView==null || onCreateAppClick==null){
            return;
        }
        appView.setOnCreateAppClick(onCreateAppClick);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void removeCreateLoading() {
        if (fragmentManager==null){
            return;
        }
        // First pops the entry added by attach, then removes this fragment in a separate
        // transaction of its own.
        fragmentManager.popBackStack();
        transaction=fragmentManager.beginTransaction();
        transaction.remove(this);
        FragmentCommitter.commit(transaction);
    }
}
