/*
 * Removes a deleted task from the list when the task delete broadcast arrives. The task id comes
 * from INTENT_INT, and a missing extra yields id 0.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TaskDeleteReceiver extends BroadcastReceiver {
    final TaskListFragment fragment;

    TaskDeleteReceiver(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int taskId = intent.getIntExtra("INTENT_INT", 0);
        fragment.adapter.removeTaskById(taskId);
    }
}
