/*
 * The success listener for the email invitation request. After a parsed response it shows a
 * success toast and clears the package-visible inputField of InviteUserInputActivity.
 */
package com.soltatia.qimingdao.app.contact.ui;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class InviteSuccessCallback extends ResponseListener {
    final InviteUserInputActivity activity;

    InviteSuccessCallback(InviteUserInputActivity inviteUserInputActivity,
            Context context, JsonParser parser) {
        super(context, parser);
        activity = inviteUserInputActivity;
    }

    @Override
    public void onData(List beans) {
        DialogUtil.showToastText(activity.activity, "邀请成功");
        activity.inputField.setText("");
    }
}
