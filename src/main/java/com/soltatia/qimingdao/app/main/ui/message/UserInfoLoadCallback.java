/*
 * Handles the user-info response for UserProfileFragment: the first parsed item becomes the
 * fragment's userInfo, and refreshContent then redraws the header and the list. The parsed list
 * must hold at least one UserModel.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class UserInfoLoadCallback extends ResponseListener {

    final UserProfileFragment fragment;
    
    UserInfoLoadCallback(UserProfileFragment userProfileFragment,
            Context context, JsonParser dataParser) {
        super(context, dataParser);
        this.fragment = userProfileFragment;
    }

    @Override
    public void onData(List data) {
        fragment.userInfo = (UserModel) data.get(0);
        fragment.refreshContent();
    }

}
