/*
 * Describes one incoming chat message. MsgDao.saveChatMessage stores it in msg_list, keyed by
 * chatUid together with the current user and space, and MessageListItem.copyFrom turns it into a
 * row of the home list.
 */
package com.soltatia.qimingdao.app.main.model;

public class ChatMessage extends BaseMessage{
	private String uname;
	private String avatar;
	private int chatUid;
	private int notifyType;
	private int chatType;
	private int chatListId;
	
	
	public ChatMessage(){
		super();
		// Priority 3 marks chat messages; MsgDao writes this value into the type column of
		// msg_list.
		this.priority = 3;
	}
	
	public void setNotifyType(int notifyType){
		this.notifyType = notifyType;
	}
	
	public void setChatListId(int chatListId){
		this.chatListId = chatListId;
	}
	
	public int getNotifyType(){
		return this.notifyType;
	}
	
	
	public void setChatUid(int chatUid){
		this.chatUid = chatUid;
	}
	
	public void setUname(String uname){
		this.uname = uname;
	}
	
	public int getChatListId(){
		return this.chatListId;
	}
	
	public void setChatType(int chatType){
		this.chatType = chatType;
	}
	
	public void setAvatar(String avatar){
		this.avatar = avatar;
	}
	
	
	
	public int getChatUid(){
		return this.chatUid;
	}
	
	public String getUname(){
		return this.uname;
	}
	
	public String getAvatar(){
		return this.avatar;
	}
	
	
	public int getChatType(){
		return this.chatType;
	}
	
}
