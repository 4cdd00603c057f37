/*
 * Shows one feed with its header and comment list, and handles its like, favourite, comment,
 * repost, share and delete actions. initViews reads the feed id and start mode from the intent.
 * Mode 6 maps to the crm module, mode 7 to project, and any other value to core. That choice
 * drives the request URLs, the header style and which comment or repost screen opens.
 * initListeners starts the detail request, and onFeedLoaded then builds the header once from feed
 * and works out the flags passed to the share dialog. Every network call goes through sendRequest,
 * with failures handled by LoadFailedCallback and responses by task objects that receive this
 * activity. The ShareCallback methods build email, SMS, clipboard, WeChat and Weibo content from
 * the same feed fields.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.soltatia.share.ShareCallback;
import com.soltatia.share.ShareDialog;
import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.core.request.CoreApi;
import com.soltatia.qimingdao.app.crm.ui.CommentCrmFeedActivity;
import com.soltatia.qimingdao.app.crm.ui.RepostCrmFeedActivity;
import com.soltatia.qimingdao.app.main.ui.UserProfileActivity;
import com.soltatia.qimingdao.app.project.ui.CommentProjectFeedActivity;
import com.soltatia.qimingdao.app.project.ui.RepostProjectFeedActivity;
import com.soltatia.qimingdao.app.weibo.adapter.FeedListAdapter;
import com.soltatia.qimingdao.app.weibo.api.WeiboApi;
import com.soltatia.qimingdao.app.weibo.model.Weibo;
import com.soltatia.qimingdao.app.weibo.parser.WeiboParser;
import com.soltatia.qimingdao.dialog.BitmapUtil;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.dialog.WeiboContentHelper;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.customview.RoundedImageView;
import com.soltatia.qimingdao.net.RequestFactory;
import com.soltatia.qimingdao.net.ResponseListener;
import com.soltatia.qimingdao.util.IntentHelper;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.util.StringHelper;
import com.soltatia.qimingdao.util.TimeUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

import java.util.ArrayList;

public class WeiboDetailActivity extends BaseActivity implements ShareCallback {


    // 开始标志
    int startMode;
    /**
     * Set in initViews to "crm", "project" or "core" from startMode.
     */
    private String moduleName;
    private String feedType;
    /**
     * Holds feedType and moduleName joined by a comma, e.g. mode 6 gives "crm_feed,crm". It is
     * used for the detail and delete requests.
     */
    private String feedTypes;
    /**
     * -1 when the intent lacks the extra.
     */
    private int feedId;
    // 数据相关
    FeedListAdapter commentAdapter;


    //布局相关
    RelativeLayout errorLayout, loadingLayout;
    QMPtrUpAndDownListview listView;
    private TextView commentCountView;
    private LinearLayout emptyCommentLayout;
    private LinearLayout imageLayout;

    // 处理事件相关
    private TextView commentButton, repostButton, likeButton, favoriteButton;

    /**
     * Stays null until the detail response supplies it. onClick ignores every click while it is
     * null.
     */
    Weibo feed;
    /**
     * Becomes false only after the header has been filled from a non-null feed.
     */
    private boolean headerPending = true; // 动态内容头加载状态
    /**
     * Holds the most recent request; each sendRequest call overwrites it.
     */
    private StringRequest currentRequest = null;


    /**
     * 创建请求并加入请求队列
     */
    private void sendRequest(String url, ResponseListener listener) {
        currentRequest = RequestFactory.newGetRequest(url, listener, new LoadFailedCallback(this, activity));
        startRequest(currentRequest);
    }


    /**
     * 初始化动态详情头部
     */
    private void initHeader() {
        // Any exception while binding the header is logged and swallowed, which can leave the
        // header partly filled.
        try {
            if (headerPending) {
                View head_view = getLayoutInflater().inflate(R.layout.header_weibo_detail, null);
                // The header goes on the ListView inside the pull-to-refresh wrapper, not on the
                // wrapper itself.
                ListView headerView = (ListView) listView.getRefreshableView();
                headerView.addHeaderView(head_view);
                if (feed != null) {
                    RoundedImageView avatar = (RoundedImageView) head_view.findViewById(R.id.user_avatar);
                    TextView name = (TextView) head_view.findViewById(R.id.user_name);
                    TextView time = (TextView) head_view.findViewById(R.id.time_publish);
                    favoriteButton = (TextView) head_view.findViewById(R.id.favorite);
                    favoriteButton.setOnClickListener(activity);
                    LinearLayout contentLayout = (LinearLayout) head_view.findViewById(R.id.feed_content);
                    emptyCommentLayout = (LinearLayout) head_view.findViewById(R.id.empty_comment_layout);
                    commentCountView = (TextView) head_view.findViewById(R.id.comment_count_view);

                    imageLayout = (LinearLayout) head_view.findViewById(R.id.image);

                    LinearLayout userDetailLayout = (LinearLayout) head_view.findViewById(R.id.user_detail_layout);
                    name.setOnClickListener(this);
                    avatar.setOnClickListener(this);
                    userDetailLayout.setOnClickListener(this);

                    name.setText(feed.getUserInfo().getUname());
                    time.setText(TimeUtils.formatFriendlyTime(activity, feed.getCreateTime()));
                    String avatarUrl = feed.getUserInfo().getAvatarBig();

                    AppContext.getImageLoader().displayImage(avatarUrl, avatar,
                            AppContext.getAvatarOptions());

                    // 设置动态内容
                    WeiboContentHelper helper = new WeiboContentHelper();
                    // Feeds opened in crm or project mode are bound with the "otherFeed" style;
                    // all others use "feed".
                    if (startMode == 6 || startMode == 7) {
                        helper.bind(contentLayout, feed, "otherFeed");
                    } else {
                        helper.bind(contentLayout, feed, "feed");
                    }

                    // These calls need the views found above. setCommentCount with true writes the
                    // "count  tip" text that later increments parse back.
                    updateFavoriteButton();
                    headerPending = false;
                    setCommentCount(feed.getCommentCount(), true);
                    updateLikeButton();
                }
            }
        } catch (Exception e) {
            Logger.info("QM_WeiboDetailActivity", "init header error====" + e.getMessage());
        }

    }

    // 数据相关
    final void setupAdapter() {
        // The adapter starts with an empty list and gets the start mode and feed id so its rows
        // can act on this feed.
        commentAdapter = new FeedListAdapter(activity, new ArrayList<>(), startMode, feedId);
        listView.setAdapter(commentAdapter);
        listView.setOnItemClickListener(commentAdapter);
        listView.setRefreshing();

    }

    private void loadComments() {
        // Toggles the collection state using the feed's current collected flag. The favourite icon
        // and the share dialog's favourite entry both call this.
        sendRequest(CoreApi.toggleCollection(feedId, feed.getCollected(), feedType, moduleName), new CollectionTask(
                WeiboDetailActivity.this, activity));
    }

    @Override
    public void onEmail() {
        String content = "分享:\n  " + feed.getContent();
        IntentHelper.sendMail(activity, null, content);
    }

    @Override
    public void onSms() {
        // Yields the weibo_sms string, then "@", the author name, ":" and the feed content, with
        // no separators added.
        String content = getString(R.string.weibo_sms) + "@" + feed.getUserInfo().getUname() + ":";
        content = content + feed.getContent();
        IntentHelper.sendSms(content, activity);
    }

    @Override
    public void onFavourite() {
        loadComments();
    }

    @Override
    public void onCopyLink() {
        String copyContent = feed.getContent();

        // 如果没有文字内容就复制附件链接
        if (TextUtils.isEmpty(copyContent) && feed.getSource() != null) {
            copyContent = feed.getSource().getUrl();
        }

        StringHelper.copyToClipboard(activity, copyContent);
    }

    @Override
    public void onDelete() {
        // Nothing is deleted here; the request is sent only if the user confirms through
        // ConfirmClickListener.
        DialogUtil.showConfirmDialog(activity, R.string.weibo_del_confirm, new ConfirmClickListener(this));
    }

    // 分享相关
    private TextObject buildTextObject() {
        TextObject textObject = new TextObject();
        String markId = feed.getContent();
        // Builds "分享讨论:" followed by "@name" and the content, each on its own line. When there is
        // a source, a blank line and the source's content follow.
        textObject.g = "分享讨论:" + "\n" + "@" + feed.getUserInfo().getUname() + "\n" + markId + "\n";
        if (feed.getSource() != null) {
            textObject.g = textObject.g + "\n" + feed.getSource().getContent();
        }
        return textObject;

    }

    private ImageObject buildImageObject() {
        ImageObject imgObject = new ImageObject();
        // Captures imageLayout at its current on-screen size, so the header must already be built
        // and laid out.
        Bitmap bmp = BitmapUtil.fromView(imageLayout, imageLayout.getWidth(), imageLayout.getHeight());
        imgObject.a(bmp);
        return imgObject;
    }

    /**
     * True when the feed is not collected (getCollected() == 0), and passed to the share dialog.
     */
    private boolean isPublic;
    /**
     * True when either the feed's uid or its author's uid is the logged-in user.
     */
    private boolean isOwner;
    /**
     * Created on the first title-bar action click and reused after that.
     */
    private ShareDialog wxShareHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.weibo_detail;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // Both extras default to -1, and a -1 mode falls into the core branch below.
        feedId = intent.getIntExtra("INTENT_INT", -1);
        startMode = intent.getIntExtra("START_FOR_INT", -1);
        commentButton = (TextView) findViewById(R.id.comment_text);
        repostButton = (TextView) findViewById(R.id.repost_text);
        likeButton = (TextView) findViewById(R.id.like_text);
        listView = (QMPtrUpAndDownListview) findViewById(R.id.content_list);
        errorLayout = (RelativeLayout) findViewById(R.id.error_layout);
        loadingLayout = (RelativeLayout) findViewById(R.id.content_layout);

        if (startMode == 6) {
            moduleName = "crm";
            feedType = "crm_feed";
        } else if (startMode == 7) {
            moduleName = "project";
            feedType = "project_feed";
        } else {
            feedType = "feed";
            moduleName = "core";
        }
        feedTypes = feedType + "," + moduleName;
    }

    @Override
    protected void initData() {
        if (startMode == 6 || startMode == 7) {
            // The crm and project modes share one title; all other modes use the module name.
            helper.title = getString(R.string.weibo_detail_title);
        } else {
            helper.title = getString(R.string.weibo_module_name);
        }

        helper.actionIcon = R.drawable.btn_setting;
        // The title-bar action click is routed to this activity's onClick.
        helper.actionClickListener = this;
    }

    @Override
    protected void initListeners() {
        // The detail request starts here, so it only runs after the views and the module mapping
        // are ready.
        loadDetail();
    }

    @Override
    protected void initOthers() {
        commentButton.setOnClickListener(activity);
        repostButton.setOnClickListener(activity);
        likeButton.setOnClickListener(activity);
        // 注冊广播接收者
        FeedChangeReceiver mCommentReceiver = new FeedChangeReceiver(this);
        IntentFilter mCommentfilter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_COMMENT_CREATE");
        registerReceiver(mCommentReceiver, mCommentfilter);
        CommentAddedReceiver mCommentAddReceiver = new CommentAddedReceiver(this);
        IntentFilter mCommentAddfilter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_COMMENT_DELETE");
        registerReceiver(mCommentAddReceiver, mCommentAddfilter);
    }

    @Override
    public void onClick(View v) {
        if (feed != null) {
            Intent intent;
            int type;
            switch (v.getId()) {
                // Tapping the avatar falls through to the name case, and both open the author's
                // profile by uid.
                case R.id.user_avatar:
                case R.id.user_name: {
                    intent = new Intent();
                    intent.setClass(activity, UserProfileActivity.class);
                    intent.putExtra("INTENT_INT", feed.getUserInfo().getUid());
                    startActivity(intent);
                }
                break;
                case R.id.comment_text: {
                    intent = new Intent();
                    // The same three-way mode split used in initViews picks the crm, project or
                    // plain comment screen. The feed text is passed as INTENT_STR.
                    if (startMode == 6) {
                        intent.setClass(activity, CommentCrmFeedActivity.class);
                    } else if (startMode == 7) {
                        intent.setClass(activity, CommentProjectFeedActivity.class);
                    } else {
                        intent.setClass(activity, CommentFeedActivity.class);
                    }
                    intent.putExtra("INTENT_STR", feed.getText());
                    startActivity(intent);
                }
                break;
                case R.id.repost_text: {
                    intent = new Intent();
                    if (startMode == 6) {
                        intent.setClass(activity, RepostCrmFeedActivity.class);
                    } else if (startMode == 7) {
                        intent.setClass(activity, RepostProjectFeedActivity.class);
                    } else {
                        intent.setClass(activity, RepostFeedActivity.class);
                    }
                    intent.putExtra("INTENT_STR", feed.getText());
                    startActivity(intent);
                }
                break;
                case R.id.like_text:
                    // type = 1 点赞，type = 0 取消点赞
                    if (feed.getDigged() == 0) {
                        type = 1;
                    } else {
                        type = 0;
                    }
                    sendRequest(CoreApi.digSource(feedId, type, feedType, moduleName), new DigTask(
                            WeiboDetailActivity.this, activity, type));
                    break;
                case R.id.favorite:
                    loadComments();
                    break;
                case R.id.titlebar_ll_right:
                    if (wxShareHelper == null) {
                        wxShareHelper = new ShareDialog(activity, "", "YOUR_WECHAT_APP_ID", this);
                    }
                    // Uses isPublic and isOwner as last set by onFeedLoaded or
                    // updateFavoriteButton.
                    wxShareHelper.createDialog(isPublic, isOwner);
                    break;
            }
        }
    }

    /**
     * Must run after feed is assigned. It builds the header first, then derives the share-dialog
     * flags from the same feed.
     */
    final void onFeedLoaded() {
        initHeader();
        if (feed != null) {
            isPublic = feed.getCollected() == 0 ? true : false;
            if (SessionStore.isCurrentUser(feed.getUid(), activity) || SessionStore.isCurrentUser(feed.getUserInfo().getUid(), activity)) {
                isOwner = true;
            } else {
                isOwner = false;
            }
        }
    }

    final void updateFavoriteButton() {
        // Collected 1 shows btn_collection_nor, and any other value shows btn_collection_pressed.
        // isPublic is recomputed here so the share dialog matches after a toggle.
        int resfavorId = feed.getCollected() == 1 ? R.drawable.btn_collection_nor : R.drawable.btn_collection_pressed;
        favoriteButton.setBackgroundResource(resfavorId);
        isPublic = feed.getCollected() == 0 ? true : false;
    }

    final void updateLikeButton() {
        // Digged 1 shows btn_like_nor, and any other value shows btn_not_like.
        int resLikeId = feed.getDigged() == 1 ? R.drawable.btn_like_nor : R.drawable.btn_not_like;
        likeButton.setCompoundDrawablesWithIntrinsicBounds(
                resLikeId, 0, 0, 0);
    }

    final void loadLikes() {
        // Sends the delete-feed request with feedTypes, and DeleteTask handles the response.
        sendRequest(WeiboApi.deleteFeed(feedId, feedTypes), new DeleteTask(this, activity));
    }

    private void loadDetail() {
        // The response is parsed with WeiboParser inside DetailLoadCallback.
        sendRequest(WeiboApi.getFeedDetail(feedId, feedTypes), new DetailLoadCallback(this, activity, new WeiboParser()));
    }


    @Override
    public WXMediaMessage getWeixinMessage() {
        WXMediaMessage mediaMessage;
        WXTextObject localWXTextObject = new WXTextObject();
        // The text reads "分享：@name   content". When a source exists, its content is appended to
        // both this text and the description; the title is "@name".
        localWXTextObject.text = "分享：" + "@" + feed.getUserInfo().getUname() + "   " + feed.getContent();
        mediaMessage = new WXMediaMessage(localWXTextObject);
        mediaMessage.title = "@" + feed.getUserInfo().getUname();
        String description = feed.getContent();
        if (feed.getSource() != null) {
            description = description + feed.getSource().getContent();

            StringBuffer temp = new StringBuffer(localWXTextObject.text);
            temp.append(feed.getSource().getContent());
            localWXTextObject.text = temp.toString();
        }
        mediaMessage.description = description;
        return mediaMessage;
    }

    @Override
    public com.sina.weibo.sdk.api.h getWeiboTextMessage() {
        com.sina.weibo.sdk.api.h weiboMessage = new com.sina.weibo.sdk.api.h();
        weiboMessage.a = this.buildTextObject();
        return weiboMessage;
    }


    @Override
    public com.sina.weibo.sdk.api.i getWeiboImageMessage() {
        com.sina.weibo.sdk.api.i weiboMessage = new com.sina.weibo.sdk.api.i();
        weiboMessage.a = this.buildTextObject();
        // An image is attached only for feeds whose type is "postimage", ignoring case, and only
        // while the header image is visible.
        if (feed.getType().equalsIgnoreCase("postimage") && imageLayout.getVisibility() == View.VISIBLE) {
            weiboMessage.b = this.buildImageObject();
        }
        return weiboMessage;
    }

    /**
     * 评论数显示，3种情况：更新布局、增加、减少
     *
     * @param count
     */
    public void setCommentCount(int count, boolean updateLayout) {
        try {
            if (updateLayout) {
                commentCountView.setText(String.valueOf(count) + "  " + getResources().getString(R.string.weibo_count_tip));
            } else {
                // The old count is the text before the two-space separator written by the
                // updateLayout branch. For example, "5  tip" with count 1 becomes "6  tip". Any
                // count other than 1 or 0 leaves the text unchanged.
                Integer oldCount = Integer.parseInt(commentCountView.getText().toString().split("  ")[0]);
                if (count == 1)
                    commentCountView.setText(String.valueOf(oldCount + 1) + "  " +
                            getResources().getString(R.string.weibo_count_tip));
                else if (count == 0)
                    commentCountView.setText(String.valueOf(oldCount - 1) + "  " +
                            getResources().getString(R.string.weibo_count_tip));
            }
            // Re-parses the updated text so the empty-comments layout shows exactly when the
            // displayed count is 0.
            Integer curCount = Integer.parseInt(commentCountView.getText().toString().split("  ")[0]);
            if (curCount == 0) {
                emptyCommentLayout.setVisibility(View.VISIBLE);
            } else {
                emptyCommentLayout.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            Logger.info("QM_WeiboDetailActivity",  e.getMessage());
        } catch (Resources.NotFoundException e) {
            Logger.info("QM_WeiboDetailActivity",  e.getMessage());
        } catch (Exception e) {
            Logger.error("QM_WeiboDetailActivity", e.getMessage());
        }
    }

    public void errorTxtClick(View v) {
        // The error layout is swapped for the loading layout only when the error is showing. The
        // reload and refresh happen either way.
        if (errorLayout.isShown()) {
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        }
        loadDetail(); // WeiboApi.getFeedDetail
        listView.setRefreshing();
    }

}
