/*
 * Reads and writes app settings in the private SharedPreferences file named "config". The typed
 * getters return an empty string when their key is missing. The generic get...2 methods take their
 * default from the caller. Every write opens its own editor and calls commit(), which saves to
 * disk synchronously on the calling thread.
 */
package com.soltatia.qimingdao.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.soltatia.qimingdao.AppContext;

/**
 * 负责存储应用的配置信息
 */
public class PrefsHelper {
	
	/**
	 * AppContext goes straight to getPreferences, so this reads the same "config" file as the
	 * Context overloads.
	 */
	public static String getName(AppContext ac) {
		return getPreferences(ac).getString("name", "");
 	}

	/**
	 * 清除保存的用户数据
	 * @param context
	 */
	public static void clearUserData(Context context) {
		// Removes all the listed keys in one editor and saves them with a single commit. Keys not
		// named here, such as the two F7 cache versions and "alarm_notification", stay stored.
		// With "language" removed, the next time LanguageHelper computes its index it finds no
		// stored code and uses the system locale.
		getPreferences(context).edit().remove("blogType").remove("space")
				.remove("space_list").remove("department").remove("language")
				.remove("topic").remove("loginuser").remove("user")
				.remove("access_token").remove("is_first_login").remove("currentJid").remove("userId").remove("token")
				.remove("account").remove("avatar").remove("name").remove("notification_sound_name")
				.remove("notification_sound_uri").remove("is_close_notification")
				.remove("notification_not_disturb_time_end_hour")
				.remove("notification_not_disturb_time_end_min")
				.remove("notification_not_disturb_time_start_min")
				.remove("notification_not_disturb_time_start_hour")
				.commit();
	}

	/**
	 * 设置登陆账号
	 * 
	 * @param context
	 * @param account
	 */
	public static void setAccount(Context context, String account) {
		getPreferences(context).edit().putString("account", account).commit();
	}

	public static void putInt2(Context context, String key, int value) {		
		getPreferences(context).edit().putInt(key, value).commit();
	}

	public static void putString2(Context context, String key, String value) {		
		getPreferences(context).edit().putString(key, value).commit();
	}

	public static boolean getBoolean2(Context context, String key, boolean value) {		
		return getPreferences(context).getBoolean(key, value);
	}

	public static int getInt2(Context context, String key, int value) {		
		return getPreferences(context).getInt(key, value);
	}
	
	public static String getAccount(Context ac) {
		return getPreferences(ac).getString("account", "");
	}

	/**
	 * Returns the caller's default when the key is absent; LanguageHelper passes null here to
	 * detect that no language was chosen.
	 */
	public static String getString2(Context context, String key, String value) {		
		return getPreferences(context).getString(key, value);
	}

	public static void setAvatar(Context ac, String url) {
		getPreferences(ac).edit().putString("avatar", url).commit();
	}
	
	public static void putBoolean2(Context ac, String key, boolean value) {
		getPreferences(ac).edit().putBoolean(key, value).commit();
	}

	public static String getAvatar(Context ac) {
		return getPreferences(ac).getString("avatar", "");
	}

	/**
	 * 设置昵称
	 * 
	 * @param ac
	 * @param name
	 */
	public static void setName(Context ac, String name) {
		getPreferences(ac).edit().putString("name", name).commit();
	}

	/**
	 * 获取提醒通知内容
	 * 
	 * @param ac
	 * @return 提醒通知内容
	 */
	public static String getAlarmNotification(Context ac) {
		return getPreferences(ac).getString("alarm_notification", "");
	}

	public static void setCurrentF7CacheVersion(Context context, String version){
		getPreferences(context)
				.edit()
				.putString("current_f7_cache_version", version)
				.commit();
	}

	public static String getCurrentF7CacheVersion(Context context){
		return getPreferences(context).getString("current_f7_cache_version", "");
	}

	public static void setLastF7CacheVersion(Context context, String version){
		getPreferences(context)
				.edit()
				.putString("last_f7_cache_version", version)
				.commit();
	}

	public static String getLastF7CacheVersion(Context context){
		return getPreferences(context).getString("last_f7_cache_version", "");
	}

	/**
	 * Every method goes through this lookup, so all of them share one file and one access mode.
	 */
	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}
	
}
