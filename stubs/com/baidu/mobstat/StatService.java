// Stand-in for the Baidu statistics SDK's StatService. Nothing is reported to any server.
package com.baidu.mobstat;

import android.content.Context;

public final class StatService {

	private StatService() {
	}

	public static void setDebugOn(boolean on) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
