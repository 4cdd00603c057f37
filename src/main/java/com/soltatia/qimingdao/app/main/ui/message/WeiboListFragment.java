/*
 * Shows a pull-to-refresh feed list with a header whose anchor the scroll, touch and pull-down
 * listeners read. onActivityCreated seeds a CommentFeedAdapter with cached feeds when offline and
 * with an empty list otherwise. It then starts a refresh, attaches the listeners and registers a
 * receiver for collection changes, which onDestroy unregisters. refreshView, weiboAdapter and
 * anchorView stay package-visible so those helper classes can reach them.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseFragment;
import com.soltatia.qimingdao.app.weibo.adapter.CommentFeedAdapter;
import com.soltatia.qimingdao.app.weibo.db.WeiboCacheHelper;
import com.soltatia.qimingdao.login.NetworkUtil;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.customview.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class WeiboListFragment extends BaseFragment{

	PullRefreshListView refreshView;
	CommentFeedAdapter weiboAdapter;
	View anchorView;
	private LinearLayout headerLayout;
	private View headerCountView;
	private WeiboCollectionChangeReceiver collectionReceiver;
	
	public static Fragment newInstance(Bundle args) {
		WeiboListFragment fragment = new WeiboListFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pull_refresh_listview, container, false);
		refreshView = (PullRefreshListView)view.findViewById(R.id.list_view_data);
		refreshView.setBackgroundColor(getActivity().getResources().getColor(R.color.TaskWindowGray));
		headerLayout = (LinearLayout)inflater.inflate(R.layout.feed_list_header, null);
		anchorView = headerLayout.findViewById(R.id.feed_header_anchor);
		headerCountView = headerLayout.findViewById(R.id.weibo_count_layout);
		ListView listView = (ListView)refreshView.getRefreshableView();
		listView.addHeaderView(headerLayout);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Logger.error("WeiboListFragment", "onActivityCreated!!!!!!!!!!!!!!!!!!!!!!"); 
		super.onActivityCreated(savedInstanceState);
		// Starts empty, so with a network the list begins blank until refreshData fills it.
		List feedData = new ArrayList();
		// without network the cached feeds are shown
		if(!NetworkUtil.isNetworkAvailable(getActivity())) {
			WeiboCacheHelper helper = new WeiboCacheHelper(getActivity());
			feedData = helper.getCachedWeiboByType(0);
		}
		// The adapter is also the item click listener, so taps on rows reach CommentFeedAdapter.
		weiboAdapter = new CommentFeedAdapter(getActivity(), feedData, 3);
		refreshView.setAdapter(weiboAdapter);
		refreshView.setOnItemClickListener(weiboAdapter);
		refreshView.refreshData();
		
		ListView listView = (ListView)refreshView.getRefreshableView();
		listView.setOnScrollListener(new WeiboListScrollListener(this));
		refreshView.setOnTouchListener(new WeiboListTouchListener(this));
		refreshView.setOnPullDownRefreshing(new WeiboListRefreshListener(this));
		
		// A receiver left from an earlier call on this instance is unregistered first so only one
		// stays registered. Failures are ignored, since it may already be gone.
		if (collectionReceiver != null) {
			try {
				getActivity().unregisterReceiver(collectionReceiver);
			} catch (Exception e) {
			}
		}
		collectionReceiver = new WeiboCollectionChangeReceiver(this);
		// Registered only after weiboAdapter exists, because the receiver writes to that adapter;
		// it listens for this one action only.
		IntentFilter filter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_COLLECTION_CHANGE");
		getActivity().registerReceiver(collectionReceiver, filter);
	}
	
	@Override
	public void onDestroy() {
		// Any exception from unregistering, such as for a receiver that was never registered, is
		// swallowed so super.onDestroy() still runs.
		try {
			getActivity().unregisterReceiver(collectionReceiver);
		} catch (Exception e) {
		}
		super.onDestroy();
	}
}
