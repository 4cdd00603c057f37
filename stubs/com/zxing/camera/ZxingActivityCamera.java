// Stand-in for the ZXing sample's camera manager (a device). This machine has no camera, so
// openCamera always fails with IOException("no camera").
package com.zxing.camera;

import android.app.Application;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class ZxingActivityCamera {

	private static ZxingActivityCamera instance;

	private ZxingActivityCamera() {
	}

	/** Sets up the one camera manager; later calls keep it. */
	public static void init(Application application) {
		if (instance == null) {
			instance = new ZxingActivityCamera();
		}
	}

	/** The manager set up by init, or null before init. */
	public static ZxingActivityCamera getInstance() {
		return instance;
	}

	/** Opens the camera and shows its preview on the surface. */
	public void openCamera(SurfaceHolder holder) throws IOException {
		throw new IOException("no camera");
	}

	/** Closes the camera; as none is ever opened there is nothing to close. */
	public void closeCamera() {
	}
}
