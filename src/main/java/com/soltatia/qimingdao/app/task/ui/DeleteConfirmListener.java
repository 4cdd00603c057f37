/*
 * Handles the confirm button of the sub-task delete dialog. It sends a GET request to the task
 * delete endpoint for the held task's row id through the detail activity, and RemoveViewCallback
 * removes the row view once the server reports success.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.DialogInterface;
import android.view.View;

import com.soltatia.qimingdao.app.task.api.TaskApi;
import com.soltatia.qimingdao.app.task.model.Task;
import com.soltatia.qimingdao.net.RequestFactory;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Package-visible so RemoveViewCallback can reach the owning detail activity through
     * listener.activity.
     */
    final DeleteLongClickListener listener;
    private final Task task;
    private final View view;

    DeleteConfirmListener(DeleteLongClickListener listener, Task task, View view) {
        this.listener = listener;
        this.task = task;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        com.android.volley.toolbox.StringRequest request = RequestFactory.newGetRequest(TaskApi.deleteTask(task.getRowId()),
                new RemoveViewCallback(DeleteConfirmListener.this, listener.activity.activity, view));
        listener.activity.enqueueRequestWithDialog(request, true);
    }
}
