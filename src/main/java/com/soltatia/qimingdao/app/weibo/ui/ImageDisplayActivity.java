/*
 * Full-screen pager of images with a save action. getLayoutId reads the image list from
 * INTENT_OBJECT and the start page from INTENT_INT. initListeners then builds one PhotoView per
 * image, and initOthers attaches an ImagePagerAdapter and jumps to the start page. Pressing the
 * title-bar action passes the current PhotoView's bitmap and the image's URL to
 * FileUtils.saveBitmap.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.chat.model.ChatMessage;
import com.soltatia.qimingdao.app.weibo.model.Attachment;
import com.soltatia.qimingdao.dialog.TextShadowHelper;
import com.soltatia.qimingdao.util.FileUtils;
import com.soltatia.qimingdao.util.Logger;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * @Description: 显示原图的界面显示
 */
public class ImageDisplayActivity extends BaseActivity {
	/**
	 * Entries may be Attachment, ChatMessage or a plain String URL, and onClick extracts the URL
	 * from each kind.
	 */
	ArrayList<Object> images = new ArrayList<Object>();

	private ViewPager viewPager; // 图片切换的父空间
	private int startIndex; // 开始的查看索引
	List<PhotoView> photoViews;
	ProgressBar progressBar;

	@Override
	protected int getLayoutId() {
		// images and startIndex are filled here, and initData, initListeners, initOthers and
		// onClick all read them. The start page defaults to 0 when the extra is absent.
		images = (ArrayList<Object>) getIntent().getSerializableExtra(
				"INTENT_OBJECT");
		startIndex = getIntent().getIntExtra(
				"INTENT_INT", 0);
		return R.layout.imgdis_layout;
	}

	@Override
	protected void initData() {
		helper.title = getString(R.string.title_img_detail);
		// The save action is offered only when there is at least one image.
		if (images != null && images.size() > 0) {
			helper.actionTitle = getString(R.string.save);
			helper.actionIcon = R.drawable.selector_btn_cancel;
			helper.actionClickListener = this;
		}
	}

	@Override
	public boolean isFlingEnabled() {
		return false;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_ll_right:
			Logger.info("QM_ImageDisplayActivity", "保存图片");
			// 需要获取imageView对应的url，还有对应的bitmap，随后调用FileUtils中的saveBitmap方法
			int selectedIndex = viewPager.getCurrentItem();
			// 获取对应的图片对象
			Object image = images.get(selectedIndex);
			// 获取URL地址
			String url = "";
			// 获取图片地址
			if (image instanceof Attachment) {
				Attachment currentImg = (Attachment)image;
				url = currentImg.getUrl();
			} else if (image instanceof ChatMessage) {
				url = ((ChatMessage)image).getAttachUrl();
			} else {
				// Any entry that is neither an Attachment nor a ChatMessage is cast to String.
				url = (String)image;
			}
			// 需要在这里获取图片对应的bitmap
			Drawable imageViewDrawable = photoViews.get(selectedIndex)
					.getDrawable();
			// The cast requires the current PhotoView to hold a BitmapDrawable at the moment of
			// saving.
			Bitmap bitmap = ((BitmapDrawable)imageViewDrawable).getBitmap();
			if (FileUtils.getInstance(this.activity)
					.saveBitmap(bitmap, url, "IMAGE_TYPE_SAVE")) {
				showToast(getString(R.string.msg_save_img_ok) + FileUtils.getSavePath());
			} else {
				showToast(R.string.msg_save_img_failed);
			}
			break;
		}
	};
	
	@Override
	protected void initListeners() {
		photoViews = new ArrayList<PhotoView>();
		// One PhotoView is created per entry, in the same order as images.
		for (int i = 0; i < images.size(); i++) {
			PhotoView photoView = new PhotoView(this.activity);
			photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			photoView.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			photoViews.add(photoView);
		}
	}

	@Override
	protected void initViews() {
		TextShadowHelper.applyTextShadow(R.id.header_right_text, this.activity);
		viewPager = (ViewPager) this.findViewById(R.id.viewPager);
		progressBar = (ProgressBar) this.findViewById(R.id.image_progress);
	}

	@Override
	protected void initOthers() {
		viewPager.setBackgroundColor(0xff000000);
		ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(startIndex);
		// A limit of size minus 1 keeps every page around, so 5 images give a limit of 4. With one
		// image the limit is 0, which ViewPager raises to its minimum of 1.
		viewPager.setOffscreenPageLimit(images.size() - 1);
	}

}
