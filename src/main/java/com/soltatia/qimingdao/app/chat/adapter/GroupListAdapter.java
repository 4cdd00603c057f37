/*
 * Shows the user's chat groups with avatar and name, loaded from the group-list URL on pull-down,
 * and opens a group chat when a row is tapped. setData replaces the whole list and redraws, and
 * getView binds each row from that list.
 */
package com.soltatia.qimingdao.app.chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.chat.api.ChatApi;
import com.soltatia.qimingdao.app.chat.model.ChatGroup;
import com.soltatia.qimingdao.app.chat.parser.GroupParser;
import com.soltatia.qimingdao.app.chat.ui.ChatActivity;
import com.soltatia.qimingdao.util.Logger;

import java.util.List;

public class GroupListAdapter extends BaseListAdapter {

	public GroupListAdapter(Activity activity, List list) {
		super(activity, list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads the item through parent.getAdapter(), the adapter the ListView actually uses, so
		// the position still matches when header views are present.
		ChatGroup value = (ChatGroup) parent.getAdapter().getItem(position);
		Intent intent = new Intent(activity, ChatActivity.class);
		// START_FOR_INT is 0 for a group picked here, and finish() closes this list so leaving the
		// chat does not return to it.
		intent.putExtra("START_FOR_INT", 0);
		intent.putExtra("INTENT_OBJECT", value);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void setData(List data) {
		// Clears and refills the existing list rather than replacing it, then notifies the list
		// view.
		getDataList().clear();
		this.getDataList().addAll(data);
		this.notifyDataSetChanged();
	}

	@Override
	public void addData(List data) {
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder viewHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.message_list_group_item, null);
			viewHolder = new GroupViewHolder();
			viewHolder.avatarView = (ImageView) convertView
					.findViewById(R.id.group_avatar);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.item_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GroupViewHolder) convertView.getTag();
		}
		// Each row builds its own display options below; they show the default group drawable
		// while loading, on failure and for an empty URI.
		ChatGroup group = (ChatGroup) getItem(position);
		// 展示图片
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.group_avatar_default)
				.showImageOnFail(R.drawable.group_avatar_default)
				.cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.group_avatar_default)
				.build();
		Logger.error("GroupListAdapter", "group avatar====>"+group.getGroupImage());
		AppContext.getImageLoader().displayImage(group.getGroupImage(),
				viewHolder.avatarView, options);
		
		viewHolder.nameView.setText(group.getName());

		return convertView;
	}

	@Override
	public String getPullDownText() {
		// Pull-down fetches the group list; there is no paging, since getPullUpText returns null.
		return ChatApi.getGroupListUrl();
	}

	@Override
	public String getPullUpText() {
		return null;
	}

	@Override
	public JsonParser getEmptyInfo() {
		return new GroupParser();
	}

	@Override
	public void notifyChanged() {
	}

}
