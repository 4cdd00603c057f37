package com.soltatia.qimingdao.app.schedule.api;

import com.soltatia.qimingdao.app.base.api.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * 日程相关接口地址
 */
public class ScheduleRequest extends ApiUrls {

	/**
	 * 获取日历列表
	 */
	public static String getCalendarList(int type) {
		// Every builder calls buildApiUrl first, then fills params, then calls appendParams to
		// produce the URL.
		buildApiUrl("calendar", "CalendarEvent", "get_calendar_list");// 设置Service，Method

		params.put("type", String.valueOf(type));

		return appendParams();
	}
	
	/**
	 * 删除日程
	 * 
	 * @param calendarId 日程id
	 * @param time 日程日期
	 */
	public static String deleteSchedule(int calendarId, String time) {
		
		buildApiUrl("calendar", "CalendarEvent", "delete_schedule");// 设置Service，Method
		
		// The argument named calendarId is sent as schedule_id.
		params.put("schedule_id", String.valueOf(calendarId));
		params.put("event_day", time);

		return appendParams();
	}
	
	/**
	 * 获取某条日程全部详情
	 * 根据日程id获取该日程详情
	 * 
	 * @param calendarId 日程id
	 */
	public static String getScheduleDetail(int calendarId) {

		buildApiUrl("calendar", "CalendarEvent", "get_schedule_detail");// 设置Service，Method

		params.put("schedule_id", String.valueOf(calendarId));

		return appendParams();
	}
	
	/**
	 * 根据起始时间戳，获取日程列表
	 * 
	 * @param timeStamp 时间戳
	 * @param pageSize 天数
	 */
	public static String getScheduleList(long timeStamp, int pageSize) {
		buildApiUrl("calendar", "CalendarEvent", "get_schedule_list");// 设置Service，Method
		
		// date is the start timestamp and days the span, e.g. ScheduleDayAdapter sends 90.
		params.put("date", String.valueOf(timeStamp));
		params.put("days", String.valueOf(pageSize));
		
		return appendParams();
	}
	
	/**
	 * 取某天时间段内的日程
	 * 
	 * @param day 固定的日期，时间戳
	 */
	public static String getScheduleOfDay(long day) {
		buildApiUrl("calendar", "CalendarEvent", "get_schedule_of_day");// 设置Service，Method
		
		params.put("date", String.valueOf(day));
		
		return appendParams();
	}
	
	/**
	 * 取某月时间段内的日程
	 * 
	 * @param startTime 开始时间（时间戳）
	 * @param endTime 结束时间（时间戳）
	 */
	public static String getScheduleOfMonth(long startTime, long endTime) {

		buildApiUrl("calendar", "CalendarEvent", "get_schedule_of_month");// 设置Service，Method

		params.put("start_time", String.valueOf(startTime));
		params.put("end_time", String.valueOf(endTime));

		return appendParams();
	}
	
	/**
	 * 组装保存日程的参数
	 * 
	 * @param scheduleId 日程id
	 * @param calendar int 日程组号
	 * @param title 日程标题
	 * @param isAllDay int 是否全天
	 * @param startTime string 开始时间
	 * @param endTime string 结束时间
	 */
	public static Map buildScheduleParams(int scheduleId, int calendar,
			String title, int isAllDay, String startTime, String endTime) {
		// Returns a new map of its own. The start and end times are passed on exactly as given.
		Map<String, String> params = new HashMap<String, String>();
		params.put("schedule_id", String.valueOf(scheduleId));
		params.put("title", title);
		params.put("calendar", String.valueOf(calendar));
		params.put("is_all_day", String.valueOf(isAllDay));
		params.put("start_time", startTime);
		params.put("end_time", endTime);
		return params;
	}

	/**
	 * 保存日程（新建，编辑）
	 * 
	 * @param scheduleId 日程id
	 */
	public static String saveSchedule(int scheduleId) {
		// Ids above 0 edit and 0 or below create. Only the URL is returned; the values come from
		// buildScheduleParams.
		if (scheduleId > 0) {
			// 编辑
			return buildApiUrl("calendar", "CalendarEvent", "edit_schedule");
		} else {
			// 新建
			return buildApiUrl("calendar", "CalendarEvent", "add_schedule");
		}
	}
	
	/**
	 * 选择显示的日历，通过之前选中的日历保存时赋值id
	 * 
	 * @param calendarIds 日历id参数
	 */
	public static String chooseCalendar(String calendarIds) {

		buildApiUrl("calendar", "CalendarEvent", "choose_calendar");// 设置Service，Method

		// Sent as given, e.g. "3,7," from getSelectedIdsString, trailing comma included.
		params.put("calendar_id", calendarIds);

		return appendParams();
	}
}
