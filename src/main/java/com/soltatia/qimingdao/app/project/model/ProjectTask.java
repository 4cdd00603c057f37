/*
 * Carries one project task as read by ProjectTaskParser: ids, name and description, dates,
 * counters, flags, the project, category and module it belongs to, and two users taken from
 * from_user_info and responsibe_info. The parser fills it through the setters and passes the raw
 * JSON to the inherited setText, and callers read it back through the getters. Time comes in two
 * forms: beginTime and endTime are date-only strings, while ctime is an epoch value in
 * milliseconds. Only part of the fields have getters, so the others can only be seen through
 * toString.
 */
package com.soltatia.qimingdao.app.project.model;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.core.model.UserModel;

import java.util.List;

public class ProjectTask extends Marker {
	private int taskId;
	private int uid;
	private String name;
	private String description;
	/**
	 * Raw List with no element type given; nothing in this class or its parser sets it.
	 */
	private List contentImage;
	private String beginTime;
	private String endTime;
	private String verTime;
	private int handleUid;
	/**
	 * Spelled as the JSON key "responsibe_uid" it is read from.
	 */
	private int responsibeUid;
	private int status;
	private int commentCount;
	private int viewCount;
	private int repostCount;
	private int isDel;
	/**
	 * Milliseconds: the parser multiplies the JSON seconds by 1000, so 1500000000 becomes
	 * 1500000000000.
	 */
	private long ctime;
	private String doneTime;
	private int parentId;
	private int isPrivate;
	private int isStar;
	private String appName;
	private String modelName;
	private int linkId;
	private int projectId;
	/**
	 * The numeric id and the name string in category are filled separately, from category_id and
	 * category.
	 */
	private int categoryId;
	/**
	 * Paired with the module string in the same way, from module_id and module.
	 */
	private int moduleId;
	private String module; // 模块
	private String category; // 分类
	/**
	 * Built by UserParser from the from_user_info object.
	 */
	private UserModel user;
	/**
	 * Built by UserParser from the responsibe_info object; responsibeUid holds only the id.
	 */
	private UserModel responsibler;

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public void setUser(UserModel user) {
		this.user = user;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setResponsibler(UserModel responsibler) {
		this.responsibler = responsibler;
	}

	public int getTaskId() {
		return taskId;
	}

	public void setHandleUid(int handleUid) {
		this.handleUid = handleUid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getUid() {
		return uid;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setResponsibeUid(int responsibeUid) {
		this.responsibeUid = responsibeUid;
	}

	public String getName() {
		return name;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getDescription() {
		return description;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public void setRepostCount(int repostCount) {
		this.repostCount = repostCount;
	}

	public int getResponsibeUid() {
		return responsibeUid;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setIsDel(int isDel) {
		this.isDel = isDel;
	}

	public int getStatus() {
		return status;
	}

	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}

	public int getProjectId() {
		return projectId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setModuleId(int moduleId) {
		this.moduleId = moduleId;
	}

	public int getModuleId() {
		return moduleId;
	}

	public String getModule() {
		return module;
	}

	public String getCategory() {
		return category;
	}

	public UserModel getResponsibler() {
		return responsibler;
	}

	@Override
	public String toString() {
		// Prints every field under its snake_case JSON key, so fields the parser never sets, such
		// as verTime or linkId, show their defaults of 0 or null.
		return "ProjectTask [task_id=" + taskId + ", uid=" + uid + ", name=" + name + ", description=" + description + ", begin_time=" + beginTime
				+ ", end_time=" + endTime + ", ver_time=" + verTime + ", handle_uid=" + handleUid + ", responsibe_uid=" + responsibeUid + ", status="
				+ status + ", comment_count=" + commentCount + ", view_count=" + viewCount + ", repost_count=" + repostCount + ", is_del=" + isDel
				+ ", ctime=" + ctime + ", done_time=" + doneTime + ", parent_id=" + parentId + ", is_private=" + isPrivate + ", is_star=" + isStar
				+ ", app_name=" + appName + ", model_name=" + modelName + ", link_id=" + linkId + ", project_id=" + projectId + ", category_id="
				+ categoryId + ", module_id=" + moduleId + ", module=" + module + ", category=" + category + ", user=" + user + ", responsibler="
				+ responsibler + ", content_image=" + contentImage + "]";
	}

}
