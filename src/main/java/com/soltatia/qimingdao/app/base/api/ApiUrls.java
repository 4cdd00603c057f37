/*
 * Builds the HTTP addresses the app calls, choosing host, entry script and client id from the
 * devMode flag. Each API builder clears the shared static params map and resets the shared static
 * url. The new url holds a query naming the module/controller/action route, the client id and the
 * app version, plus the session token and space name when present. Callers then put extra pairs
 * into params, for example with addPagingParams, and call appendParams to add them to url. So
 * build, fill and append must run in that order, with no other build in between. The page and
 * workspace builders only return a string and leave url and params untouched.
 */
package com.soltatia.qimingdao.app.base.api;

import android.text.TextUtils;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.app.main.model.ChatDetail;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.SessionStore;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ApiUrls {
	public static boolean devMode = false; // 开发模式
	/**
	 * Holds the address made by the last build method; appendParams extends it in place.
	 */
	public static String url = "";
	public static Map params = new HashMap();

	public static String buildApiUrl(String module, String controller, String action) {
		params.clear();
		// With devMode false, buildApiUrl("a", "b", "c") gives a query that starts
		// ?api=a/b/c&client_id=11&app_version=8.3.0, before the token and space are added.
		url = "http://" + getHost() + "/" + getEntryPath() + "?api=" + module + "/" + controller + "/" + action
				+ "&client_id=" + getClientId() + "&app_version=8.3.0";

		String token = SessionStore.getToken(AppContext.getInstance());
		// The token is added only when it is non-empty, so a signed-out session gets a URL without
		// access_token.
		if (!TextUtils.isEmpty(token)) {
			url += "&access_token=" + token;
		}

		ChatDetail space = SessionStore.getSpace(AppContext.getInstance());
		if (space != null) {
			url += "&space_name=" + space.getAvatar();
		}
		return url;
	}

	public static String buildPageUrl(String action, String pageName, int page) {
		// Assumes the session holds a space, whose avatar value becomes the subdomain; for
		// example, action "list", pageName "p" and page 3 end in /list?p=3.
		return "http://" + SessionStore.getSpace(AppContext.getInstance()).getAvatar() + "." + getDomain() + "/" + action
				+ "?" + pageName + "=" + page;
	}

	public static String buildWorkspaceUrl(String module, boolean singNew) {
		ChatDetail space = SessionStore.getSpace(AppContext.getInstance());
		return "http://" + space.getAvatar() + "." + getDomain() + "/" + module + (singNew ? "?create=1" : "");
	}

	public static String buildRedirectUrl(String redirectUrl) {
		params.clear();
		url = "http://" + getHost() + "/" + getEntryPath() + "?api=core/Oauth2/gotoWebURL&client_id=" + getClientId()
				+ "&app_version=8.3.0";
		String token = SessionStore.getToken(AppContext.getInstance());
		if (!TextUtils.isEmpty(token)) {
			url += "&access_token=" + token;
		}
		// The target is URL-encoded so that its own ? and & stay inside the redirect_url value.
		url += "&redirect_url=" + URLEncoder.encode(redirectUrl);
		return url;
	}

	public static String buildApiUrlWithSpace(String module, String controller, String action, boolean isWeb) {
		params.clear();
		url = "http://" + getHost() + "/" + getEntryPath() + "?api=" + module + "/" + controller + "/" + action
				+ "&client_id=" + getClientId() + "&app_version=8.3.0";

		String token = SessionStore.getToken(AppContext.getInstance());
		if (!TextUtils.isEmpty(token)) {
			url += "&access_token=" + token;
		}

		ChatDetail space = SessionStore.getSpace(AppContext.getInstance());
		// Unlike buildApiUrl, space_name is added only when isWeb is true and a space is stored.
		if (space != null && isWeb) {
			url += "&space_name=" + space.getAvatar();
		}
		return url;
	}

	public static String getPlaceholder() {
		return devMode ? "" : "";
	}

	public static String getRegisterUrl() {
		return devMode ? "http://www.demo.appserver.example/www/Mobile/register" : "http://" + getDomain() + "/www/Mobile/register";
	}

	public static String getFindPasswordUrl() {
		return devMode ? "http://www.demo.appserver.example/www/Mobile/findPassword" : "http://" + getDomain()
				+ "/www/Mobile/findPassword";
	}

	/**
	 * Uses the same route query as buildApiUrl but never carries access_token or space_name.
	 */
	public static String buildApiUrlNoToken(String module, String controller, String action) {
		params.clear();
		url = "http://" + getHost() + "/" + getEntryPath() + "?api=" + module + "/" + controller + "/" + action
				+ "&client_id=" + getClientId() + "&app_version=8.3.0";
		return url;
	}

	private static String getDomain() {
		return devMode ? "dev.appserver.example" : "appserver.example";
	}

	private static String getEntryPath() {
		return devMode ? "apollo/v8/index.php" : "index.php";
	}

	public static String getHost() {
		return devMode ? "" : "api.appserver.example";
	}

	public static String getClientId() {
		return devMode ? "10" : "11";
	}

	/**
	 * Only positive ids are sent, and a count of zero or less becomes 20; for example, (0, 55, 0)
	 * puts max_id=55 and count=20 and no since_id.
	 */
	public static void addPagingParams(int sinceId, int maxId, int count) {
		if (sinceId > 0) {
			ApiUrls.params.put("since_id", String.valueOf(sinceId));
		}
		if (maxId > 0) {
			ApiUrls.params.put("max_id", String.valueOf(maxId));
		}
		if (count <= 0) {
			count = 20;
		}
		ApiUrls.params.put("count", String.valueOf(count));
	}

	/**
	 * Each value is URL-encoded and appended as &key=value, and a pair that fails to encode is
	 * logged and skipped. params is not cleared here, only by the API build methods.
	 */
	public static String appendParams() {
		if (!ApiUrls.params.isEmpty()) {
			Set entries = ApiUrls.params.entrySet();
			Iterator iterator = entries.iterator();
			while (iterator.hasNext()) {
				Map.Entry ent = (Map.Entry) iterator.next();
				try {
					ApiUrls.url = ApiUrls.url + "&" + ((String) ent.getKey()) + "="
							+ URLEncoder.encode((String) ent.getValue());
				} catch (Exception e) {
					Logger.error("QMBaseApi", "encode url params error!!!!!!!!" + e.getMessage());
				}
			}
		}

		return ApiUrls.url;
	}
}
