/*
 * Response callback for a client detail request: the superclass's parser turns the reply into a
 * list, and its first entry becomes the client that the detail screen stores and shows.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.crm.model.Client;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

/**
 * Shows the first loaded client in the detail screen.
 */
class ClientDetailLoadTask extends ResponseListener {
    final ClientDetailActivity activity;

    ClientDetailLoadTask(ClientDetailActivity activity, Context context, JsonParser parser) {
        super(context, parser);
        this.activity = activity;
    }

    @Override
    public void onData(List list) {
        // The client is stored in the field first because the edit and delete paths read this
        // field later; an empty list throws here.
        activity.client = (Client) list.get(0);
        activity.initData();
        activity.bindClient(activity.client);
    }
}
