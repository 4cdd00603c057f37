/*
 * Opens the release download in a browser when the user clicks the update dialog shown by
 * SettingActivity.
 */
package com.soltatia.qimingdao.app.setting.ui;

import android.content.DialogInterface;

import com.soltatia.qimingdao.util.IntentHelper;

class DownloadUpdateListener implements DialogInterface.OnClickListener{
    
    final SettingActivity settingActivity;
    
    DownloadUpdateListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both dialog variants use this listener, so the flag set in onSettingsLoaded decides
        // whether a click opens the download.
        if (settingActivity.hasNewVersion) {
            IntentHelper.openBrowser("http://www.app-download.example/release.apk", settingActivity.activity);
        }        
    }
    
}
