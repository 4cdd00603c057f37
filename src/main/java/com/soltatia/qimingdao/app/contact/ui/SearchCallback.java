/*
 * The success listener for searchContacts' request. Parsed users replace the data of the host's
 * searchAdapter, which SearchFragment displays.
 */
package com.soltatia.qimingdao.app.contact.ui;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class SearchCallback extends ResponseListener {
    final BaseContactActivity activity;

    SearchCallback(BaseContactActivity baseContactActivity, Context context,
            JsonParser parser) {
        super(context, parser);
        activity = baseContactActivity;
    }

    @Override
    public void onData(List beans) {
        this.activity.searchAdapter.setDataList(beans);
    }
}
