/*
 * Turns a category response into WikiCategory objects. When the JSON has the parser's dataKey,
 * each object in that array becomes one category; otherwise the whole object is read as a single
 * category.
 */
package com.soltatia.qimingdao.app.wiki.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.wiki.model.WikiCategory;

/**
 * 文档分类解析器
 */
public class WikiCategoryParser extends JsonParser {

    @Override
    public List parseObject(JSONObject json) throws JSONException {
        List<Marker> list = new ArrayList<Marker>();
        // If dataKey is present but not an array, optJSONArray gives null and an empty list is
        // returned; non-object array elements are skipped.
        if (json.has(dataKey)) {
            JSONArray jArray = json.optJSONArray(dataKey);
            if (jArray != null) {
                for (int i= 0;i<jArray.length();i++) {
                    JSONObject object = jArray.optJSONObject(i);
                    if (object != null) {
                        list.add(parseCategory(object));
                    }
                }
            }
        }else {
            list.add(parseCategory(json));
        }


        return list;
    }

    public WikiCategory parseCategory(JSONObject json) throws JSONException {
        WikiCategory category = new WikiCategory();
        // name is required: getString throws JSONException and the whole list is lost. The other
        // keys fall back to "" or 0.
        category.setName(json.getString("name"));
        category.setType(json.optString("type"));
        category.setCategoryId(json.optString("category_id"));
        category.setCount(json.optInt("countNum"));
        category.setDefault(json.optInt("is_default"));
        return category;
    }

}
