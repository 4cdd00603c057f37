/*
 * Turns an Enter press in the task search box into a task creation request. Message 0 reads the
 * box and rejects blank input with a toast. Otherwise it posts the title to the fragment's save
 * request behind a loading dialog.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.util.StringHelper;

import java.util.HashMap;
import java.util.Map;

class SearchHandler extends Handler {
    final TaskListFragment fragment;

    SearchHandler(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) { // create task
            String title = fragment.searchInput.getText().toString();
            // A title that is blank after trimming shows the not-null toast and sends nothing.
            if (StringHelper.trimNullable(title).equals("")) {
                Toast.makeText(fragment.getActivity(), R.string.task_not_null,
                        Toast.LENGTH_SHORT).show();
            } else {
                Map params = new HashMap();
                params.put("title", title);
                params.put("trim_user", "2");
                // project_id is added only for a positive project id. For 0, or the default -1,
                // the key is left out.
                if (fragment.projectId > 0) {
                    params.put("project_id", String.valueOf(fragment.projectId));
                }
                DialogUtil.showLoading(fragment.getActivity(), fragment.getString(R.string.loading));
                TaskListFragment.startLoadTasks(fragment, params);
            }
        }
    }
}
