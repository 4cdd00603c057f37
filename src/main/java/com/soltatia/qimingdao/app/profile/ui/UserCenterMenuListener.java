/*
 * Dispatches a tap in the user center's menu dialog by comparing the tapped item's text with three
 * resource strings, opening an at-mention feed for the user, a contact choice dialog, or the main
 * tab screen.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.dialog.DialogUtil;

class UserCenterMenuListener implements DialogInterface.OnClickListener {
        final UserCenterActivity activity;

        UserCenterMenuListener(UserCenterActivity usercenteractivity) {
            this.activity = usercenteractivity;
        }

        @Override
        public void onClick(DialogInterface dialoginterface, int i) {
            // Matching by text rather than by index keeps each action tied to its item even if the
            // array order changes; an item matching none of the three does nothing.
            String s = activity.resources.getStringArray(activity.dialogMessageId)[i];
            if (s.equals(activity.getString(2131493077))) {
                Intent intent = new Intent(activity.activity, AtSomeoneFeedActivity.class);
                // The user's getText() value is handed to the feed screen as INTENT_STR.
                intent.putExtra("INTENT_STR", activity.user.getText());
                activity.startActivity(intent);
            } else if (s.equals(activity.getString(2131493078))) {
                DialogUtil.showContactChoice(activity.user, activity.activity);
            } else if (s.equals(activity.getString(2131493080))) {
                activity.startActivity(new Intent(activity.activity, MainTabActivity.class));
            }
        }
    }
