/*
 * Adds no behaviour to LinearLayout. Only the two-argument constructor exists, so it can be
 * inflated from XML but not built from a Context alone.
 */
package com.soltatia.qimingdao.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可由 ResizeAnimation 改变子视图高度的布局
 */
public class ResizableLayout extends LinearLayout {

	public ResizableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
