/*
 * Clickable span that opens BusinessDetailActivity with the tagged name as the INTENT_STR extra.
 * Because updateDrawState skips the superclass, the text gets no underline and no link colour.
 */
package com.soltatia.qimingdao.dialog;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.soltatia.qimingdao.app.crm.ui.BusinessDetailActivity;

class BusinessDetailSpan extends ClickableSpan {

	private String tag;

	BusinessDetailSpan(String tag) {
		this.tag = tag;
	}

	@Override
	public void onClick(View widget) {
		// Drops the first and last characters, so "#abc#" becomes "abc".
		String businessName = tag.substring(1, tag.length()-1);
		Intent intent = new Intent(widget.getContext(), BusinessDetailActivity.class);
		intent.putExtra("INTENT_STR", businessName);
		widget.getContext().startActivity(intent);
	}
	
	@Override
	public void updateDrawState(TextPaint ds)
	{
		ds.setUnderlineText(false);
	}
}
