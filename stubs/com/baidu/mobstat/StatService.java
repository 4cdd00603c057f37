// Stand-in for the Baidu statistics SDK's StatService. Nothing is reported to any server; with
// debug on, page starts and ends are written to the log.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public final class StatService {

	private static final String TAG = "StatService";

	private static boolean debugOn;

	private StatService() {
	}

	public static void setDebugOn(boolean on) {
		debugOn = on;
	}

	public static void onResume(Context context) {
		if (debugOn) {
			Log.d(TAG, "page start: " + context.getClass().getName());
		}
	}

	public static void onPause(Context context) {
		if (debugOn) {
			Log.d(TAG, "page end: " + context.getClass().getName());
		}
	}
}
