package com.soltatia.qimingdao.app.main.api;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.app.base.api.ApiUrls;
import com.soltatia.qimingdao.util.SessionStore;

/**
 * 消息模块的网络接口
 */
public class MsgApi extends ApiUrls {

	
	public static String getUserLogUrl(int userid, int minLogId, int maxLogId, int nums) {
		buildApiUrl("core", "User", "get_user_log");
		params.put("min_log_id", minLogId + "");
		params.put("max_log_id", maxLogId + "");
		params.put("limit", nums + "");
		params.put("uid", userid + "");
		return appendParams();
	}

	/**
	 * 获取用户信息url
	 */
	public static String getUserInfoUrl(int userid, String uname) {
		buildApiUrl("core", "User", "get_user_info");
		params.put("uid", userid + "");
		params.put("uname", uname);
		params.put("trim_user", "0");
		return appendParams();
	}

	public static String getAuthorizeTokenUrl(String userName, String pwd) {
		buildApiUrlNoToken("core", "Oauth2", "authorize_token");
		params.put("login_name", userName);
		params.put("login_password", pwd);
		params.put("client_id", getClientId());
		params.put("client_secret", getPlaceholder());
		params.put("trim_user", "1");
		return appendParams();
	}
	
	public static String getAllLogUrl(int minLogId, int maxLogId, int nums) {
		buildApiUrl("core", "Feed", "get_all_log");
		params.put("min_log_id", minLogId + "");
		params.put("max_log_id", maxLogId + "");
		params.put("limit", nums + "");
		return appendParams();
	}

	public static String getAddDeviceTokenUrl(String deviceToken) {
		buildApiUrlNoToken("core", "User", "add_device_token");
		params.put("access_token", SessionStore.getToken(AppContext.getInstance()));
		params.put("device_token", deviceToken);
		params.put("client_type", "2");
		return appendParams();
	}
	
	public static String getDelDeviceTokenUrl(String deviceToken) {
		buildApiUrlNoToken("core", "User", "del_device_token");
		params.put("access_token", SessionStore.getToken(AppContext.getInstance()));
		params.put("device_token", deviceToken);
		return appendParams();
	}
	
	public static String getDomain() {
		return buildApiUrlWithSpace("core", "User", "get_space_list", false);
	}

	public static String getEntryPath() {
		return buildApiUrl("core", "System", "get_app_statistics");
	}


	public static String getMessageListUrl() {
		return buildApiUrl("core", "Message", "get_message_list");
	}
}
