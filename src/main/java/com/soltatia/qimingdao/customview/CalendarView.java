/*
 * Draws a month calendar as a grid of 42 cells, six rows of seven under a weekday header, with
 * trailing days of the previous month and leading days of the next. fillDayNumbers runs before
 * each draw and in getFirstDay and getLastDay. It rebuilds dayNumbers and the index bounds of the
 * shown month from currentDate, and the drawing, hit-testing and timestamp-mapping helpers all
 * read those indexes. workCalendar is a shared scratch Calendar that most methods reset to
 * currentDate before use, so its value between calls means nothing. A touch maps a point to a cell
 * index and a date, which the touch handler then copies into the selection and passes to the
 * listener.
 */
package com.soltatia.qimingdao.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.soltatia.qimingdao.app.office.model.DayPunch;
import com.soltatia.qimingdao.app.office.model.MonthPunchInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CalendarView extends View implements View.OnTouchListener {
	CalendarStyle style;
	/**
	 * Day-of-month number shown in each cell, row-major with seven cells per row and column 0
	 * holding Sunday; fillDayNumbers fills all 42 entries.
	 */
	private int[] dayNumbers = new int[42];
	/**
	 * Index of day 1 of the shown month; with monthEndIndex (the first index after its last day),
	 * cells in [monthStartIndex, monthEndIndex) belong to that month.
	 */
	private int monthStartIndex;
	private int monthEndIndex;
	/**
	 * Same value as monthStartIndex; curMonLastDayIndex is the inclusive index of the month's last
	 * day, one less than monthEndIndex.
	 */
	private int curMonFirstDayIndex;
	private int curMonLastDayIndex;
	private Calendar workCalendar;
	/**
	 * Any date in the displayed month; the grid uses only its year and month, but its time of day
	 * carries into every date derived from workCalendar.
	 */
	private Date currentDate;
	private Date selectedStartDate;
	private Date selectedEndDate;
	/**
	 * Date under the most recent cell hit; while non-null it decides which background bitmap
	 * drawDayBackground uses.
	 */
	private Date downDate;
	/**
	 * Captured once in initView and not refreshed afterwards, so goToToday and the today highlight
	 * use the construction-time day.
	 */
	private Date today;
	/**
	 * When non-empty, isWorkday counts only the listed day-of-week numbers (Sunday 0 through
	 * Saturday 6) as workdays.
	 */
	private List restDays = new ArrayList();
	/**
	 * Dates of cell 0 and cell 41; drawCells skips all selection drawing when the selection lies
	 * wholly outside this span.
	 */
	private Date gridStartDate;
	private Date gridEndDate;
	private int downIndex;
	private DateSelectListener onDateClickListener;
	/**
	 * Cell indexes that get specialBitmap drawn under their number; they are tied to the month
	 * shown when they were set.
	 */
	private List specialMarkIndexes = new ArrayList();
	private int specialDrawablePadding;
	private MonthPunchInfo eventSource;
	Bitmap specialBitmap;
	Bitmap todayBitmap;
	Bitmap otherDayBitmap;
	Context context;

	private int textTopPadding = 10;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	public CalendarView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	/**
	 * Maps a punch-style timestamp in seconds to a cell index of the current grid. Example with a
	 * 31-day month starting Wednesday (first index 3, last index 33): the 10th of that month gives
	 * 3+10-1 = 12; the 2nd of the next month gives 33+2 = 35; the 29th of a 31-day previous month
	 * gives preDays 2 and index 3-2-1 = 0.
	 */
	private int timestampToIndex(long timestamp) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(timestamp * 1000);

		// Months are counted as year*12+month so the before/after test also works across a year
		// boundary.
		int targetMon = c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH);
		int targetDay = c.get(Calendar.DATE);
		int curMonth = (currentDate.getYear() + 1900) * 12 + currentDate.getMonth();
		int index;
		if (curMonth == targetMon) {
			index = this.curMonFirstDayIndex + targetDay - 1;
		} else if (curMonth < targetMon) {
			index = this.curMonLastDayIndex + targetDay;
		} else {
			// Uses the length of the timestamp's own month, because leading cells count back from
			// that month's last day.
			int monthDays = c.getActualMaximum(Calendar.DAY_OF_MONTH);
			int preDays = monthDays - targetDay;
			index = this.curMonFirstDayIndex - preDays - 1;
		}

		return index;
	}

	/**
	 * Builds a map from cell index to a flag for each workday cell in [monthStartIndex, endIndex).
	 * The first punch record sets a cell's flag; later records can only change true to false, so a
	 * cell ends true only when every record gives hasEventOn true for it.
	 */
	private SparseArray buildEventMarks(List days, int endIndex) {
		SparseArray marks = new SparseArray();

		for (int i = 0; i < days.size(); i++) {
			DayPunch day = (DayPunch) days.get(i);

			for (int index = this.monthStartIndex; index < endIndex; index++) {
				if (isWorkday(index)) {
					boolean hasEvent = hasEventOn(day, index);
					if (marks.indexOfKey(index) < 0)
						marks.put(index, Boolean.valueOf(hasEvent));
					else if (((Boolean) marks.get(index)).booleanValue())
						marks.put(index, Boolean.valueOf(Boolean.valueOf(hasEvent).booleanValue()));

				}
			}

		}

		return marks;
	}

	/**
	 * Turns a touch point into a cell index as row*7+col, where col is floor(x/(cellWidth+gapX))
	 * and row is floor((y-headerHeight)/(cellHeight+gapY)). Example: cellWidth 100, gapX 0, header
	 * 50, cellHeight 80, gapY 0, point (250, 210) gives col 2, row 2 and index 16.
	 */
	private void selectCellAt(float x, float y) {
		float selectedX = x;
		float selectedY = y - this.style.headerHeight;
		this.downIndex = ((int) (Math.floor(selectedX / (this.style.cellWidth + this.style.gridGapX)) + 1.0D)
				+ ((int) (Math.floor(selectedY / Float.valueOf(this.style.cellHeight + this.style.gridGapY)) + 1.0D) - 1)
				* 7 - 1);
		Log.d("anCalendar", "downIndex:" + this.downIndex);

		// The month is shifted before the day is set, so a leading or trailing cell resolves to
		// its own month rather than the shown one.
		this.workCalendar.setTime(this.currentDate);
		if (isPrevMonthCell(this.downIndex)) {
			this.workCalendar.add(Calendar.MONTH, -1);
		} else if (isNextMonthCell(this.downIndex)) {
			this.workCalendar.add(Calendar.MONTH, 1);
		}

		// Outside 0..41 no day is set, so downDate keeps currentDate's day of month in the shifted
		// month.
		if ((this.downIndex >= 0) && (this.downIndex <= 41))
			this.workCalendar.set(Calendar.DATE, this.dayNumbers[this.downIndex]);
		this.downDate = this.workCalendar.getTime();
		invalidate();
	}

	/**
	 * Walks cells [start, end) with calendar set to the month those cells belong to, recording the
	 * first cell equal to selectedStartDate and the cell equal to selectedEndDate, then stops.
	 * compareTo checks whole instants, so a match also needs the calendar's time of day to equal
	 * the selection's.
	 */
	private void findSelectionRange(int start, int end, Calendar calendar, int[] interval) {
		for (int i = start; i < end; i++) {
			calendar.set(Calendar.DATE, this.dayNumbers[i]);
			Date date = calendar.getTime();
			if (date.compareTo(this.selectedStartDate) == 0) {
				interval[0] = i;
			}
			if (date.compareTo(this.selectedEndDate) == 0) {
				interval[1] = i;
				break;
			}
		}
	}

	/**
	 * Finds where the selection starts and ends by searching previous-month, current-month and
	 * next-month cells in that order, each with workCalendar moved to the matching month, and
	 * stops once the end is found. A start that lies before the grid falls back to cell 0; when no
	 * end is found the loop draws nothing.
	 */
	private void drawCells(Canvas canvas) {
		if ((this.selectedEndDate.before(this.gridStartDate)) || (this.selectedStartDate.after(this.gridEndDate)))
			return;

		int[] interval = { -1, -1 };
		this.workCalendar.setTime(this.currentDate);
		this.workCalendar.add(Calendar.MONTH, -1);
		findSelectionRange(0, this.monthStartIndex, this.workCalendar, interval);

		if (interval[1] == -1) {
			this.workCalendar.setTime(this.currentDate);
			findSelectionRange(this.monthStartIndex, this.monthEndIndex, this.workCalendar, interval);

		}

		if (interval[1] == -1) {
			this.workCalendar.setTime(this.currentDate);
			this.workCalendar.add(Calendar.MONTH, 1);
			findSelectionRange(this.monthEndIndex, 42, this.workCalendar, interval);
		}

		if (interval[0] == -1)
			interval[0] = 0;
		if (interval[1] == -1)
			interval[1] = -1;
		for (int i = interval[0]; i <= interval[1]; i++)
			drawDayBackground(canvas, i);
	}

	/**
	 * Draws a mark on workday cells in [monthStartIndex, endIndex) whose flag from buildEventMarks
	 * is true; endIndex is exclusive, as set up in onDraw.
	 */
	private void drawEventMarks(Canvas canvas, int endIndex) {
		if (this.eventSource == null)
			return;

		List days = this.eventSource.getDayPunchInfos();
		if (days.isEmpty())
			return;

		SparseArray marks = buildEventMarks(days, endIndex);
		if (marks.size() <= 0)
			return;

		for (int i = this.monthStartIndex; i < endIndex; i++) {
			int col = getColumn(i);
			int row = getRow(i);
			float x;
			float y = this.style.headerHeight + (row - 1) * this.style.cellHeight + this.textTopPadding
					+ this.style.cellHeight * 0.7F + (row - 1) * this.style.gridGapY;

			// Two-digit day numbers divide the spare width by 1.2 and single-digit ones by 1.7, so
			// the mark sits closer to the number's own width.
			if (this.dayNumbers[i] >= 10 && this.dayNumbers[i] <= 31)
				x = (this.style.cellWidth - this.style.weekTextPaint
						.measureText(new StringBuilder(String.valueOf(this.dayNumbers[i])).toString()))
						/ 1.2f + this.style.gridGapX / 2.0F + (this.style.cellWidth + this.style.gridGapX) * (col - 1);
			else
				x = (this.style.cellWidth - this.style.weekTextPaint
						.measureText(new StringBuilder(String.valueOf(this.dayNumbers[i])).toString()))
						/ 1.7f + this.style.gridGapX / 2.0F + (this.style.cellWidth + this.style.gridGapX) * (col - 1);

			// isWorkday runs first, so the map is read only for cells that buildEventMarks also
			// visited with the same test and gave a value.
			if ((isWorkday(i)) && (((Boolean) marks.get(i)).booleanValue()))
				canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), 2130838182), x, y, null);
		}
	}

	private void drawSpecialMark(Canvas canvas, int index, float x, float y) {
		// Indexes are matched as Integer objects, so the list must hold Integer values for
		// contains to find them.
		if (this.specialMarkIndexes.contains(Integer.valueOf(index))) {
			canvas.drawBitmap(this.specialBitmap, x, y, null);
		}
	}

	/**
	 * Draws one day number with its baseline at 0.6 of the cell height, then any special mark 0.7
	 * of the cell height down plus specialDrawablePadding. Column 0 is offset by gapX/1.5, and
	 * other columns by half a gap plus one gap per column before them.
	 */
	private void drawDayText(Canvas canvas, int index, String dayNum, int dayColor) {
		System.err.println("vertical height=========" + this.style.gridGapY);
		int col = getColumn(index);
		int row = getRow(index);
		float x = this.style.cellWidth * (col - 1);
		float y = this.style.headerHeight + (row - 1) * this.style.cellHeight + this.textTopPadding;
		this.style.weekTextPaint.setColor(dayColor);
		float x2 = 0;
		if (index % 7 == 0) {
			x2 = x + (this.style.cellWidth - this.style.weekTextPaint.measureText((String) dayNum)) / 2.0F
					+ this.style.gridGapX / 1.5f;
		} else {
			x2 = x + (this.style.cellWidth - this.style.weekTextPaint.measureText((String) dayNum) + this.style.gridGapX)
					/ 2.0F + this.style.gridGapX * (col - 1);
		}

		canvas.drawText((String) dayNum, x2, y + this.style.cellHeight * 0.6f + this.style.gridGapY * (row - 1),
				this.style.weekTextPaint);

		// The mark's left edge starts half the number's text width to the right of where the text
		// begins.
		float signDrawableX = x2
				+ this.style.weekTextPaint
						.measureText(new StringBuilder(String.valueOf(this.dayNumbers[index])).toString()) / 2.0F;
		float signDrawableY = y + this.style.cellHeight * 0.7f + this.style.gridGapY * (row - 1)
				+ this.specialDrawablePadding;
		drawSpecialMark(canvas, index, signDrawableX, signDrawableY);
	}

	private boolean isToday(Date date) {
		return (this.today.getYear() == date.getYear()) && (this.today.getMonth() == date.getMonth())
				&& (this.today.getDate() == date.getDate());
	}

	/**
	 * Draws a cellHeight-sized square bitmap behind a cell. The width of "10" stands in for the
	 * text width, so one- and two-digit days get the same background position.
	 */
	private void drawDayBackground(Canvas canvas, int index) {
		int col = getColumn(index);
		int row = getRow(index);
		float x = this.style.cellWidth * (col - 1);

		float y = this.style.cellHeight * (row - 1) + this.style.headerHeight;
		float y2 = y + this.textTopPadding;

		DisplayMetrics metric = getResources().getDisplayMetrics();
		int height = metric.heightPixels;

		float x2;
		if (index % 7 == 0) {
			x2 = x + (this.style.cellWidth - this.style.weekTextPaint.measureText("10")) / 2.0F
					+ this.style.gridGapX / 1.5f;
		} else {
			x2 = x + (this.style.cellWidth - this.style.weekTextPaint.measureText("10") + this.style.gridGapX) / 2.0F
					+ this.style.gridGapX * (col - 1);
		}

		float cx;

		if (height <= 800)// 小屏幕改变横坐标值
		{
			cx = x + this.style.gridGapX * (col - 1) + 13;
		} else {
			if (index % 7 == 0) { // 是否是第一列
				cx = x + this.style.gridGapX / 1.5f;
			} else {
				cx = x + this.style.gridGapX * (col - 1) + this.style.gridGapX / 2.0F;
			}
		}

		// The square starts a quarter of the cell height left of the text position, as the square
		// is cellHeight wide.
		float left = x2 - this.style.cellHeight / 4.0F;
		float top = y2 + this.style.gridGapY * (row - 1);

		workCalendar.setTime(currentDate);
		int currentDayIndex = workCalendar.get(Calendar.DAY_OF_MONTH) + monthStartIndex - 1;

		// While a touched date exists, its bitmap follows whether that date is today, not the
		// index; without one, only the cell for currentDate's day gets todayBitmap, and only when
		// currentDate is in today's month.
		if (downDate != null) {
			if (isToday(downDate)) {
				RectF f = new RectF(left, top, left + this.style.cellHeight, top + this.style.cellHeight);
				canvas.drawBitmap(todayBitmap, null, f, null);
			} else {
				RectF f = new RectF(left, top, left + this.style.cellHeight, top + this.style.cellHeight);
				canvas.drawBitmap(otherDayBitmap, null, f, null);
			}
		} else if ((isSameMonth(currentDate)) && (index == currentDayIndex)) {
			RectF f = new RectF(left, top, left + this.style.cellHeight, top + this.style.cellHeight);
			canvas.drawBitmap(todayBitmap, null, f, null);
		}
	}

	private boolean isPrevMonthCell(int index) {
		// Negative indexes also count as previous-month cells, which selectCellAt relies on.
		return index < this.monthStartIndex;
	}

	private boolean isSameMonth(Date date) {
		return (date.getYear() == this.today.getYear()) && (date.getMonth() == this.today.getMonth());
	}

	private boolean isNextMonthCell(int index) {
		return index >= this.monthEndIndex;
	}

	private int getColumn(int index) {
		return index % 7 + 1;
	}

	private int getRow(int index) {
		return index / 7 + 1;
	}

	/**
	 * Both selection dates, currentDate and today start as the same Date instance from
	 * construction time.
	 */
	private void initView() {
		Date currentDate = new Date();
		this.selectedEndDate = currentDate;
		this.selectedStartDate = currentDate;
		this.currentDate = currentDate;
		this.today = currentDate;
		this.workCalendar = Calendar.getInstance();
		this.workCalendar.setTime(this.currentDate);
		this.style = new CalendarStyle(this);

		// Despite the variable name, this is the display density, stored as style.dayHeight.
		float heightPixels = getResources().getDisplayMetrics().density;
		this.style.dayHeight = heightPixels;
		setBackgroundColor(this.style.backgroundColor);
		setOnTouchListener(this);

		int widthPixels = getResources().getDisplayMetrics().widthPixels;
		this.style.gridWidth = widthPixels;
		int height = getResources().getDisplayMetrics().heightPixels;
		// Screens 800 px tall or less give the grid half the screen height; taller ones get 3/7,
		// e.g. 1920 px gives 822 px.
		if (height <= 800)// 小屏幕调整日历高度
		{
			this.style.gridHeight = (int) (height * 0.5);
		} else {
			this.style.gridHeight = height * 3 / 7;
		}

	}

	/**
	 * Rebuilds dayNumbers and the month bounds for currentDate's month. Example: a 31-day month
	 * starting Wednesday (DAY_OF_WEEK 4) after a 30-day month puts day 1 at index 3, fills cells
	 * 0..2 with 28, 29, 30, sets monthEndIndex to 34 and fills cells 34..41 with 1..8.
	 */
	private void fillDayNumbers() {
		int newStartDaySpace;
		this.workCalendar.setTime(this.currentDate);
		this.workCalendar.set(Calendar.DATE, 1);
		int dayInWeek = this.workCalendar.get(Calendar.DAY_OF_WEEK);
		Log.d("anCalendar", "day in week:" + dayInWeek);
		// A month starting on Sunday gets a whole row of previous-month days, so day 1 is at index
		// 7 rather than 0.
		if (dayInWeek == 1)
			newStartDaySpace = 8;
		else {
			newStartDaySpace = dayInWeek;
		}
		--newStartDaySpace;
		this.monthStartIndex = newStartDaySpace;
		this.dayNumbers[newStartDaySpace] = 1;
		this.curMonFirstDayIndex = newStartDaySpace;

		if (newStartDaySpace > 0) {
			// Day 0 rolls back to the last day of the previous month, giving its length.
			this.workCalendar.set(Calendar.DATE, 0);
			int preMonthMaxDay = this.workCalendar.get(Calendar.DATE);
			for (int i = newStartDaySpace - 1; i >= 0; i--) {
				this.dayNumbers[i] = (preMonthMaxDay--);
			}
			this.workCalendar.set(Calendar.DATE, this.dayNumbers[0]);
		}

		this.gridStartDate = this.workCalendar.getTime();

		this.workCalendar.setTime(this.currentDate);
		// Adding a month and then setting day 0 yields the current month's last day; the month add
		// clamps day 31 first, so this holds for any day of currentDate.
		this.workCalendar.add(Calendar.MONTH, 1);
		this.workCalendar.set(Calendar.DATE, 0);
		int maxDay = this.workCalendar.get(Calendar.DATE);
		for (int i = 1; i < maxDay; i++)
			this.dayNumbers[(i + newStartDaySpace)] = (i + 1);
		this.monthEndIndex = (newStartDaySpace + maxDay);
		this.curMonLastDayIndex = (this.curMonFirstDayIndex + maxDay - 1);
		for (int i = newStartDaySpace + maxDay; i < 42; i++) {
			this.dayNumbers[i] = (i - (newStartDaySpace + maxDay) + 1);
		}

		// workCalendar is at the month's last day here, so one more day moves it into the next
		// month before cell 41's number is applied.
		if (this.monthEndIndex < 42)
			this.workCalendar.add(Calendar.DATE, 1);
		this.workCalendar.set(Calendar.DATE, this.dayNumbers[41]);
		this.gridEndDate = this.workCalendar.getTime();
		// Replaced with a fresh instance at the current time, so callers must set workCalendar
		// again before reading it.
		this.workCalendar = Calendar.getInstance();
	}

	private void clearSpecialMarks() {
		this.specialMarkIndexes.clear();
	}

	public String prevMonth() {
		// Special marks are cell indexes for the old month, so they are dropped before the month
		// changes.
		clearSpecialMarks();
		this.workCalendar.setTime(this.currentDate);
		this.workCalendar.add(Calendar.MONTH, -1);
		this.currentDate = this.workCalendar.getTime();
		invalidate();
		return getYearAndmonth();
	}

	public String setCurrentCalendar(Calendar c) {
		clearSpecialMarks();
		this.currentDate = c.getTime();
		invalidate();
		return getYearAndmonth();
	}

	public void setEventSource(MonthPunchInfo dayPunchInfo) {
		this.eventSource = dayPunchInfo;
		invalidate();
	}

	/**
	 * With no restDays configured, Saturday and Sunday are non-workdays. Each branch resets
	 * workCalendar to currentDate before returning.
	 */
	public boolean isWorkday(int index) {
		boolean result = true;

		if (!this.restDays.isEmpty()) {
			this.workCalendar.setTime(this.currentDate);
			// The cell's number is applied in currentDate's month, even for leading and trailing
			// cells.
			this.workCalendar.set(Calendar.DATE, this.dayNumbers[index]);
			int dayOfWeek = this.workCalendar.get(Calendar.DAY_OF_WEEK) - 1;
			if (this.restDays.contains(Integer.valueOf(dayOfWeek))) {
				this.workCalendar.setTime(this.currentDate);
			} else {
				this.workCalendar.setTime(this.currentDate);
				result = false;
			}

		} else {
			this.workCalendar.setTime(this.currentDate);
			this.workCalendar.set(Calendar.DATE, this.dayNumbers[index]);
			if ((this.workCalendar.get(Calendar.DAY_OF_WEEK) == 7)
					|| (this.workCalendar.get(Calendar.DAY_OF_WEEK) == 1)) {
				this.workCalendar.setTime(this.currentDate);
				result = false;
			} else {
				this.workCalendar.setTime(this.currentDate);
			}

		}

		return result;
	}

	/**
	 * Returns false only for a record with both start and end times set whose day of month, from a
	 * seconds timestamp, equals the cell's number; incomplete records always return true.
	 */
	public boolean hasEventOn(DayPunch day, int onIndex) {
		long timeStamps = day.getPunchDate();
		// The "d" pattern has no leading zero, so it matches the plain number strings built from
		// dayNumbers.
		SimpleDateFormat formate = new SimpleDateFormat("d");
		String temp = formate.format(timeStamps * 1000);

		long startTime = day.getStartWork();
		long endTime = day.getEndWork();
		if (startTime == 0 || endTime == 0) {
			return true;
		}

		if (temp.equals(new StringBuilder(String.valueOf(this.dayNumbers[onIndex])).toString()))
			return false;

		return true;
	}

	public String goToToday() {
		this.workCalendar.setTime(this.today);
		this.currentDate = this.workCalendar.getTime();
		invalidate();
		return getYearAndmonth();
	}

	public String nextMonth() {
		clearSpecialMarks();
		this.workCalendar.setTime(this.currentDate);
		this.workCalendar.add(Calendar.MONTH, 1);
		this.currentDate = this.workCalendar.getTime();
		invalidate();
		return getYearAndmonth();
	}

	/**
	 * setCurrentCalendar comes last, so the redraw it requests already sees the cleared touch date
	 * and the reset selection.
	 */
	public void resetSelection() {
		Calendar today = Calendar.getInstance();
		setSelectedStartDate(today.getTime());
		setSelectedEndDate(today.getTime());
		setDownDate(null);
		setCurrentCalendar(today);
	}

	public int getCurMonFirstDayIndex() {
		return this.curMonFirstDayIndex;
	}

	public int getCurMonLastDayIndex() {
		return this.curMonLastDayIndex;
	}

	public Date getCurrentDate() {
		return this.currentDate;
	}

	public int getCurrentMonth() {
		return this.currentDate.getMonth();
	}

	public int getCurrentYear() {
		return this.currentDate.getYear() + 1900;
	}

	/**
	 * Returns, in epoch seconds, the date of cell 0, with currentDate's time of day.
	 * fillDayNumbers runs first so the bounds are current even before any draw.
	 */
	public long getFirstDay() {
		long timeStamps;
		fillDayNumbers();
		Calendar c = Calendar.getInstance();
		c.setTime(this.currentDate);
		if (this.curMonFirstDayIndex > 0) {
			c.add(Calendar.MONTH, -1);
			c.set(Calendar.DATE, this.dayNumbers[0]);
		}
		timeStamps = c.getTimeInMillis() / 1000;

		Calendar.getInstance().setTimeInMillis(timeStamps);

		return timeStamps;
	}

	/**
	 * Returns, in epoch seconds, the date of cell 41 in the next month, with currentDate's time of
	 * day.
	 */
	public long getLastDay() {
		fillDayNumbers();
		Calendar c = Calendar.getInstance();
		c.setTime(this.currentDate);
		if (this.curMonLastDayIndex < 42) {
			c.add(Calendar.MONTH, 1);
			c.set(Calendar.DATE, this.dayNumbers[41]);
		}
		return c.getTimeInMillis() / 1000;
	}

	public String getMonthAndDay() {
		this.workCalendar.setTime(this.currentDate);
		int month = this.workCalendar.get(Calendar.MONTH);
		int day = this.workCalendar.get(Calendar.DAY_OF_MONTH);
		int weekInDay = this.workCalendar.get(Calendar.DAY_OF_WEEK);
		// Label entries are indexed by the zero-based month and by DAY_OF_WEEK-1, so Sunday takes
		// weekNames[0].
		return this.style.lunarDays[month] + "-" + day + "-" + this.style.weekNames[(weekInDay - 1)];
	}

	public Date getSelectedEndDate() {
		return this.selectedEndDate;
	}

	public Date getSelectedStartDate() {
		return this.selectedStartDate;
	}

	public String getYearAndmonth() {
		this.workCalendar.setTime(this.currentDate);
		int year = this.workCalendar.get(Calendar.YEAR);
		int month = this.workCalendar.get(Calendar.MONTH);
		return this.style.lunarDays[month] + " " + year;
	}

	/**
	 * Draws the header band and weekday labels, then the selection backgrounds, then the numbers,
	 * then event marks. fillDayNumbers must come before all cell drawing because each step reads
	 * the indexes it sets.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		Log.d("anCalendar", "onDraw");
		float y = this.style.headerHeight * 3.0F / 4.0F;
		canvas.drawRect(0.0F, 0.0F, this.style.gridWidth, this.style.headerHeight, this.style.selectedPaint);

		for (int i = 0; i < this.style.weekNames.length; i++) {
			float x = 0;
			// The first label uses the same gapX/1.5 offset as column 0 of the day numbers, so
			// headers line up with their columns.
			if (i == 0) {
				x = (this.style.cellWidth - this.style.todayTextPaint.measureText(this.style.weekNames[i])) / 2
						+ this.style.gridGapX / 1.5f;
			} else {
				x = i
						* (this.style.cellWidth + this.style.gridGapX)
						+ (this.style.cellWidth
								- this.style.todayTextPaint.measureText(this.style.weekNames[i]) + this.style.gridGapX)
						/ 2.0F;
			}
			canvas.drawText(this.style.weekNames[i], x, y, this.style.todayTextPaint);
		}

		fillDayNumbers();
		drawCells(canvas);

		int todayIndex = -1;
		this.workCalendar.setTime(this.currentDate);
		// Year and zero-based month are joined into a string and compared with today's to decide
		// whether today falls in the shown month.
		String dt = new StringBuilder(String.valueOf(this.workCalendar.get(Calendar.YEAR)))
				.append(this.workCalendar.get(Calendar.MONTH)).toString();
		this.workCalendar.setTime(this.today);
		String todayStr = String.valueOf(this.workCalendar.get(Calendar.YEAR))
				+ this.workCalendar.get(Calendar.MONTH);
		if (dt.equals(todayStr)) {
			todayIndex = this.workCalendar.get(Calendar.DATE) + this.monthStartIndex - 1;
		}

		for (int i = 0; i < 42; i++) {
			int color;
			color = this.style.dateColor;

			// Leading and trailing days use weekColor, days of the shown month use dateColor, and
			// today's cell uses borderColor instead.
			if (isPrevMonthCell(i)) {
				color = this.style.weekColor;
			} else if (isNextMonthCell(i)) {
				color = this.style.weekColor;
			}

			if ((todayIndex != -1) && (i == todayIndex)) {
				color = this.style.borderColor;
			}

			drawDayText(canvas, i, new StringBuilder(String.valueOf(this.dayNumbers[i])).toString(), color);
		}

		// Event marks are drawn up to today's cell when today's month is shown
		int startIndex = todayIndex;

		// When today's month is shown, todayIndex serves as an exclusive end, so today's own cell
		// stays unmarked. An earlier shown month is marked whole, and a later one not at all.
		if (todayIndex == -1) {
			if (this.currentDate.before(this.today)) {
				startIndex = this.monthEndIndex;
			} else {
				startIndex = -1;
			}
		}
		if (startIndex != -1)
			drawEventMarks(canvas, startIndex);
		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		Log.d("anCalendar", "[onLayout] changed:" + (changed ? "new size" : "not change") + " left:" + left + " top:"
				+ top + " right:" + right + " bottom:" + bottom);
		if (changed) {
			this.style.initPaints();
		}
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(View.MeasureSpec.makeMeasureSpec(this.style.gridWidth, 1073741824),
				View.MeasureSpec.makeMeasureSpec(this.style.gridHeight + this.textTopPadding, 1073741824));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case 0: {
			// Returning false lets touches on the weekday header pass through without being
			// consumed.
			if (event.getY() <= this.style.headerHeight)
				return false;
			selectCellAt(event.getX(), event.getY());
		}
			break;
		case 1:
			// The touched date becomes a one-day selection; setOnItemClickListener must have been
			// called before this branch runs, as the listener is used without a null check.
			this.selectedStartDate = this.downDate;
			this.selectedEndDate = this.downDate;
			this.onDateClickListener.onDateSelected(this.selectedEndDate);
			invalidate();
			break;
		}
		return true;
	}

	public void setCellHeight(int cellHeight) {
		// Size setters like this one do not request a redraw; the new value shows on the next draw
		// or layout.
		this.style.cellHeight = cellHeight;
	}

	public void setCellWidth(int cellWidth) {
		this.style.cellWidth = cellWidth;
	}

	public void setDownDate(Date date) {
		this.downDate = date;
	}

	public void setHorizonPadding(int paddingX) {
		this.style.gridGapX = paddingX;
	}

	public void setOnItemClickListener(DateSelectListener data) {
		this.onDateClickListener = data;
	}

	public void setOtherDayCellBgDrawable(int drawable) {
		this.otherDayBitmap = BitmapFactory.decodeResource(getResources(), drawable);
		invalidate();
	}

	public void setSelectedEndDate(Date date) {
		this.selectedEndDate = date;
	}

	public void setSelectedStartDate(Date date) {
		this.selectedStartDate = date;
	}

	public void setSpecialDrawable(int drawable) {
		this.specialBitmap = BitmapFactory.decodeResource(getResources(), drawable);
		invalidate();
	}

	public void setSpecialDrawablePadding(int padding) {
		this.specialDrawablePadding = padding;
	}

	/**
	 * Replaces the marks with raw cell indexes for the grid currently shown.
	 */
	public void setSpecialMark(List integers) {
		this.specialMarkIndexes.clear();
		this.specialMarkIndexes.addAll(integers);
		invalidate();
	}

	/**
	 * Takes timestamps in seconds as Long values and converts each through timestampToIndex
	 * against the shown month, so it must be called after that month is set; month navigation
	 * clears the result.
	 */
	public void setSpeicalMarkDate(List timeStamps) {
		this.specialMarkIndexes.clear();

		Iterator it = timeStamps.iterator();
		while (it.hasNext()) {
			long timestamp = ((Long) it.next()).longValue();
			int index = timestampToIndex(timestamp);
			this.specialMarkIndexes.add(Integer.valueOf(index));
		}

		invalidate();
	}

	public void setSurfaceHeight(int surfaceHeight) {
		this.style.gridHeight = surfaceHeight;
	}

	public void setSurfaceWidth(int surfaceWidth) {
		this.style.gridWidth = surfaceWidth;
	}

	public void setTextTopPadding(int padding) {
		this.textTopPadding = padding;
	}

	public void setTodayCellBgDrawable(int drawable) {
		this.todayBitmap = BitmapFactory.decodeResource(getResources(), drawable);
		invalidate();
	}

	public void setVerticalPadding(int paddingY) {
		this.style.gridGapY = paddingY;
	}

	public void setWeekHeight(int weekHeight) {
		this.style.headerHeight = weekHeight;
	}
}
