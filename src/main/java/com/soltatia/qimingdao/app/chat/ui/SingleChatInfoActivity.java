/*
 * Shows the info screen for a one-to-one chat and lets the user clear its local history. The
 * partner and list id come from the INTENT_OBJECT and INTENT_INT extras. The partner is shown as
 * the only member of a ChatGroup built here so GroupMemberAdapter can display it. The clear button
 * opens a confirmation dialog, and deleteChat removes the stored messages off the main thread
 * along with the chat's local files. A static instance field points at the live screen until
 * onDestroy.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.chat.adapter.GroupMemberAdapter;
import com.soltatia.qimingdao.app.chat.db.ChatProvider;
import com.soltatia.qimingdao.app.chat.model.ChatGroup;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.util.FileUtils;
import com.soltatia.qimingdao.util.SessionStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SingleChatInfoActivity extends BaseActivity {
	private GridView gridView;
	private GroupMemberAdapter adapter;
	private Button clearButton;
	private ChatGroup group;
	UserModel user;
	/**
	 * Set when getLayoutId is called and cleared in onDestroy; it is null outside that window.
	 */
	public static SingleChatInfoActivity instance;
	int listId;
	
	@Override
	protected int getLayoutId() {
		instance = this;
		return R.layout.single_chat_info;
	}

	@Override
	protected void initData() {
		helper.title = getString(R.string.chat_info);
	}

	@Override
	protected void initViews() {
		gridView = (GridView) findViewById(R.id.member_gridview);
		clearButton = (Button) findViewById(R.id.quit);
		clearButton.setOnClickListener(new SingleChatInfoClickListener(this));
	}

	@Override
	protected void initListeners() {
		user = (UserModel) getIntent().getSerializableExtra("INTENT_OBJECT");
		// Falls back to 0 when the extra is missing.
		listId = getIntent().getIntExtra("INTENT_INT", 0);
		group = new ChatGroup();
		List<UserModel> members = new ArrayList<UserModel>();
		members.add(user);
		group.setMemberList(members);
		adapter = new GroupMemberAdapter(activity, R.layout.group_attach_gridview_item, group, true);
		gridView.setAdapter(adapter);
	}

	@Override
	protected void initOthers() {
	}
	
	public void showClearDialog() {
		// The message is two string pieces joined around the partner's name.
		String content= activity.getString(R.string.clear_chat_content1)+user.getUname()+activity.getString(R.string.clear_chat_content2); 
		DialogUtil.showMessageDialog(activity, content,new DeleteChatDialogListener(this));
	}
	
	/**
	 * Deletes the rows that match listId and the current space and user, then removes the folder
	 * named after chatId under the storage dir. The two ids are passed separately and are used for
	 * different things.
	 */
	void deleteChat(int listId,int chatId) {
		SingleChatDeleteHandler handler = new SingleChatDeleteHandler(SingleChatInfoActivity.this, getContentResolver());
		// 异步删除当前用户与该联系人的本地聊天记录
		handler.startDelete(0,null,ChatProvider.CONTENT_URI,"listId = ? and spaceId = ? and userId = ?",
				new String[] { listId+"", SessionStore.getSpaceId()+"" ,SessionStore.getUserId()+""});
		
		//删除本地保存的图片文件夹等资源
		FileUtils.deleteFile(new File(FileUtils.getStorageDir(activity), chatId+""));
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onDestroy() {
		// Cleared here so the static field does not keep a destroyed activity reachable.
		instance = null;
		super.onDestroy();
	}

}
