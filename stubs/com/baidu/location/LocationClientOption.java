// Stand-in for the Baidu location SDK's LocationClientOption: takes the settings the app makes
// (obfuscated setter names as the app calls them). LocationClient does not act on them.
package com.baidu.location;

public final class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	public LocationClientOption() {
	}

	/** setLocationMode */
	public void a(LocationMode mode) {
	}

	/** setCoorType, e.g. "bd09ll" */
	public void a(String coorType) {
	}

	/** setIsNeedAddress */
	public void a(boolean needAddress) {
	}

	/** setScanSpan (ms) */
	public void a(int scanSpan) {
	}

	/** setOpenGps */
	public void b(boolean openGps) {
	}

	/** setPriority */
	public void b(int priority) {
	}
}
