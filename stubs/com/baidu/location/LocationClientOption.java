// Stand-in for the Baidu location SDK's LocationClientOption: holds the settings the app makes
// (obfuscated setter names as the app calls them). LocationClient does not act on them.
package com.baidu.location;

public final class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	private LocationMode mode;
	private String coorType;
	private boolean needAddress;
	private int scanSpan;
	private boolean openGps;
	private int priority;

	public LocationClientOption() {
	}

	/** setLocationMode */
	public void a(LocationMode mode) {
		this.mode = mode;
	}

	/** setCoorType, e.g. "bd09ll" */
	public void a(String coorType) {
		this.coorType = coorType;
	}

	/** setIsNeedAddress */
	public void a(boolean needAddress) {
		this.needAddress = needAddress;
	}

	/** setScanSpan (ms) */
	public void a(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	/** setOpenGps */
	public void b(boolean openGps) {
		this.openGps = openGps;
	}

	/** setPriority */
	public void b(int priority) {
		this.priority = priority;
	}
}
