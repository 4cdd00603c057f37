/*
 * Content observer that asks the file detail activity to re-check its download status whenever it
 * is notified of a change.
 */
package com.soltatia.qimingdao.app.file.ui;

import android.database.ContentObserver;
import android.os.Handler;

// 内容观察者，用于获知文件下载的进度
class FileDetailContentObserver extends ContentObserver {
	public FileDetailContentObserver(FileDetailActivity a) {
		// The Handler is bound to the looper of the constructing thread, so onChange runs on that
		// thread.
		super(new Handler());
		activity = a;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);

		activity.checkDownloadStatus();
	}

	final FileDetailActivity activity;
}
