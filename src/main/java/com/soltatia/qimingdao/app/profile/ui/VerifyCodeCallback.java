/*
 * Error listener for the verification code request; it only passes the context to
 * BaseErrorListener, whose inherited handling runs on failure.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.content.Context;

import com.soltatia.qimingdao.net.BaseErrorListener;

class VerifyCodeCallback extends BaseErrorListener {
        final UserInfoEditDetailActivity activity;

        VerifyCodeCallback(UserInfoEditDetailActivity userinfoeditdetailactivity, Context context) {
            super(context);
            this.activity = userinfoeditdetailactivity;
        }
    }
