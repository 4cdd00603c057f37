/*
 * Handles favorite-change broadcasts that carry a UserModel under "INTENT_OBJECT". It saves the
 * user's new favorite flag to the local contact database, then updates that user's row in the
 * host's contactAdapter.
 */
package com.soltatia.qimingdao.app.contact.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.contact.db.ContactDbHelper;
import com.soltatia.qimingdao.app.core.model.UserModel;

class FavoriteChangeReceiver extends BroadcastReceiver {
    final BaseContactActivity activity;

    FavoriteChangeReceiver(BaseContactActivity baseContactActivity) {
        activity = baseContactActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        UserModel user = (UserModel) intent
                .getSerializableExtra("INTENT_OBJECT");
        // getIsColl equal to 1 saves the user as added; any other value saves with isAdd false.
        boolean isAdd = user.getIsColl() == 1 ? true : false;
        ContactDbHelper helper = new ContactDbHelper(activity.activity);
        helper.saveUser("in_coll", user, isAdd);
        activity.contactAdapter.updateItem(user);
    }

}
