/*
 * Builds request URL strings for user actions. Each method first names a core User endpoint
 * through buildApiUrl, then puts its values into the inherited static params map, and finally
 * returns appendParams. That order matters, since params is read back only by appendParams.
 */
package com.soltatia.qimingdao.app.profile.request;

import android.text.TextUtils;

import com.soltatia.qimingdao.app.base.api.ApiUrls;

public class UserRequest extends ApiUrls {

	/**
	 * 获取关注(following)
	 * 
	 * @param uid
	 * @return
	 */
	public static String getFollowingList(int uid) {
		buildApiUrl("core", "User", "get_all_followering");

		// uid is sent as its decimal string. trim_user is "2" here, as in the other list calls.
		params.put("uid", uid + "");
		params.put("trim_user", "2");

		return appendParams();
	}

	/**
	 * 获取用户信息
	 * 
	 * @param uid
	 * @return
	 */
	public static String getUserInfo(int uid, String uname) {
		buildApiUrl("core", "User", "get_user_info");
		params.put("uid", uid + "");
		// uid and uname are always put, even when uid is 0 or uname is empty, unlike the follow
		// and unfollow calls.
		params.put("uname", uname);
		return appendParams();
	}

	/**
	 * 获取关注者(follower)
	 * 
	 * @param uid
	 * @return
	 */
	public static String getFollowers(int uid, String uname, int etype, int postId, int isEarly) {
		buildApiUrl("core", "User", "get_user_followers");

		// uid 0 and a null or empty uname are left out, since TextUtils.isEmpty is true for both.
		// FollowersAdapter passes postId 0 on pull-down and the last item's id on pull-up.
		if (uid != 0) {
			params.put("uid", uid + "");
		}
		if (!TextUtils.isEmpty(uname)) {
			params.put("uname", uname);
		}
		params.put("trim_user", "2");
		addPagingParams(etype, postId, isEarly);

		return appendParams();
	}

	/**
	 * 搜索用户
	 * 
	 * @param key
	 * @param etype
	 * @param postId
	 * @param isEarly
	 * @return
	 */
	public static String searchUser(String key, int etype, int postId, int isEarly) {
		buildApiUrl("core", "User", "search_user");
		addPagingParams(etype, postId, isEarly);
		// key is put as given, with no empty check.
		params.put("key", key);
		params.put("trim_user", "2");
		return appendParams();
	}

	/**
	 * 关注用户
	 * 
	 * @param uid
	 * @param uname
	 * @return
	 */
	public static String follow(int uid, String uname) {
		// Uses the same optional uid and uname rule as getFollowers, but without trim_user or
		// paging.
		buildApiUrl("core", "User", "dofollow");
		if (uid != 0) {
			params.put("uid", uid + "");
		}
		if (!TextUtils.isEmpty(uname)) {
			params.put("uname", uname);
		}
		return appendParams();
	}

	/**
	 * 获取用户关注的用户
	 * 
	 * @param uid
	 * @param uname
	 * @param etype
	 * @param postId
	 * @param isEarly
	 * @return
	 */
	public static String getFollowing(int uid, String uname, int etype, int postId, int isEarly) {
		// Mirrors getFollowers on a different endpoint; FollowingAdapter builds its paths here.
		buildApiUrl("core", "User", "get_user_followering");

		if (uid != 0) {
			params.put("uid", uid + "");
		}
		if (!TextUtils.isEmpty(uname)) {
			params.put("uname", uname);
		}
		params.put("trim_user", "2");
		addPagingParams(etype, postId, isEarly);

		return appendParams();
	}

	// 获取验证码
	public static String sendVerifyCode(String mobile) {
		buildApiUrl("core", "User", "sendMobileVerifyCode");
		// mobile is put without an empty check.
		params.put("mobile", mobile);
		return appendParams();
	}

	/**
	 * 取消关注
	 * 
	 * @param uid
	 * @param uname
	 * @return
	 */
	public static String unfollow(int uid, String uname) {
		buildApiUrl("core", "User", "unfollow");

		if (uid != 0) {
			params.put("uid", uid + "");
		}
		if (!TextUtils.isEmpty(uname)) {
			params.put("uname", uname);
		}
		return appendParams();
	}

	/**
	 * 获取用户分组信息
	 * 
	 * @return
	 */
	public static String getDomain() {
		// Sends no uid or paging values, only trim_user.
		buildApiUrl("core", "User", "my_follow_groups");
		params.put("trim_user", "2");
		return appendParams();
	}

}
