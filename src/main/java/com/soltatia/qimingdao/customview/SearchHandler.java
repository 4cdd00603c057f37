/*
 * Handles the enter-key messages sent for a SearchBar; the no-argument Handler constructor binds
 * it to the Looper of the thread that creates it.
 */
package com.soltatia.qimingdao.customview;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.soltatia.qimingdao.util.KeyboardUtil;

class SearchHandler extends Handler {

	final SearchBar searchBar;
	
	SearchHandler(SearchBar searchBar) {
		super();
		this.searchBar = searchBar;
	}

	@Override
	public void handleMessage(Message m) {
		// 0: the enter key was pressed in the search input
		if( m.what == 0 ) {
			KeyboardUtil.hideKeyboard((Activity) searchBar.getContext());
			// Empty or whitespace-only input just drops focus instead of searching.
			if (searchBar.input.getText().toString().trim().length() == 0) {
				searchBar.input.clearFocus();
			} else {
				searchBar.searchListener.doSearch();
			}
		}
		
	}
	
}
