/*
 * Negative-button handler for the email prompt that EmailVerifyListener builds. It keeps a
 * reference to that listener and does nothing when clicked.
 */
package com.elsalia.dualaccou.business.hideaway;

import android.content.DialogInterface;

final class EmailCancelListener implements DialogInterface.OnClickListener {
    final EmailVerifyListener owner;

    EmailCancelListener(EmailVerifyListener emailVerifyListener) {
        this.owner = emailVerifyListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
    }
}
