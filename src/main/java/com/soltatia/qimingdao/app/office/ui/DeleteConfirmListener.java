/*
 * Positive-button handler of the delete confirmation: it points the activity's actionUrl at the
 * subclass's delete URL, then sends the request with a DeleteBillTask.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final BaseOfficeDetailActivity activity;
    private final int requestType;


    DeleteConfirmListener(BaseOfficeDetailActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.actionUrl = activity.buildDeleteUrl();
        activity.executeRequest(new DeleteBillTask(DeleteConfirmListener.this, activity.activity, requestType));
    }
}
