/*
 * Handles the server's reply after a task is created from the search box. It clears the box that
 * held the title, pushes the first parsed task into the list adapter, and opens that task's detail
 * screen.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.task.model.Task;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class TaskCreateCallback extends ResponseListener {
    final TaskListFragment fragment;

    TaskCreateCallback(TaskListFragment fragment, Context context, JsonParser parser) {
        super(context, parser);
        this.fragment = fragment;
    }

    @Override
    public void onData(List data) {
        fragment.clearSearch();
        // Only the first parsed item is used; an empty list would throw IndexOutOfBoundsException.
        Task task = (Task) data.get(0);
        fragment.adapter.onTaskUpdated(task);

        Intent intent = new Intent(fragment.getActivity(), TaskDetailActivity.class);
        intent.putExtra("INTENT_INT", task.getRowId());
        fragment.getActivity().startActivity(intent);
    }
}
