/*
 * Handles a punch response for MsgListActivity. On success it sets the is_need_punch flag,
 * retitles placeInfo with the punch time and place name, marks it unread, and saves it on a
 * background thread through PunchRunnable.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.office.model.DayPunch;
import com.soltatia.qimingdao.app.office.model.PunchSuccessInfo;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.util.TimeUtils;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class PunchCallback extends ResponseListener {

    final MsgListActivity activity;

    PunchCallback(MsgListActivity activity, Context context, JsonParser parser) {
        super(context, parser);
        this.activity = activity;
    }

    @Override
    public void onData(List data) {
        PunchSuccessInfo info = (PunchSuccessInfo) data.get(0);
        // Any value of getIsSuccess other than 1 leaves placeInfo and the flag untouched.
        if (info.getIsSuccess() == 1) {
            PrefsHelper.putBoolean2(activity.activity, "is_need_punch", true);
            DayPunch dp = info.getDayPunchInfo();
            // isStartPlace picks the start or end work time. A zero time falls back to now, so the
            // title always carries a time.
            long millis = activity.isStartPlace ? dp.getStartWork() : dp.getEndWork();
            if (millis == 0) {
                millis = System.currentTimeMillis();
            }
            String hm = TimeUtils.formatHourMinute(millis);
            activity.placeInfo.setTitle(hm + " " + activity.getPlaceName());
            activity.placeInfo.setRead(false);
            // The save runs off the calling thread; PunchRunnable reads placeInfo through this
            // callback.
            new Thread(new PunchRunnable(this)).start();
        }
    }

}
