/*
 * Shows the conversation list through ChatListAdapter. The list is kept current by a
 * ContentObserver on the chat provider and by broadcast receivers. initViews creates the adapter
 * before initListeners loads chats, and initListeners stores the content resolver that initOthers
 * and onDestroy use. The title-bar action opens a drop-down with three choices.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.ContentResolver;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.chat.adapter.ChatListAdapter;
import com.soltatia.qimingdao.app.chat.db.ChatProvider;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;

import java.util.ArrayList;
import java.util.List;

public class ChatListActivity extends BaseActivity {
		
	QMPtrUpAndDownListview chatListView;
	ChatListJidReceiver listReceiver;
	ChatListDownloadReceiver downloadReceiver;
	private List chats = new ArrayList();
	ChatListAdapter chatListAdapter;
	ContentResolver contentResolver;
	private ContentObserver chatObserver = new ChatListContentObserver(this);

	/**
	 * Reuses a five-item drop-down layout, hiding the last two items and relabeling the first
	 * three. Each listener receives the popup so it can close it.
	 */
	private void showPopupMenu() {
		LinearLayout popLayout = (LinearLayout) LayoutInflater.from(activity)
				.inflate(R.layout.ctm_drop_down_menu, null);
		TextView sendButton = (TextView) popLayout
				.findViewById(R.id.menuItemOne);
		TextView createButton = (TextView) popLayout
				.findViewById(R.id.menuItemTwo);
		TextView scanButton = (TextView) popLayout
				.findViewById(R.id.menuItemThree);
		TextView addButton = (TextView) popLayout
				.findViewById(R.id.menuItemFour);
		TextView friendButton = (TextView) popLayout
				.findViewById(R.id.menuItemFive);
		addButton.setVisibility(View.GONE);
		friendButton.setVisibility(View.GONE);
		sendButton.setText(getString(R.string.drop_down_item_send_message));
		createButton.setText(getString(R.string.drop_down_item_create_chat));
		scanButton.setText(getString(R.string.drop_down_item_scan_qr));
		PopupWindow popupWindow = new PopupWindow(popLayout,
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

		sendButton.setOnClickListener(new ChooseSendUserClickListener(this, popupWindow));
		createButton.setOnClickListener(new CreateGroupChatClickListener(this, popupWindow));
		scanButton.setOnClickListener(new ScanQrClickListener(this, popupWindow));
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		// Together with outside-touchable and focusable set to true, the background lets a tap
		// outside close the popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOnDismissListener(new ChatListDismissListener(this));

		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Converts dp using the display density: at a density of 2, the height is 250 px and the x
		// offset is -160 px, pulling the menu left of the action button.
		popupWindow.setHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 125, dm));
		int xOffset = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, -80, dm);
		popupWindow.showAsDropDown(helper.getActionLayout(), xOffset, 0);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.chat_list;
	}

	@Override
	protected void initData() {
		helper.title = getString(R.string.chat_list_title);
		helper.actionIcon = R.drawable.add_white;
		helper.actionClickListener = this;
	}

	@Override
	protected void initListeners() {
		contentResolver = getContentResolver();
		chatListAdapter.loadChats();
	}

	@Override
	protected void initViews() {
		chatListView = (QMPtrUpAndDownListview) findViewById(R.id.ptr_list);
		// Pull-to-refresh is turned off; the list refreshes only through the observer and
		// receivers.
		chatListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
		chatListView.setIsRefreshHeader(false);
		chatListAdapter = new ChatListAdapter(activity);
		chatListView.setAdapter(chatListAdapter);
		chatListView.refreshData();
	}

	@Override
	protected void initOthers() {
		contentResolver.registerContentObserver(ChatProvider.CONTENT_URI, true, chatObserver);
		// Listens for group changes so the list can be refreshed.
		registerReceiver(new ChatListRefreshReceiver(this), new IntentFilter(
				"com.soltatia.qimingdao.action.RECEIVER_GROUP_CHANGE"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_ll_right:
			showPopupMenu();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Cursor cursor = chatListAdapter.getCursor();
		if (cursor != null) {
			cursor.close();
		}
		contentResolver.unregisterContentObserver(chatObserver);
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(downloadReceiver);
		unregisterReceiver(listReceiver);
	}

	@Override
	protected void onResume() {
		// A new receiver pair is made on each resume: one for the unread-chat-load action and one
		// for completed downloads.
		super.onResume();
		listReceiver = new ChatListJidReceiver(this);
		registerReceiver(listReceiver, new IntentFilter(
				"com.soltatia.qimingdao.action.RECEIVER_UNREAD_CHAT_LOAD"));
		downloadReceiver = new ChatListDownloadReceiver(this);
		registerReceiver(downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
	}

}
