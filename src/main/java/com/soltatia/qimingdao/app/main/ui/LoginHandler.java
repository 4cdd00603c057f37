/*
 * Handler that triggers a login when it receives a message whose what is 0, by passing the login
 * button to LoginActivity.onClick. Any other code is ignored.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {

    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.onClick(activity.loginButton);
        }
    }

}
