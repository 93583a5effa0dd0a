package com.ralnevo.privateme.business.privateimage;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Path helpers for media files, plus the MediaStore rows that go with them: a visible file is an
 * Images row, a hidden one a plain Files row with no media type.
 */
public class PathUtils {

    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The file name as the user knew it, without the ".pmimg" a hidden file carries.
     */
    public static String getDisplayName(String path) {
        String name = getFileName(path);
        return name.endsWith(".pmimg") ? name.substring(0, name.length() - ".pmimg".length()) : name;
    }

    /**
     * The file name without its last extension.
     */
    public static String getSimpleName(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String getDirPath(String path) {
        int slash = path.lastIndexOf('/');
        return slash > 0 ? path.substring(0, slash) : "";
    }

    public static int removeMediaEntry(String path, Context context) {
        return context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                MediaStore.MediaColumns.DATA + " = ?", new String[]{path});
    }

    public static Uri addImageEntry(String path, Context context) {
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, file.lastModified());
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static Uri addHiddenEntry(String path, Context context) {
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_NONE);
        return context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
    }

    /**
     * The primary external storage first, then the root of every other mounted card (the part
     * before "/Android/data/" of the app's files dir there). Never null.
     */
    public static String[] getSdCardPaths(Context context) {
        List<String> paths = new ArrayList<String>();
        paths.add(Environment.getExternalStorageDirectory().getPath());
        for (File dir : ContextCompat.getExternalFilesDirs(context, null)) {
            int idx = dir == null ? -1 : dir.getPath().indexOf("/Android/data/");
            if (idx > 0 && !paths.contains(dir.getPath().substring(0, idx))) {
                paths.add(dir.getPath().substring(0, idx));
            }
        }
        return paths.toArray(new String[paths.size()]);
    }

    /**
     * True when the folder's volume holds size bytes and still keeps reserveMb megabytes free.
     */
    public static boolean hasEnoughSpace(long size, String dir, int reserveMb) {
        StatFs stat = new StatFs(dir);
        return (long) stat.getAvailableBlocks() * stat.getBlockSize() - size >= reserveMb * 1024L * 1024L;
    }
}
