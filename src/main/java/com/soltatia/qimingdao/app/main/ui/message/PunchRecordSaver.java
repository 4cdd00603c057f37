/*
 * Runnable started by PunchRecordLoader that writes its single MessageListItem to HomeMsgDao off
 * the UI thread.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import com.soltatia.qimingdao.app.main.db.HomeMsgDao;
import com.soltatia.qimingdao.app.main.model.MessageListItem;

class PunchRecordSaver implements Runnable {

	final PunchRecordLoader loader;
	private final MessageListItem item;

	PunchRecordSaver(PunchRecordLoader loader, MessageListItem item) {
		this.loader = loader;
		this.item = item;
	}

	@Override
	public void run() {
		HomeMsgDao.getInstance().saveMsg(item, true);
	}

}
