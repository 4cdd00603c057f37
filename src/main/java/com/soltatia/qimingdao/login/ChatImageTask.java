/*
 * Uploads one chat attachment on a worker thread and passes the outcome to the shared
 * ImageUploadUtil.uploadHandler. The file goes through HttpUploader.uploadFile as part "pic",
 * together with the recipient, body, type and record-time fields. The reply is posted as a what=2
 * message: arg1 is the local message id, arg2 is the message user id, and the data Bundle carries
 * the ChatMessage under "INTENT_OBJECT". UploadResultHandler's chat branch reads that Bundle back
 * and merges the server's fields into it.
 */
package com.soltatia.qimingdao.login;

import android.os.Bundle;
import android.os.Message;

import com.soltatia.qimingdao.app.chat.api.ChatApi;
import com.soltatia.qimingdao.app.chat.model.ChatMessage;
import com.soltatia.qimingdao.util.FileUtils;
import com.soltatia.qimingdao.util.Logger;

import java.io.File;
import java.util.HashMap;

class ChatImageTask implements Runnable {
    private final int sessionId;
    private final ChatMessage chatMessage;
    private final File imageFile;

    ChatImageTask(int sessionId, ChatMessage chatMessage, File imageFile) {
        this.sessionId = sessionId;
        this.chatMessage = chatMessage;
        this.imageFile = imageFile;
    }

    @Override
    public void run() {
        String url = ChatApi.getSendMessageUrl(sessionId);
        FormFile fileUpload = null;
        // Pictures are re-encoded through compressImage; other files (voice) go unchanged.
        if (!chatMessage.isPicture()) {
            fileUpload = new FormFile(imageFile.getName(), FileUtils.toInputStream(imageFile), "pic", "application/octet-stream");
        } else {
            fileUpload = new FormFile(imageFile.getName(), ImageUploadUtil.compressImage(imageFile), "pic", "application/octet-stream");
        }
        HashMap params = new HashMap();
        // A positive group id addresses the group with a "g" prefix, so group 12 sends "g12";
        // otherwise the user id is sent as plain digits, for example "345".
        params.put("to_uid", chatMessage.getGroupId() > 0 ? "g" + chatMessage.getGroupId() : chatMessage.getMessageUserId() + "");
        params.put("content", chatMessage.getBody());
        params.put("type", chatMessage.getType() + "");
        params.put("attach_time", chatMessage.getRecordTime()+"");
        params.put("trim_user","2");
        try {
            String result = HttpUploader.uploadFile(url, params, fileUpload);
            Logger.error("QM_ImageUploadUtil", "result====>" + result);
            Message msg = ImageUploadUtil.uploadHandler.obtainMessage(2, result);
            // The local id is the second path segment of the message URI parsed as an int; a
            // segment of "17" gives arg1 17, and the failure path below derives it the same way.
            msg.arg1 = Integer.parseInt(chatMessage.getUri().getPathSegments().get(1));
            msg.arg2 = chatMessage.getMessageUserId();
            Bundle bundle = new Bundle();
            bundle.putSerializable("INTENT_OBJECT", chatMessage);
            msg.setData(bundle);
            ImageUploadUtil.uploadHandler.sendMessage(msg);
        } catch (Exception e1) {
            // A failed upload reaches the chat branch with a null result and the local id.
            Message msg = ImageUploadUtil.uploadHandler.obtainMessage(2, null);
            msg.arg1 = Integer.parseInt(chatMessage.getUri().getPathSegments().get(1));
            ImageUploadUtil.uploadHandler.sendMessage(msg);
        }

    }
}
