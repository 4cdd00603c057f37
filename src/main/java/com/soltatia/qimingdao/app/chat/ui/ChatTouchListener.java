/*
 * On the first touch, this listener shows the voice toggle in place of the keyboard toggle. It
 * closes the emoji and more panels through the activity's own hide methods and opens the soft
 * keyboard for the input field.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.view.MotionEvent;
import android.view.View;

import com.soltatia.qimingdao.util.KeyboardUtil;

class ChatTouchListener implements View.OnTouchListener {

	final ChatActivity activity;
	
	ChatTouchListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.keyboardToggleView.setVisibility(View.GONE);
			activity.voiceToggleView.setVisibility(View.VISIBLE);
			if (activity.emojiPanel.isShown()) {
				activity.hideEmojiPanel();
			}
			if (activity.morePanel.isShown()) {
				activity.hideMorePanel();
			}
			KeyboardUtil.showKeyboard(activity.inputEditText, activity.activity);
		}
		// Returns false so the touch still reaches the view's own handling.
		return false;
	}
}
