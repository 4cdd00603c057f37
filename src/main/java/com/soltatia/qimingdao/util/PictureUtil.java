/*
 * Starts camera, gallery and file-picker activities for results and resolves a gallery result to a
 * file path. takePhoto returns the path it told the camera to write, and the caller reads that
 * file once the result arrives. Results come back under request code 101 for the camera, 100 for
 * images and 102 for files.
 */
package com.soltatia.qimingdao.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.dialog.DialogUtil;

import java.io.File;

/**
 * 拍照及选择图片、文件的工具类
 */
public class PictureUtil {

	/**
	 * 调用拍照程序，然后保存至sd卡中的目录中
	 * @param context
	 * @return 图片文件的路径
	 */
	public static String takePhoto(Activity context) {
		String fileName = null;
		if (FileUtils.isSdCardAvailable(context)) {
			try {
				String names = TimeUtils.formatDateTimeSeconds(System.currentTimeMillis()) + ".jpg";
				File file = new File(FileUtils.getPictureDirectory(context), names);
				file.createNewFile();
				// If a file with that name already exists, createNewFile leaves it in place and
				// this check still passes, so that path is reused.
				if (file.exists()) {
					Uri uri = Uri.fromFile(file);
					fileName = file.getAbsolutePath();
					Logger.info("CameraPictureUtil", "生成的图片途径是：" + fileName);
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					context.startActivityForResult(intent, 101);
				}
			} catch (Exception e) {
				e.printStackTrace();
				DialogUtil.showToastResId(context, R.string.camera_photo_fail, Toast.LENGTH_SHORT);
				// Any failure returns null, even though the sd card was available.
				fileName = null;
			}
		}

		return fileName;
	}

	/**
	 * 通过uri得到路径
	 * 
	 * @param activity
	 * @param intent
	 * @return 文件路径，失败时为空字符串
	 */
	public static String getPathFromUri(Activity activity, Intent intent) {
		String path = "";
		Cursor cursor = null;
		try {
			Uri uri = intent.getData();
			String[] projection = { MediaStore.Images.Media.DATA };
			cursor = activity.getContentResolver().query(uri, projection, null, null, null);
			// A failure here is caught below and gives an empty string. This covers a null Uri or
			// cursor, and an empty result, where getString throws.
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(projection[0]);
			path = cursor.getString(columnIndex);
		} catch (Exception e) {
			path = "";
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return path;
	}

	/**
	 * 选择图片的处理
	 * 
	 * @param context
	 */
	public static void pickImage(Activity context) {
		Uri externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, externalContentUri);
		context.startActivityForResult(photoPickerIntent, 100);
	}

	/**
	 * 选择文件的处理
	 * 
	 * @param context
	 */
	public static void pickFile(Activity context) {
		Intent target = new Intent(Intent.ACTION_GET_CONTENT);
		target.setType("*/*"); // 设置任意类型参数
		target.addCategory(Intent.CATEGORY_OPENABLE);
		Intent intent = Intent.createChooser(target, context.getString(R.string.please_choose_file));
		try {
			// If starting the chooser throws, the exception is dropped and no result arrives.
			context.startActivityForResult(intent, 102);
		} catch (Exception ex) {
		}
	}

}
