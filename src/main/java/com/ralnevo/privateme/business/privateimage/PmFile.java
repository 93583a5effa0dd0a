/*
 * Holds a media file's path together with the name parts derived from it, and supplies the file
 * helpers that subclasses build their hide, unhide and copy operations on. Both constructors and
 * updatePath run initPaths, so name, simpleName and dirPath are recomputed from the given path and
 * context is fetched from the application each time. copyFile and copyStream move bytes between
 * files. delete removes the file and then its media entry, returning one of the RET_ codes.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.Context;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.imageloader.utils.FragmentCommitter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base for media files addressed by path. The RET_ constants are the status codes returned by
 * delete and by the hide and unhide operations of subclasses.
 */
public abstract class PmFile {
    public static final int RET_SUCCESS = 0;
    public static final int RET_SDPATH_NULL = -1;
    public static final int RET_NO_MEMORY = -2;
    public static final int RET_ERROR = -3;
    public static final int RET_HIDED = -4;
    public static final int RET_NO_MORE_SD = -5;
    public static final int RET_PERMISSION_DENY = -6;

    public static final String NOMEDIA = ".nomedia";


    /**
     * These fields are public and subclasses write them directly; assigning path that way leaves
     * name, simpleName and dirPath stale until updatePath is called.
     */
    public long id;
    public String path = "";
    public String simpleName;
    public String name;
    public String dirPath;
    public long dateModified;
    public long dateAdded;
    public boolean permissionDeny;
    protected Context context;

    public PmFile(String path) {
        this(path, 0);
    }

    public PmFile(String path, long id) {
        this.id = id;
        this.path = path;
        initPaths();
    }

    /**
     * judge whether the child path is belong to the parent
     */
    protected static boolean isParentPath(String childFilePath, String parentFilePath) {
        if (childFilePath != null && parentFilePath != null) {
            // Compares '/'-separated segments, so '/mnt/sd' is a parent of '/mnt/sd/DCIM/a.jpg'
            // but not of '/mnt/sdcard/a.jpg', which a plain startsWith would accept; a child equal
            // to the parent also counts, and null on either side gives false.
            String[] parentPaths = parentFilePath.split("/");
            String[] childPaths = childFilePath.split("/");
            for (int i = 0; i < parentPaths.length; i++) {
                if (i >= childPaths.length || !parentPaths[i].equals(childPaths[i])) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Returns true when the parent already exists or mkdirs created it, and false when creation
     * failed.
     */
    protected static boolean ensureParentDir(File file) {
        File dir = file.getParentFile();
        if (!dir.exists()) {
            return dir.mkdirs();
        }

        return true;
    }

    private void initPaths() {
        name = PathUtils.getFileName(path);
        simpleName = PathUtils.getSimpleName(path);
        dirPath = PathUtils.getDirPath(path);
        context = PrivateApp.getContext();
    }

    public void updatePath(long id, String newPath) {
        this.id = id;
        this.path = newPath;
        initPaths();
    }

    public static boolean copyFile(File sourceFile, File targetFile) {
        if (sourceFile == null || targetFile == null || !sourceFile.exists()) {
            return false;
        }

        // The result of creating the parent directories is not checked here, so a failure shows up
        // as an exception from FileOutputStream, which is logged and turns into false.
        ensureParentDir(targetFile);
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(sourceFile.getPath());
            out = new FileOutputStream(targetFile.getPath(), true);
            return copyStream(in, out);
        } catch (Throwable tr) {
            tr.printStackTrace();

        } finally {
            // Both streams are closed here because copyStream leaves closing to its caller.
            FragmentCommitter.closeQuietly(in);
            FragmentCommitter.closeQuietly(out);
        }
        return false;
    }

    /**
     * Copies in 8192-byte chunks until read returns no more bytes; any throwable is logged and
     * becomes false, and neither stream is closed.
     */
    protected static boolean copyStream(InputStream in, OutputStream out) {
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (Throwable tr) {
            tr.printStackTrace();

        }
        return false;
    }

    public int delete() {
        File file = new File(path);
        // The media entry is removed only once the file itself is gone, so a failed delete leaves
        // both in place.
        boolean ret = file.delete();
        if (ret) {
            PathUtils.removeMediaEntry(path, context);
        }

        return ret ? RET_SUCCESS : RET_ERROR;
    }
}
