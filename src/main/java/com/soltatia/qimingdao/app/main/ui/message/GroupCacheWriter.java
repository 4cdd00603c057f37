/*
 * Runnable started by GroupSyncCallback.onData that saves the fragment's messages list, including
 * the newly appended items, to HomeMsgDao off the UI thread.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import com.soltatia.qimingdao.app.main.db.HomeMsgDao;

class GroupCacheWriter implements Runnable {

	final GroupSyncCallback loader;
	private final HomeMsgDao cache;

	GroupCacheWriter(GroupSyncCallback loader, HomeMsgDao cache) {
		this.loader = loader;
		this.cache = cache;
	}

	@Override
	public void run() {
		cache.saveMsgList(loader.fragment.messages);
	}

}
