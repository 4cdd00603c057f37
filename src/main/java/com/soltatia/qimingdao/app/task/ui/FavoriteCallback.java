/*
 * Flips the selected state of the given image view when the request succeeds; a failure leaves it
 * as it was.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.Context;
import android.widget.ImageView;

import com.soltatia.qimingdao.net.DefaultResponseListener;

/**
 * 收藏 回调
 */
class FavoriteCallback extends DefaultResponseListener {
	final FavoriteClickListener parent;
	private final ImageView view;

	FavoriteCallback(FavoriteClickListener parent, Context context, ImageView view) {
		super(context);
		this.parent = parent;
		this.view = view;
	}

	@Override
	public void onSuccess() {
		// The new state is derived from the view's current state, so each successful click inverts
		// whatever is shown.
		view.setSelected(!view.isSelected());
		
	}

	@Override
	public void onFailure() {

	}
}
