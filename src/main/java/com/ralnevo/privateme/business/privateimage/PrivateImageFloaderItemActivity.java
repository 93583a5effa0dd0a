/*
 * Shows the images of one album in a selectable grid and runs AlbumHideTask on the chosen ones. A
 * static start call passes the album id and name as extras, and onCreate wires the toolbar, the
 * grid and the action button. The first onResume starts PrivateImageLoadTask, and showImages fills
 * the grid from imageList. Selection changes update the action button label and the select-all
 * icon, and the toolbar menu toggles select all. The action button shows a loading dialog and
 * hides the selected files.
 */
package com.ralnevo.privateme.business.privateimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.home.BaseActivity;
import com.elsalia.dualaccou.business.util.DialogUtil;
import com.elsalia.dualaccou.business.view.CommonToolbar;
import com.elsalia.dualaccou.business.view.OnMenuClickListener;
import com.elsalia.dualaccou.business.view.SelectionListener;
import com.elsalia.dualaccou.business.view.SelectionView;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.imageloader.core.download.ImageDownloader;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

public class PrivateImageFloaderItemActivity extends BaseActivity implements SelectionListener, View.OnClickListener,ItemClickListener,OnMenuClickListener {

    private SelectionView selectionView;
    ImageSelectView imageSelectView;
    CommonToolbar toolbar;
    private ProgressBar progressBar;
    private Button actionButton;
    /**
     * Created on the first showLoading call and reused after that; it is null until then.
     */
    LoadingDialog loadingDialog;
    String albumId;
    String albumName;
    /**
     * True until the first onResume, which forces one load even if imageList is already set.
     */
    private boolean firstLoad = true;
    /**
     * While true, onItemClick returns at once.
     */
    private boolean clickLocked = false;
    protected int pendingState = 0;
    /**
     * Images of the album; null until assigned, and read by showImages and onItemClick.
     */
    List<PmImageFile> imageList;
    Runnable hideDoneRunnable = new HideDoneRunnable(this);


    /**
     * The extra keys must match the ones onCreate reads back.
     */
    public static void start(Activity activity, String albumId, String albumName) {
        Log.e("Param1", albumId);
        Log.e("Param2", albumName);
        Intent intent = new Intent(activity, PrivateImageFloaderItemActivity.class);
        intent.putExtra("album_id", albumId);
        intent.putExtra("album_name", albumName);
        activity.startActivity(intent);
    }


    /**
     * Sets up the toolbar with the select-all option icon and the album name as the navigation
     * title, so albumName must already be read. This activity is passed as the option click
     * listener. The action button is wired here as well.
     */
    private void initToolbar() {
        toolbar = (CommonToolbar) findViewById(R.id.toolbar);
        toolbar.setOptionMenuVisible(true);
        toolbar.setOptionMenuResource(R.mipmap.select_all_icon_bg);
        toolbar.setOptionClickListener(this);
        toolbar.setToolbarTitleVisibility(false);
        toolbar.setNavigationTitleEnable(true);
        toolbar.setNavigationTitle(albumName);
               actionButton = (Button) findViewById(R.id.goto_titan_switch_btn);
        actionButton.setOnClickListener(this);
    }

    // Reports the hide result and the size range of the current selection.
    final void logHideResult(boolean success) {
        if (success) {
            AnalyticsHelper.logEvent(this, "pichidetimes", "hide_success");
        } else {
            AnalyticsHelper.logEvent(this, "pichidetimes", "hide_fail");
        }
        // The count is bucketed by the number of selected items, so 37 falls in 10-49; an empty
        // selection logs no count event.
        int size = imageSelectView.getSelectedList().size();
        if (1 <= size && size <= 9) {
            AnalyticsHelper.logEvent(this, "pichidenumber", "1-9");
        } else if (10 <= size && size <= 49) {
            AnalyticsHelper.logEvent(this, "pichidenumber", "10-49");
        } else if (50 <= size && size <= 99) {
            AnalyticsHelper.logEvent(this, "pichidenumber", "50-99");
        } else if (100 <= size && size <= 499) {
            AnalyticsHelper.logEvent(this, "pichidenumber", "100-499");
        } else if (500 <= size && size <= 999) {
            AnalyticsHelper.logEvent(this, "pichidenumber", "500-999");
        } else if (1000 <= size && size <= 4999) {
            AnalyticsHelper.logEvent(this, "pichidenumber", "1000-4999");
        } else if (5000 <= size && size <= 9999) {
            AnalyticsHelper.logEvent(this, "pichidenumber", "5000-9999");
        } else if (size >= 10000) {
            AnalyticsHelper.logEvent(this, "pichidenumber", "10000-");
        }
    }

    // Hands the loaded images to the grid and swaps the progress bar for it.
    final void showImages() {
        selectionView.setDataList(imageList);
        progressBar.setVisibility(View.GONE);
        selectionView.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privateimage_floader_item);
        // The extras must be read before initToolbar, which uses albumName as the navigation
        // title.
        albumId = getIntent().getStringExtra("album_id");
        albumName = getIntent().getStringExtra("album_name");
        initToolbar();
        selectionView = (SelectionView) findViewById(R.id.select_image_grid_view);
        // The same grid view is kept both as selectionView and, further down, as imageSelectView.
        // Its files are decoded with the FILE scheme, and its selection and item events come back
        // to this activity.
        ImageSelectView selectView = (ImageSelectView) selectionView;
        selectView.setDecodeSchema(ImageDownloader.Scheme.FILE);
        selectView.setSelectionListener(this);
        selectView.setOnRecyclerItemListener(this);
        imageSelectView = (ImageSelectView) findViewById(R.id.select_image_grid_view);
        progressBar = (ProgressBar) findViewById(R.id.progress);
    }

    @Override
    public void onClick(View v) {
         switch (v.getId()) {
           case R.id.goto_titan_switch_btn: {
                // A null or empty selection does nothing, so no loading dialog is shown.
                List<PmImageFile> selectedList = imageSelectView.getSelectedList();
                if (selectedList == null || selectedList.isEmpty()) {
                    return;
                }
                // The loading dialog is shown before AlbumHideTask starts, and the first-use flag
                // is set after the task has been handed off.
                showLoading(getResources().getString(R.string.private_hiding_toast));
                TaskExecutor.executeAsync(new AlbumHideTask(this, selectedList));

                // The flag is written only when it is not yet set, so repeat hides leave it as it
                // is.
                if (!LocalSettings.getInstance().getBoolean("key_first_private_img")) {
                    LocalSettings.getInstance().putBoolean("key_first_private_img", true);
                }
                break;
            }
        }
       }
    
       @Override
       protected void onDestroy() {
           super.onDestroy();
       }
    
    
       @Override
       protected void onResume() {
           super.onResume();
           // firstLoad makes the first resume load. Later resumes load again only while imageList
           // is still null, so returning after a finished load does nothing.
           if (imageList == null || firstLoad) {
               firstLoad = false;
               loadAlbumImages();
           }
       }
    
    public void showHideDoneDialog() {
        // The message shows how many images are selected at that moment.
        DialogUtil.createSimpleDialog(this, getResources().getString(R.string.save), getResources().getString(R.string.private_remove_dialog_deletelist_tip, imageSelectView.getSelectedList().size()),
                getResources().getString(R.string.private_dialog_restore), new PrivateImageExitListener(this));
    }


       protected void showLoading(final String message) {
           // Only the first call creates the dialog; every call sets the message and shows the
           // dialog, so the text of a reused dialog is replaced.
           if (loadingDialog == null) {
               loadingDialog = LoadingDialog.create(this, message);
               loadingDialog.setShowProgress(true);
           }
           loadingDialog.setMessage(message);
           loadingDialog.show();
       }
       public void loadAlbumImages() {
           // Returns at once; the album images are loaded by PrivateImageLoadTask through
           // TaskExecutor.
           TaskExecutor.executeAsync(new PrivateImageLoadTask(this));
       }
    
       protected void dismissLoading() {
           // Does nothing when the dialog was never created or is already hidden.
           if (loadingDialog != null && loadingDialog.isShowing()) {
               loadingDialog.dismiss();
           }
       }
    
       @Override
       public void onPermissionDeny() {
       }
    
       @Override
       public void onSelectionModeChange(int mode) {
       }
    
    
       @Override
       public void onSelectionChange(int selected, int total) {
           // With 3 of 10 selected, the button reads its label plus (3) and is enabled; with 0
           // selected, it shows the bare label and is disabled.
           if (selected > 0) {
               actionButton.setText(getResources().getString(R.string.private_fileexplorer_btn_dehidden) + "(" + selected + ")");
               actionButton.setEnabled(true);
               actionButton.setClickable(true);
           } else {
               actionButton.setText(getResources().getString(R.string.private_fileexplorer_btn_dehidden));
               actionButton.setEnabled(false);
               actionButton.setClickable(false);
           }
           // The icon switches to select-all cancel when every item is selected, and this includes
           // 0 of 0.
           if (selected == total) {
               toolbar.setOptionMenuResource(R.mipmap.select_all_cancel);
           } else {
               toolbar.setOptionMenuResource(R.mipmap.select_all_icon_bg);
           }
       }


       @Override
       public void onOneItemChange() {
       }


       @Override
       public void onItemClick(View v, Object data, int position) {

           if (clickLocked) {
               return;
           }
           final ArrayList<String> paths = new ArrayList<>();
           if (imageList != null && imageList.size() > 0) {
               for (PmImageFile file : imageList) {
                   paths.add(file.path);
               }
           }
           if (paths.isEmpty()) {
               return;
           }

       }

       @Override
       public void onLongClick() {

       }
    
    
       @Override
       public void onMenuClick(View v, int menuId) {
           // Menu id 1 toggles the selection: a fully selected grid is cleared, and otherwise
           // everything is selected; other ids are ignored.
           switch (menuId) {
               case 1:
                   if (imageSelectView.isSelectedAll()) {
                       imageSelectView.deselectAll();
                   } else {
                       imageSelectView.selectAll();
                   }
                   break;
           }
       }

}
