/*
 * Shows the about screen: three option rows, the app version line, and a toolbar menu that drops
 * down a popup with two policy links. onCreate sets the layout, fills optionItems through
 * createOptionItems and only then calls initViews. initViews reads that list at indexes 0, 1 and 2
 * to configure the three row views, so the list's order and size must match those rows. The
 * package-visible methods open the in-app browser or a mail app. Taps on the popup's two text
 * views reach onClick, which opens PrivateProtocolActivity on a page chosen by the device
 * language.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.home.BaseActivity;
import com.elsalia.dualaccou.business.settings.notification.NotificationSettingActivity;
import com.elsalia.dualaccou.business.view.CommonToolbar;
import com.elsalia.dualaccou.business.view.OnMenuClickListener;
import com.elsalia.dualaccou.business.web.CommonBrowserActivity;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AboutActivity extends BaseActivity implements OnMenuClickListener, View.OnClickListener {

    private CommonToolbar toolbar;
    /**
     * Built once in onCreate. Index 0 is the company site row, whose tag holds its URL; index 1 is
     * the mail row, whose tag holds the address; index 2 is the website row, which has no tag.
     */
    private List<ProfileItem> optionItems;
    private ProfileOptionItemView firstOptionView;
    private ProfileOptionItemView secondOptionView;
    private ProfileOptionItemView thirdOptionView;
    private TextView versionText;
    private TextView privacyText;
    private TextView serviceText;
    /**
     * Inflated once in initViews and reused as the popup's content each time it is shown.
     */
    private View popupContentView;
    /**
     * Created lazily on the first menu click and kept for later shows.
     */
    private PopupWindow popupWindow;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so that a non-activity Context, such as the application context,
     * can launch this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Opens CommonBrowserActivity titled with the third row's text and loaded with the first row's
     * tag, the same URL openCompanySite uses. Unlike openCompanySite, it logs no analytics event.
     */
    final void openOfficialSite() {
        Intent intent = new Intent(AboutActivity.this, CommonBrowserActivity.class);
        intent.putExtra("key_title", optionItems.get(2).text);
        intent.putExtra("key_url", optionItems.get(0).tag);
        startActivity(intent);
    }

    /**
     * Builds a mailto URI for the support address and asks for an ACTION_SENDTO handler, with
     * about_contact_title as the subject.
     */
    final void sendFeedbackMail() {
        String mineMail = "support@devmail.example";
        String[] email = {mineMail};
        Uri uri = Uri.parse("mailto:" + email[0]);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.about_contact_title));
        // startActivity throws when no app handles mailto, and catching that keeps the screen
        // alive. Because the log call comes after startActivity, the event is logged only when a
        // handler was found.
        try {
            startActivity(intent);
            AnalyticsHelper.logEvent(this, "about", "mail");
        } catch (Throwable ignored) {
        }
    }

    /**
     * Static helper that launches NotificationSettingActivity with FLAG_ACTIVITY_NEW_TASK, so
     * callers may pass any Context.
     */
    public static void startNotificationSetting(Context context) {
        Intent intent = new Intent(context, NotificationSettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the in-app browser on the URL stored in the first row's tag, titled with the
     * settings_about string, and logs an about/DevCompany event.
     */
    final void openCompanySite() {
        Intent intent = new Intent(AboutActivity.this, CommonBrowserActivity.class);
        intent.putExtra("key_title", getResources().getString(R.string.settings_about));
        intent.putExtra("key_url", optionItems.get(0).tag);
        startActivity(intent);
        AnalyticsHelper.logEvent(this, "about", "DevCompany");
    }

    private void initViews() {
        // The popup layout is inflated with a null parent because it is later attached as
        // PopupWindow content, not added to this activity's view hierarchy.
        popupContentView = LayoutInflater.from(this).inflate(R.layout.popup_pp, null);
        privacyText = (TextView) popupContentView.findViewById(R.id.tv_pp);
        privacyText.setOnClickListener(this);
        serviceText = (TextView) popupContentView.findViewById(R.id.tv_tos);
        serviceText.setOnClickListener(this);
        // Hides the centered title, shows the navigation title instead, and enables the option
        // menu whose clicks reach onMenuClick.
        toolbar = (CommonToolbar) findViewById(R.id.about_toolbar);
        toolbar.setToolbarTitleVisibility(false);
        toolbar.setNavigationTitleEnable(true);
        toolbar.setNavigationTitle(R.string.profile_about);
        toolbar.setOptionMenuVisible(true);
        toolbar.setOptionClickListener(this);
        firstOptionView = (ProfileOptionItemView) findViewById(R.id.about_option_top);
        secondOptionView = (ProfileOptionItemView) findViewById(R.id.about_option_middle);
        thirdOptionView = (ProfileOptionItemView) findViewById(R.id.about_option_bottom);
        // Each row is driven from the matching optionItems entry. The first two rows show their
        // tag as describe text; the third has no tag and so no describe line. Only the first row
        // turns on its divider line.
        firstOptionView.setIcon(optionItems.get(0).iconRes);
        firstOptionView.setText(optionItems.get(0).text);
        firstOptionView.setLineVisibility(true);
        firstOptionView.setOptDescribeVisibility(true);
        firstOptionView.setOptDescribeText(optionItems.get(0).tag);
        firstOptionView.setProfileOnClickList(optionItems.get(0).clickListener);
        firstOptionView.setOptionIconVisibility(true);
        firstOptionView.showOptionDefaultMargin();
        firstOptionView.setOptionBackgroundResource(R.drawable.common_ripple_rectangle_full_corner);
        secondOptionView.setIcon(optionItems.get(1).iconRes);
        secondOptionView.setText(optionItems.get(1).text);
        secondOptionView.setOptDescribeVisibility(true);
        secondOptionView.setOptDescribeText(optionItems.get(1).tag);
        secondOptionView.setProfileOnClickList(optionItems.get(1).clickListener);
        secondOptionView.setOptionIconVisibility(true);
        secondOptionView.showOptionDefaultMargin();
        secondOptionView.setOptionBackgroundResource(R.drawable.common_ripple_rectangle_full_corner);
        thirdOptionView.setIcon(optionItems.get(2).iconRes);
        thirdOptionView.setText(optionItems.get(2).text);
        thirdOptionView.setProfileOnClickList(optionItems.get(2).clickListener);
        thirdOptionView.setOptionIconVisibility(true);
        thirdOptionView.showOptionDefaultMargin();
        thirdOptionView.setOptionBackgroundResource(R.drawable.common_ripple_rectangle_full_corner);
        versionText = (TextView) findViewById(R.id.about_info_version);
        // If the package lookup fails, version stays null and is passed into the format string as
        // is.
        String version = null;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // about_version is a format string, and getString(id, args) fills its placeholder with the
        // version name.
        String versionStr = getResources().getString(R.string.about_version, version);
        versionText.setText(versionStr);
    }

    /**
     * Builds the three rows in the fixed order initViews expects. Each row's listener is
     * constructed with this activity.
     */
    private List<ProfileItem> createOptionItems() {
        List<ProfileItem> optionItems = new ArrayList<>();
        ProfileItem item = new ProfileItem();
        item.iconRes = R.drawable.profile_about_icon_official_web;
        item.text = getResources().getString(R.string.profile_about_official_website);
        item.tag = "http://www.devsite.example";
        item.clickListener = new AboutCompanySiteListener(this);
        optionItems.add(item);

        ProfileItem item2 = new ProfileItem();
        item2.iconRes = R.drawable.profile_about_icon_mail;
        item2.text = getResources().getString(R.string.profile_about_mail);
        item2.tag = "support@devmail.example";
        item2.clickListener = new AboutMailListener(this);
        optionItems.add(item2);

        ProfileItem item3 = new ProfileItem();
        item3.iconRes = R.mipmap.about_icon_website;
        item3.text = getResources().getString(R.string.about_website);
        item3.clickListener = new AboutOfficialSiteListener(this);
        optionItems.add(item3);
        return optionItems;
    }

    /**
     * Reapplies the content, touch, size and animation settings on every show. A background
     * drawable is set because setOutsideTouchable only takes effect when the popup has a
     * background.
     */
    private void showPopupMenu(View center) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow();
        }
        popupWindow.setContentView(popupContentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.PopAnimationStyle);
        // Anchors the popup directly below the toolbar menu view passed in from onMenuClick.
        popupWindow.showAsDropDown(center, 0, 0);

    }

    /**
     * Handles only the two popup text views, which can only be tapped while the popup is showing,
     * so popupWindow is already set. The popup is dismissed first so it does not stay over the new
     * screen. A locale language of zh picks the Chinese page; any other language picks the English
     * one.
     */
    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        String language = Locale.getDefault().getLanguage();
        switch (v.getId()) {
            case R.id.tv_pp:
                String targetServiceUrl = language.equalsIgnoreCase("zh") ? "http://devsite.example/cn/pp/" : "http://devsite.example/en/pp/";
                PrivateProtocolActivity.start(this, targetServiceUrl, getResources().getString(R.string.private_protocol_title));
                // Replaces the default transition with a slide-up entry and a slide-down exit.
                overridePendingTransition(R.anim.push_up_in, R.anim.push_down_out);
                AnalyticsHelper.logEvent(this, "about", "private");
                break;
            case R.id.tv_tos:
                String targetProtocolUrl = language.equalsIgnoreCase("zh") ? "http://devsite.example/cn/private/" : "http://devsite.example/en/private/";
                PrivateProtocolActivity.start(this, targetProtocolUrl, getResources().getString(R.string.service_protocol_title));
                overridePendingTransition(R.anim.push_up_in, R.anim.push_down_out);
                AnalyticsHelper.logEvent(this, "about", "service");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_about);
        // createOptionItems must run before initViews, which indexes into optionItems.
        optionItems = createOptionItems();
        initViews();
    }

    /**
     * Only the first toolbar option opens the popup; other menu ids are ignored.
     */
    @Override
    public void onMenuClick(View view, int menuId) {
        if (menuId == CommonToolbar.MENU_FIRST_OPTION) {
            showPopupMenu(view);
        }
    }
}
