package com.soltatia.qimingdao.app.chat.service;

import android.app.IntentService;
import android.content.Intent;

import com.soltatia.qimingdao.app.chat.db.ChatProvider;
import com.soltatia.qimingdao.util.FileUtils;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.SessionStore;

import java.io.File;

/**
 * @Description 删除聊天记录_后台服务
 * 
 */
public class DeleteChatRecordService extends IntentService {

	public DeleteChatRecordService() {
		super("DeleteChatRecordService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Logger.error("DeleteChatRecordService", "delete record");
		if (intent != null) {
			// A missing group_id extra reads as 0, so the delete then targets group 0 and the
			// cache folder named "0".
			int groupId = intent.getIntExtra("group_id", 0);
			deleteChatRecord(groupId);
			Logger.info("DeleteChatRecordService", "delete record :" + groupId);
		}
	}

	/**
	 *  删除聊天记录
	 *  groupId:群组session_id
	 * */
	private void deleteChatRecord(int groupId){
		// Only the signed-in user's rows for this group are removed, so other accounts' records on
		// the device remain.
		int count = getContentResolver().delete(ChatProvider.CONTENT_URI, "groupId = ?  and userId = ? ", new String[]{groupId+"",SessionStore.getUserId()+""});
		String cachDir = FileUtils.getCacheDirectory(getApplicationContext());
		// A group's cached files sit in a folder named by its id, e.g. group 12 gives <cache>/12.
		File file = new File(cachDir,groupId+"");
		FileUtils.deleteFile(file);
		Logger.error("DeleteChatRecordService", "record count====" + count);
	}
}
