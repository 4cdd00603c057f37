/*
 * Handles the reply to an event delete request sent from the detail screen. On success it shows a
 * toast, broadcasts the event's id and closes the screen; on failure it only shows a toast and the
 * user stays on the details.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.net.DefaultResponseListener;

/**
 * Announces the deleted event's id and closes the detail screen.
 */
class EventDeleteTask extends DefaultResponseListener {
    final EventDetailActivity activity;

    EventDeleteTask(EventDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.showToast(R.string.delete_success);
        Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_EVENT_DELETE");
        // The id comes from the activity's event field, which EventDetailLoadTask sets.
        intent.putExtra("INTENT_INT", activity.event.getId());
        activity.activity.sendBroadcast(intent);
        activity.activity.finish();
    }

    @Override
    public void onFailure() {
        activity.showToast(R.string.delete_failed);
    }
}
