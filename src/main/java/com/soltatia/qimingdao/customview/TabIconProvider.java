/*
 * Maps a tab position to an int resource id through getIconResId.
 */
package com.soltatia.qimingdao.customview;

public interface TabIconProvider {

	int getIconResId(int position);
	
}
