/*
 * Hosts the pattern unlock screen. It shows a forget-password entry only when a security question
 * is stored, and both that entry and TipsPopupWindow open the same lazily created QuestionDialog.
 * Back finishes the screen and goes to the launcher instead of the previous screen. The first
 * onResume pushes the content down when a navigation bar is present.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.home.BaseActivity;
import com.elsalia.dualaccou.business.util.AppUtil;
import com.elsalia.dualaccou.business.util.DensityUtil;
import com.elsalia.dualaccou.client.local.LocalSettings;

public class GestureLockActivity extends BaseActivity implements View.OnClickListener, ViewClickListener {
    private View contentLayout;
    private TipsPopupWindow passwordHelper;
    private QuestionDialog lockDialog;
    private TextView forgetPasswordButton;
    private TextView tipText;
    /**
     * Guards onResume so the navigation-bar margin is applied only on the first resume.
     */
    private boolean topMarginApplied;


    public static void start(Context context) {
        Intent intent = new Intent(context, GestureLockActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.forget_password_view:
                if (lockDialog == null) {
                    lockDialog = new QuestionDialog(this);
                }
                lockDialog.show();
                passwordHelper.dismiss();
                break;
        }
    }

    /**
     * Lets the hosted lock fragment replace the tip line, for example with the retry message.
     */
    public void setTipText(int resId) {
        tipText.setText(resId);
    }

    @Override
    protected boolean shouldRefreshOnResume() {
        return false;
    }


    @Override
    public void onBackPressed() {
        finish();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        try {
            startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_forget_password == id) {
            if (lockDialog == null) {
                lockDialog = new QuestionDialog(this);
            }
            lockDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_lock);
        contentLayout = findViewById(R.id.gesture_lock_root_view);
        forgetPasswordButton = (TextView) findViewById(R.id.tv_forget_password);
        tipText = (TextView) findViewById(R.id.forget_password_text);
        forgetPasswordButton.setOnClickListener(this);
        passwordHelper = new TipsPopupWindow(this);
        passwordHelper.setCallback(this);
        // The forget entry is visible only when key_question_id holds a saved question and answer,
        // since without one there is nothing to check.
        if (TextUtils.isEmpty(LocalSettings.getInstance().getString("key_question_id"))) {
            forgetPasswordButton.setVisibility(View.GONE);
        } else {
            forgetPasswordButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!topMarginApplied) {
            topMarginApplied = true;
            if (AppUtil.hasNavigationBar(this)) {
                // 50dp is converted to pixels (for example, 150 px at density 3.0) and becomes the
                // root's top margin. The cast requires the root's parent to be a RelativeLayout.
                float topMargin = DensityUtil.dpToPx(this, 50.0F);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                layoutParams.topMargin = (int) topMargin;
                contentLayout.setLayoutParams(layoutParams);
            }
        }
    }
}
