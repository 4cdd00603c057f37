/*
 * Parses wiki JSON into WikiPage objects, either one per object in the dataKey array or one from
 * the whole object. Each page starts from the object CollectParser builds from the same JSON and
 * then has its wiki fields set. WikiDatabaseHelper reuses this parser to rebuild pages from cached
 * text, and WikiDetailActivity supplies it for detail responses.
 */
package com.soltatia.qimingdao.app.wiki.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.parser.CollectParser;
import com.soltatia.qimingdao.app.wiki.model.WikiPage;

/**
 * 文档列表解析器
 */
public class WikiParser extends JsonParser {

    @Override
    protected boolean shouldCleanJson() {
        // Returns the opposite of the base class's answer, whatever that is.
        return !super.shouldCleanJson();
    }

    @Override
    public List parseObject(JSONObject json) throws JSONException {
        List<Marker> list = new ArrayList<Marker>();
        // Same array-or-single handling as WikiCategoryParser: a dataKey that is not an array
        // gives an empty list.
        if (json.has(dataKey)) {
            JSONArray jArray = json.optJSONArray(dataKey);
            if (jArray != null) {
                for (int i= 0;i<jArray.length();i++) {
                    JSONObject object = jArray.optJSONObject(i);
                    if (object != null) {
                        list.add(parseWiki(object));
                    }
                }
            }
        }else {
            list.add(parseWiki(json));
        }


        return list;
    }

    public WikiPage parseWiki(JSONObject json) throws JSONException {
        // Takes the first element CollectParser returns and casts it, so that parser must yield a
        // WikiPage for this JSON or the cast throws.
        WikiPage wiki = (WikiPage) new CollectParser()
                .parseObject(json).get(0);
        // Seconds to milliseconds; the same product is also stored as the recent edit time below.
        wiki.setModifyTime(json.getLong("recently_edit_time")*1000);

        // Keys read with getX are required and a missing one throws JSONException for the whole
        // parse; keys read with optX fall back to "" or 0.
        wiki.setCategoryId(json.getInt("category_id"));
        wiki.setPrefix(json.getString("letter"));
        wiki.setAuthor(json.getString("author"));
        wiki.setAuthorId(json.getInt("author_id"));
        wiki.setAttachIds(json.getString("attach_ids"));
        wiki.setRecentlyEditorId(json.getInt("recently_editor_id"));
        wiki.setRecentlyEditor(json.getString("recently_editor"));
        wiki.setRecentlyEditTime(json.getLong("recently_edit_time")*1000);
        wiki.setEditCount(json.getInt("edit_count"));
        wiki.setViewCount(json.getInt("view_count"));
        wiki.setHotValue(json.getInt("hot_value"));
        wiki.setLocked(json.getInt("is_locked"));
        wiki.setLockedType(json.getString("locked_type"));
        wiki.setLockedUid(json.getInt("locked_uid"));
        wiki.setSectionLockedInfo(json.getString("section_locked_info"));
        wiki.setDist(json.getInt("is_dist"));
        wiki.setUnfinished(json.getInt("is_unfinshed"));
        wiki.setContentImage(json.getString("content_image"));
        wiki.setRecentlyEditorAvatar(json.optString("recently_editor_avatar"));
        // detail_url gets an explicit "" default; edit_url and new_paragraph_url also get "" when
        // absent, through optString.
        wiki.buildDigUrl(json.optString("detail_url",""));

        wiki.buildCommentUrl(json.optString("edit_url"));
        wiki.buildShareUrl(json.optString("new_paragraph_url"));

        wiki.setDeletable(json.optInt("is_deletable", 0));

        // category_info is optional, but when it is present all four of its keys are required.
        JSONObject categoryInfo = json.optJSONObject("category_info");
        if(categoryInfo != null){
            wiki.setCategoryName(categoryInfo.getString("name"));
            wiki.setCategoryTagId(categoryInfo.getString("tag_id"));
            wiki.setCategoryParentId(categoryInfo.getString("parent_id"));
            wiki.setCategorySort(categoryInfo.getString("sort"));
        }

        return wiki;
    }

}
