// Stand-in for the Baidu push SDK's PushManager. There is no push service here, so there is no
// work to stop.
package com.baidu.android.pushservice;

import android.content.Context;

public final class PushManager {

	private PushManager() {
	}

	/** Stops the push service for this app. */
	public static void stopWork(Context context) {
	}
}
