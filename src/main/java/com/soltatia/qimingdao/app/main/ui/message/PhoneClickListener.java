/*
 * Places a call to the user's getMobile() number when the mobile row is clicked; an empty number
 * does nothing, and ACTION_CALL starts the call at once rather than opening the dialer.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PhoneClickListener implements View.OnClickListener {

    final UserProfileFragment fragment;
    
    PhoneClickListener(UserProfileFragment userProfileFragment) {
        this.fragment = userProfileFragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.userInfo.getMobile().equals("")) {
            Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                    + fragment.userInfo.getMobile()));
            fragment.startActivity(i);
        }
    }
}
