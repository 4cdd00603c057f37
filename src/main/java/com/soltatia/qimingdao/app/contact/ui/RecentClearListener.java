/*
 * A dialog button listener that, whichever button is pressed, clears the in_recent status in the
 * local contact database, then calls resetItems on the host's contactAdapter.
 */
package com.soltatia.qimingdao.app.contact.ui;

import android.content.DialogInterface;

import com.soltatia.qimingdao.app.contact.db.ContactDbHelper;

class RecentClearListener implements DialogInterface.OnClickListener {
    final ContactRecentActivity activity;

    RecentClearListener(ContactRecentActivity contactRecentActivity) {
        activity = contactRecentActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ContactDbHelper helper = new ContactDbHelper(activity.activity);
        helper.clearStatus("in_recent");
        this.activity.contactAdapter.resetItems();
    }
}
