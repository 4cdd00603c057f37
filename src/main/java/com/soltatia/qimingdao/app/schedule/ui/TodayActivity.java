/*
 * Shows a month calendar with marked days and, below it, the schedules of one selected day. The
 * month can change through a date tap, the title popup or the today button; each path calls
 * loadSchedules to refetch marks for the calendar's visible first-to-last-day range, and
 * ScheduleMarkCallback applies them. The day list is a SingleDayAdapter keyed by epoch seconds.
 * Package-visible fields such as selectedDate, monthFormat, selectedMonthIndex, calendarView and
 * scheduleAdapter are shared with MonthItemClickListener and PopupDismissListener. Every
 * sub-screen is launched with request code 1, and RESULT_OK from any of them triggers a reload.
 */
package com.soltatia.qimingdao.app.schedule.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.schedule.adapter.SingleDayAdapter;
import com.soltatia.qimingdao.app.schedule.api.ScheduleRequest;
import com.soltatia.qimingdao.app.schedule.parser.ScheduleDateParser;
import com.soltatia.qimingdao.customview.CalendarView;
import com.soltatia.qimingdao.customview.DateSelectListener;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.net.RequestFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TodayActivity extends BaseActivity implements DateSelectListener {
    @Override
    protected void initListeners() {
        monthList = buildMonthList();
        calendarView.getFirstDay();
        monthAdapter = new ArrayAdapter<String>(activity, R.layout.item_month_selecter, R.id.month_name, monthList);
        loadSchedules(calendarView.getFirstDay(), calendarView.getLastDay());
        selectedDate = currentCalendar.getTime();
        showDaySchedules(currentCalendar.getTime());
    }

    @Override
    protected void initData() {
        currentCalendar = Calendar.getInstance();
        // The title shows the current month as "yyyy-MM" with a down arrow, and both sides of the
        // title bar route their clicks to onClick.
        helper.title = monthFormat.format(currentCalendar.getTime());
        helper.titleIcon = R.drawable.icon_arrow_down;
        helper.backClickListener = this;
        helper.actionIcon = R.drawable.icon_plus_norm;
        helper.actionClickListener = this;
    }

    @Override
    protected void initViews() {
        calendarView = (CalendarView) findViewById(R.id.today_calendar_view);
        calendarView.setBackgroundColor(Color.parseColor("#f7f7f7"));
        todayButton = (TextView) findViewById(R.id.show_today_button);
        todayButton.setSelected(true);
        calendarListButton = (TextView) findViewById(R.id.calendar_list_button);
        scheduleListButton = (TextView) findViewById(R.id.schedule_list_button);
        pullRefreshList = (QMPtrUpAndDownListview) findViewById(R.id.object_data_listview);
        ((ListView) pullRefreshList.getRefreshableView()).setDivider(getResources().getDrawable(R.drawable.divider_list));
        ((ListView) pullRefreshList.getRefreshableView()).setDividerHeight(1);
        // Pull gestures are disabled, so the list refreshes only when code calls setRefreshing.
        pullRefreshList.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
        pullRefreshList.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void initOthers() {
        calendarListButton.setOnClickListener(this);
        scheduleListButton.setOnClickListener(this);
        todayButton.setOnClickListener(this);
        calendarView.setOnItemClickListener(this);
        pullRefreshList.setOnItemClickListener(scheduleAdapter);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request code 1 is used for every screen this activity launches, so RESULT_OK from any of
        // them reloads the marks for the visible range.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadSchedules(calendarView.getFirstDay(), calendarView.getLastDay());
            // The day list is reloaded only while a day is selected; after a month pick,
            // selectedDate is null.
            if (selectedDate != null) {
                scheduleAdapter.clearData();
                pullRefreshList.setRefreshing();
            }
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.show_today_button:
                resetToToday();
                showDaySchedules(currentCalendar.getTime());
                todayButton.setSelected(true);
                break;
            case R.id.calendar_list_button:
                Intent intent = new Intent(activity, CalendarListActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.schedule_list_button:
                Intent intent1 = new Intent(activity, ScheduleListActivity.class);
                startActivityForResult(intent1, 1);
                break;
            // The right title-bar action, shown as the plus icon, opens the add-schedule form; the
            // left title area opens the month popup.
            case R.id.titlebar_ll_right:
                Intent intent2 = new Intent(activity, AddScheduleActivity.class);
                startActivityForResult(intent2, 1);
                break;
            case R.id.titlebar_ll_left:
                showMonthPopup();
                break;
        }
    }

    private void loadSchedules(final long l, final long l1) {
        // Fetches the days that have schedules between the two bounds of the calendar's visible
        // range, showing a progress dialog; ScheduleMarkCallback applies the result as calendar
        // marks.
        enqueueRequestWithDialog(RequestFactory.newGetRequest(ScheduleRequest.getScheduleOfMonth(l, l1), new ScheduleMarkCallback(this, activity, new ScheduleDateParser())), true);
    }

    private void addYearMonths(ArrayList list, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, offset);
        // The day is set to 1 before the month loop so lenient rollover cannot skip months. On the
        // 31st, setting February would give February 31, which rolls into March and repeats the
        // March label.
        calendar.set(Calendar.DATE, 1);
        for (int i = 0; i < 12; i++) {
            calendar.set(Calendar.MONTH, i);
            list.add(monthFormat.format(calendar.getTime()));
        }
    }

    void showMonth(final Calendar calendar) {
        // Moves the calendar to the given month, refetches marks for its new range and updates the
        // title; the today button is selected only when the given date is today.
        calendarView.setCurrentCalendar(calendar);
        loadSchedules(calendarView.getFirstDay(), calendarView.getLastDay());
        helper.title = monthFormat.format(calendar.getTime());
        helper.titleIcon = R.drawable.icon_arrow_down;
        helper.refresh();
        todayButton.setSelected(isSameDay(calendar.getTime()));
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
    }

    private void showDaySchedules(Date date) {
        // The adapter is created on first use with no data and the day as epoch seconds, so
        // 1,700,000,000,000 ms becomes 1,700,000,000. Later calls clear the adapter and re-key it.
        // setRefreshing then puts the list into its refreshing state.
        if (scheduleAdapter == null) {
            scheduleAdapter = new SingleDayAdapter(activity, null, date.getTime() / 1000L);
            pullRefreshList.setAdapter(scheduleAdapter);
        } else {
            scheduleAdapter.clearData();
            scheduleAdapter.setDate(date.getTime() / 1000L);
        }
        pullRefreshList.setRefreshing();
    }

    private boolean isSameDay(Date date) {
        Date today = new Date();
        // Compares year, month and day of month in the default time zone, ignoring the time of
        // day.
        return date.getYear() == today.getYear() && date.getMonth() == today.getMonth() && date.getDate() == today.getDate();
    }

    private void showMonthPopup() {
        // The arrow points up while the popup is open; PopupDismissListener sets it back down.
        helper.titleIcon = R.drawable.icon_arrow_up;
        helper.refresh();
        LinearLayout popLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_month_selecter, null);
        ListView listView = (ListView) popLayout.findViewById(R.id.month_selecter);
        PopupWindow popupWondow = new PopupWindow(popLayout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        listView.setOnItemClickListener(new MonthItemClickListener(this, popupWondow));
        listView.setAdapter(monthAdapter);
        // Scrolls the list to selectedMonthIndex, which buildMonthList or the last month pick
        // sets.
        listView.setSelection(selectedMonthIndex);
        popupWondow.setTouchable(true);
        popupWondow.setOutsideTouchable(true);
        // A background drawable is set so outside touches can dismiss the window, which then calls
        // PopupDismissListener.
        popupWondow.setBackgroundDrawable(new BitmapDrawable());
        popupWondow.setOnDismissListener(new PopupDismissListener(this));
        // The size is fixed in pixels, 300 wide by 450 high, and the window drops below the title
        // shifted 50 pixels to the left.
        popupWondow.setHeight(450);
        popupWondow.setWidth(300);
        popupWondow.showAsDropDown(helper.titleView, -50, 0);
    }

    // Months of last, this and next year
    private ArrayList buildMonthList() {
        currentCalendar.get(Calendar.YEAR);
        currentCalendar.get(Calendar.MONTH);
        ArrayList allMonth = new ArrayList();
        Calendar.getInstance();
        // Yields 36 "yyyy-MM" entries, from January of last year at index 0 through December of
        // next year at index 35.
        addYearMonths(allMonth, -1);
        addYearMonths(allMonth, 0);
        addYearMonths(allMonth, 1);
        selectedMonthIndex = currentCalendar.get(Calendar.MONTH) + 11;
        return allMonth;
    }

    private void resetToToday() {
        // Returns the calendar to today before reading its range and current date, so the loaded
        // marks and the title match today's month.
        calendarView.resetSelection();
        loadSchedules(calendarView.getFirstDay(), calendarView.getLastDay());
        helper.title = monthFormat.format(calendarView.getCurrentDate());
        helper.titleIcon = R.drawable.icon_arrow_down;
        helper.refresh();
    }

    @Override
    public void onDateSelected(Date date) {
        // Only the month number is compared with the shown month; a different month switches the
        // view and reloads marks before the day list is shown.
        if (date.getMonth() != calendarView.getCurrentMonth()) {
            Calendar calendarTemp = Calendar.getInstance();
            calendarTemp.setTime(date);
            showMonth(calendarTemp);
        }
        todayButton.setSelected(isSameDay(date));
        showDaySchedules(date);
        // Stored last, so onActivityResult refreshes this day when a sub-screen returns.
        selectedDate = date;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today;
    }

    private TextView todayButton;
    private TextView calendarListButton;
    private TextView scheduleListButton;
    private QMPtrUpAndDownListview pullRefreshList;
    /**
     * Null when no day is selected, as right after a month pick.
     */
    Date selectedDate;
    /**
     * Shared "yyyy-MM" pattern for titles, popup entries and MonthItemClickListener's parsing, so
     * popup entries parse back with it.
     */
    DateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    private List monthList = new ArrayList();
    private ArrayAdapter monthAdapter;
    int selectedMonthIndex;
    String selectedMonthText;
    CalendarView calendarView;
    private Calendar currentCalendar;
    /**
     * Created lazily by showDaySchedules and null until initListeners runs.
     */
    SingleDayAdapter scheduleAdapter;
}
