/*
 * Turns a project response into Project objects. parseObject picks the shape: when the inherited
 * dataKey is present it maps each object element of that array through parseProject, and otherwise
 * it treats the whole object as one project. parseProject copies the scalar fields with lenient
 * opt* reads and formats the begin and end seconds as dates. It then hands the nested manager and
 * user_info objects to UserParser and keeps the first user from each.
 */
package com.soltatia.qimingdao.app.project.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.app.project.model.Project;
import com.soltatia.qimingdao.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectParser extends JsonParser {
	@Override
	public List parseObject(JSONObject json) {
		List projectList = new ArrayList();
		JSONObject jsonObj = json;
		if (jsonObj.has(dataKey)) {
			JSONArray array = jsonObj.optJSONArray(dataKey);
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject objectInfo = array.optJSONObject(i);
					// Elements that are not JSON objects are skipped without error.
					if (objectInfo != null) {
						projectList.add(parseProject(objectInfo));
					}
				}
			} else {
				// dataKey is present but is not an array, so the result is an empty list.
				return projectList;
			}
		} else {
			projectList.add(parseProject(jsonObj));
		}

		return projectList;
	}

	public Project parseProject(JSONObject jsonObj) {
		Project project = new Project();
		project.setText(jsonObj.toString());
		project.setProjectId(jsonObj.optInt("project_id"));
		project.setName(jsonObj.optString("name"));
		project.setImageUrl(jsonObj.optString("image_url"));
		// Seconds times 1000 gives milliseconds, so 1500000000 becomes 1500000000000; a missing
		// key is read as 0.
		project.setBeginTime(TimeUtils.formatDateOnly(jsonObj.optLong("begin_time") * 1000L));
		project.setEndTime(TimeUtils.formatDateOnly(jsonObj.optLong("end_time") * 1000L));
		project.setIsOver(jsonObj.optInt("is_over"));
		project.setTotal(jsonObj.optInt("total"));
		project.setFinished(jsonObj.optInt("finished"));
		project.setPro(jsonObj.optInt("pro"));
		UserParser userParser = new UserParser();
		if (jsonObj.has("manager")) {
			List lisResult = userParser.parseObject(jsonObj.optJSONObject("manager"));
			// Only the first parsed user is kept, and get(0) throws if UserParser returns an empty
			// list.
			project.setManager((UserModel) lisResult.get(0));
		}
		if (jsonObj.has("user_info")) {
			List lisResult = userParser.parseObject(jsonObj.optJSONObject("user_info"));
			project.setCreateUser((UserModel) lisResult.get(0));
		}
		return project;
	}

}
