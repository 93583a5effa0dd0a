/*
 * Lists photo albums in a grid and opens a folder screen for the album that was tapped. Albums are
 * loaded asynchronously through AlbumLoadTask on every resume. A static weak reference to the
 * newest instance lets other code close it through finishExisting without keeping it in memory.
 */
package com.ralnevo.privateme.business.privateimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.home.BaseActivity;
import com.elsalia.dualaccou.business.view.CommonToolbar;

import java.lang.ref.WeakReference;
import java.util.List;

public class PrivateImageAlbumActivity extends BaseActivity implements View.OnClickListener,ItemClickListener{
    /**
     * Points at the most recently created instance; it is weak, so the static field does not keep
     * a finished activity alive.
     */
    private static WeakReference<Activity> instance;
    FloderRecyclerView recyclerView;
    View emptyView;
    List<FolderItem> dataList;


    private CommonToolbar toolbar;

   public static void finishExisting() {
       if (instance != null && instance.get() != null) {
           instance.get().finish();
       }
   }

    public static void start(Context context) {
        // A null context falls back to the application context, and FLAG_ACTIVITY_NEW_TASK is
        // added because starting an activity from a non-activity context requires it.
        if (context == null) {
            context = PrivateApp.getContext();
        }
        Intent intent = new Intent(context, PrivateImageAlbumActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pm_activity_album_grid);
        initViews();

        instance = new WeakReference<Activity>(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not only on creation.
        loadAlbums();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadAlbums() {
        TaskExecutor.executeAsync(new AlbumLoadTask(this));
    }

    protected void initViews() {
        toolbar=(CommonToolbar) findViewById(R.id.pme_common_toolbar);

        toolbar.setToolbarTitleVisibility(false);
        toolbar.setNavigationTitle(R.string.ok);
        toolbar.setNavigationTitleEnable(true);


        recyclerView = (FloderRecyclerView)findViewById(R.id.recycleview);

        emptyView =  findViewById(R.id.emptyView);


        // dataList is not set before onCreate calls this method, so the empty view shows first;
        // the list branch runs only if dataList was filled before initViews is called.
        if(dataList!=null&&!dataList.isEmpty()){
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setDataList(dataList);
        }
        else{
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        recyclerView.setOnRecyclerItemListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        if(item!=null){
            try {
                // The item is cast to FolderItem; a wrong type or a failing start is logged and
                // the click is ignored.
                FolderItem folder = (FolderItem)item;
                PrivateImageFloaderItemActivity.start(this,folder.bucketId,folder.bucketName);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
