/*
 * Error listener for the office list count request; it only stores its owner and leaves all error
 * handling to BaseErrorListener.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.Context;

import com.soltatia.qimingdao.net.BaseErrorListener;

class OfficeListCallback extends BaseErrorListener {
	final OfficeListActivity owner;

	OfficeListCallback(OfficeListActivity owner, Context context) {
		super(context);
		this.owner = owner;
	}
}
