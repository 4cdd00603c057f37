/*
 * File and folder helpers. A lazily created singleton holds the application context, and static
 * methods resolve the app's external files folder and its picture subfolder. Other methods
 * download over HTTP into the shared Download folder, save JPEGs into shared Pictures, turn URIs
 * into paths, delete recursively, test extensions and build ACTION_VIEW intents for fixed MIME
 * types. The record, download and file folder getters all return getStorageDir, which can be null
 * when external storage is unavailable. saveBitmap keeps its last path in static state that
 * getSavePath reads.
 */
package com.soltatia.qimingdao.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件及目录工具类。
 * 聊天的录音、附件等按聊天id分文件夹存放在应用的存储目录下，所以删除聊天时删除该文件夹即可。
 */
public class FileUtils {

	private static FileUtils instance;
	/**
	 * 最近一次saveBitmap保存的文件路径
	 */
	private static String savePath;

	private final Context context;

	private FileUtils(Context context) {
		this.context = context;
	}

	public static FileUtils getInstance(Context context) {
		if (instance == null) {
			// Holding the application context instead of the caller's keeps an activity from being
			// retained by the singleton.
			instance = new FileUtils(context.getApplicationContext());
		}
		return instance;
	}

	public static FileUtils getStorage(Context context) {
		return getInstance(context);
	}

	/**
	 * 拍照图片的保存目录
	 */
	public File getImageDir() {
		return getPictureDirectory(context);
	}

	/**
	 * 清除存储目录下的文件（不含隐藏文件和文件夹）
	 */
	public void clear(Context context) {
		// listFiles returns null when the folder cannot be listed, which the check below handles.
		// delete does not recurse, so a non-empty folder is left in place.
		File[] files = getStorageDir(context).listFiles(new VisibleFileFilter());
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	/**
	 * 下载文件到系统的Download目录
	 * @return 0 下载成功; 1 文件已存在; -1 下载失败
	 */
	public int download(String url, String fileName) {
		// Downloads go to the shared Download folder on external storage, not to the app's own
		// folder.
		File dir = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS);
		dir.mkdirs();
		File file = new File(dir, fileName);
		// An existing file with this name is neither checked nor replaced; the caller just gets 1.
		if (file.exists()) {
			return 1;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Any status other than 200 returns -1 before the file is opened for writing.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return -1;
			}
			// try-with-resources closes both streams even when the copy fails partway.
			try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			}
			return 0;
		} catch (IOException e) {
			Logger.error("FileUtils", "download failed: " + e.getMessage());
			// The partial file is removed; otherwise a later call would find it and return 1 as if
			// the download had finished.
			file.delete();
			return -1;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 把图片保存到系统的图片目录，文件名取url的md5
	 * @param type 保存类型，IMAGE_TYPE_SAVE为用户保存图片
	 */
	public boolean saveBitmap(Bitmap bitmap, String url, String type) {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		// The name comes from the URL's MD5, so saving the same URL again overwrites the earlier
		// file. The type argument does not affect anything here.
		File file = new File(dir, Md5Util.md5(url) + ".jpg");
		try {
			OutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			// Set only on success, so after a failure getSavePath still returns the previous path.
			savePath = file.getPath();
			return true;
		} catch (IOException e) {
			Logger.error("FileUtils", "save bitmap failed: " + e.getMessage());
			return false;
		}
	}

	public static String getSavePath() {
		return savePath;
	}

	public static boolean hasSdCard(Context context) {
		// The context argument is not used; only the external storage state decides.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isSdCardAvailable(Context context) {
		return hasSdCard(context);
	}

	public static boolean isSdCardReady(Context context) {
		return hasSdCard(context);
	}

	/**
	 * 应用的存储目录，各聊天的文件夹都在这里
	 */
	public static File getStorageDir(Context context) {
		// null means the app's external files folder is not currently available.
		File dir = context.getExternalFilesDir(null);
		if (dir != null) {
			dir.mkdirs();
		}
		return dir;
	}

	public static File getRecordDir(Context context) {
		return getStorageDir(context);
	}

	public static File getDownloadDir(Context context) {
		return getStorageDir(context);
	}

	public static File getFileDir(Context context) {
		return getStorageDir(context);
	}

	public static String getCacheDirectory(Context context) {
		return getStorageDir(context).getPath();
	}

	public static File getPictureDirectory(Context context) {
		// mkdirs runs on every call and does nothing when the folder already exists.
		File dir = new File(getStorageDir(context), "picture");
		dir.mkdirs();
		return dir;
	}

	public static String getFilePath(Context context, String fileName) {
		return new File(getFileDir(context), fileName).getPath();
	}

	public static String getFilePath(Context context, Uri uri) {
		return getPath(context, uri);
	}

	/**
	 * 由uri得到文件路径，file类型直接取路径，content类型查询DATA列，查不到时为null
	 */
	public static String getPath(Context context, Uri uri) {
		// file URIs give their path directly without a query; every other scheme goes through the
		// content resolver.
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		String[] projection = { MediaStore.MediaColumns.DATA };
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					// getColumnIndexOrThrow throws if the provider has no DATA column; the finally
					// block still closes the cursor.
					path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
				}
			} finally {
				cursor.close();
			}
		}
		return path;
	}

	public static InputStream toInputStream(File file) {
		try {
			return new FileInputStream(file);
		} catch (FileNotFoundException e) {
			Logger.error("FileUtils", "file not found: " + file.getPath());
			// Returns null when the file cannot be opened. Otherwise the caller owns the stream
			// and must close it.
			return null;
		}
	}

	public static void createDirectory(String path) {
		new File(path).mkdirs();
	}

	/**
	 * 删除文件，是文件夹时连同其中的内容一起删除
	 */
	public static void deleteFile(File file) {
		// listFiles returns null for a plain file, so recursion stops there. Children are deleted
		// first because File.delete only removes an empty folder.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		file.delete();
	}

	public static void delete(File file) {
		deleteFile(file);
	}

	/**
	 * 文件路径是否以其中一个扩展名结尾（不分大小写）
	 */
	public static boolean matchesExtension(String path, String[] extensions) {
		String lower = path.toLowerCase();
		for (String extension : extensions) {
			// Example: "A.PDF" matches ".pdf". The test is a plain suffix check, so "pdf" without
			// a dot also matches "x.xpdf".
			if (lower.endsWith(extension.toLowerCase())) {
				return true;
			}
		}
		return false;
	}

	public static Intent buildPdfIntent(File file) {
		return buildViewIntent(file, "application/pdf");
	}

	public static Intent buildWordIntent(File file) {
		return buildViewIntent(file, "application/msword");
	}

	public static Intent buildExcelIntent(File file) {
		return buildViewIntent(file, "application/vnd.ms-excel");
	}

	public static Intent buildPptIntent(File file) {
		return buildViewIntent(file, "application/vnd.ms-powerpoint");
	}

	public static Intent buildImageIntent(File file) {
		return buildViewIntent(file, "image/*");
	}

	public static Intent buildAudioIntent(File file) {
		return buildViewIntent(file, "audio/*");
	}

	public static Intent buildVideoIntent(File file) {
		return buildViewIntent(file, "video/*");
	}

	public static Intent buildTextIntent(File file) {
		return buildViewIntent(file, "text/plain");
	}

	public static Intent buildArchiveIntent(File file) {
		return buildViewIntent(file, "application/zip");
	}

	public static Intent buildApkIntent(File file) {
		return buildViewIntent(file, "application/vnd.android.package-archive");
	}

	private static Intent buildViewIntent(File file, String mimeType) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), mimeType);
		return intent;
	}
}
