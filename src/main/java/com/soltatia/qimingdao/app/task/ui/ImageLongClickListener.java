/*
 * Asks for confirmation before an attachment is deleted on long press. The confirm button passes
 * the attachment and its view to ImageDeleteConfirmListener, and cancel simply closes the dialog.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.app.AlertDialog;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.weibo.model.Attachment;

class ImageLongClickListener implements View.OnLongClickListener {
    final TaskDetailActivity activity;
    private final Attachment attachment;
    private final View view;

    ImageLongClickListener(TaskDetailActivity activity, Attachment attachment, View view) {
        this.activity = activity;
        this.attachment = attachment;
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
        // Title, message and confirm texts are resolved through getString here, while cancel uses
        // a resource id. The builder accepts both forms.
        builder.setTitle(activity.getString(R.string.popup_title))
                .setMessage(activity.getString(R.string.attachment_delete_confirm));
        builder.setPositiveButton(activity.getString(R.string.confirm),
                new ImageDeleteConfirmListener(ImageLongClickListener.this, attachment, view))
                .setNegativeButton(R.string.cancel, null).create().show();
        // False leaves the long press unconsumed, so the view's click listener may still fire on
        // release.
        return false;
    }
}
