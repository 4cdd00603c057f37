/*
 * Screen that downloads one attachment into a download folder under external storage and opens it
 * afterwards. initListeners reads the Attachment from the INTENT_OBJECT extra and picks an icon
 * from EXTENSION_ICONS. If a file with that name already exists, it marks the download completed
 * and relabels the button. onClick either opens the local file with an intent chosen by its
 * extension or runs a FileDownloadTask on the attachment's download URL. onDestroy cancels the
 * task and deletes the local file unless completed is set.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.weibo.model.Attachment;
import com.soltatia.qimingdao.util.FileUtils;
import com.soltatia.qimingdao.util.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 微博附件下载处理类
 */
public class FileDownloadActivity extends BaseActivity {
	final static String TAG = FileDownloadActivity.class.getSimpleName();

	/**
	 * Keys are lowercase, and HashMap lookup is case-sensitive, so an extension such as "PDF"
	 * misses and falls back to the "attach" icon.
	 */
	private static Map EXTENSION_ICONS;
	static {
		if (EXTENSION_ICONS == null) {
			EXTENSION_ICONS = new HashMap();
			EXTENSION_ICONS.put("pdf", R.drawable.icon_pdf);
			EXTENSION_ICONS.put("doc", R.drawable.icon_word);
			EXTENSION_ICONS.put("docx", R.drawable.icon_word);
			EXTENSION_ICONS.put("xls", R.drawable.icon_excel);
			EXTENSION_ICONS.put("xlsx", R.drawable.icon_excel);
			EXTENSION_ICONS.put("ppt", R.drawable.icon_ppt);
			EXTENSION_ICONS.put("pptx", R.drawable.icon_ppt);
			EXTENSION_ICONS.put("png", R.drawable.icon_png);
			EXTENSION_ICONS.put("jpg", R.drawable.icon_jpg);
			EXTENSION_ICONS.put("gif", R.drawable.icon_gif);
			EXTENSION_ICONS.put("txt", R.drawable.icon_txt);
			EXTENSION_ICONS.put("zip", R.drawable.icon_zip);
			EXTENSION_ICONS.put("rar", R.drawable.icon_zip);
			EXTENSION_ICONS.put("attach", R.drawable.icon_attach);
		}
	}

	/**
	 * An AsyncTask can be executed only once, which is why onClick replaces this instance after it
	 * has finished.
	 */
	private FileDownloadTask downloadTask = new FileDownloadTask(this);
	private Attachment attachment;

	// 本地已经下载的文件
	File localFile = null;

	private ImageView iconView;
	private TextView nameView;

	ProgressBar progressBar;
	Button actionButton;

	/**
	 * Set true in initListeners when the file already exists. onDestroy keeps localFile only when
	 * this is true.
	 */
	boolean completed;

	@Override
	protected int getLayoutId() {
		return R.layout.download_layout;
	}

	@Override
	protected void initData() {
		helper.title = getString(R.string.title_download);
		helper.actionIcon = 0;
	}

	@Override
	protected void initListeners() {
		// initListeners uses iconView, nameView and actionButton, so initViews must already have
		// run. It also sets localFile, which onClick and onDestroy rely on.
		attachment = (Attachment) getIntent().getSerializableExtra(
				"INTENT_OBJECT");
		Integer resId = (Integer) EXTENSION_ICONS.get(attachment
				.getExtension());
		// An extension with no entry, including a null extension (HashMap.get(null) returns null
		// here), shows the generic "attach" icon.
		if (resId == null) {
			resId = (Integer) EXTENSION_ICONS.get("attach");
		}
		iconView.setImageResource(resId);
		nameView.setText(attachment.getName());

		// Concatenating with "" turns the File into its path string. mkdir creates only the final
		// download level.
		File rootFolder = new File(
				Environment.getExternalStorageDirectory() + "", "download");
		if (!rootFolder.exists()) {
			rootFolder.mkdir();
		}
		// Wrapping the name in a File and taking getName keeps only the last path segment. For
		// example, a name "a/b.pdf" maps to download/b.pdf.
		localFile = new File(rootFolder, new File(attachment.getName()).getName());
		// An existing file counts as already downloaded. The open-file label set here is what
		// onClick compares against to choose open rather than download.
		if (localFile.exists()) {
			completed = true;
			actionButton.setText(R.string.label_open_file);
		}
	}

	@Override
	protected void initViews() {
		nameView = (TextView) findViewById(R.id.attachmentName);
		iconView = (ImageView) findViewById(R.id.fileIcon);
		actionButton = (Button) findViewById(R.id.download_action);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
	}

	@Override
	protected void initOthers() {
		actionButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.download_action:
			Button actionBtn = (Button) v;
			// The mode is chosen by the button's current text, not by completed.
			if (actionBtn.getText().equals(getString(R.string.label_open_file))) {
				// 本地文件存在时按文件类型打开
				if (localFile != null && localFile.exists()) {
					String filePath = localFile.getPath();
					// Extension groups are tried in the order written, and the first matching
					// resource array decides the intent. A path matching none of them shows the
					// unsupported-file message.
					if (FileUtils.matchesExtension(filePath,
							getResources().getStringArray(R.array.fileEndingPdf))) {
						startActivity(FileUtils.buildPdfIntent(localFile));
					} else if (FileUtils.matchesExtension(filePath,
							getResources().getStringArray(R.array.fileEndingWord))) {
						startActivity(FileUtils.buildWordIntent(localFile));
					} else if (FileUtils.matchesExtension(filePath,
							getResources().getStringArray(R.array.fileEndingExcel))) {
						startActivity(FileUtils.buildExcelIntent(localFile));
					} else if (FileUtils.matchesExtension(filePath,
							getResources().getStringArray(R.array.fileEndingPresentation))) {
						startActivity(FileUtils.buildPptIntent(localFile));
					} else if (FileUtils.matchesExtension(filePath,
							getResources().getStringArray(R.array.fileEndingImage))) {
						startActivity(FileUtils.buildImageIntent(localFile));
					} else if (FileUtils.matchesExtension(filePath,
							getResources().getStringArray(R.array.fileEndingAudio))) {
						startActivity(FileUtils.buildAudioIntent(localFile));
					} else if (FileUtils.matchesExtension(filePath,
							getResources().getStringArray(R.array.fileEndingVideo))) {
						startActivity(FileUtils.buildVideoIntent(localFile));
					} else if (FileUtils.matchesExtension(filePath,
							getResources().getStringArray(R.array.fileEndingText))) {
						startActivity(FileUtils.buildTextIntent(localFile));
					} else if (FileUtils.matchesExtension(filePath,
							getResources().getStringArray(R.array.fileEndingArchive))) {
						startActivity(FileUtils.buildArchiveIntent(localFile));
					} else if (FileUtils.matchesExtension(filePath,
							getResources().getStringArray(R.array.fileEndingAndroid))) {
						startActivity(FileUtils.buildApkIntent(localFile));
					} else {
						showToast(R.string.msg_not_support_file);
					}
				}
			} else { // 下载文件
				// A finished task cannot be executed again, so a new one is created before
				// execute.
				if (downloadTask.getStatus() == AsyncTask.Status.FINISHED) {
					downloadTask = new FileDownloadTask(this);
				}
				downloadTask.execute(new String[] { attachment.getDownloadUrl() });
				Logger.info(TAG, attachment.getDownloadUrl());
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// cancel(true) also allows the running task's thread to be interrupted.
		super.onDestroy();
		// 取消当前的下载任务
		if (downloadTask != null) {
			downloadTask.cancel(true);
		}
		// A file left by a download that never finished is removed.
		if (!completed && localFile.exists()) {
			localFile.delete();
		}
	}

}
