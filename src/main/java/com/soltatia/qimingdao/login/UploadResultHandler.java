/*
 * Turns upload results posted to ImageUploadUtil.uploadHandler into user feedback, using
 * ImageUploadUtil.appContext for every toast, notification and broadcast. message.what selects the
 * source: 0 is a feed image post, 1 is a profile update, and any other value is a chat attachment.
 * Within each source, a null obj, a reply containing error_code and a success reply lead to
 * different outcomes.
 */
package com.soltatia.qimingdao.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.soltatia.qimingdao.app.chat.model.ChatMessage;
import com.soltatia.qimingdao.app.chat.parser.ChatItemParser;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class UploadResultHandler extends Handler {

    @Override
    public void handleMessage(Message message) {
        DialogUtil.dismissAll();
        Logger.info("QM_ImageUploadUtil", (new StringBuilder("上传图片,服务器返回的值是：")).append(message.obj).toString());
        if (message.obj != null) {
            try {
                // A body that is not JSON ends in the catch below, which reports it the same way as
                // a null result.
                JSONObject jsonobject = new JSONObject(message.obj.toString());
                // The presence of error_code marks a server-side failure even though the HTTP
                // status was 200.
                if (jsonobject.has("error_code")) {
                    if(message.what==0) {
                        // A non-numeric error_code makes getInt throw JSONException, which sends
                        // the message down the null-result path.
                        DialogUtil.showErrorMessage(ImageUploadUtil.appContext, jsonobject.getInt("error_code"));
                        Intent intent = new Intent();
                        // Notification 5 with the failure text stays showing; the success branch
                        // below posts and then cancels the same id.
                        DialogUtil.postNotification(ImageUploadUtil.appContext, null, ImageUploadUtil.appContext.getString(2131492924),
                                ImageUploadUtil.appContext.getString(2131492924), 5, intent, 0, 1);

                    }
                    else  if(message.what==1)
                    {
                        DialogUtil.showToastResId(ImageUploadUtil.appContext,2131493337, Toast.LENGTH_SHORT);
                    }
                    else {
                        // Chat failures broadcast only the local id from arg1, so the chat screen
                        // can mark that message.
                        Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_CHAT_UPLOAD_SUCCESS");
                        intent.putExtra("INTENT_INT", message.arg1);
                        ImageUploadUtil.appContext.sendBroadcast(intent);
                    }

                } else if(message.what ==0){
                    Intent intent = new Intent();
                    DialogUtil
                            .postNotification(ImageUploadUtil.appContext, null, ImageUploadUtil.appContext.getString(2131492923),
                                    ImageUploadUtil.appContext.getString(2131492923),5,intent,0,1);
                    // WeiboImageUploadTask sets arg1 to -1, which selects RECEIVER_CREATE_WEIBO;
                    // any other arg1 sends RECEIVER_FEED_CREATE.
                    if (message.arg1 == -1){
                        intent= new Intent("com.soltatia.qimingdao.action.RECEIVER_CREATE_WEIBO");
                    }
                    else{
                        intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_FEED_CREATE");
                    }
                    ImageUploadUtil.appContext.sendBroadcast(intent);
                    DialogUtil.cancelNotification(5,ImageUploadUtil.appContext.getApplicationContext());
                }
                else if(message.what ==1){
                    // The reply is parsed as a user list, and only its first entry is broadcast
                    // under INTENT_OBJECT.
                    UserModel user = (UserModel)(new UserParser()).parse(message.obj.toString()).get(0);
                    Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_REFRESH_USERINFO");
                    intent.putExtra("INTENT_OBJECT", user);
                    ImageUploadUtil.appContext.sendBroadcast(intent);
                    DialogUtil.showToastResId(ImageUploadUtil.appContext,2131493336, Toast.LENGTH_SHORT);
                }else {
                    ChatMessage tempMsg = (ChatMessage)(new ChatItemParser()).parseObject(jsonobject).get(0);
                    // The local ChatMessage comes from the Bundle that ChatImageTask attached. The
                    // server-assigned ids, time and attachment fields from the reply are copied
                    // onto it, while arg1 and arg2 restore the local id and the message user id.
                    ChatMessage chatMessage = (ChatMessage) message.peekData().getSerializable("INTENT_OBJECT");
                    chatMessage.setListId(tempMsg.getListId());
                    chatMessage.setMessageId(tempMsg.getMessageId());
                    chatMessage.setTime(tempMsg.getTime());
                    chatMessage.setLocalId(message.arg1);
                    chatMessage.setMessageUserId(message.arg2);
                    chatMessage.setExtra(tempMsg.getExtra());
                    chatMessage.setRemark(tempMsg.getRemark());
                    chatMessage.setTitle(tempMsg.getTitle());
                    chatMessage.setRecordTime(tempMsg.getRecordTime());
                    chatMessage.setAttachUrl(tempMsg.getAttachUrl());
                    Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_CHAT_UPLOAD_SUCCESS");
                    intent.putExtra("INTENT_OBJECT", chatMessage);
                    ImageUploadUtil.appContext.sendBroadcast(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The retry is a direct call, not a queued message, and the new message's obj is
                // null, so it runs the null branch once and cannot recurse further.
                handleMessage(obtainMessage(message.what, message.arg1, message.arg2));
            }
        } else {
            // A null result covers non-200 replies, exceptions in the tasks and unparsable bodies.
            // Each source reports it as in its error_code case, except that the feed case skips
            // showErrorMessage.
            if(message.what ==0){
                Intent intent = new Intent();
                DialogUtil.postNotification(ImageUploadUtil.appContext, null, ImageUploadUtil.appContext.getString(2131492924),
                        ImageUploadUtil.appContext.getString(2131492924), 5, intent, 0, 1);


            }
            else  if(message.what==1)
            {
                DialogUtil.showToastResId(ImageUploadUtil.appContext,2131493337, Toast.LENGTH_SHORT);
            }
            else {
                Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_CHAT_UPLOAD_SUCCESS");
                intent.putExtra("INTENT_INT", message.arg1);
                ImageUploadUtil.appContext.sendBroadcast(intent);
            }
        }
    }
}
