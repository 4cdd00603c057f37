/*
 * Response listener that ignores each outcome; SettingActivity uses it for the device-token
 * removal request sent at logout, so nothing is shown to the user.
 */
package com.soltatia.qimingdao.app.setting.ui;

import android.content.Context;

import com.soltatia.qimingdao.net.DefaultResponseListener;

import java.util.List;

class SilentCallback extends DefaultResponseListener {

    final SettingActivity settingActivity;

    SilentCallback(SettingActivity settingActivity, Context context) {
        super(context);
        this.settingActivity = settingActivity;
    }

    @Override
    public void onData(List data) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
    }
}
