/*
 * Lists users to pick from, showing one avatar and name per row and a letter header over the first
 * user of each prefix run. setData removes the signed-in user from the incoming list, then resizes
 * a selection array and sends the sidebar-change broadcast. Tapping a row hands that user back to
 * the calling activity as an OK result and finishes it. Only a pull-down path exists, and addData
 * and notifyChanged do nothing.
 */
package com.soltatia.qimingdao.app.profile.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.contact.api.ContactRequest;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.app.profile.ui.UserInfoEditActivity;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.Iterator;
import java.util.List;

/**
 * 选择分享人adapter
 * 
 */
public class SendUserAdapter extends BaseListAdapter{
	
	/**
	 * One flag per row, reallocated in setData to the list size. It has length one until data
	 * arrives.
	 */
	protected boolean[] selected = new boolean[1];

	public SendUserAdapter(Activity activity, List data) {
		super(activity, data);
	}
	
	@Override
	public void setData(List data) {
		// 如果分享对象是自己，隐藏自己的名字
		int i = 0;
		// Finds the index of the first user whose uid equals the session user id, or leaves i at
		// -1 if none matches. With uids [5, 9, 3] and session id 9, the loop stops at i = 1.
		Iterator it = data.iterator();
		while (true) {
			if (!it.hasNext()) {
				i = -1;
				break;
			}
			UserModel user = (UserModel) it.next();
			if (user.getUid() == SessionStore.getUserId(activity)) {
				break;
			}
			i++;
		}

		if (i > -1) {
			// Removes only that first match, by index, from the caller's own list, so the passed
			// list itself shrinks.
			data.remove(i);
		}
		
		setDataList(data);
		// Sized after the removal so it matches the rows actually shown.
		selected=new boolean[data.size()];
		activity.sendBroadcast(new Intent("com.soltatia.qimingdao.action.RECEIVER_CHOOSE_SENDUSER_SIDEBAR_CHANGE"));
	}

	@Override
	public void addData(List data) {
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.err.println("position====>"+position);
		UserViewHolder holder = null;
		if (convertView == null) {
			// Inflation and view lookups happen only for new rows, which cache the views in a
			// UserViewHolder tag. Recycled rows reuse that tag. Blocking descendant focus stops
			// child views from taking focus from the row.
			convertView = LayoutInflater.from(activity).inflate(R.layout.contact_listitem, null);
			((ViewGroup) convertView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

			holder = new UserViewHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.headerView = (TextView) convertView.findViewById(R.id.header_name);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);

			convertView.setTag(holder);
		} else {
			holder = (UserViewHolder) convertView.getTag();
		}

		UserModel user = (UserModel) getItem(position);

		holder.nameView.setText(user.getUname());
		AppContext.getImageLoader().displayImage(user.getAvatarBig(), holder.avatar, AppContext.getAvatarOptions());
		
		// 同一字母的第一项才显示字母分组标题
		if (position == 0) {
			holder.headerView.setVisibility(View.VISIBLE);
			holder.headerView.setText(user.getPrefix());
		} else if (((UserModel) getItem(position - 1)).getPrefix().equalsIgnoreCase(user.getPrefix())) {
			// The prefix match ignores case. With prefixes "A", "a", "B", only rows 0 and 2 show a
			// header.
			holder.headerView.setVisibility(View.GONE);
		} else {
			holder.headerView.setVisibility(View.VISIBLE);
			holder.headerView.setText(user.getPrefix());
		}

		return convertView;
	}

	@Override
	public String getPullDownText() {
		// The whole list comes from the contact entry path. There is no pull-up path, and addData
		// ignores its input.
		return ContactRequest.getEntryPath();
	}

	@Override
	public String getPullUpText() {
		return null;
	}

	@Override
	public JsonParser getEmptyInfo() {
		return new UserParser();
	}

	@Override
	public void notifyChanged() {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Looks up position - 1, so click positions are treated as one ahead of data indexes. The
		// user is put under "INTENT_OBJECT" in an intent aimed at UserInfoEditActivity.
		UserModel user = (UserModel) getItem(position-1);
		Intent intent=new Intent();
		intent.putExtra("INTENT_OBJECT", user);
		intent.setClass(activity, UserInfoEditActivity.class);
		activity.setResult(Activity.RESULT_OK,intent);
		activity.finish();
	}
	
}
