/*
 * Sends the profile fields and an optional avatar to the edit_user_profile endpoint on a worker
 * thread. The result goes to ImageUploadUtil.uploadHandler as what=1, with the response body as
 * obj, or null on a non-200 status or any exception.
 */
package com.soltatia.qimingdao.login;

import android.os.Message;

import com.soltatia.qimingdao.app.base.api.ApiUrls;
import com.soltatia.qimingdao.util.Logger;

import java.util.HashMap;

class UserInfoUploadTask implements Runnable {
    private final HashMap params;
    private final FormFile avatarFile;

    UserInfoUploadTask(HashMap params, FormFile avatarFile) {
        this.params = params;
        this.avatarFile = avatarFile;
    }

    @Override
    public void run() {
        String url = ApiUrls.buildApiUrl("core", "User", "edit_user_profile");
        Logger.info("QM_ImageUploadUtil", "url="+url);
        try {
            // A null avatarFile is allowed; uploadFile then posts the fields alone.
            String result = HttpUploader.uploadFile(url, params, avatarFile);
            Logger.info("QM_ImageUploadUtil","updateUserInfo result:"+result);
            Message msg = ImageUploadUtil.uploadHandler.obtainMessage(1, result);
            ImageUploadUtil.uploadHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = ImageUploadUtil.uploadHandler.obtainMessage(1, null);
            ImageUploadUtil.uploadHandler.sendMessage(msg);
        }
    }
}
