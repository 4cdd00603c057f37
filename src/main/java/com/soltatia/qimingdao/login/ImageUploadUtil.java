/*
 * Starts file uploads on new threads and decides where their results go. uploadFileAsync and
 * uploadFilesAsync post to a Handler supplied by the caller. The avatar, feed-image and
 * chat-resend entry points post to the shared uploadHandler, and first store the application
 * context in appContext, which UploadResultHandler reads when it reacts. Avatar and feed images
 * are shrunk by compressImage before upload.
 */
package com.soltatia.qimingdao.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.soltatia.qimingdao.app.chat.model.ChatMessage;
import com.soltatia.qimingdao.dialog.DialogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Wbeibo 里面发送图片微博用到的工具类
 *
 */
public class ImageUploadUtil {
	/**
	 * Shared with UploadResultHandler, which uses it for every toast, notification and broadcast;
	 * it must be set before a task that reports to uploadHandler finishes.
	 */
	static Context appContext;
    /**
     * Created with Handler's no-argument constructor when this class is initialized, so its
     * messages run on the looper of the thread that first initializes the class.
     */
    static Handler uploadHandler = new UploadResultHandler();

    /**
     *
     * @param url 服务器的url
     * @param filePath -- 上传文件的路径
     * @param params  -- 上传文件所需的参数
     * @param handler -- 接收上传结果的Handler
     * @throws FileNotFoundException
     */
    public static void uploadFileAsync(Context context, String url, String filePath, Map params, Handler handler) throws FileNotFoundException {
        FormFile file = null;
        // An empty or null path sends the params alone with no file part. A path to a missing file
        // shows a toast and starts nothing, so the handler gets no message.
        if (!TextUtils.isEmpty(filePath)) {
            File f = new File(filePath);
            if (!f.exists()) {
                DialogUtil.showToastResId(context, 2131493002, Toast.LENGTH_SHORT);
                return;
            }
            file = new FormFile(f.getName(), new FileInputStream(f), "Filedata", "application/octet-stream");
        }
        new Thread(new FileUploadTask(url, params, file, handler)).start();
    }

    public static void uploadFilesAsync(Context context, String url, List filePaths, Map params, Handler handler) throws FileNotFoundException {
        ArrayList list = new ArrayList();
        int i = 0;
        // Paths are taken in order, with i as the part index, giving pic0, pic1 and so on. The
        // loop stops at the first missing file, so a missing second path sends only pic0. The
        // stream-first constructor puts these names in formName, which uploadFiles reads.
        for (Iterator iterator = filePaths.iterator(); iterator.hasNext(); i++) {
            File f = new File((String) iterator.next());
            if (!f.exists()) break;
            list.add(new FormFile(new FileInputStream(f), f.getName(), (new StringBuilder()).append("pic").append(i).toString(), "application/octet-stream"));
        }
        new Thread(new MultiFileUploadTask(url, params, list, handler)).start();
    }

    /**
     * 微博上传图片
     */
    public static void uploadWeiboImages(String content, List filePaths, Activity activity) {
        appContext = activity.getApplicationContext();
        FormFile formFile = null;
        ArrayList list = new ArrayList();
        int i = 0;
        for (Iterator iterator = filePaths.iterator(); iterator.hasNext(); i++) {
            File f = new File((String) iterator.next());
            if (!f.exists()) break;
            formFile = new FormFile(compressImage(f), f.getName(), (new StringBuilder()).append("pic").append(i).toString(), "application/octet-stream");
            list.add(formFile);
        }

        new Thread(new WeiboImageUploadTask(content, list)).start();
    }

    /**
     * 上传用户头像
     */
    public static void uploadUserAvatar(HashMap params, String filePath, Activity activity) {
        appContext = activity.getApplicationContext();
        FormFile file = null;
        if (!TextUtils.isEmpty(filePath)) {
            File f = new File(filePath);
            if (!f.exists()) {
                DialogUtil.showToastResId(activity, 2131493002, Toast.LENGTH_SHORT);
                return;
            }
            // The name-first constructor puts "Filedata" in partName, which uploadFile reads; the
            // task reports to uploadHandler as what=1.
            file = new FormFile(f.getName(), compressImage(f), "Filedata", "application/octet-stream");
        }
        new Thread(new UserInfoUploadTask(params, file)).start();
    }

    public static void resendChatImage(int sessionId, Activity activity, ChatMessage chatMessage) {
        // Without a network, the message is reported at once with the RECEIVER_CHAT_UPLOAD_SUCCESS
        // broadcast carrying only the local id, the same intent UploadResultHandler sends for a
        // failed chat upload.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            int which = Integer.parseInt(((String) chatMessage.getUri().getPathSegments().get(1)));
            Toast.makeText(activity, "没有网络连接", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_CHAT_UPLOAD_SUCCESS");
            intent.putExtra("INTENT_INT", which);
            activity.sendBroadcast(intent);
        } else {
            appContext = activity.getApplicationContext();
            File f = new File(chatMessage.getPath());
            // If the stored file no longer exists, nothing is started and nothing is broadcast.
            if (f.exists())
                new Thread(new ChatImageTask(sessionId, chatMessage, f)).start();
        }
    }

    /**
     * 按2的幂增大采样率，直到宽高都不超过1024，再压缩成JPEG
     */
    static InputStream compressImage(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int i = 0;
        while (i < 31) {
            // Picks the smallest power-of-two shift that brings both sides to 1024 or less:
            // 4000x3000 fails at i=0 and at i=1 (2000x1500), then passes at i=2 (1000x750), so
            // inSampleSize is 4.
            if (options.outWidth >> i <= 1024 && options.outHeight >> i <= 1024) {
                options.inSampleSize = (int) Math.pow(2.0D, i);
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
                // When decoding returns null, the loop moves on to the next larger sample size; an
                // image that never decodes falls through to the raw file stream below, or to null
                // if the file cannot be opened.
                if (bitmap != null) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // The bitmap is re-encoded as JPEG at quality 100 into memory and then
                    // recycled, so the returned stream no longer reads from the file.
                    bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, bos);
                    bitmap.recycle();
                    return  new ByteArrayInputStream(bos.toByteArray());
                }
            }
            i++;
        }
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

}
