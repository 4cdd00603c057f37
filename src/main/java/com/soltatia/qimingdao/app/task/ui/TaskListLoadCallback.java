/*
 * Error listener for the task creation request. It adds no behaviour of its own and relies on
 * BaseErrorListener's handling.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.Context;

import com.soltatia.qimingdao.net.BaseErrorListener;

class TaskListLoadCallback extends BaseErrorListener {
    final TaskListFragment fragment;

    TaskListLoadCallback(TaskListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }
}
