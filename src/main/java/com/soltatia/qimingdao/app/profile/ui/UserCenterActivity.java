/*
 * Shows a user's profile page as a header with avatar, name, intro, follow button and counts,
 * placed above a feed list. The user comes from the intent by id or name and defaults to the
 * logged-in user. For the own page the cached user and cached feeds are shown at once, and
 * requestUserInfo asks the server for fresh data in every case, handled by UserCenterDataCallback.
 * Header clicks open following, followers, feed, blog and info screens, or send follow and
 * unfollow requests. On the own page the avatar can be replaced through pick, crop and upload, and
 * extra broadcast receivers are registered.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.blog.ui.BlogListActivity;
import com.soltatia.qimingdao.app.core.adapter.WeiboListAdapter;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.app.profile.parser.FollowParser;
import com.soltatia.qimingdao.app.profile.request.UserRequest;
import com.soltatia.qimingdao.app.weibo.adapter.ConditionalFeedAdapter;
import com.soltatia.qimingdao.app.weibo.db.WeiboCacheHelper;
import com.soltatia.qimingdao.app.weibo.ui.FeedUserActivity;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.util.FileUtils;
import com.soltatia.qimingdao.dialog.BitmapUtil;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.login.ImageUploadUtil;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.customview.RoundedImageView;
import com.soltatia.qimingdao.net.RequestFactory;
import com.soltatia.qimingdao.net.ResponseListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人详情
 */
public class UserCenterActivity extends
		BaseActivity {
	WeiboListAdapter adapter;
	UserModel user;
	/**
	 * userId comes from INTENT_INT and is 0 when absent. dialogMessageId holds the menu array
	 * chosen when the title action is tapped.
	 */
	int userId, dialogMessageId;
	QMPtrUpAndDownListview refreshListView;
	private String[] menuItems;
	private String menuTitle;
	/**
	 * From INTENT_STR and may be null.
	 */
	private String userName;
	/**
	 * Inflated by initHeaderView and added above the list only in loadLocalUser.
	 */
	View headerView;

	private RoundedImageView avatarView;
	private TextView nameText, followButton, feedCountText, blogCountText;
	private TextView weiboCountText, blogTotalText;
	private LinearLayout feedRow;
	// 关注 粉丝
	TextView followingCountText;
	private TextView followersCountText;
	private LinearLayout userInfoRow, followingRow, followersRow, blogRow;

	/**
	 * Handles item picks from the title action's menu dialog.
	 */
	private UserCenterMenuListener dialogListener = new UserCenterMenuListener(
			this);

	/**
	 * One fixed name serves both as the camera file at the external storage root and as the name
	 * for saving the cropped avatar.
	 */
	String cropFileName = "userface.png";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_center;
	}

	@Override
	protected void initData() {
		helper.titleIcon = R.drawable.selector_left_edit_bg;
		helper.title = getString(R.string.main_profile);
		helper.actionIcon = R.drawable.selector_right_more2;
		// Action clicks reach onClick, which ignores them while user is still null.
		helper.actionClickListener = this;
		helper.refresh();
	}

	@Override
	protected void initListeners() {
		userName = getIntent().getStringExtra("INTENT_STR");
		userId = getIntent().getIntExtra("INTENT_INT", 0);
		// No name and no id means the own page. The id is taken from the session before
		// loadLocalUser, because bindHeaderClicks and the feed adapter read userId.
		if(userName == null && userId == 0){
			userId = SessionStore.getUserId(activity);
			loadLocalUser();
		}else if(SessionStore.isCurrentUser(userId, activity)||(!TextUtils.isEmpty(userName)&&userName.equals(SessionStore.getUser(activity).getUname()))){
			loadLocalUser();
		}
		menuItems = getResources().getStringArray(R.array.menu_avatar);
		menuTitle = getResources().getString(R.string.photo_set_title);
		// Called whether or not cached data was shown.
		requestUserInfo();
	}

	@Override
	protected void initViews() {
		refreshListView = (QMPtrUpAndDownListview) this
				.findViewById(R.id.listView);
	}

	@Override
	protected void initOthers() {
		// These three receivers are registered on every profile page; the rest only on the own
		// page.
		NewCommentReceiver commentReceiver = new NewCommentReceiver(this);
		registerReceiver(commentReceiver, new IntentFilter(
				"com.soltatia.qimingdao.action.RECEIVER_COMMENT_CREATE"));

		CommentDeletedReceiver deleteReceiver = new CommentDeletedReceiver(this);
		registerReceiver(deleteReceiver, new IntentFilter(
				"com.soltatia.qimingdao.action.RECEIVER_COMMENT_DELETE"));

		CommentUpdateReceiver updateReceiver = new CommentUpdateReceiver(this);
		registerReceiver(updateReceiver, new IntentFilter(
				"com.soltatia.qimingdao.action.RECEIVER_DIG_CHANGE"));

		// Reads userId, which initListeners sets from the intent or the session.
		if (SessionStore.isCurrentUser(userId, activity)) {
			FollowerCountIncreaseReceiver increaseCountReceiver = new FollowerCountIncreaseReceiver(
					this);
			registerReceiver(increaseCountReceiver, new IntentFilter(
					"com.soltatia.qimingdao.action.RECEIVER_DOFOLLOW"));

			FollowerCountDecreaseReceiver decreaseCountReceiver = new FollowerCountDecreaseReceiver(
					this);
			registerReceiver(decreaseCountReceiver, new IntentFilter(
					"com.soltatia.qimingdao.action.RECEIVER_UNFOLLOW"));

			ReplyCountDecreaseReceiver replyCountDecreaseReceiver = new ReplyCountDecreaseReceiver(this);
			registerReceiver(replyCountDecreaseReceiver, new IntentFilter(
					"com.soltatia.qimingdao.action.RECEIVER_DELETE_WEIBO"));

			ReplyCountIncreaseReceiver replyCountIncreaseReceiver = new ReplyCountIncreaseReceiver(this);
			registerReceiver(replyCountIncreaseReceiver, new IntentFilter(
					"com.soltatia.qimingdao.action.RECEIVER_CREATE_WEIBO"));
			
			UserCenterUpdateReceiver updateUserCenterReceiver = new UserCenterUpdateReceiver(this);
			registerReceiver(updateUserCenterReceiver, new IntentFilter(
					"com.soltatia.qimingdao.action.RECEIVER_REFRESH_USERINFO"));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 carries the image URI in the result intent. Code 1 reads cropFileName
		// from the root of external storage. Both go on to cropping. Code 2 is the cropped
		// picture, shown, saved and uploaded as the new avatar.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				startCrop(data.getData());
				break;
			case 1:
				// Without external storage the camera file cannot be read, so a toast is shown and
				// no crop starts.
				if (FileUtils.hasSdCard(activity)) {
					File temp = new File(Environment
							.getExternalStorageDirectory()
							+ "/"+cropFileName);
					startCrop(Uri.fromFile(temp));
				} else {
					Toast.makeText(this, "未找到存储卡，无法存储照片！",
							Toast.LENGTH_LONG).show();
				}
				break;
			case 2:
				// The cropper returns the bitmap in the "data" extra because startCrop set
				// return-data. It is shown before the upload so the header changes at once.
				Bitmap avatar = (Bitmap) data.getExtras().getParcelable("data");
				avatarView.setImageBitmap(avatar);
				// The string saveBitmap returns is passed as the avatar path, together with an
				// empty parameter map.
				ImageUploadUtil.uploadUserAvatar(new HashMap(), BitmapUtil.saveBitmap(cropFileName, avatar), activity);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Asks the system crop activity for a square 320×320 picture returned inline. The result
	 * arrives with request code 2.
	 */
	private void startCrop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}
	
	private void requestProfile(String url, Map paramsmap,
			ResponseListener listener, boolean isWeb) {
		// with parameters the request is posted, otherwise fetched with GET
		enqueueRequestWithDialog(paramsmap != null
				? RequestFactory.newPostRequest(url, paramsmap, listener)
				: RequestFactory.newGetRequest(url, listener), isWeb);
	}

	/**
	 * One count fills both views. For example, 12 gives "12" and the blog label followed by
	 * "(12)", in the blue text color.
	 */
	void showCounts(int weiboCount) {
		weiboCountText.setText(weiboCount + "");
		blogCountText
				.setText(getString(R.string.title_activity_user_center_blog)
						+ "(" + weiboCount + ")");
		blogCountText.setTextColor(getResources().getColor(
				R.color.blue_text_color));
	}

	/**
	 * UserCenterAvatarDialogListener handles the chosen avatar source.
	 */
	private void showPhotoDialog() {
		new AlertDialog.Builder(activity)
				.setTitle(menuTitle)
				.setItems(menuItems, new UserCenterAvatarDialogListener(this))
				.create().show();
	}

	
	/**
	 * Inflates the header without a parent, then finds its views and wires clicks. It must run
	 * before fillUserInfo or any other use of a header view.
	 */
	final void initHeaderView() {
		headerView = getLayoutInflater()
				.inflate(R.layout.layout_user_center, null);
		findHeaderViews();
		bindHeaderClicks();
	}
	
	/**
	 * 本地用户
	 */
	private void loadLocalUser(){
		initHeaderView();
		// The cached user is stored as a string under "user". An empty value skips filling and
		// leaves the header blank.
		String userStr = PrefsHelper.getString2(activity, "user", "");
		if(!TextUtils.isEmpty(userStr)){
		UserParser parser = new UserParser();
		// Only the first parsed entry is used, so this assumes the string parses to at least one
		// user.
		user = (UserModel) parser.parseString(userStr).get(0);
		if(user!=null){
			fillUserInfo();
		}
		}
		ListView refreshableView = (ListView) refreshListView
				.getRefreshableView();
		// The header is added before setAdapter, since on older Android versions ListView does not
		// accept header views after an adapter is set.
		refreshableView.addHeaderView(headerView);
		
		// Cached feeds fill the adapter at once, and setRefreshing then starts a refresh of the
		// list.
		final List list = loadFeeds();
		adapter = new ConditionalFeedAdapter(activity, list,
				5, userId);
		refreshListView.setAdapter(adapter);
		refreshListView.setOnItemClickListener(adapter);
		refreshListView.setRefreshing();
	}
	
	private List loadFeeds() {
		WeiboCacheHelper helper = new WeiboCacheHelper(activity);
		// Reads cached weibo entries of type 4 from the local cache.
		return helper.getCachedWeiboByType(4);
	}
	
	
	/**
	 * The mapping is not obvious from the ids: user_description feeds feedCountText, which
	 * fillUserInfo fills with the intro. user_follow1 is the following row and user_follow2 is the
	 * followers row.
	 */
	private void findHeaderViews() {
		avatarView = (RoundedImageView) headerView
				.findViewById(R.id.user_icon);
		nameText = (TextView) headerView.findViewById(R.id.user_name);
		followButton = (TextView) headerView.findViewById(R.id.user_follow);
		feedCountText = (TextView) headerView
				.findViewById(R.id.user_description);

		userInfoRow = (LinearLayout) headerView.findViewById(R.id.user_info);
		blogTotalText = (TextView) headerView.findViewById(R.id.user_blog);
		followingRow = (LinearLayout) headerView.findViewById(R.id.user_follow1);
		followingCountText = (TextView) headerView
				.findViewById(R.id.user_follow1_count);
		followersRow = (LinearLayout) headerView.findViewById(R.id.user_follow2);
		followersCountText = (TextView) headerView
				.findViewById(R.id.user_follow2_count);
		blogRow = (LinearLayout) headerView.findViewById(R.id.user_blogs);

		feedRow = (LinearLayout) headerView.findViewById(R.id.user_feeds);
		weiboCountText = (TextView) headerView.findViewById(R.id.user_feedcount);
		blogCountText = (TextView) headerView.findViewById(R.id.user_blogcount);

	}

	private void bindHeaderClicks() {
		followButton.setOnClickListener(this);
		userInfoRow.setOnClickListener(this);
		followingRow.setOnClickListener(this);
		followersRow.setOnClickListener(this);
		feedRow.setOnClickListener(this);
		blogRow.setOnClickListener(this);
		// Only the own page makes the avatar clickable, so the photo menu cannot open for other
		// users.
		if (SessionStore.isCurrentUser(userId, activity)) {
			avatarView.setOnClickListener(this);
		}
	}
	
	/**
	 * uid is added only when non-zero and uname only when non-empty. For example, userId 0 with
	 * name "abc" sends {uname=abc, trim_user=0}. The map is never null, so requestProfile posts
	 * this request.
	 */
	final void requestUserInfo() {
		Map params = new HashMap();
		if (userId != 0) {
			params.put("uid", userId + "");
		}
		if (!TextUtils.isEmpty(userName)) {
			params.put("uname", userName);
		}
		params.put("trim_user", "0");
		requestProfile(UserRequest.getUserInfo(userId, userName), params,
				new UserCenterDataCallback(this, activity,
						new UserParser()), true);
	}

	/**
	 * Needs user set and the header views found. Sex 1 puts the male icon right of the name; any
	 * other value gets the female icon.
	 */
	final void fillUserInfo() {
		nameText.setText(user.getUname());
		feedCountText.setText(user.getIntro());
		if(user.getSex()==1){
			nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gender_male, 0);
		}else{
			nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gender_female, 0);
		}
		followingCountText.setText(user.getFollowingCount() + "");
		followersCountText.setText(user.getFollowerCount() + "");
		blogTotalText.setText(user.getBlogCount() + "");
		updateFollowButton();
		showCounts(user.getFeedCount());
		AppContext.getImageLoader().displayImage(user.getAvatarBig(), avatarView,
				AppContext.getAvatarOptions());
		
	}

	/**
	 * The own page hides the follow button. When userId is -1 the check compares userName with the
	 * session user's name instead, so userName must be non-null in that case.
	 */
	final void updateFollowButton() {
		if (userId != -1) {
			if (SessionStore.isCurrentUser(userId, activity)) {
				followButton.setVisibility(View.GONE);
			} else {
				setFollowButtonState();
			}
		} else {
			if (userName.equals(SessionStore.getUser(activity).getUname())) {
				followButton.setVisibility(View.GONE);
			} else {
				setFollowButtonState();
			}
		}
	}
	
	private void setFollowButtonState() {
		followButton.setVisibility(View.VISIBLE);
		// Both flags 1 shows the mutual label, following 1 alone shows the unfollow label, and
		// anything else shows the follow label. The background and text color are the same in all
		// three.
		if (user.getFollowing() == 1 && user.getFollower() == 1) {
			followButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_followboth, 0, 0, 0);
			followButton.setBackgroundResource(R.drawable.bg_state_mutual);
			followButton.setText(R.string.user_mutual);
			followButton.setTextColor(getResources().getColor(R.color.blue_text_color));
		} else if (user.getFollowing() == 1) {
			followButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_unfollow, 0, 0, 0);
			followButton.setBackgroundResource(R.drawable.bg_state_mutual);
			followButton.setText(R.string.user_unfollow);
			followButton.setTextColor(getResources().getColor(R.color.blue_text_color));
		} else {
			followButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_follow, 0, 0, 0);
			followButton.setBackgroundResource(R.drawable.bg_state_mutual);
			followButton.setTextColor(getResources().getColor(R.color.blue_text_color));
			followButton.setText(R.string.user_follow);
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored until a user is loaded, since the other cases read user or its flags.
		if(user == null){
			return;
		}
		Intent intent = null;
		switch (v.getId()) {
		case R.id.titlebar_ll_right:
			// Own page by id or by name picks the self menu array; otherwise the other-user menu
			// is used.
			dialogMessageId = SessionStore.isCurrentUser(userId, activity)||TextUtils.equals(userName, SessionStore.getUser(activity).getUname()) ? R.array.personal_center_self_room
					: R.array.personal_center_other_room;
			DialogUtil.showTitledItemsDialog(activity, R.string.string_dialog_privilege,dialogMessageId,dialogListener);
			break;
		case R.id.user_follow:
			// The current following flag picks unfollow or follow. The params are null, so
			// requestProfile sends a GET, and FollowParser inside UserCenterLoadCallback reads the
			// reply.
			requestProfile(
					user.getFollowing() == 1 ? UserRequest.unfollow(userId,
							userName) : UserRequest.follow(userId, userName),
					null, new UserCenterLoadCallback(this,
							activity, new FollowParser()), false);
			break;
		case R.id.user_icon:
			showPhotoDialog();
			break;
		case R.id.user_info:
			intent = new Intent(activity,UserInformationActivity.class);
			intent.putExtra("INTENT_OBJECT", user);
			break;
		case R.id.user_follow1:
			intent = new Intent(activity, FollowingUserActivity.class);
			intent.putExtra("INTENT_INT", user.getUid());
			break;
		case R.id.user_follow2:
			intent = new Intent(activity, FollowersUserActivity.class);
			intent.putExtra("INTENT_INT", user.getUid());
			break;
		case R.id.user_feeds:
			intent = new Intent(activity, FeedUserActivity.class);
			intent.putExtra("INTENT_STR",
					getString(R.string.title_activity_user_center_blog));
			intent.putExtra("INTENT_INT", user.getUid());
			break;
		case R.id.user_blogs:
			intent = new Intent(activity, BlogListActivity.class);
			// The own blog list needs only START_FOR_INT 1. Another user's list gets 2 plus
			// userId.
			if (SessionStore.isCurrentUser(userId, activity)) {
				intent.putExtra("START_FOR_INT", 1);
			} else {
				intent.putExtra("START_FOR_INT", 2);
				intent.putExtra("INTENT_INT", userId);
			}
			break;
		default:
			break;
		}
		// Only the navigation cases set intent; the menu, follow and avatar cases start nothing
		// here.
		if (intent != null) {
			startActivity(intent);
		}
	}
	/**
	 * Has the public void method taking a View form that Android uses for layout onClick handlers.
	 * It opens the info screen for user, like the user_info row.
	 */
	public void profile(View v){
		Intent intent = new Intent(activity,UserInformationActivity.class);
		intent.putExtra("INTENT_OBJECT", user);
		startActivity(intent);
	}
}
