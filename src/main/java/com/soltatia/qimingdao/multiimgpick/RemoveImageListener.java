/*
 * Handles a tap on a thumbnail in the selection strip. It removes that path from the selection
 * and, if the image grid fragment is present, refreshes its adapter so that cell's check mark is
 * cleared on rebind.
 */
package com.soltatia.qimingdao.multiimgpick;

import android.support.v4.app.Fragment;
import android.view.View;

class RemoveImageListener implements View.OnClickListener {
    final ChooseMultiImgActivity activity;
    private final String path;

    RemoveImageListener(ChooseMultiImgActivity c, String path) {
        this.activity = c;
        this.path = path;
    }

    public void onClick(View view) {
        this.activity.removeSelectedImage(this.path);
        Fragment f = this.activity.getSupportFragmentManager().findFragmentByTag(ChooseMultiImgActivity.GALLERY_TAG);
        if (f != null) {
            ((ImageGridFragment) f).getAdapter().notifyDataSetChanged();
        }
    }
}
