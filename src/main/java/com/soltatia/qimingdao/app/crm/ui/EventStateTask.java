/*
 * Completes an event status switch once the server accepts it: the status string is set, the title
 * redrawn for the new state and the event broadcast as changed. On failure only the default error
 * toast appears.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.net.DefaultResponseListener;

/**
 * Stores the new status ("1" or "0") of the event and announces the change.
 */
class EventStateTask extends DefaultResponseListener {
    final EventDetailActivity activity;
    private final boolean enabled;

    EventStateTask(EventDetailActivity activity, Context context, boolean enabled) {
        super(context);
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onSuccess() {
        // true maps to "1" and false to "0", the same encoding the business and client state tasks
        // use.
        String status = enabled ? "1" : "0";
        activity.event.setStatus(status);
        activity.updateTitleState(enabled);

        Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_EVENT_CHANGE");
        // The whole event is sent, so receivers can replace their copy of it.
        intent.putExtra("INTENT_OBJECT", activity.event);
        activity.sendBroadcast(intent);

    }

    @Override
    public void onFailure() {
        Toast.makeText(activity.activity, R.string.error_default, Toast.LENGTH_SHORT).show();
    }
}
