/*
 * Builds ContactInfo models from contact JSON, either one bare object or a dataKey wrapper whose
 * non-object array entries are skipped. ClientParser uses it, through parseArray, for each
 * customer's email and tel arrays.
 */
package com.soltatia.qimingdao.app.crm.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.contact.model.ContactInfo;

public class ContactParser extends JsonParser {

	@Override
	public List parseObject(JSONObject jsonObject) {
		List results = new ArrayList();
		if (jsonObject.has(dataKey)) {
			JSONArray array = jsonObject.optJSONArray(dataKey);
			if (array == null)
				return results;
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.optJSONObject(i);
				if (o == null)
					continue;
				ContactInfo model = parseContact(o);
				results.add(model);
			}
		} else {
			ContactInfo model = parseContact(jsonObject);
			results.add(model);
		}
		return results;
	}

	/**
	 * Copies four keys with optString, so any missing key becomes an empty string rather than
	 * null.
	 */
	public ContactInfo parseContact(JSONObject jsonObject) {
		ContactInfo model = new ContactInfo();
		model.setName(jsonObject.optString("id"));
		model.setPhone(jsonObject.optString("type"));
		model.setEmail(jsonObject.optString("contact"));
		model.setDepartment(jsonObject.optString("customer_id"));
		return model;
	}
}
