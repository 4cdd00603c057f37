/*
 * Mirrors one image load's lifecycle onto the image viewer's shared progress bar: shown when
 * loading starts, hidden when it completes, fails or is cancelled. A failure also shows a
 * network-error toast. The listener reaches the activity through the pager adapter that created
 * it.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.soltatia.qimingdao.R;

class ImageLoadingListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final ImagePagerAdapter adapter;
	ImageLoadingListener(ImagePagerAdapter adapter) {
		this.adapter = adapter;
	}

	// loading started
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		adapter. activity.progressBar.setVisibility(View.VISIBLE);
	}

	// loading failed
	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		// Hidden before the toast so a failed load does not leave the spinner running.
		adapter. activity.progressBar.setVisibility(View.GONE);
		adapter. activity.showToast(R.string.load_fail_current_is_network_error);
	}

	// loading complete
	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		adapter. activity.progressBar.setVisibility(View.GONE);
	}

	// loading cancelled
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		adapter. activity.progressBar.setVisibility(View.GONE);
	}
}
