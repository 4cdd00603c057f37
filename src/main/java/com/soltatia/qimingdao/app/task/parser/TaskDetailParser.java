/*
 * Parses the task detail response into one Task, replacing TaskParser's per-task mapping while
 * keeping its list handling in parseObject. Unlike the list parser, it builds the Task from
 * scratch rather than through CollectParser, and it never computes the deadline level. It reads
 * the creator and responsible-user objects with UserParser and attachments with AttachmentParser.
 */
package com.soltatia.qimingdao.app.task.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.app.task.model.Task;
import com.soltatia.qimingdao.app.weibo.parser.AttachmentParser;

public class TaskDetailParser extends TaskParser {
	@Override
	public Task parseTask(JSONObject jsonobject) throws JSONException {
		Task task = new Task();
		task.setRowId(jsonobject.optInt("task_id"));
		// Every timestamp is scaled by 1000, so an mtime of 5 becomes 5000, and absent keys give
		// 0.
		task.setCreateTime(1000L * jsonobject.optLong("ctime"));
		task.setModifyTime(1000L * jsonobject.optLong("mtime"));
		task.setCategoryId(jsonobject.optInt("category_id"));
		task.setDeadline(1000L * jsonobject.optLong("end_time"));
		task.setDesc(jsonobject.optString("description"));
		task.setTitle(jsonobject.optString("title"));
		task.setContent(jsonobject.optString("description"));
		task.setDoneUid(jsonobject.optInt("done_uid"));
		task.setDoneTime(1000L * jsonobject.optLong("done_time"));
		// getInt throws JSONException when from_uid or joiner_uid is missing or not numeric, so an
		// incomplete detail aborts the whole parse.
		task.setFromUid(jsonobject.getInt("from_uid"));
		task.setJoinerUid(jsonobject.getInt("joiner_uid"));
		task.setIsOver(jsonobject.optInt("status"));
		task.setRowId(jsonobject.optInt("task_id"));
		task.setModelName(jsonobject.optString("model_name"));
		// Here pid, or -1 when absent, is stored as commentCount2, while TaskParser stores
		// project_id in that field.
		task.setCommentCount2(jsonobject.optInt("pid", -1));
		object = jsonobject.optJSONObject("from_user_info");
		if (object != null) {
			task.setFromUserInfo((UserModel) new UserParser().parseObject(object).get(0));
		}
		object = jsonobject.optJSONObject("responsibe_info");
		if (object != null) {
			task.setJoinerUserInfo((UserModel) new UserParser().parseObject(object).get(0));
		}
		array = jsonobject.optJSONArray("attach_info");
		if (array != null) {
			task.setAttachments(new AttachmentParser().parseArray(array));
		}
		array = jsonobject.optJSONArray("child_info");
		if (array != null) {
			List<Task> logs = new ArrayList<Task>();
			// child entries are read but not parsed; the log list stays empty
			for (int i = 0; i < array.length(); i++) {
				array.optJSONObject(i);
			}
			// The list is set only when child_info exists; otherwise the logs are left unset.
			task.setLogs(logs);
		}
		return task;
	}
}
