/*
 * Fills the activity's task type menu from the domain response. Each parsed item is appended to
 * typeItems, its name to titles, and a name-to-id entry to titleIds. TaskTypeSelectListener later
 * uses that map to turn a picked title into an id.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.task.model.TaskAttachment;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class TaskTypeCallback extends ResponseListener {
    final TasksActivity activity;

    TaskTypeCallback(TasksActivity activity, Context context, JsonParser parser) {
        super(context, parser);
        this.activity = activity;
    }

    @Override
    public void onData(List data) {
        activity.typeItems.addAll(data);
        for (Object marker : data) {
            TaskAttachment attachment = (TaskAttachment) marker;
            activity.titles.add(attachment.getName());
            // Items sharing a name keep one map entry, with the last id winning, while titles
            // lists the name twice.
            activity.titleIds.put(attachment.getName(), attachment.getAttachId());
        }
    }
}
