/*
 * Handles the server reply to a punch post. On success, it stores the "is_need_punch" flag and
 * reports the punch time and place to the page by calling its JavaScript punchCallback. String
 * values are escaped before they are placed inside the javascript: URL.
 */
package com.soltatia.qimingdao.app.F7;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.office.model.DayPunch;
import com.soltatia.qimingdao.app.office.model.PunchSuccessInfo;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

/**
 * @Description: 考勤
 */
class PunchResponseListener extends ResponseListener {
    final PunchActivity activity;

    PunchResponseListener(PunchActivity activity, Context context, JsonParser listener) {
        super(context, listener);
        this.activity = activity;
    }

    @Override
    public void onData(List records) {
        // ResponseListener calls onData only with a non-empty list, so index 0 exists.
        PunchSuccessInfo info = (PunchSuccessInfo)records.get(0);
        // Any value other than 1 ends the call with no preference write and no page update.
        if (info.getIsSuccess() == 1) {
            PrefsHelper.putBoolean2(this.activity.activity, "is_need_punch", true);
            DayPunch dp = info.getDayPunchInfo();
            String time;
            String place;
            // Mirrors submitPunch: true reads the start values, and false reads the end values.
            if (this.activity.locationEnabled) {
                // Integer division turns milliseconds into whole seconds, e.g. 1500999 becomes
                // "1500". The result is a plain number, so it is not escaped.
                time = "" + dp.getStartWork() / 1000L;
                place = dp.getStartPlace();
            } else {
                time = "" + dp.getEndWork() / 1000L;
                place = dp.getEndPlace();
            }
            this.activity.webView.loadUrl("javascript:punchCallback(" + '\'' + escapeJsString(PunchActivity.sharedUrl) + '\'' + ',' + '\'' + escapeJsString(place) + '\'' + ',' + '\'' + time + '\'' + ')');
        }

    }

    /**
     * Replaces quotes, backslash, <, >, &, %, control characters below 0x20 and U+2028/U+2029 with
     * a backslash-u escape of four hex digits, so the value cannot end its single-quoted literal.
     * For example, a'b becomes a, then the escape for 0027, then b; a null value becomes the text
     * "null".
     */
    private static String escapeJsString(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&' || c == '%'
                    || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
