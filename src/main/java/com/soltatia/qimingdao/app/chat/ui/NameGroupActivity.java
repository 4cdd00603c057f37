/*
 * Lets the user edit a group's name and save it to the server. The current name, group id and
 * ChatGroup arrive in the intent that GroupInfoActivity builds. The title bar's right action calls
 * saveGroupName, which posts the gid and the new name and passes the outcome to
 * RenameGroupCallback.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.chat.api.ChatApi;
import com.soltatia.qimingdao.app.chat.model.ChatGroup;
import com.soltatia.qimingdao.net.RequestFactory;

import java.util.HashMap;
import java.util.Map;

public class NameGroupActivity extends BaseActivity {
	private ChatGroup group;
	private EditText nameEdit;
	int groupId;
	@Override
	protected int getLayoutId() {
		return R.layout.name_group_activity;
	}

	@Override
	protected void initData() {
		helper.title =getString(R.string.rename_group);
		helper.titleIcon = helper.actionIcon = 2130837660;
		helper.actionTitle = getString(R.string.UIconfont_ico_shanchu);

		helper.actionClickListener = this;
	}

	@Override
	protected void initViews() {
		nameEdit = (EditText) findViewById(2131427597);
		// The id falls back to 0 when the extra is missing.
		groupId = getIntent().getIntExtra("group_id", 0);
		group = (ChatGroup) getIntent().getSerializableExtra("group");
		String name = getIntent().getStringExtra("name");
		if (!TextUtils.isEmpty(name)) {
			nameEdit.setText(name);
		}
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void initOthers() {
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_ll_right:
			saveGroupName();
			break;
		}
	}

	private void saveGroupName() {
		String name = "";
		// An empty field is sent as an empty name; nothing stops the save.
		if (!TextUtils.isEmpty(nameEdit.getText().toString())) {
			name = nameEdit.getText().toString();
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("gid", groupId + "");
		params.put("name", name);

		// The callback gets the same name that was sent, so the result it reports matches the
		// request.
		startRequest(RequestFactory.newPostRequest(
				ChatApi.getEditGroupUrl(), params,
				new RenameGroupCallback(this, activity, name)));
	}

}
