/*
 * Receives the task modify broadcast and passes the serialized Task from INTENT_OBJECT to the
 * adapter's onTaskUpdated, the same path a newly created task takes.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.task.model.Task;

class TaskModifyReceiver extends BroadcastReceiver {
    final TaskListFragment fragment;

    TaskModifyReceiver(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Task task = (Task) intent.getSerializableExtra("INTENT_OBJECT");
        fragment.adapter.onTaskUpdated(task);
    }
}
