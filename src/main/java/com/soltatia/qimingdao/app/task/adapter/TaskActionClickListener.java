/*
 * Confirm handler for the long-press delete dialog on a task row. Tasks the current user created
 * are deleted on the server, and TaskRemoveCallback then updates the list. Tasks the user only
 * finished are dropped from the local list without a request.
 */
package com.soltatia.qimingdao.app.task.adapter;

import android.content.DialogInterface;

import com.android.volley.toolbox.StringRequest;
import com.soltatia.qimingdao.app.task.api.TaskApi;
import com.soltatia.qimingdao.app.task.model.Task;
import com.soltatia.qimingdao.net.RequestFactory;

class TaskActionClickListener implements android.content.DialogInterface.OnClickListener {
	final TaskListAdapter adapter;
	private final boolean checked;
	private final Task task;
	private final boolean completed;
	private final int position;

	TaskActionClickListener(TaskListAdapter adapter, boolean checked, Task task, boolean completed, int position) {
		this.adapter = adapter;
		this.checked = checked;
		this.task = task;
		this.completed = completed;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// checked is true when the user created the task, so this branch wins even when completed
		// is also true.
		if (checked) {
			StringRequest request = RequestFactory.newGetRequest(TaskApi.deleteTask(task.getRowId()),
					new TaskRemoveCallback(this, adapter.activity, task),
					new TaskRemoveErrorCallback(this, adapter.activity));
			adapter.submitRequest(request, true);
		} else if (completed) {
			adapter.dataList.remove(task);
			adapter.notifyDataSetChanged();
		}
	}
}
