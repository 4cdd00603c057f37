/*
 * Handles the reply to saving a new schedule. On success it shows a toast, returns the saved
 * Schedule under the "schedule" extra with RESULT_OK (-1) and finishes AddScheduleActivity;
 * TodayActivity then reloads its marks. On failure it only shows a toast and leaves the form open
 * for another try.
 */
package com.soltatia.qimingdao.app.schedule.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.schedule.model.Schedule;
import com.soltatia.qimingdao.net.DefaultResponseListener;

class SaveScheduleCallback extends DefaultResponseListener {
    SaveScheduleCallback(AddScheduleActivity addscheduleactivity, Context context, Schedule schedule1) {
        super(context);
        activity = addscheduleactivity;
        schedule = schedule1;
    }
    @Override
    public void onSuccess() {
        Toast.makeText(activity.activity, R.string.add_schedule_success, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra("schedule", schedule);
        activity.setResult(-1, intent);
        activity.finish();
    }
    @Override
    public void onFailure() {
        Toast.makeText(activity.activity, R.string.add_schedule_failed, Toast.LENGTH_SHORT).show();
    }
    final AddScheduleActivity activity;
    private final Schedule schedule;
}
