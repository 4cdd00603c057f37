/*
 * Lets the user pick contacts and start a chat with them. One selected contact opens ChatActivity
 * directly, two or more are posted to the server to create a group chat, and none shows a prompt.
 * ContactSelectAdapter fills the list, receives row clicks and reports the selection. A header row
 * above the list opens the group chat list. The title bar's right-hand action is routed to
 * onClick, and a broadcast receiver registered in initOthers reacts to sidebar index changes.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.constant.Emoticons;
import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.chat.adapter.ContactSelectAdapter;
import com.soltatia.qimingdao.app.chat.api.ChatApi;
import com.soltatia.qimingdao.app.chat.parser.GroupParser;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.customview.SideBar;
import com.soltatia.qimingdao.net.RequestFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateGroupChatActivity extends BaseActivity {
	QMPtrUpAndDownListview listView;
	SideBar sideBar;
	private ContactSelectAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.friend_activity;
	}

	@Override
	protected void initData() {
		helper.title = getString(R.string.newgroup);
		helper.titleIcon = helper.actionIcon = 2130837660;
		helper.actionTitle = getString(R.string.positive);
		// Routing the title bar action here is what lets onClick receive titlebar_ll_right and
		// confirm the selection.
		helper.actionClickListener = this;
	}

	@Override
	protected void initViews() {
		listView = (QMPtrUpAndDownListview) findViewById(R.id.listView);
		((ListView) listView.getRefreshableView()).setDivider(resources
				.getDrawable(R.drawable.divider));
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
		listView.setIsRefreshHeader(false);
		sideBar = (SideBar) findViewById(R.id.sidebar);
	}

	@Override
	protected void initListeners() {
		// 添加群聊界面
		TextView textView = new TextView(this);
		textView.setText(getString(R.string.group_chat));
		textView.setPadding(20, 30, 10, 30);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		// The header is added before setAdapter, which older ListView versions require for header
		// views.
		textView.setOnClickListener(new GroupChatListClickListener(this));

		((ListView) listView.getRefreshableView()).addHeaderView(textView);

		adapter = new ContactSelectAdapter(activity, null);
		listView.setAdapter(adapter);

		// The adapter is also the click listener, so row clicks reach the same object that later
		// answers getSelectedItems.
		listView.setOnItemClickListener(adapter);
		listView.refreshData();

	}

	@Override
	protected void initOthers() {
		// 侧边导航栏按钮改变的抽屉
		registerReceiver(new CreateGroupChatReceiver(this), new IntentFilter(
				"com.soltatia.qimingdao.action.RECEIVER_CHOOSE_SENDUSER_SIDEBAR_CHANGE"));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_ll_right:
			confirmSelection();
			break;
		}
	}

	private void confirmSelection() {
		List<Marker> markers = adapter.getSelectedItems();
		// Each selected Marker is cast to UserModel, so the adapter must hold only users.
		if (markers.size() == 1) {
			UserModel user = (UserModel) markers.get(0);
			Intent intent = new Intent(activity, ChatActivity.class);
			// Start mode 0 together with the selected user is what ChatActivity receives for this
			// one-to-one chat.
			intent.putExtra("START_FOR_INT", 0);
			intent.putExtra("INTENT_OBJECT",
					user);
			activity.startActivity(intent);
			finish();
		} else if (markers.size() > 1) {

			String[] jids = new String[markers.size()];
			int index = 0;
			StringBuilder selectedIds = new StringBuilder();
			for (Marker marker : markers) {
				UserModel userModel = (UserModel) marker;
				selectedIds.append(userModel.getUid()).append(",");
				jids[index] = userModel.getUid() + "@" + Emoticons.imHost;
				index++;
			}
			// Drops the trailing comma the loop leaves: uids 12 and 34 give "12,34," and then
			// "12,34". At least one comma exists here because there are at least two markers.
			selectedIds.deleteCharAt(selectedIds.length() - 1);
			System.out.println("selected user====>" + selectedIds.toString());

			// The same comma-separated id list is handed to the callback as the chat key.
			String chatKey = selectedIds.toString();

			Map<String, String> params = new HashMap<String, String>();
			// The group is created with an empty name; only the member ids are sent.
			params.put("name", "");
			params.put("users_id", selectedIds.toString());

			startRequest(RequestFactory.newPostRequest(
					ChatApi.getDomain(), params,
					new CreateGroupChatCallback(this, activity,
							new GroupParser(), chatKey)), true);
		} else {
			Toast.makeText(activity, getString(R.string.please_select_one),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
