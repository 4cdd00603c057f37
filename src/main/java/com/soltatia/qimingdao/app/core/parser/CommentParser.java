/*
 * Parses comment JSON into CommentModel objects. parseObject accepts two shapes: a wrapper whose
 * dataKey entry is an array of comments, giving one model per element, or a single bare comment
 * object, giving a one-element list. If the dataKey entry is not an array, the result is an empty
 * list. parseComment copies the scalar fields and hands the nested user_info block to UserParser
 * and source_info to WeiboSourceParser, keeping the first element each returns.
 */
package com.soltatia.qimingdao.app.core.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.model.CommentModel;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.weibo.model.WeiboSource;
import com.soltatia.qimingdao.app.weibo.parser.WeiboSourceParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Description: 评论解析类
 */
public class CommentParser extends JsonParser {

    @Override
    public List parseObject(JSONObject root) throws JSONException {
        List<CommentModel> list = new ArrayList<CommentModel>();
        // dataKey comes from JsonParser and decides between the list form and the single-object
        // form.
        if (root.has(dataKey)) {
            JSONArray array = root.optJSONArray(dataKey);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject workObj = array.optJSONObject(i);
                    CommentModel model = parseComment(workObj);
                    list.add(model);
                }
                return list;
            } else {
                return list;
            }
        } else {
            CommentModel model = parseComment(root);
            list.add(model);
            return list;
        }
    }

    public CommentModel parseComment(JSONObject root) throws JSONException {
        CommentModel model = new CommentModel();
        model.setText(root.toString());
        model.setRowId(root.optInt("comment_id"));
        // Seconds are multiplied by 1000 to give milliseconds, the same as in the other parsers
        // here.
        model.setCreateTime(root.optLong("ctime") * 1000);
        // The JSON keys map to setters as written here, not by matching names: "comment_id" feeds
        // rowId, "row_id" feeds commentId, "to_comment_id" goes to setCommentOld and "to_uid" goes
        // to setToCommentId.
        model.setCommentId(root.optInt("row_id"));
        model.setRowUid(root.optInt("row_uid"));
        model.setUid(root.optInt("uid"));
        model.setCommentOld(root.optInt("to_comment_id"));
        model.setToCommentId(root.optInt("to_uid"));
        model.setAppName(root.optString("app_name"));
        model.setModelName(root.optString("model_name"));
        model.setContent(root.optString("content"));

        // The inherited object field is reassigned before each nested block, so each block reads
        // only its own JSON object.
        object = root.optJSONObject("user_info");
        if (object != null) {
            UserParser parser = new UserParser();

            model.setUserInfo((UserModel) parser.parseObject(object).get(0));
        }

        object = root.optJSONObject("source_info");
        if (object != null) {
            WeiboSourceParser parser = new WeiboSourceParser();

            model.setSource((WeiboSource) parser.parseObject(object).get(0));
        }

        return model;
    }
}
