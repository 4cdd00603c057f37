package com.soltatia.qimingdao.app.service;

import android.app.IntentService;
import android.content.Intent;

import com.soltatia.qimingdao.app.main.dao.MessageDao;
import com.soltatia.qimingdao.app.main.model.MessageItem;
import com.soltatia.qimingdao.app.main.model.NotificationItem;
import com.soltatia.qimingdao.util.Logger;

import java.io.Serializable;

/**
 * Name: SaveMsgService <br />
 * Description: 消息保存服务
 */
public class SaveMsgService extends IntentService {
  public SaveMsgService() {
    super("SaveMsgService");
  }

  /**
   * Runs on the IntentService worker thread, so the DAO write stays off the main thread. A null
   * intent, a missing extra, or an extra of any other type saves nothing.
   */
  @Override
  protected void onHandleIntent(Intent intent) {
    if (intent != null) {
      Logger.error("SaveMsgService", "save notification!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
      Serializable message = intent.getSerializableExtra("INTENT_OBJECT");
      MessageDao dao = MessageDao.getInstance();
      if (message instanceof MessageItem) {
        dao.save((MessageItem) message);
      } else if (message instanceof NotificationItem) {
        dao.save((NotificationItem) message);
      }
    }
  }
}
