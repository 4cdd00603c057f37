/*
 * Draws the index letters in equal cells, stacked and centred vertically. On touch it maps the
 * finger's y to a cell and scrolls the bound list to that letter's section. setListView takes the
 * letters from a BaseListAdapter, unwrapping a HeaderViewListAdapter first. Positions come from
 * the adapter as a SectionIndexer, offset by the list's header count. Touches move nothing until a
 * list is bound.
 */
package com.soltatia.qimingdao.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.model.Marker;

import java.util.List;

/**
 * 列表旁的字母索引条。字母取自列表数据的首字母，按住或滑过某个字母时列表跳到该字母的第一行
 */
public class SideBar extends View {

	/**
	 * At least this many cells share the height, so a few letters keep a normal size.
	 */
	private static final int MIN_CELLS = 27;

	private ListView listView;
	/**
	 * One char per section, in display order. It is empty until setListView runs, so nothing is
	 * drawn before then.
	 */
	private StringBuffer letters = new StringBuffer();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context) {
		super(context);
		init();
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		paint.setColor(0xFF666666);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Each marker's prefix, upper-cased, contributes its first char once, in list order.
	 */
	public static StringBuffer buildLetters(List markers) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < markers.size(); i++) {
			// Each prefix must be non-empty, since charAt(0) is read.
			char c = ((Marker) markers.get(i)).getPrefix().toUpperCase().charAt(0);
			// A search over the letters collected so far keeps first-seen order. Example: prefixes
			// "b", "a", "B" give "BA".
			if (sb.indexOf(String.valueOf(c)) < 0)
				sb.append(c);
		}
		return sb;
	}

	/**
	 * 绑定列表，并按其当前数据重建字母
	 */
	public void setListView(ListView listView) {
		this.listView = listView;
		ListAdapter adapter = getAdapter();
		letters = adapter instanceof BaseListAdapter ? ((BaseListAdapter) adapter).buildSideLetters()
				: new StringBuffer();
		invalidate();
	}

	// 下拉刷新列表会把 adapter 包进 HeaderViewListAdapter
	private ListAdapter getAdapter() {
		ListAdapter adapter = listView.getAdapter();
		if (adapter instanceof HeaderViewListAdapter)
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		return adapter;
	}

	private float getCellHeight() {
		// Example: in an 800 px view with 10 letters, the divisor is 27, so each cell is about
		// 29.6 px. With 30 letters each cell is about 26.7 px.
		return (float) getHeight() / Math.max(letters.length(), MIN_CELLS);
	}

	// 字母整体竖直居中
	private float getLettersTop() {
		// Example: 10 cells of 29.6 px make a 296 px block, leaving about 252 px above it in an
		// 800 px view.
		return (getHeight() - getCellHeight() * letters.length()) / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cellHeight = getCellHeight();
		float top = getLettersTop();
		paint.setTextSize(cellHeight * 0.7f);
		for (int i = 0; i < letters.length(); i++) {
			// The text size is 0.7 of the cell, so the baseline sits 0.15 of a cell above the
			// cell's bottom. This centres each glyph in its cell.
			float baseline = top + cellHeight * (i + 1) - (cellHeight - paint.getTextSize()) / 2;
			canvas.drawText(String.valueOf(letters.charAt(i)), getWidth() / 2f, baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			// floor keeps touches above the first letter negative; for example, a touch just above
			// the block gives -1. A plain int cast would round that to 0 and select the first
			// letter.
			int index = (int) Math.floor((event.getY() - getLettersTop()) / getCellHeight());
			if (listView != null && index >= 0 && index < letters.length()
					&& getAdapter() instanceof SectionIndexer) {
				// The letter char itself is passed as the section number, so the adapter's
				// getPositionForSection must read sections that way.
				int position = ((SectionIndexer) getAdapter()).getPositionForSection(letters.charAt(index));
				// -1: 列表中没有该字母
				if (position != -1)
					listView.setSelection(position + listView.getHeaderViewsCount());
			}
		}
		// Consuming every event, including ACTION_DOWN, keeps the rest of the gesture coming to
		// this view.
		return true;
	}

}
