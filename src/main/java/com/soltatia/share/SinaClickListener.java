/*
 * Click handler for the Weibo entry. It runs shareToWeibo and then dismisses the dialog, even if
 * sharing showed an error toast.
 */
package com.soltatia.share;

import android.app.Dialog;
import android.view.View;

class SinaClickListener implements View.OnClickListener {
    private final Dialog dialog;

    final ShareDialog owner;

    SinaClickListener(ShareDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.shareToWeibo();
        dialog.dismiss();
    }

}
