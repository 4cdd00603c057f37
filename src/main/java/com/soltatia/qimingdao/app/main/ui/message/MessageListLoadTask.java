/*
 * Reloads the message list from HomeMsgDao. doInBackground reads the cache on a worker thread, and
 * onPostExecute, on the UI thread, gives the list to the fragment's adapter, redraws it and
 * dismisses all open dialogs. The raw-typed overrides only delegate to the typed helper methods.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.os.AsyncTask;

import com.soltatia.qimingdao.app.main.db.HomeMsgDao;
import com.soltatia.qimingdao.dialog.DialogUtil;

import java.util.List;

class MessageListLoadTask extends AsyncTask {

	final MessageListFragment fragment;

	MessageListLoadTask(MessageListFragment fragment) {
		this.fragment = fragment;
	}

	protected List loadInBackground(Void... params) {
		// Uses the same two-query order as the fragment's initial load.
		List msgList = HomeMsgDao.getInstance().queryMsgList(true);
		msgList.addAll(HomeMsgDao.getInstance().queryMsgList(false));
		return msgList;
	}

	protected void applyResult(List result) {
		super.onPostExecute(result);
		fragment.adapter.setDataList(result);
		fragment.adapter.notifyDataSetChanged();
		DialogUtil.dismissAll();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadInBackground();
	}

	@Override
	protected void onPostExecute(Object result) {
		applyResult((List) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
