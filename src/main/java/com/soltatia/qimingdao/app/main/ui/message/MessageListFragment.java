/*
 * Home message list: shows the items cached in HomeMsgDao and keeps them current through
 * broadcasts and server requests. onActivityCreated fills MsgAdapter from the cache and then
 * registers three receivers. onResume sends the group-list request, whose callback chains to
 * loadGroupMembers and saves the combined messages list on a background thread; it also requests
 * the punch record, which is saved the same way. None of these callbacks touches the adapter; it
 * is refilled from the cache by MessageListLoadTask, started through DataChangedReceiver, or by
 * UnreadMessageReceiver.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.base.ui.BaseFragment;
import com.soltatia.qimingdao.app.main.adapter.MsgAdapter;
import com.soltatia.qimingdao.app.main.api.MsgApi;
import com.soltatia.qimingdao.app.main.db.HomeMsgDao;
import com.soltatia.qimingdao.app.main.model.MessageListItem;
import com.soltatia.qimingdao.app.main.parser.AppInfoParser;
import com.soltatia.qimingdao.app.main.parser.MessageListParser;
import com.soltatia.qimingdao.app.main.parser.SignParser;
import com.soltatia.qimingdao.app.office.api.OfficeRequests;
import com.soltatia.qimingdao.customview.PullRefreshListView;
import com.soltatia.qimingdao.net.RequestFactory;
import com.soltatia.qimingdao.receiver.GroupUpdateListener;
import com.soltatia.qimingdao.receiver.GroupUpdateReceiver;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.websocket.model.GroupAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表 Fragment
 */
public class MessageListFragment extends BaseFragment implements GroupUpdateListener {

	private PullRefreshListView listView;
	private UnreadMessageReceiver unreadReceiver;
	private DataChangedReceiver dataChangedReceiver;
	MsgAdapter adapter;
	private GroupUpdateReceiver groupReceiver;
	private LinearLayout headerView;
	/**
	 * True when the cache held no items at creation; it is only set in onActivityCreated and is
	 * passed to loadGroupList on each resume.
	 */
	private boolean empty;
	int unreadCount;
	/**
	 * Filled by GroupListCallback and extended by GroupSyncCallback. This is the list written to
	 * the cache, and it is separate from the adapter's data.
	 */
	List messages = new ArrayList();

	public static Fragment newInstance() {
		return new MessageListFragment();
	}

	/**
	 * Each receiver keeps a back-reference to this fragment and uses its adapter or loadMessages,
	 * so this must run only after the adapter exists. onDestroy unregisters all three.
	 */
	protected void registerReceivers() {
		unreadReceiver = new UnreadMessageReceiver(this);
		IntentFilter intentFilter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_MESSAGE_ADD_UNREAD");
		getActivity().registerReceiver(unreadReceiver, intentFilter);
		
		dataChangedReceiver = new DataChangedReceiver(this);
		intentFilter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_MSG_DATA_CHANGED");
		getActivity().registerReceiver(dataChangedReceiver, intentFilter);
		
		groupReceiver = new GroupUpdateReceiver(this);
		intentFilter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_UPDATE_GROUP");
		getActivity().registerReceiver(groupReceiver, intentFilter);
	}
	
	public void loadMessages(){
		// Reads the cache on a worker thread and hands the result to the adapter on the UI thread.
		new MessageListLoadTask(this).execute(new Void[0]);
	}

	public void loadPunchRecords(){
		Logger.error("MsgListFragment", "load punch!!!!!!!!!");
		// PunchRecordLoader saves the first parsed item to the cache on a background thread.
		enqueueRequestWithDialog(RequestFactory.newGetRequest(OfficeRequests.punchConditionUrl(), new PunchRecordLoader(this, AppContext.getInstance(), new SignParser())), false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(2130903120, container,false);
		listView = (PullRefreshListView) view.findViewById(R.id.listview_msg);
		// Pull-to-refresh is turned off; the list is refreshed by onResume and by broadcasts
		// instead.
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
		
		((ListView)listView.getRefreshableView()).setDivider(getResources().getDrawable(2130837834));
		((ListView)listView.getRefreshableView()).setDividerHeight(1);
		((ListView)listView.getRefreshableView()).setOverScrollMode(View.OVER_SCROLL_NEVER);
		// The header is added here, before onActivityCreated sets the adapter, since older
		// ListView versions accept header views only before setAdapter.
		headerView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(2130903200, null);
		((ListView)listView.getRefreshableView()).addHeaderView(headerView);
		
		return view;
	}

	@Override
	public void onGroupUpdate(GroupAction message) {
		// Updates the first adapter item whose chat uid equals the group id. The name is always
		// replaced, the avatar only when the broadcast carries a non-empty one. While the adapter
		// is still null this step is skipped, but the cache write below still runs.
		if (adapter != null) {
			for (Marker cm : (List<Marker>) adapter.getDataList()) {
				if (cm instanceof MessageListItem) {
					MessageListItem chatMsg = (MessageListItem) cm;
					if (chatMsg.getChatUid() == message.getGid()) {
						chatMsg.setUname(message.getName());
						if (!TextUtils.isEmpty(message.getAvatar())) {
							chatMsg.setAvatar(message.getAvatar());
						}
						break;
					}
				}
			}
			
			adapter.notifyDataSetChanged();
		}
		
		//update local cache
		new Thread(new GroupActionSaver(this, message)).start();
	}
	
	public void loadGroupList(boolean empty){
		// The empty flag travels through GroupListCallback into loadGroupMembers.
		enqueueRequestWithDialog(RequestFactory.newGetRequest(MsgApi.getEntryPath(), new GroupListCallback(this, getActivity(), new AppInfoParser(), empty)), false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Items queried with true come first, followed by those queried with false.
		// MessageListLoadTask and UnreadMessageReceiver use the same order.
		List data = HomeMsgDao.getInstance().queryMsgList(true);
		data.addAll(HomeMsgDao.getInstance().queryMsgList(false));
		empty = data.size() == 0;
		Logger.error("onActivityCreated", "---------onActivityCreated");
		adapter = new MsgAdapter(getActivity(), data);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		((ListView)listView.getRefreshableView()).setOnItemLongClickListener(adapter);
			
		// Registered last so that no broadcast can reach a receiver before the adapter is set.
		registerReceivers();
	}

	public void loadGroupMembers(boolean empty){
		HomeMsgDao cache = HomeMsgDao.getInstance();
		// Runs after GroupListCallback has replaced messages; its callback appends to that list
		// and saves it.
		enqueueRequestWithDialog(RequestFactory.newGetRequest(MsgApi.getMessageListUrl(), new GroupSyncCallback(this, AppContext.getInstance(), new MessageListParser(), cache)), false);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning to the fragment fetches the lists and the punch
		// record again.
		loadGroupList(empty);
		loadPunchRecords();
	}
	
	@Override
	public void onDestroy() {
		// The host activity unregisters every receiver when it is destroyed itself, so an
		// exception for one already gone is swallowed, as in WeiboListFragment.
		try {
			getActivity().unregisterReceiver(unreadReceiver);
			getActivity().unregisterReceiver(dataChangedReceiver);
			getActivity().unregisterReceiver(groupReceiver);
		} catch (Exception e) {
		}
		super.onDestroy();
	}
}
