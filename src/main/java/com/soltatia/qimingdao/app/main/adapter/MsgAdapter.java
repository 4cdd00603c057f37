/*
 * Drives the home message list, where each MessageListItem is either a chat conversation
 * (isMessage) or a module notification; rows, taps and long-presses branch on that. A tap opens a
 * chat or a module screen, then clears the item's unread badge through HomeMsgDao. A long-press
 * offers pin toggling for every item and deletion for chat items. Deletion removes the row, then
 * asks the server to delete the history, after which DeleteCallback clears local chat rows and
 * files through deleteMessages and DeleteQueryHandler. Pinned items carry a status above zero,
 * which also selects the row background.
 */
package com.soltatia.qimingdao.app.main.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.F7.AnnouncementActivity;
import com.soltatia.qimingdao.app.F7.DocumentActivity;
import com.soltatia.qimingdao.app.F7.PunchActivity;
import com.soltatia.qimingdao.app.F7.TaskActivity;
import com.soltatia.qimingdao.app.F7.iOfficeActivity;
import com.soltatia.qimingdao.app.module.AppModule;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.blog.ui.BlogDetailActivity;
import com.soltatia.qimingdao.app.chat.api.ChatApi;
import com.soltatia.qimingdao.app.chat.db.ChatProvider;
import com.soltatia.qimingdao.app.chat.model.ChatMessage;
import com.soltatia.qimingdao.app.chat.ui.ChatActivity;
import com.soltatia.qimingdao.app.crm.ui.EventDetailActivity;
import com.soltatia.qimingdao.app.main.db.HomeMsgDao;
import com.soltatia.qimingdao.app.main.model.MessageListItem;
import com.soltatia.qimingdao.app.main.ui.MsgListActivity;
import com.soltatia.qimingdao.app.meeting.ui.MeetingDetailActivity;
import com.soltatia.qimingdao.app.meeting.ui.MeetingListActivity;
import com.soltatia.qimingdao.app.project.ui.ProjectActivity;
import com.soltatia.qimingdao.app.schedule.ui.ScheduleDetailActivity;
import com.soltatia.qimingdao.app.schedule.ui.TodayActivity;
import com.soltatia.qimingdao.app.weibo.ui.WeiboTabActivity;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.net.RequestFactory;
import com.soltatia.qimingdao.util.FileUtils;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.util.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MsgAdapter extends BaseListAdapter implements
		AdapterView.OnItemLongClickListener {

	int unreadCount;

	public MsgAdapter(Activity a, List datas) {
		super(a, datas);
	}

	/**
	 * Both ignore their argument; in this class the list changes only through toggleTop and
	 * removeItem.
	 */
	@Override
	public void setData(List data) {

	}

	@Override
	public void addData(List data) {

	}

	/**
	 * Starts an asynchronous delete of chat rows for listId in the current session's space and
	 * user, then synchronously deletes the cached file named after fileId in the app file dir.
	 * Callers pass the item's sourceId and chatType; the deleted row count arrives in
	 * DeleteQueryHandler.
	 */
	void deleteMessages(int listId, int fileId) {
		Logger.error(
				"MsgAdapter",
				(new StringBuilder("listId====>")).append(listId).append(
						"; fileId======>").append(fileId).toString());
		DeleteQueryHandler handler = new DeleteQueryHandler(this, activity.getContentResolver());
		handler.startDelete(
				0,
				null,
				ChatProvider.CONTENT_URI,
				"listId = ? and spaceId = ? and userId = ?", //$NON-NLS-1$
				new String[] { (new StringBuilder(String.valueOf(listId)))
						.toString(),
						(new StringBuilder(String.valueOf(SessionStore
								.getSpaceId()))).toString(),
						(new StringBuilder(String.valueOf(SessionStore
								.getUserId()))).toString() });
		FileUtils.deleteFile(new File(FileUtils.getFileDir(activity), new StringBuilder(String.valueOf(fileId)).toString()));
		
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_item_msg, parent,
					false);
			holder = new ViewHolder2(this);

			holder.icon = (ImageView) convertView
					.findViewById(R.id.item_icon_image);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.contentView = (TextView) convertView.findViewById(R.id.desc);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.countView = (TextView) convertView.findViewById(R.id.count);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.operation);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.chat_icon);
			// Default listener; bindOperation replaces it for sign items, and for other items the
			// button is hidden.
			holder.actionButton.setOnClickListener(new ClickLogger(this));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}
		MessageListItem item = (MessageListItem) getItem(position);
		
		// Pinned items (status above zero) get the card background.
		if (item.getStatus()>0) {
			convertView.setBackgroundResource(R.drawable.card);
		}else{
			convertView.setBackgroundResource(R.drawable.common_card);
		}
		
		// bindItem hides the action button for timed non-sign items; bindOperation runs after it,
		// so its visibility choice is final.
		bindItem(holder, item);
		bindOperation(holder, item);
		return convertView;
	}

	
	public void bindOperation(ViewHolder2 holder, MessageListItem item) {		
		Logger.error("MsgAdapter", "set operation!!!!!!!!!!!!!!!!!");

		// Exact-case match, unlike the case-insensitive checks in buildTargetIntent. The button
		// shows only for read sign items; unreadCount 1 picks the first label and any other value
		// picks the second.
		if (item.getCategory().equals(AppModule.ioffice_sign.name())) {
			if (item.isRead()) {
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.actionButton.setText(item.getUnreadCount() == 1 ? "签到" : "签退");
				holder.actionButton.setOnClickListener(new SignClickListener(this, holder, item));
			}else{
				holder.actionButton.setVisibility(View.GONE);
			}
		}else{
			holder.actionButton.setVisibility(View.GONE);
		}

	}

	private void bindItem(ViewHolder2 holder, final MessageListItem item) {
		holder.titleView.setText(item.getUname());
		holder.contentView.setText(item.getTitle());

		// A chat with chatUid 0 uses the shared avatar options; any other chatUid is a group and
		// shows the group placeholder while loading, on failure or for an empty URL.
		if (item.isMessage()) {
			if (item.getChatUid() == 0) {
				AppContext.getImageLoader().displayImage(item.getAvatar(), holder.icon,AppContext.getAvatarOptions());
			} else {
				DisplayImageOptions groupOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.avatar_group).showImageOnFail(R.drawable.avatar_group).showImageForEmptyUri(R.drawable.avatar_group)
				.build();
				AppContext.getImageLoader().displayImage(item.getAvatar(), holder.icon,groupOptions);
			}
		} else {
			// Notifications load their category icon as a drawable URI, with the same id used for
			// every placeholder.
			int iconId = MessageListItem.getIconId(item.getCategory());
			DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(iconId)
					.showImageOnFail(iconId).showImageForEmptyUri(iconId).build();
			AppContext.getImageLoader().displayImage("drawable://" + iconId, holder.icon,
					options);
			holder.titleView.setText(item.getUname());
		}

		bindCounts(holder, item);

		// ctime is in seconds and is scaled by 1000 for the formatter; sign items never show a
		// time.
		if (item.getCtime() != 0
				&& !item.getCategory().equals(AppModule.ioffice_sign.name())) {
			holder.timeView.setVisibility(View.VISIBLE);
			holder.timeView.setText(TimeUtils.formatFriendlyTime(this.activity,
					item.getCtime() * 1000));
			holder.actionButton.setVisibility(View.GONE);
		} else {
			holder.timeView.setVisibility(View.GONE);
		}
	}

	/**
	 * Maps the category, compared case-insensitively, to a target screen and its extras. For task
	 * and ioffice, type is 4 when sourceId is positive and 3 otherwise; wiki and file build
	 * source_params from the lowercased category, so File gives file_id. An unknown category
	 * yields an intent with no target, which the catch in onItemClick absorbs.
	 */
	private Intent buildTargetIntent(MessageListItem item) {
		int sourceId = item.getSourceId();
		String category = item.getCategory();
		int support = 4;
		Intent intent = new Intent();

		if (category.equalsIgnoreCase(AppModule.blog.name())) {
			intent.setClass(activity, BlogDetailActivity.class);
			intent.putExtra("INTENT_INT", sourceId);
		} else if (category.equalsIgnoreCase(AppModule.meeting.name())) {
			if (sourceId > 0) {
				intent.setClass(activity, MeetingDetailActivity.class);
				intent.putExtra("INTENT_INT", sourceId);
			} else {
				intent.setClass(activity, MeetingListActivity.class);
			}

		} else if (category.equalsIgnoreCase(AppModule.task.name())) {
			intent.setClass(activity, TaskActivity.class);
			intent.putExtra("task_id", sourceId);
			intent.putExtra("type", sourceId > 0 ? support : 3);
		} else if (category.equalsIgnoreCase(AppModule.ioffice.name())) {
			intent.setClass(activity, iOfficeActivity.class);
			intent.putExtra("office_id", sourceId);
			intent.putExtra("type", sourceId > 0 ? support : 3);
			intent.putExtra("INTENT_INT", sourceId);
		} else if (category.equalsIgnoreCase(AppModule.wiki.name())
				|| category.equalsIgnoreCase(AppModule.file.name())) {
			intent.setClass(activity, DocumentActivity.class);
			intent.putExtra("type", 4);
			intent.putExtra("source_id", sourceId);
			intent.putExtra("source_params", category.toLowerCase() + "_id");
		} else if (category.equalsIgnoreCase(AppModule.calendar.name())) {
			if (sourceId > 0) {
				intent.setClass(activity, ScheduleDetailActivity.class);
				intent.putExtra("schedule_id", sourceId);
			} else {
				intent.setClass(activity, TodayActivity.class);
			}

		} else if (category.equalsIgnoreCase(AppModule.project.name())) {
			intent.setClass(activity, ProjectActivity.class);

		} else if (category.equalsIgnoreCase(AppModule.crm.name())) {
			intent.setClass(activity, EventDetailActivity.class);
			intent.putExtra("INTENT_INT", sourceId);
		} else if (category.equalsIgnoreCase(AppModule.comment.name())) {
			intent.setClass(activity, WeiboTabActivity.class);
			intent.putExtra("START_FOR_INT", 2);
		} else if (category.equalsIgnoreCase(AppModule.atme.name())) {
			intent.setClass(activity, WeiboTabActivity.class);
			intent.putExtra("START_FOR_INT", 1);
		} else if (category.equalsIgnoreCase(AppModule.notice.name())) {
			intent.setClass(activity, AnnouncementActivity.class);
		}else if(category.equalsIgnoreCase(AppModule.ioffice_sign.name())){
			intent.setClass(activity, PunchActivity.class);
		}
		return intent;

	}

	/**
	 * Chat items show chatListId as the badge and never show the small avatar. Notifications show
	 * count as the badge and show the small avatar when chatListId is positive, except notice and
	 * project, which always hide it. A badge disappears at zero or below.
	 */
	private void bindCounts(ViewHolder2 holder, MessageListItem item) {
		if (item.isMessage()) {
			holder.countView.setText(new StringBuilder(String.valueOf(item
					.getChatListId())).toString());
			holder.countView.setVisibility(item.getChatListId() > 0 ? View.VISIBLE
					: View.GONE);
			holder.avatarView.setVisibility(View.GONE);
		} else {
			holder.countView.setText(new StringBuilder(String.valueOf(item
					.getCount())).toString());
			holder.countView
					.setVisibility(item.getCount() > 0 ? View.VISIBLE
							: View.GONE);
			holder.avatarView
					.setVisibility(item.getChatListId() > 0 ? View.VISIBLE
							: View.GONE);

			if (item.getCategory().equals(AppModule.notice.name())
					|| item.getCategory().equals(AppModule.project.name())) {
				holder.avatarView.setVisibility(View.GONE);
			}
		}

	}

	UnreadCountTask refreshTask;

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

		// A task starts only while refreshTask is null, and it works on a copy of dataList taken
		// at this moment.
		if (refreshTask == null) {
			refreshTask = new UnreadCountTask(this, new ArrayList(dataList));
			refreshTask.execute(new Void[0]);
		}
	}

	/**
	 * The host activity must be a MsgListActivity. unreadCount 1 passes true and 2 passes false to
	 * setPlaceTarget; other values do nothing.
	 */
	final void onSignAction(ViewHolder2 holder, MessageListItem item) {
		int status = item.getUnreadCount();
		MsgListActivity a = (MsgListActivity) activity;
		if (status == 1)
			a.setPlaceTarget(true, item);
		else if (status == 2)
			a.setPlaceTarget(false, item);

	}

	/**
	 * Pinning puts the item first with status 1 and raises every other pinned item's status by
	 * one, saving each; unpinning moves the item to the end with status 0 without renumbering the
	 * rest. Example: A(1), B(2), pinning C(0) gives C(1), A(2), B(3).
	 */
	final void toggleTop(MessageListItem item) {
		dataList.remove(item);
		if (item.getStatus() == 0) {
			// Pinning a new item pushes the already pinned ones down one place.
			MessageListItem msg;
			for (Iterator iterator = dataList.iterator(); iterator.hasNext();) {
				msg = (MessageListItem) iterator.next();
				if (msg.getStatus() > 0) {
					msg.setStatus(1 + msg.getStatus());
					HomeMsgDao.instance.updateTopOrder(msg);
				}
			}

		}
		// Placement reads the status from before the toggle, so the status flip below must stay
		// after it.
		if (item.getStatus() > 0)
			dataList.add(item);
		else
			dataList.add(0, item);
		item.setStatus(item.getStatus() <= 0 ? 1 : 0);
		HomeMsgDao.instance.updateTopOrder(item);
		notifyDataSetChanged();
	}

	/**
	 * Acts only when count is positive: zeroes count and, for chats, chatListId, hides this row's
	 * badge directly, and saves through HomeMsgDao. v must be the row view holding R.id.count.
	 */
	public void markRead(View v, MessageListItem item) {
		if (item.getCount() > 0) {
			item.setCount(0);
			if (item.isMessage())
				item.setChatListId(0);

			v.findViewById(R.id.count).setVisibility(View.GONE);
			HomeMsgDao.getInstance().updateMsg(item);
		}
	}

	@Override
	public String getPullDownText() {
		return null;
	}

	@Override
	public String getPullUpText() {
		return null;
	}

	@Override
	public JsonParser getEmptyInfo() {
		return null;
	}

	@Override
	public void notifyChanged() {

	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		MessageListItem item = (MessageListItem) parent.getAdapter().getItem(
				position);
		if (item.isMessage()) {
			ChatMessage msg = new ChatMessage();
			// A positive chatUid opens a group chat; otherwise chatType is used as the other
			// user's id.
			if (item.getChatUid() > 0) {
				msg.setGroupId(item.getChatUid());
				msg.setGroupAvatar(item.getAvatar());
				msg.setGroupName(item.getUname());
			} else {
				msg.setMessageUserId(item.getChatType());
				msg.setAvatar(item.getAvatar());
				msg.setName(item.getUname());
			}
			Intent intent = new Intent(this.activity, ChatActivity.class);
			intent.putExtra("INTENT_OBJECT", msg);
			intent.putExtra("START_FOR_INT", 1);
			activity.startActivity(intent);
		} else {
			Intent intent = buildTargetIntent(item);
			// Any exception from starting the screen, such as an intent with no target, is only
			// logged.
			try {
				activity.startActivity(intent);
			} catch (Exception e) {
				Logger.error("MsgAdapter", "no needed intent");
			}
		}

		// Runs for both branches, even when starting the screen failed.
		markRead(v, item);
	}

	/**
	 * Removes the item locally and from HomeMsgDao; server and chat-history deletion are left to
	 * deleteChatHistory.
	 */
	public void removeItem(MessageListItem item) {
		dataList.remove(item);
		notifyDataSetChanged();

		HomeMsgDao.getInstance().deleteMsg(item);
	}

	protected void deleteChatHistory(MessageListItem item) {
		Logger.error("MsgAdapter", "delete chat history!!!!!!!!!!!!!!");
		// Sends a GET to the delete-list URL for the item's sourceId; DeleteCallback clears local
		// history however the request ends.
		submitRequest(
				RequestFactory.newGetRequest(ChatApi.getDeleteListUrl(0, item
						.getSourceId()), new DeleteCallback(this, activity,
						item), new HistoryErrorCallback(this, activity)), true);
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View v, final int position,
			long id) {
		final MessageListItem item = (MessageListItem) parent.getAdapter().getItem(
				position);

		// Chat items get two choices, pin toggle and delete; other items get only the pin toggle,
		// so choice 1 cannot arise for them. The pin label follows the current status.
		String c[] = item.isMessage()? new String[] { item.getStatus()>0?"取消置顶":"置顶", "删除" }:new String[] { item.getStatus()>0?"取消置顶":"置顶" };
		DialogUtil.showChoiceDialog(activity, c, new OperationDialogListener(this,item));

		// Returning true consumes the long-press, so no item click follows.
		return true;
	}

}
