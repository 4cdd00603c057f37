/*
 * Shows a user's profile: a parallax list header with avatar, name and subtitle, and a list filled
 * by ProfileAdapter. The arguments read in onCreate choose whose profile it is. onActivityCreated
 * attaches the listeners, then loadUserInfo either takes the session user or fetches the user over
 * the network; UserInfoLoadCallback stores the result in userInfo and calls refreshContent.
 * refreshContent fills the header and builds a new adapter, adding cached weibo and log entries
 * only for the user's own profile. The receiver registered after loading is unregistered again in
 * onDestroyView.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseFragment;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.app.main.adapter.ProfileAdapter;
import com.soltatia.qimingdao.app.main.api.MsgApi;
import com.soltatia.qimingdao.app.main.db.LogDao;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.app.weibo.db.WeiboCacheHelper;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.login.NetworkUtil;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.customview.ParallaxScrollListView;
import com.soltatia.qimingdao.customview.PullToRefreshParallaxListView;
import com.soltatia.qimingdao.net.RequestFactory;

import java.util.ArrayList;
import java.util.List;

public class UserProfileFragment extends BaseFragment {

	PullToRefreshParallaxListView pullToRefreshListView;
	ListView listView;
	private View stickyView;
	private LinearLayout headerLayout;
	private ImageView avatarView;
	private TextView nameView;
	private TextView subtitleView;
	private ImageView parallaxImageView;
	private View placeholderView;

	private TextView nameText, genderText, positionText, departmentText,
			leaderText, mobileText, emailText, telText;
	private LinearLayout emailLayout, phoneLayout, mobileLayout;
	private View headerView;
	TextView titleView, tabOneView, tabTwoView;
	private ImageView groupIconView;
	/**
	 * Null until loadUserInfo takes the session user or the network callback sets it; the header,
	 * detail and adapter code skip their work while it is null.
	 */
	UserModel userInfo;
	/**
	 * Holds the "INTENT_INT" argument; it is compared with the session user id to detect the
	 * user's own profile and is sent as the first argument of the user-info URL.
	 */
	private int userType;
	private String userId;
	View rootView;
	ProfileAdapter userAdapter;
	int count;
	private ImageView settingIcon;
	private Button editButton;
	private UserInfoUpdateReceiver userInfoReceiver;

	/**
	 * The user's own profile, or a host activity whose parent is MainTabActivity, uses the session
	 * user and never touches the network. Otherwise the settings icon is hidden. When offline,
	 * refreshContent runs with userInfo still null, so the header and the list stay empty; when
	 * online, a progress dialog is shown and the result arrives later in UserInfoLoadCallback.
	 */
	private void loadUserInfo() {

		if (userType == SessionStore.getUserId()
				|| getActivity().getParent() instanceof MainTabActivity) {
			userInfo = SessionStore.getUser();
			refreshContent();
			return;
		}

		settingIcon.setVisibility(View.GONE);

		if (!NetworkUtil.isNetworkConnected(getActivity())) {
			refreshContent();
		} else {
			DialogUtil.showProgress(getActivity());
			startRequestWithDialog(RequestFactory.newGetRequest(MsgApi
					.getUserInfoUrl(userType, userId),
					new UserInfoLoadCallback(this, getActivity(),
							new UserParser())), true);
		}

	}

	/**
	 * The receiver is registered on the host activity rather than on the fragment, so
	 * onDestroyView has to unregister it from that activity.
	 */
	private void registerUserInfoReceiver() {
		userInfoReceiver = new UserInfoUpdateReceiver(this);
		IntentFilter filter = new IntentFilter(
				"com.soltatia.qimingdao.action.RECEIVER_REFRESH_USERINFO");
		getActivity().registerReceiver(userInfoReceiver, filter);
	}

	/**
	 * The detail layout is inflated without a parent and added as a list header, so it scrolls
	 * with the rows. The overlay header and the sticky bar stay in the root layout and are moved
	 * by updateHeaderPosition. The parallax image starts fully transparent.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_profile, container,
				false);
		pullToRefreshListView = (PullToRefreshParallaxListView) rootView
				.findViewById(R.id.pull_refresh_list);
		listView = pullToRefreshListView.getRefreshableView();
		stickyView = (View) rootView.findViewById(R.id.user_detail_headerbar);
		avatarView = (ImageView) rootView.findViewById(R.id.ivAvatar);
		nameView = (TextView) rootView.findViewById(R.id.user_name);
		subtitleView = (TextView) rootView.findViewById(R.id.user_subtitle);
		headerLayout = (LinearLayout) rootView
				.findViewById(R.id.header_overlay);
		titleView = (TextView) rootView.findViewById(R.id.all_info_tip);
		settingIcon = (ImageView) rootView.findViewById(R.id.settings_image);
		titleView.setSelected(true);
		tabOneView = (TextView) rootView.findViewById(R.id.tab01);
		tabTwoView = (TextView) rootView.findViewById(R.id.tab02);
		groupIconView = (ImageView) rootView.findViewById(R.id.group_icon_image);

		headerView = inflater.inflate(R.layout.fragment_profile_detail, null);
		placeholderView = headerView.findViewById(R.id.place_holder);
		parallaxImageView = (ImageView) headerView
				.findViewById(R.id.parallax_image);
		parallaxImageView.setAlpha(0);

		((ParallaxScrollListView) pullToRefreshListView.getRefreshableView())
				.setParallaxImageView(parallaxImageView);
		((ParallaxScrollListView) pullToRefreshListView.getRefreshableView())
				.setStickyViews(groupIconView, stickyView);
		((ParallaxScrollListView) pullToRefreshListView.getRefreshableView())
				.addHeaderView(headerView);
		// Only pulling from the end is enabled, so the list offers loading more rows but no
		// pull-down refresh.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		return rootView;
	}

	public static Fragment newInstance(Bundle bundle) {
		Fragment fragment = new UserProfileFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			userType = getArguments().getInt("INTENT_INT");
			userId = getArguments().getString("INTENT_STR");
		}

	}

	/**
	 * Runs after onCreateView, so every view field used here is already bound; loadUserInfo comes
	 * after the listeners are attached and before the receiver is registered.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		avatarView.setOnClickListener(new AvatarClickListener(this));

		listView.getViewTreeObserver().addOnGlobalLayoutListener(
				new UserProfileLayoutListener(this));
		listView.getViewTreeObserver().addOnPreDrawListener(
				new UserProfilePreDrawListener(this));
		listView.setOnScrollListener(new UserProfileScrollListener(this));
		titleView
				.setOnClickListener(new ProfileAllTabListener(this));
		tabOneView.setOnClickListener(new ProfileTabOneListener(this));
		tabTwoView.setOnClickListener(new ProfileTabTwoListener(this));
		settingIcon.setOnClickListener(new ProfileSettingClickListener(this));
		loadUserInfo();
		registerUserInfoReceiver();
	}

	/**
	 * Re-reads the adapter's data each time the fragment comes back; nothing happens until
	 * setupAdapter has created an adapter.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (userAdapter != null) {
			userAdapter.refresh();
		}
	}

	@Override
	public void onDestroyView() {
		// The host activity unregisters every receiver when it is destroyed itself, so an
		// exception for one already gone is swallowed.
		try {
			getActivity().unregisterReceiver(userInfoReceiver);
		} catch (Exception e) {
		}
		super.onDestroyView();
	}

	/**
	 * top is the first visible child's offset, 0 when the list has no children. Example: a
	 * placeholder top of 300 and a child top of -120 put the header at 180 and the sticky bar at
	 * -120; with a child top of -400 the sum is -100, so the header is clamped to 0.
	 */
	final void updateHeaderPosition() {
		View view = listView.getChildAt(0);
		int top = view == null ? 0 : view.getTop();
		Log.e("first item top====>", String.valueOf(top));
		Log.e("placeholder top====>", String.valueOf(placeholderView.getTop()));
		Logger.error("getFirstVisiblePosition===========>",
				String.valueOf(listView.getFirstVisiblePosition()));
		if (listView.getFirstVisiblePosition() == 1
				|| listView.getFirstVisiblePosition() == 0) {
			Logger.error("translationY", "!!!!!!!!!!!!!!!!!!!!!!!!");
			// While the placeholder is on screen, the header follows it and
			// never moves above 0.
			Logger.error("UserProfileFragment", "top======>" + top);
			com.nineoldandroids.view.ViewHelper.setTranslationY(headerLayout,
					Math.max(0, placeholderView.getTop() + top));
			Logger.error("UserProfileFragment",
					"mPlaceHolderView.getTop() + top=========>"
							+ (placeholderView.getTop() + top));
			com.nineoldandroids.view.ViewHelper.setTranslationY(stickyView, top);

		} else {
			// Scrolled further down: pin the header at 0 and move the sticky
			// view out of sight.
			com.nineoldandroids.view.ViewHelper.setTranslationY(headerLayout, 0);
			com.nineoldandroids.view.ViewHelper.setTranslationY(stickyView, -stickyView.getHeight());
		}
	}

	/**
	 * The mobile row dials getMobile through PhoneClickListener, and the tel row dials getTel
	 * through MobileClickListener. This must run before showUserDetail, which writes to these
	 * fields.
	 */
	final void initViews() {
		nameText = (TextView) rootView.findViewById(R.id.user_detail_name);
		genderText = (TextView) rootView.findViewById(R.id.user_detail_gender);
		positionText = (TextView) rootView.findViewById(R.id.user_detail_post);
		departmentText = (TextView) rootView
				.findViewById(R.id.user_detail_department);
		leaderText = (TextView) rootView.findViewById(R.id.user_detail_leader);
		mobileText = (TextView) rootView.findViewById(R.id.user_detail_mobile);
		emailText = (TextView) rootView.findViewById(R.id.user_detail_email);
		telText = (TextView) rootView.findViewById(R.id.user_detail_tel);
		phoneLayout = (LinearLayout) rootView
				.findViewById(R.id.user_detail_mobile_layout);
		phoneLayout.setOnClickListener(new PhoneClickListener(this));
		emailLayout = (LinearLayout) rootView
				.findViewById(R.id.user_detail_email_layout);
		emailLayout.setOnClickListener(new EmailClickListener(this));
		mobileLayout = (LinearLayout) rootView
				.findViewById(R.id.user_detail_tel_layout);
		mobileLayout.setOnClickListener(new MobileClickListener(this));
		editButton = (Button) rootView
				.findViewById(R.id.user_detail_edit_button);
		editButton.setOnClickListener(new EditProfileClickListener(this));
	}

	/**
	 * Does nothing while userInfo is null. The edit button is only ever made visible here, so for
	 * other users it keeps its earlier visibility; any sex value other than 1 shows the female
	 * label.
	 */
	final void showUserDetail() {
		if (userInfo != null) {
			// Only the user's own profile can be edited
			if (userInfo.getUid() == SessionStore.getUserId()) {
				editButton.setVisibility(View.VISIBLE);
			}
			nameText.setText(userInfo.getUname());
			genderText.setText(userInfo.getSex() == 1 ? R.string.gender_male
					: R.string.gender_female);
			positionText.setText(userInfo.getWorkPosition());
			departmentText.setText(userInfo.getDepartment());
			leaderText.setText(userInfo.getWorkLeader());
			mobileText.setText(userInfo.getMobile());
			emailText.setText(userInfo.getEmail());
			telText.setText(userInfo.getTel());
		}
	}

	/**
	 * Subtitle example: position "Engineer" and department "Sales" give "Engineer - Sales"; an
	 * empty position gives "Sales"; an empty department leaves the position, which may itself be
	 * empty. The group icon is loaded from getGroupName() as an image URI, with the default group
	 * drawable shown while loading, for an empty URI and on failure.
	 */
	final void loadHeaderInfo() {
		if (null != userInfo) {
			AppContext.getImageLoader().displayImage(userInfo.getAvatarBig(), avatarView,
					AppContext.getAvatarOptions());
			nameView.setText(userInfo.getUname());
			String str = userInfo.getWorkPosition();
			if (!TextUtils.isEmpty(str)
					&& !TextUtils.isEmpty(userInfo.getDepartment())) {
				str = str + " - " + userInfo.getDepartment();
			} else if (!TextUtils.isEmpty(userInfo.getDepartment())) {
				str = userInfo.getDepartment();
			}
			DisplayImageOptions groupOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.ic_group_default)
					.showImageForEmptyUri(R.drawable.ic_group_default)
					.showImageOnFail(R.drawable.ic_group_default)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
					.build();
			AppContext.getImageLoader().displayImage(userInfo.getGroupName(),
					groupIconView, groupOptions);
			subtitleView.setText(str);
		}
	}

	/**
	 * Both lists start empty, so another user's profile gets no cached entries. The own-profile
	 * test passes when either userType or the loaded user's uid equals the session id. The header
	 * is filled before the adapter is built.
	 */
	final void refreshContent() {
		List weibos = new ArrayList();
		List logs = new ArrayList();

		if ((userType == SessionStore.getUserId())
				|| (userInfo != null && userInfo.getUid() == SessionStore.getUserId())) {

			WeiboCacheHelper weiboHelper = new WeiboCacheHelper(getActivity());
			LogDao logDao = new LogDao(getActivity());

			weibos = weiboHelper.getCachedWeiboByType(4);
			logs = logDao.loadLogs(false);
		}
		loadHeaderInfo();
		setupAdapter(logs, weibos);
	}

	/**
	 * Does nothing while userInfo is null. Otherwise each call replaces any previous adapter with
	 * a new one that also handles item clicks, shows a progress dialog and puts the list into its
	 * refreshing state.
	 */
	private void setupAdapter(List logs, List weibos) {
		if (userInfo != null) {
			userAdapter = new ProfileAdapter(getActivity(), logs, weibos,
					userInfo.getUid(), userInfo.getAvatarBig());
			pullToRefreshListView.setAdapter(userAdapter);
			pullToRefreshListView.setOnItemClickListener(userAdapter);
			DialogUtil.showProgress(getActivity());
			pullToRefreshListView.setRefreshing();
		}
	}
}
