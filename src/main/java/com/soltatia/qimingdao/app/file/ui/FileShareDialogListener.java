/*
 * Handles a choice in the current file's share dialog. It builds a message from the file name and
 * the trimmed download URL. Choice 0 sends it by mail, choice 1 by SMS, and choice 2 copies the
 * URL to the clipboard; other choices do nothing.
 */
package com.soltatia.qimingdao.app.file.ui;

import android.content.DialogInterface;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.util.IntentHelper;
import com.soltatia.qimingdao.util.StringHelper;

class FileShareDialogListener implements
		DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String url = StringHelper.trimNullable(activity.fileInfo
				.getDownloadUrl());
		String message = activity.getString(R.string.share_name)
				+ "【"
				+ activity.fileInfo.getName()
				+ "】"
				+ activity.getString(R.string.share_message_instruction)
				+ url;
		switch (which) {
			case 0: {
				IntentHelper.sendMail(activity.activity, null, message);
				break;
			}
			case 1: {
				IntentHelper.sendSms(message, activity.activity);
				break;
			}
			case 2: {
				// The clipboard receives the untrimmed download URL, not the composed message.
				StringHelper.copyToClipboard(activity.activity,
						activity.fileInfo.getDownloadUrl());
				break;
			}
			default:
				break;
		}
	}

	final FileDetailActivity activity;

	FileShareDialogListener(FileDetailActivity ac) {
		activity = ac;
	}
}
