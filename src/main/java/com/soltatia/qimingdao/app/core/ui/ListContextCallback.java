/*
 * Error listener for the category request that SlideListActivity starts, built from the activity's
 * context and keeping that activity as owner.
 */
package com.soltatia.qimingdao.app.core.ui;

import android.content.Context;

import com.soltatia.qimingdao.net.BaseErrorListener;

class ListContextCallback extends BaseErrorListener {
    final SlideListActivity owner;

    ListContextCallback(SlideListActivity owner, Context context) { super(context); this.owner = owner; }
}
