/*
 * Finishes adding a photo after the name dialog. A non-empty name renames the file at filePath to
 * that name plus ".jpg" in the same folder. The path, renamed or not, is then added to attachPaths
 * and shown as a new row.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.soltatia.qimingdao.util.Logger;

import java.io.File;

class PhotoRenameListener implements DialogInterface.OnClickListener {
	final OfficeCreateActivity activity;
	private final EditText editText;
	PhotoRenameListener(OfficeCreateActivity activity, EditText editText) {
		this.activity=activity;
		this.editText = editText;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String newName = editText.getText().toString();
		if(!TextUtils.isEmpty(newName)){
			File file = new File(activity.filePath);
			Logger.error("getAbsolutePath", file.getAbsolutePath());
			Logger.error("getParent", file.getParent());
			Logger.error("getPath", file.getPath());
			Logger.error("getName", file.getName());
			// String.valueOf turns a null parent into the text "null" instead of throwing. For
			// example, parent folder P and name "receipt" give "P/receipt.jpg".
			String path = new StringBuilder(String.valueOf(file.getParent())).append("/").append(newName).append(".jpg").toString();
			Logger.error("path", path);
			File newFile = new File(path);
			boolean renamed = file.renameTo(newFile);
			Logger.error("getAbsolutePath", newFile.getAbsolutePath());
			Logger.error("getParent", newFile.getParent());
			Logger.error("getPath", newFile.getPath());
			Logger.error("getName", newFile.getName());
			// filePath changes only when renameTo succeeds. If the rename fails, the file is still
			// attached under its old path.
			if(renamed){
				activity.filePath = path;
			}
		}
		activity.attachPaths.add(activity.filePath);
		activity.addFileRow(activity.filePath);
	}
}
