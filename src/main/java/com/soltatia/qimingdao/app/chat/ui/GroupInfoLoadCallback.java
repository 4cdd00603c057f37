/*
 * Fills the group info screen from the loaded group. It stores the group and its id on the
 * activity and builds the member grid adapter. It also shows the name, sets the helper title to
 * the member count and labels the quit button.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.Context;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.chat.adapter.GroupMemberAdapter;
import com.soltatia.qimingdao.app.chat.model.ChatGroup;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class GroupInfoLoadCallback extends ResponseListener {

    final GroupInfoActivity activity;

    GroupInfoLoadCallback(GroupInfoActivity activity, Context context, JsonParser parser) {
        super(context, parser);

        this.activity = activity;
    }

    @Override
    public void onData(List data) {
        // onData relies on the list holding at least one element.
        activity.group = (ChatGroup) data.get(0);

        activity.groupId = activity.group.getGid();
        activity.adapter = new GroupMemberAdapter(activity.activity, R.layout.member_item_layout, activity.group);
        activity.gridView.setAdapter(activity.adapter);
        activity.nameText.setText(activity.group.getName());
        // With 5 members the title is the group_people string followed by "(5)"; GroupQuitCallback
        // later rebuilds it minus removedCount.
        activity.helper.title = activity.getString(R.string.group_people) + "(" + activity.group.getMembersNums() + ")";
        activity.helper.refresh();
        // When the group's uid equals the signed-in user's id, the button reads as disband; for
        // anyone else it reads as exit.
        if ( activity.group.getUid() == SessionStore.getUserId(AppContext.getInstance()) ) {
            activity.quitButton.setText(activity.getString(R.string.disband_discuss));
        } else {
            activity.quitButton.setText(activity.getString(R.string.exit_discuss));
        }
    }

}
