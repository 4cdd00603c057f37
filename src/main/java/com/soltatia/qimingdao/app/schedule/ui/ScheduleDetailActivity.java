/*
 * Shows one schedule, either passed in as an intent extra or loaded from the server when a
 * positive "schedule_id" extra is given. Begin and end times, the all-day row, the delete button
 * and the edit action are set from the schedule's fields and flags. The edit action opens
 * AddScheduleActivity with request code 1; a successful result replaces the shown schedule,
 * redraws it through initListeners and passes the same result data back to the caller.
 */
package com.soltatia.qimingdao.app.schedule.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.schedule.api.ScheduleRequest;
import com.soltatia.qimingdao.app.schedule.model.Schedule;
import com.soltatia.qimingdao.app.schedule.parser.ScheduleParser;
import com.soltatia.qimingdao.net.RequestFactory;
import com.soltatia.qimingdao.util.TimeUtils;

import java.text.SimpleDateFormat;

public class ScheduleDetailActivity extends BaseActivity {

    private TextView titleView, beginTimeView, endTimeView, calendarNameView;
    private ImageView iconView;
    private View beginRow, endRow, allDayRow;
    private Button deleteButton;
    Schedule schedule;
    /**
     * 0 when the intent has no "schedule_id"; only positive values trigger a server load.
     */
    private int scheduleId;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected int getLayoutId() {
        return R.layout.schedule_detail_layout;
    }

    @Override
    protected void initData() {
        helper.title = getResources().getString(R.string.schedule_detail);
        helper.titleIcon = R.drawable.title_bar_cancel;
        helper.actionIcon = R.drawable.common_button_press_selector;
        helper.actionTitle = getString(R.string.edit);
        helper.actionClickListener = this;
    }

    @Override
    protected void initListeners() {
        if (schedule != null) {
            // With a positive id the plain times are shown, otherwise the real times.
            long beginTime = scheduleId>0 ? schedule.getBeginTime() : schedule.getRealBeginTime();
            long endTime =  scheduleId>0 ? schedule.getEndTime() : schedule.getRealEndTime();
            
            titleView.setText(schedule.getTitle());
            calendarNameView.setText(schedule.getCalendarName());
            if (schedule.getIsAllDay() == 1) {
                beginTimeView.setText(TimeUtils.formatDateOnly(beginTime));
                endTimeView.setText(TimeUtils.formatDateOnly(endTime));
                allDayRow.setVisibility(View.VISIBLE);
                // The icon drawable's level is set to the all-day flag, which is 1 in this branch.
                iconView.getDrawable().setLevel(schedule.getIsAllDay());
            } else {
                allDayRow.setVisibility(View.GONE);

                beginTimeView.setText(TimeUtils.formatDateTime(beginTime));
                endTimeView.setText(TimeUtils.formatDateTime(endTime));
            }

            // The delete button and the edit action follow the flags that ScheduleParser sets from
            // the same permission value.
            if (schedule.getIsDeletable() == 1) {
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.GONE);
            }

            if (schedule.getIsEditable() == 1) {
                helper.getActionLayout().setVisibility(View.VISIBLE);
            } else {
                helper.getActionLayout().setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.descriptionEditText);
        beginTimeView = (TextView) findViewById(R.id.beginTimeText);
        endTimeView = (TextView) findViewById(R.id.endTimeText);
        calendarNameView = (TextView) findViewById(R.id.typeText);
        iconView = (ImageView) findViewById(R.id.alldayIcon);
        beginRow = findViewById(R.id.beginRow);
        endRow = findViewById(R.id.endRow);
        allDayRow = findViewById(R.id.extraSettingsRow);
        deleteButton = (Button) findViewById(R.id.delete);
        scheduleId = getIntent().getIntExtra("schedule_id", 0);
        schedule = (Schedule) getIntent().getSerializableExtra("schedule");
        // The load runs after the intent schedule is read, so the passed schedule is what
        // initListeners sees first.
        if (scheduleId > 0) {
            loadDetail();
        }
    }
    
    private void openEditor() {
        Intent d = new Intent(activity, AddScheduleActivity.class);
        d.putExtra("schedule", schedule);
        d.putExtra("is_edit", true);
        startActivityForResult(d, 1);
    }

    @Override
    protected void initOthers() {
        deleteButton.setOnClickListener(new DeleteClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.titlebar_ll_right:
           openEditor();
            break;

        default:
            break;
        }
    }

    /**
     * Sends the schedule id with its real schedule day, so schedule must not be null when this
     * runs.
     */
    final void deleteSchedule() {
        enqueueRequestWithDialog(
                RequestFactory.newGetRequest(ScheduleRequest.deleteSchedule(schedule.getScheduleId(), schedule.getRealScheduleDay()), new DeleteScheduleCallback(this, activity)), true);
    }

    private void loadDetail() {
        enqueueRequestWithDialog(RequestFactory.newGetRequest(ScheduleRequest.getScheduleDetail(scheduleId), new ScheduleDetailCallback(this, activity, new ScheduleParser())), true);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case 1:
            switch (resultCode) {
            case RESULT_OK:
              // The editor returns the saved schedule in the result data, so the screen redraws
              // from it without a reload.
              schedule = (Schedule) data.getSerializableExtra("schedule");
              initListeners();
              // Forwards the same data, so the screen that opened this one also gets RESULT_OK.
              setResult(RESULT_OK, data);
                break;

            default:
                break;
            }
            break;

        default:
            break;
        }
    }

}
