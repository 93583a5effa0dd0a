/*
 * Hides and unhides a single image by moving it into a '.PmFile' folder with a '.pmimg' suffix and
 * encrypting it, or by moving it back and decrypting it, keeping the media provider registration
 * in step with each move. hide and unhide rename within the same storage root through moveFile.
 * hideOnCopy and unhideOnCopy copy to the other card through copyToTarget, then remove the
 * original through the content resolver and check that the file is really gone. When a step fails,
 * the code moves the file back or discards the copy and re-registers the file, so it is not left
 * half-converted. The object can also be passed between components as a Parcelable.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.elsalia.dualaccou.helper.utils.LogUtils;

import java.io.File;
import java.io.IOException;

public class PmImageFile extends PmFile implements Parcelable {
    public long dateTaken;
    public long bucketId;
    public String bucketName;


    public String mimeType = "";
    public long size;
    public int orientation;


    /**
     * A single cryptor instance is shared by every PmImageFile.
     */
    private static ImageCryptor cryptor = new ImageCryptor();
    public String tag = "";
    private static String lastTag = null;

    public PmImageFile(String path) {
        super(path);
    }

    public PmImageFile(String path, long id) {
        super(path, id);
    }

    public static final Creator<PmImageFile> CREATOR = new Creator<PmImageFile>() {
        @Override
        public PmImageFile createFromParcel(Parcel source) {
            // Fields are read straight from the parcel in exactly the order writeToParcel writes
            // them; initPaths runs only for the empty path, so name and dirPath come from the
            // parcel, while mimeType, dateModified and dateAdded are not carried and keep their
            // defaults.
            PmImageFile imgFile = new PmImageFile("");
            imgFile.id = source.readLong();
            imgFile.path = source.readString();
            imgFile.simpleName = source.readString();
            imgFile.name = source.readString();
            imgFile.dirPath = source.readString();
            imgFile.bucketId = source.readLong();
            imgFile.orientation = source.readInt();
            imgFile.bucketName = source.readString();
            imgFile.dateTaken = source.readLong();
            imgFile.permissionDeny = source.readInt() == 1;
            imgFile.tag = source.readString();
            imgFile.size = source.readLong();
            return imgFile;
        }

        @Override
        public PmImageFile[] newArray(int size) {
            return new PmImageFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(simpleName);
        dest.writeString(name);
        dest.writeString(dirPath);
        dest.writeLong(bucketId);
        dest.writeInt(orientation);
        dest.writeString(bucketName);
        dest.writeLong(dateTaken);
        // The boolean travels as an int, 1 for true, matching the read in createFromParcel.
        dest.writeInt(permissionDeny ? 1 : 0);
        dest.writeString(tag);
        dest.writeLong(size);
    }

    /**
     * 判断是否隐藏的，只用来判断当前文件是否加了特殊文件标示
     */
    private boolean isHidden() {
        // Uses the same '.PmFile' substring test that hide and unhide use to tell whether a file
        // is hidden.
        return path.contains(".PmFile");
    }

    /**
     * Copies the current file to the other sdcard; the target path is stored into fileInDb.
     */
    private int copyToTarget(String tag, PmFile fileInDb, boolean toHide) {
        // The source must sit under one of the first two storage roots, and the target is the
        // other one. Example: roots {'/sd0','/sd1'} and path '/sd1/DCIM/a.jpg' give target index 0
        // and relative dir 'DCIM'.
        int targetSdIdx = 1;
        String[] sdPaths = PathUtils.getSdCardPaths(context);
        if (sdPaths.length < 2) {
            return RET_NO_MORE_SD;
        }
        if (!path.startsWith(sdPaths[0])) {
            if (path.startsWith(sdPaths[1])) {
                targetSdIdx = 0;
            } else {
                targetSdIdx = -1;
            }
        }
        if (targetSdIdx == -1) {
            return RET_NO_MORE_SD;
        }

        String targetSdDir = sdPaths[targetSdIdx];
        File oldFile = new File(path);
        String parentPath = oldFile.getParentFile().getPath();
        String relativeDirPath;
        if (targetSdIdx != -1) {
            // Strips the source root and its following slash from the parent path.
            relativeDirPath = parentPath.substring(sdPaths[1 - targetSdIdx].length() + 1);
        } else {
            relativeDirPath = oldFile.getParentFile().getName();
        }

        // With toHide the result is target/tag/relative/name.pmimg; otherwise buildPmPath removes
        // the marker and the suffix.
        String newPath = uniquePath(toHide
                ? targetSdDir + "/" + tag + "/" + relativeDirPath + "/" + name + ".pmimg"
                : buildPmPath(targetSdDir, relativeDirPath));
        File targetFile = new File(newPath);
        // Free space is checked against the size field after the target path is chosen and before
        // any bytes are written.
        if (!PathUtils.hasEnoughSpace(size, targetSdDir, 10)) {
            return RET_NO_MEMORY;
        }
        boolean ret = copyFile(new File(path), targetFile);
        // fileInDb receives the new path with id 0 whatever copyFile returned; the copy callers
        // replace the id after registering the copy.
        fileInDb.updatePath(0L, newPath);
        return ret ? RET_SUCCESS : RET_ERROR;
    }

    /**
     * Moves the file by renaming it to a new path under the same storage root, so no bytes are
     * copied; on success only path is updated, while name and dirPath keep their old values.
     */
    private int moveFile(String tag, boolean toHide) {
        String[] sdPaths = PathUtils.getSdCardPaths(context);
        if (sdPaths == null) {
            return RET_SDPATH_NULL;
        }

        File oldFile = new File(path);
        if (!oldFile.exists()) {
            return RET_ERROR;
        }

        //origin sdcard index
        String targetSdDir = null;
        int targetSdIdx = -1;
        for (int i = 0; i < sdPaths.length; i++) {
            // startsWith is a quick filter, and isParentPath then rejects roots that are only a
            // string prefix of the path.
            if (path.startsWith(sdPaths[i]) && isParentPath(path, sdPaths[i])) {
                targetSdIdx = i;
                break;
            }
        }
        // Outside every root, the file's own directory serves as the base and the relative part is
        // that directory's last name, so '/a/b/c.jpg' hidden with tag '.PmFile' becomes
        // '/a/b/.PmFile/b/c.jpg.pmimg'.
        if (targetSdIdx == -1) {
            targetSdDir = dirPath;
        } else {
            targetSdDir = sdPaths[targetSdIdx];
        }

        Log.d("PmImageFile", "<ls> hide, targetSdDir: " + targetSdDir);

        String relativeDirPath = "";
        if (targetSdIdx != -1) {
            relativeDirPath = oldFile.getParentFile().getPath();
            // A file directly in the root has no relative part and lands at root/tag/name.pmimg.
            if (relativeDirPath.length() <= targetSdDir.length()) {
                relativeDirPath = "";
            } else {
                relativeDirPath = relativeDirPath.substring(targetSdDir.length() + 1);
            }
        } else {

            relativeDirPath = oldFile.getParentFile().getName();
        }

        String newPath;
        // Example: '/sd/DCIM/Cam/a.jpg' under root '/sd' with tag '.PmFile' becomes
        // '/sd/.PmFile/DCIM/Cam/a.jpg.pmimg'.
        if (toHide) {
            if (!TextUtils.isEmpty(relativeDirPath)) {
                if (!TextUtils.isEmpty(tag)) {
                    newPath = targetSdDir + "/" + tag + "/" + relativeDirPath + "/" + name + ".pmimg";
                } else {
                    newPath = targetSdDir + "/" + relativeDirPath + "/" + name + ".pmimg";
                }
            } else {
                if (!TextUtils.isEmpty(tag)) {
                    newPath = targetSdDir + "/" + tag + "/" + name + ".pmimg";
                } else {
                    newPath = targetSdDir + "/" + name + ".pmimg";
                }
            }
        } else {
            newPath = buildPmPath(targetSdDir, relativeDirPath);
        }
        // uniquePath inserts (1), (2) and so on before the last dot until the path no longer names
        // an existing file.
        newPath = uniquePath(newPath);

        File targetFile = new File(newPath);
        // A parent directory that cannot be created is reported as a permission problem, the same
        // as a failed rename.
        boolean ret = ensureParentDir(targetFile);
        if (!ret) {
            return RET_PERMISSION_DENY;
        }
        ret = oldFile.renameTo(targetFile);
        LogUtils.log("PmImageFile", "<ls> hide, renameTo success: " + ret);

        if (ret) {
            //delete the old scanned file MediaProvider entry
            PathUtils.removeMediaEntry(path, context);
            //updatePath
            path = targetFile.getPath();
            return RET_SUCCESS;
        } else {
            return RET_PERMISSION_DENY;
        }
    }

    /**
     * RET_HIDED is returned here when the file is not marked. The file is registered first and
     * then decrypted in place. If decryption fails, the file goes back into the hidden folder and
     * RET_ERROR is returned.
     */
    public int unhide() {
        if (permissionDeny) {
            return RET_PERMISSION_DENY;
        } else if (!path.contains(".PmFile")) {
            return RET_HIDED;
        }
        // With toHide false, moveFile builds the new path through buildPmPath, which drops
        // '.PmFile' and '.pmimg'.
        int ret = moveFile("", false);
        if (ret == RET_SUCCESS) {
            //scan new file
            PathUtils.addImageEntry(path, context);
            try {
                cryptor.decrypt(path);
            } catch (Exception e) {
                e.printStackTrace();
                // still encrypted: hide it again under its restored name
                updatePath(id, path);
                // The file is registered as hidden again only if the move back worked, and
                // RET_ERROR is returned either way.
                if (moveFile(".PmFile", true) == RET_SUCCESS) {
                    PathUtils.addHiddenEntry(path, context);
                }
                return RET_ERROR;
            }
        }
        return ret;
    }

    public int unhideOnCopy(PmFile fileInDb) {
        if (fileInDb == null) {
            return RET_ERROR;
        }
        // A null tag is accepted because toHide is false and copyToTarget uses the tag only when
        // hiding.
        int ret = copyToTarget(null, fileInDb, false);
        if (ret == RET_SUCCESS) {
            //data base operation
            ContentResolver resolver = context.getContentResolver();
            // The hidden original is dropped from the files table and re-added as an image, so the
            // delete on the Images table below has a row to match.
            resolver.delete(MediaStore.Files.getContentUri("external")
                    , " _data = ?", new String[]{path});
            PathUtils.addImageEntry(path, context);
            // The row count decides the outcome: zero rows means nothing was removed and maps to
            // RET_PERMISSION_DENY.
            int delRet = resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    " _data = ?", new String[]{path});
            Log.i("PmImageFile", "<ls> unhideOnCopy. delete by db row: " + delRet);

            if (delRet <= 0) {
                ret = RET_PERMISSION_DENY;
            } else {
                // Waits up to 200 ms on this object's monitor, then treats an original that still
                // exists as RET_PERMISSION_DENY, so success depends on the row delete having
                // removed the file.
                synchronized (this) {
                    try {
                        this.wait(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                if (new File(path).exists()) {
                    ret = RET_PERMISSION_DENY;
                } else {
                    ret = RET_SUCCESS;
                }
            }

            if (ret == RET_SUCCESS) {
                Log.i("PmImageFile", "<ls> unhideOnCopy. delete success.");
                // The copy's new media id replaces the 0 that copyToTarget set, and decryption
                // then runs on the copy; a decryption failure is only logged.
                Uri newUri = PathUtils.addImageEntry(fileInDb.path, context);
                fileInDb.updatePath(ContentUris.parseId(newUri), fileInDb.path);
                try {
                    cryptor.decrypt(fileInDb.path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.i("PmImageFile", "<ls> unhideOnCopy. delete failed.");
                // The copy is discarded, and if the original's row was removed while the file
                // survived, the original is registered as hidden again.
                File needDeleteFile = new File(fileInDb.path);
                boolean delResult = needDeleteFile.delete();
                Log.i("PmImageFile", "<ls> unhideOnCopy. delete copy file: " + delResult);
                if (delRet > 0) {
                    // delete might be success, but the file still exists!
                    PathUtils.addHiddenEntry(path, context);
                }
            }

        }
        return ret;
    }

    public int hideOnCopy(PmFile fileInDb) {
        if (fileInDb == null) {
            return RET_ERROR;
        }

        // Mirrors unhideOnCopy, except that the original is already an image entry and so is
        // deleted from the Images table directly.
        int ret = copyToTarget(".PmFile", fileInDb, true);
        if (ret == RET_SUCCESS) {
            //data base operation
            ContentResolver resolver = context.getContentResolver();
            int delRet = resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    " _data = ?", new String[]{path});
            Log.i("PmImageFile", "<ls> hideOnCopy. delete by db row: " + delRet);

            if (delRet <= 0) {
                ret = RET_PERMISSION_DENY;
            } else {
                synchronized (this) {
                    try {
                        this.wait(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                if (new File(path).exists()) {
                    ret = RET_PERMISSION_DENY;
                } else {
                    ret = RET_SUCCESS;
                }
            }

            if (ret == RET_SUCCESS) {
                Log.i("PmImageFile", "<ls> hideOnCopy. delete success.");
                // The copy is registered as hidden before it is encrypted; an encryption failure
                // here is only logged, whereas hide moves the file back.
                Uri newUri = PathUtils.addHiddenEntry(fileInDb.path, context);
                fileInDb.updatePath(ContentUris.parseId(newUri), fileInDb.path);
                try {
                    cryptor.encrypt(fileInDb.path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.i("PmImageFile", "<ls> hideOnCopy. delete failed.");
                File needDeleteFile = new File(fileInDb.path);
                boolean delResult = needDeleteFile.delete();
                Log.i("PmImageFile", "<ls> hideOnCopy. delete copy file: " + delResult);
                // The surviving original lost its row, so it is registered as an image again.
                if (delRet > 0) {
                    // delete might be success, but the file still exists!
                    PathUtils.addImageEntry(path, context);
                }
            }

        }

        return ret;
    }

    /**
     * Hide current file
     */
    public int hide() {

        if (path.contains(".PmFile")) {
            return RET_HIDED;
        }

        // The order is move, register as hidden, encrypt, then add ".nomedia". That marker file
        // tells Android media scanners to skip the folder. If encryption fails, the file is moved
        // back and registered as an image again, and RET_ERROR is returned.
        int ret = moveFile(".PmFile", true);
        if (ret == RET_SUCCESS) {
            PathUtils.addHiddenEntry(path, context);
            try {
                cryptor.encrypt(path);
            } catch (Exception e) {
                e.printStackTrace();
                // Re-derives name from the hidden path, so the move back produces the original
                // name rather than one that still ends in '.pmimg'.
                updatePath(id, path);
                if (moveFile("", false) == RET_SUCCESS) {
                    PathUtils.addImageEntry(path, context);
                }
                return RET_ERROR;
            }
            // The marker goes into the folder the file now sits in; a failure to create it is
            // logged and does not change the result.
            File nomediaFile = new File(new File(path).getParentFile(), ".nomedia");
            if (!nomediaFile.exists()) {
                try {
                    nomediaFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return ret;
    }

    /**
     * build new path, dropping the hidden folder mark and the encrypted file extension
     */
    public String buildPmPath(String targetSdPath, String relativeDirPath) {
        // Example: name 'a.jpg.pmimg' with relative dir 'DCIM' gives target/DCIM/a.jpg. A relative
        // dir of '.PmFile/DCIM' becomes '/DCIM', which leaves a doubled slash that File collapses
        // inside uniquePath.
        relativeDirPath = relativeDirPath.replace(".PmFile", "");
        String newName = null;
        int dot = name.lastIndexOf(".");
        String ext = name.substring(dot);
        newName = ".pmimg".equals(ext) ? name.substring(0, dot) : name;
        return targetSdPath + "/" + relativeDirPath + "/" + newName;
    }

    public String uniquePath(String dstPath) {
        try {
            File targetFile = new File(dstPath);
            // Example: if '/sd/a.jpg' and '/sd/a(1).jpg' both exist, the result is '/sd/a(2).jpg'.
            // When the path has no dot and already exists, substring throws and the catch returns
            // dstPath unchanged.
            int index = dstPath.lastIndexOf(".");
            int dupCount = 1;
            while (targetFile.exists()) {
                String appendix = "(" + dupCount + ")";
                String newPath = dstPath.substring(0, index) + appendix + dstPath.substring(index);
                targetFile = new File(newPath);
                dupCount++;
            }

            return targetFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dstPath;
    }

    @Override
    public int delete() {
        // A plain file delete is tried first; the media provider route below runs only when that
        // fails.
        int ret = super.delete();
        Log.i("PmImageFile", "<ls> delete. delete super: " + ret);
        if (ret == RET_SUCCESS) {
            return ret;
        }

        ContentResolver resolver = context.getContentResolver();
        // Hidden files are re-registered as images first, so the delete on the Images table can
        // find them.
        if (isHidden()) {
            resolver.delete(MediaStore.Files.getContentUri("external")
                    , " _data = ?", new String[]{path});
            PathUtils.addImageEntry(path, context);
        }

        int delRet = resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                " _data = ?", new String[]{path});

        if (delRet > 0) {
            synchronized (this) {
                try {
                    this.wait(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            if (new File(path).exists()) {
                ret = RET_PERMISSION_DENY;
            } else {
                ret = RET_SUCCESS;
            }
        }

        // On failure the entry is restored as hidden or as an image according to the '.PmFile'
        // mark, so the provider still lists the file.
        if (ret != RET_SUCCESS) {
            if (isHidden()) {
                PathUtils.addHiddenEntry(path, context);
            } else {
                PathUtils.addImageEntry(path, context);
            }
        }

        Log.i("PmImageFile", "<ls> delete. delete file from db: " + ret);

        return ret;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof PmImageFile)) {
            return false;
        }

        PmImageFile file = (PmImageFile) o;

        // Two instances are equal only when both id and path match.
        return file.id == this.id ? file.path.equals(this.path) : false;
    }

}
