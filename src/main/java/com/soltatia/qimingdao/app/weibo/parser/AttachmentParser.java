/*
 * Builds Attachment objects from JSON. parseObject takes either a wrapper with an array under
 * dataKey or a single attachment object; the other parsers call the inherited parseArray on their
 * attachment arrays instead. Because only opt accessors are used, nothing here declares
 * JSONException.
 */
package com.soltatia.qimingdao.app.weibo.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.weibo.model.Attachment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttachmentParser extends JsonParser {

    @Override
    public List parseObject(JSONObject json) {
        List list = new ArrayList();
        // Entries in the dataKey array that are not JSON objects are skipped, and a non-array
        // value yields an empty list.
        if (json.has(dataKey)) {
            JSONArray jsonAttachments = json.optJSONArray(dataKey);

            if (jsonAttachments != null) {
                for (int i = 0; i < jsonAttachments.length(); i++) {
                    JSONObject jsonA = jsonAttachments.optJSONObject(i);
                    if (jsonA != null) {
                        list.add(parseAttachment(jsonA));
                    }
                }
            }
        } else {
            list.add(parseAttachment(json));
        }
        return list;
    }

    public Attachment parseAttachment(JSONObject json) {
        Attachment a = new Attachment();
        // Missing keys never throw: optInt gives 0 and optString gives an empty string.
        a.setParentId(json.optInt("parent_id"));
        a.setAttachId(json.optInt("attach_id"));
        a.setName(json.optString("attach_name"));
        a.setUrl(json.optString("attach_url"));
        a.setMiddleUrl(json.optString("attach_middle"));
        a.setSmallUrl(json.optString("attach_small"));
        a.setExtension(json.optString("extension"));
        a.setSize(json.optString("size"));
        a.setDownloadUrl(json.optString("download_url"));
        return a;
    }
}
