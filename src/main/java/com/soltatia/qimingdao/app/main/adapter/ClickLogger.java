/*
 * Logs a fixed message on each click; MsgAdapter attaches it to the action button of every newly
 * inflated row.
 */
package com.soltatia.qimingdao.app.main.adapter;

import android.view.View;

import com.soltatia.qimingdao.util.Logger;

class ClickLogger implements android.view.View.OnClickListener {
	ClickLogger(MsgAdapter msgadapter) {
		this.owner = msgadapter;
	}

	public void onClick(View v) {
		Logger.error("click", "hello click");
	}


	final MsgAdapter owner;
}
