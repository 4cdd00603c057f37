/*
 * Shows a pull-to-refresh list of feed entries read from LogDao. onCreateView adds a header
 * containing an anchor view to the inner ListView. onActivityCreated fills an InfoAdapter with
 * stored logs, starts a refresh under a progress dialog, and attaches scroll, touch and pull-down
 * listeners. Those listeners read refreshView and anchorView straight from this fragment, which is
 * why both fields are package-visible.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseFragment;
import com.soltatia.qimingdao.app.main.adapter.InfoAdapter;
import com.soltatia.qimingdao.app.main.db.LogDao;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.customview.PullRefreshListView;

import java.util.List;

@SuppressLint("NewApi")
public class InfoListFragment extends BaseFragment{

	/**
	 * Read by the listener classes in this package through their fragment reference.
	 */
	PullRefreshListView refreshView;
	private InfoAdapter infoAdapter;
	View anchorView;
	
	public static Fragment newInstance(Bundle args) {
		InfoListFragment fragment = new InfoListFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pull_refresh_listview, container, false);
		refreshView = (PullRefreshListView)view.findViewById(R.id.list_view_data);
		// The header is inflated without a parent, and the ListView gives it layout params when it
		// is added. The listeners place the refresh header just below its anchor child.
		View headerView = inflater.inflate(R.layout.feed_list_header, null);
		anchorView = headerView.findViewById(R.id.feed_header_anchor);
		ListView listView = (ListView)refreshView.getRefreshableView();
		listView.addHeaderView(headerView);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter starts with null data and gets the stored logs from setData right after.
		infoAdapter = new InfoAdapter(getActivity(), null);
		refreshView.setAdapter(infoAdapter);

		LogDao logDao = new LogDao(getActivity());
		List feeds = logDao.loadLogs(true);
		infoAdapter.setData(feeds);
		infoAdapter.notifyDataSetChanged();
		// Stored entries are shown first, then a refresh starts with a progress dialog over the
		// list.
		refreshView.refreshData();
		DialogUtil.showProgress(getActivity());
		
		ListView listView = (ListView)refreshView.getRefreshableView();
		listView.setOnScrollListener(new InfoListScrollListener(this));
		refreshView.setOnTouchListener(new InfoListTouchListener(this));
		refreshView.setOnPullDownRefreshing(new InfoListRefreshListener(this));
	}
}
