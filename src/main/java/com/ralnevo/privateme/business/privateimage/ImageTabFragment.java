/*
 * The images tab. It hosts an ImageSelectView and reloads its list on every resume. It switches
 * between browsing (mSelectionMode 0) and selecting (1), reshaping the host toolbar and showing
 * the host's bottom bar while selecting. Delete and restore start from the bottom bar's buttons
 * and pass through a confirmation dialog. Each then shows a loading dialog and runs a task through
 * TaskExecutor. The host must be a PrivateImageActivity, and the bottom bar is fetched in the
 * first onResume that has a host.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.home.BaseFragment;
import com.elsalia.dualaccou.business.util.DialogUtil;
import com.elsalia.dualaccou.business.view.CommonToolbar;
import com.elsalia.dualaccou.business.view.SelectionListener;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.imageloader.core.download.ImageDownloader;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

import java.util.List;

public class ImageTabFragment extends BaseFragment implements View.OnClickListener, SelectionListener, ItemClickListener {

    static final String LOG_TAG = ImageTabFragment.class.getSimpleName();
    private Context mAppContext;
    private PrivateImageHomeBottomView mBottomView;
    View mEmptyView;
    AlertDialog mRestoreDialog;
    AlertDialog mDeleteDialog;
    LoadingDialog mLoadingDialog;
    ImageSelectView mImageSelectView;
    private RelativeLayout mRootView;
    // 0: browsing, 1: selecting
    int mSelectionMode = 0;
    AlertDialog mLockTipDialog;
    /**
     * The deleting message is shown before the background task starts; the task receives this
     * fragment and the list.
     */
    void deletePictures(final List<PmImageFile> list) {
        showProcessLoading(R.string.str_deleting);
        TaskExecutor.executeAsync(new DeleteImagesTask(this, list));
    }

    private void enterSelectionMode() {
        mSelectionMode = 1;
        mImageSelectView.enterSelectionMode();
        CommonToolbar toolbar = getToolbar();
        if (toolbar != null) {
            // The option menu becomes the select-all toggle and the more-menu is hidden;
            // onSelectionChange later swaps this icon.
            toolbar.setOptionMenuVisible(false);
            toolbar.setNavigationLogoResource(R.mipmap.top_bar_back_btn_bg);
            toolbar.setNavigationTitle(R.string.selection_title_text_format);
            toolbar.setOptionMenuVisible(true);
            toolbar.setSecOptionMenuVisible(false);
            toolbar.setOptionMenuResource(R.mipmap.select_all_icon_bg);
        }
        // The bottom bar is shown only with a host attached; it holds the delete and restore
        // buttons that onClick handles.
        if (getHostActivity() != null) {
            mBottomView.setVisibility(View.VISIBLE);
        }
    }
    
    private CommonToolbar getToolbar() {
        // Throws ClassCastException if the host is not a PrivateImageActivity.
        return ((PrivateImageActivity) getHostActivity()).getToolbar();
    }

    final void leaveSelectionMode() {
        mSelectionMode = 0;
        mImageSelectView.leaveSelectionMode();
        getToolbar();
        // updateToolbar rebuilds the browsing toolbar, including the more-menu that depends on the
        // image count.
        updateToolbar();
        if (getHostActivity() != null) {
            mBottomView.setVisibility(View.GONE);
        }
    }

    final void refreshPhotos() {
        // Loads the list off the main thread; onResume calls this every time.
        TaskExecutor.executeAsync(new LoadHiddenListTask(this));
    }

    final void restorePictures(List<PmImageFile> selectedList) {
        showProcessLoading(R.string.str_restore);
        TaskExecutor.executeAsync(new RestoreImagesTask(this, selectedList));
    }
    
    

    /**
     * Shown only with a host attached, both the lock and calculator switches off, and
     * key_first_private_img set, until a dismissal sets key_is_lock_dlg_tip. The dialog is built once
     * and reused afterwards.
     */
    private void showLockTipDialog() {
        boolean lockSwitchOn = LocalSettings.getInstance().getBoolean("key_lock_switch");
        boolean calculatorSwitchOn = LocalSettings.getInstance().getBoolean("key_calcul_switch_status");
        boolean lockTipShown = LocalSettings.getInstance().getBoolean("key_is_lock_dlg_tip");
        boolean firstImageHidden = LocalSettings.getInstance().getBoolean("key_first_private_img");
        // Any one of these five conditions is enough to skip the dialog.
        if (getHostActivity() == null || calculatorSwitchOn ||
                lockSwitchOn || !firstImageHidden || lockTipShown) {
            return;
        }
        if (mLockTipDialog == null) {
            String title = getString(R.string.str_dedicated_tip_dialog_title);
            String content = getString(R.string.str_lock_dlg_tip);
            String leftBtn = getString(R.string.str_no);
            String rightBtn = getString(R.string.str_yes);
            mLockTipDialog = DialogUtil.createDialog(getHostActivity(), title, content, rightBtn, leftBtn,
                    new HideSettingConfirmListener(this), new HideSettingCancelListener(this));
            mLockTipDialog.setOnDismissListener(new LockTipDismissListener(this));
        }
        if(mLockTipDialog != null) {
            mLockTipDialog.show();
        }
    }

    private void showRestoreDialog(DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        if (getHostActivity() == null) {
            return;
        }
        String title = getAppResources().getString(R.string.hide_str_text_confirm_restore_dialog);
        String content = getAppResources().getString(R.string.text_restore_sure);
        String leftBtn = getAppResources().getString(R.string.str_cancel);
        String rightBtn = getAppResources().getString(R.string.str_confirm);
        // The dialog and its listeners are fixed on the first call. Later calls only show it
        // again, and the strings above matter only that first time.
        if (mRestoreDialog == null) {
            mRestoreDialog = DialogUtil.createDialog(getHostActivity(), title, content, rightBtn, leftBtn,
                    confirmListener, cancelListener);
        }
        mRestoreDialog.show();
    }

    private void showDeleteDialog(DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        if (getHostActivity() == null) {
            return;
        }
        String title = getAppResources().getString(R.string.str_delete);
        String content = getAppResources().getString(R.string.str_delete_confirm_text);
        String leftBtn = getAppResources().getString(R.string.str_cancel);
        String rightBtn = getAppResources().getString(R.string.str_confirm);
        // Built once in the same way as the restore dialog.
        if (mDeleteDialog == null) {
            mDeleteDialog = DialogUtil.createDialog(getHostActivity(), title, content, rightBtn, leftBtn, confirmListener,
                    cancelListener);
        }
        mDeleteDialog.show();
    }

    @Override
    protected boolean isLoadingDialogEnabled() {
        // While selecting, this override leaves selection mode and returns true instead of asking
        // the superclass. For example, a call in mode 1 ends in mode 0 with the browsing toolbar
        // restored.
        if(mSelectionMode == 1) {
            mSelectionMode = 0;
            leaveSelectionMode();
            return true;
        }
        return super.isLoadingDialogEnabled();
    }    
    
    public void cancelProcessLoading() {
        // Nothing to cancel if showProcessLoading never created a dialog.
        if (mLoadingDialog == null) {
            return;
        }
        mLoadingDialog.cancel();
    }

    protected void initViews(View view) {
        mImageSelectView = (ImageSelectView) view.findViewById(R.id.image_recycler_view);
        // The CRYPTO scheme is set before any data arrives. The fragment itself receives both the
        // selection callbacks and the item-click callbacks.
        mImageSelectView.setDecodeSchema(ImageDownloader.Scheme.CRYPTO);
        mImageSelectView.setSelectionListener(this);
        mImageSelectView.setOnRecyclerItemListener(this);
        mEmptyView = view.findViewById(R.id.no_private_items);
    }
    
    /**
     * Restores the browsing toolbar: image title, more-menu icon (shown while there are images),
     * home logo, option menu cleared and hidden.
     */
    void updateToolbar() {
            CommonToolbar toolbar = getToolbar();
            if (toolbar != null) {
                toolbar.setNavigationTitle(R.string.str_image);
                toolbar.setNavigationTitleEnable(true);
                toolbar.setLeftMenuImageEnable(true);
                toolbar.setSecOptionMenuResource(R.mipmap.more_menu_btn_bg);
                toolbar.setNavigationLogoResource(R.mipmap.home_logo_bg);
                toolbar.setOptionMenuResource(0);
                toolbar.setOptionMenuVisible(false);
                // The null check covers calls made before initViews. The more-menu appears only
                // when the adapter has at least one file.
                if(mImageSelectView !=null && mImageSelectView.getDataCount() > 0 ){
                    toolbar.setSecOptionMenuVisible(true);
                }else{
                    toolbar.setSecOptionMenuVisible(false);
                }
            }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The application context is cached here because onCreateView inflates the layout with it.
        mAppContext = getAppContext();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Both buttons act on the current selection; a null or empty selection only shows a toast.
        List<PmImageFile> selectedList = mImageSelectView.getSelectedList();
        switch (viewId) {
            case R.id.del_lin_layout:
                if (selectedList == null || selectedList.isEmpty()) {
                    Toast.makeText(getAppContext(), getResources().getString(R.string.select_at_least_one_item),
                            Toast.LENGTH_SHORT).show();
                } else {
                    showDeleteDialog(new ImageTabDeleteConfirmListener(this, selectedList),
                            new ImageTabDeleteCancelListener(this));
                }
                break;
            case R.id.restore_lin_layout:
                if (selectedList == null || selectedList.isEmpty()) {
                    Toast.makeText(getAppContext(), getResources().getString(R.string.select_at_least_one_item),
                            Toast.LENGTH_SHORT).show();
                } else {
                    showRestoreDialog(new ImageTabRestoreConfirmListener(this, selectedList),
                            new ImageTabRestoreCancelListener(this));
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            // The root view is inflated once, with a null parent, and returned again on later
            // calls, so the views and listeners set in initViews persist.
            mRootView = (RelativeLayout) LayoutInflater.from(mAppContext).inflate(R.layout.photo_fragment, null);
            initViews(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onItemClick(View view, final Object item, int position) {
        // Passes a null path list and the clicked position; the item itself is not used.
        PictureViewPagerActivity.launch(getAppContext(), null, position);
    }

    @Override
    public void onLongClick() {
        // A long press only enters selection mode; it never leaves it.
        if(mSelectionMode != 1) {
            enterSelectionMode();
        }
    }

    /**
     * What each position does depends on the mode. 0 leaves selection mode, or else finishes the
     * host. 1 opens the album picker when browsing and toggles select-all when selecting. 2
     * toggles selection mode. Any other position does nothing.
     */
    public void onMenuClick(View view, int position) {
        switch (position) {
            case 0:
                if (mSelectionMode == 1) {
                    leaveSelectionMode();
                } else if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
                break;
            case 1:
                if (mSelectionMode == 0) {
                    PrivateImageAlbumActivity.start(mAppContext);
                    AnalyticsHelper.logEvent(getAppContext(), "home", "pic_add");
                } else {
                    if (mImageSelectView.isSelectedAll()) {
                        mImageSelectView.deselectAll();
                    } else {
                        mImageSelectView.selectAll();
                    }

                }
                break;
            case 2:
                if (mSelectionMode != 1) {
                    enterSelectionMode();
                } else {
                    leaveSelectionMode();
                }
                break;
        }

    }

    @Override
    public void onOneItemChange() {}

    @Override
    public void onPermissionDeny() {}

    @Override
    public void onResume() {
        super.onResume();
        // The bottom bar is looked up once, on the first resume that has a host, and this fragment
        // is passed as both its restore and its delete listener.
        if (getHostActivity() != null && mBottomView == null) {
            mBottomView = ((PrivateImageActivity) getHostActivity()).getBottomView();
            mBottomView.setRestoreListener(this);
            mBottomView.setDeleteListener(this);
        }
        // update data after resume
        refreshPhotos();
        // Checked on every resume; the stored flags keep the tip from returning once a dismissal
        // has recorded it.
        showLockTipDialog();
    }

    @Override
    public void onSelectionChange(int count, int total) {
        CommonToolbar toolbar = getToolbar();
        // Picks the toolbar icon by whether everything is selected. Five of five shows the cancel
        // icon and three of five the select-all icon; zero of zero also counts as all.
        if(count == total){
            toolbar.setOptionMenuResource(R.mipmap.select_all_cancel);
        }else{
            toolbar.setOptionMenuResource(R.mipmap.select_all_icon_bg);
        }
    }
    
    @Override
    public void onSelectionModeChange(int mode) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void showProcessLoading(int resId) {
        // The dialog is created lazily and only when a host is attached. Without a host and
        // without an earlier dialog, nothing is shown. Once made, it is reused and only its
        // message changes.
        if (mLoadingDialog == null) {
            if (getHostActivity() == null) {
                return;
            }
            mLoadingDialog = new LoadingDialog(getHostActivity());
            mLoadingDialog.setCancelEnabled(true);
        }
        mLoadingDialog.setMessage(resId);
        mLoadingDialog.show();
    }
    
}
