/*
 * Tests the calendar screens against the StandInServer by putting events straight into its
 * calendar_events table and then driving the app. Dates come from the app's own CalendarView
 * current date and are stored as whole seconds in stime and etime. Marked day cells are read by
 * reflection, and a day's cell is found from the view's size so that touch events can be
 * dispatched to it. Each test signs in and opens TodayActivity from its tile. The tests cover
 * marks, the day list, the schedule list with delete, add and edit through the picker dialogs, and
 * hiding a calendar. An @After step removes what the tests added, because the store outlives each
 * test.
 */
package com.soltatia.qimingdao.schedule;

import static com.soltatia.qimingdao.StartSupport.*;
import static com.soltatia.qimingdao.task.TaskSupport.list;
import static com.soltatia.qimingdao.task.TaskSupport.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.schedule.model.Schedule;
import com.soltatia.qimingdao.app.schedule.ui.AddScheduleActivity;
import com.soltatia.qimingdao.app.schedule.ui.CalendarListActivity;
import com.soltatia.qimingdao.app.schedule.ui.ScheduleDetailActivity;
import com.soltatia.qimingdao.app.schedule.ui.ScheduleListActivity;
import com.soltatia.qimingdao.app.schedule.ui.TodayActivity;
import com.soltatia.qimingdao.customview.CalendarView;
import com.soltatia.qimingdao.customview.DateTimePickerDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;
import server.Store;

/** Calendar: month view and day list, schedule list, detail and delete, add and edit, visible calendars. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

	@After
	public void removeTestData() {
		// the stand-in's data lives as long as the JVM: drop the events and choices made here
		Store store = StandInServer.instance().store;
		// Locking on the store keeps both table changes together for any code that also
		// synchronizes on it.
		synchronized (store) {
			// Only events with event_id 1000 or more are removed, so rows below that stay for the
			// next test; every calendar choice is cleared, so a hidden calendar does not carry
			// over.
			store.table("calendar_events").removeIf(e -> e.optInt("event_id") >= 1000);
			store.table("calendar_choices").clear();
		}
	}

	/** The day of month of the app's today (its clock). */
	private static int today(TodayActivity today) {
		// Reads the CalendarView's current date rather than the JVM clock, so chosen days match
		// what the app treats as today.
		return toCalendar(((CalendarView) today.findViewById(R.id.today_calendar_view)).getCurrentDate()).get(Calendar.DATE);
	}

	private static Calendar toCalendar(java.util.Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c;
	}

	/** The app's today (its clock), at the given day of month and time. */
	private static Calendar day(TodayActivity today, int dayOfMonth, int hour) {
		Calendar c = toCalendar(((CalendarView) today.findViewById(R.id.today_calendar_view)).getCurrentDate());
		c.set(Calendar.DATE, dayOfMonth);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	private static int event(int calendarId, String title, Calendar start) throws Exception {
		// The server keeps times in seconds, and each event lasts one hour: a start of
		// 1,700,000,000 ends at 1,700,003,600.
		long s = start.getTimeInMillis() / 1000;
		// insert assigns the event_id, which is returned so tests can look the event up later.
		return StandInServer.instance().store.insert("calendar_events", "event_id", new JSONObject()
				.put("space_id", 1).put("uid", 11).put("calendar_id", calendarId).put("title", title)
				.put("is_all_day", 0).put("stime", s).put("etime", s + 3600)).getInt("event_id");
	}

	private static JSONObject stored(int eventId) {
		return StandInServer.instance().store.find("calendar_events", "event_id", eventId);
	}

	private static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<>();
		// Header and footer positions are left out, so index 0 of the result is the first data
		// row; each item is cast to Schedule.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			titles.add(((Schedule) list.getAdapter().getItem(i)).getTitle());
		}
		return titles;
	}

	@SuppressWarnings("unchecked")
	private static List<Integer> marks(CalendarView view) throws Exception {
		// specialMarkIndexes is private, so reflection reads it. It holds grid cell indexes, which
		// the tests compute as the first-day index plus the day minus one.
		Field f = CalendarView.class.getDeclaredField("specialMarkIndexes");
		f.setAccessible(true);
		return (List<Integer>) f.get(view);
	}

	/** Touches the cell of a day of the shown month, as a finger would. */
	private static void tapDay(CalendarView view, int dayOfMonth) {
		// The cell of a day is the cell of day 1 plus the day minus 1: if the month starts at cell
		// 3, day 15 is cell 3+15-1=17.
		int index = view.getCurMonFirstDayIndex() + dayOfMonth - 1;
		float h = view.getHeight();
		// Seven equal columns, with x at the middle of the cell's column: cell 17 is column
		// 17%7=3, so x is 3.5/7 of the width.
		float x = (index % 7 + 0.5f) * view.getWidth() / 7;
		// The top eighth of the height is left above the grid and the rest is split into six week
		// rows: cell 17 is row 17/7=2, so y = h/8 + 2.5·(7h/8)/6.
		float y = h / 8 + (index / 7 + 0.5f) * (h - h / 8) / 6;
		long t = SystemClock.uptimeMillis();
		// A DOWN followed by an UP at the same point 50 ms later is read as a tap on that cell.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		waitForReplies();
	}

	/** Sets the date-time picker the row opened and presses OK. */
	private static void pick(Calendar c) {
		// The row click opened this dialog, so it is the latest one. The date is set first, then
		// the hour and minute, and OK applies both.
		DateTimePickerDialog dialog = (DateTimePickerDialog) ShadowDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DATE));
		TimePicker time = dialog.findViewById(R.id.time_picker);
		time.setHour(c.get(Calendar.HOUR_OF_DAY));
		time.setMinute(c.get(Calendar.MINUTE));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForReplies();
	}

	@Test
	public void monthViewMarksDaysWithSchedulesAndTheDayListFollowsTheChosenDay() throws Exception {
		TodayActivity today = tile(signIn(WANG, WANG_PW), TodayActivity.class);
		CalendarView month = today.findViewById(R.id.today_calendar_view);
		int todayDate = today(today);
		// Picks the 15th, or the 16th when today is the 15th, so the two events always fall on
		// different days of this month.
		int other = todayDate == 15 ? 16 : 15;
		event(61, "晨会", day(today, todayDate, 9));
		event(62, "项目评审", day(today, other, 14));
		// Both events were added after the screen opened; pressing the today button and waiting
		// lets it pick them up.
		today.findViewById(R.id.show_today_button).performClick();
		waitForReplies();

		assertTrue(marks(month).contains(month.getCurMonFirstDayIndex() + todayDate - 1));
		assertTrue(marks(month).contains(month.getCurMonFirstDayIndex() + other - 1));
		// Before any tap the day list follows today, so only today's event is listed.
		assertEquals(List.of("晨会"), titles(list(today, R.id.object_data_listview)));
		tapDay(month, other);
		assertEquals(List.of("项目评审"), titles(list(today, R.id.object_data_listview)));
	}

	@Test
	public void scheduleListShowsDaysAndADeletedScheduleLeavesIt() throws Exception {
		TodayActivity today = tile(signIn(WANG, WANG_PW), TodayActivity.class);
		Calendar first = day(today, today(today), 10);
		Calendar later = (Calendar) first.clone();
		// The second event starts two days after the first at the same hour.
		later.add(Calendar.DATE, 2);
		int meeting = event(61, "周会", first);
		event(62, "培训", later);
		today.findViewById(R.id.schedule_list_button).performClick();
		ScheduleListActivity schedules = next(today, ScheduleListActivity.class);
		ListView list = list(schedules, R.id.listview);
		assertEquals(List.of("周会", "培训"), titles(list));
		// Position header+1 is the second schedule's row; its date text must start with that
		// event's date in %tF (year-month-day) form.
		TextView header = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list)
				.findViewById(R.id.schedule_date);
		assertTrue(header.getText().toString().startsWith(String.format("%tF", later)));

		// Clicking the first data row opens its detail, whose description field shows the title.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		ScheduleDetailActivity detail = next(schedules, ScheduleDetailActivity.class);
		assertEquals("周会", ((TextView) detail.findViewById(R.id.descriptionEditText)).getText().toString());
		detail.findViewById(R.id.delete).performClick();
		// Delete asks for confirmation; after OK the event must be gone from the server and the
		// detail must be finishing.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForReplies();
		assertEquals(null, stored(meeting));
		assertTrue(detail.isFinishing());
		// The detail's result is handed to the list with receiveResult; on RESULT_OK the list
		// reloads and only the later event remains.
		shadowOf(schedules).receiveResult(detail.getIntent(), Activity.RESULT_OK, null);
		waitForReplies();
		assertEquals(List.of("培训"), titles(list(schedules, R.id.listview)));
	}

	@Test
	public void aScheduleIsAddedWithThePickersAndEdited() throws Exception {
		TodayActivity today = tile(signIn(WANG, WANG_PW), TodayActivity.class);
		today.findViewById(R.id.titlebar_ll_right).performClick();
		AddScheduleActivity add = next(today, AddScheduleActivity.class);
		type(add, R.id.descriptionEditText, "供应商洽谈");
		add.findViewById(R.id.typeText).performClick();
		waitForReplies();
		// Item 1 of the calendar chooser is the public company calendar, which the saved event
		// must carry as calendar_id 62.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("公司日历(公共)", ((TextView) add.findViewById(R.id.typeText)).getText().toString());
		// The 20th of the current month at 14:00, ending two hours later at 16:00; the saved stime
		// and etime must equal these in seconds.
		Calendar start = day(today, 20, 14);
		add.findViewById(R.id.beginRow).performClick();
		pick(start);
		Calendar end = (Calendar) start.clone();
		end.add(Calendar.HOUR_OF_DAY, 2);
		add.findViewById(R.id.endRow).performClick();
		pick(end);
		add.findViewById(R.id.titlebar_ll_right).performClick();
		waitForReplies();
		JSONObject saved = StandInServer.instance().store.find("calendar_events", "title", "供应商洽谈");
		assertEquals(62, saved.getInt("calendar_id"));
		assertEquals(start.getTimeInMillis() / 1000, saved.getLong("stime"));
		assertEquals(end.getTimeInMillis() / 1000, saved.getLong("etime"));
		// Saving must also set RESULT_OK on the add screen.
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

		// edit from the detail: all day, new title
		tapDay((CalendarView) today.findViewById(R.id.today_calendar_view), 20);
		ListView day = list(today, R.id.object_data_listview);
		day.performItemClick(null, day.getHeaderViewsCount(), 0);
		ScheduleDetailActivity detail = next(today, ScheduleDetailActivity.class);
		detail.findViewById(R.id.titlebar_ll_right).performClick();
		AddScheduleActivity edit = next(detail, AddScheduleActivity.class);
		assertEquals("供应商洽谈", ((TextView) edit.findViewById(R.id.descriptionEditText)).getText().toString());
		type(edit, R.id.descriptionEditText, "供应商洽谈（全天）");
		// The toggle turns on all day, and the save must store is_all_day as 1 together with the
		// new title.
		edit.findViewById(R.id.alldayToggle).performClick();
		edit.findViewById(R.id.titlebar_ll_right).performClick();
		waitForReplies();
		assertEquals("供应商洽谈（全天）", saved.getString("title"));
		assertEquals(1, saved.getInt("is_all_day"));
	}

	@Test
	public void hidingACalendarRemovesItsMarks() throws Exception {
		TodayActivity today = tile(signIn(LI, LI_PW), TodayActivity.class);
		CalendarView month = today.findViewById(R.id.today_calendar_view);
		// Cell index of the 12th: the first-day index plus 11.
		int twelfth = month.getCurMonFirstDayIndex() + 12 - 1;
		event(62, "全员大会", day(today, 12, 9));
		today.findViewById(R.id.show_today_button).performClick();
		waitForReplies();
		assertTrue(marks(month).contains(twelfth));
		today.findViewById(R.id.calendar_list_button).performClick();
		CalendarListActivity calendars = next(today, CalendarListActivity.class);
		ListView list = list(calendars, R.id.listview);
		// The company calendar is the second row after any headers.
		int company = list.getHeaderViewsCount() + 1;
		assertEquals("公司日历", ((TextView) list.getAdapter().getView(company, null, list)
				.findViewById(R.id.calendar_title)).getText().toString());
		// Tapping the title area deselects the company calendar; saving stores the ids still shown
		// for uid 12, here only 63.
		list.getAdapter().getView(company, null, list).findViewById(R.id.calendar_title_area).performClick();
		calendars.findViewById(R.id.titlebar_ll_right).performClick();
		waitForReplies();
		assertEquals("[63]", StandInServer.instance().store.find("calendar_choices", "uid", 12)
				.getJSONArray("calendar_ids").toString());
		assertEquals(Activity.RESULT_OK, shadowOf(calendars).getResultCode());
		// The list's result is handed back by hand; the month view then reloads without the hidden
		// calendar's events, and the 12th loses its mark.
		shadowOf(today).receiveResult(calendars.getIntent(), Activity.RESULT_OK, null);
		waitForReplies();
		assertTrue(!marks(month).contains(twelfth));
	}
}
