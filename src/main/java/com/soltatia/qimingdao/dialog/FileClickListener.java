/*
 * Opens FileDownloadActivity for the Attachment stored in the clicked view's tag.
 */
package com.soltatia.qimingdao.dialog;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.app.weibo.model.Attachment;
import com.soltatia.qimingdao.app.weibo.ui.FileDownloadActivity;

class FileClickListener implements View.OnClickListener {
    FileClickListener(WeiboContentHelper weiboContentHelper) {
    }

    @Override
    public void onClick(View v) {
        // The tag is set by WeiboContentHelper.fillFileList, which adds this listener only to rows
        // of "postfile" feeds.
        Attachment attachment = (Attachment) v.getTag();
        Intent i = new Intent();
        i.setClass(v.getContext(), FileDownloadActivity.class);
        i.putExtra("INTENT_OBJECT", attachment);
        v.getContext().startActivity(i);
    }
}
