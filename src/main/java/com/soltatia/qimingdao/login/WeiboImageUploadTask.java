/*
 * Posts the text content and a list of image parts to the post_feed endpoint on a worker thread,
 * then reports to ImageUploadUtil.uploadHandler as what=0, so the feed branch of
 * UploadResultHandler reacts.
 */
package com.soltatia.qimingdao.login;

import android.os.Message;

import com.soltatia.qimingdao.app.weibo.api.WeiboApi;
import com.soltatia.qimingdao.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

class WeiboImageUploadTask implements Runnable {
    private final String content;
    private final ArrayList files;

    WeiboImageUploadTask(String content, ArrayList files) {
        this.content = content;
        this.files = files;
    }

    @Override
    public void run() {
        String url = WeiboApi.buildApiUrl("core", "Feed", "post_feed");
        Logger.info("QM_ImageUploadUtil", "url="+url);
        HashMap params = new HashMap();
        params.put("content", content);
        // The fields are fixed: the caller's text plus type "postimage". An empty file list still
        // posts the text.
        params.put("type", "postimage");
        try {
            String result = HttpUploader.uploadFiles(url, params, files);
            Message msg = ImageUploadUtil.uploadHandler.obtainMessage(0, result);
            // arg1 -1 marks this source, so a success broadcasts RECEIVER_CREATE_WEIBO; the
            // failure message keeps the default arg1, which the null branch does not read.
            msg.arg1 = -1;
            ImageUploadUtil.uploadHandler.sendMessage(msg);
        } catch (Exception e) {
            System.err.println(e.getMessage());
            Logger.error("QM_ImageUploadUtil", e.getMessage());
            Message msg = ImageUploadUtil.uploadHandler.obtainMessage(0, null);
            ImageUploadUtil.uploadHandler.sendMessage(msg);
        }
    }
}
