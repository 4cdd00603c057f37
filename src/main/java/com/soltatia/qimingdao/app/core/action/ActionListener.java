/*
 * Handles a tap in the comment menu that CommentActions shows: it closes the menu, looks up the
 * tapped row's text and then copies the comment, opens a reply, or asks to confirm a delete. The
 * delete path goes through DeleteConfirmListener, which calls back into the same CommentActions.
 */
package com.soltatia.qimingdao.app.core.action;

import android.content.DialogInterface;
import android.content.Intent;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.weibo.ui.ReplyFeedActivity;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.util.StringHelper;

final class ActionListener implements DialogInterface.OnClickListener {
	
	final CommentActions owner;
	String[] items;
	
	ActionListener(CommentActions owner, int optsArrayResId) {
		this.owner = owner;
		// Loaded from the same array id that the menu was built from, so which indexes this array
		// in step with the rows shown.
		this.items = owner.activity.getResources().getStringArray(optsArrayResId);
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
    	String selected = items[which];
    	// Matching by text rather than by position lets the four menu arrays differ in order and
    	// length; a row whose text equals none of the three strings does nothing.
    	if (selected.equals(owner.activity.getString(R.string.comment_op_copy))) {	// 复制
    		StringHelper.copyToClipboard(owner.activity, owner.comment.getContent());
    	} else if (selected.equals(owner.activity.getString(R.string.comment_op_reply))) {	// 回复
    		Intent intent = new Intent(owner.activity, ReplyFeedActivity.class);
    		intent.putExtra("INTENT_STR", owner.comment.getText());
    		owner.activity.startActivity(intent);
    	} else if (selected.equals(owner.activity.getString(R.string.comment_op_delete))) {	// 删除
    		DialogUtil.showConfirmDialog(owner.activity, R.string.delete_comment_msg, new DeleteConfirmListener(this));
    	} 
	}
}
