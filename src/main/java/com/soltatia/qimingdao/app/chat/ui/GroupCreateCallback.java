/*
 * Handles the server's reply to a group-creation request. An empty reply shows a short toast.
 * Otherwise the first parsed group is announced over the chat socket with the chosen members and
 * opened in ChatActivity. A group-change broadcast is then sent, and any open chat screen, the
 * single-chat info screen and the add-user screen are closed.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.chat.model.ChatGroup;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class GroupCreateCallback extends ResponseListener {
	final AddUserActivity addUserActivity;
	/**
	 * Member ids handed to notifyGroupCreated as the new group's uids.
	 */
	private final String members;

	GroupCreateCallback(AddUserActivity addUserActivity, Context context,
			JsonParser parser, String members) {
		super(context, parser);
		this.addUserActivity = addUserActivity;
		this.members = members;
	}

	@Override
	public void onEmpty() {
		Toast.makeText(addUserActivity.activity,
				addUserActivity.getString(2131493495), Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onData(List list) {
		ChatGroup group = (ChatGroup) list.get(0);
		// Announces the new group over the socket only if the service is bound.
		if (MainTabActivity.webSocketService != null) {
			MainTabActivity.webSocketService.notifyGroupCreated(group.getName(),
					group.getGid(), members);
		}
		Intent intent = new Intent(addUserActivity.activity, ChatActivity.class);
		intent.putExtra("START_FOR_INT", 0);
		// ChatActivity reads the group from INTENT_OBJECT, with START_FOR_INT set to 0.
		intent.putExtra("INTENT_OBJECT", group);
		addUserActivity.startActivity(intent);
		// 通知群组发生变化
		Intent changeIntent = new Intent();
		// Lets screens that list groups reload and show the new one.
		changeIntent.setAction("com.soltatia.qimingdao.action.RECEIVER_GROUP_CHANGE");
		addUserActivity.sendBroadcast(changeIntent);
		if (ChatActivity.current != null) {
			ChatActivity.current.finish();
		}
		if (SingleChatInfoActivity.instance != null) {
			SingleChatInfoActivity.instance.finish();
		}
		addUserActivity.finish();
	}
}
