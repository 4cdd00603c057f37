/*
 * Called by the delete confirm dialog; it reaches CommentActions through its ActionListener owner
 * and starts the delete request.
 */
package com.soltatia.qimingdao.app.core.action;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	
	final ActionListener owner;
	
	DeleteConfirmListener(ActionListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.deleteComment();
	}
}
