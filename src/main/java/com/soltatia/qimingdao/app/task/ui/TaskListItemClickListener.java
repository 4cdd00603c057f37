/*
 * Forwards list item clicks to the fragment's adapter, read at click time, so whichever adapter
 * onActivityCreated installed handles the click.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.view.View;
import android.widget.AdapterView;

class TaskListItemClickListener implements AdapterView.OnItemClickListener {
    final TaskListFragment fragment;

    TaskListItemClickListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView,
                            View view, int position, long id) {
        fragment.adapter.onItemClick(adapterView, view, position, id);
    }
}
