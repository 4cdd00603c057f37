/*
 * Decides the first screen at launch. It first needs a stored token, a non-demo account and debug
 * mode switched off. It then parses the saved token, user id and space data from preferences,
 * restores them into SessionStore and opens the main tabs or a project screen. Missing data, an
 * expired token or a parse failure sends the user to the guide screen instead. Every launch goes
 * through startAfterDelay, which keeps the splash visible for at least 500 ms, and the
 * startActivity override calls finish after each launch.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.main.model.ChatDetail;
import com.soltatia.qimingdao.app.main.model.Tag;
import com.soltatia.qimingdao.app.main.parser.SpaceParser;
import com.soltatia.qimingdao.app.project.ui.ProjectTabActivity;
import com.soltatia.qimingdao.prefs.LanguageHelper;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页面
 */

public class SplashActivity extends BaseActivity {

	private Intent previewIntent;
	private Intent mainIntent;
	private long startTime;

	@Override
	public int getLayoutId() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		return R.layout.splash;
	}

	@Override
	public void initViews() {
	}

	@Override
	public void initListeners() {

		// startAfterDelay measures its 500 ms minimum from this moment, so this must run before
		// onAttachedToWindow; with startTime still 0 the next screen would start at once.
		startTime = System.currentTimeMillis();
		previewIntent = new Intent(activity, PreviewActivity.class);
		mainIntent = new Intent(activity, MainTabActivity.class);
	}

	@Override
	public void initOthers() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onAttachedToWindow() {

		// The stored locale is applied before any route is chosen, so the next screen starts in
		// that language.
		applyLocale();

		String usernameAndToken = PrefsHelper.getString2(activity,
				"access_token", "");

		if (!"demo.user@demo-account.example".equals(PrefsHelper
				.getAccount(activity))
				&& !AppContext.getInstance().isDebugMode()
				&& !TextUtils.isEmpty(usernameAndToken)) {// 判断是否已经登录过
			String token = "";
			long expireTime = 0L;
			long timeMillis = 0L;
			try {
				// split[1] and split[2] are read regardless of length, so a value with fewer than
				// three fields throws ArrayIndexOutOfBoundsException and the catch sends the user
				// to the guide.
				String[] split = usernameAndToken.split(",");
				token = split[0];
				// Empty expiry or save-time fields leave both at 0, which turns off the expiry
				// check below.
				if (!split[1].isEmpty() && !split[2].isEmpty()) {
					expireTime = Long.parseLong(split[1]);
					timeMillis = Long.parseLong(split[2]);
				}

				String loginuser = PrefsHelper.getString2(activity,
						"loginuser", "");
				String space_list = PrefsHelper.getString2(activity,
						"space_list", "");
				String space = PrefsHelper.getString2(activity, "space", "");

				if (!TextUtils.isEmpty(loginuser)) {// 缓存的用户id不为空
					String[] split2 = loginuser.split(",");
					int userId = Integer.parseInt(split2[0]);

					// The expiry is in seconds and the save time in milliseconds: with expireTime
					// 7200 and a token saved three hours ago, 10,800,000 ms exceeds 7,200,000 ms,
					// so the guide opens.
					if ((expireTime > 0) && (timeMillis > 0)
							&& (System.currentTimeMillis()
									- timeMillis > 1000 * expireTime)) {
						Logger.info("QM_SplashActivity", "token过期，重新登录");
						startAfterDelay(previewIntent);
					} else {
						Logger.info("QM_SplashActivity",
								"token可用，前往主界面,token=" + token);
						SessionStore.setUserId(userId, activity);
						SessionStore.setToken(token, activity);
						if (!TextUtils.isEmpty(space_list)
								&& !TextUtils.isEmpty(space)) {// 如果有空间列表
							// 和空间信息
							String[] listStrings = space_list.split(";");
							List list = new ArrayList();
							for (String s : listStrings) {
								List<ChatDetail> parseString = new SpaceParser()
										.parseString(s);
								ChatDetail chatDetail = parseString.get(0);
								list.add(chatDetail);
							}
							SessionStore.setSpaceList(list, activity);

							List<ChatDetail> parseString = new SpaceParser()
									.parseString(space);
							ChatDetail chatDetail = parseString.get(0);
							if (chatDetail != null) {// 空间 bean 不为空

								SessionStore.setSpace(chatDetail, activity);
								if (0 == chatDetail.getMemberCount()) {// 空间成员为空

									startAfterDelay(mainIntent);
								} else {

									// outIndex chooses which member of the current space to reopen
									// and defaults to the first; an index past the end of the
									// member list throws, and the catch falls back to the guide.
									int outIndex = PrefsHelper.getInt2(activity,
											"outIndex", 0);

									List<Tag> members = chatDetail.getMembers();
									Tag tag = members.get(outIndex);

									Intent intent = new Intent(activity,
											ProjectTabActivity.class);
									intent.putExtra("START_FOR_INT", 0);
									intent.putExtra("INTENT_INT", tag.getCode());
									intent.putExtra("INTENT_STR",
											tag.getLabel());
									startAfterDelay(intent);

								}

							}else{
								startAfterDelay(previewIntent);
							}
						}else {//无空间数据，跳转到引导页
							
							startAfterDelay(previewIntent);
						}
						

					}
				} else {
					startAfterDelay(previewIntent);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Logger.info("QM_SplashActivity", "解析本地存储的用户信息失败");
				startAfterDelay(previewIntent);
			}

		} else {// 尚未登录
			startAfterDelay(previewIntent);
		}
	}

	private void startAfterDelay(Intent intent) {
		// With startTime 1000 and now 1200, sleepTime is 500 - 200 = 300 ms; once 500 ms or more
		// have passed, the next screen starts right away.
		final long delaySecond = 500;// 延迟时间
		long currentTimeMillis = System.currentTimeMillis();
		long sleepTime = delaySecond - (currentTimeMillis - startTime);
		Logger.info("QM_SplashActivity", "currentTimeMillis="
				+ currentTimeMillis + ";startTime=" + startTime + ";sleepTime="
				+ sleepTime);

		if (sleepTime > 0) {
			// The Handler is created on the main thread here, so the delayed launch also runs on
			// it.
			new Handler().postDelayed(new SplashLaunchRunnable(this, intent),
					sleepTime);
		} else {
			startActivity(intent);
		}

	}

	/**
	 * 应用locale
	 */
	private void applyLocale() {
		Configuration config = resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();
		config.locale = LanguageHelper.getLocale(activity);
		resources.updateConfiguration(config, dm);

		Logger.info("QM_SplashActivity", "启动页判断当前使用的locale为："
				+ config.locale.getISO3Country());
	}

	@Override
	public void startActivity(Intent intent) {
		// Every launch from this screen, delayed or direct, passes through this override, so each
		// one is followed by activity.finish().
		super.startActivity(intent);
		activity.finish();
	}
}
