/*
 * Wraps the response to a task update: the success code plus the task parsed from the same JSON,
 * typed only as Marker.
 */
package com.soltatia.qimingdao.app.project.model;

import com.soltatia.qimingdao.app.base.model.Marker;

public class UpdateProjectTaskResult extends Marker {
	/**
	 * Stays 0 when the response has no success key.
	 */
	private int success;

	private Marker projectTask;

	public void setSuccess(int success) {
		this.success = success;
	}

	public void setProjectTask(Marker projectTask) {
		this.projectTask = projectTask;
	}

	public Marker getProjectTask() {
		return projectTask;
	}

	@Override
	public String toString() {
		return "UpdateProjectTaskInfo [success=" + success + ", projectTask=" + projectTask + "]";
	}

}
