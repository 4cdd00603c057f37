// Stand-in for the ZXing sample's CaptureActivityHandler, the scan screen's handler. With no
// camera there are no frames, so it decodes nothing by itself.
package com.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.soltatia.qimingdao.app.chat.ui.MipcaActivityCapture;

import java.util.Vector;

/**
 * A decoded Result sent to this handler (as a message's obj) goes to the screen's handleDecode,
 * until quitSynchronously.
 */
public final class CaptureActivityHandler extends Handler {

	private final MipcaActivityCapture activity;
	private boolean running;

	/** decodeFormats and characterSet would tune the decoder; there is no decoder to tune. */
	public CaptureActivityHandler(MipcaActivityCapture activity,
			Vector<BarcodeFormat> decodeFormats, String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		running = true;
		// Scanning starts: the viewfinder is drawn afresh.
		activity.drawViewfinder();
	}

	@Override
	public void handleMessage(Message message) {
		if (running && message.obj instanceof Result) {
			// No camera frame goes with the result.
			activity.handleDecode((Result) message.obj, null);
		}
	}

	/** Stops scanning; messages not yet handled are dropped. */
	public void quitSynchronously() {
		running = false;
		removeCallbacksAndMessages(null);
	}
}
