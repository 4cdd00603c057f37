/*
 * Holds the details of one chat as a plain value object: its type, title, avatar, name, member
 * list, member count and contact fields.
 */
package com.soltatia.qimingdao.app.main.model;

import com.soltatia.qimingdao.app.base.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class ChatDetail extends Marker {
	private int type;
	private String title;
	private String avatar;
	private String uname;
	/**
	 * Starts as an empty list in the constructor, so getMembers returns a list rather than null
	 * until setMembers replaces it, possibly with null.
	 */
	private List members;
	/**
	 * Set separately from members, so it need not equal members.size().
	 */
	private int memberCount;
	private String url;
	private String email;
	private String phone;

	public ChatDetail() {
		this.members = new ArrayList();
	}

	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}

	public void setMembers(List members) {
		this.members = members;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List getMembers() {
		return this.members;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getMemberCount() {
		return this.memberCount;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getType() {
		return this.type;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getAvatar() {
		return this.avatar;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUname() {
		return this.uname;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
