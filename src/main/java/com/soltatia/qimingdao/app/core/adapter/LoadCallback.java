/*
 * Response listener that appends the parsed items to a PickerAdapter's list and redraws it.
 * Because it appends rather than replaces, items set before the request stay ahead of the loaded
 * contacts.
 */
package com.soltatia.qimingdao.app.core.adapter;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

/**
 * 请求回调
 */
class LoadCallback extends ResponseListener {
    final PickerAdapter adapter;

    LoadCallback(PickerAdapter adapter, Context context, JsonParser parser) {
        super(context, parser);
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onData(List data) {
        adapter.dataList.addAll(data);
        adapter.notifyDataSetChanged();
    }
}
