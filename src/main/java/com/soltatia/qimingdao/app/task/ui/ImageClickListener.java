/*
 * Opens an attachment when its view is tapped. Image attachments go to the in-app
 * ImageDisplayActivity; any other attachment is handed to the system as a view intent on its
 * download URL.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.soltatia.qimingdao.app.weibo.model.Attachment;
import com.soltatia.qimingdao.app.weibo.ui.ImageDisplayActivity;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {
    final TaskDetailActivity activity;
    private final Attachment attachment;
    private final ImageView imageView;

    ImageClickListener(TaskDetailActivity activity, Attachment attachment, ImageView imageView) {
        this.activity = activity;
        this.attachment = attachment;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        if (activity.isImage(attachment)) {
            Intent intent = new Intent(activity.activity, ImageDisplayActivity.class);
            // The viewer takes a list, so the single attachment is wrapped in a one-element list.
            ArrayList list = new ArrayList();
            list.add(attachment);
            intent.putExtra("INTENT_OBJECT", list);
            // The cast and unboxing require the image view's tag to be a non-null Integer.
            intent.putExtra("INTENT_INT", (Integer) imageView.getTag());
            activity.startActivity(intent);
        } else {
            // No component is set, so the system picks an installed app that can handle the URL.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(attachment.getDownloadUrl()));
            activity.startActivity(intent);
        }
    }
}
