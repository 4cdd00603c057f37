/*
 * Receives the end time picked for the no-disturb period. It shows the time as two-digit HH:MM on
 * SetNoDisturbTimeActivity and stores the hour and the minute as two separate int preferences.
 */
package com.soltatia.qimingdao.app.setting.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.util.Logger;

class NoDisturbEndTimeListener implements TimePickerDialog.OnTimeSetListener {
    final SetNoDisturbTimeActivity noDisturbActivity;

    NoDisturbEndTimeListener(SetNoDisturbTimeActivity noDisturbActivity) {

        this.noDisturbActivity = noDisturbActivity;

    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Logger.error("SetNoDisturbTimeActivity", "HOUR====>" + hourOfDay);
        Logger.error("SetNoDisturbTimeActivity", "minute======>" + minute);
        // Values below 10 get a leading zero, so 9:05 shows as 09:05 while 10:30 stays as is; each
        // ternary yields either an Integer or a String, and both concatenate the same way.
        noDisturbActivity.endTimeText.setText((hourOfDay > 9 ? hourOfDay : "0"+hourOfDay) + ":" + (minute > 9 ? minute : "0"+minute));
        PrefsHelper.putInt2(noDisturbActivity.activity,
            "notification_not_disturb_time_end_hour",
            hourOfDay);
        PrefsHelper.putInt2(noDisturbActivity.activity,
            "notification_not_disturb_time_end_min", minute);
    }
}
