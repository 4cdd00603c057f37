/*
 * Told true once the slide-open animation finishes, and false once the close animation finishes.
 */
package com.soltatia.qimingdao.customview;

public interface OnSlideStateListener {
	
	void onStateChanged(boolean isOpen);
	
}
