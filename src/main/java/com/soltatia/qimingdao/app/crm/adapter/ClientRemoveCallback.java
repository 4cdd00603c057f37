/*
 * Response listener that tells the user the outcome of an event status change: a short success
 * toast or a failure toast, shown with the context given to the constructor.
 */
package com.soltatia.qimingdao.app.crm.adapter;

import android.content.Context;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.net.DefaultResponseListener;

class ClientRemoveCallback extends DefaultResponseListener {
    final ClientListAdapter owner;

    ClientRemoveCallback(ClientListAdapter owner, Context owner2) { super(owner2); this.owner = owner; }

    @Override
    public void onSuccess() {
        Toast.makeText(context, R.string.msg_payment_status_change_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure() {
        Toast.makeText(context, R.string.msg_payment_status_change_failed, Toast.LENGTH_SHORT).show();
    }
}
