/*
 * Removes one item from the host activity's list when a delete broadcast arrives, but only if the
 * adapter is of the expected list type.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.core.adapter.WeiboListAdapter;

public class ItemDeleteReceiver extends BroadcastReceiver {

    final CRMListActivity activity;

    public ItemDeleteReceiver(CRMListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context,
            Intent intent) {
        // Returning early leaves other adapter types untouched; no -1 check follows, so an absent
        // id reaches removeItemById as -1.
        if (!(activity.adapter instanceof WeiboListAdapter))
            return;
        //  加载需要删除的Item的id的int;
        int senderId = intent.getIntExtra("INTENT_INT", -1);
        //  删除对应senderId的item;
        ((WeiboListAdapter) activity.adapter).removeItemById(senderId);
    }
}
