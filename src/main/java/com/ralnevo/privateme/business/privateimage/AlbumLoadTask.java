/*
 * Image rows arrive newest first and are grouped by bucket id into one FolderItem per album, so
 * albums are ordered by their newest image and each cover is that image. The map is filled on the
 * calling thread and only turned into the activity's list inside the posted UI runnable, after the
 * loop has finished.
 */
package com.ralnevo.privateme.business.privateimage;

import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the album list (image buckets, hidden files left out) off the main thread, then hands it
 * to the activity and redraws its views on the main thread.
 */
final class AlbumLoadTask implements Runnable {
    final PrivateImageAlbumActivity activity;

    AlbumLoadTask(PrivateImageAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Map<String, FolderItem> folders = new LinkedHashMap<String, FolderItem>();
        String[] projection = {MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA};
        // A null cursor skips the loop, and an empty album list is still posted to the UI.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Columns are read by index in projection order: 0 bucket id, 1 display name,
                    // 2 file path.
                    String path = cursor.getString(2);
                    // Paths under a .PmFile folder are neither counted nor used as a cover.
                    if (path.contains(".PmFile")) {
                        continue;
                    }
                    FolderItem folder = folders.get(cursor.getString(0));
                    if (folder == null) {
                        folder = new FolderItem();
                        folder.bucketId = cursor.getString(0);
                        folder.bucketName = cursor.getString(1);
                        folder.name = folder.bucketName;
                        // The first row seen for a bucket is its newest image. For example, a
                        // bucket with images taken at 10:00 and 09:00 gets the 10:00 one as cover,
                        // and its count ends at 2.
                        folder.coverPath = path;
                        folders.put(folder.bucketId, folder);
                    }
                    folder.count++;
                }
            } finally {
                // The finally block closes the cursor even when reading a row throws.
                cursor.close();
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dataList = new ArrayList<FolderItem>(folders.values());
                // dataList is replaced before initViews runs, so the views are built from the new
                // list.
                activity.initViews();
            }
        });
    }
}
