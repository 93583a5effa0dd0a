/*
 * Copies the type and cause of the library's reason into the app's own FailReason type.
 */
package com.elsalia.dualaccou.imageloader.core;

public class FailReason extends com.nostra13.universalimageloader.core.assist.FailReason {

    public FailReason(com.nostra13.universalimageloader.core.assist.FailReason reason) {
        super(reason.getType(), reason.getCause());
    }
}
