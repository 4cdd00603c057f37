/*
 * Notice screen that shows one notice type through a MessageNavigationAdapter; the adapter starts
 * with a null list and gets the type the base class read from the intent.
 */
package com.soltatia.qimingdao.app.message.ui;

import com.soltatia.qimingdao.app.message.adapter.MessageBaseAdapter;
import com.soltatia.qimingdao.app.message.adapter.MessageNavigationAdapter;

public class NoticeDetailActivity extends NoticeBaseActivity {
    @Override
    public MessageBaseAdapter createAdapter() {
        return new MessageNavigationAdapter(activity, null, type);
    }
}
