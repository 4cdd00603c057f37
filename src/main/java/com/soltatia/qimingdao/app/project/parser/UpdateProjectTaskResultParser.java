/*
 * Parses a task-update response into a one-element list holding an UpdateProjectTaskResult: the
 * optional success code plus the task that ProjectTaskParser reads from the same JSON object.
 */
package com.soltatia.qimingdao.app.project.parser;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.project.model.UpdateProjectTaskResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateProjectTaskResultParser extends JsonParser {
	@Override
	public List parseObject(JSONObject json) throws JSONException {
		List lisResult = new ArrayList();
		UpdateProjectTaskResult upr = new UpdateProjectTaskResult();

		// When the key is absent, success stays 0; getInt throws if the value is not numeric.
		if (json.has("success")) {
			upr.setSuccess(json.getInt("success"));
		}

		ProjectTaskParser projectTaskP = new ProjectTaskParser();

		// Without dataKey the whole response is parsed as the task; an empty dataKey array makes
		// get(0) below throw.
		List tempList = projectTaskP.parseObject(json);

		upr.setProjectTask((Marker) tempList.get(0));
		lisResult.add(upr);
		return lisResult;
	}

}
