/*
 * Holds one project record that ProjectParser fills through the setters, with the raw JSON kept
 * through the inherited setText. It carries an id, a name, an image URL, begin and end dates
 * already formatted as date-only strings, an is_over flag, the manager and creator users, and
 * three counters read from total, finished and pro. Only some fields have getters, and toString
 * prints the identity, users and dates but not the three counters.
 */
package com.soltatia.qimingdao.app.project.model;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.core.model.UserModel;

public class Project extends Marker {
	private int projectId;
	private String name;
	private String imageUrl;
	/**
	 * Stored as formatted text, not as a timestamp: the parser turns the JSON seconds into
	 * milliseconds and formats them before setting this.
	 */
	private String beginTime;
	private String endTime;
	private int isOver;
	private UserModel manager;
	private UserModel createUser;
	private int total;
	private int finished;
	private int pro;

	public void setTotal(int total) {
		this.total = total;
	}

	public void setManager(UserModel manager) {
		this.manager = manager;
	}

	public void setFinished(int finished) {
		this.finished = finished;
	}

	public void setCreateUser(UserModel createUser) {
		this.createUser = createUser;
	}

	public int getTotal() {
		return total;
	}

	public void setPro(int pro) {
		this.pro = pro;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getFinished() {
		return finished;
	}

	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getPro() {
		return pro;
	}

	public void setIsOver(int isOver) {
		this.isOver = isOver;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public int getProjectId() {
		return projectId;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getName() {
		return name;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getIsOver() {
		return isOver;
	}

	@Override
	public String toString() {
		// Null users or strings print as "null"; total, finished and pro are left out.
		return "Project [project_id=" + projectId + ", name=" + name + ", manager=" + manager + ", create_user=" + createUser + ", image_url="
				+ imageUrl + ", begin_time=" + beginTime + ", end_time=" + endTime + ", is_over=" + isOver + "]";
	}
}
