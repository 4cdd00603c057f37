/*
 * Builds request URLs and parameter maps for the CRM endpoints. URL methods call buildApiUrl with
 * the target names first, then put values into the inherited static params, then return
 * appendParams; the methods that return buildApiUrl directly add no query values. The build*Params
 * methods instead fill a new HashMap per call and never touch the URL state. Every list query here
 * also sends trim_user "2".
 */
package com.soltatia.qimingdao.app.crm.api;

import android.text.TextUtils;

import com.soltatia.qimingdao.app.base.api.ApiUrls;
import com.soltatia.qimingdao.app.core.request.CoreApi;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * CRM接口
 */
public class CrmApi extends ApiUrls {

    /**
     * The page goes as a decimal string; EventAdapter passes 1 on pull-down and mPage on pull-up.
     */
    public static String getEventList(int page) {
        buildApiUrl("crm", "Crm", "get_crm_event");
        params.put("page", page + "");// 分页
        params.put("trim_user", "2");
        return appendParams();
    }

    /**
     * status is the event's new value; FinishClickListener flips the local copy on success.
     */
    public static String changeEventStatus(String eventId,String status) {
        // Both values travel in the query string of the GET that FinishClickListener sends.
        buildApiUrl("crm", "Crm", "change_event_status");
        params.put("event_id", eventId);
        params.put("status", status);
        return appendParams();
    }

    /**
     * Arguments are reordered: module is first here but third in buildCommentParams, and the four
     * zeros fill that method's remaining numeric arguments.
     */
    public static Map buildFeedParams(String module, int type, int qid, String content,
                                      String referMid, boolean isAsync) {
        return CoreApi.buildCommentParams(type, qid, module, content, referMid, 0, 0, 0, 0, isAsync);
    }

    public static Map buildCustomerParams(int gender, String name, String privacy,
                                          String cares, String title, String type, String email, String phone, String address,
                                          String remark) {
        // This local map hides the inherited static params, so it is separate from any URL being
        // built. Required keys are put even when null, which HashMap allows; optional ones go in
        // only when TextUtils.isEmpty is false, i.e. non-null and non-empty.
        Map params = new HashMap();
        // The int gender is sent as text, e.g. 1 becomes "1".
        params.put("sex", gender + "");
        params.put("name", name);
        params.put("is_private", privacy);
        if (!TextUtils.isEmpty(cares)) {
            params.put("private_user", cares);
        }
        if (!TextUtils.isEmpty(title)) {
            params.put("position", title);
        }
        params.put("customer_type", type);
        if (!TextUtils.isEmpty(email)) {
            params.put("email", email);
        }
        if (!TextUtils.isEmpty(phone)) {
            params.put("tel", phone);
        }
        if (!TextUtils.isEmpty(address)) {
            params.put("business", address);
        }
        if (!TextUtils.isEmpty(remark)) {
            params.put("content", remark);
        }
        return params;
    }

    /**
     * Same fields as buildCustomerParams plus client_id and a fixed type "1"; the customer's own
     * type goes under customer_type, so the two keys don't clash. Note that name and gender come
     * in the opposite order here.
     */
    public static Map buildCustomerUpdateParams(String customerId, String name, int gender, String privacy,
                                                String cares, String title, String type, String email, String phone, String address,
                                                String remark) {
        Map params = new HashMap();
        params.put("client_id", customerId);
        params.put("type", "1");
        params.put("sex", gender + "");
        params.put("name", name);
        params.put("is_private", privacy);
        if (!TextUtils.isEmpty(cares)) {
            params.put("private_user", cares);
        }
        if (!TextUtils.isEmpty(title)) {
            params.put("position", title);
        }
        params.put("customer_type", type);
        if (!TextUtils.isEmpty(email)) {
            params.put("email", email);
        }
        if (!TextUtils.isEmpty(phone)) {
            params.put("tel", phone);
        }
        if (!TextUtils.isEmpty(address)) {
            params.put("business", address);
        }
        if (!TextUtils.isEmpty(remark)) {
            params.put("content", remark);
        }
        return params;
    }

    /**
     * Title, privacy, stage, channel, date and category are always put; remark goes under details
     * here.
     */
    public static Map buildBusinessParams(String name, String privacy, String stage, String channel,
                                          String date, String category, String customer, String remark, String cares) {
        Map params = new HashMap();
        params.put("title", name);
        params.put("is_private", privacy);
        params.put("stage", stage);
        params.put("source_id", channel);
        params.put("time", date);
        params.put("product", category);
        if (!TextUtils.isEmpty(customer)) {
            params.put("clients", customer);
        }
        if (!TextUtils.isEmpty(remark)) {
            params.put("details", remark);
        }
        if (!TextUtils.isEmpty(cares)) {
            params.put("users", cares);
        }
        return params;
    }

    /**
     * All arguments are Strings in a different order from buildBusinessParams (cares fourth,
     * customer last), so a swapped argument compiles silently. There is no stage, privacy is
     * optional and remark goes under content.
     */
    public static Map buildEditBusinessParams(String businessId, String name, String privacy, String cares, String channel,
                                              String category, String date, String remark, String customer) {
        Map params = new HashMap();
        params.put("business_id", businessId);
        params.put("title", name);
        params.put("source_id", channel);
        params.put("product", category);
        params.put("time", date);
        if (!TextUtils.isEmpty(privacy)) {
            params.put("is_private", privacy);
        }
        if (!TextUtils.isEmpty(cares)) {
            params.put("users", cares);
        }
        if (!TextUtils.isEmpty(remark)) {
            params.put("content", remark);
        }
        if (!TextUtils.isEmpty(customer)) {
            params.put("clients", customer);
        }
        return params;
    }

    /**
     * Title and both times are always put, even if null; every other field is optional.
     */
    public static Map buildEventParams(String name, String startTime, String endTime, String type,
                                       String outside, String privacy, String places, String remark, String cares, String member,
                                       String customer, String business) {
        Map params = new HashMap();
        params.put("title", name);
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        if (!TextUtils.isEmpty(outside)) {
            params.put("is_out", outside);
        }
        if (!TextUtils.isEmpty(privacy)) {
            params.put("is_private", privacy);
        }
        if (!TextUtils.isEmpty(places)) {
            params.put("place", places);
        }

        if (!TextUtils.isEmpty(remark)) {
            params.put("content", remark);
        }
        if (!TextUtils.isEmpty(cares)) {
            params.put("users", cares);
        }
        if (!TextUtils.isEmpty(member)) {
            params.put("members", member);
        }
        if (!TextUtils.isEmpty(customer)) {
            params.put("clients", customer);
        }
        if (!TextUtils.isEmpty(business)) {
            params.put("business", business);
        }
        return params;
    }

    /**
     * Uses the same keys as buildEventParams plus event_id, which is put only when given; eventId
     * is the last argument, not the first.
     */
    public static Map buildEditEventParams(String name, String startTime, String endTime,
                                           String type, String outside, String privacy, String place, String remark, String cares,
                                           String members, String clients, String business, String eventId) {
        Map params = new HashMap();
        if (!TextUtils.isEmpty(eventId)) {
            params.put("event_id", eventId);
        }
        params.put("title", name);
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        if (!TextUtils.isEmpty(outside)) {
            params.put("is_out", outside);
        }
        if (!TextUtils.isEmpty(privacy)) {
            params.put("is_private", privacy);
        }
        if (!TextUtils.isEmpty(place)) {
            params.put("place", place);
        }
        if (!TextUtils.isEmpty(remark)) {
            params.put("content", remark);
        }
        if (!TextUtils.isEmpty(cares)) {
            params.put("users", cares);
        }
        if (!TextUtils.isEmpty(members)) {
            params.put("members", members);
        }
        if (!TextUtils.isEmpty(clients)) {
            params.put("clients", clients);
        }
        if (!TextUtils.isEmpty(business)) {
            params.put("business", business);
        }
        return params;
    }

    /**
     * The business can be given by id, by name, or by both. appendParams URL-encodes the values.
     */
    public static String getBusinessDetail(String businessId, String businessName) {
        buildApiUrl("crm", "Crm", "get_crm_business_detail");
        // If both id and name are empty, only trim_user is sent.
        if (!TextUtils.isEmpty(businessId)) {
            params.put("business_id", businessId);
        }
        if (!TextUtils.isEmpty(businessName)) {
            params.put("business_name", businessName);
        }
        params.put("trim_user", "2");
        return appendParams();
    }

    /**
     * getBusinessList and getClientList differ only in the action name.
     */
    public static String getBusinessList(int page) {
        buildApiUrl("crm", "Crm", "get_crm_business");
        params.put("page", page + "");
        params.put("trim_user", "2");
        return appendParams();
    }

    public static String getClientList(int page) {
        buildApiUrl("crm", "Crm", "get_crm_clients");
        params.put("page", page + "");
        params.put("trim_user", "2");
        return appendParams();
    }

    public static String getEventDetail(String eventId) {
        buildApiUrl("crm", "Crm", "get_crm_event_detail");
        params.put("event_id", eventId);
        return appendParams();
    }

    /**
     * Like getBusinessDetail, either key may be left out, but no trim_user is sent.
     */
    public static String getClientProfile(String clientId, String clientName) {
        buildApiUrl("crm", "Crm", "get_crm_client_profile");

        if (!TextUtils.isEmpty(clientId)) {
            params.put("client_id", clientId);
        }
        if (!TextUtils.isEmpty(clientName)) {
            params.put("client_name", clientName);
        }
        return appendParams();
    }

    /**
     * Goes through the core feed action instead of a crm one; app_name and model_name match
     * CrmFeedAdapter's getModuleName and getFeedType, and that adapter's pull-down passes page 1.
     */
    public static String getFeedList(int page) {
        buildApiUrl("core", "System", "get_feed_list");
        params.put("app_name", "crm");
        params.put("model_name", "crm_feed");
        params.put("page", page + "");
        params.put("trim_user", "2");
        return appendParams();
    }

    public static String deleteBusiness(String businessId) {
        // Deletes are requested with the id in the query string.
        buildApiUrl("crm", "Crm", "del_crm_business");
        params.put("business_id", businessId);
        return appendParams();
    }

    public static String deleteEvent(String eventId) {
        buildApiUrl("crm", "Crm", "del_crm_event");
        params.put("event_id", eventId);
        return appendParams();
    }

    /**
     * Unpaged: no page value is sent; EventAdapter uses this for type 2.
     */
    public static String getBusinessEvents(String businessId) {
        buildApiUrl("crm", "Crm", "get_crm_business_event");
        params.put("business_id", businessId);
        params.put("trim_user", "2");
        return appendParams();
    }

    /**
     * CrmFeedAdapter uses this for type 0.
     */
    public static String getBusinessFeed(String businessId) {
        buildApiUrl("crm", "Crm", "get_crm_business_feed");
        params.put("business_id", businessId);
        params.put("trim_user", "2");
        return appendParams();
    }

    /**
     * Returns the create_crm_event URL from buildApiUrl without appendParams.
     */
    public static String getDomain() {
        return buildApiUrl("crm", "Crm", "create_crm_event");
    }

    public static String getConfig(String source) {
        buildApiUrl("crm", "Crm", "get_crm_config");
        // The caller's source is sent under the key type.
        params.put("type", source);
        return appendParams();
    }

    public static String getEntryPath() {
        return buildApiUrl("crm", "Crm", "edit_crm_event");
    }

    /**
     * Unpaged; EventAdapter uses this for type 3.
     */
    public static String getClientEvents(String clientId) {
        buildApiUrl("crm", "Crm", "get_crm_client_event");
        params.put("client_id", clientId);
        params.put("trim_user", "2");
        return appendParams();
    }

    /**
     * Like createClient, editBusiness and editClient, this returns only buildApiUrl's result.
     */
    public static String createBusiness() {
        return buildApiUrl("crm", "Crm", "create_crm_business");
    }

    /**
     * CrmFeedAdapter uses this for type 1.
     */
    public static String getClientFeed(String clientId) {
        buildApiUrl("crm", "Crm", "get_crm_client_feed");
        params.put("client_id", clientId);
        params.put("trim_user", "2");
        return appendParams();
    }

    public static String editBusiness() {
        return buildApiUrl("crm", "Crm", "edit_crm_business");
    }

    public static String getClientBusiness(String clientId) {
        buildApiUrl("crm", "Crm", "get_crm_client_business");
        params.put("client_id", clientId);
        params.put("trim_user", "2");
        return appendParams();
    }

    public static String createClient() {
        return buildApiUrl("crm", "Crm", "create_crm_client");
    }

    public static String deleteClient(String clientId) {
        // The client id is the only value added for the delete.
        buildApiUrl("crm", "Crm", "del_crm_client");
        params.put("client_id", clientId);
        return appendParams();
    }

    public static String editClient() {
        return buildApiUrl("crm", "Crm", "edit_crm_client");
    }

    public static String getUsers() {
        // Adds no query values.
        return buildApiUrl("crm", "Crm", "get_crm_users");
    }

}
