/*
 * Runs a file search from the header search bar as if it were entering a directory. The current
 * adapter is pushed, the query becomes the title, and a search adapter replaces the list behind a
 * progress dialog.
 */
package com.soltatia.qimingdao.app.file.ui;

import com.soltatia.qimingdao.app.file.adapter.FileSearchAdapter;
import com.soltatia.qimingdao.customview.OnSearchDoListener;
import com.soltatia.qimingdao.dialog.DialogUtil;

class FileListSearchListener implements OnSearchDoListener {
	
	FileListSearchListener(FileListActivity fileListActivity) {
		this.activity = fileListActivity;
	}
	
	final FileListActivity activity;

	@Override
	public void doSearch() {
		activity.getAdapterStack().add(activity.adapter);
	    activity.enterDirectory( activity.searchView.getText());
		activity.adapter = new FileSearchAdapter(activity.activity, null, activity.searchView.getText());
    	activity.pullListView.setAdapter(activity.adapter);
	    DialogUtil.showProgress(activity.activity);
    	activity.pullListView.setRefreshing();
        // Cleared last, after the query has been read for both the title and the search adapter.
        activity.searchView.setText("");
	}

}
