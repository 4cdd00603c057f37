/*
 * Runs HttpUploader.uploadFiles on a worker thread for a list of FormFiles and reports to the
 * caller's Handler as what=0. obj holds the response body, or null after a non-200 status or any
 * exception; an exception is logged by its message only.
 */
package com.soltatia.qimingdao.login;

import android.os.Handler;
import android.os.Message;

import com.soltatia.qimingdao.util.Logger;

import java.util.ArrayList;
import java.util.Map;

class MultiFileUploadTask implements Runnable {
    private final String url;
    private final Map params;
    private final ArrayList files;
    private final Handler handler;

    MultiFileUploadTask(String url, Map params, ArrayList files, Handler handler) {
        this.url = url;
        this.params = params;
        this.files = files;
        this.handler = handler;
    }

    @Override
    public void run() {
        Logger.info("QM_ImageUploadUtil", "url="+url);
        try {
            String result = HttpUploader.uploadFiles(url, params, files);
            Message msg = handler.obtainMessage(0, result);
            handler.sendMessage(msg);
        } catch (Exception e) {
            Logger.error("QM_ImageUploadUtil", e.getMessage());
            Message msg = handler.obtainMessage(0, null);
            handler.sendMessage(msg);
        }
    }
}
