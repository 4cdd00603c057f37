/*
 * Downloads a file named in the starting intent into the shared Downloads folder on a worker
 * thread, and reports on it through one notification. run posts a start notice and downloads only
 * if the resolved path stays inside Downloads. It then replaces the notice according to the result
 * code and stops the owning service.
 */
package com.soltatia.qimingdao.app.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.util.FileUtils;
import com.soltatia.qimingdao.util.Logger;

import java.io.File;
import java.io.IOException;

class DownloadRunnable implements Runnable {

  private final Intent intent;
  final DowloadService service;

  DownloadRunnable(DowloadService service, Intent intent) {
    this.service = service;
    this.intent = intent;
  }

  @Override
  public void run() {
    // Looper.prepare throws if the thread already has a Looper, so a given thread can run this
    // only once.
    Looper.prepare();
    FileUtils fileUtils = FileUtils.getInstance(AppContext.getInstance());
    String downloadUrl = intent.getStringExtra("INTENT_OBJECT");
    String fileName = intent.getStringExtra("INTENT_STR");
    // For a file name "report.pdf" this gives the external storage root plus
    // "/Download/report.pdf".
    String path = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + fileName;
    Logger.error("QM_DowloadService", "path-------------->" + path);
    // The pre-increment gives each download a new notification id. The result posts below reuse
    // that id, held locally, so they replace this notification instead of adding another.
    final int notificationId = ++DowloadService.notificationId;
    DialogUtil.postNotificationDefault(service.getBaseContext(), service.getString(2131493475), path,
        notificationId, intent, 0);
    // 下载文件
    int ret = isInDownloads(path) ? fileUtils.download(downloadUrl, fileName) : -1;
    //下载好的文件
    File soureFile = new File(path);
    // The chooser built here is attached only to the notices for codes 0 and 1; the -1 notice
    // carries no intent.
    Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
    openFileIntent.setData(Uri.fromFile(soureFile));
    Intent intentFinal = Intent.createChooser(openFileIntent, "查看文件");

    // Codes other than 0, 1 and -1 leave the start notice in place.
    if (ret == 0) {
      DialogUtil.postNotificationDefault(service.getBaseContext(), service.getString(2131493476), path,
          notificationId, intentFinal, 0);

    } else if (ret == 1) {
      DialogUtil.postNotificationDefault(service.getBaseContext(), service.getString(2131493478), path,
          notificationId, intentFinal, 0);
    } else if (ret == -1) {
      DialogUtil.postNotificationDefault(service.getBaseContext(), service.getString(2131493477), path,
          notificationId, null, 0);
    }
    // Runs after every outcome, including a rejected path.
    service.stopSelf();
  }

  /**
   * Canonical paths resolve ".." and links first, so a name like "../x" lands outside Downloads
   * and gives false, which run turns into code -1. Appending the separator rejects the Downloads
   * folder itself and siblings such as "Downloads2". An IOException also gives false.
   */
  private static boolean isInDownloads(String path) {
    try {
      String base = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS)
          .getCanonicalPath();
      String target = new File(path).getCanonicalPath();
      return target.startsWith(base + File.separator);
    } catch (IOException e) {
      return false;
    }
  }
}
