/*
 * Converts task JSON into Task objects for the task list. parseObject handles a bare task or an
 * array under dataKey and hands each object to parseTask. parseTask starts from the shared fields
 * CollectParser fills in, then adds the task fields. It classifies the deadline against today and
 * parses nested child_info tasks recursively into the task's logs. The inherited object and array
 * fields are reused for each nested lookup.
 */
package com.soltatia.qimingdao.app.task.parser;

import android.text.format.DateUtils;
import android.text.format.Time;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.CollectParser;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.app.task.model.Task;
import com.soltatia.qimingdao.app.weibo.parser.AttachmentParser;

public class TaskParser extends JsonParser {
	/**
	 * Returns 1 when the deadline falls today, 0 when its date is earlier than today, and 2 when
	 * it is later. Years are compared first, then months, then days. A missing end_time gives
	 * deadline 0, which lands in an earlier year and yields 0.
	 */
	private int getDeadlineFlag(Task task) {
		int dateFlag = 0;
		if (DateUtils.isToday(task.getDeadline())) {
			dateFlag = 1;
		} else {
			Time dline = new Time();
			dline.set(task.getDeadline());
			int year = dline.year;
			int month = dline.month;
			int day = dline.monthDay;
			// The deadline's year, month and day were copied out first because the same Time
			// object is reset to the current time.
			dline.set(System.currentTimeMillis());
			if (year < dline.year) {// 前一年
				dateFlag = 0;
			} else if (year > dline.year) {// 后一年
				dateFlag = 2;
			} else if (month < dline.month) {// 前一月
				dateFlag = 0;
			} else if (month > dline.month) {// 后一月
				dateFlag = 2;
			} else if (day < dline.monthDay) {// 前一日
				dateFlag = 0;
			} else {// 后一日
				dateFlag = 2;
			}
		}
		return dateFlag;

	}

	@Override
	public List<?> parseObject(JSONObject jsonObject) throws JSONException {
		List<Task> tasks = new ArrayList<Task>();
		JSONArray jsonarray;
		if (!jsonObject.has(dataKey)) {
			tasks.add(parseTask(jsonObject));
		} else {
			jsonarray = jsonObject.optJSONArray(dataKey);
			if (jsonarray != null) {
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject json = jsonarray.optJSONObject(i);
					if (json != null) {
						tasks.add(parseTask(json));
					}
				}
			}
		}
		return tasks;
	}

	public Task parseTask(JSONObject jsonobject) throws JSONException {
		// CollectParser fills the base Task first, and every setter below overrides or adds to it.
		Task task = ((Task) new CollectParser().parseObject(jsonobject).get(0));
		task.setCategoryId(jsonobject.optInt("category_id"));
		task.setDeadline(1000L * jsonobject.optLong("end_time"));
		task.setDesc(jsonobject.optString("description"));
		task.setTitle(jsonobject.optString("title"));
		task.setContent(jsonobject.optString("description"));
		task.setDoneUid(jsonobject.optInt("done_uid"));
		task.setDoneTime(1000L * jsonobject.optLong("done_time"));
		task.setFromUid(jsonobject.optInt("from_uid"));
		task.setJoinerUid(jsonobject.optInt("joiner_uid"));
		task.setIsOver(jsonobject.optInt("status"));
		task.setRowId(jsonobject.optInt("task_id"));
		task.setModelName(jsonobject.optString("model_name"));
		// project_id goes into commentCount2, pid into replyCount, both -1 when absent, and
		// is_private into sortIndex.
		task.setCommentCount2(jsonobject.optInt("project_id", -1));
		task.setReplyCount(jsonobject.optInt("pid", -1));
		task.setSortIndex(jsonobject.optInt("is_private"));
		// This must run after setDeadline above; run earlier, it would classify a deadline of 0.
		task.setLevel(getDeadlineFlag(task));
		object = jsonobject.optJSONObject("from_user_info");
		if (object != null) {
			task.setFromUserInfo((UserModel) new UserParser().parseObject(object).get(0));
		}
		object = jsonobject.optJSONObject("responsibe_info");
		if (object != null) {
			task.setJoinerUserInfo((UserModel) new UserParser().parseObject(object).get(0));
		}
		array = jsonobject.optJSONArray("attach_info");
		if (array != null)
			task.setAttachments(new AttachmentParser().parseArray(array));
		array = jsonobject.optJSONArray("child_info");
		if (array != null) {
			List<Task> logs = new ArrayList<Task>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject log = array.optJSONObject(i);
				if (log != null) {
					// A fresh parser is used because parseTask rewrites the array field; calling
					// it on this instance would replace the array this loop is still walking.
					logs.add(new TaskParser().parseTask(log));
				}
			}
			task.setLogs(logs);
		}
		return task;
	}

	@Override
	protected boolean shouldCleanJson() {
		return false;
	}

}
