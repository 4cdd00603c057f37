/*
 * Converts between millisecond timestamps, Date objects and text in several SimpleDateFormat
 * patterns in the default locale and time zone, and builds relative labels such as just now,
 * minutes ago, today, yesterday or a weekday from string resources. The parse methods swallow
 * ParseException: the millisecond versions return 0 and the Date versions return the current time.
 * Each call creates its own formatter, so no formatter state is shared between calls.
 * isInNoDisturbPeriod reads a start and end time from preferences and tests the current clock time
 * against that window.
 */
package com.soltatia.qimingdao.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.prefs.PrefsHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * 将以yyyy-MM-dd HH:mm格式的string转换为毫秒
     * 
     * @param time
     * @return
     */
    public static long parseDateTimeMillis(String time) {
        // 0, the epoch, is returned when the text fails to parse.
        long value = 0;
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        try {
            Date date = sf.parse(time);
            value = date.getTime();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static long parseMillis(String time, String format) {
        long value = 0;
        // SimpleDateFormat.parse reads only as much text as the pattern needs, so trailing
        // characters are ignored.
        SimpleDateFormat sf = new SimpleDateFormat(format, Locale.getDefault());
        try {
            Date date = sf.parse(time);
            value = date.getTime();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 格式化短时间 MM-dd HH:mm
     * 
     * @param time
     * @return
     */
    public static String formatShortDateTime(long time) {
        // Drops the year; formatFriendlyTime uses it for days before today within the threshold.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        return sdf.format(time);
    }

    public static String formatFriendlyTime(Context context, long time) {
        Resources res = context.getResources();
        Calendar tempCal = Calendar.getInstance();
        // Clearing hour, minute and second gives today's midnight but keeps the current
        // milliseconds, so today can be up to 999 ms past midnight.
        tempCal.set(Calendar.HOUR_OF_DAY, 0);
        tempCal.set(Calendar.MINUTE, 0);
        tempCal.set(Calendar.SECOND, 0);
        long today = tempCal.getTimeInMillis();
        String ftime = "";
        // Since midnight: an hour or more ago shows today plus HH:mm; 90 seconds ago gives minutes
        // 1, so "1" plus the minutes-ago text; under a minute, or a future time, shows just now.
        if (time > today) {
            long cur = System.currentTimeMillis() - time;
            if (cur >= DateUtils.HOUR_IN_MILLIS) {
                ftime = res.getString(R.string.s_today) + formatHourMinute(time);
            } else {
                int minutes = (int) (cur / DateUtils.MINUTE_IN_MILLIS);
                if (minutes >= 1) {
                    ftime = String.valueOf(minutes) + res.getString(R.string.s_minutes_ago);
                } else {
                    ftime = res.getString(R.string.s_just_now);
                }
            }
        } else {
            // 早于今天超过1471228928毫秒（约17天）显示完整日期时间，否则显示月日时间
            if (today - time > 1471228928L) {
                // Past the threshold the year is included, e.g. twenty days before today's
                // midnight gives yyyy-MM-dd HH:mm, while three days gives MM-dd HH:mm.
                ftime = formatDateTime(time);
            } else {
                ftime = formatShortDateTime(time);
            }
        }
        return ftime;
    }

    /**
     * Date overload of the long version below; both give 24-hour HH:mm.
     */
    public static String formatHourMinute(Date time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return sdf.format(time);
    }

    public static long parseDateMillis(String time) {
        long value = 0;
        // Gives midnight of that day in the default time zone, or 0 when unparseable.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date = sf.parse(time);
            value = date.getTime();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String formatHourMinute(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return sdf.format(time);
    }

    /**
     * 格式化时间
     * @param context
     * @param time
     * @return
     */
    public static String formatFriendlyDate(Context context, long time) {
        Resources res = context.getResources();
        Calendar tempCal = Calendar.getInstance();
        tempCal.set(Calendar.HOUR_OF_DAY, 0);
        tempCal.set(Calendar.MINUTE, 0);
        tempCal.set(Calendar.SECOND, 0);
        long today = tempCal.getTimeInMillis();
        String ftime = "";
        // Same today logic as formatFriendlyTime; any earlier day shows yyyy-MM-dd on either side
        // of the threshold.
        if (time > today) {
            long cur = System.currentTimeMillis() - time;
            if (cur >= DateUtils.HOUR_IN_MILLIS) {
                ftime = res.getString(R.string.s_today) + formatHourMinute(time);
            } else {
                int minutes = (int) (cur / DateUtils.MINUTE_IN_MILLIS);
                if (minutes >= 1) {
                    ftime = String.valueOf(minutes) + res.getString(R.string.s_minutes_ago);
                } else {
                    ftime = res.getString(R.string.s_just_now);
                }
            }
        } else {
            if (today - time > 1471228928L) {
                ftime = formatDateOnly(time);
            } else {
                ftime = formatDateOnly(time);
            }
        }
        return ftime;
    }

    /**
     * 转换成 yyyy-MM-dd格式的时间
     * 
     * @param time
     * @return
     */
    public static String formatDate(Date time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(time);
    }
    
    public static Date parseDate(String date, String format) {
        SimpleDateFormat expire = new SimpleDateFormat(format, Locale.getDefault());
        // Starts as the current time, which is what is returned if parsing fails.
        Date expiry = new Date();
        try {
            expiry = expire.parse(date);
        } catch (ParseException e) {
            System.err.println(e.getMessage());
        }
        return expiry;
    }
    /**
     * 格式化时间yyyy-MM-dd HH:mm
     * 
     * @param time
     * @return
     */
    public static String formatDateTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return sdf.format(time);
    }

    /**
     * 格式化消息时间
     * 
     * @param time
     * @return
     */
    public static String formatMessageTime(Context context, long time) {
        Calendar now = Calendar.getInstance();
        int nowYear = now.get(Calendar.YEAR);
        int nowDay = now.get(Calendar.DAY_OF_MONTH);
        int nowMonth = now.get(Calendar.MONTH);
        // The current year, month and day must be read before this line, since the same Calendar
        // is then moved to the message time.
        now.setTimeInMillis(time);
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);
        int AM_PM = now.get(Calendar.AM_PM);
        // AM_PM 0 is morning; the clock part stays 24-hour, e.g. 14:05 gives a space, the PM text,
        // a space and "14:05".
        String format = " " + (AM_PM == 0 ? context.getString(R.string.MT_am) : context.getString(R.string.MT_pm)) + " " + formatHourMinute(now.getTime());
        String time_format = "";
        // Fields are compared one by one, not by elapsed time: a message from 31 December seen on
        // 1 January shows the full date, and one from 30 January seen on 1 February shows MM-dd
        // rather than yesterday.
        if (nowYear - year > 0) {
            // 显示年月日+上下午+时间
            time_format = formatDate(now.getTime()) + format;
        } else if (nowMonth - month > 0) {
            // 显示月日数+上下午+时间
            time_format = formatMonthDay(now.getTime()) + format;
        } else if (nowDay - day == 1) {
            // 显示昨天+上下午+时间
            time_format = context.getString(R.string.s_yesterday) + format;
        } else if(nowDay - day == 0){
            // 显示上下午+时间
            time_format = format;
        } else {
            // Same month, 2 to 6 days back shows the weekday name; a later day of the month gives
            // a negative difference and falls to MM-dd.
            if(nowDay - day > 1 && nowDay - day < 7){
                // 显示星期+上下午+时间
                time_format = formatWeekday(now.getTime()) + format;
            }else{
                // 显示月日+上下午+时间
                time_format = formatMonthDay(now.getTime()) + format;
            }
        }
        return time_format;
    }

    /**
     * 格式化时间yyyy-MM-dd HH:mm
     * 
     * @param time
     * @return
     */
    public static String formatDateTimeMinutes(Date time) {
        // Without a Locale argument the default locale applies, as in the other methods.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(time);
    }

    public static Date parseDateOnly(String time) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // As in parseDate, the current time is returned when parsing fails.
        Date date = new Date();
        try {
            date = sd.parse(time);
        } catch (ParseException e) {
            System.err.println(e.getMessage());
        }
        return date;
    }

    /**
     * 格式化时间yyyy-MM-dd
     * 
     * @param time
     * @return
     */
    public static String formatDateOnly(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(time);
    }

    /**
     * 格式化星期
     * 
     * @param time
     * @return EEEE表示某天是星期几 例如:星期三
     */
    public static String formatWeekday(Date time) {
        // EEEE gives the full weekday name in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.getDefault());
        return sdf.format(time);
    }

    /**
     * 格式化时间yyyy-MM-dd HH:mm:ss
     * 
     * @param time
     * @return
     */
    public static String formatDateTimeSeconds(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(time);
    }

    /**
     * 格式化月日期
     * 
     * @param time
     * @return 格式为MM-dd
     */
    public static String formatMonthDay(Date time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.getDefault());
        return sdf.format(time);
    }

    /**
     * 格式化文件戳
     * 
     * @param time
     * @return yyyyMMddHHmmssSSS
     */
    public static String formatFileStamp(Date time) {
        // Fixed width of 17 digits including milliseconds, so stamps for years 1000 to 9999 sort
        // in time order as strings.
        SimpleDateFormat occureDate = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
        String currentFileStamp = occureDate.format(time);
        return currentFileStamp;
    }

    public static boolean isInNoDisturbPeriod() {
        // All four settings are read on each call, so changed preferences apply at once; with
        // nothing stored the window is 23:00 to 08:00.
        int startHour = PrefsHelper.getInt2(AppContext.getInstance(),"notification_not_disturb_time_start_hour",23);
        int startMin = PrefsHelper.getInt2(AppContext.getInstance(),"notification_not_disturb_time_start_min",0);
        int endHour = PrefsHelper.getInt2(AppContext.getInstance(),"notification_not_disturb_time_end_hour",8);
        int endMin = PrefsHelper.getInt2(AppContext.getInstance(),"notification_not_disturb_time_end_min",0);
        Calendar ca = Calendar.getInstance();
        int curHour = ca.get(Calendar.HOUR_OF_DAY);
        int curMin = ca.get(Calendar.MINUTE);
        boolean isInNoDisturbDuration = false;
        // Logs the window and the current time at error level on every call.
        Logger.error("QM_TimeHelper", "startHour===>" + startHour);
        Logger.error("QM_TimeHelper", "startMin===>" + startMin);
        Logger.error("QM_TimeHelper", "endHour===>" + endHour);
        Logger.error("QM_TimeHelper", "endMin===>" + endMin);
        Logger.error("QM_TimeHelper", "curHour===>" + curHour);
        Logger.error("QM_TimeHelper", "curMin===>" + curMin);
        // Both ends are excluded. For 09:30 to 17:00, 09:30 is outside, 09:31 is inside and 17:00
        // is outside. For the default 23:00 to 08:00, 23:01 and 07:59 are inside, but 23:00 and
        // 08:00 are not. Equal hours compare minutes; an identical start and end counts as the whole day.
        if (startHour < endHour) {
            // 选择的结束时间大于开始时间
            // 如果在设置时间内（不包括结束和开始时间点）
            if ((curHour > startHour && curHour < endHour)
                    || (startHour == curHour && startMin < curMin)
                    || (endHour == curHour && endMin > curMin)) {
                // For 09:30 to 17:00, 12:10 passes the middle-hour test and 09:45 the start-hour
                // minute test; 17:20 passes none.
                isInNoDisturbDuration = true;
            }
        } else if (startHour > endHour){
            // 如果开始时间大于结束时间（跨天）
            // 如果在设置时间内（不包括结束和开始时间点）
            if (curHour > startHour || curHour < endHour
                    || (startHour == curHour && startMin < curMin)
                    || (endHour == curHour && endMin > curMin)){
                // For 23:00 to 08:00, 02:15 passes on curHour < endHour and 23:30 on the
                // start-hour minute test; 12:00 passes none.
                isInNoDisturbDuration = true;
            }
        } else if (startMin < endMin) {
            // 开始与结束小时相同，在同一小时内
            isInNoDisturbDuration = curHour == startHour && curMin > startMin && curMin < endMin;
        } else if (startMin > endMin) {
            // 开始与结束小时相同（跨天）
            isInNoDisturbDuration = curHour != startHour || curMin > startMin || curMin < endMin;
        } else {
            // 开始与结束时间完全相同时视为始终处于免打扰时段
            isInNoDisturbDuration = true;
        }
        // Logs the outcome at error level before returning it.
        Logger.error("QM_TimeHelper", "isInNoDisturbDuration==========>" + isInNoDisturbDuration);
        return isInNoDisturbDuration;
    }
}
