/*
 * Builds the URLs for the chat endpoints of the core Message controller. Builders with query
 * parameters call buildApiUrl first, put their values into the params map inherited from ApiUrls,
 * and return appendParams. Because the map is used from static methods, it is one static map
 * shared by every builder and filled between those two calls. Builders without parameters return
 * buildApiUrl directly.
 */
package com.soltatia.qimingdao.app.chat.api;

import com.soltatia.qimingdao.app.base.api.ApiUrls;

/**
 * 消息模块地址
 */
public class ChatApi extends ApiUrls {


    public static String getSendMessageUrl(int messageId) {
        // A messageId of 0 selects add_message. Any other value, negative ones included, selects
        // reply_message.
        if (messageId == 0) {
            return buildApiUrl("core", "Message", "add_message");
        } else {

            return buildApiUrl("core", "Message", "reply_message");
        }
    }

    public static String getDeleteListUrl(int userId, int listId) {
        // The value returned by buildApiUrl is discarded here; the URL comes from appendParams,
        // called after the map is filled.
        buildApiUrl("core", "Message", "del_list");
        // A zero id leaves its parameter out. For example, getDeleteListUrl(0, 7) adds only
        // list_id=7.
        if (userId != 0) {
            params.put("to_uid", userId + "");
        }
        if (listId != 0) {
            params.put("list_id", listId + "");
        }
        return appendParams();
    }

    public static String getMessageDetailUrl(int userId, String fromTime, int messageId, int page, int limit) {
        buildApiUrl("core", "Message", "get_message_detail");
        if (userId != 0) {
            params.put("list_id", userId + "");
        }
        params.put("user_id", fromTime);
        addPagingParams(messageId, page, limit);
        // trim_user is always sent as 2, after the paging values.
        params.put("trim_user", "2");
        return appendParams();
    }

    public static String getGroupDetailUrl(int groupId) {
        buildApiUrl("core", "Message", "get_group_detail");
        params.put("gid", groupId + "");
        return appendParams();
    }

    public static String getLeaveGroupUrl(int groupId, int userId) {
        // Both ids are always added, including zeros.
        buildApiUrl("core", "Message", "leave_group");
        params.put("gid", groupId + "");
        params.put("user_id", userId + "");
        return appendParams();
    }

    public static String getMessageListUrl(int messageId, int page, int limit) {
        buildApiUrl("core", "Message", "get_message_list");
        addPagingParams(messageId, page, limit);
        params.put("trim_user", "2");
        return appendParams();
    }

    /**
     * Dismiss
     * 解散群
     *
     * @param groupId 群id
     */
    public static String getDeleteGroupUrl(int groupId) {
        buildApiUrl("core", "Message", "del_group");
        params.put("gid", groupId + "");
        return appendParams();
    }

    /**
     * Create group
     */
    public static String getDomain() {
        return buildApiUrl("core", "Message", "create_group");
    }

    /**
     * join the group
     */
    public static String getEntryPath() {
        return buildApiUrl("core", "Message", "join_group");
    }

    /**
     * Group list
     */
    public static String getGroupListUrl() {
        return buildApiUrl("core", "Message", "get_group_list");
    }

    public static String getEditGroupUrl() {
        return buildApiUrl("core", "Message", "edit_group");
    }
}
