/*
 * Builds request URLs for the contact endpoints of the API. Every action uses module "contact" and
 * controller "Contact" plus its own action name. Actions without arguments return buildApiUrl's
 * result directly. Actions with arguments call buildApiUrl for its effect, put their values into
 * the inherited static params map, and return what appendParams produces, so those three steps
 * must stay in that order.
 */
package com.soltatia.qimingdao.app.contact.api;

import com.soltatia.qimingdao.app.base.api.ApiUrls;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ContactRequest extends ApiUrls{

    public static String getEntryPath() {
        return buildApiUrl("contact", "Contact", "get_all_contacter");
    }
    public static String getSearchUrl() {
        return buildApiUrl("contact", "Contact", "search_contacter");
    }
    public static String deleteContact(int id) {
        buildApiUrl("contact", "Contact", "del_my_contacter");
        params.put("user_id", id+"");
        return appendParams();
    }
    public static String getDepartmentContacts(String departmentId) {
        buildApiUrl("contact", "Contact", "get_department_contacter");
        params.put("department_id", departmentId);
        return appendParams();
    }
    public static String getDepartment(String departmentId) {
        buildApiUrl("contact", "Contact", "get_department");
        params.put("department_id", departmentId);
        return appendParams();
    }
    public static String getDomain() {
        return buildApiUrl("contact", "Contact", "get_user_contacter");
    }

    /**
     * Returns a fresh map holding the raw term under "key", while searchContacts URL-encodes the
     * term into the query string instead.
     */
    public static Map searchParams(String term) {
        Map params = new HashMap();
        params.put("key", term);
        return params;
    }
    public static String searchContacts(String key) {
        buildApiUrl("contact", "Contact", "search_contacter");
        params.put("key", URLEncoder.encode(key));
        return appendParams();
    }

    public static String addContact(int id) {
        buildApiUrl("contact", "Contact", "add_my_contacter");
        params.put("user_id", id+"");
        return appendParams();
    }
}
