/*
 * Response callback for a business detail request: the parser passed to the superclass turns the
 * reply into a list, and onData hands the first entry to the detail screen for display.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.crm.model.Business;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

/**
 * Shows the first loaded business in the detail screen.
 */
class BusinessDetailLoadTask extends ResponseListener {
    final BusinessDetailActivity activity;

    BusinessDetailLoadTask(BusinessDetailActivity activity, Context context, JsonParser parser) {
        super(context, parser);
        this.activity = activity;
    }

    @Override
    public void onData(List list) {
        // Only index 0 is read, and an empty list would throw IndexOutOfBoundsException here.
        Business business = (Business) list.get(0);
        ((BusinessDetailActivity) activity.activity).showBusiness(business);
    }
}
