/*
 * Error listener for the update check in SettingActivity; it overrides nothing, so errors get only
 * BaseErrorListener's handling.
 */
package com.soltatia.qimingdao.app.setting.ui;

import android.content.Context;

import com.soltatia.qimingdao.net.BaseErrorListener;

class SettingErrorCallback extends BaseErrorListener {

    final SettingActivity settingActivity;

    SettingErrorCallback(SettingActivity settingActivity, Context context) {
        super(context);
        this.settingActivity = settingActivity;
    }

}
