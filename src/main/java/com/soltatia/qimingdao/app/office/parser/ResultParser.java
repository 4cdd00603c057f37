/*
 * Builds a one-element list holding an UpdateLte from an update response. It combines the optional
 * success code with a record that LeaveParser parses from the same JSON.
 */
package com.soltatia.qimingdao.app.office.parser;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.office.model.LeaveTravelExpense;
import com.soltatia.qimingdao.app.office.model.UpdateLte;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultParser extends JsonParser<List<UpdateLte>> {

	@Override
	public List<UpdateLte> parseObject(JSONObject json) throws JSONException {
		List<UpdateLte> infos = new ArrayList<UpdateLte>();
		UpdateLte updateLte = new UpdateLte();
		if (json.has("success")) {
			updateLte.setSuccess(json.getInt("success"));
		}

		// When dataKey is present, LeaveParser parses its array and only the first record is
		// attached. Otherwise the whole object is read as the record.
		List<LeaveTravelExpense> leaveList = new LeaveParser().parseObject(json);
		Marker lte = (Marker) leaveList.get(0);

		updateLte.setLte(lte);

		infos.add(updateLte);

		return infos;
	}
}
