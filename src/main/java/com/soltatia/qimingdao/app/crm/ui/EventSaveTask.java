/*
 * Handles the outcome of the event create screen's save request, with mode 1 meaning add and any
 * other value meaning update, the same numbering as the business save task. Success announces the
 * result and closes the screen; failure picks a message by mode and leaves the form open.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.net.DefaultResponseListener;

/**
 * Handles the result of adding (mode 1) or updating an event.
 */
class EventSaveTask extends DefaultResponseListener {
    final EventCreateActivity activity;

    EventSaveTask(EventCreateActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (activity.mode == 1) {
            activity.showToast(R.string.crm_toast_add_success);
            // The add broadcast carries nothing, so receivers learn only that an event was added.
            Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_EVENT_ADD");
            activity.sendBroadcast(intent);
        } else {
            activity.showToast(R.string.crm_toast_update_success);
            Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_EVENT_CHANGE");
            // The update carries the activity's newEvent field, so receivers get the edited event.
            intent.putExtra("INTENT_OBJECT", activity.newEvent);
            activity.sendBroadcast(intent);
        }
        activity.activity.finish();
    }

    @Override
    public void onFailure() {
        if (activity.mode == 1) {
            activity.showToast(R.string.task_publish_failure);
        } else {
            activity.showToast(R.string.msg_info_modify_failure);
        }
    }
}
