/*
 * Click listener for the title bar's left area; it forwards each click to the owning activity's
 * onBackPressed.
 */
package com.soltatia.qimingdao.dialog;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TitleBar titleBar;

    BackClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    public void onClick(View v) {
        this.titleBar.activity.onBackPressed();
    }
}
