package com.soltatia.qimingdao.app.main.adapter;

import android.os.AsyncTask;

import com.soltatia.qimingdao.app.main.model.MessageListItem;
import com.soltatia.qimingdao.app.main.ui.MsgListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 后台统计消息列表的未读总数,完成后交给 MsgListActivity 显示
 */

class UnreadCountTask extends AsyncTask<Void, Void, Void> {
	final MsgAdapter controller;
	List items = new ArrayList();

	public UnreadCountTask(MsgAdapter controller, List reviewList) {
		this.controller = controller;
		items = reviewList;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {

		controller.unreadCount = 0;
		for (Object object : items) {
			MessageListItem info = (MessageListItem) object;
			controller.unreadCount += (info.isMessage() ? info.getChatListId() : info.getCount());
		}
		return null;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		controller.refreshTask = null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (controller.activity instanceof MsgListActivity) {
			MsgListActivity activity = (MsgListActivity) controller.activity;
			activity.setUnreadCount(controller.unreadCount);
		}
		controller.refreshTask = null;
		items = null;
	}

}
