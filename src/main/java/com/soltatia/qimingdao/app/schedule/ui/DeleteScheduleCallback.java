/*
 * Handles the reply to deleting a schedule. Success returns RESULT_OK (-1) and closes
 * ScheduleDetailActivity; failure shows a toast and keeps the screen open.
 */
package com.soltatia.qimingdao.app.schedule.ui;

import android.content.Context;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.net.DefaultResponseListener;

class DeleteScheduleCallback extends DefaultResponseListener {
    DeleteScheduleCallback(ScheduleDetailActivity scheduledetailactivity, Context context) {
        super(context);
        activity = scheduledetailactivity;
    }
    @Override
    public void onSuccess() {
        activity.setResult(-1);
        activity.finish();
    }
    @Override
    public void onFailure() {
        Toast.makeText(activity.activity, R.string.delete_schedule_failed, Toast.LENGTH_SHORT).show();
    }
    final ScheduleDetailActivity activity;
}
