/*
 * Handles a pick from the wiki screen's space/tag dropdown. Each space in the session list is
 * checked in order. A space whose avatar equals the picked string becomes the current space, and
 * the app opens MainTabActivity and finishes the wiki screen. Otherwise that space's member tags
 * are searched by label. A matching tag's code becomes projectId, and the list reloads from that
 * project's cache.
 */
package com.soltatia.qimingdao.app.project.ui;

import android.content.Intent;

import com.soltatia.qimingdao.app.main.model.ChatDetail;
import com.soltatia.qimingdao.app.main.model.Tag;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.app.project.adapter.WikiItemAdapter;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.dialog.StringSelectListener;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.List;

/**
 * 项目选择回调监听器
 * 
 * 
 */
class WikiSelectListener implements StringSelectListener
{
	final ProjectWikiActivity wikiActivity;

	WikiSelectListener(ProjectWikiActivity projectwikiactivity) {
		wikiActivity = projectwikiactivity;
	}

	@Override
	public void onStringSelected(String selected)
	{
		wikiActivity.selectedName = selected;
		List menuList = SessionStore.getSpaceList(wikiActivity.activity);
		for (Object o : menuList) {
			ChatDetail marker = (ChatDetail) o;
			if (marker.getAvatar().equals(selected)) {
				wikiActivity.helper.title = marker.getUname();
				wikiActivity.helper.refresh();
				SessionStore.setSpace(marker, wikiActivity.activity);
				Intent intent = new Intent();
				intent.setClass(wikiActivity.activity, MainTabActivity.class);
				wikiActivity.activity.startActivity(intent);
				wikiActivity.activity.finish();
				continue;
			} else {
				List members = marker.getMembers();
				if (members.isEmpty()) {
					continue;
				}
				for (int index = 0; index < members.size(); index++) {
					Tag tag = (Tag) members.get(index);
					if (tag.getLabel().equals(selected)) {
						// The tag's index within its space is stored under "outIndex" and the
						// space is made current. createAdapter(null) then builds a cached-data
						// adapter for the new projectId. That adapter is also set as the item
						// click listener, because initOthers bound the previous one.
						PrefsHelper.putInt2(wikiActivity.activity, "outIndex", index);
						wikiActivity.selectedName = selected;
						wikiActivity.projectId = tag.getCode();
						wikiActivity.helper.title = selected;
						wikiActivity.helper.refresh();
						SessionStore.setSpace(marker, wikiActivity.activity);
						wikiActivity.adapter = (WikiItemAdapter) wikiActivity.createAdapter(null);
						wikiActivity.pullListView.setAdapter(wikiActivity.adapter);
						wikiActivity.pullListView.setOnItemClickListener(wikiActivity.adapter);
						DialogUtil.showProgress(wikiActivity.activity);
						wikiActivity.pullListView.setRefreshing();
					}
				}
			}

		}
	}
}
