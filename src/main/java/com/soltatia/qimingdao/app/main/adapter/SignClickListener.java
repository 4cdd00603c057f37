/*
 * Click handler for the sign action button. bindOperation builds a new one on each bind, capturing
 * that row's holder and item for MsgAdapter.onSignAction.
 */
package com.soltatia.qimingdao.app.main.adapter;

import android.view.View;

import com.soltatia.qimingdao.app.main.model.MessageListItem;

class SignClickListener implements android.view.View.OnClickListener {
	SignClickListener(MsgAdapter msgadapter, ViewHolder2 holder, MessageListItem item) {
		this.owner = msgadapter;
		this.holder = holder;
		this.item = item;
	}

	public void onClick(View v) {
		owner.onSignAction(holder, item);
	}

	private final ViewHolder2 holder;
	private final MessageListItem item;
	final MsgAdapter owner;
}
