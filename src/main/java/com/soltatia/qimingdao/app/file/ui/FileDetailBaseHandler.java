/*
 * Attaches the base network error handling to a file detail activity, which it stores but does not
 * read itself.
 */
package com.soltatia.qimingdao.app.file.ui;

import android.content.Context;

import com.soltatia.qimingdao.net.BaseErrorListener;

// 处理网络访问的一般错误
class FileDetailBaseHandler extends BaseErrorListener {
	FileDetailBaseHandler(FileDetailActivity a, Context ct) {
		super(ct);
		activity = a;
	}

	final FileDetailActivity activity;
}
