package com.soltatia.qimingdao.app.chat.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the send button while the input holds text, and the "more" button when it is empty.
 */
class InputTextWatcher implements TextWatcher {

	final ChatActivity activity;

	InputTextWatcher(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 0) {
			activity.sendButtonView.setVisibility(View.GONE);
			activity.sendTextButton.setVisibility(View.VISIBLE);
		} else {
			activity.sendTextButton.setVisibility(View.GONE);
			activity.sendButtonView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
