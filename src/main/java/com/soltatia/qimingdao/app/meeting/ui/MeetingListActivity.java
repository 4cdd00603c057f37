/*
 * Lists the current user's meetings. The adapter starts with the meetings from MeetingCache, then
 * a pull-to-refresh load is triggered while a progress dialog shows. Two receivers listen for join
 * status changes and meeting deletions. Opening the new-meeting screen sets needRefresh, and
 * onResume clears it with one more refresh when the user returns.
 */
package com.soltatia.qimingdao.app.meeting.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.soltatia.qimingdao.app.F7.NewMeetingActivity;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.meeting.adapter.MeetingListAdapter;
import com.soltatia.qimingdao.app.meeting.db.MeetingCache;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;

import java.util.List;

/**
 * <b>类描述：</b>会议列表的Activity，正文为会议列表，为ListView样式。 <br>
 */
public class MeetingListActivity extends BaseActivity {

    private static final String TAG = MeetingListActivity.class.getSimpleName();
    MeetingListAdapter adapter;// 会议列表的适配器
    private QMPtrUpAndDownListview listView;
    /**
     * Set when the new-meeting screen opens and cleared by onResume after refreshing, so the list
     * reloads once on return.
     */
    private boolean needRefresh = false;

    /**
     * Reads the cache on the calling thread, newest start first, with ended meetings already
     * marked as status 1.
     */
    private List loadMeetings() {
        return new MeetingCache(activity).getMeetings();
    }

    @Override
    protected int getLayoutId() {
        return 2130903121;
    }

    @Override
    protected void initData() {
        helper.title = getString(2131492973);
        helper.actionIcon = 2130837660;
        helper.actionTitle = getString(2131493243);
        helper.actionClickListener = this;
    }

    @Override
    protected void initListeners() {
        // Cached meetings fill the list before any network reply arrives, and the adapter also
        // handles item clicks.
        adapter = new MeetingListAdapter(activity, loadMeetings());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        // 显示加载提示
        DialogUtil.showProgress(activity);
        // 加载数据
        listView.setRefreshing();
    }

    @Override
    protected void initViews() {
        listView = ((QMPtrUpAndDownListview) findViewById(2131427393));
        // 背景色
        listView.setBackgroundColor(getResources().getColor(2131099689));
    }

    @Override
    protected void initOthers() {
        // The status receiver matches the broadcast from MeetingStatusTask, and the id receiver
        // matches the deleted id broadcast by MeetingDeleteTask.
        registerReceiver(new MeetingListObjectReceiver(this),
                         new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_MEETING_STATUS_CHANGED"));
        registerReceiver(new MeetingListIdReceiver(this),
                         new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_DELETE_MEETING"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case 2131428136:
            needRefresh = true;
            Intent intent = new Intent();
            intent.setClass(this, NewMeetingActivity.class);
            startActivity(intent);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only refreshes after the new-meeting screen was opened; an ordinary resume leaves the
        // list unchanged.
        if (needRefresh) {
            listView.setRefreshing();
            needRefresh = false;
        }
    }
}
