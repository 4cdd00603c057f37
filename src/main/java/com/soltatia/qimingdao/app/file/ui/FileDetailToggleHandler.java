/*
 * Handles the favorite toggle response. Success flips the collected flag and adjusts the collect
 * count before redrawing the button; failure only redraws it.
 */
package com.soltatia.qimingdao.app.file.ui;

import android.content.Context;

import com.soltatia.qimingdao.net.DefaultResponseListener;

// 处理点击收藏按钮之后的响应
class FileDetailToggleHandler extends DefaultResponseListener {
	FileDetailToggleHandler(FileDetailActivity a, Context ct) {
		super(ct);
		activity = a;
	}

	@Override
	public void onSuccess() {
		// Any non-zero value counts as collected. For example, 0 with count 5 becomes 1 with count
		// 6, and 1 with count 5 becomes 0 with count 4.
		boolean newSt = 
				activity.fileInfo.getCollected() == 0;
		activity.fileInfo.setCollected(newSt ? 1
				: 0);
		activity.fileInfo
				.setCollectCount(newSt ? activity.fileInfo.getCollectCount() + 1
						: activity.fileInfo.getCollectCount() - 1);
		activity.updateFavoriteButton();
	}

	@Override
	public void onFailure() {
		activity.updateFavoriteButton();
	}

	final FileDetailActivity activity;
}
