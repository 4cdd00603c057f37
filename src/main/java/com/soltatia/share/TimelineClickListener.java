/*
 * Click handler for the Weixin timeline entry. It runs shareToWeixinTimeline, which may stop early
 * with a toast, and then dismisses the dialog.
 */
package com.soltatia.share;

import android.app.Dialog;
import android.view.View;

class TimelineClickListener implements View.OnClickListener {
    private final Dialog dialog;

    final ShareDialog owner;

    TimelineClickListener(ShareDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.shareToWeixinTimeline();
        dialog.dismiss();
    }

}
