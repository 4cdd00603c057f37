// Stand-in for the ZXing sample's InactivityTimer: finishes the activity after 5 minutes with no
// activity, timed on a daemon timer; shutdown cancels it.
package com.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

public final class InactivityTimer {

	private static final long DELAY_MS = 5 * 60 * 1000L;

	private final Activity activity;
	private final Timer timer = new Timer("InactivityTimer", true);
	private TimerTask pending;
	private boolean shut;

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		onActivity();
	}

	/** Something happened: the 5 minutes start again. */
	public synchronized void onActivity() {
		if (shut) {
			return;
		}
		if (pending != null) {
			pending.cancel();
		}
		pending = new TimerTask() {
			@Override
			public void run() {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						activity.finish();
					}
				});
			}
		};
		timer.schedule(pending, DELAY_MS);
	}

	public synchronized void shutdown() {
		shut = true;
		timer.cancel();
		pending = null;
	}
}
