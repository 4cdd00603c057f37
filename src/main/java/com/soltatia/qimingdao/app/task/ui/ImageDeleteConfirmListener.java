/*
 * Runs when the attachment delete dialog is confirmed. It sends a GET request to the attachment
 * delete endpoint, built from the attachment's parent id and attach id, through the detail
 * activity. ImageRemoveCallback removes the attachment view after success.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.DialogInterface;
import android.view.View;

import com.soltatia.qimingdao.app.task.api.TaskApi;
import com.soltatia.qimingdao.app.weibo.model.Attachment;
import com.soltatia.qimingdao.net.RequestFactory;

class ImageDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ImageLongClickListener listener;
    private final Attachment attachment;
    private final View view;

    ImageDeleteConfirmListener(ImageLongClickListener listener, Attachment attachment, View view) {
        this.listener = listener;
        this.attachment = attachment;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The parent id goes first and the attachment's own id second.
        com.android.volley.toolbox.StringRequest request = RequestFactory.newGetRequest(TaskApi.deleteAttach(attachment.getParentId(),
                attachment.getAttachId()), new ImageRemoveCallback(ImageDeleteConfirmListener.this, listener.activity.activity, view));
        listener.activity.enqueueRequestWithDialog(request, true);
    }
}
