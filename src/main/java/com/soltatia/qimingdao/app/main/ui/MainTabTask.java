/*
 * Error listener for MainTabActivity requests. Beyond BaseErrorListener's behaviour, it adds only
 * the activity reference.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.Context;

import com.soltatia.qimingdao.net.BaseErrorListener;

class MainTabTask extends BaseErrorListener {

    final MainTabActivity activity;

    MainTabTask(MainTabActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
