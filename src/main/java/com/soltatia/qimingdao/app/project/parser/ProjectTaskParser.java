/*
 * Turns a task response into ProjectTask objects with the same dispatch as ProjectParser: an array
 * under dataKey is mapped element by element, and otherwise the object itself is one task.
 * parseProjectTask reads the scalar fields with opt* getters, which fall back to defaults when a
 * key is absent. The two nested users are read strictly and passed to UserParser, and the first
 * result of each becomes the task's user or responsible user. A JSONException thrown for any
 * element stops the whole call.
 */
package com.soltatia.qimingdao.app.project.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.app.project.model.ProjectTask;
import com.soltatia.qimingdao.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectTaskParser extends JsonParser {

	@Override
	public List parseObject(JSONObject json) throws JSONException {
		List projectTaskList = new ArrayList();
		JSONObject jsonObj = json;
		if (jsonObj.has(dataKey)) {
			JSONArray array = jsonObj.optJSONArray(dataKey);
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject objectInfo = array.optJSONObject(i);
					if (objectInfo != null) {
						projectTaskList.add(parseProjectTask(objectInfo));
					}
				}
			} else {
				// dataKey holds something other than an array, so no tasks are returned.
				return projectTaskList;
			}
		} else {
			projectTaskList.add(parseProjectTask(jsonObj));
		}

		return projectTaskList;
	}

	public ProjectTask parseProjectTask(JSONObject jsonObj) throws JSONException {
		ProjectTask projectTask = new ProjectTask();
		projectTask.setText(jsonObj.toString());
		projectTask.setTaskId(jsonObj.optInt("task_id"));
		projectTask.setUid(jsonObj.optInt("uid"));
		projectTask.setName(jsonObj.optString("name"));
		projectTask.setDescription(jsonObj.optString("description"));
		// Begin and end become date-only strings from seconds times 1000.
		projectTask.setBeginTime(TimeUtils.formatDateOnly(jsonObj.optLong("begin_time") * 1000L));
		projectTask.setEndTime(TimeUtils.formatDateOnly(jsonObj.optLong("end_time") * 1000L));
		projectTask.setHandleUid(jsonObj.optInt("handle_uid"));
		projectTask.setResponsibeUid(jsonObj.optInt("responsibe_uid"));
		projectTask.setStatus(jsonObj.optInt("status"));
		projectTask.setCommentCount(jsonObj.optInt("comment_count"));
		projectTask.setViewCount(jsonObj.optInt("view_count"));
		projectTask.setRepostCount(jsonObj.optInt("repost_count"));
		projectTask.setIsDel(jsonObj.optInt("is_del"));
		// Unlike the dates, ctime stays numeric, in milliseconds.
		projectTask.setCtime(jsonObj.optLong("ctime") * 1000L);
		projectTask.setModelName(jsonObj.optString("model_name"));
		projectTask.setCategoryId(jsonObj.optInt("category_id"));
		projectTask.setProjectId(jsonObj.optInt("project_id"));
		projectTask.setModuleId(jsonObj.optInt("module_id"));
		projectTask.setModule(jsonObj.optString("module"));
		projectTask.setCategory(jsonObj.optString("category"));

		// One UserParser instance parses both nested users in turn.
		UserParser userParser = new UserParser();
		List lisUser = null;
		// getJSONObject throws JSONException when "from_user_info" is missing or not an object,
		// which fails the whole list. object is not a local, so it writes the inherited parser
		// field.
		object = jsonObj.getJSONObject("from_user_info");
		lisUser = userParser.parseObject(object);
		// get(0) needs UserParser to return at least one user.
		projectTask.setUser((UserModel) lisUser.get(0));

		// The same strict read applies to responsibe_info, so a missing key fails after the first
		// user has already been parsed, and the partly filled task is dropped.
		object = jsonObj.getJSONObject("responsibe_info");
		lisUser = userParser.parseObject(object);

		projectTask.setResponsibler((UserModel) lisUser.get(0));
		return projectTask;
	}
}
