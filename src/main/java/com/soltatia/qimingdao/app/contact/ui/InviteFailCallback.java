/*
 * A Volley error listener for the email invitation request. It shows a failure toast on the invite
 * input screen for any error, without inspecting it.
 */
package com.soltatia.qimingdao.app.contact.ui;

import android.content.Context;

import com.android.volley.VolleyError;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.net.BaseErrorListener;

class InviteFailCallback extends BaseErrorListener {
    final InviteUserInputActivity activity;

    InviteFailCallback(InviteUserInputActivity inviteUserInputActivity,
            Context context) {
        super(context);
        activity = inviteUserInputActivity;
    }

    @Override
    public void handleError(VolleyError error) {
        DialogUtil.showToastText(activity.activity, "邀请失败");
    }
}
