package com.ralnevo.privateme.business.privateimage;

import java.util.Comparator;

final class AlbumDateComparator implements Comparator<PhotoAibum> {

    @Override
    public final int compare(PhotoAibum photoAibum1, PhotoAibum photoAibum2) {
        // Newest first: an earlier date sorts after a later one, and equal dates return 0.
        if (photoAibum1.getLastModifyDate().before(photoAibum2.getLastModifyDate())) {
            return 1;
        }
        if (photoAibum1.getLastModifyDate().after(photoAibum2.getLastModifyDate())) {
            return -1;
        }
        return 0;
    }
}
