/*
 * Handles the negative button of the delete-schedule confirmation built by DeleteClickListener; it
 * does nothing, and the dialog dismisses itself.
 */
package com.soltatia.qimingdao.app.schedule.ui;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    CancelDeleteListener(DeleteClickListener deleteclicklistener) {
        parent = deleteclicklistener;
    }
    @Override
    public void onClick(DialogInterface dialog, int i) {
    }
    final DeleteClickListener parent;
}
