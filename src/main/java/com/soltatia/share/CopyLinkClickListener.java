/*
 * Click handler that reports a copy-link choice through the owning ShareDialog's
 * callback.onCopyLink. It then dismisses the dialog, so the callback runs while the dialog is
 * still showing.
 */
package com.soltatia.share;

import android.app.Dialog;
import android.view.View;

class CopyLinkClickListener implements View.OnClickListener {
    private final Dialog dialog;

    final ShareDialog owner;

    CopyLinkClickListener(ShareDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.callback.onCopyLink();
        dialog.dismiss();
    }

}
