/*
 * Shows a project's wiki items and lets the user switch between wiki categories and between
 * spaces, using SlideListActivity's lifecycle hooks. The intent supplies the project id, the
 * selected name and a start mode. The start mode decides whether initData builds a space/tag
 * dropdown or falls back to the parent's title setup. initListeners fills the category list from
 * the server, or from two local entries when offline. The listener and receiver classes change
 * adapter, projectId and selectedName directly and rebuild the list through createAdapter.
 */
package com.soltatia.qimingdao.app.project.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.core.adapter.CategoryListAdapter;
import com.soltatia.qimingdao.app.core.ui.SlideListActivity;
import com.soltatia.qimingdao.app.main.model.ChatDetail;
import com.soltatia.qimingdao.app.main.model.Tag;
import com.soltatia.qimingdao.app.project.adapter.ProjectSlideTabs;
import com.soltatia.qimingdao.app.project.adapter.WikiItemAdapter;
import com.soltatia.qimingdao.app.project.api.ProjectApi;
import com.soltatia.qimingdao.app.project.db.ProjectWikiCache;
import com.soltatia.qimingdao.app.setting.ui.SettingActivity;
import com.soltatia.qimingdao.app.wiki.model.WikiCategory;
import com.soltatia.qimingdao.app.wiki.parser.WikiCategoryParser;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.login.NetworkUtil;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.net.RequestFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目Wiki
 *
 */
public class ProjectWikiActivity extends SlideListActivity
{
	private List menuItems = new ArrayList();
	WikiItemAdapter adapter;
	int projectId;
	String selectedName;
	@SuppressWarnings("unchecked")
	List wikiNames = new ArrayList();
	private WikiItemReceiver wikiReceiver;
	private int startFor;

	@Override
	protected int getLayoutId()
	{
		// A value of -1 means the extra was absent, and startFor == -1 selects the default
		// branches in initData and onClick.
		projectId = getIntent().getIntExtra("INTENT_INT", -1);
		selectedName = getIntent().getStringExtra("INTENT_STR");
		startFor = getIntent().getIntExtra("START_FOR_INT", -1);
		return super.getLayoutId();
	}

	@Override
	protected void initViews()
	{
		super.initViews();
		((ListView) pullListView.getRefreshableView()).setDivider(null);
		((ListView) pullListView.getRefreshableView()).setBackgroundColor(getResources().getColor(2131099689));
		pullListView.setBackgroundColor(getResources().getColor(2131099689));
		// currentItem is the starting category; createAdapter treats null or type "new" as the
		// locally cached list.
		pullListView.setAdapter(createAdapter(currentItem));
		slideHolder.setEnabled(false);

	}

	@Override
	protected void initData()
	{
		if (startFor != -1) {
			helper.title = selectedName;
			helper.titleView.setTextSize(18);
			menuItems.clear();
			// A space with no members adds itself, and a space with members adds each of its tags
			// instead. For example, space A (no members) plus space B (tags x, y) gives [A, x, y].
			List list = SessionStore.getSpaceList(activity);
			for (Object o : list) {
				ChatDetail detail = (ChatDetail) o;
				if (detail.getMemberCount() == 0) {
					menuItems.add(detail);
				} else {
					for (Object tag : detail.getMembers()) {
						menuItems.add((Tag) tag);
					}
				}
			}
			// The dropdown is only offered when there is more than one choice. Otherwise the icon
			// is 0 and the listener is null.
			if (menuItems.size() > 1) {
				helper.actionIcon = 2130837588;
				helper.actionClickListener = this;
			} else {
				helper.actionClickListener = null;
				helper.actionIcon = 0;
			}
			helper.extraIcon = 2130838151;
			helper.extraListener = this;
		} else {
			super.initData();
			helper.title = this.getString(2131492961);
			helper.titleIcon = 2130837588;
			helper.backClickListener = this;
			helper.extraIcon = 0;
		}
	}

	@Override
	protected void initListeners()
	{
		initWikiItems();
	}

	private void initWikiItems()
	{
		// Offline, categories of type "new" and "collect" are appended, and wikiNames gets their
		// names in the same order as items.
		if (NetworkUtil.isNetworkAvailable(activity)) {
			startRequest(RequestFactory.newGetRequest(ProjectApi.getWikiCategoryUrl(projectId), new WikiLoadCallback(this, activity, new WikiCategoryParser())));
		} else {
			WikiCategory wiki = new WikiCategory();
			wiki.setName(getString(2131492961));
			wiki.setType("new");
			items.add(wiki);
			wikiNames.add(getString(2131492961));
			WikiCategory collect = new WikiCategory();
			collect.setName(getString(2131493562));
			collect.setType("collect");
			wikiNames.add(getString(2131493562));
			items.add(collect);
		}
	}

	@Override
	protected void initOthers()
	{
		// The receivers read wikiActivity.adapter when a broadcast arrives, so they follow
		// whichever adapter is current at that time.
		pullListView.setOnItemClickListener(adapter);
		DialogUtil.showProgress(activity);
		pullListView.setRefreshing();
		registerReceiver(new CommentCreateReceiver(this), new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_COMMENT_CREATE"));
		registerReceiver(new CommentDeleteReceiver(this), new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_COMMENT_DELETE"));
	}

	@Override
	public BaseListAdapter createAdapter(final WikiCategory object)
	{
		// A non-"new" category gets an adapter with no initial data, keyed by its type. A null
		// category or type "new" gets the cache for projectId.
		if (object != null && !object.getType().equals("new")) {
			adapter = new WikiItemAdapter(activity, null, object.getType(), projectId);
		} else {
			adapter = new WikiItemAdapter(activity, loadData(), "new", projectId);
		}
		return adapter;

	}

	@Override
	protected CategoryListAdapter createSideAdapter()
	{
		CategoryListAdapter sideListAdapter = new ProjectSlideTabs(items, activity, slideHolder);
		return sideListAdapter;
	}

	/**
	 * Reads the local cache for the current projectId, so after projectId changes,
	 * createAdapter(null) loads that project's cache.
	 */
	protected List loadData()
	{
		ProjectWikiCache cache = new ProjectWikiCache(activity);
		List list = cache.loadByProject(projectId);
		return list;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.titlebar_ll_left:
				helper.titleIcon = 2130837590;
				helper.refresh();
				String title = helper.title;
				// The category dropdown lists wikiNames, with the current title passed in;
				// WikiCategoryListener applies the pick.
				DialogUtil.showDropdownPopup(wikiNames, title, helper, 2, new WikiCategoryListener(this));
				break;
			case R.id.titlebar_ll_right:
				helper.actionIcon = 2130837590;
				helper.refresh();
				// The space/tag dropdown lists the menuItems built in initData; WikiSelectListener
				// applies the pick.
				DialogUtil.showDropdownPopup(this.menuItems, selectedName, helper, 0, new WikiSelectListener(this));
				break;
			case R.id.left_extra_linear:
				// In the default mode the parent handles the extra button; with a start mode it
				// opens settings instead.
				if (startFor == -1) {
					super.onClick(v);
				} else {
					Intent intent = new Intent(activity, SettingActivity.class);
					startActivity(intent);
				}
				break;
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// unregisterReceiver throws for a receiver that is not registered; any exception is
		// caught, so onPause completes.
		try
		{
			unregisterReceiver(wikiReceiver);
		} catch (Exception e)
		{
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected String getKeyword()
	{
		// The keyword is the project's category URL, so it changes whenever projectId changes.
		String keyword = ProjectApi.getWikiCategoryUrl(projectId);
		return keyword;
	}
}
