/*
 * Sorts images newest first by dateAdded. A larger timestamp returns -1 and so comes earlier, and
 * equal timestamps return 0.
 */
package com.ralnevo.privateme.business.privateimage;

import java.util.Comparator;

final class ImageDateComparator implements Comparator<PmImageFile> {
    final PrivateImageManager manager;

    ImageDateComparator(PrivateImageManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(PmImageFile lhs, PmImageFile rhs) {
        // Comparing with > and == avoids subtracting the long timestamps, which would have to be
        // cut down to an int result.
        if (lhs.dateAdded > rhs.dateAdded) {
            return -1;
        } else if (lhs.dateAdded == rhs.dateAdded) {
            return 0;
        } else {
            return 1;
        }
    }
}
