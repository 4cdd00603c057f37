/*
 * Turns attendance sign records into MessageListItems in the "ioffice_sign" category. When is_need
 * is 1 the row shows the record's alert; otherwise buildPlace composes a line from the punch value
 * and the place, the IP, or the alert.
 */
package com.soltatia.qimingdao.app.main.parser;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.main.model.MessageListItem;

public class SignParser extends JsonParser {

  private String buildPlace(JSONObject obj) {
    String end_place = obj.optString("end_place");
    String end_work_ip = obj.optString("end_work_ip");
    String end_punch_work = obj.optString("end_punch_work");
    // Falls back to the start_ fields only when both the end place and the end IP are empty or the
    // text "null"; the punch value is switched to the start one as well.
    if ((end_place.isEmpty() || end_place.equals("null")) && (end_work_ip.isEmpty() || end_work_ip.equals("null"))) {
      end_place = obj.optString("start_place");
      end_work_ip = obj.optString("start_work_ip");
      end_punch_work = obj.optString("start_punch_work");
    }

    String content = end_punch_work + " " + end_place;
    if ((TextUtils.isEmpty(end_place) || end_place.equals("null") || end_place.equals("nullnull"))) {
      content = end_punch_work + " " + end_work_ip;
    }
    // This check runs last, so an empty IP discards even a valid place and the alert is shown.
    if ((TextUtils.isEmpty(end_work_ip) || end_work_ip.equals("null"))) {
      content = obj.optString("alert");
    }
    return content;
  }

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

  public MessageListItem parseItem(JSONObject obj) {
    MessageListItem item = new MessageListItem();
    item.setCategory("ioffice_sign");
    item.setUname(obj.optString("title"));
    item.setTitle(obj.optString("alert"));
    item.setMessageFlag(false);
    item.setUnreadCount(obj.optInt("action_type"));
    item.setRead(obj.optInt("is_need") == 1);
    // is_need 1 keeps the alert set above; buildPlace runs only for other values.
    if (item.isRead()) {
      item.setTitle(obj.optString("alert"));
    } else {
      item.setTitle(buildPlace(obj));
    }
    return item;
  }
}
