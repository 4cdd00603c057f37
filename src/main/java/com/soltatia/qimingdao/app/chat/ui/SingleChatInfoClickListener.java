/*
 * Any click on the view this listener is set on calls the activity's showClearDialog.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.view.View;

class SingleChatInfoClickListener implements android.view.View.OnClickListener {

	final SingleChatInfoActivity activity;
	
	SingleChatInfoClickListener(SingleChatInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showClearDialog();
	}

}
