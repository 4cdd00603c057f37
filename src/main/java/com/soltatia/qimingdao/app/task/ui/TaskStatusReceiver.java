/*
 * Applies a task status change broadcast to the list. The Task comes from INTENT_OBJECT and the
 * new status from INTENT_INT, which defaults to -1 when absent; both go to the adapter's
 * updateTask.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.task.model.Task;

class TaskStatusReceiver extends BroadcastReceiver {
    final TaskListFragment fragment;

    TaskStatusReceiver(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Task task = (Task) intent.getSerializableExtra("INTENT_OBJECT");
        int status = intent.getIntExtra("INTENT_INT", -1);
        fragment.adapter.updateTask(task, status);
    }
}
