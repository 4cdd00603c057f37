/*
 * Shows one meeting's details. It requests the detail JSON for the meeting id from the launching
 * intent and parses it with MeetingParser. On success it stores the meeting and loads its detail
 * URL into a WebView with JavaScript enabled. The loading and error layouts swap while the request
 * runs, and tapping the error view retries. Helper classes in this package keep a reference to the
 * activity and use its package-private fields and methods for menus, sharing, deleting and page
 * progress.
 */
package com.soltatia.qimingdao.app.meeting.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.blog.ui.CommentBlogActivity;
import com.soltatia.qimingdao.app.meeting.api.MeetingApi;
import com.soltatia.qimingdao.app.meeting.model.Meeting;
import com.soltatia.qimingdao.app.meeting.parser.MeetingParser;
import com.soltatia.qimingdao.app.module.AppModule;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.dialog.ListEntry;
import com.soltatia.qimingdao.util.IntentHelper;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.net.RequestFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>类描述：</b>会议的详情页面, 内部包含了一个webview显示详情内容 <br>
 */
public class MeetingDetailActivity extends BaseActivity {

    /**
     * These layouts are toggled by errorTxtClick, MeetingDetailErrorTask and
     * MeetingDetailLoadTask. The error task switches to the error layout only while the loading
     * layout is showing.
     */
    RelativeLayout loadingLayout, errorLayout; // 错误或正在加载的提示布局

    /**
     * Null until MeetingDetailLoadTask delivers the parsed meeting; onClick and the item listener
     * do nothing while it is null.
     */
    Meeting meeting;
    ProgressBar progressBar;//进度条
    WebView webView;//展示网络页面
    private ListView menuList;//菜单列表
    private ImageView shareIcon;//分享的按钮
    private ImageView moreButton;//更多按钮
    private TextView commentButton;//评论按钮
    /**
     * Read from the INTENT_INT extra in getLayoutId, defaulting to 0 when the extra is absent. It
     * is used for the detail and delete URLs and for the delete broadcast.
     */
    int meetingId;//会议id

    /**
     * 请求对象
     */
    StringRequest request = null;

    @Override
    protected int getLayoutId() {
        meetingId = getIntent().getIntExtra("INTENT_INT", 0);
        return 2130903078;
    }

    @Override
    protected void initData() {
        helper.title = getString(2131492977);
        // 头部更多
        helper.actionIcon = 2130837708;
        helper.actionClickListener = this;
    }

    @Override
    protected void initListeners() {
        loadMeeting();
    }

    /**
     * Retry handler for the error layout. It swaps back to the loading layout and requests the
     * details again; the request is sent even when the error layout is hidden.
     */
    public void errorTxtClick(View v) {
        if (errorLayout.isShown()) {
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        }
        loadMeeting();
    }

    @Override
    protected void initViews() {
        commentButton = (TextView) findViewById(2131427857);
        errorLayout = (RelativeLayout) findViewById(2131427897);
        loadingLayout = (RelativeLayout) findViewById(2131427896);
        shareIcon = (ImageView) findViewById(2131427858);
        moreButton = (ImageView) findViewById(2131427859);
        // Nothing in this class makes shareIcon visible again. moreButton becomes visible only
        // through showEditIfOwner.
        shareIcon.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        menuList = (ListView) findViewById(2131427389);
        progressBar = (ProgressBar) findViewById(2131427390);
        initWebView();
    }

    @Override
    protected void initOthers() {
        commentButton.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        // One receiver handles both the comment-create and comment-delete actions. A second
        // receiver listens for the join status broadcast sent by MeetingStatusTask.
        MeetingDetailUrlReceiver receiver = new MeetingDetailUrlReceiver(this);
        registerReceiver(receiver, new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_COMMENT_DELETE"));
        registerReceiver(receiver, new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_COMMENT_CREATE"));
        registerReceiver(new MeetingDetailDataReceiver(this),
                         new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_MEETING_STATUS_CHANGED"));
    }

    /**
     * Back first closes an open menu list, then steps back through the web history, and only after
     * both leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (menuList.getVisibility() == View.VISIBLE) {
            menuList.setVisibility(View.GONE);
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (meeting == null) {// 当会议没有加载出来的时候，会议点击事件无效
            return;
        }
        switch (v.getId()) {
        // The more button opens the in-page menu list.
        case 2131427859:
            showMenu();
            break;
        // The owner check picks which item list and listener pair the dialog shows. Index 0 shares
        // in both cases, and only the owner's listener maps index 1 to deletion.
        case 2131428136:
            // 如果是自己创建的会议，则弹出自己的item列表
            if (SessionStore.isCurrentUser(meeting.getUserInfo().getUid(), activity)) {
                DialogUtil.showTitledItemsDialog(this, 2131493226, 2131558404,
                        new MeetingDetailMenuListener(this));
            } else {
                // 如果是别人的会议，则只展示分享的Item
                DialogUtil.showTitledItemsDialog(this, 2131493226, 2131558405,
                        new MeetingDetailConfirmListener(this));
            }
            break;
        case 2131427857:
            openComment();
            break;
        }
    }

    /**
     * <b>摘要：</b>弹出菜单list
     */
    private void showMenu() {
        // This single entry is position 0 in MeetingDetailItemListener, which asks to delete the
        // meeting.
        List list = new ArrayList();
        ListEntry entry = new ListEntry("\u5220\u9664", 2130837991);
        list.add(entry);
        // 显示菜单列表
        DialogUtil.toggleListView(this, 2131427389, list, new MeetingDetailItemListener(this));
    }

    /**
     * <b>摘要：</b>跳转到评论界面
     */
    private void openComment() {
        Intent intent = new Intent(activity, CommentBlogActivity.class);
        // The comment screen receives the meeting's text value as its string extra.
        intent.putExtra("INTENT_STR", meeting.getText());
        startActivity(intent);
    }

    /**
     * <b>摘要：</b> 分享该会议
     */
    final void shareMeeting() {
        // Builds plain text as prefix + badge + ":《" + title + "》," + label + ":" + description,
        // using string resources and the badge looked up by model name. It hands the text to the
        // mail helper with a null second argument.
        String content = new StringBuilder(getString(2131493118)).append(
                getString(AppModule.getBadgeResByName(meeting.getModelName()))).append(":《").append(meeting.getTitle())
                .append("》,").append(getString(2131492887)).append(":")
                .append(meeting.getDescription()).toString();
        IntentHelper.sendMail(activity, null, content);
    }

    /**
     * <b>摘要：</b> 删除该会议
     */
    final void deleteMeeting() {
        // The delete runs only after the confirm dialog calls MeetingDetailDeleteListener.
        DialogUtil.showConfirmDialog(this, 2131492886, new MeetingDetailDeleteListener(this));
    }

    /**
     * <b>摘要：</b>webView的初始化
     */
    private void initWebView() {
        webView = (WebView) findViewById(2131428015);
        configWebView();
    }

    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    private void configWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript is enabled for the detail page. Link handling goes to the web client and
        // progress updates go to the chrome client.
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new MeetingDetailWebViewClient(this));
        webView.setWebChromeClient(new MeetingDetailChromeClient(this));
    }

    /**
     * <b>摘要：</b>加载详情的url
     */
    final void loadDetailUrl() {
        // The guard makes a call before the meeting has loaded do nothing.
        if (meeting != null) {
            Logger.error("QM_MeetingDetailActivity", "detail_url----->" + meeting.getDigUrl());
            webView.loadUrl(meeting.getDigUrl());
        }
    }

    /**
     * <b>摘要：</b>当该会议是自己的时候，显示更多按钮
     */
    final void showEditIfOwner() {
        // Compares the meeting creator's uid with the session user id, so only the owner sees the
        // more button. It is called right after meeting is set, so meeting is non-null here.
        if (meeting.getUserInfo().getUid() == SessionStore.getUserId()) {
            moreButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * <b>摘要：</b>请求网络获取详情的数据
     */
    private void loadMeeting() {
        String url = MeetingApi.getMeetingDetail(meetingId);
        // The request is kept in the request field, which MeetingDetailDeleteListener later
        // overwrites with the delete request. Success goes to MeetingDetailLoadTask with a new
        // parser, and errors go to MeetingDetailErrorTask.
        request = RequestFactory.newGetRequest(url, new MeetingDetailLoadTask(this, activity, new MeetingParser()),
                new MeetingDetailErrorTask(this, activity));
        startRequest(request);
    }
}
