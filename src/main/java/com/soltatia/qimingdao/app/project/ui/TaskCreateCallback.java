/*
 * Handles the server's answer to saving a project task, in edit mode (mode 5) or create mode. Both
 * the empty and data paths show a mode-specific toast and finish the task screen. A parsed result
 * is also broadcast, so listening screens are notified of the added or edited task.
 */
package com.soltatia.qimingdao.app.project.ui;

import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.project.model.ProjectTask;
import com.soltatia.qimingdao.app.project.model.UpdateProjectTaskResult;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

/**
 * 创建或修改项目任务回调监听器
 * 
 * 
 */
class TaskCreateCallback extends ResponseListener
{
	final ProjectTaskCreateActivity taskActivity;

	TaskCreateCallback(ProjectTaskCreateActivity projecttaskcreateactivity, Context context, JsonParser jsonParser)
	{
		super(context, jsonParser);
		taskActivity = projecttaskcreateactivity;
	}

	@Override
	public void onEmpty()
	{
		// 5为编辑模式
		if (taskActivity.mode == 5)
		{
			taskActivity.showToast(taskActivity.getString(2131493224));
		}
		else
		{
			taskActivity.showToast(taskActivity.getString(2131493247));
		}
		taskActivity.activity.finish();
	}

	@Override
	public void onData(List data)
	{
		// Only the first parsed element is read. Its task is kept on the activity and, in edit
		// mode, sent with the edit broadcast; the add broadcast carries no extra.
		UpdateProjectTaskResult result = (UpdateProjectTaskResult) data.get(0);
		taskActivity.taskData = (ProjectTask) result.getProjectTask();
		if (taskActivity.mode == 5)
		{
			taskActivity.showToast(taskActivity.getString(2131493223));
			Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_TASK_EDIT");
			intent.putExtra("INTENT_OBJECT", taskActivity.taskData);
			taskActivity.sendBroadcast(intent);
		}
		else
		{
			taskActivity.showToast(taskActivity.getString(2131493222));
			Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_TASK_ADD");
			taskActivity.sendBroadcast(intent);
		}
		taskActivity.activity.finish();
	}
}
