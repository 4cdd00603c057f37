/*
 * Attendance screen that shows a month calendar, one day's punch-in and punch-out record, and
 * buttons to punch. getLayoutId starts location tracking and requests the holiday config and the
 * month statistics, and initViews then requests today's record. Every request goes through
 * doRequest: GET when params is null, POST otherwise. Each request carries a PunchRequestCallback
 * built from this activity, a parser and a tag (a date, a punch type or ""). refreshStatus draws
 * punchRecord, using specialLabels to turn the codes 0, 1000 and 2000 into labels instead of
 * times. Location data reaches placeBuilder through appendPlace and is sent with a punch.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.office.api.OfficeRequests;
import com.soltatia.qimingdao.app.office.model.DayPunch;
import com.soltatia.qimingdao.app.office.parser.PunchParser;
import com.soltatia.qimingdao.app.office.parser.PunchResultParser;
import com.soltatia.qimingdao.app.office.parser.ScheduleParser;
import com.soltatia.qimingdao.app.office.parser.StatisticsParser;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.util.TimeUtils;
import com.soltatia.qimingdao.customview.CalendarView;
import com.soltatia.qimingdao.net.RequestFactory;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PunchActivity extends BaseActivity {

	TextView endStatusText;
	TextView yearMonthText;
	TextView yearText;
	TextView monthText;
	TextView dayText;

	private TextView startTimeText;
	private TextView endTimeText;
	private TextView startPlaceText;
	private TextView endPlaceText;
	/**
	 * Maps the special punch codes 0, 1000 and 2000 to string resource ids; it is filled in
	 * initListeners.
	 */
	private SparseArray specialLabels;
	/**
	 * Read by refreshStatus, so it must be non-null before that method runs.
	 */
	DayPunch punchRecord;

	/**
	 * The date key for today, set in loadToday. refreshStatus compares against it to decide
	 * whether punch buttons may appear.
	 */
	String todayKey;
	/**
	 * When null, late starts are not coloured.
	 */
	String lateLimit;
	/**
	 * When null, early ends are neither coloured nor confirmed before punching out.
	 */
	String earlyLimit;

	private String monthKey;
	private Calendar calendar;
	/**
	 * TextUtils.isEmpty treats null as empty, so a punch made before any place arrives sends no
	 * place or coordinates.
	 */
	StringBuilder placeBuilder;
	private LocationClient locationClient;
	RelativeLayout errorLayout;
	RelativeLayout loadingLayout;
	CalendarView calendarView;
	ImageButton prevButton;
	ImageButton nextButton;
	private TextView todayButton;
	TextView dayCell1;
	TextView dayCell2;
	TextView dayCell3;
	TextView dayCell4;
	TextView dayCell5;

	TextView startStatusText;
	String[] monthNames = new String[12];
	String[] weekNames = new String[7];

	private Date currentDate;
	private StringRequest requestTask;
	/**
	 * Sent as the coordinate pair, still 0.0 until location values are stored here.
	 */
	double latitude = 0.0;
	double longitude = 0.0;
	private BDLocationListener locationListener;

	public PunchActivity() {
		currentDate = new Date();
		requestTask = null;
		locationListener = new PunchLocationListener(this);
	}

	/**
	 * Type 0 sends start_place and start_coord; any other type sends the end_ keys. Coordinates
	 * are formatted as "latitude,longitude", so 1.5 and 2.5 give "1.5,2.5". trim_user is always
	 * "1", and the callback tag is the type as text, "0" or "1".
	 */
	private void sendPunch(int type, String url) {
		Map params = new HashMap();
		if (TextUtils.isEmpty(placeBuilder)) {
		} else if (type == 0) {
			params.put("start_place", placeBuilder.toString());
			params.put("start_coord",
					(new StringBuilder(String.valueOf(latitude))).append(",").append(longitude).toString());
		} else {
			params.put("end_place", placeBuilder.toString());
			params.put("end_coord", (new StringBuilder(String.valueOf(latitude))).append(",").append(longitude)
					.toString());
		}
		params.put("trim_user", "1");
		doRequest(url, params, new PunchRequestCallback(this, new PunchResultParser(), (new StringBuilder(String
				.valueOf(type))).toString()));
	}

	private void doRequest(String url, Map params, PunchRequestCallback callback) {
		if (params == null) {
			// Only GET requests get a PunchToggleCallback as their second listener.
			requestTask = RequestFactory.newGetRequest(url, callback, new PunchToggleCallback(this, activity));
		} else {
			requestTask = RequestFactory.newPostRequest(url, params, callback);
		}
		startRequest(requestTask);
	}

	/**
	 * The visible record is cleared and both status buttons hidden before fetching, so the
	 * previous day's values don't show while the new day loads. The date is the callback tag.
	 */
	final void loadDay(String date) {
		startTimeText.setText("");
		endTimeText.setText("");
		startPlaceText.setText("");
		endPlaceText.setText("");
		startStatusText.setVisibility(View.GONE);
		endStatusText.setVisibility(View.GONE);
		doRequest(OfficeRequests.signInMessageByDateUrl(date), null, new PunchRequestCallback(this, new PunchParser(),
				date));
	}

	/**
	 * Any code not in specialLabels is a time, formatted with TimeUtils.formatHourMinute; its
	 * place shows the text after the last comma, so "A,B,C" shows "C", and an empty place falls
	 * back to the IP. compareTo is lexicographic, so the late and early checks order times
	 * correctly only when both strings share one zero-padded format. Today's record appends labels
	 * only for 1000 and 2000 and shows a clickable punch button for code 0. Other days append the
	 * label for any special code, so code 0 shows the no-punch label.
	 */
	final void refreshStatus(String date) {
		String startTimeValue = "";
		String endTimeValue = "";
		String startPlaceValue = "";
		String endPlaceValue = "";
		long startType = punchRecord.getStartWork();
		long endType = punchRecord.getEndWork();
		int startColor = getResources().getColor(R.color.text_when_normal);
		int endColor = getResources().getColor(R.color.text_when_normal);
		if (specialLabels.indexOfKey((int) startType) < 0) {
			String startPlace = punchRecord.getStartPlace();
			startPlaceValue = TextUtils.isEmpty(startPlace) ? punchRecord.getStartWorkIp() : startPlace.substring(
					startPlace.lastIndexOf(",") + 1, startPlace.length());
			startTimeValue = TimeUtils.formatHourMinute(startType);
			if (lateLimit != null && startTimeValue.compareTo(lateLimit) >= 0) {
				// Orange marks a start at or after lateLimit.
				startColor = Color.rgb(255, 97, 34);
			}
			startStatusText.setSelected(true);
			startStatusText.setText(R.string.punch_status_start_done);
			startStatusText.setClickable(false);
			startStatusText.setVisibility(View.VISIBLE);
		}
		if (specialLabels.indexOfKey((int) endType) < 0) {
			String endPlace = punchRecord.getEndPlace();
			endPlaceValue = TextUtils.isEmpty(endPlace) ? punchRecord.getEndWorkIp() : endPlace.substring(
					endPlace.lastIndexOf(",") + 1, endPlace.length());
			endTimeValue = TimeUtils.formatHourMinute(endType);
			if (earlyLimit != null && endTimeValue.compareTo(earlyLimit) < 0) {
				// Orange marks an end before earlyLimit.
				endColor = Color.rgb(255, 97, 34);
			}
			endStatusText.setSelected(true);
			endStatusText.setText(R.string.punch_status_end_done);
			endStatusText.setClickable(false);
			endStatusText.setVisibility(View.VISIBLE);
		}
		if (todayKey.equals(date)) {
			startTimeValue = startType == 1000L || startType == 2000L ? (new StringBuilder(String
					.valueOf(startTimeValue))).append(getString(((Integer) specialLabels.get((int) startType))
					.intValue())).toString() : startTimeValue;
			if (startType == 0L) {
				startStatusText.setSelected(false);
				startStatusText.setText(R.string.punch_status_start);
				startStatusText.setClickable(true);
				startStatusText.setVisibility(View.VISIBLE);
			}
			if (endType == 1000L || endType == 2000L) {
				endTimeValue = (new StringBuilder(String.valueOf(endTimeValue))).append(
						getString(((Integer) specialLabels.get((int) endType)).intValue())).toString();
			}
			if (endType == 0L) {
				endStatusText.setSelected(false);
				endStatusText.setText(R.string.punch_status_end);
				endStatusText.setClickable(true);
				endStatusText.setVisibility(View.VISIBLE);
			}
		} else {
			if (specialLabels.indexOfKey((int) startType) >= 0) {
				startTimeValue = (new StringBuilder(String.valueOf(startTimeValue))).append(
						getString(((Integer) specialLabels.get((int) startType)).intValue())).toString();
			}
			if (specialLabels.indexOfKey((int) endType) >= 0) {
				endTimeValue = (new StringBuilder(String.valueOf(endTimeValue))).append(
						getString(((Integer) specialLabels.get((int) endType)).intValue())).toString();
			}
		}
		startTimeText.setText(startTimeValue);
		startTimeText.setTextColor(startColor);
		endTimeText.setText(endTimeValue);
		endTimeText.setTextColor(endColor);
		startPlaceText.setText(startPlaceValue);
		endPlaceText.setText(endPlaceValue);
	}

	private void loadToday() {
		todayKey = TimeUtils.formatDate(new Date());
		loadDay(todayKey);
	}

	private void findViews() {
		yearMonthText = (TextView) findViewById(R.id.year_month);
		calendarView = (CalendarView) findViewById(R.id.calendar);
		yearText = (TextView) findViewById(R.id.item_year);
		monthText = (TextView) findViewById(R.id.item_month);
		dayText = (TextView) findViewById(R.id.item_day);
		prevButton = (ImageButton) findViewById(R.id.prev_month);
		nextButton = (ImageButton) findViewById(R.id.next_month);
		todayButton = (TextView) findViewById(R.id.today);
		startStatusText = (TextView) findViewById(R.id.start_punch_status);
		endStatusText = (TextView) findViewById(R.id.end_punch_status);
		dayCell1 = (TextView) findViewById(R.id.calendar_day_1);
		dayCell2 = (TextView) findViewById(R.id.calendar_day_2);
		dayCell3 = (TextView) findViewById(R.id.calendar_day_3);
		dayCell4 = (TextView) findViewById(R.id.calendar_day_4);
		dayCell5 = (TextView) findViewById(R.id.calendar_day_5);
		startTimeText = (TextView) findViewById(R.id.start_time);
		endTimeText = (TextView) findViewById(R.id.end_time);
		startPlaceText = (TextView) findViewById(R.id.start_place);
		endPlaceText = (TextView) findViewById(R.id.end_place);
		loadingLayout = (RelativeLayout) findViewById(R.id.punch_content);
		errorLayout = (RelativeLayout) findViewById(R.id.punch_error);
	}

	/**
	 * getMonthAndDay is split on "-" and expected to yield year, month and day in that order.
	 */
	private void updateDateViews() {
		String monthAndDay;
		String dateItems[];
		monthAndDay = calendarView.getMonthAndDay();
		dateItems = monthAndDay.split("-");
		yearText.setText(dateItems[0]);
		monthText.setText(dateItems[1]);
		dayText.setText(dateItems[2]);
	}

	private void punchIn() {
		DialogUtil.postNotification(this, null, getString(R.string.start_punch_notification_content),
				getString(R.string.start_punch_notification_content), 0, new Intent(), 0, 1);
		// A punch-in posts with type 0 to the URL from OfficeRequests.getDomain().
		sendPunch(0, OfficeRequests.getDomain());
	}

	final void punchOut() {
		DialogUtil.postNotification(this, null, getString(R.string.end_punch_notification_content),
				getString(R.string.end_punch_notification_content), 0, new Intent(), 0, 1);
		// A punch-out posts with type 1 to the URL from OfficeRequests.getEntryPath().
		sendPunch(1, OfficeRequests.getEntryPath());
	}

	/**
	 * The client is built on the application context. locationListener, created in the
	 * constructor, is handed to it here and again in onDestroy.
	 */
	private void startLocation() {
		locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.a(LocationClientOption.LocationMode.Hight_Accuracy);
		option.a("bd09ll");
		option.a(20000);
		option.a(true);
		option.b(false);
		locationClient.a(option);
		locationClient.b(locationListener);
		locationClient.d();
	}

	private void loadHolidays() {
		doRequest(OfficeRequests.configUrl(), null, new PunchRequestCallback(this, new ScheduleParser(), ""));
	}

	private void loadMonth() {
		// Fields 2 and 1 are Calendar.MONTH (0-based) and Calendar.YEAR. The month is not
		// zero-padded, so MONTH 0 gives a key ending in "-1".
		int month = calendar.get(2) + 1;
		monthKey = (new StringBuilder(String.valueOf(calendar.get(1)))).append("-").append(month).toString();
		doRequest(OfficeRequests.signInMessageByMonthUrl(monthKey), null, new PunchRequestCallback(this,
				new StatisticsParser(), ""));
	}

	@Override
	protected int getLayoutId() {
		// Location and the holiday and month requests start here, before the layout is returned.
		startLocation();
		calendar = Calendar.getInstance();
		calendar.setTime(currentDate);
		loadHolidays();
		loadMonth();
		return R.layout.activity_punch;
	}

	/**
	 * Each non-empty piece is followed by a comma, so the builder always ends with one, and
	 * refreshStatus-style parsing after the last comma would yield "".
	 */
	public void appendPlace(String place) {
		if (!TextUtils.isEmpty(place)) {
			placeBuilder.append(place).append(",");
		}
	}

	@Override
	protected void initData() {
		helper.title = getResources().getString(R.string.title_activity_punch);
	}

	@Override
	protected void initListeners() {
		// specialLabels must be filled before refreshStatus looks up codes in it.
		specialLabels = new SparseArray();
		monthNames = getResources().getStringArray(R.array.calendar_month_names);
		weekNames = getResources().getStringArray(R.array.calendar_week_names);
		specialLabels.put(0, R.string.punch_label_no_punch_time);
		specialLabels.put(1000, R.string.punch_label_holiday);
		specialLabels.put(2000, R.string.punch_label_rest);
		if (locationClient != null && locationClient.c()) {
			locationClient.b();
		}
	}

	/**
	 * Swaps the error view for the content view and resets calendar and currentDate to now before
	 * reloading the holidays and the month.
	 */
	public void errorTxtClick(View v) {
		if (errorLayout.isShown()) {
			errorLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
		}
		loadHolidays();
		calendar = Calendar.getInstance();
		currentDate = new Date();
		loadMonth();
	}

	@Override
	protected void initViews() {
		findViews();
		String yearAndmonth = calendarView.getYearAndmonth();
		yearMonthText.setText(yearAndmonth);
		updateDateViews();
		loadToday();
	}

	@Override
	protected void initOthers() {
		calendarView.setOnItemClickListener(new DatePickerListener(this));
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		todayButton.setOnClickListener(this);
		startStatusText.setOnClickListener(this);
		endStatusText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Defaults to the displayed month, so clicks that don't change the month rewrite the same
		// text.
		String yearMonth = calendarView.getYearAndmonth();
		switch (v.getId()) {
		case R.id.prev_month:
			yearMonth = calendarView.prevMonth();
			// calendarView and calendar move together, so monthKey matches the month on screen.
			calendar.add(Calendar.MONTH, -1);
			currentDate = calendar.getTime();
			loadMonth();
			break;
		case R.id.next_month:
			yearMonth = calendarView.nextMonth();
			calendar.add(Calendar.MONTH, 1);
			currentDate = calendar.getTime();
			loadMonth();
			break;
		case R.id.today:
			yearMonth = calendarView.goToToday();
			currentDate = new Date();
			calendar.setTime(currentDate);
			loadMonth();
			// Going to today also reloads today's record and the date fields.
			loadToday();
			updateDateViews();
			break;
		case R.id.start_punch_status:
			punchIn();
			break;
		case R.id.end_punch_status:
			String now = TimeUtils.formatHourMinute(new Date());
			if (earlyLimit != null) {
				// Ending before earlyLimit asks for confirmation through PunchDialogClickListener.
				// The break skips the immediate punchOut.
				if (now.compareTo(earlyLimit) < 0) {
					DialogUtil.showConfirmDialog(this, R.string.txt_punch_when_early, new PunchDialogClickListener(this));
					break;
				}
				punchOut();
			} else {
				punchOut();
			}
			break;
		default:
			break;
		}
		yearMonthText.setText(yearMonth);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hands the listener back to the client before e().
		locationClient.c(locationListener);
		locationClient.e();
	}
}
