/*
 * Hosts the image tab fragment declared in its layout and exposes the toolbar and bottom view
 * through package-private getters. Every toolbar navigation and option click is forwarded to the
 * fragment's onMenuClick. The fragment refreshes the toolbar on each resume, and back is ignored
 * while the fragment reports that its loading dialog is enabled.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.home.BaseActivity;
import com.elsalia.dualaccou.business.view.CommonToolbar;
import com.elsalia.dualaccou.business.view.OnMenuClickListener;

public class PrivateImageActivity extends BaseActivity implements OnMenuClickListener {

    private ImageTabFragment tabFragment;
    private PrivateImageHomeBottomView bottomView;
    protected CommonToolbar toolbar;

    /**
     * Opens the album list screen; it takes a View to match a click-handler signature.
     */
    public void appCloneMeth(View v) {
        Log.e("HomeTabActivity", "onClick Btn");
        startActivity(new Intent(getApplicationContext(), PrivateImageAlbumActivity.class));
    }

    PrivateImageHomeBottomView getBottomView() {
        return bottomView;
    }

    CommonToolbar getToolbar() {
        return toolbar;
    }


    @Override
    public void onBackPressed() {
        // Back does nothing while the fragment's loading dialog is enabled.
        if (!tabFragment.isLoadingDialogEnabled()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_image);
        bottomView = (PrivateImageHomeBottomView) findViewById(R.id.bottom_view);
        toolbar = (CommonToolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationClickListener(this);
        toolbar.setOptionClickListener(this);
        toolbar.setSecOptionClickListener(this);
        toolbar.setOptionMenuVisible(false);

        // The fragment can only be looked up after setContentView because the layout declares it;
        // setHostActivity links it back to this activity.
        tabFragment = (ImageTabFragment) getSupportFragmentManager().findFragmentById(R.id.tabFragment);
        tabFragment.setHostActivity(this);
    }

    @Override
    public void onMenuClick(View view, int position) {
        tabFragment.onMenuClick(view, position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        tabFragment.updateToolbar();
    }
}
