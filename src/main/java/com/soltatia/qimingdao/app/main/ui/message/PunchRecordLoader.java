/*
 * Response listener for the punch-condition request. It takes the first parsed item as a
 * message-list entry and saves it to the cache on a new thread.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.main.model.MessageListItem;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class PunchRecordLoader extends ResponseListener {

	final MessageListFragment fragment;

	PunchRecordLoader(MessageListFragment fragment, Context context, JsonParser parser) {
		super(context, parser);
		this.fragment = fragment;
	}

	@Override
	public void onData(List data) {
		// Expects at least one parsed item; get(0) throws on an empty list.
		MessageListItem task = (MessageListItem) data.get(0);
		new Thread(new PunchRecordSaver(this, task)).start();
	}
	
}
