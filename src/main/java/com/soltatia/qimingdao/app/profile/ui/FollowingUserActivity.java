/*
 * Lists the users that targetId follows by reusing UserListActivity with a FollowingAdapter that
 * starts empty. On the logged-in user's own list it also listens for follow and unfollow
 * broadcasts.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.content.IntentFilter;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.adapter.UserListAdapter;
import com.soltatia.qimingdao.app.profile.adapter.FollowingAdapter;
import com.soltatia.qimingdao.util.SessionStore;

public class FollowingUserActivity extends
		com.soltatia.qimingdao.app.profile.ui.UserListActivity {

	@Override
	protected void initOthers() {
		// Both receivers are registered only when targetId is the session user; other users' lists
		// register none.
		if (SessionStore.isCurrentUser(targetId, activity)) {
			FollowingUserAddReceiver addReceiver = new FollowingUserAddReceiver(
					this);
			registerReceiver(addReceiver, new IntentFilter(
					"com.soltatia.qimingdao.action.RECEIVER_DOFOLLOW"));

			FollowingUserRemoveReceiver removeReceiver = new FollowingUserRemoveReceiver(
					this);
			registerReceiver(removeReceiver, new IntentFilter(
					"com.soltatia.qimingdao.action.RECEIVER_UNFOLLOW"));
		}
	}

	@Override
	public int getTitleResId() {
		return R.string.title_activity_following_user;
	}

	@Override
	public UserListAdapter createAdapter() {
		return new FollowingAdapter(activity, null, targetId);
	}

}
