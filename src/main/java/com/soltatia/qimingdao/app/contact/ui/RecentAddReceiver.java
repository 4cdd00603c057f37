/*
 * Handles recent-contact broadcasts that carry a UserModel under "INTENT_OBJECT". It always marks
 * the user as recent in the local database. It passes the user to attachRefreshView only when the
 * host's contactAdapter reports mode 1.
 */
package com.soltatia.qimingdao.app.contact.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.contact.adapter.ContactListAdapter;
import com.soltatia.qimingdao.app.contact.db.ContactDbHelper;
import com.soltatia.qimingdao.app.core.model.UserModel;

class RecentAddReceiver extends BroadcastReceiver {
    final BaseContactActivity activity;

    RecentAddReceiver(BaseContactActivity baseContactActivity) {
        activity = baseContactActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        UserModel user = (UserModel) intent
                .getSerializableExtra("INTENT_OBJECT");
        ContactDbHelper helper = new ContactDbHelper(activity.activity);
        helper.saveUser("in_recent", user, true);
        ContactListAdapter currentAdapter = activity.contactAdapter;
        if (currentAdapter.getMode() == 1) {
            currentAdapter.attachRefreshView(user);
        }
    }
}
