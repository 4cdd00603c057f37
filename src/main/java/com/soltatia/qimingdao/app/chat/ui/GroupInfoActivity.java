/*
 * Shows a group's details and lets the user rename it, show its QR code or quit it. The id comes
 * from the "group_id" extra, and loadGroupInfo requests the details, which GroupInfoLoadCallback
 * receives parsed by GroupParser. The group field must be non-null before confirmQuitGroup,
 * openNameEditor or deleteGroupLocally run, because all three read it. Quitting asks for
 * confirmation, and GroupQuitClickListener then sends the chosen delete or leave request. A result
 * for request code 1 updates the shown name and is passed back to the caller; request code 5
 * reloads the details.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.constant.Emoticons;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.chat.adapter.GroupMemberAdapter;
import com.soltatia.qimingdao.app.chat.api.ChatApi;
import com.soltatia.qimingdao.app.chat.db.ChatProvider;
import com.soltatia.qimingdao.app.chat.model.ChatGroup;
import com.soltatia.qimingdao.app.chat.parser.GroupParser;
import com.soltatia.qimingdao.util.FileUtils;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.net.RequestFactory;

import java.io.File;

public class GroupInfoActivity extends BaseActivity {
	GroupMemberAdapter adapter;
	GridView gridView;
	Button quitButton;
	/**
	 * Set by confirmQuitGroup: true when the current user owns the group, so the confirmed action
	 * dissolves it instead of leaving it.
	 */
	boolean isOwner;
	int removedCount;
	int groupId;
	ChatGroup group;

	private View qrCodeRow;
	private View nameRow;
	TextView nameText;

	@Override
	protected int getLayoutId() {
		return R.layout.group_info_activity;
	}

	@Override
	protected void initData() {
		helper.title = getString(R.string.group_info);
		helper.titleIcon = -1;
	}

	@Override
	protected void initViews() {
		gridView = (GridView) findViewById(R.id.member_gridview);
		quitButton = (Button) findViewById(R.id.quit);
		qrCodeRow = findViewById(R.id.layout_group_qr_code);
		nameRow = findViewById(R.id.layout_group_name);
		nameText = (TextView) findViewById(R.id.group_name);
	}

	@Override
	protected void initListeners() {
		// Falls back to 0 when the extra is missing, and that id is then used in every URL.
		groupId = getIntent().getIntExtra("group_id", 0);
		loadGroupInfo();
	}

	@Override
	protected void initOthers() {
		quitButton.setOnClickListener(this);
		qrCodeRow.setOnClickListener(this);
		nameRow.setOnClickListener(this);

		gridView.setOnTouchListener(new GroupInfoTouchListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// An OK result for code 5 triggers a fresh details request so the member grid matches
			// the server.
			if (requestCode == 5) {
				loadGroupInfo();
			} else if (requestCode == 1) {
				nameText.setText(data.getStringExtra("name"));
				// Forwards the rename result to whoever opened this screen so it can show the new
				// name too.
				setResult(resultCode, data);
			}
		}
	}

	private void openNameEditor() {
		Intent intent = new Intent(activity, NameGroupActivity.class);
		intent.putExtra("name", nameText.getText().toString());
		intent.putExtra("group_id", groupId);
		intent.putExtra("group", group);
		startActivityForResult(intent, 1);
	}

	private void loadGroupInfo() {
		startRequest(RequestFactory.newGetRequest(
				ChatApi.getGroupDetailUrl(groupId), new GroupInfoLoadCallback(
						this, this, new GroupParser())), true);
	}

	private void confirmQuitGroup() {
		String groupName = "g" + groupId + "@conference." + Emoticons.imHost;
		String path = null;
		String quitMsg = null;
		// The owner gets the delete URL and dismiss message; every other member gets the leave URL
		// for their own user id.
		if (group.getUid() == SessionStore.getUserId(AppContext.getInstance())) {
			path = ChatApi.getDeleteGroupUrl(groupId);
			quitMsg = getString(R.string.dismiss_group_msg);
			isOwner = true;
		} else {
			path = ChatApi.getLeaveGroupUrl(groupId,
					SessionStore.getUserId(AppContext.getInstance()));
			quitMsg = getString(R.string.quit_group_msg);
			isOwner = false;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(quitMsg).setPositiveButton(
				getString(R.string.positive),
				new GroupQuitClickListener(this, path))
				.setNegativeButton(getString(R.string.negative), null);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Deletes, through GroupInfoQueryHandler and off the main thread, the stored messages that
	 * match this group, the current space and the current user. It then removes the group's
	 * folder, named after its gid, under the app storage dir.
	 */
	final void deleteGroupLocally() {
		GroupInfoQueryHandler handler = new GroupInfoQueryHandler(this,
				getContentResolver());
		// 异步删除当前用户在该群的本地聊天记录
		handler.startDelete(0, null, ChatProvider.CONTENT_URI,
				"groupId = ? and spaceId = ? and userId = ?", new String[] {
						group.getGid() + "",
						SessionStore.getSpaceId(AppContext.getInstance()) + "",
						SessionStore.getUserId(AppContext.getInstance()) + "" });
		// 删除本地保存的图片文件夹等资源
		FileUtils.deleteFile(new File(FileUtils
				.getStorageDir(activity), group.getGid() + ""));
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		switch (vId) {
		case R.id.quit:
			confirmQuitGroup();
			break;

		case R.id.layout_group_qr_code:
			// Payload is the package name, a slash and the id, for example "<package>/42".
			// MipcaActivityCapture accepts only text that starts with the package name and reads
			// the id after the first slash.
			String data = this.getPackageName() + "/" + groupId;
			Intent intent = new Intent(activity, GenerateQRCodeActivity.class);
			intent.putExtra("qr_data", data);
			startActivity(intent);
			break;
		case R.id.layout_group_name:
			openNameEditor();
			break;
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
