/*
 * Runs a single-file multipart POST off the main thread and reports to the Handler supplied by the
 * caller, not the shared uploadHandler. Success and failure both arrive as what=0, with obj
 * holding the response body, or null after a non-200 status or any exception, so the handler must
 * treat null as failure.
 */
package com.soltatia.qimingdao.login;

import android.os.Handler;
import android.os.Message;

import com.soltatia.qimingdao.util.Logger;

import java.util.Map;

class FileUploadTask implements Runnable {
    private final String url;
    private final Map params;
    private final FormFile file;
    private final Handler handler;

    FileUploadTask(String url, Map params, FormFile file, Handler handler) {
        this.url = url;
        this.params = params;
        this.file = file;
        this.handler = handler;
    }

    @Override
    public void run() {
        String result = "";
        try {
            result = HttpUploader.uploadFile(url, params, file);
            Logger.info("QM_ImageUploadUtil","upload file result:"+result);
            Message msg = handler.obtainMessage(0, result);
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = handler.obtainMessage(0, null);
            handler.sendMessage(msg);
        }
    }
}
