/*
 * Error listener for MsgAdapter's chat-history delete request; it keeps the adapter but all
 * behavior comes from BaseErrorListener, built with the given context.
 */
package com.soltatia.qimingdao.app.main.adapter;

import android.content.Context;

import com.soltatia.qimingdao.net.BaseErrorListener;

class HistoryErrorCallback extends BaseErrorListener {
	HistoryErrorCallback(MsgAdapter msgadapter, Context context) {
		super(context);
		this.owner = msgadapter;
	}

	final MsgAdapter owner;
}
