/*
 * On the first touch of the view it is attached to, this listener shows the voice toggle and hides
 * the keyboard toggle. It closes any open emoji or more panel and hides the soft keyboard.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.view.MotionEvent;
import android.view.View;

import com.soltatia.qimingdao.util.KeyboardUtil;

class ChatInputTouchListener implements View.OnTouchListener {

	final ChatActivity activity;
	
	ChatInputTouchListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if ( motionEvent.getAction() == MotionEvent.ACTION_DOWN ) {
			activity.voiceToggleView.setVisibility(View.VISIBLE);
			activity.keyboardToggleView.setVisibility(View.GONE);
			if ( activity.emojiPanel.isShown() ) {
				activity.emojiPanel.setVisibility(View.GONE);
			}
			if ( activity.morePanel.isShown() ) {
				activity.morePanel.setVisibility(View.GONE);
			}
			KeyboardUtil.hideKeyboard(activity.activity);
		}
		// Returning false leaves the touch unconsumed, so the view still gets its normal handling
		// after the panels close.
		return false;
	}
}
