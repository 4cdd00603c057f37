/*
 * Parses workspace JSON into ChatDetail objects, one per object in the dataKey array, or one for a
 * bare object. ChatDetail fields are reused to hold space data such as the id, name, alias,
 * company, email and invite URL. When is_out is 1, the space's project_list is parsed with
 * ProjectParser into the member list.
 */
package com.soltatia.qimingdao.app.main.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.main.model.ChatDetail;

/**
 * 节点解析
 */
public class SpaceParser extends JsonParser {

  @Override
  public List parseObject(JSONObject obj) throws JSONException {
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

  public ChatDetail parseItem(JSONObject obj) throws JSONException {
    ChatDetail item = new ChatDetail();
    item.setText((obj.toString()));
    item.setTitle(obj.optString("uid"));
    item.setType((obj.optInt("space_id")));
    item.setAvatar(obj.optString("space_name"));
    item.setUname(obj.optString("space_alias"));
    item.setPhone(obj.optString("space_company"));
    item.setEmail(obj.optString("space_email"));
    item.setUrl(obj.optString("invite_url"));
    // is_out is kept in memberCount and decides whether projects are parsed; any value other than
    // 1 leaves members unset.
    item.setMemberCount(obj.optInt("is_out"));
    if (item.getMemberCount() == 1) {
      // Assigns the inherited array field before passing it to ProjectParser.
      array = obj.optJSONArray("project_list");
      List members = new ProjectParser().parseArray(array);
      item.setMembers(members);
    }
    return item;
  }

}
