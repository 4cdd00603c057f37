/*
 * Lists system notices using the shared message row with its time hidden, and opens a notice
 * screen for the tapped notice's app. It loads from the system message URL and returns no URL for
 * loading more.
 */
package com.soltatia.qimingdao.app.message.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.message.api.MessageApi;
import com.soltatia.qimingdao.app.message.model.Notice;
import com.soltatia.qimingdao.app.message.ui.NoticeDetailActivity;

import java.util.List;

public class NoticeAdapter extends MessageBaseAdapter {

    public NoticeAdapter(Activity activity, List list) {
        super(activity, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base row is bound first and then its time view is hidden; because every row passes
        // through here, recycled rows keep the time hidden.
        View view = super.getView(position, convertView, parent);
        view.findViewById(R.id.tv_time).setVisibility(View.GONE);
        return view;
    }

    @Override
    public String getPullDownText() {
        return MessageApi.getDomain();
    }

    @Override
    public String getPullUpText() {
        return null;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long listItemId) {
        Adapter adapter = adapterView.getAdapter();
        Notice notice = (Notice) adapter.getItem(position);
        if (notice != null) {
            // Passes the notice's app name as INTENT_STR; any failure to start the screen is
            // swallowed.
            try {
                Intent intent = new Intent(activity, NoticeDetailActivity.class);
                intent.putExtra("INTENT_STR", notice.getAppName());
                activity.startActivity(intent);
            } catch (Exception exception) {

            }
        }
    }
}
