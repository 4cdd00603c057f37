/*
 * Shows one row per chat conversation from the local chat provider and handles taps and long
 * presses on those rows. Server data arrives through setData, which only writes messages through
 * the provider in the background. The visible rows come from loadChats, whose grouped query ends
 * in ChatListQueryHandler swapping in a new cursor. getItem turns the cursor row at a position
 * into a ChatMessage for getView and both click handlers. Deleting runs confirm dialog, server
 * request, then deleteChat, whose ChatDeleteHandler reloads the list when the provider delete
 * completes.
 */
package com.soltatia.qimingdao.app.chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.CursorListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.chat.api.ChatApi;
import com.soltatia.qimingdao.app.chat.db.ChatColumns;
import com.soltatia.qimingdao.app.chat.db.ChatProvider;
import com.soltatia.qimingdao.app.chat.model.ChatMessage;
import com.soltatia.qimingdao.app.chat.parser.ChatItemParser;
import com.soltatia.qimingdao.app.chat.ui.ChatActivity;
import com.soltatia.qimingdao.app.chat.ui.ChatListActivity;
import com.soltatia.qimingdao.app.module.AppModule;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.dialog.RichTextHelper;
import com.soltatia.qimingdao.util.FileUtils;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.util.TimeUtils;
import com.soltatia.qimingdao.customview.RoundedImageView;

import java.io.File;
import java.util.List;

/**
 * 聊天主界面对应的Adapter
 */
public class ChatListAdapter extends CursorListAdapter implements
		View.OnClickListener, View.OnLongClickListener {

	public ChatListAdapter(Activity activity) {
		// Passes ChatColumns.getColumns(), the same projection ChatListQueryHandler uses for the
		// cursor it installs later.
		super(activity, ChatColumns.getColumns());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void setData(List data) {
		// Incoming messages are not placed in the adapter; they go to
		// ChatMessage.insertMessagesInBackground for storage through the resolver.
		ChatMessage.insertMessagesInBackground(resolver, activity, data);
	}

	@Override
	public void addData(List data) {
	}

	@Override
	public void notifyChanged() {
	}

	@Override
	public void onClick(View view) {
		// The position comes from the tag getView sets under R.drawable.tag_position on every
		// bind, so a recycled row reports the position it currently shows.
		ChatMessage chatItem = (ChatMessage)getItem(((Integer)view.getTag(R.drawable.tag_position)).intValue());
		if (null != chatItem) {
			// Opening a chat with unread messages clears its badge and subtracts its count from
			// the global unread total, clamped at zero: a total of 5 with 7 unread here gives -2,
			// stored as 0.
			if (chatItem.getNewNums() > 0) {
				TextView viewNew = (TextView) view.findViewById(R.id.badge);
				if (null != viewNew) {
					viewNew.setText("");
					viewNew.setVisibility(View.GONE);
				}
				int count = AppModule.unread_message.getUnreadCount() - chatItem.getNewNums();
				AppModule.unread_message.setUnreadCount(count < 0 ? 0 : count, activity);
			}
			Intent intent = new Intent(activity, ChatActivity.class);
			intent.putExtra("INTENT_OBJECT", chatItem);
			// START_FOR_INT is 1 here, while GroupListAdapter opens ChatActivity with 0.
			intent.putExtra("START_FOR_INT", 1);
			activity.startActivity(intent);
		}
	}

	@Override
	public boolean onLongClick(View view) {
		ChatMessage chatItem = (ChatMessage)getItem(((Integer)view.getTag(R.drawable.tag_position)).intValue());

		if (chatItem != null) {
			showDeleteConfirm(chatItem);
		}
		// Returning true consumes the long press, so the row's click handler does not fire as
		// well.
		return true;
	}

	/**
	 * Deletes every provider row for this list in the current space and user, asynchronously
	 * through ChatDeleteHandler. It also deletes the storage entry named after listUserId. The
	 * file deletion runs immediately and does not wait for the database delete.
	 */
	void deleteChat(int listId, int listUserId) {
		ChatDeleteHandler handler = new ChatDeleteHandler(this, resolver);
		handler.startDelete(0, null, ChatProvider.CONTENT_URI, "listId = ? and spaceId = ? and userId = ?",
						new String[] { listId + "",SessionStore.getSpaceId() + "",SessionStore.getUserId() + "" });
		FileUtils.delete(new File(FileUtils.getStorageDir(activity), listUserId + ""));
	}

	public void showDeleteConfirm(ChatMessage chatItem) {
		// The dialog text joins the confirm string, the chat name and a closing string; confirming
		// hands this chat to ChatExitDialogListener.
		DialogUtil.showMessageDialog(activity,activity.getString(R.string.delete_chat_confirm)+ chatItem.getName()+ activity.getString(R.string.delete_involve_user),
				new ChatExitDialogListener(this,chatItem));
	}

	public void loadChats() {
		// The activity must be a ChatListActivity, or this cast throws.
		ChatListActivity chatActivity = (ChatListActivity) activity;
		// The selection closes a parenthesis, adds group by and opens one before listId, splicing
		// a grouping on listId after the user and space filter. With the max(time) and _id
		// projection, ChatListQueryHandler receives the grouped _id values.
		String selection = new StringBuilder().append("userId").append(" = ")
				.append(SessionStore.getUserId()).append(" and ")
				.append("spaceId").append(" = ")
				.append(SessionStore.getSpaceId())
				.append(") group by (").append("listId").toString();
		ChatListQueryHandler queryHandler = new ChatListQueryHandler(this,
				resolver);
		queryHandler.startQuery(0, null, ChatProvider.CONTENT_URI, new String[] {
						(new StringBuilder()).append("max(").append("time").append(")").toString(),"_id" }, selection, null, null);
	}

	@Override
	public String getPullDownText() {
		// Pull-down refresh uses the message-list URL with all three arguments zero; there is no
		// pull-up paging, since getPullUpText returns null.
		return ChatApi.getMessageListUrl(0, 0, 0);
	}

	@Override
	public String getPullUpText() {
		return null;
	}

	@Override
	public JsonParser getEmptyInfo() {
		return new ChatItemParser();
	}


	@Override
	public Object getItem(int position) {
		// Returns null for a missing or empty cursor; otherwise it moves the shared cursor to
		// position and builds a ChatMessage from that row, so each call changes the cursor's
		// position.
		Cursor cursor = (Cursor) super.getItem(position);
		ChatMessage chatItem = null;
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToPosition(position);
			chatItem = ChatMessage.fromCursor(cursor);
		}
		return chatItem;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMessage chatItem = (ChatMessage) getItem(position);
		// A null item falls back to the base adapter's view.
		if (chatItem == null) {
			return super.getView(position, convertView, parent);
		}
		int unreadNum = chatItem.getNewNums();
		boolean isLatest = chatItem.isLatest();
		ChatListItemViewHolder viewHolder = null;
		// Views are looked up and both listeners attached only when a row is inflated; a recycled
		// row reuses the holder kept in its tag.
		if (convertView == null) {
			viewHolder = new ChatListItemViewHolder(this);
			convertView = inflater.inflate(R.layout.chat_list_item, parent,
					false);
			viewHolder.avatarView = (RoundedImageView) convertView
					.findViewById(R.id.avatar);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.content);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.name);
			viewHolder.unreadView = (TextView) convertView
					.findViewById(R.id.badge);
			viewHolder.statusIcon = (ImageView) convertView
					.findViewById(R.id.status);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
			convertView.setOnClickListener(this);
			convertView.setOnLongClickListener(this);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ChatListItemViewHolder) convertView.getTag();
		}

		// Set on every bind, not only on inflation, because a recycled row may now show another
		// position and onClick and onLongClick read this tag.
		convertView.setTag(R.drawable.tag_position, Integer.valueOf(position));

		// 展示时间
		viewHolder.timeView.setText(TimeUtils.formatMessageTime(activity,
				chatItem.getTime()));

		// 展示icon
		if (isLatest && chatItem.isMedia()) {
			// The status icon appears only for the latest message, with media checked before
			// voice; every other case hides it so a recycled row drops an old icon.
			viewHolder.statusIcon.setImageResource(R.drawable.msg_status_media);
			viewHolder.statusIcon.setVisibility(View.VISIBLE);
		} else if (chatItem.isLatest() && chatItem.isVoice()) {
			viewHolder.statusIcon.setImageResource(R.drawable.msg_status_audio);
			viewHolder.statusIcon.setVisibility(View.VISIBLE);
		} else {
			viewHolder.statusIcon.setVisibility(View.GONE);
		}

		String name = null;
		String prefix = "";
		String nameImg = null;

		// Group chats show the group name, prefix the body with the sender's name and a colon when
		// that name is set, and use the default group drawable; the group avatar value is only
		// logged. One-to-one chats show the contact's name and avatar with no prefix.
		if (chatItem.getGroupId() > 0) {
			name = chatItem.getGroupName();
			if (TextUtils.isEmpty(chatItem.getName())) {
				prefix = "";
			} else {
				prefix = chatItem.getName() + ": ";
			}

			Logger.info("ChatListCursorAdapter",
					"groupId====" + chatItem.getGroupId());
			Logger.info("ChatListCursorAdapter",
					"name====" + chatItem.getGroupName());
			Logger.info("ChatListCursorAdapter",
					"avatar====" + chatItem.getGroupAvatar());

			nameImg = "drawable://" + R.drawable.group_avatar_default;
		} else {
			name = chatItem.getName();
			nameImg = chatItem.getAvatar();
			prefix = "";
		}

		viewHolder.nameView.setText(name);

		// 展示body
		if (TextUtils.isEmpty(chatItem.getBody())) {
			// An empty body takes the existing or picture label when that flag is set and is shown
			// as plain text; a non-empty body goes through RichTextHelper with the feed style.
			if (chatItem.isExisting()) {
				chatItem.setBody(activity.getString(R.string.existing));
			} else if (chatItem.isPicture()) {
				chatItem.setBody(activity.getString(R.string.picture));
			}
			viewHolder.contentView.setText(new StringBuilder(prefix).append(
					chatItem.getBody()).toString());
		} else {
			RichTextHelper.setRichText(viewHolder.contentView, "feed",
					new StringBuilder(prefix).append(chatItem.getBody())
							.toString());
		}

		AppContext.getImageLoader().displayImage(nameImg,
				viewHolder.avatarView, AppContext.getAvatarOptions());

		// 展示未读
		if (unreadNum != 0) {
			// Counts above 99 show as 99+, so 150 reads 99+ and 7 reads 7; a zero count hides the
			// badge.
			viewHolder.unreadView.setBackgroundResource(R.drawable.bage);
			if (unreadNum > 99) {
				viewHolder.unreadView.setText("99+");
			} else {
				viewHolder.unreadView.setText(new StringBuilder().append(unreadNum).toString());
			}
			viewHolder.unreadView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.unreadView.setVisibility(View.GONE);
		}

		return convertView;
	}

}
