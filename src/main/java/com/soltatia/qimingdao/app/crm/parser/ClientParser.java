/*
 * Turns CRM customer JSON into Client models, taking either a wrapper with a dataKey array or one
 * bare record, like the other crm parsers. parseClient copies scalar keys, derives a one-letter
 * sort prefix from the name, and delegates nested data: UserParser for private users and the
 * owner, ContactParser for emails and phones, BusinessParser for opportunities, EventParser for
 * the latest action and WeiboParser for the latest feed entry. Nested lists are set only when
 * their arrays are non-empty, so Client otherwise keeps its initial empty lists.
 */
package com.soltatia.qimingdao.app.crm.parser;

import android.text.TextUtils;

import com.soltatia.qimingdao.util.PinyinUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.app.crm.model.Business;
import com.soltatia.qimingdao.app.crm.model.Client;
import com.soltatia.qimingdao.app.crm.model.Event;
import com.soltatia.qimingdao.app.weibo.model.Weibo;
import com.soltatia.qimingdao.app.weibo.parser.WeiboParser;

public class ClientParser extends JsonParser {

    @Override
    public List parseObject(JSONObject jsonObject) throws JSONException {
        List clients = new ArrayList();
        // Array entries that are not objects are skipped, and a dataKey value that is not an array
        // gives an empty list.
        if (jsonObject.has(dataKey)) {
            JSONArray array = jsonObject.optJSONArray(dataKey);
            if (array == null)
                return clients;
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o == null)
                    continue;
                Client client = parseClient(o);
                clients.add(client);
            }
        } else {
            Client client = parseClient(jsonObject);
            clients.add(client);
        }
        return clients;
    }

    public Client parseClient(JSONObject o) throws JSONException {
        Client client = new Client();
        client.setId(o.optString("id"));
        client.setIsPrivate(o.optString("is_private"));
        client.setName(o.optString("name"));
        client.setSex(o.optInt("sex"));
        client.setContent(o.optString("content"));

        //排序键取名称拼音的大写首字母
        if (!TextUtils.isEmpty(client.getName())) {
            // Any exception here is printed and the prefix stays unset, so a name the conversion
            // cannot handle does not stop the record; an empty or null name skips the step
            // entirely.
            try {
                String firstlater = PinyinUtils.toPinyin(client.getName().charAt(
                        0));
                firstlater = firstlater.toUpperCase();
                client.setPrefix(firstlater.charAt(0) + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        client.setAvatarBig(o.optString("custom_avatar_big"));
        client.setAvatarMiddle(o.optString("custom_avatar_middle"));
        client.setAvatarSmall(o.optString("custom_avatar_small"));

        // array and object are JsonParser fields reused as scratch; each step reassigns them
        // before reading, so no value carries over from one step to the next.
        array = o.optJSONArray("private_user");
        if (array != null && array.length() > 0) {
            UserParser parser = new UserParser();
            List results = parser.parseArray(array);
            client.setPrivateUser(results);
        }

        client.setCustomerType(o.optString("customer_type"));
        client.setCustomerTypeName(o.optString("customer_type_name"));

        object = o.optJSONObject("user_info");
        if (object != null) {
            UserParser parser = new UserParser();
            UserModel model = (UserModel) parser.parseObject(object).get(0);
            client.setUser(model);
        }

        client.setActionCount(o.optInt("action_count"));
        client.setOpportCount(o.optInt("opport_count"));
        client.setFeedCount(o.optInt("feed_count"));
        client.setPosition(o.optString("position"));

        // email and tel are read from inside the contact object, not the top level; a missing
        // contact leaves both lists empty.
        object = o.optJSONObject("contact");
        if (object != null) {
            array = object.optJSONArray("email");
            if (array != null && array.length() > 0) {
                ContactParser parser = new ContactParser();
                List results = parser.parseArray(array);
                client.setEmails(results);
            }

            array = object.optJSONArray("tel");
            if (array != null && array.length() > 0) {
                ContactParser parser = new ContactParser();
                List results = parser.parseArray(array);
                client.setTels(results);
            }
        }

        // One object without dataKey, so BusinessParser returns a single Business and get(0) takes
        // it; all_opport below goes through the inherited parseArray instead.
        object = o.optJSONObject("customer_opport");
        if (object != null) {
            BusinessParser parser = new BusinessParser();
            Business customerOpportObject = (Business) parser.parseObject(object).get(0);
            client.setCustomerOpport(customerOpportObject);
        }

        array = o.optJSONArray("all_opport");
        if (array != null && array.length() > 0) {
            BusinessParser parser = new BusinessParser();
            List results = parser.parseArray(array);
            client.setAllOpport(results);
        }

        // The latest action comes from customer_action here, not from action as in BusinessParser.
        object = o.optJSONObject("customer_action");
        if (object != null) {
            EventParser parser = new EventParser();
            Event event = (Event) parser.parseObject(object).get(0);
            client.setEvent(event);
        }

        object = o.optJSONObject("feed");
        if (object != null) {
            WeiboParser parser = new WeiboParser();
            Weibo weibo = (Weibo) parser.parseObject(object).get(0);
            client.setWeibo(weibo);
        }
        return client;
    }

}
