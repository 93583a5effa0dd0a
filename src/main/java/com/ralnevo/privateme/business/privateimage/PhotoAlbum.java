/*
 * Serializable holder for an album's name, directory path, count, photo items, last-modified date
 * and a restore flag; only the date has an accessor here.
 */
package com.ralnevo.privateme.business.privateimage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhotoAlbum implements Serializable {

    private static final long serialVersionUID = 1L;
    private String count;
    private List<PhotoItem> bitList = new ArrayList<PhotoItem>();
    private String name;
    private String dirPath;
    private Date mLastModifyDate;
    private boolean mIsExistRestore;

    public Date getLastModifyDate() {
        return mLastModifyDate;
    }

}
