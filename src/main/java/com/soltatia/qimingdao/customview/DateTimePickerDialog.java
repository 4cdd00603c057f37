/*
 * Shows an AlertDialog holding a date picker and a 24-hour time picker inflated from one layout,
 * and hands the chosen values to an OnDateTimeSetListener when the positive button is pressed. The
 * first constructor starts both pickers at the current time and attaches listeners that retitle
 * the dialog on every change; the two-argument constructor forwards to it with theme 0. The
 * flagged constructor starts from a given Calendar, or from the current time if that is null. Its
 * flags decide whether each picker is shown and whether changes retitle the dialog. All the
 * listeners call back into updateTitle and read the datePicker field.
 */
package com.soltatia.qimingdao.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.soltatia.qimingdao.R;

import java.util.Calendar;

public class DateTimePickerDialog extends AlertDialog implements
		DialogInterface.OnClickListener {
	/**
	 * May be null, in which case pressing the button reports nothing.
	 */
	private OnDateTimeSetListener callback;
	DatePicker datePicker;
	private final TimePicker timePicker;

	public DateTimePickerDialog(Context context, int theme,
			OnDateTimeSetListener callBack) {

		super(context, theme);
		callback = callBack;

		setIcon(0);
		setTitle(R.string.time_select_title);

		Context dialogConext = getContext();
		setButton(DialogInterface.BUTTON_POSITIVE, context.getResources()
				.getString(R.string.ok_title), this);

		// This service name string is the value of Context.LAYOUT_INFLATER_SERVICE.
		LayoutInflater inflater = (LayoutInflater) dialogConext
				.getSystemService("layout_inflater");
		View view = inflater.inflate(R.layout.date_time_picker_dialog, null);
		setView(view);

		datePicker = (DatePicker) view.findViewById(R.id.date_picker);

		Calendar c = Calendar.getInstance();
		int currentYear = c.get(Calendar.YEAR);
		int currentMonth = c.get(Calendar.MONTH);
		int currentDay = c.get(Calendar.DAY_OF_MONTH);
		datePicker.init(currentYear, currentMonth, currentDay,
				new DialogDateListener(this));

		timePicker = (TimePicker) view.findViewById(R.id.time_picker);

		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
		timePicker.setOnTimeChangedListener(new DialogTimeListener(this));
	}

	public DateTimePickerDialog(Context context,
			OnDateTimeSetListener callBack) {
		this(context, 0, callBack);
	}

	public DateTimePickerDialog(Context context, Calendar cal,
			int dateUpdateFlag, int timeUpdateFlag, int theme,
			OnDateTimeSetListener callBack) {
		super(context, theme);
		callback = callBack;
		setIcon(0);
		setTitle(R.string.time_select_title);

		Context dialogConext = getContext();
		setButton(DialogInterface.BUTTON_POSITIVE, context.getResources()
				.getString(R.string.ok_title), this);

		LayoutInflater inflater = (LayoutInflater) dialogConext
				.getSystemService("layout_inflater");
		View view = inflater.inflate(R.layout.date_time_picker_dialog, null);
		setView(view);

		datePicker = (DatePicker) view.findViewById(R.id.date_picker);
		if (cal == null) {
			cal = Calendar.getInstance();
		}
		int currentYear = cal.get(Calendar.YEAR);
		int currentMonth = cal.get(Calendar.MONTH);
		int currentDay = cal.get(Calendar.DAY_OF_MONTH);

		// With dateUpdateFlag 1, every date change retitles the dialog; any other nonzero value
		// keeps the picker visible but leaves the title as set.
		datePicker.init(currentYear, currentMonth, currentDay,
				new FlaggedDateListener(this, dateUpdateFlag));

		timePicker = (TimePicker) view.findViewById(R.id.time_picker);

		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
		timePicker.setOnTimeChangedListener(new FlaggedTimeListener(
				this, timeUpdateFlag));

		// a flag of 0 hides the corresponding picker
		if (dateUpdateFlag == 0) {
			datePicker.setVisibility(View.GONE);
		}
		if (timeUpdateFlag == 0) {
			timePicker.setVisibility(View.GONE);
		}
	}

	private void notifyResult() {
		if (callback != null) {
			// Focus is cleared first so that a value still being typed into a picker field is
			// committed before it is read.
			datePicker.clearFocus();
			timePicker.clearFocus();
			callback.onDateTimeSet(datePicker, datePicker.getYear(),
					datePicker.getMonth(), datePicker.getDayOfMonth(),
					timePicker, timePicker.getCurrentHour(),
					timePicker.getCurrentMinute());
		}
	}

	public void updateTitle() {
		// DatePicker months are zero-based, so month 0 shows as 1. A hidden picker contributes an
		// empty string, and numbers are not padded, so 9 hours 5 minutes shows as 9:5.
		int month = datePicker.getMonth() + 1;
		String dateStr = (datePicker.getVisibility() == View.VISIBLE ? datePicker
				.getYear() + "-" + month + "-" + datePicker.getDayOfMonth()
				: "");
		String timeStr = (timePicker.getVisibility() == View.VISIBLE ? timePicker
				.getCurrentHour() + ":" + timePicker.getCurrentMinute()
				: "");
		setTitle(dateStr + " " + timeStr);
	}

	@Override
	public void onClick(DialogInterface dialog, int button) {
		notifyResult();
	}

}
