/*
 * Notice list screen backed by a NoticeAdapter; it also listens for the unread-count broadcast so
 * it can redraw its rows.
 */
package com.soltatia.qimingdao.app.message.ui;

import android.content.IntentFilter;

import com.soltatia.qimingdao.app.message.adapter.MessageBaseAdapter;
import com.soltatia.qimingdao.app.message.adapter.NoticeAdapter;

public class NoticeListActivity extends NoticeBaseActivity {
    @Override
    protected void initOthers() {
        super.initOthers();
        // Registered after super.initOthers so that adapter already exists when a broadcast
        // arrives.
        registerReceiver(new UnreadCountReceiver(this), new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_UNREAD_COUNT_LOAD"));
    }

    @Override
    public MessageBaseAdapter createAdapter() {
        return new NoticeAdapter(activity, null);
    }
}
