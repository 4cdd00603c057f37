/*
 * Broadcast receiver registered by MessageListFragment for new unread items. It reads a Marker
 * from the INTENT_OBJECT extra and updates the matching adapter item and the cache for a
 * MessageListItem or a ChatMessage; an unmatched chat gets a new cache row. It then rebuilds the
 * adapter's data from HomeMsgDao so the list shows the stored state.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.main.db.HomeMsgDao;
import com.soltatia.qimingdao.app.main.model.ChatMessage;
import com.soltatia.qimingdao.app.main.model.MessageListItem;
import com.soltatia.qimingdao.util.Logger;

import java.util.List;

class UnreadMessageReceiver extends BroadcastReceiver {
	
	final MessageListFragment fragment;

	UnreadMessageReceiver(MessageListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.error("MsgListFragment", "to do msg count=====>"+fragment.unreadCount);
		Logger.error("MsgListFragment", "on new msg!!!!!!!!!!!!!!!!!!");
		Marker obj = (Marker) intent.getSerializableExtra("INTENT_OBJECT");
		if (obj instanceof MessageListItem) {
			MessageListItem message = (MessageListItem) obj;
			// Every adapter item is cast to MessageListItem, so the list must hold only those. A
			// match by key gets the new content, time, source and title, and both counters rise by
			// one, for example unread 2 becomes 3. Without a match, nothing is stored.
			for (Object item : fragment.adapter.getDataList()) {
				MessageListItem previous = (MessageListItem) item;
				if (previous.getKey().equals(message.getKey())) {
					previous.setContent(message.getContent());
					previous.setUnreadCount(previous.getUnreadCount() + 1);
					previous.setCount(previous.getCount() + 1);
					previous.setCtime(message.getCtime());
					previous.setSourceId(message.getSourceId());
					previous.setTitle(message.getTitle());
					HomeMsgDao.getInstance().updateMsg(previous);
					break;
				}
			}
		} else if (obj instanceof ChatMessage) {
			ChatMessage cm = (ChatMessage) obj;
			boolean found = false;
			for (Object item : fragment.adapter.getDataList()) {
				MessageListItem previous = (MessageListItem) item;
				// A chat matches an item flagged as a message whose source id equals the chat list
				// id.
				if (previous.isMessage() && previous.getSourceId() == cm.getChatListId()) {
					previous.setTitle(cm.getSummary());
					previous.setUnreadCount(previous.getUnreadCount() + 1);
					previous.setCount(previous.getCount() + 1);
					previous.setCtime(cm.getTime());
					HomeMsgDao.getInstance().updateMsg(previous);
					found = true;
					break;
				}
			}
			
			// An unmatched chat gets a new cache row built from the chat message.
			if (!found) {
				MessageListItem previous = new MessageListItem();
				previous.copyFrom(cm);
				HomeMsgDao.getInstance().insertMsg(previous);
			}
		}
		// Runs for every broadcast, including a null or other extra, and replaces the adapter's
		// list with a fresh read in the usual two-query order.
		List data = HomeMsgDao.getInstance().queryMsgList(true);
		data.addAll(HomeMsgDao.getInstance().queryMsgList(false));
		fragment.adapter.setDataList(data);
		fragment.adapter.notifyDataSetChanged();
	}

}
