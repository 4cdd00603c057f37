/*
 * Handles items 0 to 2 of the edit-options dialog built by onCreateDialog(0): item 0 opens
 * OfficeCreateActivity with the bill, item 1 opens the delete confirmation, and item 2 opens the
 * subclass's edit screen; any other item is ignored.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.DialogInterface;
import android.content.Intent;

class OfficeOptionsListener implements DialogInterface.OnClickListener {

    final BaseOfficeDetailActivity activity;

    OfficeOptionsListener(BaseOfficeDetailActivity context) {
        activity = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                Intent intent = new Intent(activity.activity, OfficeCreateActivity.class);
                // START_FOR_STRING carries the int 7 and START_FOR_INT the subclass's office type.
                // The bill object itself goes as INTENT_OBJECT.
                intent.putExtra("START_FOR_STRING", 7);
                intent.putExtra("START_FOR_INT", activity.getOfficeType());
                intent.putExtra("INTENT_OBJECT", activity.bill);
                activity.startActivity(intent);
                break;
            case 1:
                // The delete dialog is built directly through onCreateDialog(1) instead of
                // showDialog, so each tap creates a new dialog.
                activity.onCreateDialog(1).show();
                break;
            case 2:
                activity.startEditActivity();
                break;
            default:
                break;
        }
    }
}
