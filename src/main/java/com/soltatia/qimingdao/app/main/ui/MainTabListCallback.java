/*
 * Response listener that forwards a loaded tab list to MainTabActivity.onTabListLoaded.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class MainTabListCallback extends ResponseListener {

    final MainTabActivity activity;

    MainTabListCallback(MainTabActivity activity, Context context, JsonParser parser) {
        super(context, parser);
        this.activity = activity;
    }

    @Override
    public void onData(List data) {
        activity.onTabListLoaded(data);
    }

    /**
     * An empty response does nothing, so the tabs stay as they were.
     */
    @Override
    public void onEmpty() {
    }

}
