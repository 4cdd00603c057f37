/*
 * On a successful server delete, this removes the captured task from the adapter's list and
 * redraws the list.
 */
package com.soltatia.qimingdao.app.task.adapter;

import android.content.Context;

import com.soltatia.qimingdao.app.task.model.Task;
import com.soltatia.qimingdao.net.DefaultResponseListener;

class TaskRemoveCallback extends DefaultResponseListener {
	final TaskActionClickListener clickListener;
	private final Task removedTask;

	TaskRemoveCallback(TaskActionClickListener listener, Context context, Task task) {
		super(context);
		clickListener = listener;
		removedTask = task;
	}

	@Override
	public void onSuccess() {
		// List.remove(Object) matches with equals, unlike removeTaskById, which matches by row id.
		clickListener.adapter.dataList.remove(removedTask);
		clickListener.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure() {
	}
}
