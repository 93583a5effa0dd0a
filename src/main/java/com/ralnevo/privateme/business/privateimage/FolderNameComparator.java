/*
 * Orders folder items by name without regard to case, so "b" and "B" compare as equal and "a"
 * sorts before "B".
 */
package com.ralnevo.privateme.business.privateimage;

import java.util.Comparator;

final class FolderNameComparator
        implements Comparator<FolderItem> {
    final FloderRecyclerView folderView;

    FolderNameComparator(FloderRecyclerView view) {
        this.folderView = view;
    }

    public int compare(FolderItem lhs, FolderItem rhs) {
        return lhs.name.toLowerCase().compareTo(rhs.name.toLowerCase());
    }
}
