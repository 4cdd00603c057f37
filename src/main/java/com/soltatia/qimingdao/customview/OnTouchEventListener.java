/*
 * Hook that is handed a MotionEvent through dispatchTouch.
 */
package com.soltatia.qimingdao.customview;

import android.view.MotionEvent;

interface OnTouchEventListener {
	
	void dispatchTouch(MotionEvent ev);
	
}
