/*
 * Receives the parsed status and time counts for the office list and passes them to fillCounts,
 * which replaces the count lists the selector popups show.
 */
package com.soltatia.qimingdao.app.office.ui;

import java.util.List;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.office.model.StatusTime;
import com.soltatia.qimingdao.app.office.parser.StatusCountParser;
import com.soltatia.qimingdao.net.ResponseListener;

class OfficeRequestCallback extends ResponseListener {
	final OfficeListActivity owner;

	public OfficeRequestCallback(OfficeListActivity owner, JsonParser parser) {
		super(owner.activity, parser);
		this.owner = owner;
	}

	@Override
	public void onData(List list) {
		if (listener instanceof StatusCountParser) {
			StatusTime statusTime = (StatusTime) list.get(0);
			// A null first element is skipped, which leaves any earlier counts in place.
			if (statusTime != null) {
				owner.fillCounts(statusTime);
			}
		}
	}
}
