/*
 * Wraps a punch response in a one-element list holding a PunchSuccessInfo. The success flag comes
 * from the top level. The punch record is the first result of PunchParser applied to the same
 * object.
 */
package com.soltatia.qimingdao.app.office.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.office.model.PunchSuccessInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PunchResultParser extends JsonParser<List<PunchSuccessInfo>> {

	@Override
	public List<PunchSuccessInfo> parseObject(JSONObject json) {
		List<PunchSuccessInfo> infos = new ArrayList<PunchSuccessInfo>();
		PunchSuccessInfo info = new PunchSuccessInfo();
		info.setIsSuccess(json.optInt("success"));
		info.setDayPunchInfo(new PunchParser().parseObject(json).get(0));

		infos.add(info);
		return infos;
	}

}
