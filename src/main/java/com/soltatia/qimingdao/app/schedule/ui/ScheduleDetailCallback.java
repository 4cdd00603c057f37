/*
 * Receives the parsed detail reply for ScheduleDetailActivity, stores the first element as the
 * schedule to show, then wires the screen's listeners.
 */
package com.soltatia.qimingdao.app.schedule.ui;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.schedule.model.Schedule;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class ScheduleDetailCallback extends ResponseListener {
    ScheduleDetailCallback(ScheduleDetailActivity scheduledetailactivity, Context context, JsonParser jsonparser) {
        super(context, jsonparser);
        activity = scheduledetailactivity;
    }
    @Override
    public void onData(List list) {
        activity.schedule = (Schedule) list.get(0);
        // Listeners are set only after the schedule is stored, so handlers that read
        // activity.schedule see loaded data; list.get(0) needs at least one parsed item.
        activity.initListeners();
    }
    final ScheduleDetailActivity activity;
}
