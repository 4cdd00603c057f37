package com.soltatia.qimingdao.app.main.ui.message;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.app.profile.ui.UserCenterActivity;

/**
 * Holds the owning fragment. A click on the avatar opens the user centre.
 */
class AvatarClickListener implements View.OnClickListener {

    final UserProfileFragment fragment;
    
    AvatarClickListener(UserProfileFragment userProfileFragment) {
        this.fragment = userProfileFragment;
    }

    @Override
    public void onClick(View v) {
        // The avatar opens the user's centre.
        if (fragment.userInfo != null) {
            Intent intent = new Intent(fragment.getActivity(), UserCenterActivity.class);
            intent.putExtra("INTENT_INT", fragment.userInfo.getUid());
            fragment.startActivity(intent);
        }
    }
}
