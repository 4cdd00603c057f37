package com.soltatia.qimingdao.app.chat.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 清除未读消息
class ClearUnreadReceiver extends BroadcastReceiver{
	final ChatNotificationService service;
    ClearUnreadReceiver(ChatNotificationService service) {
    	this.service = service;
    }
    @Override
    public void onReceive(Context context, Intent intent){
        // Only senders already counted are reset to 0. An unknown key is ignored, so no new entry
        // is added.
        String threadId = intent.getStringExtra("INTENT_INT");
        if(((ChatNotificationService)service).unreadCounts.containsKey(threadId)){
        	((ChatNotificationService)service).unreadCounts.put(threadId, 0);
        }
    }
}
