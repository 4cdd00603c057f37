/*
 * Screen listing calendars for selection. On start it attaches an adapter with no initial data,
 * shows a progress dialog and puts the list into its refreshing state with pull gestures disabled.
 * The title-bar save action sends the adapter's selected ids as one string with a GET request.
 */
package com.soltatia.qimingdao.app.schedule.ui;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.schedule.adapter.ScheduleAdapter;
import com.soltatia.qimingdao.app.schedule.api.ScheduleRequest;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.net.RequestFactory;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.dialog.DialogUtil;

public class CalendarListActivity extends BaseActivity {
    private QMPtrUpAndDownListview listView;
    ScheduleAdapter adapter;

    private void checkCalendars(String checkIds) {
        Logger.info("CalendarListActivity", "checkIds====" + checkIds);
        // The response is handled by DeleteCalendarCallback, which gets this screen and the
        // activity.
        enqueueRequestWithDialog(
                RequestFactory.newGetRequest(ScheduleRequest.chooseCalendar(checkIds), new DeleteCalendarCallback(this, activity)), true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.calendar_list_activity;
    }

    @Override
    protected void initData() {
        helper.title = getResources().getString(R.string.schedule_calendar_title);
        helper.titleIcon = R.drawable.title_bar_cancel;
        helper.actionIcon = R.drawable.common_button_press_selector;
        helper.actionTitle = getString(R.string.title_bar_save);
        helper.actionClickListener = this;
    }

    @Override
    protected void initListeners() {
        adapter = new ScheduleAdapter(activity, null);
        listView.setAdapter(adapter);

        DialogUtil.showProgress(activity);
        // Mode.DISABLED turns off the user's pull gestures; the refresh below is started from
        // code.
        listView.setMode(Mode.DISABLED);
        listView.setRefreshing();
    }

    @Override
    protected void initViews() {
        listView = (QMPtrUpAndDownListview) findViewById(R.id.listview);
        ((ListView)listView.getRefreshableView()).setDivider(getResources().getDrawable(R.drawable.ptr_divider));
        ((ListView)listView.getRefreshableView()).setDividerHeight(1);
    }

    @Override
    protected void initOthers() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.titlebar_ll_right:
            submitSelection();
            break;
        default:
            break;
        }
    }

    private void submitSelection() {
        checkCalendars(adapter.getSelectedIdsString());
    }

}
