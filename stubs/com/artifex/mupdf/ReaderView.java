// Stand-in for MuPDF's ReaderView: a FrameLayout that shows the adapter's view for the
// displayed page index (no paging gestures).
package com.artifex.mupdf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class ReaderView extends FrameLayout {

	private Adapter adapter;
	private int displayedIndex;

	public ReaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		showDisplayed();
	}

	public void setDisplayedViewIndex(int index) {
		displayedIndex = index;
		showDisplayed();
	}

	private void showDisplayed() {
		removeAllViews();
		if (adapter == null || displayedIndex < 0 || displayedIndex >= adapter.getCount()) {
			return;
		}
		View page = adapter.getView(displayedIndex, null, this);
		addView(page, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
