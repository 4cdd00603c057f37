/*
 * Project feed list built on BaseWeiboListActivity. Rows come from the local Weibo cache for
 * intParam and are shown through ProjectFeedAdapter, and initOthers registers a receiver for the
 * feed-created broadcast. When START_FOR_INT is given, the title becomes the passed string, the
 * session's space list is flattened into dropdown entries, and the right button opens settings.
 * Otherwise the title is fixed and the right button opens ProjectCreateFeedActivity. In both
 * modes, clicking the left title button opens a dropdown of the flattened entries, and
 * FeedNameListener handles the pick.
 */
package com.soltatia.qimingdao.app.project.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.core.adapter.WeiboListAdapter;
import com.soltatia.qimingdao.app.core.ui.BaseWeiboListActivity;
import com.soltatia.qimingdao.app.main.model.ChatDetail;
import com.soltatia.qimingdao.app.main.model.Tag;
import com.soltatia.qimingdao.app.project.adapter.ProjectFeedAdapter;
import com.soltatia.qimingdao.app.setting.ui.SettingActivity;
import com.soltatia.qimingdao.app.weibo.db.WeiboCacheHelper;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.ArrayList;
import java.util.List;

public class ProjectFeedActivity extends BaseWeiboListActivity {

    /**
     * Dropdown entries: each group with no members, plus every member of each non-empty group.
     * They are filled only in space mode.
     */
    private List feedItems = new ArrayList();
    String selectedName;

    /**
     * Holds -1 when START_FOR_INT is absent, which means normal feed mode. Any other value
     * switches to the space-selection mode.
     */
    private int startFor;

    @Override
    protected void initData() {

        startFor = getIntent().getIntExtra("START_FOR_INT", -1);
        if (startFor != -1) {
            helper.title = strParam;
            selectedName = strParam;
            helper.titleView.setTextSize(18);

            // The list is cleared before refilling so that running initData again does not
            // duplicate entries.
            feedItems.clear();
            List<Marker> chatList = SessionStore.getSpaceList(activity);
            //把分组展开为成员
            for (Marker groups : chatList) {
                // Every space-list entry is cast to ChatDetail, so the list must hold only
                // ChatDetail objects. A group with memberCount 0 is added as itself; otherwise its
                // members take its place. For example, group A with 0 members and group B with
                // members x and y give the entries A, x, y.
                if (((ChatDetail) groups).getMemberCount() == 0) {
                    feedItems.add(groups);
                } else {
                    for (Tag members : (List<Tag>) ((ChatDetail) groups).getMembers()) {
                        feedItems.add(members);
                    }
                }
            }
            // The dropdown arrow and the left-button listener are set only when there is more than
            // one entry. With a single entry there is nothing to switch to, so both are cleared.
            if (feedItems.size() > 1) {
                helper.titleIcon = R.drawable.dd_arrow;
                helper.backClickListener = this;
            } else {
                helper.titleIcon = -1;
                helper.backClickListener = null;
            }

            helper.actionIcon = R.drawable.head_setting;
            helper.actionClickListener = this;
        } else {
            helper.title = getString(R.string.ptr_feed_title);
            helper.actionIcon = R.drawable.head_compose_write;
            helper.actionClickListener = this;
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();

        // Receives the broadcast that ProjectCreateFeedActivity sends after a successful post.
        FeedRefreshReceiver refreshReceiver = new FeedRefreshReceiver(this);
        IntentFilter intentFilter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_FEED_CREATE");
        registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_simple_listview;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void onSubmit() {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.titlebar_ll_right) {

            // startFor decides what the right button does: it opens the composer in normal mode
            // and settings in space mode.
            if (startFor == -1) {
                Intent intent = new Intent(activity, ProjectCreateFeedActivity.class);
                // Hands intParam to the composer under INTENT_INT.
                intent.putExtra("INTENT_INT", intParam);
                startActivity(intent);
            } else {
                startActivity(new Intent(activity, SettingActivity.class));
            }

        } else if (viewId == R.id.titlebar_ll_left) {
            helper.titleIcon = R.drawable.changebtn_toggle;
            helper.refresh();
            // selectedName marks the current entry in the popup. initData sets it from strParam,
            // and only in space mode.
            DialogUtil.showDropdownPopup(feedItems, selectedName, helper, 0,
                    new FeedNameListener(this));
        }
    }

    @Override
    public int getListType() {
        return 7;
    }

    @Override
    public List createDataList() {
        WeiboCacheHelper cacheHelper = new WeiboCacheHelper(activity);
        // Initial rows come from the local cache, keyed by intParam.
        return cacheHelper.getCachedWeiboList(9, intParam);
    }

    @Override
    public WeiboListAdapter createAdapter() {
        return new ProjectFeedAdapter(activity, dataList, listType, intParam);
    }

    @Override
    public String getChangeAction() {
        return "com.soltatia.qimingdao.action.RECEIVER_FEED_SHARE";
    }

    @Override
    public String getCreateAction() {
        return "com.soltatia.qimingdao.action.RECEIVER_FEED_DELETE";
    }
}
