/*
 * Handles the space-list response after login. It stores the first space as the current one and
 * the whole list in SessionStore. It then opens either the main tabs or the project tabs of that
 * space's first member, sets the is_first_login flag and starts that screen. An empty response
 * shows a login-failed toast instead.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.main.model.ChatDetail;
import com.soltatia.qimingdao.app.main.model.Tag;
import com.soltatia.qimingdao.app.project.ui.ProjectTabActivity;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class PreviewEnterCallback extends ResponseListener {
    final PreviewActivity activity;

    PreviewEnterCallback(PreviewActivity previewActivity, Context context, JsonParser parser)
    {
        super(context, parser);
    	activity = previewActivity;
    }

    public void onData(List list)
    {
        // list.get(0) throws on an empty list, so this relies on at least one space being
        // delivered to onData.
        ChatDetail chatDetail = (ChatDetail)list.get(0);

        SessionStore.setSpace(chatDetail, activity.activity);
        SessionStore.setSpaceList(list, activity.activity);

        Intent intent = new Intent();
        // A member count of 0, or a non-zero count with an empty member list, opens
        // MainTabActivity with is_need_load. Otherwise the first member's code and label go to
        // ProjectTabActivity with START_FOR_INT 0.
        if (0 == chatDetail.getMemberCount())
        {
         intent.setClass(activity.activity, MainTabActivity.class);
         intent.putExtra("is_need_load", true);
        }
        else
        {
            List list1 = chatDetail.getMembers();
            if (!list1.isEmpty())
            {
                Tag tag = (Tag)list1.get(0);
                intent.setClass(activity.activity, ProjectTabActivity.class);
                intent.putExtra("START_FOR_INT", 0);
                intent.putExtra("INTENT_INT", tag.getCode());
                intent.putExtra("INTENT_STR", tag.getLabel());
            }
            else
            {
                intent.setClass(activity.activity, MainTabActivity.class);
                intent.putExtra("is_need_load", true);
            }
        }

        PrefsHelper.putBoolean2(activity.activity, "is_first_login", true);

        activity.activity.startActivity(intent);
    }

    public void onEmpty()
    {
        activity.showToast(R.string.toast_login_failed);
    }
}
