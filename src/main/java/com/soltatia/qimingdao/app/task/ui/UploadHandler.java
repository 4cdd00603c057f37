/*
 * Handles upload-result messages for the task detail screen on the looper of the thread that built
 * it. It dismisses all dialogs and then, if the activity still exists, parses msg.obj as JSON. The
 * result either shows the server's error or replaces the task's attachments and adds a view for
 * the newest one. The activity is held weakly, so a queued message does not keep a closed screen
 * in memory.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.task.model.Task;
import com.soltatia.qimingdao.app.task.parser.TaskParser;
import com.soltatia.qimingdao.app.weibo.model.Attachment;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.dialog.DialogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 上传 handler
 */
class UploadHandler extends Handler {
	/**
	 * get() returns null once the activity has been collected.
	 */
	WeakReference activityRef;

	/**
	 * 构造函数
	 * @param activity
	 */
	public UploadHandler(BaseActivity activity) {
		activityRef = new WeakReference(activity);
	}

	/**
	 * 实现方法
	 */
	@Override
	public void handleMessage(Message msg) {
		Logger.error("QM-TaskDetailActivity", "handle upload file message");
		// Dialogs are dismissed before the activity check, so they close even if the screen is
		// gone.
		DialogUtil.dismissAll();
		if (activityRef == null) {
			return;
		}
		// The cast expects the handler to have been built with a TaskDetailActivity.
		TaskDetailActivity activity = (TaskDetailActivity) activityRef.get();
		// 页面已被回收
		if (activity == null) {
			return;
		}
		// A null obj is treated as a failed upload.
		if (msg.obj == null) {
			Toast.makeText(activity, R.string.msg_upload_failure, Toast.LENGTH_SHORT).show();
		} else {
			JSONObject obj;
			try {
				obj = new JSONObject(msg.obj.toString());
				Logger.error("QM-TaskDetailActivity", obj.toString());
				// A response containing error_code is handled as an error whatever else it holds.
				if (obj.has("error_code")) {
					DialogUtil.showErrorMessage(activity, obj.getInt("error_code"));
				} else {
					Task task = new TaskParser().parseTask(obj);
					ArrayList<Attachment> attaches = (ArrayList<Attachment>) task.getAttachments();
					// The response's attachment list replaces the task's list. Its last entry is
					// taken as the new file; for example, with three attachments that is index 2.
					activity.task.setAttachments(attaches);
					if (attaches.size() > 0) {
						Attachment a = attaches.get(attaches.size() - 1);
						a.setParentId(activity.taskId);
						activity.addAttachmentView(a);
					}
				}
			} catch (Exception e) {
				// Any parse or cast error ends in the same failure toast as a null response.
				Logger.error("QM-TaskDetailActivity", "upload response handling failed: " + e);
				Toast.makeText(activity, R.string.msg_upload_failure, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
