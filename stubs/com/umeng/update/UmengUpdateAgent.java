// Stand-in for the Umeng update SDK's UmengUpdateAgent. There is no update server here, so every
// check finds no update and shows nothing.
package com.umeng.update;

import android.content.Context;

public final class UmengUpdateAgent {

	private UmengUpdateAgent() {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	/** Checks for a newer version: there is none. */
	public static void update(Context context) {
	}
}
