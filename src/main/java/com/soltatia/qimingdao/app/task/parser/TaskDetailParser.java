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
		task.setCreateTime(1000L * jsonobject.optLong("ctime"));
		task.setModifyTime(1000L * jsonobject.optLong("mtime"));
		task.setCategoryId(jsonobject.optInt("category_id"));
		task.setDeadline(1000L * jsonobject.optLong("end_time"));
		task.setDesc(jsonobject.optString("description"));
		task.setTitle(jsonobject.optString("title"));
		task.setContent(jsonobject.optString("description"));
		task.setDoneUid(jsonobject.optInt("done_uid"));
		task.setDoneTime(1000L * jsonobject.optLong("done_time"));
		task.setFromUid(jsonobject.getInt("from_uid"));
		task.setJoinerUid(jsonobject.getInt("joiner_uid"));
		task.setIsOver(jsonobject.optInt("status"));
		task.setRowId(jsonobject.optInt("task_id"));
		task.setModelName(jsonobject.optString("model_name"));
		task.setCommentCount2(jsonobject.optInt("pid", -1));
		tempObject = jsonobject.optJSONObject("from_user_info");
		if (tempObject != null) {
			task.setFromUserInfo((UserModel) new UserParser().parseObject(tempObject).get(0));
		}
		tempObject = jsonobject.optJSONObject("responsibe_info");
		if (tempObject != null) {
			task.setJoinerUserInfo((UserModel) new UserParser().parseObject(tempObject).get(0));
		}
		tempArray = jsonobject.optJSONArray("attach_info");
		if (tempArray != null) {
			task.setAttachments(new AttachmentParser().parseArray(tempArray));
		}
		tempArray = jsonobject.optJSONArray("child_info");
		if (tempArray != null) {
			List<Task> logs = new ArrayList<Task>();
			// child entries are read but not parsed; the log list stays empty
			for (int i = 0; i < tempArray.length(); i++) {
				tempArray.optJSONObject(i);
			}
			task.setLogs(logs);
		}
		return task;
	}
}
