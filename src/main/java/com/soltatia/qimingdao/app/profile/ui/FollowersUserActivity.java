/*
 * Lists the followers of targetId by reusing UserListActivity, supplying only the title and a
 * FollowersAdapter that starts with no data.
 */
package com.soltatia.qimingdao.app.profile.ui;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.adapter.UserListAdapter;
import com.soltatia.qimingdao.app.profile.adapter.FollowersAdapter;

public class FollowersUserActivity extends
		com.soltatia.qimingdao.app.profile.ui.UserListActivity {

	@Override
	public int getTitleResId() {
		return R.string.title_activity_followers_user;
	}

	@Override
	public UserListAdapter createAdapter() {
		return new FollowersAdapter(activity, null, targetId);
	}

}
