/*
 * Puts images in newest-first order by dateAdded, so 200 comes before 100; equal timestamps give
 * 0, and a stable sort keeps them in their input order.
 */
package com.ralnevo.privateme.business.privateimage;

import java.util.Comparator;

final class ImageDateDescComparator
        implements Comparator<PmImageFile> {
    final ImageListOwner owner;

    ImageDateDescComparator(ImageListOwner owner) {
        this.owner = owner;
    }

    public int compare(PmImageFile lhs, PmImageFile rhs) {
        if (lhs.dateAdded > rhs.dateAdded) {
            return -1;
        }
        return lhs.dateAdded == rhs.dateAdded ? 0 : 1;
    }
}
