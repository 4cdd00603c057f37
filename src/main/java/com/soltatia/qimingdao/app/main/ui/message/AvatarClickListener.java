package com.soltatia.qimingdao.app.main.ui.message;

import android.view.View;

/**
 * Holds the owning fragment. Clicks on the avatar come here.
 */
class AvatarClickListener implements View.OnClickListener {

    final UserProfileFragment fragment;
    
    AvatarClickListener(UserProfileFragment userProfileFragment) {
        this.fragment = userProfileFragment;
    }

    @Override
    public void onClick(View v) {
    }
}
