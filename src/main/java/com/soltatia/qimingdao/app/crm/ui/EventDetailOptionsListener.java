/*
 * Acts on the item chosen in the event detail options dialog, using only the item index.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.DialogInterface;

import com.soltatia.qimingdao.util.IntentHelper;

/**
 * Option 0 edits the event, option 1 asks for deletion.
 */
class EventDetailOptionsListener implements DialogInterface.OnClickListener {
    final EventDetailActivity activity;

    EventDetailOptionsListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                if (activity.event != null) {
                    // The kind index is one less than the type's row id, so row id 3 gives index
                    // 2; nothing happens while the event is still null.
                    int functionId = activity.event.getType().getRowId() - 1;
                    IntentHelper.startEventCreate(activity.activity, activity.event, 0, functionId);
                }
                break;
            case 1: {
                // Indices other than 0 and 1 do nothing.
                activity.showDialog(1);
            }
            break;
        }
    }
}
