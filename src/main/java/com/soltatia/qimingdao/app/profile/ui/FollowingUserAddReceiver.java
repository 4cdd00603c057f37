/*
 * Adds the UserModel carried in a broadcast's INTENT_OBJECT extra to FollowingUserActivity's list
 * adapter.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.core.model.UserModel;

class FollowingUserAddReceiver extends BroadcastReceiver {
        final FollowingUserActivity activity;

        FollowingUserAddReceiver(FollowingUserActivity followinguseractivity) {
            this.activity = followinguseractivity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is cast without a check, so an INTENT_OBJECT that is not a UserModel
            // throws ClassCastException.
            UserModel userinfo = (UserModel) intent.getSerializableExtra("INTENT_OBJECT");
            activity.adapter.addUser(userinfo);
        }
    }
