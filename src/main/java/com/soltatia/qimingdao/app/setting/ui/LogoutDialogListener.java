/*
 * Carries out logout once the user confirms the dialog opened from SettingActivity. It unbinds the
 * push device and clears cached files, the session and stored user data. It then closes the
 * WebSocket connection and stops its service, finishes every open activity, and opens the preview
 * screen in debug mode or the login screen otherwise.
 */
package com.soltatia.qimingdao.app.setting.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.base.ui.BaseTabActivity;
import com.soltatia.qimingdao.app.main.ui.LoginActivity;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.app.main.ui.PreviewActivity;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.util.FileUtils;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.websocket.WebSocketService;

class LogoutDialogListener implements DialogInterface.OnClickListener {

    final SettingActivity settingActivity;
    
    LogoutDialogListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stops push work and queues a request for the server to drop this device token; the
        // request is not awaited before clearing continues.
        settingActivity.unbindPush();
        FileUtils.getInstance(settingActivity.activity).clear(settingActivity.activity);
        SessionStore.clear();
        PrefsHelper.clearUserData(settingActivity.activity);
        // 关闭主界面的WebSocket连接
        if (MainTabActivity.webSocketService != null) {
            MainTabActivity.webSocketService.close();
        }
        Intent intent = new Intent(settingActivity.activity, WebSocketService.class);
        settingActivity.stopService(intent);
        // 退出登陆后，应该关闭所有存在的Activity。
        BaseActivity.finishAll();
        BaseTabActivity.finishAll();
        if (AppContext.getInstance().isDebugMode()) {
        	settingActivity.activity.startActivity(new Intent(settingActivity.activity, PreviewActivity.class));
        } else {
        	settingActivity.activity.startActivity(new Intent(settingActivity.activity, LoginActivity.class));
		}
    }

}
