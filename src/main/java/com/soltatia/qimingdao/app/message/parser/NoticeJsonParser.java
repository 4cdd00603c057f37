/*
 * Turns a notice response into a list of Notice objects. parseObject picks the shape of the
 * response. If the response has the dataKey entry, that entry is read as an array and each object
 * element goes through parseNotice. Otherwise the whole response is parsed as one notice.
 * parseNotice copies the fields of one JSON object, converts the creation time to milliseconds and
 * reads the optional source_info block.
 */
package com.soltatia.qimingdao.app.message.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.message.model.Notice;

public class NoticeJsonParser extends JsonParser {
    @Override
    public List parseObject(JSONObject jsonObject) throws JSONException {
        List noticeList = new ArrayList();
        // If the data key holds something other than an array, optJSONArray returns null and the
        // method returns an empty list.
        if (jsonObject.has(dataKey)) {
            JSONArray dataArray = jsonObject.optJSONArray(dataKey);
            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject object = dataArray.optJSONObject(i);
                    // Array elements that are not objects are skipped instead of failing the whole
                    // parse.
                    if (object != null) {
                        noticeList.add(parseNotice(object));
                    }
                }

                return noticeList;
            }
        } else {
            noticeList.add(parseNotice(jsonObject));
        }

        return noticeList;
    }

    public Notice parseNotice(JSONObject object) throws JSONException {
        Notice notice = new Notice();
        // The full JSON text of the notice is stored next to the parsed fields.
        notice.setText(object.toString());
        // id and ctime are required: getInt and getLong throw JSONException when either is
        // missing, and that aborts parseObject for the whole list. The opt* fields fall back to
        // defaults instead.
        notice.setId(object.getInt("id"));
        notice.setAppName(object.optString("app_name"));
        notice.setBody(object.optString("body"));
        // ctime is read as seconds and multiplied by 1000 to give milliseconds; for example, 1500
        // becomes 1500000.
        notice.setCreateTime(object.getLong("ctime") * 1000);

        if (object.has("system_logo"))
            notice.setSystemLogo(object.getString("system_logo"));

        // source_info is optional. Without it, module, type name, object id and sub type are never
        // set.
        JSONObject infoObject = object.optJSONObject("source_info");
        if (infoObject != null) {
            notice.setModule(infoObject.optString("source_app"));
            notice.setTypeName(infoObject.optString("source_model"));
            notice.setObjectId(infoObject.optInt("source_id"));
            notice.setSubType(infoObject.optInt("ext_id"));
        }
        return notice;
    }
}
