/*
 * List adapter for wiki pages that also decides the URLs for pull-down refresh and pull-up paging.
 * The type field selects both the URL builder and, when non-empty, the database cache that setData
 * rewrites. Pull-down always asks from position 0, while pull-up derives a position from the last
 * loaded page, so it needs at least one item. Tapping a row opens the detail screen with the
 * page's title and row id.
 */
package com.soltatia.qimingdao.app.wiki.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.wiki.api.WikiUrlBuilder;
import com.soltatia.qimingdao.app.wiki.db.WikiDatabaseHelper;
import com.soltatia.qimingdao.app.wiki.model.WikiPage;
import com.soltatia.qimingdao.app.wiki.parser.WikiParser;
import com.soltatia.qimingdao.app.wiki.ui.WikiDetailActivity;
import com.soltatia.qimingdao.util.StringHelper;

import java.util.List;

public class WikiListAdapter extends BaseListAdapter {

	private String type;
	private String categoryId;

	public WikiListAdapter(Activity activity, List list,String type,String categoryId) {
		super(activity, list);
		this.type=type;
		this.categoryId=categoryId;
	}

	@Override
	public void setData(List data) {
		setDataList(data);
		if(!TextUtils.isEmpty(type)){
			// Deletes the cached rows for this type before inserting, so the cache holds only the
			// latest full list.
			WikiDatabaseHelper wdh=new WikiDatabaseHelper(activity);
			wdh.deleteByType(type);
			wdh.insertAll(data, type);
		}
	}

	@Override
	public void addData(List data) {
		// Appends without touching the cache; only a full reset through setData is stored.
		dataList.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.wiki_item, parent, false);
		}

		TextView nameView = (TextView) convertView
				.findViewById(R.id.wiki_list_name);
		TextView ctView = (TextView) convertView
				.findViewById(R.id.wiki_list_ct);
		WikiPage wp = (WikiPage) getItem(position);
		nameView.setText(wp.getTitle());
		ctView.setText(StringHelper.removeLineBreaks(wp.getContent()));

		return convertView;
	}

	@Override
	public String getPullDownText() {

		if (!TextUtils.isEmpty(type) && type.equals("category")) {
			return WikiUrlBuilder.buildCategoryListUrl(categoryId, 0, 0, 0);  
		} else {
			return  WikiUrlBuilder.buildListUrl(type, 0, 0, 0);
			
		}
	}

	@Override
	public String getPullUpText() {
		int pid = 0;
		// Typed lists page by the last row id; an empty or "new" type pages by the last creation
		// time divided by 1000 and truncated, so 12345678 gives 12345.
		if (!TextUtils.isEmpty(type) && !type.equals("new")) {
			pid = ((WikiPage) getItem(getCount() - 1)).getRowId();
		} else {
			pid = (int) (((WikiPage) getItem(getCount() - 1)).getCreateTime() / 1000);
		}

		if (!TextUtils.isEmpty(type) && type.equals("category")) {
			  return WikiUrlBuilder.buildCategoryListUrl(categoryId, 0, pid, 0);
		} else {
			if ("hot".equals(type)) {
				// Hot lists page by count using integer division by 20: 45 loaded items ask for
				// page 2.
				return	WikiUrlBuilder.buildHotListUrl(dataList.size() / 20);
			} else {
				return WikiUrlBuilder.buildListUrl(type, 0, pid, 0);
			}
		}
	}

	@Override
	public JsonParser getEmptyInfo() {
		return new WikiParser();
	}

	@Override
	public void notifyChanged() {
		dataList.clear();
		notifyDataSetChanged();

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		// Reads the item from the parent's adapter, not this one, so the position is resolved
		// against whatever adapter the list view holds.
		WikiPage wp = (WikiPage) ((Adapter) parent.getAdapter())
				.getItem(position);
		if (wp != null) {
			Intent intent = new Intent(activity, WikiDetailActivity.class);
			intent.putExtra("INTENT_STR", wp.getTitle());
			intent.putExtra("INTENT_INT", wp.getRowId());
			activity.startActivity(intent);

					
		}
	}

}
