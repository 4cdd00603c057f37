/*
 * Response callback for the file detail request. It stores the first parsed item as the activity's
 * file info and refreshes the favorite button. Then it either shows the comment list for file type
 * 0 or sets up the file content for other types.
 */
package com.soltatia.qimingdao.app.file.ui;

import android.content.Context;
import android.view.View;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.file.model.FileInfo;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

// 文件详情的回调函数
class FileDetailDataCallback extends ResponseListener {
	FileDetailDataCallback(FileDetailActivity a, Context ct, JsonParser p) {
		super(ct, p);
		activity = a;
	}

	@Override
	public void onData(List data) {
		// Only the first element is used, so the parser must return at least one item.
		activity.fileInfo = (FileInfo) data.get(0);
		activity.updateFavoriteButton();
		// 根据文件类型设置列表或内容
		if (activity.fileInfo.getFileType() == 0) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.GONE);
			activity.setupListView();
		} else {
			activity.setupContent();
		}
	}

	final FileDetailActivity activity;
}
