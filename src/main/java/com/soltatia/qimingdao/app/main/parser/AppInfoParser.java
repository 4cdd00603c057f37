/*
 * Turns app-center and notice JSON into MessageListItem objects. parseObject accepts either a
 * response whose inherited dataKey holds an array, giving one item per object entry, or a single
 * object, giving a one-element list; both routes build items with parseItem. parseNotice is a
 * separate entry point that maps one notice object to an item with a category.
 */
package com.soltatia.qimingdao.app.main.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.main.model.MessageListItem;

public class AppInfoParser extends JsonParser {

  @Override
  public List parseObject(JSONObject obj) {
    List list = new ArrayList();
    if (obj.has(dataKey)) {
      JSONArray jsonArray = obj.optJSONArray(dataKey);
      if (jsonArray != null) {
        for (int i = 0; i < jsonArray.length(); i++) {
          obj = jsonArray.optJSONObject(i);
          // Entries that are not objects are skipped, so the list can be shorter than the array.
          if (obj == null) {
            continue;
          }
          list.add(parseItem(obj));
        }
      }
      // If dataKey is present but does not hold an array, the result is an empty list.
      return list;
    }
    list.add(parseItem(obj));
    return list;
  }

  public MessageListItem parseItem(JSONObject obj) {
    String token = obj.optString("app");
    String space = obj.optString("space");
    MessageListItem item = new MessageListItem();
    item.setCategory(obj.optString("app_name"));
    item.setUname(obj.optString("title"));
    item.setTitle(obj.optString("content"));
    item.setStatus(obj.optInt("default_order"));
    item.setChatListId(obj.optInt("numCount"));
    return item;
  }

  /* 获取系统通知 */
  public MessageListItem parseNotice(JSONObject obj) {
    MessageListItem item = new MessageListItem();
    String mod = obj.optString("mod");
    int type = obj.optInt("type");
    item.setUnreadCount(type);

    // The numeric type picks a fixed category and is also kept as the unread count; for example,
    // type 1 gives "comment" with unread count 1.
    switch (type) {
      case 1:
        item.setCategory("comment");
        break;
      case 2:
        item.setCategory("message");
        break;
      case 3:
        item.setCategory("atme");
        break;
      // Any other type takes its category from the app field and carries the two ext ids.
      default:
        item.setCategory(obj.optString("app"));
        item.setSourceId(obj.optInt("ext_id"));
        item.setChatUid(obj.optInt("ext_id2"));
    }
    // This check runs after the switch, so an announcement overrides the category the type chose;
    // for example, type 2 with mod "announcement" ends as "notice".
    if (mod.equals("announcement")) {
      item.setCategory("notice");
    }
    item.setTitle(obj.optString("alert"));
    item.setCtime(obj.optLong("ctime"));
    item.setContent(obj.optString("space"));
    return item;
  }

}
