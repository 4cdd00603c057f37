/*
 * Handles the reply to ClientCheckListener's status request, carrying the same bound state and
 * event. On success it writes the flipped status into the event and redraws the owning
 * ClientListAdapter, reached through the listener's owner, so getView shows the new state. On
 * failure it only shows a toast and the event keeps its old status.
 */
package com.soltatia.qimingdao.app.crm.adapter;

import android.content.Context;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.crm.model.Event;
import com.soltatia.qimingdao.net.DefaultResponseListener;

class ToggleResultCallback extends DefaultResponseListener {
    private final boolean checked;
    private final Event payment;
    final ClientCheckListener owner;

    ToggleResultCallback(ClientCheckListener owner, Context owner2, boolean checked, Event payType) {
        super(owner2);
        this.owner = owner;
        this.checked = checked;
        this.payment = payType;
    }

    @Override
    public void onSuccess() {
        // This must match the status ClientCheckListener sent, so it uses the same flip: done
        // becomes "0", not done becomes "1".
        String status = checked ? "0" : "1";
        payment.setStatus(status);
        owner.owner.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        Toast.makeText(context, R.string.msg_payment_status_change_failed, Toast.LENGTH_SHORT).show();
    }
}
