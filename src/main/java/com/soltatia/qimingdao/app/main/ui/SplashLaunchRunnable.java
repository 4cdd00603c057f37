/*
 * Runs on the splash's Handler after the minimum delay and starts the chosen screen through
 * SplashActivity.startActivity, which also calls finish.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.Intent;

class SplashLaunchRunnable implements Runnable {
	final SplashActivity activity;
	private final Intent intent;

	SplashLaunchRunnable(SplashActivity splashActivity, Intent intent2) {
		activity = splashActivity;

		intent = intent2;
	}

	@Override
	public void run() {
		activity.startActivity(intent);
	}
}
