/*
 * Handles the server reply to deleting a calendar from CalendarListActivity. A toast reports the
 * outcome either way. Success marks the result RESULT_OK so the launching screen can reload;
 * failure resets the adapter's check state.
 */
package com.soltatia.qimingdao.app.schedule.ui;

import android.content.Context;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.net.DefaultResponseListener;

class DeleteCalendarCallback extends DefaultResponseListener {
    DeleteCalendarCallback(CalendarListActivity calendarlistactivity, Context context) {
        super(context);
        activity = calendarlistactivity;
    }
    @Override
    public void onSuccess() {
        Toast.makeText(activity.activity, R.string.delete_calendar_success, Toast.LENGTH_SHORT).show();
        // -1 equals Activity.RESULT_OK; the activity is not finished here and stays open.
        activity.setResult(-1);
    }
    @Override
    public void onFailure() {
        Toast.makeText(activity.activity, R.string.delete_calendar_failed, Toast.LENGTH_SHORT).show();
        activity.adapter.refreshCheckState();
    }
    final CalendarListActivity activity;
}
