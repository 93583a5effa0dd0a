package com.elsalia.dualaccou.helper.utils;

import android.support.v4.util.ArrayMap;

/**
 * A small map for component and package keys.
 */
public class ComponentMap<K, V> extends ArrayMap<K, V> {
}
