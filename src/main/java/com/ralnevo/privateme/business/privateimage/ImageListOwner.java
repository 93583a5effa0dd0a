package com.ralnevo.privateme.business.privateimage;

/**
 * Owner type of ImageDateDescComparator; it has no members.
 */
interface ImageListOwner {
}
