/*
 * Shows a confirmation dialog when a sub-task row is long-pressed. Confirming hands the task and
 * its row view to DeleteConfirmListener; cancel has no listener, so it only dismisses the dialog.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.app.AlertDialog;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.task.model.Task;

class DeleteLongClickListener implements View.OnLongClickListener {
    final TaskDetailActivity activity;
    private final Task task;
    private final View view;

    DeleteLongClickListener(TaskDetailActivity activity, Task task, View view) {
        this.activity = activity;
        this.task = task;
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
        builder.setTitle(R.string.popup_title)
                .setMessage(R.string.sub_task_delete_confirm);
        builder.setPositiveButton(R.string.confirm, new DeleteConfirmListener(DeleteLongClickListener.this, task, view))
                .setNegativeButton(R.string.cancel, null).create().show();
        // Returning false leaves the long press unconsumed, so the framework can still fire a
        // click when the finger lifts.
        return false;
    }
}
