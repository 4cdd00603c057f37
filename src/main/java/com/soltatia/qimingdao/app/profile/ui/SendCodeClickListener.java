/*
 * Sends a verification code request when tapped and starts a 60-second countdown, ticking once per
 * second, that keeps the send button disabled until it ends.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {
        final UserInfoEditDetailActivity activity;

        SendCodeClickListener(UserInfoEditDetailActivity userinfoeditdetailactivity) {
            this.activity = userinfoeditdetailactivity;
        }

        @Override
        public void onClick(View view) {
            activity.requestVerifyCode();
            // The timer reaches the button through this listener's activity field, which is why
            // the listener itself is passed.
            VerifyCodeCountDownTimer countDown = new VerifyCodeCountDownTimer(this, 60000L, 1000L);
            countDown.start();
        }
    }
