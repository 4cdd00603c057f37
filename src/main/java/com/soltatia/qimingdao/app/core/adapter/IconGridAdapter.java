/*
 * Serves one page of the emoticon grid, 21 icons per page, with the page index fixed at
 * construction. getCount sizes the page from the length of Emoticons.emptyIds. getView maps each
 * grid position to an id by adding the page offset.
 */
package com.soltatia.qimingdao.app.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.constant.Emoticons;

/**
 * 表情适配器
 */
public class IconGridAdapter extends BaseAdapter {
	private int page;

	public IconGridAdapter(int page) {
		this.page = page;
	}
	
	@Override
	public int getCount() {
		int len = Emoticons.emptyIds.length;
		// Example with 50 ids: max is 2 and mod is 8, so pages 0 and 1 show 21 icons and page 2
		// shows the last 8.
		int max = len / 21;
		int mod = len % 21;
		return page < max ? 21 : mod;
	}

	@Override
	public Object getItem(int position) {
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inflated item layout is cast straight to ImageView, so its root must be an
		// ImageView.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.icon_grid_item, parent, false);
		}
		ImageView image = (ImageView) convertView;
		// Example: page 2, position 3 reads id index 2*21+3 = 45.
		image.setImageResource(Emoticons.emptyIds[page * 21 + position]);
		return image;
	}

}
