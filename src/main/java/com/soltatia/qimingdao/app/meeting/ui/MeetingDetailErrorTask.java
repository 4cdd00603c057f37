/*
 * Handles a failed detail request by replacing the loading layout with the error layout; tapping
 * the error layout retries through errorTxtClick.
 */
package com.soltatia.qimingdao.app.meeting.ui;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.soltatia.qimingdao.net.BaseErrorListener;

/**
 * <b>类描述：</b>网络请求失败时的默认处理类 <br>
 */
class MeetingDetailErrorTask extends BaseErrorListener {

    final MeetingDetailActivity activity;

    MeetingDetailErrorTask(MeetingDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void handleError(VolleyError error) {
        // If the loading layout is not showing, nothing changes.
        if (activity.loadingLayout.isShown()) {
            activity.loadingLayout.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
        }
    }
}
