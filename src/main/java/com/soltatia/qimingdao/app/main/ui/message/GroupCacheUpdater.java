/*
 * Runnable started by GroupSyncCallback.onEmpty that saves the fragment's current messages list to
 * HomeMsgDao on a background thread.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import com.soltatia.qimingdao.app.main.db.HomeMsgDao;

class GroupCacheUpdater implements Runnable {

	final GroupSyncCallback loader;
	private final HomeMsgDao cache;

	GroupCacheUpdater(GroupSyncCallback loader, HomeMsgDao cache) {
		this.loader = loader;
		this.cache = cache;
	}

	@Override
	public void run() {
		cache.saveMsgList(loader.fragment.messages);
	}

}
