/*
 * Builds Member models from the customer entries of a Business record, taking one bare object or a
 * dataKey wrapper array with non-object entries skipped; BusinessParser feeds it the customer
 * array.
 */
package com.soltatia.qimingdao.app.crm.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.crm.model.Member;

public class CustomerParser extends JsonParser {

	@Override
	public List parseObject(JSONObject jsonObject) {
		List customers = new ArrayList();
		if (jsonObject.has(dataKey)) {
			JSONArray array = jsonObject.optJSONArray(dataKey);
			if (array == null)
				return customers;
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.optJSONObject(i);
				if (o == null)
					continue;
				Member customer = parseCustomer(o);
				customers.add(customer);
			}
		} else {
			Member customer = parseCustomer(jsonObject);
			customers.add(customer);
		}
		return customers;
	}

	/**
	 * All four keys use optString, so absent keys become empty strings rather than null.
	 */
	public Member parseCustomer(JSONObject o) {
		Member client = new Member();
		client.setId(o.optString("id"));
		client.setName(o.optString("name"));
		client.setPosition(o.optString("position"));
		client.setAttachId(o.optString("attach_id"));
		return client;
	}

}
