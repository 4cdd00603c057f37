/*
 * Drives the resend countdown on UserInfoEditDetailActivity's send button, reached through the
 * listener that started it.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.os.CountDownTimer;

class VerifyCodeCountDownTimer extends CountDownTimer {
    final SendCodeClickListener listener;

    VerifyCodeCountDownTimer(SendCodeClickListener sendcodeclicklistener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listener = sendcodeclicklistener;
    }

    @Override
    public void onFinish() {
        // On finish the button is re-enabled and its text reset from a string resource.
        this.listener.activity.sendCodeButton.setEnabled(true);
        this.listener.activity.sendCodeButton.setText(2131493076);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds left come from integer division, e.g. 59400 ms shows 59; each tick also
        // keeps the button disabled.
        this.listener.activity.sendCodeButton.setText("下次获取验证码还需" + millisUntilFinished / 1000L + "秒");
        this.listener.activity.sendCodeButton.setEnabled(false);
    }
}
