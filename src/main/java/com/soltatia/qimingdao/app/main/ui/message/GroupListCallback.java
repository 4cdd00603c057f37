/*
 * Response listener for the first of two chained requests. The parsed list replaces the fragment's
 * messages, and then the second request is sent through loadGroupMembers.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class GroupListCallback extends ResponseListener {

	final MessageListFragment fragment;
	private final boolean refresh;
	
	GroupListCallback(MessageListFragment fragment, Context context, JsonParser parser, boolean refresh) {
		super(context, parser);
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	public void onData(List data) {
		// Replacing the list rather than appending resets the list that GroupSyncCallback later
		// appends to.
		fragment.messages = data;
		fragment.loadGroupMembers(refresh);
		
	}
	
}
