/*
 * Comment composer for one project task, laid out like the feed-comment screen. clearInput parses
 * initialText into ProjectTask records, keeps the first and shows the bold toggle. buildParams
 * posts the comment against the task's uid and task id, using the project_task module name.
 * onSendSuccess broadcasts the task id under the comment-created action.
 */
package com.soltatia.qimingdao.app.project.ui;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.app.module.AppModule;
import com.soltatia.qimingdao.app.core.request.CoreApi;
import com.soltatia.qimingdao.app.core.ui.AbCreateActivity;
import com.soltatia.qimingdao.app.project.model.ProjectTask;
import com.soltatia.qimingdao.app.project.parser.ProjectTaskParser;

import java.util.List;
import java.util.Map;

public class CommentTaskActivity extends AbCreateActivity {

    private ProjectTask taskItem;

    @Override
    public int getTitleResId() {
        return 2131492899;
    }

    @Override
    public void clearInput() {
        List<ProjectTask> tasks = new ProjectTaskParser().parseString(initialText);
        // Only the first parsed task is kept. buildParams and onSendSuccess both read taskItem, so
        // clearInput must run before either.
        taskItem = tasks.get(0);
        boldButton.setVisibility(View.VISIBLE);
    }

    @Override
    public Map buildParams(String comment) {
        // The module string comes from the enum constant's name, so renaming
        // AppModule.project_task changes the value sent.
        return CoreApi.buildCommentParams(taskItem.getUid(), taskItem.getTaskId(), comment, "project", AppModule.project_task.name(),
                0, 0, 0, 0, boldEnabled);
    }

    @Override
    public String getRequestUrl() {
        return CoreApi.getEntryPath();
    }

    @Override
    public void onSendSuccess() {
        Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_COMMENT_CREATE");
        intent.putExtra("INTENT_INT", taskItem.getTaskId());
        sendBroadcast(intent);

    }
}
