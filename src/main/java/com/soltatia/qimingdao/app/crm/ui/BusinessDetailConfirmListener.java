/*
 * Dialog button handler on the business detail screen that reloads the details through loadDetail,
 * whatever button index it gets.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.DialogInterface;

class BusinessDetailConfirmListener implements DialogInterface.OnClickListener {
    final BusinessDetailActivity activity;

    BusinessDetailConfirmListener(BusinessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadDetail();
    }
}
