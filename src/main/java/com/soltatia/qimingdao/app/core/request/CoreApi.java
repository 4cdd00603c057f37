/*
 * Builds request URLs and form maps for the core System endpoints covering comments, collections,
 * digs, sharing and email. The URL builders follow a fixed order: buildApiUrl names the module,
 * controller and action, entries go into the inherited static params map, and appendParams returns
 * the finished string. The map builders instead return a new HashMap on each call, leaving a key
 * out when its input is zero or empty, or -1 in the case of ext_id.
 */
package com.soltatia.qimingdao.app.core.request;

import android.text.TextUtils;

import com.soltatia.qimingdao.app.base.api.ApiUrls;
import com.soltatia.qimingdao.app.core.model.CommentModel;
import com.soltatia.qimingdao.app.weibo.model.AtmeWeibo;
import com.soltatia.qimingdao.app.weibo.model.Weibo;

import java.util.HashMap;
import java.util.Map;

public class CoreApi extends ApiUrls {

    /**
     * params is a static field shared by every URL builder, so two URL builds must not interleave,
     * or one URL can pick up the other's entries.
     */
    public static String deleteComment(int id) {
        buildApiUrl("core", "System", "del_comment");
        params.put("comment_id", String.valueOf(id));
        return appendParams();
    }

    public static String getComments(int page, int itemCount, int maxId, int sourceId, String modelName, String appName) {
        buildApiUrl("core", "System", "get_comments");
        params.put("row_id", String.valueOf(sourceId));
        params.put("app_name", appName);
        params.put("model_name", modelName);
        // Paging values go in through the shared helper; trim_source and trim_user take the same
        // fixed values on every call.
        addPagingParams(page, itemCount, maxId);
        params.put("trim_source", "0");
        params.put("trim_user", "2");
        return appendParams();
    }

    public static String toggleCollection(int rowId, int isCollected, String modelName, String appName) {
        // Only 0 means not yet collected: 0 adds the collection, and any other value, 1 or -1
        // alike, removes it.
        if (isCollected == 0) {
            buildApiUrl("core", "System", "add_collection");
        } else {
            buildApiUrl("core", "System", "del_collection");
        }
        params.put("row_id", String.valueOf(rowId));
        params.put("app_name", appName);
        params.put("model_name", modelName);
        return appendParams();
    }

    public static Map buildCommentParams(int userId, int sourceId, String content, String appName, String modelName, int commentId,
                                         int ifShareFeed, int replyTo, int replyUid, boolean ifReplyFeed) {
        Map map = new HashMap();
        map.put("content", content);
        map.put("row_uid", String.valueOf(userId));
        map.put("row_id", String.valueOf(sourceId));
        if (!TextUtils.isEmpty(appName)) {
            map.put("app_name", appName);
        }
        if (!TextUtils.isEmpty(modelName)) {
            map.put("model_name", modelName);
        }
        // Zero and empty values count as absent: with commentId 0 and replyTo 15, the map gets
        // to_comment_id "15" and no app_row_id.
        if (commentId != 0) {
            map.put("app_row_id", String.valueOf(commentId));
        }
        if (ifShareFeed != 0) {
            map.put("comment_old", String.valueOf(ifShareFeed));
        }

        if (replyTo != 0) {
            map.put("to_comment_id", String.valueOf(replyTo));
        }
        if (replyUid != 0) {
            map.put("to_uid", String.valueOf(replyUid));
        }
        // The boolean ifReplyFeed sets the ifShareFeed key, while the int ifShareFeed argument
        // goes to comment_old.
        if (ifReplyFeed) {
            map.put("ifShareFeed", "1");
        }
        map.put("trim_user", "2");
        return map;
    }

    public static Map buildCommentParamsForModel(String text, CommentModel commentModel, boolean shareFeed) {
        // Builds a reply to an existing comment. The source's author uid and id become row_uid and
        // row_id, and the comment's row id and uid become to_comment_id and to_uid. Passing 0 for
        // commentId and ifShareFeed keeps app_row_id and comment_old out. The comment needs a
        // source that has user info.
        return buildCommentParams(commentModel.getSource().getUserInfo().getUid(), commentModel.getSource().getId(), text, commentModel.getAppName2(),
                commentModel.getModelName2(), 0, 0, commentModel.getRowId(), commentModel.getUid(), shareFeed
        );

    }

    public static Map buildFeedParams(String appName, String modelName, Weibo weibo, String content, int sourceId, int type, String feedApp, String feedModel, int appRowId) {
        Map params = new HashMap();
        // source_id comes from the weibo's source when it has one, from an AtmeWeibo's getBaseUrl
        // value when it has none, from the weibo's row id otherwise, or from sourceId when weibo
        // is null. In the first case the source's app and model also replace appName and
        // modelName.
        if (weibo != null) {
            if (weibo.getSource() != null) {
                params.put("app_name", weibo.getSource().getApp());
                params.put("model_name", weibo.getSource().getModel());

                int newSourceId = weibo.getSource().getId();
                params.put("source_id", String.valueOf(newSourceId));
            } else {
                params.put("app_name", appName);
                params.put("model_name", modelName);
                if (weibo instanceof AtmeWeibo) {
                    params.put("source_id", String.valueOf(((AtmeWeibo) weibo).getBaseUrl()));
                } else {
                    params.put("source_id", String.valueOf(weibo.getRowId()));
                }
            }
        } else {
            params.put("app_name", appName);
            params.put("model_name", modelName);
            params.put("source_id", String.valueOf(sourceId));

        }
        if (!TextUtils.isEmpty(feedApp)) {
            params.put("feed_app", feedApp);
        }
        if (!TextUtils.isEmpty(feedModel)) {
            params.put("feed_model", feedModel);
        }
        // Only -1 omits ext_id; 0 is sent. Example: weibo null, sourceId 7 and appRowId -1 give
        // source_id "7" and no ext_id.
        if (appRowId != -1) {
            params.put("ext_id", String.valueOf(appRowId));
        }
        params.put("content", content);
        params.put("comment", String.valueOf(type));
        return params;
    }

    public static String digSource(int rowId, int isDigged, String modelName, String appName) {
        buildApiUrl("core", "System", "dig_source");
        params.put("row_id", String.valueOf(rowId));
        params.put("model_name", modelName);
        params.put("app_name", appName);
        params.put("is_dig", String.valueOf(isDigged));
        return appendParams();
    }

    public static String sendEmail(String email) {
        return buildApiUrl("core", "System", "send_email");
    }

    /**
     * This method, getEntryPath and getAddCommentUrl return buildApiUrl's result directly, with no
     * appendParams step; getAddCommentUrl gives the same URL as getEntryPath.
     */
    public static String getShareUrl() {
        return buildApiUrl("core", "System", "share");
    }

    public static String getEntryPath() {
        return buildApiUrl("core", "System", "add_comment");
    }

    public static String getAddCommentUrl() {
        return getEntryPath();
    }
}
