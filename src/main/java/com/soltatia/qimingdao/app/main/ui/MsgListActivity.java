/*
 * Hosts the message list fragment as the first tab of MainTabActivity. It reaches that parent
 * through getParent to set the unread badge, fill the title bar, open the popup menu and handle
 * back. A Baidu LocationClient is built with locationListener on every onResume and released in
 * onPause, and requestRoute posts a punch request built from the collected place name and
 * coordinates. While resumed, the static instance points here and a receiver listens for the
 * "RECEIVER_CHANGE_SPACE" broadcast.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.main.model.MessageListItem;
import com.soltatia.qimingdao.app.main.ui.message.MessageListFragment;
import com.soltatia.qimingdao.app.office.api.OfficeRequests;
import com.soltatia.qimingdao.app.office.parser.PunchResultParser;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.net.RequestFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页，消息列表
 */
public class MsgListActivity extends BaseActivity {
    /**
     * Set in onResume and cleared in onPause, so it is null whenever this activity is not in the
     * foreground.
     */
    public static MsgListActivity instance;
    public MainTabActivity mainTab;

    private SpaceChangeReceiver spaceChangeReceiver;
    MessageListFragment placeFragment;
    StringBuilder placeNameBuilder;

    LocationClient locationClient;
    /**
     * Start at 0 and are sent as they are by requestRoute.
     */
    double latitude = 0, longitude = 0;
    boolean isStartPlace;
    MessageListItem placeInfo;

    private BDLocationListener locationListener = new LocationListener(this);

    @Override
    protected int getLayoutId() {
        // Captures the hosting tab activity here; getParent gives null when this activity runs
        // outside a tab host, which is why later uses check mainTab.
        mainTab = (MainTabActivity) getParent();
        return R.layout.fragment_msg_list;
    }

    public void setUnreadCount(int count) {
        // Looks the parent up again instead of using mainTab, and does nothing when there is none.
        MainTabActivity parent = (MainTabActivity) getParent();
        if (parent != null) {
            parent.setUnreadMsgCount(count);
        }
    }

    private void initLocationClient() {
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.a(LocationClientOption.LocationMode.Hight_Accuracy);
        option.a("bd09ll");
        option.a(true);
        option.b(false);
        option.b(2);
        option.a(10);
        locationClient.a(option);
        locationClient.b(locationListener);
    }

    /**
     * Records whether the next place belongs to the start or the end of the route and which list
     * item it is for; requestRoute reads both.
     */
    public void setPlaceTarget(boolean isStartPlace, MessageListItem info) {
        locationClient.d();
        this.isStartPlace = isStartPlace;
        placeInfo = info;
    }

    public void appendPlaceName(String text) {
        if (!TextUtils.isEmpty(text)) {
            // Each non-empty piece is followed by a comma, so "A" then "B" gives "A,B,".
            placeNameBuilder.append(text).append(",");
        }
    }

    public String getPlaceName() {
        // Returns "" while no builder exists.
        return placeNameBuilder != null ? placeNameBuilder.toString() : "";
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    protected void initViews() {

        // Replaces whatever is in fragment_container with a new MessageListFragment under the tag
        // "fragment".
        placeFragment = (MessageListFragment) MessageListFragment.newInstance();

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, placeFragment, "fragment")
                .commit();
    }

    @Override
    protected void initData() {
        helper.getContainer().setVisibility(View.VISIBLE);
        helper.titleIcon = 0;
        helper.actionIcon = R.drawable.nav_create_icon;
        helper.actionClickListener = this;

        // The parent fills in the title from the session space, adds the switch icon when there
        // are several spaces, and sets white text; MsgListClickListener handles taps on the title.
        if (mainTab != null) {
            mainTab.setupTitleAction(helper,
                    R.drawable.nav_menu_icon,
                    getResources().getColor(R.color.white),
                    new MsgListClickListener(this));
        }

    }

    @Override
    protected void initListeners() {
        // Clears the first-login flag the first time this runs.
        if (PrefsHelper.getBoolean2(activity, "is_first_login", true)) {
            PrefsHelper.putBoolean2(activity, "is_first_login", false);
        }

        if (locationClient != null && locationClient.c()) {
            locationClient.b();
        }

    }

    @Override
    protected void initOthers() {
    }

    @Override
    public boolean isFlingEnabled() {
        return false;
    }

    public void requestRoute() {
        Map<String, String> params = new HashMap<String, String>();
        // isStartPlace picks both the keys and the endpoint: true sends start_place and
        // start_coord to OfficeRequests.getDomain(), and false sends end_place and end_coord to
        // getEntryPath(). With latitude 31.2 and longitude 121.5 the coord value is "31.2,121.5",
        // and PunchCallback parses the reply with PunchResultParser.
        params.put(isStartPlace ? "start_place" : "end_place", getPlaceName());
        params.put(isStartPlace ? "start_coord" : "end_coord", getLatitude() + "," + getLongitude());
        params.put("trim_user", "1");
        com.android.volley.toolbox.StringRequest request = RequestFactory.newPostRequest(isStartPlace ? OfficeRequests.getDomain()
                : OfficeRequests.getEntryPath(), params, new PunchCallback(MsgListActivity.this,
                activity,
                new PunchResultParser()));
        enqueueRequestWithDialog(request, true);
    }

    @Override
    public void onBackPressed() {
        if (mainTab != null) {
            // Back goes to the parent, so an open popup menu closes before the screen is left.
            mainTab.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.titlebar_ll_right && mainTab != null) {
            // The right title button opens the parent's popup menu.
            mainTab.showPopupMenu();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cleared first, so static callers stop reaching this activity once it is paused.
        instance = null;
        locationClient.c(locationListener);
        locationClient.e();

        try {
            // Swallowed so a missing registration does not crash onPause.
            unregisterReceiver(spaceChangeReceiver);
        } catch (Exception e) {
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("MsgList--------", "onresume");
        instance = this;

        // Builds a new LocationClient on every resume, replacing the previous one.
        initLocationClient();

        // A fresh receiver per resume, paired with the unregister in onPause.
        spaceChangeReceiver = new SpaceChangeReceiver(this);
        IntentFilter filter = new IntentFilter("RECEIVER_CHANGE_SPACE");
        registerReceiver(spaceChangeReceiver, filter);
    }

}
