/*
 * Parses reimbursement line items into SingleExpense objects. parseObject walks the data array or
 * treats the object as one item, and LeaveParser uses this class for its list field.
 */
package com.soltatia.qimingdao.app.office.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.office.model.SingleExpense;
import com.soltatia.qimingdao.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReimburseParser extends JsonParser<List<SingleExpense>> {

	@Override
	public List<SingleExpense> parseObject(JSONObject json) throws JSONException {
		List<SingleExpense> infos = new ArrayList<SingleExpense>();
		if (json.has(dataKey)) {
			JSONArray array = json.optJSONArray(dataKey);
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject data = array.optJSONObject(i);
					if (data != null) {
						SingleExpense se = parseReimburse(data);
						infos.add(se);
					}
				}
			}
		} else {
			SingleExpense se = parseReimburse(json);
			infos.add(se);
		}
		return infos;
	}

	/**
	 * Every field is required, so a missing or mistyped key throws JSONException. date is scaled
	 * from seconds to milliseconds and formatted as a date without time. money stays a string.
	 */
	public SingleExpense parseReimburse(JSONObject json) throws JSONException {
		SingleExpense se = new SingleExpense();
		se.setListId(json.getInt("list_id"));
		se.setReimburseId(json.getInt("reimburse_id"));
		se.setDate(TimeUtils.formatDateOnly(json.getLong("date") * 1000));
		se.setType(json.getInt("type"));
		se.setMoneyType(json.getInt("money_type"));
		se.setMoney(json.getString("money"));
		return se;
	}

}
