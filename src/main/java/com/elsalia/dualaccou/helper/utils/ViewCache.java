package com.elsalia.dualaccou.helper.utils;

import android.util.SparseArray;

/**
 * Views kept by position or id.
 */
public class ViewCache<E> extends SparseArray<E> {
}
