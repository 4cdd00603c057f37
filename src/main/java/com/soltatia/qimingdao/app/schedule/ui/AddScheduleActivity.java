/*
 * Form screen for creating or editing a schedule. The schedule to edit arrives as an intent extra;
 * initViews reads it, and initListeners copies its values into the form. The all-day flag (0 or 1)
 * selects the date format in dateFormats and the picker mode. Saving validates the form, writes
 * the values into a Schedule (the original one in edit mode) and posts them with a request whose
 * callback receives that object. The calendar list is kept in static fields, so it is loaded from
 * the server only the first time a calendar is picked.
 */
package com.soltatia.qimingdao.app.schedule.ui;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.schedule.api.ScheduleRequest;
import com.soltatia.qimingdao.app.schedule.model.Schedule;
import com.soltatia.qimingdao.app.schedule.parser.SimpleCalendarListParser;
import com.soltatia.qimingdao.customview.DateTimePickerDialog;
import com.soltatia.qimingdao.net.RequestFactory;
import com.soltatia.qimingdao.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class AddScheduleActivity extends BaseActivity {

    /**
     * -1 means no calendar chosen; validateForm rejects that value.
     */
    int calendarId = -1;

    private boolean editMode;
    /**
     * Stays -1 for a new schedule and is passed to the save request as-is.
     */
    private int scheduleId = -1;
    private TextView titleView;
    private ToggleButton allDayToggle;
    TextView beginView, endView, calendarView;

    private View beginRow, endRow, extraRow;
    private Button saveButton;
    private Schedule schedule;
    /**
     * Static, so the list loaded once is shared by every instance of this screen for the life of
     * the process.
     */
    static List calendars = new ArrayList();
    static String[] calendarNames;

    /* 是否全天事件 */
    int allDay;
    /**
     * Indexed by allDay: 0 gives the date-and-time format, 1 the date-only format, so allDay must
     * be 0 or 1.
     */
    public static String[] dateFormats = { "yyyy-MM-dd HH:mm", "yyyy-MM-dd" };
    public static String defaultBeginSuffix = " 08:00";
    public static String defaultEndSuffix = " 18:00";

    @Override
    protected int getLayoutId() {
        return R.layout.add_schedule_activity;
    }

    @Override
    protected void initData() {
        editMode = getIntent().getBooleanExtra("is_edit", false);

        if (editMode) {
            helper.title = getResources().getString(R.string.edit_schedule);
        } else {
            helper.title = getResources().getString(R.string.new_schedule);
        }
        helper.titleIcon = R.drawable.title_bar_cancel;
        helper.actionIcon = R.drawable.common_button_press_selector;
        helper.actionTitle = getString(R.string.title_bar_save);
        helper.actionClickListener = this;
    }

    /**
     * Depends on schedule having been read in initViews; with no schedule extra the form stays
     * empty.
     */
    @Override
    protected void initListeners() {
        if (schedule != null) {
            titleView.setText(schedule.getTitle());
            calendarView.setText(schedule.getCalendarName());
            allDayToggle.setChecked((schedule.getIsAllDay() == 1) ? true : false);
            allDay = schedule.getIsAllDay();
            // Timed events show date and time; all-day events show only the date, so the later
            // parse by dateFormats[allDay] matches.
            if(allDay == 0) {
            beginView.setText(TimeUtils.formatDateTime(schedule.getBeginTime()));
            endView.setText(TimeUtils.formatDateTime(schedule.getEndTime()));
            } else {
                beginView.setText(TimeUtils.formatDateOnly(schedule.getBeginTime()));
                endView.setText(TimeUtils.formatDateOnly(schedule.getEndTime()));                
            }
            scheduleId = schedule.getScheduleId();
            calendarId = schedule.getCalendar();
        }
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.descriptionEditText);
        beginView = (TextView) findViewById(R.id.beginTimeText);
        endView = (TextView) findViewById(R.id.endTimeText);
        calendarView = (TextView) findViewById(R.id.typeText);
        allDayToggle = (ToggleButton) findViewById(R.id.alldayToggle);
        beginRow = findViewById(R.id.beginRow);
        endRow = findViewById(R.id.endRow);
        extraRow = findViewById(R.id.extraSettingsRow);
        saveButton = (Button) findViewById(R.id.delete);
        schedule = (Schedule) getIntent().getSerializableExtra("schedule");
    }

    @Override
    protected void initOthers() {
        allDayToggle.setOnCheckedChangeListener(new AllDayToggleListener(this));

        calendarView.setOnClickListener(this);
        beginRow.setOnClickListener(this);
        endRow.setOnClickListener(this);
    }

    private void showDateTimePicker(TextView view) {
        // allDay ^ 1 flips the flag, passing 1 for a timed event and 0 for an all-day one.
        new DateTimePickerDialog(activity, null, 1, allDay ^ 1, 0, new DatePickedListener(this, view)).show();
    }

    void showOptions(String[] options) {
        // An empty name list shows a "no calendar" message instead of an empty chooser.
        if (options.length > 0) {
            new AlertDialog.Builder(activity).setItems(options, new TypeSelectListener(this, options)).create().show();
        } else {
            new AlertDialog.Builder(activity).setMessage(getString(R.string.no_calendar)).setPositiveButton(getString(R.string.ok), new CancelDialogListener(this)).create().show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.titlebar_ll_right:
            saveForm();
            break;
        case R.id.beginRow:
            showDateTimePicker(beginView);
            break;
        case R.id.endRow:
            showDateTimePicker(endView);
            break;
        case R.id.typeText:
            pickCalendar();
            break;
        default:
            break;
        }
    }

    private void pickCalendar() {
        // An empty shared list triggers a server load; after that the cached names are shown.
        if (calendars.size() == 0) {
            loadCalendars();
        } else {
            showOptions(calendarNames);
        }
    }

    private void loadCalendars() {
        enqueueRequestWithDialog(RequestFactory.newGetRequest(ScheduleRequest.getCalendarList(1), new TypeListCallback(this, activity, new SimpleCalendarListParser())), true);
    }

    private void saveForm() {
        if (validateForm()) {
            // In edit mode the schedule passed in is changed in place, so it keeps its other
            // server fields.
            Schedule s = editMode ? schedule : new Schedule();

            s.setCalendar(calendarId);
            s.setTitle(titleView.getText().toString().trim());
            // The text setters also parse the shown text into millisecond times, choosing the
            // format by whether a space is present.
            s.setBeginTimeStr(beginView.getText().toString().trim());
            s.setEndTimeStr(endView.getText().toString().trim());
            s.setIsAllDay(allDay);
            s.setCalendarName(calendarView.getText().toString());
            submitSchedule(scheduleId, calendarId, allDay, s);
        }
    }

    private void submitSchedule(int scheduleId, int calendarId, int allDay, Schedule schedule) {

        enqueueRequestWithDialog(RequestFactory.newPostRequest(ScheduleRequest.saveSchedule(scheduleId),
                ScheduleRequest.buildScheduleParams(scheduleId, calendarId, schedule.getTitle(), allDay, schedule.getBeginTimeStr(), schedule.getEndTimeStr()),
                new SaveScheduleCallback(this, activity, schedule)), true);
    }

    /**
     * Checks run in order and stop at the first failure, showing its hint: title, calendar, begin,
     * end, then time order.
     */
    private boolean validateForm() {

        if (TextUtils.isEmpty(titleView.getText().toString().trim())) {
            Toast.makeText(activity, R.string.title_hint, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (calendarId == -1) {
            Toast.makeText(activity, R.string.schedule_type_hint, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(beginView.getText().toString())) {
            Toast.makeText(activity, R.string.begin_time_hint, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(endView.getText().toString())) {
            Toast.makeText(activity, R.string.end_time_hint, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Both texts are parsed with the format for the current allDay value; equal times pass,
        // because only begin after end is rejected.
        if (TimeUtils.parseDate(beginView.getText().toString().trim(), dateFormats[allDay]).compareTo(TimeUtils.parseDate(endView.getText().toString().trim(), dateFormats[allDay])) > 0) {
            Toast.makeText(activity, R.string.invalid_time_hint, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

}
