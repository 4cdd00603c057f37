/*
 * Click handler for the share dialog's cancel button. It only dismisses its dialog and never calls
 * the owner's callback.
 */
package com.soltatia.share;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    private final Dialog dialog;

    final ShareDialog owner;

    CancelClickListener(ShareDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
