/*
 * Clickable span that opens ClientDetailActivity with the braced name as the INTENT_STR extra.
 * Because updateDrawState skips the superclass, the text gets no underline and no link colour.
 */
package com.soltatia.qimingdao.dialog;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.soltatia.qimingdao.app.crm.ui.ClientDetailActivity;

class ClientDetailSpan extends ClickableSpan {

	private String tag;

	ClientDetailSpan(String tag) {
		this.tag = tag;
	}

	@Override
	public void onClick(View widget) {
		// Drops the first and last characters, so "{abc}" becomes "abc".
		String clientName = tag.substring(1, tag.length()-1);
		Intent intent = new Intent(widget.getContext(), ClientDetailActivity.class);
		intent.putExtra("INTENT_STR", clientName);
		widget.getContext().startActivity(intent);
	}

	@Override
	public void updateDrawState(TextPaint ds)
	{
		ds.setUnderlineText(false);
	}
}
