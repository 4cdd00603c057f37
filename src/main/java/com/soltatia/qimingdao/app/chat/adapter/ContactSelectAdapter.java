/*
 * Lists contacts with a checkbox each for choosing recipients, under letter headers grouped by
 * each contact's prefix. setData drops the signed-in user, installs the list and resets
 * checkedStates to one false flag per row. The flags are indexed by the same positions as the data
 * list. onItemClick toggles the row's checkbox and copies its state into checkedStates after
 * removing the header offset. getSelectedItems reads those flags back.
 */
package com.soltatia.qimingdao.app.chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.contact.api.ContactRequest;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContactSelectAdapter extends BaseListAdapter {

	/**
	 * Indexes match dataList positions; setData replaces this array whenever the data changes.
	 */
	protected boolean[] checkedStates = new boolean[1];

	public ContactSelectAdapter(Activity activity, List list) {
		super(activity, list);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setData(List data) {
		// Finds the first entry whose uid is the current user and removes it. list and data are
		// the same object, so the caller's list shrinks too, and data.size() below already
		// excludes that user: 10 contacts including yourself leave 9 rows and 9 flags.
		int p = -1;
		List<UserModel> list = data;
		Iterator<UserModel> itor = list.iterator();
		int k = 0;
		while(itor.hasNext()){
			UserModel bean = itor.next();
			if(bean.getUid() == SessionStore.getUserId(activity)){
				p = k;
				break;
			}
			k++;
		}
		if(p>-1)
			list.remove(p);
		setDataList(list);
		checkedStates = new boolean[data.size()];
		// Sends the sidebar-change broadcast only after the new list and flags are in place.
		activity.sendBroadcast(new Intent("com.soltatia.qimingdao.action.RECEIVER_CHOOSE_SENDUSER_SIDEBAR_CHANGE"));
	}

	@Override
	public void addData(List data) {

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.err.println("position====>" + position);

		ContactViewHolder holder = null;

		if (convertView == null) {
			// Descendant focus is blocked right after inflation, so the checkbox cannot take focus
			// and the list's onItemClick receives the tap.
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.send_contact_item, null);
			((ViewGroup) convertView)
					.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			holder = new ContactViewHolder();
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.contact_avatar);
			holder.letterView = (TextView) convertView
					.findViewById(R.id.contact_item_header);
			holder.nameView = (TextView) convertView.findViewById(R.id.contact_name);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}

		UserModel bean = (UserModel) getItem(position);
		holder.nameView.setText(bean.getUname());

		// The checkbox mirrors checkedStates and is not clickable itself; onItemClick toggles it
		// instead.
		holder.checkBox.setChecked(checkedStates[position]);
		holder.checkBox.setClickable(false);

		AppContext.getImageLoader().displayImage(bean.getAvatarBig(),
				holder.avatarView, AppContext.getAvatarOptions());

		// A letter header shows at position 0 and wherever the prefix differs from the previous
		// row, ignoring case: prefixes A, a, B show headers at rows 0 and 2 only.
		if (position == 0) {
			holder.letterView.setVisibility(View.VISIBLE);
			holder.letterView.setText(bean.getPrefix());
		} else {
			UserModel bean1 = (UserModel) getItem(position - 1);
			if (bean1.getPrefix().equalsIgnoreCase(bean.getPrefix())) {
				holder.letterView.setVisibility(View.GONE);
			} else {
				holder.letterView.setVisibility(View.VISIBLE);
				holder.letterView.setText(bean.getPrefix());
			}
		}
		return convertView;
	}

	@Override
	public String getPullDownText() {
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

	/**
	 * Walks dataList and checkedStates side by side and casts each checked entry to Marker. It
	 * relies on setData having sized the flags to the list.
	 */
	public List getSelectedItems() {
		List<Marker> selected = new ArrayList<Marker>();
		for (int i = 0; i < dataList.size(); i++) {
			if (checkedStates[i]) {
				selected.add((Marker) dataList.get(i));
			}
		}
		return selected;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		System.err.println("header count==="
				+ ((ListView) loadingView.getRefreshableView())
						.getHeaderViewsCount());
		System.err.println("clicked position=====" + position);
		CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkbox);
		checkbox.toggle();
		// Click positions include header views, so the header count is subtracted. With one
		// header, a click at 3 maps to row 2, and a click on the header gives -1, which the bounds
		// check skips.
		int pos = position
				- ((ListView) loadingView.getRefreshableView())
						.getHeaderViewsCount();
		if(pos > -1 && pos < checkedStates.length){
			checkedStates[pos] = checkbox.isChecked();
		}
	}
}
