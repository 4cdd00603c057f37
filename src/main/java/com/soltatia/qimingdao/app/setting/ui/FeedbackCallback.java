/*
 * Listens for the result of the feedback request sent from FeedbackActivity. On success or failure
 * it shows a short toast with the matching message and then finishes the activity, so the user
 * returns to the previous screen either way.
 */
package com.soltatia.qimingdao.app.setting.ui;

import android.content.Context;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.net.DefaultResponseListener;

class FeedbackCallback extends DefaultResponseListener {

    final FeedbackActivity feedbackActivity;

    FeedbackCallback(FeedbackActivity feedbackActivity, Context context) {
        super(context);
        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void onSuccess() {
        Toast.makeText(feedbackActivity.activity, R.string.send_advice_success_message,
            Toast.LENGTH_SHORT).show();
        feedbackActivity.activity.finish(); // 返回。
    }

    @Override
    public void onFailure() {
        // Shows the same send_fail message that FeedbackErrorCallback uses for network errors.
        Toast.makeText(feedbackActivity.activity, R.string.send_fail,
            Toast.LENGTH_SHORT).show();
        feedbackActivity.activity.finish(); // 返回。
    }

}
