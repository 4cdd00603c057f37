package com.soltatia.qimingdao.customview;

import android.os.Handler;
import android.os.Message;

/**
 * Receives AmplitudeThread's messages on the UI thread: 0 to 6 is the volume level, -1 means the
 * 60 s limit was reached.
 */
class RecordHandler extends Handler {

	final RecordButton owner;

	RecordHandler(RecordButton rb) {
		owner = rb;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == -1) {
			// 录满60秒自动结束，松手时不再重复结束
			owner.stopped = true;
			owner.finishRecording();
		} else {
			RecordButton.recordIcon.setImageResource(RecordButton.volumeIcons[msg.what]);
		}
	}

}
