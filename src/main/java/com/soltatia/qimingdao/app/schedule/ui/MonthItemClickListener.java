/*
 * Applies a month chosen in TodayActivity's month popup. The clicked entry is parsed with the
 * activity's shared "yyyy-MM" format into the first day of that month, and showMonth moves the
 * calendar there. The day selection and the day list are then cleared and the popup closes.
 */
package com.soltatia.qimingdao.app.schedule.ui;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.soltatia.qimingdao.util.Logger;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

class MonthItemClickListener implements AdapterView.OnItemClickListener {
    MonthItemClickListener(TodayActivity todayactivity, PopupWindow popupwindow) {
        activity = todayactivity;
        popup = popupwindow;
    }
    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
    	activity.selectedMonthText = (String) ((Adapter) adapterview.getAdapter()).getItem(i);
    	// Text and index are stored before parsing, so they change even if the parse below fails.
    	activity.selectedMonthIndex = i;
        try {
            Date date = activity.monthFormat.parse(activity.selectedMonthText);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Clearing the selected day keeps onActivityResult from refreshing a day list for a
            // date that is no longer shown.
            activity.selectedDate = null;
            activity.showMonth(calendar);
            activity.scheduleAdapter.clearData();
            popup.dismiss();
        } catch (ParseException e) {
            Logger.error("TodayActivity", e.getMessage());
        }
    }
    final TodayActivity activity;
    private final PopupWindow popup;
}
