/*
 * Acts on the item chosen in the business detail options dialog, using only the item index.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Option 0 edits the business (if loaded), option 1 asks for deletion.
 */
class BusinessDetailOptionsListener implements DialogInterface.OnClickListener {
    final BusinessDetailActivity activity;

    BusinessDetailOptionsListener(BusinessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                if (activity.business != null) {
                    Intent intent = new Intent(activity.activity, BusinessCreateActivity.class);
                    // START_FOR_INT is set to 0, and the business goes in INTENT_OBJECT, so its
                    // type must be Serializable or Parcelable for putExtra to accept it.
                    intent.putExtra("START_FOR_INT", 0);
                    intent.putExtra("INTENT_OBJECT", activity.business);
                    activity.startActivity(intent);
                } else {
                    // If no business has loaded, the user gets a toast instead of an empty edit
                    // form.
                    activity.showToast(2131493228);
                }
                break;
            case 1:
                // Dialog id 1 goes through showDialog, and indices other than 0 and 1 do nothing.
                activity.showDialog(1);
                break;
        }
    }
}
