/*
 * Finishes a favorite toggle request. On success it flips the user's flag, redraws the icon and
 * broadcasts the changed user. On failure it only shows a toast, leaving the flag and icon
 * unchanged.
 */
package com.soltatia.qimingdao.app.contact.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.net.DefaultResponseListener;

class FavoriteToggleTask extends DefaultResponseListener {
	final ContactListAdapter adapter;
	private final UserModel user;
	private final View view;

	FavoriteToggleTask(final ContactListAdapter adapter,
			final Context context, final UserModel user, final View view) {
		super(context);
		this.adapter = adapter;
		this.user = user;
		this.view = view;
	}

	@Override
	public void onSuccess() {
		// Flips 0 to 1 and any other value to 0, the same test toggleFavorite used to choose which
		// request to send.
		user.setIsColl(user.getIsColl() == 0 ? 1 : 0);
		// The icon follows the new state both ways.
		adapter.setFavoriteIcon(user, (ImageView) view.findViewById(R.id.favorite));
		// 发送收藏状态变化的广播
		Intent intent = new Intent(
				"com.soltatia.qimingdao.action.RECEIVER_CONTACT_FAVORITE_CHANGE");
		intent.putExtra("INTENT_OBJECT", user);
		adapter.activity.sendBroadcast(intent);
	}

	@Override
	public void onFailure() {
		Toast.makeText(
				adapter.activity,
				R.string.error_contact_favorite_toggle,
				Toast.LENGTH_SHORT).show();
	}
}
