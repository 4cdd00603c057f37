/*
 * A dialog button listener that, whichever button is pressed, starts a ContactCountTask using the
 * owning ContactAllActivity's activity field as its context.
 */
package com.soltatia.qimingdao.app.contact.ui;

import android.content.DialogInterface;

import com.soltatia.qimingdao.util.ContactCountTask;

class ContactAllSyncListener implements DialogInterface.OnClickListener {

    final ContactAllActivity activity;

    ContactAllSyncListener(ContactAllActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new ContactCountTask(this.activity.activity).execute();
    }
}
