/*
 * Runs the app's main screen: a TabHost of five child activities switched by custom tab TextViews,
 * a full-screen popup of six create shortcuts, and a title bar that names the current space and
 * offers a dropdown to switch it. Space data comes from the server when online and from
 * SessionStore otherwise, and onTabListLoaded flattens it into tabItems for the dropdown. Version
 * info is fetched at start and compared through versionToInt. The WebSocketService is started in
 * initListeners and bound through bindWebSocket, a connectivity receiver lives between onResume
 * and onPause, and in debug mode onDestroy wipes the session and stored user data.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.F7.NewMeetingActivity;
import com.soltatia.qimingdao.app.F7.TaskActivity;
import com.soltatia.qimingdao.app.F7.iOfficeActivity;
import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.base.ui.BaseTabActivity;
import com.soltatia.qimingdao.app.chat.ui.CreateGroupChatActivity;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.app.main.api.MsgApi;
import com.soltatia.qimingdao.app.main.model.ChatDetail;
import com.soltatia.qimingdao.app.main.model.Tag;
import com.soltatia.qimingdao.app.main.parser.SpaceParser;
import com.soltatia.qimingdao.app.schedule.ui.AddScheduleActivity;
import com.soltatia.qimingdao.app.setting.api.SettingApi;
import com.soltatia.qimingdao.app.setting.model.VersionInfo;
import com.soltatia.qimingdao.app.setting.parser.VersionParser;
import com.soltatia.qimingdao.app.setting.ui.SettingActivity;
import com.soltatia.qimingdao.app.weibo.ui.CreateFeedActivity;
import com.soltatia.qimingdao.login.NetworkUtil;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.dialog.TitleBar;
import com.soltatia.qimingdao.net.RequestFactory;
import com.soltatia.qimingdao.receiver.BaiduPushMessageReceiver;
import com.soltatia.qimingdao.websocket.WebSocketService;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊，单聊，组织架构，设置
 */
public class MainTabActivity extends BaseTabActivity {
    /**
     * Static, so the last selected tab index outlives the instance and can be read without a
     * reference; onClick keeps it in step with tabHost.
     */
    public static int currentTab = 0;// 当前tab编号
    private TextView msgTabView;// 消息tab
    private TextView infoTabView;// 通知tab
    private TextView contactTabView;// 通讯录tab
    private TextView profileTabView;// 设置tab
    private TextView appTabView;// 应用tab

    TabHost tabHost;// 选项卡
    private NetworkConnectReceiver connectivityReceiver;// 网络状态变化监听
    /**
     * Holds ChatDetail spaces and Tag members mixed together, as flattened by onTabListLoaded; it
     * feeds the space dropdown, and its size decides whether the left title button opens it.
     */
    List tabItems = new ArrayList();// 公司列表
    /**
     * Taken from the current space's getAvatar value and passed to the dropdown as the selected
     * entry.
     */
    String spaceId = null;// 当前公司

    private String versionName;// 客户端版本号
    /**
     * True only while bindService has reported success; it stops a second bind and an unbind when
     * nothing is bound.
     */
    private boolean serviceBound;
    private boolean needUpdate;

    FrameLayout popupContainer;// 弹出菜单
    private RelativeLayout popupMenuView;

    private LinearLayout feedButton, chatButton, taskButton, meetingButton, officeButton, scheduleButton;
    private ImageView closeButton;

    public static WebSocketService webSocketService;

    private TextView unreadCountView;

    /**
     * Static flag read by loadSpaceData and onTabListLoaded; while true, the cached session list
     * is used instead of a network load, and loadSpaceData clears it afterwards.
     */
    private static boolean spaceChanged = false;

    ServiceConnection serviceConnection = new MainServiceConnection(this);

    /**
     * Packs a dotted version into an int by padding to three parts and then dropping the dots: "2"
     * becomes "200" and then 200, "2.1" becomes "2.10" and then 210, and "2.1.3" gives 213. Null
     * or empty input returns 0, and so does any text that is not a number once the dots are gone,
     * after a debug log.
     */
    private int versionToInt(String version) {
        int downloadVersionInt = 0;
        String currentVersion = version;
        if (!TextUtils.isEmpty(currentVersion)) {
            try {
                // 补全，左右两边各一个数字
                if (!currentVersion.contains(".")) {
                    // 没有.的
                    currentVersion = currentVersion + "00";
                }
                else if (currentVersion.indexOf(".") == currentVersion.lastIndexOf(".")) {
                    // 只有一个.的
                    currentVersion = currentVersion + "0";
                }
                downloadVersionInt = Integer.parseInt(currentVersion.replace(".", "").trim());
            }
            catch (NumberFormatException e) {
                Logger.debug("MainTabActivity", "转换出错");
            }
            Logger.info("MainTabActivity", "转换结果===" + "》" + downloadVersionInt);
        }
        return downloadVersionInt;
    }

    /**
     * Zero or a negative count hides the badge; 1 to 99 shows the number, so 7 shows "7"; 100 or
     * more shows "..." to keep the badge short.
     */
    public void setUnreadMsgCount(int count) {
        Logger.debug("MainTabActivity", "setUnreadMsgCount=====>" + count);
        if (count <= 0) {
            unreadCountView.setVisibility(View.GONE);

        }
        else {
            if (count >= 100) {
                unreadCountView.setText("...");
            }
            else {
                unreadCountView.setText(count + "");
            }
            unreadCountView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Moves the view's y from 500 pixels below its layout top back up to that top in 400 ms. The
     * OvershootInterpolator with tension 4 makes it bounce past the top before it settles, and
     * ViewShowAnimatorListener gets the animator's events; showPopupMenu uses this to bring the
     * buttons in.
     */
    private com.nineoldandroids.animation.ObjectAnimator createSlideUpAnimator(View v) {
        com.nineoldandroids.animation.ObjectAnimator translationAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(v,
                "y",
                new float[]{v.getTop() + 500, v.getTop()});
        translationAnimator.setDuration(400L);
        translationAnimator.setInterpolator(new OvershootInterpolator(4));
        translationAnimator.addListener(new ViewShowAnimatorListener(this, v));
        return translationAnimator;
    }

    /**
     * Animates y from its current value to -200, above the container's top, in 600 ms with the
     * default overshoot. ViewHideAnimatorListener gets the events; this is the animation used when
     * the menu goes away.
     */
    private com.nineoldandroids.animation.ObjectAnimator createSlideOutAnimator(View v) {
        com.nineoldandroids.animation.ObjectAnimator translationAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(v,
                "y",
                new float[]{-200});
        translationAnimator.setDuration(600L);
        translationAnimator.setInterpolator(new OvershootInterpolator());
        translationAnimator.addListener(new ViewHideAnimatorListener(this, v));
        return translationAnimator;
    }

    /**
     * Slides the six buttons out in a stagger: chat at once, feed and task after 100 ms, meeting
     * after 150 ms, office and schedule after 250 ms. Each group is its own AnimatorSet, started
     * on its own.
     */
    private void playMenuOpenAnimation(Intent intent) {
        com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();
        set.play(createSlideOutAnimator(chatButton));
        set.start();

        set = new com.nineoldandroids.animation.AnimatorSet();
        set.play(createSlideOutAnimator(feedButton)).with(createSlideOutAnimator(taskButton)).after(100L);
        set.start();
        // The intent, which is null when the menu is only being closed, goes to
        // IntentAnimatorListener on the feed and task set alone, so what happens with it follows
        // that set's events rather than the last group's.
        set.addListener(new IntentAnimatorListener(this, intent));

        set = new com.nineoldandroids.animation.AnimatorSet();
        set.play(createSlideOutAnimator(meetingButton)).after(150L);
        set.start();

        set = new com.nineoldandroids.animation.AnimatorSet();
        set.play(createSlideOutAnimator(officeButton)).with(
                createSlideOutAnimator(scheduleButton)).after(250L);
        set.start();
    }

    /**
     * Uses the same groups and delays as playMenuOpenAnimation, but each button rises from 500
     * pixels below into place; showPopupMenu uses this when the menu appears.
     */
    private void playMenuCloseAnimation() {
        com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();
        set.play(createSlideUpAnimator(chatButton));
        set.start();

        set = new com.nineoldandroids.animation.AnimatorSet();
        set.play(createSlideUpAnimator(feedButton)).with(createSlideUpAnimator(taskButton)).after(100L);
        set.start();

        set = new com.nineoldandroids.animation.AnimatorSet();
        set.play(createSlideUpAnimator(meetingButton)).after(150L);
        set.start();

        set = new com.nineoldandroids.animation.AnimatorSet();
        set.play(createSlideUpAnimator(officeButton)).with(createSlideUpAnimator(scheduleButton)).after(250L);
        set.start();
    }

    /**
     * Called by the shortcut buttons, the close button and back; it runs the slide-out sequence of
     * playMenuOpenAnimation and hands the intent to the animation listener to act on.
     */
    public void showMenu(Intent intent) {
        playMenuOpenAnimation(intent);
    }

    /**
     * 设置TitleBar图标并弹出公司列表
     */
    public void setupDefaultIcon(TitleBar helper) {
        // Writes a fixed drawable id straight into the title bar, then opens the dropdown of
        // tabItems with spaceId as the selection; SpaceSwitchListener receives the choice along
        // with the same helper.
        helper.titleIcon = 2130837590;
        helper.refresh();

        // 弹出公司列表
        DialogUtil.showDropdownPopup(tabItems, spaceId, helper, 0, new SpaceSwitchListener(this, helper));
    }

    /**
     * 设置TitleBar图标并弹出公司列表
     */
    public void setupIcon(TitleBar helper, int resId) {
        // Works like setupDefaultIcon, but uses the caller's icon.
        helper.titleIcon = resId;
        helper.refresh();

        DialogUtil.showDropdownPopup(tabItems, spaceId, helper, 0, new SpaceSwitchListener(this, helper));
    }

    /**
     * 设置标题栏：当前公司名、切换按钮及标题颜色
     */
    public void setupTitleAction(TitleBar helper, int icon, int textColor,
            View.OnClickListener clickListener) {
        // Fills a child tab's title bar with the session's current space name, so a space must
        // already be stored. The switch icon and the given click listener are set only when the
        // session holds more than one space; with one or none the icon is -1 and the listener
        // null. Unlike refreshTitleBar, it also applies the caller's text color.
        ChatDetail space = SessionStore.getSpace();
        helper.title = space.getUname();

        if (SessionStore.getSpaceList(activity).size() > 1) {
            helper.titleIcon = R.drawable.nav_menu_icon;
            helper.backClickListener = clickListener;
        }
        else {
            helper.titleIcon = -1;  
            helper.backClickListener = null;
        }

        helper.titleView.setTextSize(18);
        helper.titleView.setTextColor(textColor);
        helper.refresh();
    }

    /**
     * Registers a child activity under the string form of tagId and wires the custom tab view
     * resId. That view's tag holds tagId as an Integer, which onClick reads back and passes to
     * setCurrentTab, so tagId must equal the tab's position in the order tabs are added.
     */
    private void addTab(int tagId, int resId, Intent intent) {
        TabHost.TabSpec spec = tabHost.newTabSpec(tagId + "")
                .setContent(intent)
                .setIndicator(tagId + "");
        tabHost.addTab(spec);

        TextView msgTab = (TextView) findViewById(resId);
        msgTab.setTag(tagId);
        msgTab.setOnClickListener(this);
    }

    public void onTabListLoaded(List tabList) {
        // A space already held in the session keeps its place. Only on first load does the first
        // list entry become the current space, and the list is stored with it. In that branch
        // an empty tabList leaves the space unset and returns early.
        if (spaceChanged || SessionStore.getSpace() != null) {
            ChatDetail space = SessionStore.getSpace();
            if (space != null) {
                spaceId = space.getAvatar();
            }
        }
        else {
            if (tabList.isEmpty()) {
                return;
            }
            ChatDetail domain = (ChatDetail) tabList.get(0);
            if (domain != null) {
                SessionStore.setSpace(domain, activity);
                SessionStore.setSpaceList(tabList, activity);
                spaceId = domain.getAvatar();
            }
        }

        // Flattens the spaces for the dropdown: a space with no members is added itself, and a
        // space with members adds only its Tag members. For [A with 0 members, B with tags t1 and
        // t2], tabItems becomes [A, t1, t2]. The list is cleared first, so repeated loads do not
        // duplicate entries.
        tabItems.clear();
        for (Marker item : (List<Marker>) tabList) {
            ChatDetail detail = (ChatDetail) item;
            if (detail.getMemberCount() == 0) {
                tabItems.add(detail);
            }
            else {
                for (Tag tag : (List<Tag>) detail.getMembers()) {
                    tabItems.add(tag);
                }
            }
        }

        // Runs in both branches; refreshTitleBar reads the session space, so it relies on one
        // having been stored.
        refreshTitleBar();
    }

    /**
     * Marks exactly one tab view as selected for indexes 0 to 4; any other index clears them all.
     */
    private void updateTabSelection(Integer tabIndex) {
        msgTabView.setSelected(tabIndex == 0);
        infoTabView.setSelected(tabIndex == 1);
        contactTabView.setSelected(tabIndex == 2);
        profileTabView.setSelected(tabIndex == 3);
        appTabView.setSelected(tabIndex == 4);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        tabHost = getTabHost();
        msgTabView = (TextView) findViewById(R.id.main_tab_msg);
        infoTabView = (TextView) findViewById(R.id.main_tab_info);
        contactTabView = (TextView) findViewById(R.id.main_tab_contact);
        profileTabView = (TextView) findViewById(R.id.main_tab_profile);
        appTabView = (TextView) findViewById(R.id.main_tab_app);
        popupContainer = (FrameLayout) findViewById(R.id.popup_content);
        
        unreadCountView = (TextView) findViewById(R.id.msg_unread_count);

        // Selects the message tab up front to match setCurrentTab(0) below, because
        // updateTabSelection runs only on clicks.
        msgTabView.setSelected(true);
        // 添加选项卡
        addTab(0, R.id.main_tab_msg, new Intent(activity, MsgListActivity.class));// 消息
        addTab(1, R.id.main_tab_info, new Intent(activity, InfoListActivity.class));// 通知
        addTab(2, R.id.main_tab_contact, new Intent(activity, ContactListActivity.class));// 通讯录
        addTab(3, R.id.main_tab_profile, new Intent(activity, UserProfileActivity.class));// 设置
        addTab(4, R.id.main_tab_app, new Intent(activity, AppListActivity.class));// 应用
        tabHost.setCurrentTab(0);

        /** 主界面右上方 页面浮动菜单 **/
        // 弹出菜单界面
        popupMenuView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.popup_menu, popupContainer, false);

        feedButton = (LinearLayout) popupMenuView.findViewById(R.id.button_feed);
        chatButton = (LinearLayout) popupMenuView.findViewById(R.id.button_chat);
        taskButton = (LinearLayout) popupMenuView.findViewById(R.id.button_task);
        meetingButton = (LinearLayout) popupMenuView.findViewById(R.id.button_meeting);
        officeButton = (LinearLayout) popupMenuView.findViewById(R.id.button_office);
        scheduleButton = (LinearLayout) popupMenuView.findViewById(R.id.button_schedule);

        closeButton = (ImageView) popupMenuView.findViewById(R.id.popup_close);
        closeButton.setOnClickListener(this);

        feedButton.setOnTouchListener(new ScaleTouchListener(this));
        meetingButton.setOnTouchListener(new ScaleTouchListener(this));
        officeButton.setOnTouchListener(new ScaleTouchListener(this));
        chatButton.setOnTouchListener(new ScaleTouchListener(this));
        scheduleButton.setOnTouchListener(new ScaleTouchListener(this));
        taskButton.setOnTouchListener(new ScaleTouchListener(this));

        popupContainer.addView(popupMenuView);

        // If the package lookup fails, versionName stays null, versionToInt turns it into 0, and
        // any positive server version then counts as newer.
        try {
            versionName = this.getPackageManager().getPackageInfo(
                    this.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Cancels every punch reminder whose request code is stored in preferences before the
        // version request starts.
        cancelPunchAlarms();

        // 获取程序版本信息
        loadSettingInfo();// 用于获取程序版本
    }

    /**
     * 取消广播消息
     */
    private void cancelPunchAlarms() {
        // Preferences hold request codes as a comma-separated list. Each non-empty entry is parsed
        // as an int and used as the request code of a PendingIntent with the alarm's receiver
        // class and action, so getBroadcast with FLAG_UPDATE_CURRENT returns the matching one,
        // which is then cancelled. For ",3,7" the split gives "", "3" and "7", and the empty first
        // entry is skipped; an entry that is not an int throws NumberFormatException.
        String alarmid = PrefsHelper.getAlarmNotification(activity);
        String[] matchid = alarmid.split(",");
        for (int i = 0; i < matchid.length; i++) {
            if (!matchid[i].equals("")) {
                Intent intent = new Intent(activity, MainTabActivity$alarmReceiver.class);
                intent.setAction("com.soltatia.qimingdao.action.PUNCH_NOTIFICATION");
                PendingIntent pendingIntent = PendingIntent.getBroadcast(activity,
                        Integer.parseInt(matchid[i]),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                pendingIntent.cancel();
            }
        }
        
    }

    /**
     * 加载公司、人员、群组数据
     */
    private void loadSpaceData() {
        // Goes to the server only when connected and no space change is pending; otherwise the
        // session's cached list is replayed straight into onTabListLoaded.
        if (NetworkUtil.isConnected(activity) && !spaceChanged) {
            // 连通网络加载服务器最新数据
            startRequest(RequestFactory.newPostRequest(MsgApi.getDomain(), null,
                    new MainTabListCallback(this, activity, new SpaceParser())), false);
        }
        else {
            Logger.debug("MainTabActivity", "change space!!!!!!!!!!!!!!!!!!!!!");
            onTabListLoaded(SessionStore.getSpaceList(activity));
            // Cleared after the cached load, so later calls use the network again when connected.
            spaceChanged = false;
        }
    }

    /**
     * 加载应用程序的版本信息及入口
     */
    private void loadSettingInfo() {
        // Sent through the application-wide request queue; UserSettingCallback parses the reply
        // with VersionParser, and MainTabTask is passed as the request's second listener.
        com.android.volley.toolbox.StringRequest request = RequestFactory.newGetRequest(SettingApi.getEntryPath(),
                new UserSettingCallback(this, activity, new VersionParser()),
                new MainTabTask(this, activity));
        AppContext.getInstance().addToRequestQueue(request);
    }

    void loadUserInfo(boolean refresh) {
        // Posts for the logged-in user's info using the session's user id; SpaceChangeCallback
        // gets the refresh flag, which is false on startup.
        startRequest(RequestFactory.newPostRequest(MsgApi.getUserInfoUrl(SessionStore.getUserId(activity), ""), null,
                new SpaceChangeCallback(this, activity, new UserParser(), refresh)), true);
    }

    @Override
    protected void initTitleBar() {
        // When offline, loadSpaceData calls onTabListLoaded and refreshTitleBar synchronously, so
        // the title bar is refreshed before the action icon and listener below are assigned.
        loadSpaceData();

        helper.actionIcon = R.drawable.nav_create_icon;
        helper.actionClickListener = this;

        // Hides this activity's own title bar container; MsgListActivity shows its own and fills
        // it through setupTitleAction.
        helper.getContainer().setVisibility(View.GONE);
    }

    /**
     * 开启百度推送的星系
     */
    private void startPushService() {
        // Push starts only outside debug mode.
        if (!AppContext.getInstance().isDebugMode()) {
            BaiduPushMessageReceiver.startPush(getApplicationContext());
        }
    }

    @Override
    protected void initListeners() {
        // Started with startService so it keeps running apart from any binding; onDestroy stops it
        // only in debug mode.
        Intent intent = new Intent(this, WebSocketService.class);
        startService(intent);
        
        loadUserInfo(false);

        // 百度推送
        startPushService();

        /**
         * 检测更新
         */
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        // Allows the Umeng update check on any network, not only Wi-Fi.
        UmengUpdateAgent.update(this);
    }

    @Override
    protected void initData() {
        StatService.setDebugOn(true);
    }

    public void refreshTitleBar() {
        ChatDetail space = SessionStore.getSpace();
        // Follows the same rule as setupTitleAction: more than one space gives the menu icon with
        // this activity as listener, but the current text color is kept.
        helper.title = space.getUname();

        if (SessionStore.getSpaceList(activity).size() > 1) {
            helper.titleIcon = R.drawable.nav_menu_icon;
            helper.backClickListener = this;
        }
        else {
            helper.titleIcon = -1;
            helper.backClickListener = null;
        }

        helper.titleView.setTextSize(18);
        helper.refresh();
    }

    public void showPopupMenu() {
        // Hides the tabs and shows the popup container, then slides the buttons up into place with
        // playMenuCloseAnimation.
        tabHost.setVisibility(View.GONE);
        popupContainer.setVisibility(View.VISIBLE);
        this.playMenuCloseAnimation();
    }

    @Override
    public void onBackPressed() {
        // While the popup is visible, back closes it through showMenu(null) instead of leaving the
        // screen.
        if (popupContainer.getVisibility() == View.VISIBLE) {
            showMenu(null);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

        // One Intent is prepared for every click; only the shortcut cases use it, and each passes
        // it to showMenu, so opening the target screen is tied to the slide-out animation.
        Intent intent = new Intent();
        
        switch (v.getId()) {
            case R.id.button_feed: // 创建论坛贴子
                intent.setClass(activity, CreateFeedActivity.class);
                showMenu(intent);
                break;
            case R.id.button_chat: // 发起群聊
                intent.setClass(activity, CreateGroupChatActivity.class);
                showMenu(intent);
                break;
            case R.id.button_task: // 创建任务
                intent.setClass(activity, TaskActivity.class);
                intent.putExtra("type", 5);
                showMenu(intent);
                break;
            case R.id.button_meeting: // 创建会议
                intent.setClass(activity, NewMeetingActivity.class);
                showMenu(intent);
                break;
            case R.id.button_office: // 创建OA审批
                intent.setClass(activity, iOfficeActivity.class);
                intent.putExtra("type", 5);
                showMenu(intent);
                break;
            case R.id.button_schedule: // 创建日程/日历
                intent.setClass(activity, AddScheduleActivity.class);
                showMenu(intent);
                break;
            case R.id.popup_close:
                showMenu(null);
                break;
            case R.id.titlebar_ll_left: // 切换组织
                // Opens the dropdown only when the flattened list has at least two entries.
                if (tabItems.size() > 1) {
                    setupDefaultIcon(helper);
                }
                break;
            case R.id.titlebar_ll_right:
                // Opens settings from the right title button only while the profile tab, index 3,
                // is current.
                if (tabHost.getCurrentTab() == 3) {
                    Intent addContactIntent = new Intent(activity, SettingActivity.class);
                    startActivity(addContactIntent);
                }
                break;

            case R.id.main_tab_msg:
            case R.id.main_tab_info:
            case R.id.main_tab_contact:
            case R.id.main_tab_profile:
            case R.id.main_tab_app:
                // The tag set in addTab is the tab index as an Integer; currentTab and the
                // selected view are updated to match it.
                int tabIndex = (Integer) v.getTag();
                tabHost.setCurrentTab(tabIndex);
                currentTab = tabIndex;
                updateTabSelection(tabIndex);
                break;
        }

    }

    /**
     * Binds at most once. serviceBound takes bindService's result, so a failed bind leaves it
     * false and a later call can try again.
     */
    final void bindWebSocket() {
        if (!serviceBound) {
            Logger.debug("MainTabActivity", "bind websocket!!!!!!!!!!!!!!!!!!!!!!!!!");
            serviceBound = bindService(new Intent(this, WebSocketService.class), serviceConnection, BIND_AUTO_CREATE);
            System.err.println("isConnected=====" + serviceBound);
        }
    }

    private void unbindWebSocket() {
        if (serviceBound) {
            try {
                unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                // The service wasn't bound (see docs for unbindService()).
                // Ignore this problem; there's nothing we can do if it
                // occurs here.
            }
            // Cleared even if unbindService threw, so the next bindWebSocket can bind again.
            serviceBound = false;
        }
    }

    @Override
    protected void onDestroy() {
        Logger.debug("MainTabActivity", "ondestroy!!!!!!!!!!!!!!!!");

        // Unbinds before the debug cleanup below stops the service.
        unbindWebSocket();

        String msg = PrefsHelper.getAccount(activity);
        Logger.debug("MainTabActivity", "login account====>" + msg);
        // Only in debug mode: the debug flag, session and stored user data are reset, the static
        // webSocketService re-initialises its notification manager if one is set, and the service
        // is stopped.
        if (AppContext.getInstance().isDebugMode()) {
            Logger.debug("MainTabActivity", "clear experience user data");
            AppContext.getInstance().setDebugMode(false);
            SessionStore.clear();
            PrefsHelper.clearUserData(activity);
            if (webSocketService != null) {
                webSocketService.initNotificationManager();
            }
            this.stopService(new Intent(activity, WebSocketService.class));
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The receiver is created in onResume; any exception from unregistering it is swallowed.
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Logger.debug("MainTabActivity", "register connectivity change receiver");

        // A fresh receiver is registered on every resume and removed in onPause, so connectivity
        // changes are seen only while this screen is in the foreground.
        connectivityReceiver = new NetworkConnectReceiver(this);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }

    /**
     * Stores the user in the session and caches the name and big avatar in preferences.
     */
    void saveUserSession(UserModel data) {
        SessionStore.setUser(data, activity);
        String name = data.getUname();
        String avatar = data.getAvatarBig();
        PrefsHelper.setAvatar(activity, avatar);
        PrefsHelper.setName(activity, name);
    }

    /**
     * 检测客户端是否需要更新
     */
    void checkAppVersion(VersionInfo versionInfo) {
        // Compares packed versions: an installed "1.2" gives 120 and a server "1.3" gives 130, so
        // needUpdate becomes true; an equal or lower server version leaves it false.
        int currentAppVersion = versionToInt(versionName);
        int downloadAppVersion = versionToInt(versionInfo.getVersion());
        needUpdate = currentAppVersion < downloadAppVersion;
        if (needUpdate) {
        }
    }
}
