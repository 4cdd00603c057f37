/*
 * Opens another TaskDetailActivity for a tapped sub-task. It passes the sub-task's row id as
 * INTENT_INT and sets the is_sub_task extra to true.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.app.task.model.Task;

class SubTaskClickListener implements View.OnClickListener {
    final TaskDetailActivity activity;
    private final Task task;

    SubTaskClickListener(TaskDetailActivity activity, Task task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity, TaskDetailActivity.class);
        intent.putExtra("INTENT_INT", task.getRowId());
        intent.putExtra("is_sub_task", true);
        activity.activity.startActivity(intent);
    }
}
