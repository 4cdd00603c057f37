/*
 * Success listener for the update check. After the parser has turned the response into a list, the
 * first element is taken as VersionInfo, stored on SettingActivity, and onSettingsLoaded is
 * called.
 */
package com.soltatia.qimingdao.app.setting.ui;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.setting.model.VersionInfo;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class SettingInfoCallback extends ResponseListener {

    final SettingActivity settingActivity;

    SettingInfoCallback(SettingActivity settingActivity, Context context, JsonParser parser) {
        super(context, parser);
        this.settingActivity = settingActivity;
    }

    @Override
    public void onData(List data) {
        // Requires a non-empty list whose first item is a VersionInfo.
        VersionInfo versionInfo = (VersionInfo) data.get(0);
        settingActivity.settings = versionInfo;
        settingActivity.onSettingsLoaded();
    }

}
