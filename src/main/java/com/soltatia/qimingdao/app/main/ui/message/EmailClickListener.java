/*
 * Opens a mail composer addressed to the shown user's email address when the email row is clicked.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class EmailClickListener implements View.OnClickListener {

    final UserProfileFragment fragment;
    
    EmailClickListener(UserProfileFragment userProfileFragment) {
        this.fragment = userProfileFragment;
    }

    @Override
    public void onClick(View v) {
        // An empty address does nothing; otherwise a mailto: URI with ACTION_SENDTO sends the user
        // only to email apps.
        if (!fragment.userInfo.getEmail().equals("")) {
            Intent i = new Intent(Intent.ACTION_SENDTO);
            i.setData(Uri.parse("mailto:" + fragment.userInfo.getEmail()));
            fragment.startActivity(i);
        }
    }
}
