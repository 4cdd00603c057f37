/*
 * Click handler that passes an SMS choice to the owning ShareDialog's callback.onSms. It then
 * dismisses the dialog it was built with.
 */
package com.soltatia.share;

import android.app.Dialog;
import android.view.View;

class SmsClickListener implements View.OnClickListener {
    private final Dialog dialog;

    final ShareDialog owner;

    SmsClickListener(ShareDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.callback.onSms();
        dialog.dismiss();
    }

}
