/*
 * Turns server JSON into Event models, either as one object or as a list stored under the
 * inherited dataKey. parseObject picks the case and hands each object to parseBusiness.
 * parseBusiness copies the plain fields and scales the three timestamps by 1000. It passes nested
 * type, user, customer, user_info and opport data to other parsers.
 */
package com.soltatia.qimingdao.app.crm.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.model.CoreEntity;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.app.crm.model.Event;

/**
 * 解析事件对象：可以是单个对象，也可以是列表
 */
public class EventParser extends JsonParser {

    /**
     * Returns a list either way. When dataKey is present, each element is parsed in order and
     * non-object entries are skipped. If that key holds no array, the result is empty. Without the
     * key, the whole object is one event.
     */
    @Override
    public List parseObject(JSONObject jsonObject) throws JSONException {
        List<Event> results = new ArrayList<Event>();
        if(jsonObject.has(dataKey)){//包含列表时逐个解析
            JSONArray jsonArray = jsonObject.optJSONArray(dataKey);
            if(jsonArray != null){
                JSONObject obj;
                for(int i = 0; i < jsonArray.length(); ++i){
                    obj = jsonArray.optJSONObject(i);
                    if(obj != null){
                        results.add(parseBusiness(obj));
                    }
                }
            }
        } else//单个对象
            results.add(parseBusiness(jsonObject));

        return results;
    }
    /**
     * Reads missing scalar keys as defaults rather than failing: optString gives an empty string
     * and optLong gives 0. Nested blocks are set only when present.
     */
    public Event parseBusiness(JSONObject jsonObject)throws JSONException{
        Event event = new Event();
        event.setId(jsonObject.optString("id"));
        event.setName(jsonObject.optString("name"));
        event.setContent(jsonObject.optString("content"));
        // Timestamps are multiplied by 1000l, so a value of 1500 becomes 1500000. A missing key
        // stays 0.
        event.setCtime(jsonObject.optLong("ctime")*1000l);
        event.setStatus(jsonObject.optString("status"));
        event.setStartTime(jsonObject.optLong("start_time")*1000l);
        event.setEndTime(jsonObject.optLong("end_time")*1000l);
        event.setAddress(jsonObject.optString("address"));
        event.setIsPrivate(jsonObject.optString("is_private"));
        event.setIsOut(jsonObject.optString("is_out"));
        JSONArray jsonArray;
        JSONObject jsonObject1;
        jsonObject1 = getJsonObject(jsonObject,"type");
        if(jsonObject1!=null){
            // Only the first element of the list that OpportunityParser returns is kept as the
            // event's type.
            event.setType((CoreEntity) new OpportunityParser().parseObject(jsonObject1).get(0));
        }
        jsonArray = getJsonArray(jsonObject,"private_user");
        if(jsonArray!=null){
            event.setPrivateUsers(new UserParser().parseArray(jsonArray));
        }
        jsonArray = getJsonArray(jsonObject,"join_users");
        if(jsonArray!=null){
            event.setJoinUsers(new UserParser().parseArray(jsonArray));
        }
        // Both "company" and "customer" feed setCustomer. When both arrays exist, the "customer"
        // list parsed second replaces the company list.
        jsonArray = getJsonArray(jsonObject,"company");
        if(jsonArray!=null){
            event.setCustomer(new CustomerParser().parseArray(jsonArray));
        }
        jsonArray = getJsonArray(jsonObject,"customer");
        if(jsonArray!=null){
            event.setCustomer(new CustomerParser().parseArray(jsonArray));
        }
        // getJSONObject and getJSONArray throw when a key is missing or has the wrong type.
        // Because opport is read after user_info, a missing user_info also skips opport. The event
        // built so far is still returned.
        try {
            jsonObject1 = jsonObject.getJSONObject("user_info");
            event.setUserInfo((UserModel)new UserParser().parseObject(jsonObject1).get(0));
            jsonArray = jsonObject.getJSONArray("opport");
            event.setOpport(new OpportunityParser().parseArray(jsonArray));

        }catch(JSONException e){
            e.printStackTrace();
        }
        return event;
    }
}
