/*
 * Fills the home drawer with a ProfileRecyclerView built once and reused across view recreations.
 * Option clicks are forwarded to HomeTabActivity.closeDrawerThen so the drawer closes before the
 * option's follow-up runs. Profile change events refresh the selected item. HomeTabActivity calls
 * setRecoverScroll to return the list to the top, which needs onCreateView to have run.
 */
package com.elsalia.dualaccou.business.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.status.ProfileDataChangedEvent;
import com.elsalia.dualaccou.business.profile.ProfileOptionListener;
import com.elsalia.dualaccou.business.profile.ProfileRecyclerView;
import com.elsalia.dualaccou.helper.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Drawer content fragment. It receives ProfileDataChangedEvent events from EventBus between
 * onCreate and onDestroy.
 */
public class ProfileTabFragment extends BaseFragment implements ProfileOptionListener {
    private static final String TAG = ProfileTabFragment.class.getSimpleName();

    private View rootView;
    private ProfileRecyclerView recyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached, so later calls return the same view; it is inflated with the
        // app context and no parent.
        if (rootView == null) {
            rootView = LayoutInflater.from(getAppContext()).inflate(R.layout.home_profile_drawer, null);
            recyclerView = (ProfileRecyclerView) rootView.findViewById(R.id.recycler_view);
            // Re-attached in onResume, so the list always holds the current host activity.
            recyclerView.attachBaseActivity(getHostActivity());
            recyclerView.setOnOptionClick(this);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recyclerView != null) {
            recyclerView.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onOptionClickListener(final OnFinishListener finishListener) {
        FragmentActivity activity = getActivity();
        // Only a HomeTabActivity host handles the click; with no activity or another type the
        // listener is dropped.
        if (activity == null || !(activity instanceof HomeTabActivity)) return;
        ((HomeTabActivity) activity).closeDrawerThen(finishListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileDataChangeEvent(ProfileDataChangedEvent event) {
        if (recyclerView != null) {
            LogUtils.info("onProfileDataChanageEvent", "onProfileDataChanageEvent");
            // Runs on the main thread per the subscription, so touching the list here is allowed.
            recyclerView.notifySelItemChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        recyclerView.attachBaseActivity(getHostActivity());

    }

    public void setRecoverScroll() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Throws a NullPointerException if the view has not yet been created, because recyclerView
        // is still null then.
        layoutManager.scrollToPosition(0);
    }
}
