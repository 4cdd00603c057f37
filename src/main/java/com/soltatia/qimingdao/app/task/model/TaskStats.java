/*
 * Total and finished task counts carried on a CommentModel subclass; both are zero until set.
 */
package com.soltatia.qimingdao.app.task.model;

import com.soltatia.qimingdao.app.core.model.CommentModel;

public class TaskStats extends CommentModel {
	private int total;
	private int finished;

	public void setFinished(int finished) {
		this.finished = finished;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getFinished() {
		return finished;
	}

	public int getTotal() {
		return total;
	}
}
