/*
 * Holds the colors, paints, grid measurements and label arrays that a CalendarView draws with. The
 * constructor reads the colors and the week-name and lunar-day string arrays from resources.
 * initPaints must run afterwards, once view.style's gridWidth and gridHeight are set, because
 * every cell size, gap and text size is derived from them. initPaints also decodes three
 * day-marker bitmaps and stores them on the view.
 */
package com.soltatia.qimingdao.customview;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;

import com.soltatia.qimingdao.R;

class CalendarStyle {
	final CalendarView view;

	public int backgroundColor;
	private int todayColor;
	private int selectedColor;
	int dateColor;
	int weekColor;
	public int borderColor;

	public Paint markPaint;
	public Paint borderPaint;
	public Paint weekTextPaint;
	public Paint todayTextPaint;
	public Paint dateTextPaint;
	public Paint selectedPaint;

	public float headerHeight;
	public float cellHeight;
	public float cellWidth;
	public int gridHeight;
	public int gridWidth;
	public float dayHeight;
	public float gridGapX;
	public float gridGapY;

	public String[] weekNames;
	public String[] lunarDays;

	CalendarStyle(CalendarView calendarView) {
		view = calendarView;
		backgroundColor = Color.parseColor("#FFFFFF");
		selectedColor = view.context.getResources().getColor(
				R.color.calendar_selecter_bg);
		dateColor = view.context.getResources().getColor(
				R.color.calendar_text_gray);
		todayColor = view.context.getResources().getColor(
				R.color.calendar_text_red);
		weekColor = view.context.getResources().getColor(
				R.color.calendar_text_black);
		borderColor = view.context.getResources().getColor(
				R.color.calendar_border_color);
		weekNames = view.getResources().getStringArray(R.array.week_bars);
		lunarDays = view.getResources().getStringArray(R.array.lunar_days);
	}

	public void initPaints() {
		// The integer division happens before widening to float, so a grid height of 803 gives a
		// header of 100, not 100.375.
		headerHeight = view.style.gridHeight / 8;

		// Both branches give cells one eighth of the grid in each dimension, whatever the screen
		// height.
		if (view.getResources().getDisplayMetrics().heightPixels <= 800) {
			cellHeight = view.style.gridHeight / 8;
			cellWidth = view.style.gridWidth / 8;
		} else {
			cellHeight = view.style.gridHeight / 8;
			cellWidth = view.style.gridWidth / 8;
		}

		// Each gap is the slack between a cell and its share of the grid: seven columns across,
		// and six rows below the header. With an 800 by 800 grid, cells are 100 wide and 100 high,
		// so gridGapX is 800/7 − 100 ≈ 14.29 and gridGapY is (800 − 100)/6 − 100 ≈ 16.67.
		gridGapX = Math.abs((gridWidth / 7.0f) - cellWidth);
		gridGapY = Math.abs(((gridHeight - headerHeight) / 6) - cellHeight);

		dateTextPaint = new Paint();
		dateTextPaint.setColor(dateColor);
		dateTextPaint.setAntiAlias(true);
		// Text sizes scale with cell height: 40% for dates and 45% for today and week labels, so a
		// 100 px cell gives 40 px and 45 px text.
		float textSize = cellHeight * 0.4f;
		dateTextPaint.setTextSize(textSize);

		todayTextPaint = new Paint();
		todayTextPaint.setColor(todayColor);
		todayTextPaint.setAntiAlias(true);
		textSize = cellHeight * 0.45f;
		todayTextPaint.setTextSize(textSize);

		weekTextPaint = new Paint();
		weekTextPaint.setColor(dateColor);
		weekTextPaint.setAntiAlias(true);
		textSize = cellHeight * 0.45f;
		weekTextPaint.setTextSize(textSize);

		borderPaint = new Paint();
		borderPaint.setColor(borderColor);
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);

		selectedPaint = new Paint();
		selectedPaint.setAntiAlias(true);
		selectedPaint.setStyle(Paint.Style.FILL);
		selectedPaint.setColor(selectedColor);

		markPaint = new Paint();
		markPaint.setColor(Color.WHITE);
		markPaint.setAntiAlias(true);
		markPaint.setStyle(Paint.Style.FILL);

		view.specialBitmap = BitmapFactory.decodeResource(view.getResources(),
				R.drawable.icon_day_holiday);
		view.otherDayBitmap = BitmapFactory.decodeResource(view.getResources(),
				R.drawable.icon_day_badge);
		view.todayBitmap = BitmapFactory.decodeResource(view.getResources(),
				R.drawable.icon_day_today);
	}
}
