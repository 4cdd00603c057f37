/*
 * Builds request URLs and POST parameter maps for the feed endpoints of the "core" app. Each URL
 * method first calls buildApiUrl with the app, service and method names, then puts entries into
 * the inherited static params map, and finally returns appendParams(). That call order matters
 * because every method writes to the same shared map. Several timeline methods delegate to
 * buildCoreUrl, and the comment helpers delegate to CoreApi.
 */
package com.soltatia.qimingdao.app.weibo.api;

import android.text.TextUtils;

import com.soltatia.qimingdao.app.base.api.ApiUrls;
import com.soltatia.qimingdao.app.core.request.CoreApi;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WeiboApi extends ApiUrls {

	// 获取动态详情
	public static String getFeedDetail(int feedId, String extStr) {
		buildApiUrl("core", "Feed", "get_detail");
		// Numbers become strings by concatenation with "", so feedId 12 is sent as "12".
		params.put("feed_id", feedId + "");
		params.put("feed_model_app", extStr);
		params.put("trim_source", "0");
		params.put("trim_user", "2");

		return appendParams();
	}

	// 获取我的动态列表
	public static String getUserFeed(int uid, String uname, int sinceId,
			int maxId, int count) {
		buildApiUrl("core", "Feed", "get_user_feed");
		addPagingParams(sinceId, maxId, count);

		// A uid of 0 and an empty or null uname both count as absent, so the key is left out of
		// the URL rather than sent empty.
		if (uid != 0) {
			params.put("uid", uid + "");
		}

		if (!TextUtils.isEmpty(uname)) {
			params.put("uname", uname);
		}

		params.put("trim_user", "2");

		return appendParams();
	}

	public static String searchFeed(String key, int sinceId, int maxId) {
		buildApiUrl("core", "Feed", "search_feed");
		addPagingParams(0, sinceId, maxId);

		// URLEncoder.encode(String) uses the platform default charset, and key must be non-null or
		// it throws NullPointerException.
		params.put("key", URLEncoder.encode(key));
		params.put("trim_user", "2");

		return appendParams();
	}

	// 获取动态列表
	public static String getFeedList(String app_name, String model_name,
			int ext_id, int page) {
		buildApiUrl("core", "System", "get_feed_list");
		params.put("app_name", app_name);
		params.put("model_name", model_name);
		// Only -1 means "no ext_id"; every other value, including 0, is sent.
		if (ext_id != -1) {
			params.put("ext_id", ext_id + "");
		}
		params.put("page", page + "");
		params.put("trim_user", "2");
		return appendParams();
	}

	// 动态相关接口，get方式
	public static String buildCoreUrl(String serviceName, String methodName,
			int sinceId, int maxId, int count) {
		buildApiUrl("core", serviceName, methodName);
		addPagingParams(sinceId, maxId, count);
		params.put("trim_source", "0");
		params.put("trim_user", "2");

		return appendParams();
	}

	// 回复url
	public static String buildFeedUrl(String model, String modelApp, int ext_id, int pid, int page, int maxId) {
		// The arguments are passed to CoreApi.getComments in a different order: pid, page, maxId,
		// ext_id, modelApp, model.
		return CoreApi.getComments(pid, page, maxId, ext_id, modelApp, model);
	}

	// 返回评论post参数
	public static Map buildSendParams(String content, int extId, int pid, String model, String modelApp, boolean isshare) {
		// Passes 0 for the four int arguments between modelApp and isshare.
		return CoreApi.buildCommentParams(extId, pid, content, model, modelApp, 0,
				0, 0, 0, isshare);
	}

	// 返回post参数
	public static Map buildCommentParams(String content, String type,
			String sourceApp, String sourceModel, int ext_id) {
		// Uses a new local HashMap rather than the shared params map, so building these POST
		// parameters does not touch URL state. An ext_id of -1 leaves the key out.
		Map params = new HashMap();
		params.put("content", content);
		params.put("type", type);
		params.put("source_app", sourceApp);
		params.put("source_model", sourceModel);
		if (ext_id != -1) {
			params.put("ext_id", ext_id + "");
		}

		return params;
	}

	// 关注动态
	public static String getFollowingFeed(int sinceId, int maxId, int count) {
		return buildCoreUrl("Feed", "get_following_feed", sinceId, maxId, count);
	}

	public static String deleteFeed(int feedId, String model_app) {
		buildApiUrl("core", "Feed", "del_feed");
		params.put("feed_id", feedId + "");
		// When model_app is null or empty, feed_model_app is not sent.
		if (!TextUtils.isEmpty(model_app))
			params.put("feed_model_app", model_app);

		return appendParams();
	}

	// 全部动态
	public static String getAllFeed(int sinceId, int maxId, int count) {
		return buildCoreUrl("Feed", "get_all_feed", sinceId, maxId, count);
	}

	// 获取自己的动态列表
	public static String getUserTimeline(int sinceId, int maxId, int count) {
		// Uses the same endpoint as getUserFeed, but with no uid or uname and with trim_source "0"
		// added by buildCoreUrl.
		return buildCoreUrl("Feed", "get_user_feed", sinceId, maxId, count);
	}

	// 获取AT我的微博消息
	public static String getAtMe(int sinceId, int maxId, int count) {
		return buildCoreUrl("System", "get_atme", sinceId, maxId, count);
	}

	// 获取用户收到的评论列表
	public static String getReceivedComments(int sinceId, int maxId, int count) {
		return buildCoreUrl("System", "receive_comment", sinceId, maxId, count);
	}

	// 发布动态url
	public static String getDomain() {

		// Returns the value of buildApiUrl directly: no params are put and appendParams is not
		// called.
		return buildApiUrl("core", "Feed", "post_feed");

	}

	// 热门话题url
	public static String getEntryPath() {
		buildApiUrl("core", "Feed", "get_hot_topic");
		params.put("type", "all");
		return appendParams();
	}

}
