package com.soltatia.qimingdao.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Name: DowloadService <br />
 * Description: 文件下载服务，每次启动在新线程中下载intent指定的文件
 */
public class DowloadService extends Service {

  /**
   * Id of the latest download's notification; DownloadRunnable increments it for each download.
   */
  static int notificationId;

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    new Thread(new DownloadRunnable(this, intent)).start();
    return START_NOT_STICKY;
  }
}
