/*
 * Pages through the image viewer's prebuilt PhotoViews, loading each image into its view as the
 * pager asks for it. The view list and the images list are read at the same index, so they must
 * stay the same length and order. Each page's source may be an Attachment, a ChatMessage or a
 * plain URL string.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.app.chat.model.ChatMessage;
import com.soltatia.qimingdao.app.weibo.model.Attachment;
import com.soltatia.qimingdao.util.Logger;

import uk.co.senab.photoview.PhotoView;

class ImagePagerAdapter extends PagerAdapter {

	final ImageDisplayActivity activity;
	ImagePagerAdapter(ImageDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.photoViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the PhotoView itself as the page key, so identity is enough.
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// Wraps positions past the end; with 3 views, position 4 maps to 1.
		if (position >= activity.photoViews.size()) {
			position = position % activity.photoViews.size();
		}

		PhotoView photoView = activity.photoViews.get(position);
		Object imageObj = activity.images.get(position);

		String url = null;
		if(imageObj instanceof Attachment){
			url = ((Attachment) imageObj).getMiddleUrl();
		}else if(imageObj instanceof ChatMessage){
			ChatMessage msg = (ChatMessage) imageObj;
			url = msg.getAttachUrl();
			String path =msg.getPath();
			// A non-empty local path wins over the remote attach URL and is loaded as a file URI.
			if(!TextUtils.isEmpty(path)){
				 url = "file://"+path;
			}

		}else{
			url = (String) imageObj;

		}

		Logger.info("QM_ImageDisplayActivity", "url---->" + url);
		AppContext.getImageLoader().displayImage(url, photoView,new ImageLoadingListener(this));
		container.addView(photoView);

		return photoView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		if (position >= activity.photoViews.size()) {
			position = position % activity.photoViews.size();
		}
		container.removeView((View) object);
	}

}
