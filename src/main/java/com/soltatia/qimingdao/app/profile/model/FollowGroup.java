/*
 * Holds one follow group's id, uid, title and user list, as filled by FollowGroupParser.
 */
package com.soltatia.qimingdao.app.profile.model;

import java.util.ArrayList;
import java.util.List;

import com.soltatia.qimingdao.app.base.model.Marker;

public class FollowGroup extends Marker {

	int groupId;
	
	int uid;
	
	String title;
	
	/**
	 * Starts empty, so getUsers returns a list even when the parser finds no user_lists and never
	 * calls setUsers.
	 */
	List users = new ArrayList();

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	

	public void setUsers(List users) {
		this.users = users;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}


	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List getUsers() {
		return users;
	}

}
