/*
 * Click handler for a client row's event check box, created in getView with the event and its done
 * state at bind time. It requests the opposite status, "0" when done and "1" otherwise, through
 * the owner's request queue. ToggleResultCallback handles the reply and updates the event on
 * success.
 */
package com.soltatia.qimingdao.app.crm.adapter;

import android.view.View;

import com.soltatia.qimingdao.app.crm.api.CrmApi;
import com.soltatia.qimingdao.app.crm.model.Event;
import com.soltatia.qimingdao.net.RequestFactory;

class ClientCheckListener implements View.OnClickListener {
    private final boolean checked;
    private final Event payment;
    final ClientListAdapter owner;

    ClientCheckListener(ClientListAdapter owner, boolean checkState, Event payType) {
        this.owner = owner;
        checked = checkState;
        this.payment = payType;
    }

    @Override
    public void onClick(View v) {
        String status = checked ? "0" : "1";
        com.android.volley.toolbox.StringRequest request = RequestFactory.newGetRequest(CrmApi.changeEventStatus(payment.getId(), status),
                new ToggleResultCallback(this, owner.activity, checked, payment));
        owner.enqueueRequest(request);
    }
}
