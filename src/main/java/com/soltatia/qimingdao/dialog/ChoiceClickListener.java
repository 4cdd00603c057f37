/*
 * Dials one of two phone numbers depending on which list row was tapped. Row 0 dials the first
 * number, row 1 dials the second, and any other position does nothing.
 */
package com.soltatia.qimingdao.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.soltatia.qimingdao.util.IntentHelper;

class ChoiceClickListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final String firstText;
    private final String secondText;

    ChoiceClickListener(Context context, String firstText, String secondText) {
        this.context = context;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Positions follow the constructor order, and showContactChoice passes the mobile number
        // first and the landline second.
        switch (which) {
            case 0:
                IntentHelper.dialPhone(context, firstText);
                break;
            case 1:
                IntentHelper.dialPhone(context, secondText);
                break;
            default:
                break;
        }
    }
}
