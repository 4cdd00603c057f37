package com.soltatia.qimingdao.app.project.ui;

import android.content.Intent;

import com.soltatia.qimingdao.app.main.model.ChatDetail;
import com.soltatia.qimingdao.app.main.model.Tag;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.dialog.StringSelectListener;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.List;

/**
 * 名称选择回调监听器
 * 
 * 
 */
class FeedNameListener implements StringSelectListener
{
	final ProjectFeedActivity feed;

	public FeedNameListener(ProjectFeedActivity projectFeedActivity)
	{
		feed = projectFeedActivity;
	}

	@Override
	public void onStringSelected(String name)
	{
		feed.selectedName = name;
		List list = SessionStore.getSpaceList(feed.activity);
		for (Object o : list) {
			ChatDetail marker = (ChatDetail) o;
			// A space whose avatar equals the picked name becomes current. MainTabActivity is then
			// restarted, and this screen finishes.
			if (marker.getAvatar().equals(name)) {
				feed.helper.title = marker.getUname();
				feed.helper.refresh();
				SessionStore.setSpace(marker, feed.activity);
				Intent intent = new Intent();
				intent.setClass(feed.activity, MainTabActivity.class);
				feed.activity.startActivity(intent);
				feed.activity.finish();
				// Nothing more is checked after finish().
				return;
			} else {
				List members = marker.getMembers();
				if (members.isEmpty()) {
					continue;
				}
				for (int i = 0; i < members.size(); i++) {
					Tag tag = (Tag) members.get(i);
					// A matching member tag stores its position under "outIndex" and makes its
					// code the feed's project before reloading. If several tags match, each one
					// runs and the last one wins.
					if (tag.getLabel().equals(name)) {
						PrefsHelper.putInt2(feed.activity, "outIndex", i);
						feed.intParam = tag.getCode();
						feed.helper.title = name;
						feed.helper.refresh();
						SessionStore.setSpace(marker, feed.activity);
						feed.initListeners();
					}
				}
			}

		}
	}
}
