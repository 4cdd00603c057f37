/*
 * Completes a status switch for one event of a business after the server accepts it. The event
 * captured at construction is marked, stored back into the business and redrawn, and the whole
 * business is then broadcast as changed. On failure only the default error toast appears.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.crm.model.Event;
import com.soltatia.qimingdao.net.DefaultResponseListener;

/**
 * Stores the new status ("1" or "0") of a business event and announces the business change.
 */
class BusinessStateTask extends DefaultResponseListener {
    final BusinessDetailActivity activity;
    private final boolean enabled;
    private final Event info;

    BusinessStateTask(BusinessDetailActivity activity, Context context, boolean enabled, Event info) {
        super(context);
        this.activity = activity;
        this.enabled = enabled;
        this.info = info;
    }

    @Override
    public void onSuccess() {
        // Local state changes only on success, so a rejected switch keeps the old status.
        String status = enabled ? "1" : "0";
        info.setStatus(status);
        activity.business.setAction(info);
        activity.showEvent(this.info);

        Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_BUSINESS_CHANGE");
        // The whole business is broadcast, not just the event, so list receivers can update the
        // full entry.
        intent.putExtra("INTENT_OBJECT", activity.business);
        activity.sendBroadcast(intent);
    }

    @Override
    public void onFailure() {
        Toast.makeText(activity.activity, R.string.error_default, Toast.LENGTH_SHORT).show();
    }
}
