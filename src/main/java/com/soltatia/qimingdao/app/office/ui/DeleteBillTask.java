/*
 * Response listener for the delete request: on success or on failure it broadcasts
 * RECEIVER_OFFICE_BILL_DELETE and closes the detail screen. It reaches the activity through the
 * DeleteConfirmListener that created it.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.net.DefaultResponseListener;

class DeleteBillTask extends DefaultResponseListener {

    final DeleteConfirmListener owner;
    private final int actionType;

    DeleteBillTask(DeleteConfirmListener ownner, Context context, int action) {
        super(context);
        this.owner = ownner;
        this.actionType = action;
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_OFFICE_BILL_DELETE");
        // Success sends the deleted bill's id, and failure sends -1 instead, so receivers can tell
        // the two apart.
        intent.putExtra("INTENT_INT", owner.activity.intentInt);
        owner.activity.activity.sendBroadcast(intent);
        // finish runs after the broadcast, and it runs in both branches, so the screen closes
        // whether or not the delete succeeded.
        owner.activity.activity.finish();
    }

    @Override
    public void onFailure() {
        Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_OFFICE_BILL_DELETE");
        intent.putExtra("INTENT_INT", -1);
        owner.activity.activity.sendBroadcast(intent);
        owner.activity.activity.finish();
    }
}
