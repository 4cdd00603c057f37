package com.soltatia.qimingdao.dialog;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.soltatia.qimingdao.app.profile.ui.UserCenterActivity;

/**
 * Opens the profile of the user named by an "@name" mention found in text.
 */
class MentionSpan extends ClickableSpan {

	private String mention;

	MentionSpan(String mention) {
		this.mention = mention;
	}

	@Override
	public void onClick(View widget) {
		// Strips the "@": "@abc" becomes "abc". UserCenterActivity looks the user up by name.
		String userName = mention.substring(1);
		Intent intent = new Intent(widget.getContext(), UserCenterActivity.class);
		intent.putExtra("INTENT_STR", userName);
		widget.getContext().startActivity(intent);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(false);
	}
}
