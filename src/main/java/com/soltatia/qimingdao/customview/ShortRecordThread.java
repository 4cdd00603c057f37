package com.soltatia.qimingdao.customview;

import android.app.Dialog;

/**
 * Keeps the "too short" dialog on screen for a second, then dismisses it.
 */
class ShortRecordThread extends Thread {

	private final Dialog dialog;

	ShortRecordThread(RecordButton rb) {
		// 记下当前对话框，期间再次按下录音时不会关掉新的对话框
		dialog = rb.recordDialog;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		dialog.dismiss();
	}

}
