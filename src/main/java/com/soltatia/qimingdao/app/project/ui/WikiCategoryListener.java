/*
 * Switches the wiki list to the category picked by name from the title dropdown.
 */
package com.soltatia.qimingdao.app.project.ui;

import com.soltatia.qimingdao.app.wiki.model.WikiCategory;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.dialog.StringSelectListener;

import java.util.List;

/**
 * Wiki选单切换监听器
 * 
 * 
 */
class WikiCategoryListener implements StringSelectListener
{
	final ProjectWikiActivity wikiActivity;

	WikiCategoryListener(ProjectWikiActivity projectwikiactivity) {
		wikiActivity = projectwikiactivity;
	}

	@Override
	public void onStringSelected(String selected)
	{
		List dropList = wikiActivity.items;
		for (Object o : dropList) {
			WikiCategory wiki = (WikiCategory) o;
			// Each category with a matching name is applied in turn, so with duplicate names the
			// last adapter stays. A name missing from wikiNames gets a fixed string resource as
			// the title.
			if (wiki.getName().equals(selected)) {
				if(wikiActivity.wikiNames.contains(selected)) {
					wikiActivity.helper.title = selected;
				} else {
					wikiActivity.helper.title = wikiActivity.activity.getResources().getString(2131493124);
				}
				wikiActivity.helper.refresh();
				// A fresh adapter from createAdapter replaces the list's adapter, then the
				// progress dialog and refresh load its data.
				wikiActivity.pullListView.setAdapter(wikiActivity.createAdapter(wiki));
				DialogUtil.showProgress(wikiActivity.activity);
				wikiActivity.pullListView.setRefreshing();
			}
		}
	}
}
