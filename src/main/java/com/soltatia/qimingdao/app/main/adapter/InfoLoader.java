/*
 * Runnable that setData starts on a new thread to save a log list through LogDao, flagged true
 * when the adapter shows all logs.
 */
package com.soltatia.qimingdao.app.main.adapter;

import com.soltatia.qimingdao.app.main.db.LogDao;

import java.util.List;

class InfoLoader implements Runnable {
	final InfoAdapter adapter;
	private final List list;

	InfoLoader(InfoAdapter adapter, List list) {
		this.adapter = adapter;
		this.list = list;
	}


	public void run() {
		new LogDao(adapter.activity).saveLogs(list,!adapter.hasFilter);
	}

}
