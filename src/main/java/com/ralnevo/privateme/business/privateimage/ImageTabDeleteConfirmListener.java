package com.ralnevo.privateme.business.privateimage;

import android.content.DialogInterface;

import java.util.List;

final class ImageTabDeleteConfirmListener
        implements DialogInterface.OnClickListener {
    final ImageTabFragment fragment;
    final List items;

    ImageTabDeleteConfirmListener(ImageTabFragment fragment, List list) {
        this.fragment = fragment;
        this.items = list;
    }

    /**
     * mDeleteDialog must be non-null here, since it is dismissed without a check before the items
     * are deleted.
     */
    public void onClick(DialogInterface dialog, int which) {
        fragment.mDeleteDialog.dismiss();
        fragment.deletePictures(items);
    }
}
