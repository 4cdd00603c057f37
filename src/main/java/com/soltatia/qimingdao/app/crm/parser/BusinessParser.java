/*
 * Turns CRM opportunity JSON into Business models. parseObject accepts either a wrapper whose
 * dataKey value is an array of records or a single bare record, and returns a list in every case;
 * parseBusiness copies the scalar keys, then hands each nested object or array to its own parser
 * (UserParser, OpportunityParser, CustomerParser, EventParser, WeiboParser). ClientParser reuses
 * this class for a customer's linked and related opportunities.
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
import com.soltatia.qimingdao.app.crm.model.Business;
import com.soltatia.qimingdao.app.crm.model.Event;
import com.soltatia.qimingdao.app.weibo.model.Weibo;
import com.soltatia.qimingdao.app.weibo.parser.WeiboParser;

public class BusinessParser extends JsonParser {

	@Override
	public List parseObject(JSONObject jsonObject) {
		List businesss = new ArrayList();
		// dataKey comes from JsonParser; when present but not a JSON array an empty list is
		// returned, and entries that are not objects are skipped, so an array holding one object
		// and one number yields one Business.
		if (jsonObject.has(dataKey)) {
			JSONArray array = jsonObject.optJSONArray(dataKey);
			if (array == null)
				return businesss;
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.optJSONObject(i);
				if (o == null)
					continue;
				Business business = parseBusiness(o);
				businesss.add(business);
			}
		} else {
			// Without dataKey the whole object is one record, so the list has exactly one element;
			// nested callers rely on this when they take get(0).
			Business business = parseBusiness(jsonObject);
			businesss.add(business);
		}
		return businesss;
	}

	public Business parseBusiness(JSONObject o) {
		Business business = new Business();
		business.setId(o.optString("id"));
		business.setName(o.optString("name"));
		business.setSourceId(o.optString("source_id"));
		business.setStage(o.optString("stage"));
		business.setProduct(o.optString("product"));
		// Times arrive in seconds and are stored in milliseconds: end_time 1500 becomes 1500000,
		// and a missing key becomes 0.
		business.setEndTime(o.optLong("end_time") * 1000);
		business.setMoneyType(o.optString("money_type"));
		business.setMoney(o.optString("money"));
		business.setContent(o.optString("content"));
		business.setCtime(o.optLong("ctime") * 1000);
		business.setIsPrivate(o.optString("is_private"));
		try {
            // array and object are fields inherited from JsonParser and are reused as
            // scratch across the steps below.
            array = o.optJSONArray("private_user");
            if (array != null) {
                UserParser parser = new UserParser();
                business.setPrivateUsers(parser.parseArray(array));
            }
        } catch (JSONException e) {
            // The exception is printed and the field stays unset, so the rest of the record still
            // parses.
            e.printStackTrace();
        }
		// Passed as one object without dataKey, so OpportunityParser returns a single CoreEntity
		// and get(0) takes it.
		object = o.optJSONObject("current_stage");
		if (object != null) {
			OpportunityParser parser = new OpportunityParser();
			CoreEntity stageEntitys = (CoreEntity) parser.parseObject(object).get(0);
			business.setCurrentStage(stageEntitys);
		}
		try {
            array = o.optJSONArray("customer");
            if (array != null) {
                CustomerParser parser = new CustomerParser();
                List results = parser.parseArray(array);
                business.setCustomers(results);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        object = o.optJSONObject("user_info");
        if (object != null) {
            UserParser parser = new UserParser();
            UserModel model = (UserModel) parser.parseObject(object).get(0);
            business.setUserInfo(model);
        }

        try {
            object = o.optJSONObject("action");
            if (object != null) {
                EventParser parser = new EventParser();
                Event event = (Event) parser.parseObject(object).get(0);
                business.setAction(event);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            object = o.optJSONObject("feed");
            if (object != null) {
                WeiboParser parser = new WeiboParser();
                Weibo model = (Weibo) parser.parseObject(object).get(0);
                business.setFeed(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // optInt turns an absent count into 0.
        business.setActionCount(o.optInt("action_count"));
        business.setFeedCount(o.optInt("feed_count"));


		// Source and product follow the same single-object OpportunityParser path as
		// current_stage.
		object = o.optJSONObject("opport_source");
		if (object != null) {
			OpportunityParser parser = new OpportunityParser();
			List sources = parser.parseObject(object);
			CoreEntity source = (CoreEntity) sources.get(0);
			business.setOpportSource(source);
		}

		object = o.optJSONObject("opport_product");
		if (object != null) {
			OpportunityParser parser = new OpportunityParser();
			List products = parser.parseObject(object);
			CoreEntity product = (CoreEntity) products.get(0);
			business.setOpportProduct(product);
		}

		return business;
	}
}
