/*
 * Converts project JSON into Tag objects, one per object in the dataKey array, or one for a bare
 * object. SpaceParser reuses this class for a space's project_list.
 */
package com.soltatia.qimingdao.app.main.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.main.model.Tag;

public class ProjectParser extends JsonParser {

  @Override
  public List parseObject(JSONObject obj) {
    List items = new ArrayList();
    if (obj.has(dataKey)) {
      JSONArray jsonArray = obj.optJSONArray(dataKey);
      if (jsonArray != null) {
        for (int i = 0; i < jsonArray.length(); i++) {
          obj = jsonArray.optJSONObject(i);
          if (obj == null) {
            continue;
          }
          items.add(parseItem(obj));
        }
      }
      return items;
    }
    items.add(parseItem(obj));
    return items;
  }

  public Tag parseItem(JSONObject obj) {
    Tag item = new Tag();
    // The whole JSON object is kept as text alongside the project id and name, so later code can
    // read fields that are not copied here.
    item.setText((obj.toString()));
    item.setCode(obj.optInt("project_id"));
    item.setLabel(obj.optString("name"));

    return item;
  }
}
