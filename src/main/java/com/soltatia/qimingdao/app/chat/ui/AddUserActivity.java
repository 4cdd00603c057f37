package com.soltatia.qimingdao.app.chat.ui;

import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.constant.Emoticons;
import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.chat.adapter.SelectableChatAdapter;
import com.soltatia.qimingdao.app.chat.api.ChatApi;
import com.soltatia.qimingdao.app.chat.parser.GroupParser;
import com.soltatia.qimingdao.app.chat.model.ChatGroup;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.customview.SideBar;
import com.soltatia.qimingdao.net.RequestFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群聊——添加成员
 * 
 */
public class AddUserActivity extends BaseActivity {

	private SelectableChatAdapter adapter;
	QMPtrUpAndDownListview listView;
	SideBar sideBar;
	ChatGroup group;
	private boolean isCreate;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_chat_add_user;
	}

	@Override
	protected void initData() {
		helper.title = getString(R.string.qmtc_title_add_user);
		helper.titleIcon = R.drawable.nav_return_btn;
		helper.actionIcon = 2130837660;
		helper.actionTitle = getString(R.string.title_submit);
		helper.actionClickListener = this;

	}

	@Override
	protected void initListeners() {
		// The group and the is_create flag come from the launching Intent. The adapter is built
		// with this group.
		group = (ChatGroup) getIntent().getSerializableExtra("group");
		isCreate = getIntent().getBooleanExtra("is_create", false);
		adapter = new SelectableChatAdapter(activity, null, group);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		listView.refreshData();
	}

	@Override
	protected void initViews() {
		listView = (QMPtrUpAndDownListview) findViewById(R.id.lv_list);
		((ListView) listView.getRefreshableView()).setDivider(resources
				.getDrawable(R.drawable.list_line));
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
		listView.setIsRefreshHeader(false);
		sideBar = (SideBar) findViewById(R.id.sideBar);

	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void initOthers() {
		registerReceiver(new AddUserReceiver(this), new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_CHOOSE_SENDUSER_SIDEBAR_CHANGE"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_ll_right:
			submitSelection();
			break;
		default:
			break;
		}
	}

	/**
	 * 提交
	 */
	private void submitSelection() {
		List<Marker> mr = adapter.getSelectedItems();
		// Nothing selected means no request is sent. This also keeps the comma removal below from
		// running on an empty builder.
		if (mr.size() == 0) {
			return;
		}
		// When creating a group, the existing members are added to the selection so the new group
		// includes them.
		if (isCreate) {
			mr.addAll(group.getMemberList());
		}
		String[] ids = new String[mr.size()];
		StringBuilder ids_after_change = new StringBuilder();
		int i = 0;
		for (Marker m : mr) {
			UserModel data = (UserModel) m;
			ids_after_change.append(data.getUid());
			ids_after_change.append(",");
			// Each entry is uid@imHost, but both request methods send only the comma-separated uid
			// list.
			ids[i] = data.getUid() + "@" + Emoticons.imHost;
			i++;
		}
		// Drops the trailing comma, so uids 5 and 9 give "5,9".
		ids_after_change.deleteCharAt(ids_after_change.length() - 1);
		if (isCreate) {
			createGroup(ids, ids_after_change.toString());
		} else {
			addMembers(ids, ids_after_change.toString());
		}
	}

	/**
	 * 创建 聊天组
	 * 
	 */
	public void createGroup(String[] ids, String ids_after_change) {
		// The group is created with an empty name, and the callback receives the same uid list.
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", "");
		params.put("users_id", ids_after_change);
		enqueueRequestWithDialog(RequestFactory.newPostRequest(
				ChatApi.getDomain(), params, new GroupCreateCallback(AddUserActivity.this,
						activity, new GroupParser(), ids_after_change)), true);

	}

	/**
	 * 添加用户
	 * 
	 */
	public void addMembers(String[] ids, String ids_after_change) {
		// Adds the listed users to the existing group identified by its gid.
		Map<String, String> params = new HashMap<String, String>();
		params.put("gid", group.getGid() + "");
		params.put("user_id", ids_after_change);
		startRequest(RequestFactory.newPostRequest(
				ChatApi.getEntryPath(), params, new AddUserCallback(this,
						this, ids_after_change)), true);

	}

}
