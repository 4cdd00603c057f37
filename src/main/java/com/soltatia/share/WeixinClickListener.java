/*
 * Click handler for the Weixin chat entry. It calls shareToWeixin and then dismisses the dialog,
 * whether or not a share was sent.
 */
package com.soltatia.share;

import android.app.Dialog;
import android.view.View;

class WeixinClickListener implements View.OnClickListener {
    private final Dialog dialog;

    final ShareDialog owner;

    WeixinClickListener(ShareDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.shareToWeixin();
        dialog.dismiss();
    }

}
