/*
 * ServiceConnection that, once bound, takes the service from the ServiceBinder and publishes it in
 * the static MainTabActivity.webSocketService field. NetworkConnectReceiver reads that field to
 * reconnect. Disconnection leaves the static field unchanged.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.websocket.ServiceBinder;

class MainServiceConnection implements ServiceConnection {

    final MainTabActivity activity;

    MainServiceConnection(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.error("MainTabActivity", "connected!!!!!!!!!!!!!!!!!!!!!!!!!!");
        MainTabActivity.webSocketService = ((ServiceBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

}
