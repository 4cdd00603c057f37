/*
 * Shared detail screen for a single item, shown in a WebView with like, collect, comment and share
 * controls. initListeners sends the detail request built from the subclass hooks with a
 * BlogDetailDataCallback, and loadContent shows the item's page and sets the icons once item is
 * set. Buttons, the popup menu and the share dialog all act on the one item field. The like and
 * collect callbacks change it in place and refresh the icons. onClick and loadContent return early
 * while item is null.
 */
package com.soltatia.qimingdao.app.blog.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.blog.model.Blog;
import com.soltatia.qimingdao.app.core.request.CoreApi;
import com.soltatia.qimingdao.app.core.model.CoreModel;
import com.soltatia.qimingdao.app.module.AppModule;
import com.soltatia.qimingdao.app.wiki.api.WikiUrlBuilder;
import com.soltatia.qimingdao.app.wiki.model.WikiPage;
import com.soltatia.qimingdao.dialog.BitmapUtil;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.dialog.IndexedStringListener;
import com.soltatia.qimingdao.dialog.ListEntry;
import com.soltatia.qimingdao.dialog.WebViewHelper;
import com.soltatia.qimingdao.util.IntentHelper;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.util.StringHelper;
import com.soltatia.qimingdao.net.RequestFactory;
import com.soltatia.qimingdao.net.ResponseListener;
import com.soltatia.share.ShareCallback;
import com.soltatia.share.ShareDialog;
import com.sina.weibo.sdk.api.TextObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.util.ArrayList;
import java.util.List;

public abstract class BlogDetailModelActivity extends BaseActivity implements ShareCallback {
	/**
	 * Taken from the intent's INTENT_INT extra, 0 when absent; subclasses build their detail and
	 * delete URLs from it.
	 */
	protected int blogId;// 博客编号
	protected String title; // 标题
	/**
	 * -1 when the intent carries no INTENT_OBJECT extra.
	 */
	protected int extraObjectId = -1;// 额外信息编号

	RelativeLayout errorLayout, loadingLayout;// 错误页面,加载页面
	private ListView menuListView;// 应用菜单列表

	private ImageView likeButton, collectButton;
	private TextView commentButton;
	/**
	 * The loaded item, null until set. Menu, button and share handlers read it, and the like and
	 * collect callbacks flip its flags and counts in place.
	 */
	protected CoreModel item;
	ProgressBar progressBar;
	WebView webView;
	boolean shareWeibo;
	boolean sharePlain;

	/**
	 * The last request started through requestAction; each call replaces it.
	 */
	private com.android.volley.toolbox.StringRequest request = null;

	/**
	 * 发起请求
	 */
	void requestAction(String url, ResponseListener callback) {
		// Every action request is a GET from RequestFactory with the given listener plus a
		// BlogDetailImageCallback bound to this screen.
		request = RequestFactory.newGetRequest(url, callback, new BlogDetailImageCallback(this, activity));
		startRequest(request);
	}

	/**
	 * 复制链接
	 */
	void copyLink(int rowId) {
		// The link URL is fetched asynchronously. On a response, OpenUrlCallback copies the
		// returned open_url to the clipboard; no clipboard change happens here.
		String url = WikiUrlBuilder.buildLinkUrl(rowId);
		enqueueRequest(RequestFactory.newGetRequest(url, new OpenUrlCallback(this)));
	}

	final void toggleCollect() {
		// The current collected flag is sent along with the row id and the names. On success,
		// CollectCallback flips the local flag and count.
		String url = CoreApi.toggleCollection(item.getRowId(), item.getCollected(), item.getAppName(),
				item.getModelName());
		requestAction(url, new CollectCallback(this, activity));
	}

	final void updateCollectIcon() {
		// The collect icon shows state only for blogs owned by another user. For the owner or a
		// wiki page this button opens the menu instead (see onClick), so its icon is left
		// unchanged.
		if (item.getUserInfo().getUid() != SessionStore.getUserId() &&
				item instanceof Blog) {
			collectButton.setImageResource(item.getCollected() == 1 ?
					R.drawable.ic_collect_selected : R.drawable.ic_collect_normal);
		}
	}

	final void updateLikeIcon() {
		// A digged value of 1 shows the unlike icon; any other value shows the like icon.
		likeButton.setImageResource(item.getDigged() == 1 ? R.drawable.ic_unlike : R.drawable.ic_like);
	}

	@Override
	protected int getLayoutId() {
		// The intent extras are read here, so blogId, title and extraObjectId hold their intent
		// values only after this method has run. initData and the URL hooks depend on them.
		blogId = getIntent().getIntExtra("INTENT_INT", 0);
		title = getIntent().getStringExtra("INTENT_STR");
		extraObjectId = getIntent().getIntExtra("INTENT_OBJECT", -1);
		return R.layout.activity_blog_detail;
	}

	@Override
	protected void initViews() {
		commentButton = (TextView) findViewById(R.id.id_blog_detail_comment);
		errorLayout = (RelativeLayout) findViewById(R.id.id_error_layout);
		// The loading view is the content layout.
		loadingLayout = (RelativeLayout) findViewById(R.id.id_content_layout);
		likeButton = (ImageView) findViewById(R.id.id_blog_detail_like);
		collectButton = (ImageView) findViewById(R.id.id_blog_detail_collect);
		menuListView = (ListView) findViewById(R.id.id_popup_list);
		progressBar = (ProgressBar) findViewById(R.id.id_blog_detail_progress);
		findWebView();
	}

	private void findWebView() {
		webView = (WebView) findViewById(R.id.id_blog_detail_webview);
	}

	@Override
	protected void initData() {
		// Clicks on the action icon go to this activity's onClick.
		helper.title = title;
		helper.actionIcon = R.drawable.ic_detail_menu;
		helper.actionClickListener = this;
	}

	/**
	 * 创建详情数据的解析器
	 */
	protected abstract JsonParser createParser();

	/**
	 * 获取请求详情的url
	 */
	protected abstract String getDetailUrl();

	/**
	 * 获取删除的url
	 */
	protected abstract String getDeleteUrl();

	@Override
	protected void initListeners() {
		// The first detail request starts here, with a new parser from the subclass on each call.
		requestAction(getDetailUrl(), new BlogDetailDataCallback(this, createParser()));
	}

	public void errorTxtClick(View view) {
		// Swaps the error view for the loading view before retrying; if the error view is not
		// shown, the request is simply sent again.
		if (errorLayout.isShown()) {
			errorLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
		}
		requestAction(getDetailUrl(), new BlogDetailDataCallback(this, createParser()));
	}

	final void loadContent() {
		// Without an item the page stays hidden and the icons are not touched.
		if (item == null) {
			webView.setVisibility(View.GONE);
			return;
		}
		Logger.error("Detail activity", "url--------->" + item.getDigUrl());
		// The page shown is the dig URL set by the parser.
		WebViewHelper.loadUrl(webView, item.getDigUrl());
		webView.setWebChromeClient(new BlogDetailChromeClient(this));
		webView.setVisibility(View.VISIBLE);
		updateLikeIcon();
		updateCollectIcon();
	}

	/**
	 * 收起 or 打开菜单
	 */
	private void showMenu() {
		// The entries are rebuilt on every toggle, so the collect icon reflects the current flag.
		DialogUtil.toggleListView(this, R.id.id_popup_list, createMenuItems(), createMenuListener());
	}

	/**
	 * 创建菜单内容
	 */
	private List createMenuItems() {
		List menus = new ArrayList();
		// Wiki pages get edit, collect, copy link and add paragraph. Blogs get edit, delete,
		// collect, in the order BlogActionListener's position switch expects. Any other item type
		// gives an empty menu.
		if (item instanceof WikiPage) {
			menus.add(new ListEntry("编辑", R.drawable.ic_edit));
			menus.add(new ListEntry("收藏", item != null ? item.getCollected() == 1
					? R.drawable.ic_collect_selected : R.drawable.ic_collect_normal : R.drawable.ic_collect_normal));
			menus.add(new ListEntry("复制链接", R.drawable.ic_call));
			menus.add(new ListEntry("增加段落", R.drawable.ic_blog));
		} else if (item instanceof Blog) {
			menus.add(new ListEntry("编辑", R.drawable.ic_edit));
			menus.add(new ListEntry("删除", R.drawable.ic_delete));
			menus.add(new ListEntry("收藏", item != null ? item.getCollected() == 1
					? R.drawable.ic_collect_selected : R.drawable.ic_collect_normal : R.drawable.ic_collect_normal));
		}
		return menus;
	}

	/**
	 * 构造菜单项点击的监听
	 */
	private IndexedStringListener createMenuListener() {
		return new BlogActionListener(this);
	}

	/**
	 * 删除对话框
	 */
	private void showDeleteDialog() {
		DialogUtil.showConfirmDialog(activity, R.string.remove_source_confirm, new DeleteConfirmListener(this));
	}

	private ShareDialog shareHelper;

	@Override
	public void onBackPressed() {
		// Back first closes an open menu together with its parent container, then steps back
		// through the WebView history, and only after that leaves the screen.
		if (menuListView.getVisibility() == View.VISIBLE) {
			menuListView.setVisibility(View.GONE);
			((ViewGroup) menuListView.getParent()).setVisibility(View.GONE);
		} else {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				super.onBackPressed();
			}
		}
	}

	@Override
	protected void initOthers() {
		// The three buttons route to onClick. The receiver listens for the broadcast
		// CommentBlogActivity sends after a comment is posted.
		likeButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		// 注册评论创建接收器
		registerReceiver(new BlogDetailReloadReceiver(this),
				new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_COMMENT_CREATE"));
	}

	@Override
	public void onClick(View view) {
		if (item == null) {
			return;
		}
		switch (view.getId()) {
		case R.id.id_blog_detail_collect:
			// The owner, or any wiki page, gets the menu from this button; everyone else toggles
			// collection directly.
			if (item.getUserInfo().getUid() == SessionStore.getUserId() ||
					item instanceof WikiPage) {
				showMenu();
			} else {
				toggleCollect();
			}
			break;

		case R.id.id_blog_detail_like:
			// Requests the opposite of the current state: digged 0 asks for 1, and any other value
			// asks for 0. LikeCallback flips the local flag only after a successful response.
			int digged = item.getDigged() == 0 ? 1 : 0;
			String likeUrl = CoreApi.digSource(item.getRowId(), digged, item.getAppName(), item.getModelName());
			requestAction(likeUrl,
					new LikeCallback(this, activity));
			break;

		case R.id.id_blog_detail_comment:
			// The comment screen receives the item's text as INTENT_STR.
			Intent commentIntent = new Intent(activity, CommentBlogActivity.class);
			commentIntent.putExtra("INTENT_STR", item.getText());
			startActivity(commentIntent);
			break;

		case R.id.titlebar_ll_right:
			// The share dialog is created once and reused; each click builds its content with the
			// current plain and Weibo flags.
			if (shareHelper == null) {
				shareHelper = new ShareDialog(activity, "", "YOUR_WECHAT_APP_ID", this);
			}
			shareHelper.createDialog(sharePlain, shareWeibo);
			break;
		default:
			break;
		}
	}

	public abstract Bitmap getThumbnail();

	@Override
	public void onSms() {
		// The text is the share phrase, then the module's badge label, the title in 《》, and
		// finally the link label followed by the item URL.
		String content = getString(R.string.share_content)
				+ getString(AppModule.getBadgeResByName(item.getModelName()).intValue())
				+ ":《" + item.getTitle() + "》," + getString(R.string.share_detail_link) + item.getUrl();
		IntentHelper.sendSms(content, activity);
	}

	@Override
	public void onEmail() {
		String content = getString(R.string.share_content)
				+ getString(AppModule.getBadgeResByName(item.getModelName()).intValue())
				+ ":《" + item.getTitle() + "》," + getString(R.string.share_detail_link) + item.getUrl();
		IntentHelper.sendMail(activity, null, content);
	}

	@Override
	public void onCopyLink() {
		StringHelper.copyToClipboard(activity, item.getUrl());
	}

	@Override
	public void onFavourite() {
		toggleCollect();
	}

	@Override
	public void onDelete() {
		showDeleteDialog();
	}

	@Override
	public com.sina.weibo.sdk.api.h getWeiboTextMessage() {
		com.sina.weibo.sdk.api.h message = new com.sina.weibo.sdk.api.h();
		message.a = buildShareText();
		return message;
	}

	private TextObject buildShareText() {
		TextObject object = new TextObject();
		// Removes the two entities, every HTML tag, and all line breaks and tabs before
		// summarising.
		String displayText = item.getContent().replace("&nbsp;", "")
				.replace("&amp;", "").replaceAll("<[^>]+>", "")
				.replace("<\\/a>", "").replace("\r", "").replace("\n", "")
				.replace("\t", "");
		// The summary keeps at most 100 characters: a 250-character text yields its first 100,
		// while a 60-character text is kept whole.
		String summary = displayText.length() > 100 ? displayText.substring(0, 100) : displayText;
		object.g = "分享:\n" + item.getTitle() + "\n" + summary + "\n详情地址: " + item.getUrl();
		return object;
	}

	@Override
	public com.sina.weibo.sdk.api.i getWeiboImageMessage() {
		com.sina.weibo.sdk.api.i message = new com.sina.weibo.sdk.api.i();
		message.a = buildShareText();
		return message;
	}

	@Override
	public WXMediaMessage getWeixinMessage() {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = item.getUrl();
		WXMediaMessage message = new WXMediaMessage(webpage);
		message.title = item.getTitle();
		// Uses the same cleaning and 100-character cut as buildShareText, here for the
		// description.
		String displayText = item.getContent().replace("&nbsp;", "")
				.replace("&amp;", "").replaceAll("<[^>]+>", "")
				.replace("<\\/a>", "").replace("\r", "").replace("\n", "")
				.replace("\t", "");
		message.description = displayText.length() > 100 ? displayText.substring(0, 100) : displayText;
		// The subclass thumbnail is scaled to 50 by 50 and converted to bytes before the scaled
		// bitmap is recycled; recycling it earlier would leave nothing to encode.
		Bitmap bitmap = getThumbnail();
		bitmap = Bitmap.createScaledBitmap(bitmap, 50, 50, true);
		message.thumbData = BitmapUtil.toByteArray(bitmap);
		bitmap.recycle();
		return message;
	}
}
