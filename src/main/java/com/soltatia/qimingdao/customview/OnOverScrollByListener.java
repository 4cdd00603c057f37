/*
 * Hook taking the same arguments as View.overScrollBy; ParallaxOverScrollListener returns true
 * when it has consumed the scroll itself.
 */
package com.soltatia.qimingdao.customview;

interface OnOverScrollByListener {
	
	boolean onOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
			int scrollRangeX, int scrollRangeY, int maxOverScrollX,
			int maxOverScrollY, boolean isTouchEvent);
	
}
