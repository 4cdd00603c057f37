/*
 * Receives a page of meetings for MeetingListAdapter, appends it to the adapter's list, refreshes
 * the rows and sets the pull mode while the list is still short.
 */
package com.soltatia.qimingdao.app.meeting.adapter;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class MeetingLoadCallback extends ResponseListener {

    final MeetingListAdapter adapter;
    
    MeetingLoadCallback(MeetingListAdapter adapter, Context context, JsonParser dataParser) {
        super(context, dataParser);
        this.adapter = adapter;
    }

    @Override
    public void onData(List data) {
        // The mode changes only while the list holds less than a page. With a page size of 10, a
        // batch of 4 allows pulling from the start only, and a batch of 10 allows both directions.
        if (adapter.dataList.size() < adapter.getPageSize()) {
            if (data.size() < adapter.getPageSize()) {
                adapter.loadingView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                adapter.loadingView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }

        adapter.dataList.addAll(data);
        adapter.notifyDataSetChanged();
    }
}
