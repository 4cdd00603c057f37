/*
 * Response callback for an event detail request: the superclass's parser turns the reply into a
 * list, and its first entry becomes the detail screen's event.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.crm.model.Event;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

/**
 * Shows the first loaded event in the detail screen.
 */
class EventDetailLoadTask extends ResponseListener {
    final EventDetailActivity activity;

    EventDetailLoadTask(EventDetailActivity activity, Context context, JsonParser parser) {
        super(context, parser);
        this.activity = activity;
    }

    @Override
    public void onData(List list) {
        // The edit, delete and status tasks read this field, so it is set before the screen is
        // bound.
        activity.event = (Event) list.get(0);
        activity.initData();
        activity.bindEvent(activity.event);
    }
}
