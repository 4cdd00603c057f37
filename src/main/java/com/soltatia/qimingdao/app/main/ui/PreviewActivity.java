/*
 * Shows the guide screen: a full-screen pager of animated intro pages with a circle indicator,
 * plus buttons to log in, register, or enter with a demo account. The demo path switches on debug
 * mode and logs in with fixed credentials. The login response goes to PreviewLoginTask, which
 * stores the token and calls loadSpacesAndEnter. That request's response goes to
 * PreviewEnterCallback, which picks the first screen. Both requests go through
 * enqueueRequestWithDialog from the base activity.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.main.api.MsgApi;
import com.soltatia.qimingdao.app.main.parser.LoginParser;
import com.soltatia.qimingdao.app.main.parser.SpaceParser;
import com.soltatia.qimingdao.app.main.ui.message.AnimatedPageFragment;
import com.soltatia.qimingdao.app.F7.RegActivity;
import com.soltatia.qimingdao.util.Md5Util;
import com.soltatia.qimingdao.net.RequestFactory;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/***
 * 引导页
 */
public class PreviewActivity extends BaseActivity {
	private ViewPager pager;
	private Button loginButton;
	private Button demoLoginButton;
	private Button registerButton;
	private PreviewPagerAdapter pagerAdapter;
	private CirclePageIndicator indicator;
	/**
	 * The three arrays are read at the same index for each page, so they must stay the same
	 * length; a shorter iconIds or textIds throws ArrayIndexOutOfBoundsException in initListeners.
	 */
	private static int[] imageIds = new int[] { R.drawable.yindao1_bg,
			R.drawable.yindao2_bg, R.drawable.yindao3_bg,
			R.drawable.yindao4_bg, };
	private static int[] iconIds = new int[] { R.drawable.yindao1,
			R.drawable.yindao3, R.drawable.yindao4, R.drawable.yindao5 };
	private static int[] textIds = new int[] { R.string.preview_guide_1,
			R.string.preview_guide_3, R.string.preview_guide_4,
			R.string.preview_guide_5 };

	@Override
	protected int getLayoutId() {
		// Android requires requestWindowFeature before the content view is set, so the no-title
		// and full-screen settings here depend on getLayoutId being read before the layout is
		// inflated.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		return R.layout.activity_preview;
	}

	@Override
	protected void initViews() {
		pager = (ViewPager) findViewById(R.id.pager);
		loginButton = (Button) findViewById(R.id.loginButton);
		demoLoginButton = (Button) findViewById(R.id.demoLoginButton);
		registerButton = (Button) findViewById(R.id.registerButton);
		indicator = (CirclePageIndicator) findViewById(R.id.indicator);

	}

	@Override
	protected void initOthers() {
		loginButton.setOnClickListener(this);
		demoLoginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		List pages = new ArrayList();
		for (int i = 0; i < imageIds.length; i++) {
			// Only the first page gets true as its last argument.
			pages.add(AnimatedPageFragment.newInstance(imageIds[i], iconIds[i],
					textIds[i], i == 0));
		}
		pagerAdapter = new PreviewPagerAdapter(this, getSupportFragmentManager(), pages);
		pager.setAdapter(pagerAdapter);
		indicator.setViewPager(pager);
		PreviewPageTransformer transformer = new PreviewPageTransformer(
				this);
		// Passing true draws pages in reverse order while the transformer shifts their image
		// layers.
		pager.setPageTransformer(true, transformer);
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.loginButton:
			intent = new Intent(activity, LoginActivity.class);
			startActivity(intent);
			break;
		case R.id.demoLoginButton:
			loginDemoAccount();
			break;
		case R.id.registerButton:
			intent = new Intent(activity, RegActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void loginDemoAccount() {
		// Debug mode is switched on first; while it is on, SplashActivity does not restore a
		// stored session.
		AppContext.getInstance().setDebugMode(true);
		String username = "demo.user@demo-account.example";
		String password = "DEMO_PASSWORD";
		login(username, password);
	}

	@Override
	public boolean isFlingEnabled() {
		return false;
	}

	/***
	 * 登录
	 * 
	 * @param username
	 *            用户名
	 * @param password
	 *            密码
	 */
	private void login(String username, String password) {
		// substring(8, 24) keeps 16 characters, the middle half of a 32-character digest; a digest
		// shorter than 24 characters would throw StringIndexOutOfBoundsException.
		String md5 = Md5Util.md5(password + "SAAS");
		String authCode = md5.substring(8, 24);
		// The username goes to the callback so it can be saved next to the user id the server
		// returns.
		enqueueRequestWithDialog(
				RequestFactory.newGetRequest(
						MsgApi.getAuthorizeTokenUrl(username, authCode),
						new PreviewLoginTask(this, activity,
								new LoginParser(), username)), true);
	}

	/**
	 * Called by PreviewLoginTask once the token is saved; the space list it fetches is handled by
	 * PreviewEnterCallback.
	 */
	final void loadSpacesAndEnter() {
		enqueueRequestWithDialog(RequestFactory.newGetRequest(
				MsgApi.getDomain(), new PreviewEnterCallback(this, activity,
						new SpaceParser())), true);
	}
}
