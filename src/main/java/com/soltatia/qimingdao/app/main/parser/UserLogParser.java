/*
 * Flattens log-feed JSON into LogEntry rows, one per user in each day group. parseObject first
 * records the response's max_log_id and min_log_id, and parseUsers then stamps them on every
 * entry. If parseUsers is called on its own, it uses whatever the last parseObject call stored, or
 * 0.
 */
package com.soltatia.qimingdao.app.main.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.main.model.LogEntry;

public class UserLogParser extends JsonParser {

  /**
   * Paging bounds of the latest response, stored in the logId and space fields of each entry.
   */
  private int maxLogId;
  private int minLogId;


  @Override
  public List parseObject(JSONObject obj) {
    List items = new ArrayList();
    maxLogId = obj.optInt("max_log_id");
    minLogId = obj.optInt("min_log_id");
    if (obj.has(dataKey)) {
      JSONArray jsonArray = obj.optJSONArray(dataKey);
      if (jsonArray != null) {
        for (int i = 0; i < jsonArray.length(); i++) {
          obj = jsonArray.optJSONObject(i);
          if (obj == null) {
            continue;
          }
          List parseUsers = parseUsers(obj);
          items.addAll(parseUsers);

        }
      }
      return items;
    }
    List parseUsers = parseUsers(obj);
    items.addAll(parseUsers);
    return items;

  }

  /**
   * Returns an empty list when the array is null.
   */
  public List parseStrings(JSONArray array) {
    List items = new ArrayList();
    if (array != null) {
      for (int i = 0; i < array.length(); i++) {
        items.add(array.optString(i));
      }
      return items;
    }
    return items;
  }

  public List parseUsers(JSONObject object) {
    List items = new ArrayList();

    JSONArray jsonArray = object.optJSONArray("users");
    if (jsonArray == null) {
      return items;
    }
    for (int j = 0; j < jsonArray.length(); j++) {
      LogEntry item = new LogEntry();
      item.setLogId(maxLogId);
      item.setSpace(minLogId);
      // The date comes from the group object, so every user in one group shares it.
      item.setDate(object.optLong("date"));
      JSONObject obj = jsonArray.optJSONObject(j);
      // A user entry that is not an object still produces an entry, carrying only the ids and the
      // date.
      if (obj != null) {
        item.setUid(obj.optInt("uid"));
        item.setAvatar(obj.optString("avatar_big"));
        item.setUname(obj.optString("uname"));
        JSONArray logsArray = obj.optJSONArray("logs");
        if (logsArray != null) {
          // Logs are kept both as raw JSON text and as a list of strings.
          item.setText(logsArray.toString());
          List logs = new ArrayList();
          for (int i = 0; i < logsArray.length(); i++) {
            logs.add(logsArray.optString(i));
          }
          item.setLogs(logs);
        }
      }
      items.add(item);
    }
    return items;

  }
}
