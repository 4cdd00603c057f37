/*
 * Click handler that passes a delete choice to the owning ShareDialog's callback.onDelete. It then
 * dismisses the dialog it was built with.
 */
package com.soltatia.share;

import android.app.Dialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    private final Dialog dialog;

    final ShareDialog owner;

    DeleteClickListener(ShareDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.callback.onDelete();
        dialog.dismiss();
    }

}
