/*
 * Orders photo albums by last modify date, newest first: an earlier lhs sorts after rhs, a later
 * one sorts before it, and equal dates tie.
 */
package com.ralnevo.privateme.business.privateimage;

import java.util.Comparator;

final class AlbumDateComparator implements Comparator<PhotoAlbum> {

    @Override
    public final int compare(PhotoAlbum lhs, PhotoAlbum rhs) {
        if (lhs.getLastModifyDate().before(rhs.getLastModifyDate())) {
            return 1;
        }
        if (lhs.getLastModifyDate().after(rhs.getLastModifyDate())) {
            return -1;
        }
        return 0;
    }
}
