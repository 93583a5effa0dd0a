/*
 * Builds two kinds of image list. Hidden images are found by walking the .PmFile folder on each
 * storage root, and visible images are read from one MediaStore bucket. One shared instance serves
 * all callers. It keeps no list between calls, so each call scans the disk or queries MediaStore
 * again.
 */
package com.ralnevo.privateme.business.privateimage;

import android.database.Cursor;
import android.provider.MediaStore;

import com.elsalia.dualaccou.PrivateApp;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the hidden images (files "*.pmimg" under "<card>/.PmFile/") and the visible images of one
 * album. The lists are never null.
 */
public class PrivateImageManager {
    private static PrivateImageManager instance;

    /**
     * The instance is created on the first call, and synchronized keeps two threads from each
     * creating one.
     */
    public static synchronized PrivateImageManager getInstance() {
        if (instance == null) {
            instance = new PrivateImageManager();
        }
        return instance;
    }

    /**
     * Newest first. The file time is the time of hiding, since encrypting rewrites the file.
     */
    public List<PmImageFile> getHiddenImages() {
        List<PmImageFile> list = new ArrayList<PmImageFile>();
        // Roots come from getSdCardPaths, primary storage first. A root without a .PmFile folder
        // adds nothing, because listFiles returns null there.
        for (String sdPath : PathUtils.getSdCardPaths(PrivateApp.getContext())) {
            collectHidden(new File(sdPath, ".PmFile"), list);
        }
        Collections.sort(list, new ImageDateComparator(this));
        return list;
    }

    /**
     * The viewer's list; in the same order as getHiddenImages, since it opens at a grid position.
     */
    public List<PmImageFile> getImageFiles() {
        return getHiddenImages();
    }

    private void collectHidden(File dir, List<PmImageFile> list) {
        // listFiles returns null for a missing or unreadable folder, and that branch is just
        // skipped.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subfolders are walked at any depth. Only names ending in .pmimg are kept, and
                // other files are ignored.
                collectHidden(file, list);
            } else if (file.getName().endsWith(".pmimg")) {
                PmImageFile image = new PmImageFile(file.getPath());
                // Date and size come from the file on disk, not from MediaStore.
                image.dateAdded = file.lastModified();
                image.size = file.length();
                list.add(image);
            }
        }
    }

    public List<PmImageFile> getAlbumImages(String albumId) {
        List<PmImageFile> list = new ArrayList<PmImageFile>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE};
        // The album id is passed as a selection argument, so it is never spliced into the query
        // text.
        Cursor cursor = PrivateApp.getContext().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.BUCKET_ID + " = ?", new String[]{albumId},
                MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                // The same .PmFile filter as album loading keeps hidden files out of an album's
                // visible list.
                if (path.contains(".PmFile")) {
                    continue;
                }
                // The MediaStore _ID is kept with the path so the file can be matched to its row.
                // The size comes from MediaStore, not from the disk.
                PmImageFile image = new PmImageFile(path, cursor.getLong(0));
                image.size = cursor.getLong(2);
                list.add(image);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
