/*
 * Drives the slide-out category menu. Each row shows a WikiCategory, with its name and icon
 * resources looked up by type in maps that subclasses fill from the constructor. Clicking a row
 * asks the owning SlideListActivity for an adapter for that category, puts it on the main pull
 * list as both adapter and click listener, starts a refresh and closes the side panel. The
 * activity passed in must be a SlideListActivity, since the click handler casts it.
 */
package com.soltatia.qimingdao.app.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.core.ui.SlideListActivity;
import com.soltatia.qimingdao.app.wiki.model.WikiCategory;
import com.soltatia.qimingdao.customview.SlideHolder;

import java.util.List;
import java.util.Map;

/**
 * 侧栏分类列表。子类按分类类型(type)给出名称和图标；点击分类后主列表换成该分类的列表，侧栏关闭。
 */
public abstract class CategoryListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	protected Map<String, Integer> nameMap;
	protected Map<String, Integer> iconMap;
	protected List items;
	protected Activity activity;
	protected SlideHolder slideHolder;

	public CategoryListAdapter(List items, Activity activity, SlideHolder slideHolder) {
		this.items = items;
		this.activity = activity;
		this.slideHolder = slideHolder;
		// Both maps are filled before any row can be drawn, and getView reads them without a null
		// check.
		loadNameMap();
		loadIconMap();
	}

	protected abstract void loadNameMap();

	protected abstract void loadIconMap();

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, parent, false);
		}
		WikiCategory category = (WikiCategory) getItem(position);
		// A type missing from nameMap falls back to the category's own name; a missing icon passes
		// 0, which leaves the icon view without an image.
		Integer name = nameMap.get(category.getType());
		Integer icon = iconMap.get(category.getType());
		((TextView) convertView.findViewById(R.id.category_item_name))
				.setText(name != null ? activity.getString(name) : category.getName());
		((ImageView) convertView.findViewById(R.id.category_item_icon)).setImageResource(icon != null ? icon : 0);
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reading through the list's own adapter keeps any header rows it adds counted in
		// position.
		WikiCategory category = (WikiCategory) parent.getAdapter().getItem(position);
		SlideListActivity owner = (SlideListActivity) activity;
		BaseListAdapter adapter = owner.createAdapter(category);
		owner.pullListView.setAdapter(adapter);
		owner.pullListView.setOnItemClickListener(adapter);
		// setRefreshing starts a load for the new category right away instead of leaving the list
		// empty.
		owner.pullListView.setRefreshing();
		slideHolder.close();
	}
}
