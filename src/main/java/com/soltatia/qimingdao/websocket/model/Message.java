/*
 * Chat message payload with sender, recipient, group, list, attachment and content fields, each
 * exposed through a plain getter and setter with no checks. Only type has a default, say; the int
 * fields read 0 and the strings read null until set. msgtype is meant to hold one of the Type
 * constants, which the nested class keeps in one place so callers compare against names instead of
 * bare numbers.
 */
package com.soltatia.qimingdao.websocket.model;

public class Message {

	/**
	 * Attachment fields mix types: attach_time is a long and attach_id an int, while size, height,
	 * width, name and url are strings, so numeric-looking dimensions stay unparsed and callers
	 * must convert them.
	 */
	private long attach_time;
	private String attach_size;
	/**
	 * Preset so a newly built Message is already tagged say; a message of another kind needs
	 * setType.
	 */
	private String type = "say";
	private String from_avatar;
	private String space_name;
	private long ctime;
	private String to_uname;
	private String attach_height;
	private String from_group_avatar;
	/**
	 * to_client_id is a String while from_client_id is an int, so the two ids cannot be compared
	 * directly without conversion.
	 */
	private String to_client_id;
	private int from_client_id;
	private String from_uname;
	private String to_avatar;
	/**
	 * Holds a Type value: 0 text, 1 record, 2 pic; nothing here rejects other numbers, so
	 * setMsgtype(5) is stored as is.
	 */
	private int msgtype;
	private int attach_id;
	private int from_uid;
	private int gid;
	private String attach_name;
	private String content;
	private String from_group_name;
	private int list_id;
	private String attach_url;
	private String push_to;
	private String attach_width;
	private int to_uid;
	private String list_type;
	private int message_id;

	public String getAttach_height() {
		return attach_height;
	}

	public int getAttach_id() {
		return attach_id;
	}

	public String getAttach_name() {
		return attach_name;
	}

	public String getAttach_size() {
		return attach_size;
	}

	public long getAttach_time() {
		return attach_time;
	}

	public String getAttach_url() {
		return attach_url;
	}

	public String getAttach_width() {
		return attach_width;
	}

	public String getContent() {
		return content;
	}

	public long getCtime() {
		return ctime;
	}

	public String getFrom_avatar() {
		return from_avatar;
	}

	public int getFrom_client_id() {
		return from_client_id;
	}

	public String getFrom_group_avatar() {
		return from_group_avatar;
	}

	public String getFrom_group_name() {
		return from_group_name;
	}

	public int getFrom_uid() {
		return from_uid;
	}

	public String getFrom_uname() {
		return from_uname;
	}

	public int getGid() {
		return gid;
	}

	public int getList_id() {
		return list_id;
	}

	public String getList_type() {
		return list_type;
	}

	public int getMessage_id() {
		return message_id;
	}

	public int getMsgtype() {
		return msgtype;
	}

	public String getPush_to() {
		return push_to;
	}

	public String getSpace_name() {
		return space_name;
	}

	public String getTo_avatar() {
		return to_avatar;
	}

	public String getTo_client_id() {
		return to_client_id;
	}

	public int getTo_uid() {
		return to_uid;
	}

	public String getTo_uname() {
		return to_uname;
	}

	public String getType() {
		return type;
	}

	public void setAttach_height(String attach_height) {
		this.attach_height = attach_height;
	}

	public void setAttach_id(int attach_id) {
		this.attach_id = attach_id;
	}

	public void setAttach_name(String attach_name) {
		this.attach_name = attach_name;
	}

	public void setAttach_size(String attach_size) {
		this.attach_size = attach_size;
	}

	public void setAttach_time(long attach_time) {
		this.attach_time = attach_time;
	}

	public void setAttach_url(String attach_url) {
		this.attach_url = attach_url;
	}

	public void setAttach_width(String attach_width) {
		this.attach_width = attach_width;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public void setFrom_avatar(String from_avatar) {
		this.from_avatar = from_avatar;
	}

	public void setFrom_client_id(int from_client_id) {
		this.from_client_id = from_client_id;
	}

	public void setFrom_group_avatar(String from_group_avatar) {
		this.from_group_avatar = from_group_avatar;
	}

	public void setFrom_group_name(String from_group_name) {
		this.from_group_name = from_group_name;
	}

	public void setFrom_uid(int from_uid) {
		this.from_uid = from_uid;
	}

	public void setFrom_uname(String from_uname) {
		this.from_uname = from_uname;
	}

	public void setGid(int gid) {
		this.gid = gid;
	}

	public void setList_id(int list_id) {
		this.list_id = list_id;
	}

	public void setList_type(String list_type) {
		this.list_type = list_type;
	}

	public void setMessage_id(int message_id) {
		this.message_id = message_id;
	}

	public void setMsgtype(int msgtype) {
		this.msgtype = msgtype;
	}

	public void setPush_to(String push_to) {
		this.push_to = push_to;
	}

	public void setSpace_name(String space_name) {
		this.space_name = space_name;
	}

	public void setTo_avatar(String to_avatar) {
		this.to_avatar = to_avatar;
	}

	public void setTo_client_id(String to_client_id) {
		this.to_client_id = to_client_id;
	}

	public void setTo_uid(int to_uid) {
		this.to_uid = to_uid;
	}

	public void setTo_uname(String to_uname) {
		this.to_uname = to_uname;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Constants for msgtype; as public static final ints they are inlined into callers at compile
	 * time, so changing a value requires recompiling those callers too.
	 */
	public static class Type {
		public static final int TEXT = 0;
		public static final int RECORD = 1;
		public static final int PIC = 2;
	}

}
