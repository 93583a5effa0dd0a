/*
 * Interface with no methods; it serves only as a type.
 */
package com.ralnevo.privateme.business.privateimage;

interface PagerMarker {
}
