/*
 * A full-screen pager that shows images one at a time and can restore or delete the page in view.
 * onCreate prepares display options, the fade animation and the styled bottom bar, then starts an
 * asynchronous load. mPaths holds the pages by position. Restore and delete each pass through a
 * confirmation dialog, then show the shared loading dialog and run a file task off the main thread
 * with its start time. refreshPage brings the title and pager back in line with mPaths and
 * finishes the activity when no paths remain.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.home.BaseActivity;
import com.elsalia.dualaccou.business.util.DialogUtil;
import com.elsalia.dualaccou.business.view.CommonToolbar;
import com.elsalia.dualaccou.imageloader.DisplayOptions;
import com.elsalia.dualaccou.imageloader.DisplayOptionsBuilder;
import com.elsalia.dualaccou.imageloader.ImageLoader;
import com.elsalia.dualaccou.imageloader.core.FadeInBitmapDisplayer;
import com.elsalia.dualaccou.imageloader.core.ImageScaleType;

import java.util.ArrayList;

public class PictureViewPagerActivity extends BaseActivity {

    DisplayOptions mDisplayOptions;
    ImagePagerAdapter mPagerAdapter;
    PrivateImageHomeBottomView mBottomView;
    AlertDialog mRestoreDialog;
    private AlertDialog mDeleteDialog;
    CommonToolbar mToolbar;
    Intent mIntent;
    /**
     * The page refreshPage shows; it wraps to 0 when it equals the list size.
     */
    int mPosition = 0;
    PmPictureViewPager mViewPager;
    /**
     * Page paths indexed by pager position; the delete and restore actions read the entry for the
     * current item.
     */
    ArrayList<String> mPaths = new ArrayList<String>();
    boolean mBarsHidden = false;
    boolean mBottomMenuEnabled = true;
    Handler mHandler = new LoadDataHandler(this);
    Runnable mAfterRestoreTask = new PagerReloadRunnable(this);
    Runnable mAfterDeleteTask = new PagerRefreshRunnable(this);
    private LoadingDialog mLoadingDialog;
    private Animation mFadeAnimation;

    final void deleteCurrentPhoto() {
        // The current item must be a valid index into mPaths, or get throws
        // IndexOutOfBoundsException. An empty path returns here before any loading dialog appears.
        int position = mViewPager.getCurrentItem();
        String path = mPaths.get(position);
        if (path.isEmpty()) {
            return;
        }
        showLoading(R.string.str_deleting);
        // elapsedRealtime is monotonic, so the start time handed to the task is unaffected by
        // wall-clock changes.
        long startTime = SystemClock.elapsedRealtime();
        TaskExecutor.executeAsync(new RemoveFileRunnable(this, path, startTime));
    }

    private void initAnimation() {
        mFadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_anim);
        mFadeAnimation.setInterpolator(new LinearInterpolator());
    }

    /**
     * The placeholders are opaque light grey. RGB_565 uses 2 bytes per pixel and has no alpha. The
     * fade-in lasts 500 ms.
     */
    private void initDisplayOptions() {
        mDisplayOptions = new DisplayOptionsBuilder()
                .showImageOnLoading(new ColorDrawable(0xffd7d7dd))
                .showImageForEmptyUri(new ColorDrawable(0xffd7d7dd))
                .showImageOnFail(new ColorDrawable(0xffd7d7dd)).cacheInMemory(true).cacheOnDisk(true)
                .resetViewBeforeLoading(false).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(500)).build();
    }

    final void refreshPage() {
        // With no paths left there is nothing to show, so the activity finishes.
        if (mPaths.size() == 0) {
            finish();
        } else {
            // If the shown position equals the new size, it wraps to the first page. For example,
            // position 4 after the list shrinks to 4 paths becomes 0.
            if (mPosition == mPaths.size()) {
                mPosition = 0;
            }
            // The title is the display name of the path at mPosition.
            mToolbar.setToolbarTitle(PathUtils.getDisplayName(mPaths.get(mPosition)));
            mPagerAdapter.notifyDataSetChanged();
            mViewPager.setCurrentItem(mPosition);
        }
    }
    
    final void restoreCurrentPhoto() {
        int currentItem = mViewPager.getCurrentItem();
        String path = mPaths.get(currentItem);
        // TextUtils.isEmpty treats a null path as empty as well.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        showLoading(R.string.str_restore);
        long startTime = SystemClock.elapsedRealtime();
        TaskExecutor.executeAsync(new RestoreFileRunnable(this, path, startTime));
    }
    
    final void showRestoreDialog() {
        String title = getResources().getString(R.string.hide_str_text_confirm_restore_dialog);
        String content = getResources().getString(R.string.text_restore_sure);
        String leftBtn = getResources().getString(R.string.str_cancel);
        String rightBtn = getResources().getString(R.string.str_confirm);
        // Built once; later calls reuse this dialog and its listeners, and the strings above
        // matter only the first time.
        if (mRestoreDialog == null) {
            mRestoreDialog = DialogUtil.createDialog(this, title, content, rightBtn, leftBtn, 
                new RestoreConfirmDialogListener(this), new RestoreDismissDialogListener(this));
        }
        mRestoreDialog.show();
    }
    
    final void showDeleteDialog(){
        String title = getResources().getString(R.string.str_delete);
        String content = getResources().getString(R.string.str_delete_confirm_text);
        String leftBtn = getResources().getString(R.string.str_cancel);
        String rightBtn = getResources().getString(R.string.str_confirm);
        // Built once, like the restore dialog.
        if (mDeleteDialog == null) {
            mDeleteDialog = DialogUtil.createDialog(this, title, content, rightBtn, leftBtn, 
                       new DeleteConfirmDialogListener(this), new DeleteDismissDialogListener(this));
        }
        mDeleteDialog.show();
    }

    public static void launch(Context context, ArrayList<String> paths, int pos) {
        Intent intent = new Intent(context, PictureViewPagerActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application context,
        // start this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only the position is put in the intent, under the key pos.
        intent.putExtra("pos", pos);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void dismissLoading() {
        // Does nothing unless a dialog exists and is showing.
        if ((mLoadingDialog != null) && (mLoadingDialog.isShowing())) {
            mLoadingDialog.dismiss();
        }
    }

    public void loadPhotos() {
        TaskExecutor.executeAsync(new LoadImagesRunnable(this));
    }

    protected void showLoading(int strId) {
        // Created once and reused; each call only swaps the message.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.setMessage(strId);
        mLoadingDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_view);
        initDisplayOptions();
        initAnimation();
        mBottomView = (PrivateImageHomeBottomView) findViewById(R.id.image_detail_bottom_bar);
        // The bottom bar is restyled for this screen with white text and shared button
        // backgrounds.
        mBottomView.setRestoreIcon(R.mipmap.restore_btn_bg);
        mBottomView.setRestoreTextColor(R.color.white);
        mBottomView.setDeleteIcon(R.mipmap.delete_btn_bg);
        mBottomView.setDelTextColor(R.color.white);
        mBottomView.setBgColor(R.color.bottom_bg_color);
        mBottomView.setRestoreBg(R.drawable.dialog_button_bg);
        mBottomView.setDeleteBg(R.drawable.dialog_button_bg);
        // The delete button gets PagerMenuClickListener and the restore button gets
        // PagerDetailClickListener.
        mBottomView.setDeleteListener(new PagerMenuClickListener(this));
        mBottomView.setRestoreListener(new PagerDetailClickListener(this));
        mToolbar = (CommonToolbar) findViewById(R.id.image_detail_toolbar);
        // Loading starts last, after every field set above is in place.
        loadPhotos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the ImageLoader instance obtained through getInstance.
        ImageLoader.getInstance().destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    
    
}
