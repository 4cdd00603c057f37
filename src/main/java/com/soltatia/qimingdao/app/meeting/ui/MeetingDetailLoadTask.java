/*
 * Receives the parsed detail reply. It hides both status layouts, stores the first parsed meeting
 * on the activity, then loads the meeting's detail URL and shows the more button to the owner.
 */
package com.soltatia.qimingdao.app.meeting.ui;

import android.content.Context;
import android.view.View;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.meeting.model.Meeting;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

/**
 * <b>类描述：</b>请求网络获取详情回调的处理类 <br>
 */
class MeetingDetailLoadTask extends ResponseListener {

    final MeetingDetailActivity activity;

    MeetingDetailLoadTask(MeetingDetailActivity activity, Context context, JsonParser parser) {
        super(context, parser);
        this.activity = activity;
    }

    @Override
    public void onData(List data) {
        activity.errorLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.GONE);
        // An empty list makes get(0) throw. The meeting must be stored before the next two calls,
        // because both read activity.meeting.
        activity.meeting = (Meeting) data.get(0);
        // 加载url
        activity.loadDetailUrl();
        // 如果是自己的会议，则展示按钮
        activity.showEditIfOwner();
    }
}
