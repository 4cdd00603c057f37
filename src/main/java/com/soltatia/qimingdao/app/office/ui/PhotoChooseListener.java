/*
 * Handles the choice in a photo source dialog. Item 0 opens the file picker. Item 1 starts the
 * camera and stores the returned path in filePath for later use. Any other index does nothing.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.DialogInterface;

import com.soltatia.qimingdao.util.PictureUtil;

class PhotoChooseListener implements DialogInterface.OnClickListener {
	final OfficeCreateActivity activity;
	PhotoChooseListener(OfficeCreateActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			// 选择照片
			case 0:
				PictureUtil.pickFile(activity.activity);
				break;
			// 拍照
			case 1:
				activity.filePath = PictureUtil.takePhoto(activity.activity);
				break;
			default:
				break;
		}
	}
}
