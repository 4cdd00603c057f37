/*
 * Stores the first parsed VerifyCode on UserInfoEditDetailActivity as verifyInfo, which submitEdit
 * later compares the typed number and code against; an empty list throws before anything is
 * stored.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.profile.model.VerifyCode;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class UserInfoEditDetailLoadCallback extends ResponseListener {
        final UserInfoEditDetailActivity activity;

        UserInfoEditDetailLoadCallback(UserInfoEditDetailActivity userinfoeditdetailactivity, Context context, JsonParser jsonparser) {
            super(context, jsonparser);
            this.activity = userinfoeditdetailactivity;
        }

        @Override
        public void onData(List list) {
            VerifyCode verifyCode = (VerifyCode)list.get(0);
            activity.verifyInfo = verifyCode;
        }
    }
