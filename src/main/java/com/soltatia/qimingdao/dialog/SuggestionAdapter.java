/*
 * Binds a list of ListEntry rows to plain TextViews created in code, reusing convertView and
 * setting padding, icon and text on each bind. Row ids are simply the positions.
 */
package com.soltatia.qimingdao.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter for toggleListView. Each row is a TextView showing the entry's icon left of its text.
 */
class SuggestionAdapter extends BaseAdapter {

	private final Activity activity;
	private final List<ListEntry> entries;

	SuggestionAdapter(Activity activity, List<ListEntry> entries) {
		this.activity = activity;
		this.entries = entries;
	}

	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public Object getItem(int position) {
		return entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is cast to TextView, so convertView must be a row this adapter built.
		// Every property is set again below, so nothing carries over from the previous row.
		TextView view = convertView == null ? new TextView(activity) : (TextView) convertView;
		ListEntry entry = entries.get(position);
		// 10 dp of padding on all sides, also used as the gap between icon and text.
		int padding = (int) DisplayUtil.dpToPx(activity.getResources(), 10);
		view.setPadding(padding, padding, padding, padding);
		view.setGravity(Gravity.CENTER_VERTICAL);
		view.setCompoundDrawablePadding(padding);
		view.setCompoundDrawablesWithIntrinsicBounds(entry.getIconRes(), 0, 0, 0);
		view.setText(entry.getText());
		return view;
	}
}
