/*
 * Receives the parsed blog detail, hides the error and loading views, and stores the first parsed
 * item on the detail activity before rendering it. It then sets the activity's two share flags
 * from that item.
 */
package com.soltatia.qimingdao.app.blog.ui;

import android.text.TextUtils;
import android.view.View;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.model.CoreModel;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class BlogDetailDataCallback extends ResponseListener {
	final BlogDetailModelActivity activity;

	public BlogDetailDataCallback(final BlogDetailModelActivity activity,
			final JsonParser parser) {
		super(activity.activity, parser);
		this.activity = activity;
	}

	@Override
	public void onData(final List datas) {
		activity.errorLayout.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.GONE);
		// Expects at least one parsed element; only the first is used.
		activity.item = (CoreModel) datas.get(0);
		activity.loadContent();
		if (activity.item != null) {
			// sharePlain is true only when the item's collected value is zero.
			activity.sharePlain = activity.item.getCollected() == 0;
			String deleteUrl = activity.getDeleteUrl();
			// shareWeibo is only written when a delete URL exists; otherwise it keeps its earlier
			// value.
			if (!TextUtils.isEmpty(deleteUrl)) {
				int currentUid = activity.item.getUserInfo().getUid();
				if (SessionStore.isCurrentUser(currentUid, activity.activity)) {
					activity.shareWeibo = true;
				} else {
					activity.shareWeibo = false;
				}
			}
		}
	}
}
