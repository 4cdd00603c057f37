/*
 * Start-time counterpart of NoDisturbEndTimeListener. It shows the picked time as HH:MM in the
 * start field and saves the hour and minute under the start keys.
 */
package com.soltatia.qimingdao.app.setting.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.util.Logger;

class NoDisturbStartTimeListener implements TimePickerDialog.OnTimeSetListener {

    final SetNoDisturbTimeActivity noDisturbActivity;

    NoDisturbStartTimeListener(SetNoDisturbTimeActivity noDisturbActivity) {

        this.noDisturbActivity = noDisturbActivity;

    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        Logger.error("SetNoDisturbTimeActivity", "HOUR====>" + hourOfDay);
        Logger.error("SetNoDisturbTimeActivity", "minute======>" + minute);

        // Pads the hour and the minute to two digits, so 7 and 3 give 07:03; values of 10 or more
        // are shown unchanged.
        noDisturbActivity.startTimeText
            .setText((hourOfDay > 9 ? hourOfDay : ("0"+hourOfDay)) + ":" + (minute > 9 ? minute : ("0"+minute)));
        // The hour and the minute are separate keys, so a reader must fetch both.
        PrefsHelper.putInt2(noDisturbActivity.activity,
            "notification_not_disturb_time_start_hour",
            hourOfDay);
        PrefsHelper.putInt2(noDisturbActivity.activity,
            "notification_not_disturb_time_start_min", minute);

    }
}
