/*
 * Confirm-button handler for the result dialog; it runs no code, and the alert dialog closes
 * itself on the click.
 */
package com.soltatia.qimingdao.util;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final ContactCountTask task;

    DismissListener(ContactCountTask task){
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
