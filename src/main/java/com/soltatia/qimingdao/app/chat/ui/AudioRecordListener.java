/*
 * Turns a finished voice recording into an outgoing chat message. It builds the message from the
 * activity's user and group fields, stores it through the content resolver and keeps the returned
 * row URI on the message. It then passes the message to the upload path as
 * activity.currentMessage.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.net.Uri;

import com.soltatia.qimingdao.app.chat.model.ChatMessage;
import com.soltatia.qimingdao.login.ImageUploadUtil;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.customview.OnRecordFinishedListener;

class AudioRecordListener implements OnRecordFinishedListener {

	final ChatActivity activity;
	
	AudioRecordListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onRecordFinished(String audioPath, int audioLength) {
        Logger.info("QM_ChatDetailListActivity", "audioPath---->" + audioPath);
        // The timestamp is the later of the newest shown message time and the clock, so with a
        // last time of 1000 and a clock of 900 the recording gets 1000 and never sorts before that
        // message.
        activity.currentMessage = new ChatMessage("", audioPath, 1,
                activity.userId, audioLength, Math.max(activity.messageAdapter.getLastMessageTime(),
                        System.currentTimeMillis()), 1,
                1, 1,
                activity.getMessageListId(), activity.userAvatar, activity.userName,
                activity.groupId, activity.groupName, activity.groupAvatar);
        Uri uri = ChatMessage.insertMessage(activity.getContentResolver(), activity.currentMessage);
        // The row URI must be on the message before the upload call, which reads the message from
        // the activity.
        activity.currentMessage.setUri(uri.toString());
        ImageUploadUtil.resendChatImage(activity.startType, activity.activity, activity.currentMessage);
    }
}
