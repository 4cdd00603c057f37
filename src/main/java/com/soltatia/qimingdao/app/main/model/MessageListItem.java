/*
 * Represents one row of the home message list, either a chat row or an app notification row, told
 * apart by category. setCategory keeps messageFlag in step with the category, isMessage reads that
 * flag, and getKey uses both to give each row its identity, so a category should be set before
 * getKey is relied on. copyFrom fills a chat row from a ChatMessage, and getIconId maps an app
 * name to the drawable shown for its row.
 */
package com.soltatia.qimingdao.app.main.model;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.module.AppModule;

public class MessageListItem extends Marker {

	int sourceId;

	int chatUid;

	String title;

	String uname;

	String content;

	int type;

	int chatType;

	int count;

	int chatListId;

	String category;

	String avatar;

	long ctime;

	int status;

	int unreadCount;

	boolean read;

	/**
	 * True only when category is "message"; it changes through setCategory or setMessageFlag.
	 */
	boolean messageFlag; // categroy=message return true,else return false

	/**
	 * Compares the name against AppModule constant names, mostly ignoring case, so "Task" and
	 * "task" both give icon_task. A null or unknown name matches none of the branches and falls
	 * through to icon_message.
	 */
	public static Integer getIconId(String app) {
		if (AppModule.comment.name().equalsIgnoreCase(app)) {
			return R.drawable.icon_comment;
		} else if (AppModule.task.name().equalsIgnoreCase(app)) {
			return R.drawable.icon_task;
		} else if (AppModule.project.name().equalsIgnoreCase(app)) {
			return R.drawable.icon_project;
		} else if (AppModule.blog.name().equalsIgnoreCase(app)) {
			return R.drawable.icon_blog;
		} else if (AppModule.meeting.name().equalsIgnoreCase(app)) {
			return R.drawable.icon_meeting;
		} else if (AppModule.wiki.name().equalsIgnoreCase(app)) {
			return R.drawable.icon_wiki;
		} else if (AppModule.calendar.name().equalsIgnoreCase(app)) {
			return R.drawable.icon_schedule;
		} else if (AppModule.file.name().equals(app)) {
			return R.drawable.icon_public;
		} else if (AppModule.crm.name().equalsIgnoreCase(app)) {
			return R.drawable.icon_crm;
		} else if (AppModule.ioffice.name().equalsIgnoreCase(app)) {
			return R.drawable.icon_oa;
		} else if(AppModule.atme.name().equalsIgnoreCase(app)){
			return R.drawable.icon_atme;
		}else if(AppModule.notice.name().equalsIgnoreCase(app)){
			return R.drawable.icon_notice;
		}else if(AppModule.ioffice_sign.name().equalsIgnoreCase(app)){
			return R.drawable.icon_signing;
		} else {
			return R.drawable.icon_message;
		}
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	/**
	 * Marks the row as a chat row, so getKey becomes "message" followed by the message's chat list
	 * id; for chatListId 42 the key is "message42". The count starts at 1.
	 */
	public void copyFrom(ChatMessage msg) {
		this.setCategory("message");
		this.setSourceId(msg.getChatListId());
		this.setChatUid(msg.getNotifyType());
		this.setUname(msg.getUname());
		this.setTitle(msg.getSummary());
		this.setMessageFlag(true);
		this.setCount(1);
		this.setChatListId(1);
		this.setType(msg.getMsgId());
		this.setChatType(msg.getChatUid());
		this.setAvatar(msg.getAvatar());
		this.setCtime(msg.getTime());

	}

	public void setMessageFlag(boolean messageFlag) {
		this.messageFlag = messageFlag;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	/**
	 * The row's identity in the home list: chat rows are one per chat list, other rows one per app.
	 */
	public String getKey() {
		// Example: category "message" with sourceId 7 gives "message7", while category "task"
		// gives "task" whatever sourceId holds.
		return isMessage() ? category + sourceId : category;
	}

	public boolean isMessage() {
		return this.messageFlag;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public long getCtime() {
		return this.ctime;
	}

	public void setChatUid(int chatUid) {
		this.chatUid = chatUid;
	}

	public void setCategory(String category) {
		// category must not be null, since equals is called on it; any value other than "message"
		// clears the flag.
		if (category.equals("message")) {
			this.setMessageFlag(true);
		} else
			this.setMessageFlag(false);

		this.category = category;
	}

	public String getAvatar() {
		return this.avatar;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getStatus() {
		return this.status;
	}

	public void setChatType(int chatType) {
		this.chatType = chatType;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public int getUnreadCount() {
		return this.unreadCount;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCategory() {
		return this.category;
	}

	public void setChatListId(int chatListId) {
		this.chatListId = chatListId;
	}

	public int getSourceId() {
		return this.sourceId;
	}

	public int getChatUid() {
		return this.chatUid;
	}

	public String getTitle() {
		return this.title;
	}

	public String getUname() {
		return this.uname;
	}

	public String getContent() {
		return this.content;
	}

	public int getType() {
		return this.type;
	}

	public int getChatType() {
		return this.chatType;
	}

	public int getCount() {
		return this.count;
	}

	public int getChatListId() {
		return this.chatListId;
	}

	public boolean isRead() {
		return this.read;
	}

}
