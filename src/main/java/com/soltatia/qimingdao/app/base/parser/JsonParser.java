/*
 * Base for turning a server JSON response into a list of model objects, with subclasses supplying
 * parseObject for one JSON object. parse treats a top-level error_code as a failure: it stores the
 * code and the error text and returns null. Otherwise parse returns what parseObject builds.
 * parseString skips that error check, returns null for blank input and records code 10 when
 * parsing fails. The getJsonObject and getJsonArray helpers return null instead of throwing when a
 * key is absent, JSON null or of the wrong type.
 */
package com.soltatia.qimingdao.app.base.parser;

import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonParser<T> {

	private static String tag = "Parser";
	protected static String dataKey = "data";
	private int errorCode;
	private String errorMessage;
	protected JSONObject object;
	protected JSONArray array;

	public int getErrorCode() {
		return this.errorCode;
	}

	public List parse(String json) {
		Logger.info(tag, "json---->" + json);
		// Subclasses may override shouldCleanJson to return false and parse the text as received.
		if (shouldCleanJson()) {
			json = json.replace("", "").replace("", "").replaceAll("", "").replace("", "");
		}
		List data = null;
		try {
			JSONObject jsonObj = new JSONObject(json);
			if (jsonObj.has("error_code")) {
				setErrorCode(jsonObj.getInt("error_code"));
				setErrorMessage(jsonObj.getString("error"));
			} else {
				data = parseObject(jsonObj);
			}
		} catch (JSONException exce) {
			Logger.error(tag, "作为JsonObject解析失败;\n" + exce.toString());
		}
		Logger.info(tag, "json解析结果是：" + data);
		return data;
	}

	public List parseArray(JSONArray jsonArray) throws JSONException {
		List list = new ArrayList();
		for (int i = 0; i < jsonArray.length(); i++) {
			// Keeps just the first element of each parseObject result, so parseObject must return
			// a non-empty list for every array entry.
			list.add(parseObject(jsonArray.getJSONObject(i)).get(0));
		}
		return list;
	}

	public abstract List parseObject(JSONObject paramJSONObject) throws JSONException;

	public JSONObject getJsonObject(JSONObject json, String key) {
		JSONObject jsonObject = null;
		if ((!json.has(key)) || (json.isNull(key))) {
			jsonObject = null;
		} else {
			try {
				jsonObject = json.getJSONObject(key);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return jsonObject;
	}

	public void setErrorCode(int code) {
		this.errorCode = code;
	}

	public String getErrorMessage() {
		return this.errorMessage;
	}

	public JSONArray getJsonArray(JSONObject json, String key) {
		JSONArray jsonArray = null;
		if ((!json.has(key)) || (json.isNull(key))) {
			jsonArray = null;
		} else {
			try {
				jsonArray = json.getJSONArray(key);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return jsonArray;
	}

	public void setErrorMessage(String string) {
		this.errorMessage = string;
	}

	protected boolean shouldCleanJson() {
		return true;
	}

	public List parseString(String jsonString) {
		List data = null;
		if (!StringHelper.trimNullable(jsonString).equals("")) {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				data = parseObject(jsonObject);
			} catch (Exception exce) {
				setErrorCode(10);
				Logger.error(tag, "作为JsonString解析失败\n" + exce.toString());
			}
		}
		return data;
	}
}
