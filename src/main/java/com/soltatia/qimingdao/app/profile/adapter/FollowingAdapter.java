/*
 * Same as the followers list, but both request paths come from UserRequest.getFollowing. The uid
 * field and the id choice in userIdOf are inherited unchanged.
 */
package com.soltatia.qimingdao.app.profile.adapter;

import android.app.Activity;

import java.util.List;

import com.soltatia.qimingdao.app.profile.request.UserRequest;

/**
 * 关注 adapter
 * 
 */
public class FollowingAdapter extends FollowersAdapter {

	public FollowingAdapter(Activity activity, List data, int uid) {
		super(activity, data, uid);
	}

	@Override
	public String getPullDownText() {
		return UserRequest.getFollowing(uid, "", 0, 0, 0);
	}

	@Override
	public String getPullUpText() {
		// The pull-up paging id is the last item's id from the inherited userIdOf.
		return UserRequest.getFollowing(uid, "", 0, userIdOf(getItem(getCount() - 1)), 0);
	}
}
