/*
 * Turns conversation-list JSON into ChatMessage objects. parseObject accepts either an array under
 * dataKey or a single conversation object. parseChat reads the group info, then the latest message
 * from either a nested last_message or flat fields. It then sets type flags, and finally uses
 * user_info to decide the avatar, name, peer id and message direction.
 */
package com.soltatia.qimingdao.app.chat.parser;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.chat.model.ChatMessage;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 群聊列表（会话）
 */
public class ChatItemParser extends JsonParser {


    /**
     * 解析一条会话
     */
    private ChatMessage parseChat(JSONObject object) {

        ChatMessage msg = new ChatMessage();
        // The full conversation JSON is kept as the message text.
        msg.setText(object.toString());
        msg.setListId(object.optInt("list_id"));
        msg.setNewNums(object.optInt("new_nums"));
        // The total_nums value is stored through the download flag setter.
        msg.setDownloadFlag(object.optInt("total_nums"));

        msg.setGroupId(object.optInt("gid"));
        JSONObject groupJson = object.optJSONObject("group_info");
        if (groupJson != null) {
            // A gid inside group_info overrides the top-level gid. If group_info has no gid, the
            // top-level value is kept.
            msg.setGroupId(groupJson.optInt("gid", msg.getGroupId()));
            msg.setGroupName(groupJson.optString("name",""));
            msg.setGroupAvatar(groupJson.optString("avatar",""));
        }
        // 赋值
        if (object.has("last_message")) {
            JSONObject message = object.optJSONObject("last_message");
            if (message != null) {
                msg.setMessageUserId(message.optInt("from_uid"));
                msg.setMessageId(message.optInt("message_id"));
                msg.setBody(message.optString("content"));
                // ctime is in seconds, so it is scaled to milliseconds. For example, 1500 becomes
                // 1500000.
                msg.setTime(message.optLong("ctime") * 1000);
                msg.setType(message.optInt("type"));

                msg.setExtra(message.optInt("attach_id"));
                msg.setAttachUrl(message.optString("attach_url"));
                msg.setRecordTime(message.optLong("attach_time"));
                msg.setRemark(message.optString("attach_name"));
                // The attachment name is stored as the remark, and the attachment size as the
                // title.
                msg.setTitle(message.optString("attach_size"));

            }else {
                // When last_message exists but is not an object, only the conversation's mtime is
                // used, again scaled from seconds to milliseconds.
                msg.setTime(object.optLong("mtime") * 1000);
            }
        } else {
            msg.setMessageId(object.optInt("message_id", 0));
            msg.setBody(object.optString("content"));
            msg.setTime(object.optLong("ctime") * 1000);
            msg.setType(object.optInt("type"));

            msg.setExtra(object.optInt("attach_id"));
            msg.setAttachUrl(object.optString("attach_url"));
            msg.setRecordTime(object.optLong("attach_time"));
            msg.setRemark(object.optString("attach_name"));
            msg.setTitle(object.optString("attach_size"));
        }

        // 设置消息类型
        if (msg.getType() == 0) {
            msg.setLocal(true);
        } else if(msg.getType() == 1){
            msg.setExisting(true);
        } else {
            msg.setPicture(true);
        }

        // 用户信息
        JSONObject userInfo = object.optJSONObject("user_info");
        if (userInfo != null) {
            // UserParser returns a list, and only its first element is used.
            UserModel user = (UserModel)new UserParser().parseObject(userInfo).get(0);
            if (user != null) {
                msg.setUser(user);
                //  单聊
                if (msg.getMessageUserId() == -1) {
                    // If user_info is the current user, the message was sent by us. It gets
                    // direction 1, and the peer id is taken from to_uid.
                    if (SessionStore.isCurrentUser(msg.getUser().getUid(), AppContext.getInstance())) {
                        //如果当前用户ID和发送方ID相同，表示自己发消息给别人
                        msg.setLatest(true);
                        msg.setDirection(1);
                        msg.setMessageUserId(object.optInt("to_uid"));
                    } else {
                        msg.setLatest(false);
                        msg.setDirection(0);
                        msg.setMessageUserId(user.getUid());
                    }
                    msg.setAvatar(msg.getUser().getAvatarBig());
                    msg.setName(msg.getUser().getUname());
                } else {// 群聊
                    if (msg.getUser() != null) {
                        msg.setAvatar(msg.getUser().getAvatarBig());
                        msg.setName(msg.getUser().getUname());
                        msg.setMessageUserId(user.getUid());
                    }
                    // In a group chat, the direction depends on whether the sender's id matches
                    // the current user.
                    if (SessionStore.isCurrentUser(msg.getMessageUserId(), AppContext.getInstance())){
                        msg.setLatest(true);
                        msg.setDirection(1);
                    } else {
                        msg.setLatest(false);
                        msg.setDirection(0);
                    }
                }
            }
        }
        return msg;
    }

    @Override
    public List parseObject(JSONObject json) {
        List list = new ArrayList();
        // dataKey is inherited from JsonParser. Array entries that are not objects are skipped.
        if (json.has(dataKey)) {
            JSONArray array = json.optJSONArray(dataKey);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    if (obj != null) {
                        list.add(parseChat(obj));
                    }
                }
            }
        } else {
            // Without dataKey, the whole object is parsed as one conversation, so the list always
            // has exactly one entry.
            list.add(parseChat(json));
        }
        return list;
    }
}
