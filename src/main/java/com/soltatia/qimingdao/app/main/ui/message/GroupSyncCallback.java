/*
 * Response listener for the second chained request, sent by loadGroupMembers after
 * GroupListCallback has filled the fragment's messages. Parsed items are appended to that list. An
 * empty reply still triggers the save, so the first request's items are cached either way.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.main.db.HomeMsgDao;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class GroupSyncCallback extends ResponseListener {

	final MessageListFragment fragment;
	private final HomeMsgDao cache;
	
	GroupSyncCallback(MessageListFragment fragment, Context context, JsonParser parser, HomeMsgDao cache) {
		super(context, parser);
		this.fragment = fragment;
		this.cache = cache;
	}

	@Override
	public void onEmpty() {
		super.onEmpty();
		new Thread(new GroupCacheUpdater(this, cache)).start();
	}
	
	@Override
	public void onData(List data) {
		fragment.messages.addAll(data);
		new Thread(new GroupCacheWriter(this, cache)).start();
	}
	
}
