package com.soltatia.qimingdao.app.chat.ui;

import android.content.DialogInterface;

import com.android.volley.toolbox.StringRequest;
import com.soltatia.qimingdao.app.chat.api.ChatApi;
import com.soltatia.qimingdao.net.RequestFactory;

class DeleteChatDialogListener implements android.content.DialogInterface.OnClickListener {

	final SingleChatInfoActivity activity;
	
	DeleteChatDialogListener(SingleChatInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The URL names the chat by the peer's user id plus list id, so both must be set on the
		// activity before confirming.
		String url = ChatApi.getDeleteListUrl(activity.user.getUid(), activity.listId);
		// Success replies and error replies go to separate callbacks.
		StringRequest request = RequestFactory.newGetRequest(url, new DeleteChatCallback(this, activity.activity),
				new DeleteChatErrorCallback(this, activity.activity));
		activity.enqueueRequest(request);
	}
}
