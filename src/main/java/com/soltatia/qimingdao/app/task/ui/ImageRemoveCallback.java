/*
 * Completes an attachment deletion. On success it detaches the attachment's view from the detail
 * activity's attachment container, reached through the confirm listener chain. On failure it
 * changes nothing, so the view stays.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.Context;
import android.view.View;

import com.soltatia.qimingdao.net.DefaultResponseListener;

class ImageRemoveCallback extends DefaultResponseListener {
    final ImageDeleteConfirmListener confirmListener;
    private final View view;

    ImageRemoveCallback(ImageDeleteConfirmListener listener, Context context, View view) {
        super(context);
        this.confirmListener = listener;
        this.view = view;
    }

    @Override
    public void onSuccess() {
        confirmListener.listener.activity.attachmentContainer.removeView(view);
    }

    @Override
    public void onFailure() {

    }
}
