/*
 * Broadcast receiver for MainTabActivity that watches connectivity changes. When the networkInfo
 * extra reports CONNECTED, it reconnects the static web socket service, provided the service
 * exists and is not already connected. Intents without extras, or without that entry, are ignored.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.soltatia.qimingdao.util.Logger;

class NetworkConnectReceiver extends BroadcastReceiver {

    final MainTabActivity activity;

    NetworkConnectReceiver(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.error("MainTabActivity", "connection changed!!!!!!!!!!!!!!!!!");
        if (intent.getExtras() != null) {
            NetworkInfo info = (NetworkInfo) intent.getExtras().get("networkInfo");
            // Only the CONNECTED state acts; CONNECTING, DISCONNECTED and every other state fall
            // through without a reconnect.
            if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
                Logger.error("MainTabActivity", "network connected!!!!!!!!!!!!!!!!!!!!!!!!");
                // Reconnect the web socket once the network is back
                if (MainTabActivity.webSocketService != null &&
                        !MainTabActivity.webSocketService.isConnected()) {
                    MainTabActivity.webSocketService.connect();
                }
            }
        }
    }

}
