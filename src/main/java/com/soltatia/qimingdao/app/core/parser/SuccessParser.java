/*
 * Reads a request's success marker. parseObject wraps the "success" value of a JSON object in a
 * one-element list, and parseString accepts only the raw body "1".
 */
package com.soltatia.qimingdao.app.core.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Description: 成功解析
 */
public class SuccessParser extends JsonParser {

    @Override
    public List parseObject(JSONObject root) throws JSONException {
        List list = new ArrayList();
        // getString throws JSONException when "success" is absent, so a missing marker fails
        // instead of giving an empty list.
        String success = root.getString("success");
        list.add(success);

        return list;
    }

    @Override
    public List parseString(String rawData) {
        // Any body other than "1" returns null rather than an empty list, so callers must check
        // for null.
        List resultList = null;
        if (rawData.equals("1")) {
            resultList = new ArrayList();
            resultList.add(rawData);
        }

        return resultList;
    }
}
