/*
 * Contact picker for an existing chat group. Users already in the group start checked and their
 * clicks are ignored, while other rows use the base selection behavior.
 */
package com.soltatia.qimingdao.app.chat.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.soltatia.qimingdao.app.chat.model.ChatGroup;
import com.soltatia.qimingdao.app.core.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class SelectableChatAdapter extends ContactSelectAdapter {

	private List items = new ArrayList();
	/**
	 * Uids of the group's current members, filled once in the constructor from the initial group
	 * state.
	 */
	private List checkedIds = new ArrayList();

	public SelectableChatAdapter(Activity activity, List datas,
			ChatGroup initState) {
		super(activity, datas);
		List<UserModel> memberList = initState.getMemberList();
		for (UserModel model : memberList) {
			checkedIds.add(model.getUid());
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		UserModel model = (UserModel) getItem(position);
		// Members are ticked after the base view is bound, which overrides whatever state it gave
		// the checkbox.
		if (checkedIds.contains(model.getUid())) {
			ContactViewHolder viewHolder = (ContactViewHolder) view.getTag();
			viewHolder.checkBox.setChecked(true);
		}
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 判断header是否存在
		ListView listView = (ListView) loadingView.getRefreshableView();
		// List positions count header views, so the header count is subtracted; for example, one
		// header and position 3 give item 2.
		int index = position - listView.getHeaderViewsCount();
		if (index > -1 && index < getCount()) {
			UserModel model = (UserModel) getItem(index);
			// Clicks on existing members never reach the base handler, so they stay selected.
			if (!checkedIds.contains(model.getUid())) {
				super.onItemClick(parent, view, position, id);
			}
		}
	}

}
