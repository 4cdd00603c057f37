/*
 * Backs a contact list that mixes department rows and user rows, with its behavior chosen by an
 * integer mode. getView picks the row kind by item type. User rows reuse views through a holder
 * and send their share, favorite and chat taps to onClick, which finds the row from the button
 * tag. setData replaces the list, saves a snapshot on a background ContactSyncRunnable and
 * broadcasts a sidebar change. A favorite toggle goes out as a request, and FavoriteToggleTask
 * updates the flag and icon on success. The mode also picks the pull-down request text and which
 * parser getEmptyInfo returns.
 */
package com.soltatia.qimingdao.app.contact.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.chat.ui.ChatActivity;
import com.soltatia.qimingdao.app.contact.api.ContactRequest;
import com.soltatia.qimingdao.app.contact.model.Department;
import com.soltatia.qimingdao.app.contact.parser.ContactParser;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.app.main.ui.UserProfileActivity;
import com.soltatia.qimingdao.customview.RoundedImageView;
import com.soltatia.qimingdao.net.RequestFactory;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.dialog.DialogUtil;

import java.util.List;

public class ContactListAdapter extends BaseListAdapter implements
		View.OnClickListener, SectionIndexer {

	/**
	 * Mode: 1 and 4 hide section headers, 0 adds and removes users in updateItem by favorite flag,
	 * and 3 uses the department parser. Modes 0, 2 and 3 are persisted by ContactSyncRunnable.
	 */
	int viewType;
	/**
	 * getEmptyInfo returns the department parser in mode 3 and this user parser in every other
	 * mode.
	 */
	private JsonParser userDataSource = new UserParser();
	private JsonParser departmentDataSource = new ContactParser();
	/**
	 * The department id in mode 3 ("0" is the root list that gets cached) or the search text in
	 * mode 4; both feed the pull-down request text.
	 */
	String searchKey;

	public ContactListAdapter(Activity activity, List list, int viewType,
			String searchKey) {
		super(activity, list);
		this.viewType = viewType;
		this.searchKey = searchKey;
	}

	// 对部门数据进行处理
	private View createDepartmentView(int position, View convertView) {
		View view;
		// convertView is reused only if it was tagged as a department row, because a user row has
		// a different layout and must not be rebound as a label.
		if (convertView != null
				&& convertView.getTag().toString().equals("department")) {
			view = convertView;
		} else {
			view = inflater.inflate(R.layout.item_contact_department, null);
			view.setTag("department");
		}
		// The root of the department layout is itself the TextView, so the whole row is the label.
		TextView departmentTextView = (TextView) view;
		// Both listeners are replaced on every bind so the click listener carries this row's
		// position, not the one the recycled view last showed.
		departmentTextView.setOnTouchListener(new DepartmentTouchListener(this
				));
		departmentTextView.setOnClickListener(new DepartmentClickListener(
				this,  position));

		Department department = (Department) getItem(position);
		departmentTextView.setText(department.getTitle());

		return view;
	}

	// 切换收藏状态
	private void toggleFavorite(UserModel user, View favoriteView) {
		// The request follows the current flag: 0 sends addContact and any other value sends
		// deleteContact. The flag itself changes only when FavoriteToggleTask sees the call
		// succeed.
		enqueueRefreshRequest(RequestFactory
				.newGetRequest(
						user.getIsColl() == 0 ? ContactRequest.addContact(user
								.getUid()) : ContactRequest.deleteContact(user
								.getUid()), new FavoriteToggleTask(
						this, activity, user, favoriteView)), true);
	}

	private View createUserView(int position, View convertView) {
		ContactViewHolder viewHolder;
		// Each row carries two tags: the plain tag marks the row kind for reuse checks, and the
		// tag keyed by the layout id holds the holder.
		if (convertView != null
				&& convertView.getTag().toString().equals("user")) {
			viewHolder = (ContactViewHolder) convertView
					.getTag(R.layout.item_contact_user);
		} else {
			convertView = inflater.inflate(R.layout.item_contact_user, null);
			viewHolder = new ContactViewHolder(this);
			viewHolder.sectionView = (TextView) convertView
					.findViewById(R.id.department);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
			viewHolder.departmentView = (TextView) convertView
					.findViewById(R.id.title);
			viewHolder.avatarView = (RoundedImageView) convertView
					.findViewById(R.id.avatar);
			viewHolder.signatureView = (TextView) convertView
					.findViewById(R.id.signature);
			viewHolder.shareButton = (ImageView) convertView
					.findViewById(R.id.share);
			viewHolder.favoriteButton = (ImageView) convertView
					.findViewById(R.id.favorite);
			viewHolder.chatButton = (ImageView) convertView
					.findViewById(R.id.chat);

			// The adapter handles all three buttons itself. Which row was tapped travels in each
			// button's tag, which is refreshed on every bind below.
			viewHolder.shareButton.setOnClickListener(this);
			viewHolder.favoriteButton.setOnClickListener(this);
			viewHolder.chatButton.setOnClickListener(this);

			convertView.setTag("user");
			convertView
					.setTag(R.layout.item_contact_user, viewHolder);
		}

		UserModel currentItem = (UserModel) getItem(position);
		UserModel previousItem = null;
		// previousItem stays null for the first row and for a row right after a department, so
		// such a row always starts a new section.
		if (position != 0 && !(getItem(position - 1) instanceof Department)) {
			previousItem = (UserModel) getItem(position - 1);
		}
		// A section starts where the prefix changes. With prefixes A, A, B, headers appear on rows
		// 0 and 2 only.
		boolean isNew = false;
		if (previousItem == null) {
			isNew = true;
		} else {
			isNew = !(previousItem.getPrefix().equals(currentItem.getPrefix()));
		}
		// Modes 1 and 4 never show section headers, whatever the prefixes are.
		boolean headerVisibility = true;
		// 索引控制
		if (viewType == 1
				|| viewType == 4
				|| !isNew) {
			headerVisibility = false;
		}
		if (headerVisibility) {
			viewHolder.sectionView.setVisibility(View.VISIBLE);
			String sortKey = currentItem.getPrefix();
			viewHolder.sectionView.setText(sortKey);
		} else {
			viewHolder.sectionView.setVisibility(View.GONE);
		}

		viewHolder.nameView.setText(currentItem.getUname());
		viewHolder.departmentView.setText(currentItem.getDepartment());

		// The second line shows the mobile number and falls back to the telephone number when the
		// mobile number is empty.
		viewHolder.signatureView.setText(currentItem.getMobile());
		if (currentItem.getMobile().isEmpty()) {
			viewHolder.signatureView.setText(currentItem.getTel());
		}
		setFavoriteIcon(currentItem, viewHolder.favoriteButton);

		// The current user's row gets no chat icon.
		if (SessionStore.isCurrentUser(currentItem.getUid(), activity)) {
			viewHolder.chatButton.setImageDrawable(null);
		} else {
			viewHolder.chatButton.setImageResource(R.drawable.item_chat_send);
		}

		// Positions are set on each bind because a recycled row's buttons would otherwise report
		// the row they showed before.
		viewHolder.shareButton.setTag(position);
		viewHolder.favoriteButton.setTag(position);
		viewHolder.chatButton.setTag(position);

		AppContext.getImageLoader().displayImage(currentItem.getAvatarBig(),
				viewHolder.avatarView, AppContext.getAvatarOptions());

		return convertView;
	}

	// 通讯录表的信息维护
	private void persistContacts() {
		// The runnable copies dataList here, so the thread saves the list as it is now.
		Runnable persistRunnable = new ContactSyncRunnable(this);

		new Thread(persistRunnable).start();
	}

	// 用户不在列表中时添加到列表顶部
	public void attachRefreshView(UserModel user) {
		// A linear scan by uid. position reaches the list size only when no entry matches, and
		// only then is the user inserted at index 0; the list is redrawn either way.
		int position = 0;
		while (position < dataList.size()
				&& ((UserModel) dataList.get(position)).getUid() != user
						.getUid()) {
			position++;
		}
		if (position == dataList.size()) {
			dataList.add(0, user);
		}
		notifyDataSetChanged();
	}

	/**
	 * Flag 0 draws the add icon and any other value draws the remove icon. FavoriteToggleTask
	 * calls this too, so both paths draw the same state.
	 */
	public void setFavoriteIcon(UserModel user, ImageView favoriteButton) {
		if (user.getIsColl() == 0) {
			favoriteButton
					.setImageResource(R.drawable.item_contact_add_favorite);
		} else {
			favoriteButton
					.setImageResource(R.drawable.item_contact_remove_favorite);
		}
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	public void updateItem(UserModel user) {
		// Finds the first UserModel with the same uid, skipping departments; i ends equal to the
		// list size when none matches. A match is replaced in place with the given object.
		int i = 0;
		for (; i < dataList.size(); i++) {
			Object item = dataList.get(i);

			if (item instanceof UserModel) {
				UserModel userModel = (UserModel) item;
				if (userModel.getUid() == user.getUid()) {
					break;
				}
			}

		}

		if (i < dataList.size()) {
			dataList.set(i, user);

		}
		// In mode 0, list membership follows the flag: a flagged user not yet present is appended,
		// and an unflagged user who is present is removed. Unflagging the user at index 2 of 5
		// leaves 4 entries. The sidebar is notified in either case.
		if (viewType == 0) {
			Logger.info("QM_ContactListAdapter", "listsize=" + dataList.size()
					+ ";i=" + i);
			if (user.getIsColl() == 1) {
				// 添加
				if (i == dataList.size()) {
					dataList.add(user);
				}
			} else {
				if (i < dataList.size()) {
					dataList.remove(i);
				}

			}
			activity.sendBroadcast(new Intent(
					"com.soltatia.qimingdao.action.RECEIVER_CONTACT_SIDEBAR_CHANGE"));
			Logger.info("QM_ContactListAdapter", viewType
					+ ",onHeaderDateGet，通知sidebar更新");
		}

		notifyDataSetChanged();
	}

	@Override
	public void addData(List data) {

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any item that is not a UserModel is treated as a Department.
		Object dataItem = getItem(position);
		if (dataItem instanceof UserModel) {
			return createUserView(position, convertView);
		} else {
			return createDepartmentView(position, convertView);
		}
	}

	@Override
	public String getPullDownText() {
		String text = "";
		// Mode 1 and any unknown mode match no case and give the empty string.
		switch (viewType) {
		case 0: {
			text = ContactRequest
					.getDomain();
			break;
		}
		case 2: {
			text = ContactRequest
					.getEntryPath();
			break;
		}
		case 3: {
			text = ContactRequest
					.getDepartment(searchKey);
			break;
		}
		case 4: {
			text = ContactRequest
					.searchContacts(searchKey);
			break;
		}
		}

		return text;
	}

	@Override
	public String getPullUpText() {
		return null;
	}

	@Override
	public void setData(List newData) {
		getDataList().clear();
		getDataList().addAll(newData);

		// Every mode notifies the view here. Persistence and the sidebar broadcast run in every
		// mode.
		notifyDataSetChanged();

		persistContacts();
		activity.sendBroadcast(new Intent(
				"com.soltatia.qimingdao.action.RECEIVER_CONTACT_SIDEBAR_CHANGE"));
		Logger.info("QM_ContactListAdapter", viewType
				+ ",onHeaderDateGet，通知sidebar更新");
	}

	@Override
	public JsonParser getEmptyInfo() {
		return viewType == 3 ? departmentDataSource
				: userDataSource;
	}

	@Override
	public void notifyChanged() {
		// Same effect as resetItems: the list is emptied and the view redrawn.
		dataList.clear();
		notifyDataSetChanged();
	}

	public int getMode() {
		return viewType;
	}

	public void resetItems() {
		dataList.clear();
		notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// The position comes from the button tag set in createUserView. Only user rows carry these
		// buttons, so the item there is a UserModel.
		int position = (Integer) v.getTag();
		UserModel user = (UserModel) getItem(position);
		switch (v.getId()) {
		case R.id.chat: {
			Intent intent = new Intent(activity, ChatActivity.class);
			intent.putExtra("START_FOR_INT", 0);
			intent.putExtra("INTENT_OBJECT", user);

			activity.startActivity(intent);
			break;
		}
		case R.id.favorite: {
			toggleFavorite(user, v);
			break;
		}
		case R.id.share: {
			DialogUtil.showContactChoice(user, activity);
		}
		}

		// A second pass over the same id: chat and share also broadcast the user with the
		// recent-add action, while favorite does not.
		switch (v.getId()) {
		case R.id.chat:
		case R.id.share: {
			Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_CONTACT_RECENT_ADD");
			intent.putExtra("INTENT_OBJECT", user);
			activity.sendBroadcast(intent);
		}
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The item is read through the parent's own adapter, so the position is resolved in the
		// list's own numbering. A null item or a department does nothing.
		Object dataItem = ((Adapter) parent.getAdapter()).getItem(position);
		// 获取到点击对象(用户)

		if (dataItem == null || dataItem instanceof Department)
			return;

		UserModel clickUser = (UserModel) dataItem;
		// 跳转到用户信息页面
		Intent intent = new Intent(activity, UserProfileActivity.class);
		intent.putExtra("INTENT_INT", clickUser.getUid());// 用户uid

		activity.startActivity(intent);
	}

}
