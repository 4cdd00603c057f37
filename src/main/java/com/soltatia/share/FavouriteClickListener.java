/*
 * Click handler that calls callback.onFavourite and then dismisses the dialog. The same callback
 * fires whether or not the label was switched to cancelFavourite.
 */
package com.soltatia.share;

import android.app.Dialog;
import android.view.View;

class FavouriteClickListener implements View.OnClickListener {
    private final Dialog dialog;

    final ShareDialog owner;

    FavouriteClickListener(ShareDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.callback.onFavourite();
        dialog.dismiss();
    }

}
