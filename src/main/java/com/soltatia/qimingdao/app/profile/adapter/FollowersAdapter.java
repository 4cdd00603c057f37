/*
 * Feeds a user list with the followers of one user, whose id is fixed at construction. Request
 * paths come from UserRequest.getFollowers. A pull-down asks for the first page with paging id 0.
 * A pull-up passes the id of the last loaded item, as picked by userIdOf.
 */
package com.soltatia.qimingdao.app.profile.adapter;

import android.app.Activity;

import com.soltatia.qimingdao.app.core.adapter.UserListAdapter;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.profile.request.UserRequest;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.List;

/**
 * 粉丝 adapter
 * 
 */
public class FollowersAdapter extends UserListAdapter {
	/**
	 * User whose followers are listed. It is also the user checked against the session in
	 * userIdOf. FollowingAdapter reuses it.
	 */
	protected int uid;

	public FollowersAdapter(Activity activity, List data, int uid) {
		super(activity, data);
		this.uid = uid;
	}

	/**
	 * 获取followId ,就是 userId
	 */
	@Override
	public int userIdOf(Object item) {
		// When SessionStore.isCurrentUser is true for uid, the item's follow id is returned;
		// otherwise the item's own uid is returned. This choice also sets the pull-up paging id.
		return SessionStore.isCurrentUser(uid, activity) ? ((UserModel) item).getFollowId() : ((UserModel) item)
				.getUid();
	}

	@Override
	public String getPullDownText() {
		return UserRequest.getFollowers(uid, "", 0, 0, 0);
	}

	@Override
	public String getPullUpText() {
		// Calls getItem on the last position, so this relies on the list holding at least one
		// item.
		return UserRequest.getFollowers(uid, "", 0, userIdOf(getItem(getCount() - 1)), 0);
	}
}
