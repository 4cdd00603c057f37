/*
 * Reacts to a successful comment delete by updating the shown count and refreshing the comment
 * list through the adapter reached via the click listener.
 */
package com.soltatia.qimingdao.app.task.adapter;

import android.content.Context;

import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.net.DefaultResponseListener;

class CommentDeleteCallback extends DefaultResponseListener {
	final CommentDeleteClickListener clickListener;

	CommentDeleteCallback(CommentDeleteClickListener listener, Context context) {
		super(context);
		this.clickListener = listener;
	}

	@Override
	public void onSuccess() {
		// Nothing has removed the deleted comment from the list yet, so its size minus one is the
		// new total.
		clickListener.outerAdapter.setTotalCount(clickListener.outerAdapter.dataList.size() - 1);
		((QMPtrUpAndDownListview) clickListener.outerAdapter.loadingView).setRefreshing();
	}

	@Override
	public void onFailure() {
	}
}
