/*
 * Turns one favourited-item JSON object into a one-element list holding a content model, and picks
 * the model's concrete type by which id key the object carries. The keys are checked in a fixed
 * order: blog, wiki, task, meeting, file, feed. So an object carrying several id keys becomes the
 * first type that matches. Shared fields are then copied onto the model, and a nested user_info
 * object is handed to UserParser. A null root yields an empty list.
 */
package com.soltatia.qimingdao.app.core.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.blog.model.Blog;
import com.soltatia.qimingdao.app.core.model.CoreModel;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.file.model.FileInfo;
import com.soltatia.qimingdao.app.meeting.model.Meeting;
import com.soltatia.qimingdao.app.task.model.Task;
import com.soltatia.qimingdao.app.weibo.model.Weibo;
import com.soltatia.qimingdao.app.wiki.model.WikiPage;
import com.soltatia.qimingdao.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 
 * @Description: 收藏解析类
 */
public class CollectParser extends JsonParser {

    @Override
    public List parseObject(JSONObject root) {
        List<CoreModel> list = new ArrayList<CoreModel>();

        if (root != null) {
            CoreModel model = null;
            // The first key found wins; for example, an object with both "task_id" and "file_id"
            // becomes a Task, not a FileInfo.
            if (root.has("blog_id")) {
                model = new Blog();
                model.setRowId(root.optInt("blog_id"));
            } else if (root.has("wiki_id")) {
                model = new WikiPage();
                model.setRowId(root.optInt("wiki_id"));
            } else if (root.has("task_id")) {
                model = new Task();
                model.setRowId(root.optInt("task_id"));
            } else if (root.has("meeting_id")) {
                model = new Meeting();
                model.setRowId(root.optInt("meeting_id"));
            } else if (root.has("file_id")) {
                model = new FileInfo();
                model.setRowId(root.optInt("file_id"));
            } else if (root.has("feed_id")) {
                model = new Weibo();
                model.setRowId(root.optInt("feed_id"));
            }

            // Keeps the raw JSON text on the model next to the parsed fields.
            model.setText(root.toString());
            // Server times are in seconds, and multiplying by 1000 gives milliseconds; for
            // example, ctime 1500 is stored as 1500000. A missing key gives 0.
            model.setCreateTime(root.optLong("ctime") * 1000);
            model.setModifyTime(root.optLong("mtime") * 1000);
            model.setCollected(root.optInt("is_collect"));
            model.setDigged(root.optInt("is_dig"));
            model.setTitle(root.optString("title"));
            model.setContent(StringHelper.removeLineBreaks(root.optString("content")));
            model.setUrl(root.optString("url"));
            model.setCommentCount(root.optInt("comment_count"));
            model.setRepostCount(root.optInt("repost_count"));
            model.setDigCount(root.optInt("dig_count"));
            model.setCollectCount(root.optInt("collect_count"));

            // object is a field inherited from JsonParser and is reused as scratch space.
            // UserParser returns a list, and only its first entry is kept.
            object = root.optJSONObject("user_info");
            if (object != null) {
                UserParser parser = new UserParser();
                model.setUserInfo((UserModel) parser.parseObject(object).get(0));
            }

            list.add(model);
        }

        return list;
    }
}
