/*
 * When task data loads, hides the loading and error layouts, stores the first parsed task in the
 * activity and redraws it. It then attaches a fresh comment adapter and puts the list into its
 * refreshing state.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.Context;
import android.view.View;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.task.adapter.TaskCommentAdapter;
import com.soltatia.qimingdao.app.task.model.Task;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

/**
 * 读取数据回调
 */
class TaskLoadCallback extends ResponseListener {
	final TaskDetailActivity activity;

	TaskLoadCallback(TaskDetailActivity activity, Context context, JsonParser loader) {
		super(context, loader);
		this.activity = activity;
	}

	@Override
	public void onData(List data) {
		activity.errorLayout.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.GONE);
		// Expects at least one parsed element; only the first is used.
		activity.task = (Task) data.get(0);
		activity.pendingCount = activity.task.getIsOver();
		activity.refreshView();

		// The adapter starts with a null data list and is bound to this task and its id.
		activity.adapter = new TaskCommentAdapter(activity.activity, null, activity.taskId, activity.task);
		activity.listView.setAdapter(activity.adapter);
		activity.listView.setOnItemClickListener(activity.adapter);
		activity.listView.setRefreshing();
	}
}
