/*
 * Finishes a sub-task deletion. On success it removes the sub-task's row view from the detail
 * activity's sub-task container, reached via the confirm listener. A failure leaves the view in
 * place.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.Context;
import android.view.View;

import com.soltatia.qimingdao.net.DefaultResponseListener;

class RemoveViewCallback extends DefaultResponseListener {
    final DeleteConfirmListener confirmListener;
    private final View view;

    RemoveViewCallback(DeleteConfirmListener listener, Context context, View view) {
        super(context);
        this.confirmListener = listener;
        this.view = view;
    }

    @Override
    public void onSuccess() {
        confirmListener.listener.activity.subTaskContainer.removeView(view);
    }

    @Override
    public void onFailure() {

    }
}
