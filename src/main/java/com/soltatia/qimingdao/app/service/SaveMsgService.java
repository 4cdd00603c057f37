/*
 * Persists a chat or system message passed in an intent, on the IntentService worker thread, one
 * intent at a time. The extra under "INTENT_OBJECT" is dispatched to MsgDao by its runtime type; a
 * missing extra or any other type is ignored.
 */
package com.soltatia.qimingdao.app.service;

import android.app.IntentService;
import android.content.Intent;

import com.soltatia.qimingdao.app.main.db.MsgDao;
import com.soltatia.qimingdao.app.main.model.ChatMessage;
import com.soltatia.qimingdao.app.main.model.SystemMessage;
import com.soltatia.qimingdao.util.Logger;

import java.io.Serializable;

/**
 * Name: SaveMsgService <br />
 * Description: 消息保存服务
 */
public class SaveMsgService extends IntentService {
  public SaveMsgService() {
    // The name is given to the worker thread.
    super("SaveMsgService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    if (intent != null) {
      Logger.error("SaveMsgService", "save notification!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
      Serializable message = intent.getSerializableExtra("INTENT_OBJECT");
      MsgDao dao = MsgDao.getInstance();
      if (message instanceof ChatMessage) {
        dao.saveChatMessage((ChatMessage) message);
      } else if (message instanceof SystemMessage) {
        dao.saveSystemMessage((SystemMessage) message);
      }
    }
  }
}
