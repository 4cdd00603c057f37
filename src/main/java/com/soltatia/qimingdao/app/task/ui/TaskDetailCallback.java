/*
 * Takes the parsed reply for a task requested from the detail screen. It clears the comment input
 * and adds a view for the first returned task via addSubTaskView.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.task.model.Task;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class TaskDetailCallback extends ResponseListener {
    final TaskDetailActivity activity;

    TaskDetailCallback(TaskDetailActivity activity, Context context, JsonParser parser) {
        super(context, parser);
        this.activity = activity;
    }

    @Override
    public void onData(List data) {
        // Only the first item is used; an empty list throws IndexOutOfBoundsException.
        Task task = (Task) data.get(0);
        task.setReplyCount(activity.taskId);
        activity.commentInput.setText("");
        activity.addSubTaskView(task);
    }
}
