/*
 * Response listener for project page requests: each parsed list is appended to the adapter's rows
 * and the list redrawn, so fetched pages accumulate after the rows already shown.
 */
package com.soltatia.qimingdao.app.project.adapter;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class ProjectLoadCallback extends ResponseListener {

    final ProjectListAdapter adapter;

    ProjectLoadCallback(ProjectListAdapter adapter, Context context, JsonParser parser) {
        super(context, parser);
        this.adapter = adapter;
    }

    @Override
    public void onData(List list) {
        adapter.dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }

}
