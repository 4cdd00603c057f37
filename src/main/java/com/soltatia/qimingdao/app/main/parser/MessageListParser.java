/*
 * Builds chat-list rows from conversation JSON, one MessageListItem per object in the dataKey
 * array, or one for a bare object. Each row takes its counts from the conversation, a preview from
 * last_message, and a name and avatar from user_info or group_info.
 */
package com.soltatia.qimingdao.app.main.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.main.model.MessageListItem;

public class MessageListParser extends JsonParser {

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
    item.setCategory("message");
    item.setSourceId(obj.optInt("list_id"));
    item.setChatUid(obj.optInt("gid"));
    item.setCount(obj.optInt("new_nums"));
    // new_nums is stored twice; the chatListId copy controls whether the timestamp below is set.
    item.setChatListId(obj.optInt("new_nums"));

    JSONObject message = obj.optJSONObject("last_message");
    if (message != null) {
      item.setTitle(message.optString("content"));
      item.setType(message.optInt("message_id"));
      item.setUnreadCount((message.optInt("type")));
      // Non-text message types replace the content preview with a placeholder; for example, type 2
      // shows "[图片]", and other types keep the content.
      switch (item.getUnreadCount()) {
        case 1:
          item.setTitle("[语音]");
          break;
        case 2:
          item.setTitle("[图片]");
          break;
        case 3:
          item.setTitle("[附件]");
          break;
      }
      // The time is set only when there are unread messages, so a conversation with new_nums 0
      // keeps the default ctime.
      if (item.getChatListId() > 0) {
        item.setCtime(message.optInt("ctime"));
      }

    }
    JSONObject userInfo = obj.optJSONObject("user_info");
    if (userInfo != null) {
      item.setUname(userInfo.optString("uname"));
      item.setAvatar((userInfo.optString("avatar_big")));
      item.setChatType(userInfo.optInt("uid"));
    }
    // This block runs after user_info, so when both are present the group name and image win.
    JSONObject groupInfo = obj.optJSONObject("group_info");
    if (groupInfo != null) {
      item.setUname(groupInfo.optString("name"));
      item.setAvatar(groupInfo.optString("group_image"));
    }
    return item;
  }
}
