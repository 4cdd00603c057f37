/*
 * Reports the result of saving the detail activity's task. On success it broadcasts the modify
 * action with that task, so TaskListFragment's receiver updates its row. On failure it shows a
 * short toast.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.net.DefaultResponseListener;

class TaskModifyCallback extends DefaultResponseListener {
    final TaskDetailActivity activity;

    TaskModifyCallback(TaskDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // This action string must match the filter registered in TaskListFragment exactly.
        Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_TASK_MOTIFY");
        intent.putExtra("INTENT_OBJECT", activity.task);
        activity.sendBroadcast(intent);
    }

    @Override
    public void onFailure() {
        Toast.makeText(context, R.string.task_modified_failed,
                Toast.LENGTH_SHORT).show();
    }
}
