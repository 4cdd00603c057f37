package com.soltatia.qimingdao.receiver;

import android.content.Context;

import com.soltatia.qimingdao.util.Logger;

/**
 * Baidu push. The push SDK here is a stand-in that binds no device, so no device token is ever
 * handed back and getDeviceToken stays null.
 */
public class BaiduPushMessageReceiver {

	/**
	 * The token the push service gives this device when it binds.
	 */
	private static String deviceToken;

	/**
	 * 开启推送服务
	 */
	public static void startPush(Context context) {
		Logger.info("BaiduPushMessageReceiver", "start push");
	}

	public static String getDeviceToken() {
		return deviceToken;
	}
}
