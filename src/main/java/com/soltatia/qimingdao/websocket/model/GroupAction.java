/*
 * Serializable group-change payload shared by the act-specific subclasses. Each subclass
 * constructor calls super(), which runs these field initializers, then writes its own act. type
 * defaults to group and space_name comes from the current session. Every other field is plain data
 * with no checks: ints read 0 and strings read null until set.
 */
package com.soltatia.qimingdao.websocket.model;

import com.soltatia.qimingdao.util.SessionStore;

import java.io.Serializable;

public class GroupAction implements Serializable{
	/**
	 * Stays null in a bare GroupAction; each subclass assigns it after super(), so it is filled
	 * only once the subclass constructor has run.
	 */
	protected String act;
	/**
	 * Defaults to group for every subclass; setType can overwrite it.
	 */
	protected String type = "group";
	/**
	 * Evaluated on every construction, so SessionStore.getSpace() must return a space before any
	 * action is built, or construction throws NullPointerException; the value stored is that
	 * space's getAvatar().
	 */
	private String space_name = SessionStore.getSpace().getAvatar();
	private String name;
	private int status;
	private String avatar;
	private int gid;
	private String members;
	private int creater;
	private String tips;
	private String actor;
	private String uids;
	public String getAct() {
		return act;
	}
	public String getActor() {
		return actor;
	}
	public String getAvatar() {
		return avatar;
	}
	public int getCreater() {
		return creater;
	}
	public int getGid() {
		return gid;
	}
	public String getMembers() {
		return members;
	}
	public String getName() {
		return name;
	}
	public String getSpace_name() {
		return space_name;
	}
	public int getStatus() {
		return status;
	}
	public String getTips() {
		return tips;
	}
	public String getType() {
		return type;
	}
	public String getUids() {
		return uids;
	}
	public void setAct(String act) {
		this.act = act;
	}
	public void setActor(String actor) {
		this.actor = actor;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setCreater(int creater) {
		this.creater = creater;
	}
	public void setGid(int gid) {
		this.gid = gid;
	}
	public void setMembers(String members) {
		this.members = members;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSpace_name(String space_name) {
		this.space_name = space_name;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setTips(String tips) {
		this.tips = tips;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUids(String uids) {
		this.uids = uids;
	}
	
}
