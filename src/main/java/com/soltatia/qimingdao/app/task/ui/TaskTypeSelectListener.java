/*
 * Reacts to a title picked in the drop-down by showing it in the title bar and then reloading the
 * list. Outside a project, the title is mapped to its numeric id; inside one, it becomes a filter
 * word.
 */
package com.soltatia.qimingdao.app.task.ui;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.dialog.StringSelectListener;

class TaskTypeSelectListener implements StringSelectListener {
    final TasksActivity activity;

    TaskTypeSelectListener(TasksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStringSelected(String newTitle) {
        activity.helper.title = newTitle;
        activity.helper.show();
        if (activity.mode <= 0) {
            // Unboxing throws NullPointerException if the title has no titleIds entry.
            int id = (Integer) activity.titleIds.get(newTitle);
            activity.listFragment.reloadAfterDelete(id);
        } else {
            String filterType;
            if (newTitle.equalsIgnoreCase(activity.getString(R.string.team_tasks))) {
                filterType = "all";
            } else if (newTitle.equalsIgnoreCase(activity.getString(R.string.tasks_my))) {
                filterType = "my";
            } else {
                // Any title other than the two matched above, including the my-submitted label,
                // maps to submitted.
                filterType = "submitted";
            }
            activity.listFragment.filterTasks(filterType);
        }
    }
}
