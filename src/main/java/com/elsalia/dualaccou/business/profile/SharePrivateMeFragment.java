/*
 * Shows a paged grid of the apps that accept plain-text shares. When one is tapped, it sends that
 * app a text built from a string resource and a link, then closes the share screen. onCreateView
 * builds the view once; initViews queries the share targets and setupPages splits them into
 * GridViews of eight, which the ViewPager's adapter and CircleIndicator display. The share button,
 * a tap on the root view and a completed share each close the screen through the host activity.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.home.AddHideAppActivity;
import com.elsalia.dualaccou.business.home.BaseFragment;
import com.elsalia.dualaccou.business.home.HomeTabActivity;
import com.elsalia.dualaccou.business.view.CircleIndicator;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

public class SharePrivateMeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * One GridView per page in page order, replaced as a whole each time setupPages runs.
     */
    ArrayList<GridView> gridViews;

    private List<ShareItem> shareApps;

    private ViewPager viewPager;

    private SharePagerAdapter pagerAdapter;

    private CircleIndicator indicator;

    /**
     * Items per page, set to 8 in initViews; setupPages also divides by a literal 8 when counting
     * pages, so both must change together.
     */
    private int pageSize;
    /**
     * Number of pages: the item count divided by 8, rounded up, and 0 when no app accepts text
     * shares.
     */
    private int pageCount;

    /**
     * Built from the app context in onCreateView rather than taken from the inflater Android
     * passes in; setupPages inflates every page with it.
     */
    LayoutInflater inflater;

    private View rootView;

    private Button shareButton;

    public static final String TAG = "SharePrivateMeFragment";

    /**
     * Returns a new ArrayList holding the same ShareItem references, so a page no longer depends
     * on the subList view over shareApps; null in gives null out.
     */
    private List<ShareItem> copyList(List<ShareItem> list) {
        if (list != null) {
            return (List<ShareItem>) new ArrayList<>(list).clone();
        }
        return null;
    }

    private void initViews(View root) {
        pageSize = 8;

        // queryShareApp always returns a list, possibly empty, so setupPages can call size()
        // without a null check.
        shareApps = queryShareApp();

        // Runs before viewPager is looked up, so each page GridView is inflated with a null
        // parent.
        setupPages(shareApps);


        viewPager = (ViewPager) root.findViewById(R.id.vp_gridview);

        pagerAdapter = new SharePagerAdapter(this);

        viewPager.setAdapter(pagerAdapter);


        indicator = (CircleIndicator) root.findViewById(R.id.indicator);

        indicator.setViewPager(viewPager);

        shareButton = (Button) root.findViewById(R.id.share_button);

        shareButton.setOnClickListener(this);

    }

    private void setupPages(List<ShareItem> shareItems) {
        // Rounds up: 19 items give ceil(19 / 8.0) = 3 pages, 16 give 2, and 0 give 0, in which
        // case no GridView is made.
        pageCount = (int) Math.ceil((double) shareItems.size() / 8);
        int[] pageRows = new int[pageCount];

        for (int i = 0; i < pageRows.length; i++) {

            if (i == pageRows.length - 1) {

                pageRows[i] = shareItems.size() / pageSize;
            } else {
                pageRows[i] = pageSize;
            }
        }

        gridViews = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {

            GridView gridView = (GridView) inflater
                    .inflate(R.layout.layout_gridview, viewPager, false);
            // The last page takes everything from index 8 * i to the end: with 19 items, page 2 (i
            // = 2) gets items 16 to 18.
            if (i == pageCount - 1) {
                List<ShareItem> pageList = null;
                try {
                    // The condition holds on the last page because 8 * (pageCount - 1) is always
                    // below the item count.
                    pageList = shareItems.size() >= pageSize * i ?
                            copyList(shareItems.subList(pageSize * i, shareItems.size())) : null;
                } catch (Exception e) {
                    // A failure is only printed, which leaves pageList null, and setItems then
                    // receives null.
                    e.printStackTrace();
                }

                ShareGridAdapter gridAdapter = new ShareGridAdapter(this);
                gridView.setAdapter(gridAdapter);
                // Every grid reports taps to this fragment's onItemClick.
                gridView.setOnItemClickListener(this);
                gridAdapter.setItems(pageList);
                gridViews.add(gridView);
            } else {
                List<ShareItem> pageList = null;
                try {
                    // Earlier pages take exactly eight items, indices 8 * i up to 8 * (i + 1):
                    // with 19 items, page 0 gets 0 to 7 and page 1 gets 8 to 15.
                    pageList = shareItems.size() >= pageSize * i ?
                            copyList(shareItems.subList(pageSize * i, pageSize * (i + 1))) : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ShareGridAdapter gridAdapter = new ShareGridAdapter(this);
                gridView.setAdapter(gridAdapter);
                gridView.setOnItemClickListener(this);
                gridAdapter.setItems(pageList);
                gridViews.add(gridView);
            }
        }
    }

    /**
     * Besides returning the base class's answer, removes this fragment from a HomeTabActivity host
     * each time it is called.
     */
    @Override
    protected boolean isLoadingDialogEnabled() {
        if (getActivity() != null && getActivity() instanceof HomeTabActivity) {
            ((HomeTabActivity) getActivity()).removeShareFragment();
        }
        return super.isLoadingDialogEnabled();
    }

    /**
     * Returns true when at least one activity in the Play Store package resolves for an Intent
     * that has no action or data; a null or empty result gives false. shareContent uses this to
     * pick the store link.
     */
    public boolean isExistGp() {
        PackageManager pm = getAppContext().getPackageManager();
        Intent intent = new Intent();
        intent.setPackage("com.android.vending");

        List<ResolveInfo> apps = pm.queryIntentActivities(intent,
                PackageManager.GET_INTENT_FILTERS);
        if (apps != null && !apps.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the share button is handled; it closes the screen the same way
     * ShareFragmentClickListener does.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_button) {
            if (getActivity() != null && getActivity() instanceof HomeTabActivity) {
                ((HomeTabActivity) getActivity()).removeShareFragment();
            } else if (getActivity() != null && getActivity() instanceof AddHideAppActivity) {
                ((AddHideAppActivity) getActivity()).hideShareFragment();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view tree is built once and kept, so a later onCreateView returns it unchanged and
        // neither requeries share apps nor rebuilds pages.
        if (rootView == null) {
            // Must be set before initViews, because setupPages inflates each page with this
            // inflater.
            this.inflater = LayoutInflater.from(getAppContext());

            rootView = LayoutInflater.from(getAppContext()).inflate(R.layout.layout_share_dialog, null);

            rootView.setOnClickListener(new ShareFragmentClickListener(this));

            initViews(rootView);
        }

        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Relies on each grid cell holding an ImageView with id image whose tag is a ShareItem;
        // only when that tag is present is anything shared or closed.
        ImageView imageView = (ImageView) view.findViewById(R.id.image);

        if (imageView.getTag() != null && imageView.getTag() instanceof ShareItem) {
            ShareItem shareItem = (ShareItem) imageView.getTag();

            shareContent(shareItem.packageName, shareItem.activityName);

            // The screen is closed only after shareContent has returned.
            if (getActivity() != null && getActivity() instanceof HomeTabActivity) {
                ((HomeTabActivity) getActivity()).removeShareFragment();
            } else if (getActivity() != null && getActivity() instanceof AddHideAppActivity) {
                ((AddHideAppActivity) getActivity()).hideShareFragment();
            }
        }
    }

    /**
     * Lists each activity that resolves a text/plain ACTION_SEND, one ShareItem per activity in
     * the order the PackageManager returns them, with its package, class, icon and label; returns
     * an empty list when nothing resolves.
     */
    public List<ShareItem> queryShareApp() {
        List<ShareItem> listApps = new ArrayList<>();
        PackageManager manager = getAppContext().getPackageManager();
        Intent shareintent = new Intent(Intent.ACTION_SEND);
        shareintent.setType("text/plain");
        List<ResolveInfo> apps = manager.queryIntentActivities(shareintent,
                PackageManager.GET_INTENT_FILTERS);
        if (apps != null && !apps.isEmpty()) {
            for (ResolveInfo app : apps) {
                ShareItem shareItemApp = new ShareItem(this);
                shareItemApp.packageName = app.activityInfo.packageName;
                shareItemApp.icon = app.loadIcon(manager);
                shareItemApp.label = (String) app.loadLabel(manager);
                shareItemApp.activityName = app.activityInfo.name;
                listApps.add(shareItemApp);
                LogUtils.info(TAG, "app packageName:" + app.activityInfo.packageName + "--activity class::" + app.activityInfo.name);
            }
        }

        return listApps;
    }

    /**
     * Sends the text straight to the chosen activity by explicit package and class name, so no
     * chooser appears. The analytics event is logged after startActivity, and only for a non-empty
     * package name.
     */
    public void shareContent(String packageName, String className) {
        String gp_uri = "http://play.google.com/store/apps/details?id=com.elsalia.dualaccou";
        String other_uri = "http://www.appmaker.example";

        String uri;
        String content;
        if (isExistGp()) {
            uri = gp_uri;
        } else {
            uri = other_uri;
        }
        // The link chosen above fills the format argument of share_hidefile_content.
        content = getResources().getString(R.string.share_hidefile_content, uri);
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        intent.setAction("android.intent.action.SEND");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(intent);

        if (!TextUtils.isEmpty(packageName)) {
            AnalyticsHelper.logEvent(getAppContext(), "sharepm", packageName);
        }
    }
}
