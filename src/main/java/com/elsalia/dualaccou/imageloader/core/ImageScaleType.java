package com.elsalia.dualaccou.imageloader.core;

/**
 * How a decoded image is scaled to the target size; same names as the loader library's.
 */
public enum ImageScaleType {
    EXACTLY,
    EXACTLY_STRETCHED
}
