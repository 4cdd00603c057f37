/*
 * Handles a directory-click broadcast. It reads the clicked FileInfo from the intent and saves the
 * current adapter. It then installs a new directory adapter keyed by the item's row ID, refreshes
 * it, and makes the directory name the new title.
 */
package com.soltatia.qimingdao.app.file.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.file.adapter.FileDirectoryAdapter;
import com.soltatia.qimingdao.app.file.model.FileInfo;

class FileListDirectoryReceiver extends BroadcastReceiver {
	
	FileListDirectoryReceiver(FileListActivity fileListActivity) {
		this.activity = fileListActivity;
	}
	
	final FileListActivity activity;
	

	@Override
	public void onReceive(Context context, Intent intent) {
		
	  FileInfo fileInfo  = (FileInfo) intent.getSerializableExtra(
	    		  "INTENT_OBJECT");  
	   
	  // Pushed before it is replaced so that onBackPressed can pop and reinstall it.
	  activity.getAdapterStack().add(activity.adapter);
		
	  activity.adapter = new FileDirectoryAdapter(activity.activity,null,
			   fileInfo.getRowId());
	 	
	  activity.pullListView.setAdapter(activity.adapter);
	  activity.pullListView.setRefreshing();
	  
	  activity.enterDirectory(fileInfo.getName());
	}

}
