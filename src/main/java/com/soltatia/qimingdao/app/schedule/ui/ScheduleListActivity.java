/*
 * Lists schedules by day with a pull-to-refresh list. Each time initListeners runs it takes the
 * current time, creates a new ScheduleDayAdapter anchored at that time in seconds, lets the
 * adapter handle item clicks, and starts a refresh with a progress dialog. A successful result for
 * request code 1 reruns this setup, then reports RESULT_OK upward.
 */
package com.soltatia.qimingdao.app.schedule.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.schedule.adapter.ScheduleDayAdapter;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.dialog.DialogUtil;

import java.util.Calendar;

public class ScheduleListActivity extends BaseActivity {
    private QMPtrUpAndDownListview listView;
    private ScheduleDayAdapter adapter;
    private Calendar calendar;

    @Override
    protected int getLayoutId() {
        return R.layout.schedule_list_layout;
    }

    @Override
    protected void initData() {
        helper.title = getResources().getString(R.string.miniAppName_caldendar);
    }

    @Override
    protected void initListeners() {
        calendar = Calendar.getInstance();
        // Milliseconds divided by 1000 gives seconds, so 5000 ms becomes 5.
        adapter = new ScheduleDayAdapter(activity, null, calendar.getTimeInMillis()/1000L);
        listView.setAdapter(adapter);

        // The adapter itself handles item clicks, so any detail screen opened from a row is
        // started outside this class.
        listView.setOnItemClickListener(adapter);
        
        DialogUtil.showProgress(activity);
        listView.setRefreshing();
    }

    @Override
    protected void initViews() {
        listView = (QMPtrUpAndDownListview) findViewById(R.id.listview);
        // Only the start (pull-down) loading layout gets these labels.
        ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel(getString(R.string.pull_label));
        startLabels.setReleaseLabel(getString(R.string.release_label));
        startLabels.setRefreshingLabel(getString(R.string.loading_label));
        ((ListView)listView.getRefreshableView()).setDivider(getResources().getDrawable(R.drawable.ptr_divider));
        ((ListView)listView.getRefreshableView()).setDividerHeight(1);
    }

    @Override
    protected void initOthers() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case 1:
            switch (resultCode) {
            case RESULT_OK:
                // Rerunning initListeners replaces the adapter and reloads from the current time
                // instead of patching the old list.
                initListeners();
              setResult(RESULT_OK);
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
