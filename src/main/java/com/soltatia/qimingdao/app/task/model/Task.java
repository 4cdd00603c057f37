/*
 * Holds one task as the app receives it: creator and assignee ids with their user info, completion
 * state, deadline, description, attachments, logs and counters. TaskDatabaseHelper stores and
 * reloads it, using the inherited row id as the task id. The class itself is plain state with
 * getters and setters.
 */
package com.soltatia.qimingdao.app.task.model;

import com.soltatia.qimingdao.app.module.AppModule;
import com.soltatia.qimingdao.app.core.model.CoreModel;
import com.soltatia.qimingdao.app.core.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class Task extends CoreModel {
	private int categoryId;
	private int doneUid;
	private long doneTime;
	private int fromUid;
	private int joinerUid;
	/**
	 * Completion flag; TaskApi.changeTaskStatus treats 2 as the state that switches back to
	 * unfinished, and the database cache drops the row when it is set to any nonzero value.
	 */
	private int isOver;
	/**
	 * Stored as a long and used as the sort key for cached task lists, latest first.
	 */
	private long deadline;
	private String desc;
	private UserModel fromUserInfo;
	private UserModel joinerUserInfo;
	private String modelName;
	/**
	 * Both lists start empty, so getAttachments and getLogs return a non-null list unless a setter
	 * stores null.
	 */
	private List attachments = new ArrayList();
	private int sortIndex;
	private List logs = new ArrayList();
	private int commentCount2;
	private int replyCount;
	private int level;

	public int getCategoryId() {
		return categoryId;
	}

	public long getDoneTime() {
		return doneTime;
	}

	public int getFromUid() {
		return fromUid;
	}

	public int getJoinerUid() {
		return joinerUid;
	}

	public int getIsOver() {
		return isOver;
	}

	public long getDeadline() {
		return deadline;
	}

	public String getDesc() {
		return desc;
	}

	public UserModel getJoinerUserInfo() {
		return joinerUserInfo;
	}

	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	public void setAttachments(List attachments) {
		this.attachments = attachments;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setFromUserInfo(UserModel fromUserInfo) {
		this.fromUserInfo = fromUserInfo;
	}

	public void setLogs(List logs) {
		this.logs = logs;
	}

	@Override
	public String getModelName() {
		// Always reports the task module name, regardless of the modelName field.
		return AppModule.task.name();
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public void setDoneTime(long doneTime) {
		this.doneTime = doneTime;
	}

	public void setJoinerUserInfo(UserModel joinerUserInfo) {
		this.joinerUserInfo = joinerUserInfo;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	@Override
	public String getAppName() {
		// Returns the modelName field, which stays null until setModelName fills it.
		return modelName;
	}

	public void setCommentCount2(int commentCount2) {
		this.commentCount2 = commentCount2;
	}

	public void setDeadline(long deadline) {
		this.deadline = deadline;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public int getSortIndex() {
		return sortIndex;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public int getLevel() {
		return level;
	}

	public void setDoneUid(int doneUid) {
		this.doneUid = doneUid;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public void setFromUid(int fromUid) {
		this.fromUid = fromUid;
	}

	public void setJoinerUid(int joinerUid) {
		this.joinerUid = joinerUid;
	}

	public void setIsOver(int isOver) {
		this.isOver = isOver;
	}

	@Override
	public String toString() {
		// Covers the scalar and user fields only; attachments, logs, sort index, level and the two
		// counters are left out.
		return "Task [category_id=" + categoryId + ", done_uid=" + doneUid + ", done_time=" + doneTime + ", from_uid=" + fromUid + ", joiner_uid="
				+ joinerUid + ", is_over=" + isOver + ", deadline=" + deadline + ", desc=" + desc + ", from_user_info=" + fromUserInfo
				+ ", joiner_user_info=" + joinerUserInfo + ", model_name=" + modelName + "]";
	}

	public int getCommentCount2() {
		return commentCount2;
	}

	public List getAttachments() {
		return attachments;
	}

	public List getLogs() {
		return logs;
	}
}
