/*
 * Handles a Volley error on the feedback request by showing the send-failed toast and closing
 * FeedbackActivity, the same as the failure path of FeedbackCallback.
 */
package com.soltatia.qimingdao.app.setting.ui;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.net.BaseErrorListener;

class FeedbackErrorCallback extends BaseErrorListener {

    final FeedbackActivity feedbackActivity;

    FeedbackErrorCallback(FeedbackActivity feedbackActivity, Context context) {
        super(context);
        this.feedbackActivity = feedbackActivity;
    }

    /**
     * The error object is neither shown nor logged here.
     */
    @Override
    public void handleError(VolleyError error) {
        Toast.makeText(feedbackActivity.activity, R.string.send_fail,
            Toast.LENGTH_SHORT).show();
        feedbackActivity.activity.finish(); // 返回。
    }
    
}
