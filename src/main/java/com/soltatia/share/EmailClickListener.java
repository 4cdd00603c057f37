/*
 * Click handler that passes an email choice to the owning ShareDialog's callback.onEmail. It then
 * dismisses the dialog it was built with.
 */
package com.soltatia.share;

import android.app.Dialog;
import android.view.View;

class EmailClickListener implements View.OnClickListener {
    private final Dialog dialog;

    final ShareDialog owner;

    EmailClickListener(ShareDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.callback.onEmail();
        dialog.dismiss();
    }

}
