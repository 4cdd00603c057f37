/*
 * Hosts five feed lists in a TabHost, each backed by an activity intent and switched by a TextView
 * button whose tag holds its tab index. The starting tab comes from the intent and defaults to 0.
 * The badges on the @me and comment buttons show AppModule.core's pending and unread counts. They
 * are redrawn at start and on each tab click, and a receiver is registered for the unread-count
 * broadcast. Opening the @me or comment tab while its count is non-zero refreshes that list and
 * resets the count to 0.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.module.AppModule;
import com.soltatia.qimingdao.app.base.ui.BaseTabActivity;
import com.soltatia.qimingdao.app.core.ui.BaseWeiboListActivity;

/**
 * 动态 Tab界面
 */
public class WeiboTabActivity extends BaseTabActivity {

    /**
     * Static, so it is shared by all instances. It is true between onResume and onPause.
     */
    private static boolean resumed;
    private int startTab;           //开始的tab位置
    private TabHost tabHost;        // TabHost
    private TextView globalTab, atMeTab, commentTab, hotTab, userTab;   // 各个选项卡
    private TextView atMeBadge, commentBadge;

    @Override
    protected int getLayoutId() {
        return R.layout.weibo_tab;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Defaults to 0, the global feed tab.
        startTab = intent.getIntExtra("START_FOR_INT", 0);
    }

    @Override
    protected void initViews() {
        tabHost = getTabHost();
        globalTab = (TextView) findViewById(R.id.global_feed);
        atMeTab = (TextView) findViewById(R.id.at_me_feed);
        atMeBadge = (TextView) findViewById(R.id.at_me_badge);
        commentTab = (TextView) findViewById(R.id.comment_feed);
        commentBadge = (TextView) findViewById(R.id.comment_badge);
        hotTab = (TextView) findViewById(R.id.hot_feed);
        userTab = (TextView) findViewById(R.id.user_feed);
    }

    @Override
    protected void initTitleBar() {
    }

    @Override
    protected void initListeners() {
        // 注册广播接收者
        TabRefreshReceiver mTabRefreshReceiver = new TabRefreshReceiver(this);
        IntentFilter mTabRefreshfilter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_UNREAD_COUNT_LOAD");
        registerReceiver(mTabRefreshReceiver, mTabRefreshfilter);

        // selectTab only marks the buttons. The TabHost itself is switched after all tabs are
        // added.
        selectTab(startTab);
        refreshBadges();

        // Indices 0–4 must match the cases in selectTab. Tab 3 shows the followed feeds.
        addTab(0, R.id.global_feed, new Intent(activity, FeedGlobalActivity.class));
        addTab(1, R.id.at_me_feed, new Intent(activity, FeedAtMeActivity.class));
        addTab(2, R.id.comment_feed, new Intent(activity, FeedCommentActivity.class));
        addTab(3, R.id.hot_feed, new Intent(activity, FeedAttentionActivity.class));
        addTab(4, R.id.user_feed, new Intent(activity, FeedUserActivity.class));
        // Must follow the addTab calls, because the TabHost can only switch to a tab it already
        // holds.
        tabHost.setCurrentTab(startTab);
    }

    // 切换tab标签
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.global_feed:
            case R.id.at_me_feed:
            case R.id.comment_feed:
            case R.id.hot_feed:
            case R.id.user_feed:
                // The tag was set in addTab, so it is the tab index for this button.
                int index = (Integer) v.getTag();
                tabHost.setCurrentTab(index);
                selectTab(index);
                refreshBadges();

                // The image loader's memory cache is cleared on every tab switch.
                AppContext.getImageLoader().clearMemoryCache();
                // mentioned can only be true for tab 1 and commented only for tab 2, so at most
                // one of them holds.
                boolean mentioned = (index == 1 && AppModule.core.getPendingCount() != 0);
                boolean commented = (index == 2 && AppModule.core.getUnreadCount() != 0);

                if (mentioned || commented) {
                    // The current tab's activity is cast to BaseWeiboListActivity, so every tab
                    // that can trigger this must extend it.
                    BaseWeiboListActivity listActivity = (BaseWeiboListActivity) getCurrentActivity();
                    listActivity.refreshList();

                    // 重置状态，刷新列表
                    if (mentioned) {
                        AppModule.core.setPendingCount(0, activity);

                    } else if (commented) {
                        AppModule.core.setUnreadCount(0, activity);
                    }
                    refreshBadges();
                }
                break;

            case R.id.title_action_button:
                Intent intent = new Intent(activity, CreateFeedActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void addTab(int index, int id, Intent view) {
        // The tab tag and indicator are both the index as a string. The visible controls are the
        // TextView buttons wired up below.
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(String.valueOf(index)).setContent(view).setIndicator(String.valueOf(index));
        tabHost.addTab(tabSpec);
        TextView button = (TextView) findViewById(id);
        button.setTag(Integer.valueOf(index));
        button.setOnClickListener(this);
    }

    // Refresh badges on tabs
    final void refreshBadges() {
        AppModule mod = AppModule.core;
        setBadge(mod.getPendingCount(), atMeBadge);
        setBadge(mod.getUnreadCount(), commentBadge);
    }

    private void setBadge(int value, TextView badge) {
        // A count of 0 hides the badge but keeps its space (INVISIBLE). Any other value is shown
        // as a number.
        if (value == 0) {
            badge.setVisibility(View.INVISIBLE);
        } else {
            badge.setVisibility(View.VISIBLE);
            badge.setText(String.valueOf(value));
        }
    }

    // 设置tab标签选中状态
    private void selectTab(Integer id) {
        // Clears all five buttons first, so exactly one is selected for 0 to 4 and none for any
        // other value.
        globalTab.setSelected(false);
        atMeTab.setSelected(false);
        commentTab.setSelected(false);
        hotTab.setSelected(false);
        userTab.setSelected(false);

        switch (id) {
            case 0:
                globalTab.setSelected(true);
                break;
            case 1:
                atMeTab.setSelected(true);
                break;
            case 2:
                commentTab.setSelected(true);
                break;
            case 3:
                hotTab.setSelected(true);
                break;
            case 4:
                userTab.setSelected(true);
                break;

        }
    }

    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }


}
