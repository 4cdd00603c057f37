/*
 * Turns a JSON response into a list of Department objects for the department screens.
 */
package com.soltatia.qimingdao.app.contact.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.contact.model.Department;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactParser extends JsonParser {

	/**
	 * If the object has the inherited dataKey, each object in that array becomes a department,
	 * other entries are skipped, and a non-array value gives an empty list. Without the key, the
	 * object itself is parsed as one department.
	 */
	@Override
	public List parseObject(JSONObject o) {

		List list = new ArrayList();

      // 判断数据是否可以获取
      if (o.has(dataKey)) {

        JSONArray userDataArr = o.optJSONArray(dataKey);

        if (userDataArr != null) {
          for (int i = 0; i < userDataArr.length(); i++) {
            JSONObject userObj = userDataArr.optJSONObject(i);
            if (userObj != null) {
              Department dept = parseDepartment(userObj);
              list.add(dept);
            }
          }
        }
      } else {
        list.add(parseDepartment(o));
      }
		return list;
	}

	/**
	 * Missing fields fall back to optInt's 0 and optString's empty string.
	 */
	public Department parseDepartment(JSONObject o) {
		Department dept = new Department();

		dept.setDepartmentId(o.optInt("department_id"));
		dept.setTitle(o.optString("title"));
		return dept;
	}
}
