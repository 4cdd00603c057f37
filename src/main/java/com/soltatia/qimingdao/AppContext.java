package com.soltatia.qimingdao;

import android.text.TextUtils;

import com.a.a.a.p;
import com.a.a.ac;
import com.a.a.f;
import com.a.a.o;
import com.a.a.r;
import com.baidu.frontia.FrontiaApplication;
import com.e.a.b.c.b;
import com.e.a.b.d_2;
import com.e.a.b.f_2;
import com.e.a.b.g_2;
import com.e.a.b.h;
import com.e.a.b.j;
import com.e.a.c.e;
import com.soltatia.qimingdao.app.base.api.ApiUrls;

/**
 * Application object. Image and avatar options are static and stay null until onCreate builds
 * them.
 */
public class AppContext extends FrontiaApplication {
	private static AppContext instance;
	private static d_2 imageOptions;
	private static d_2 avatarOptions;
	private h imageConfig;
	private h avatarConfig;
	private r requestQueue;
	private boolean debugMode;

	/**
	 * Returns null until onCreate has run.
	 */
	public static synchronized AppContext getInstance() {
		return instance;
	}

	public static d_2 getAvatarOptions() {
		return avatarOptions;
	}

	public static d_2 getImageOptions() {
		return imageOptions;
	}

	public static g_2 getImageLoader() {
		return g_2.a();
	}

	/**
	 * A null request is ignored. This overload passes 60000 where the tagged one passes 30000.
	 */
	public void addToRequestQueue(o request) {
		if (request != null) {
			request.a(new f(60000, 0, 1f));
			getRequestQueue().a(request);
		}
	}

	public void addToRequestQueue(o request, String tag) {
		if (request != null) {

			// A null or empty tag falls back to "AppContext".
			request.a(TextUtils.isEmpty(tag) ? "AppContext" : (Object) tag);

			request.a(new f(30000, 0, 1.0f));

			ac.b("Adding request to queue: %s", request.d());

			getRequestQueue().a(request);
		}
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	private void createImageOptions() {
		imageOptions = new f_2()
				.a(2130838271)
				.b(2130838271).c(2130838271)
				.a(true)
				.b(true)
				.a(new b())
				.a();
	}

	private void createAvatarOptions() {
		avatarOptions = new f_2()
				.a(2130837881)
				.b(2130837881)
				.c(2130837881).a(true).b(true)
				.a(new b()).a();
	}

	private void initImageLoader() {
		imageConfig = new j(getApplicationContext())
				.a(imageOptions)
				.a();
		avatarConfig = new j(getApplicationContext())
				.a(avatarOptions)
				.a();
		getImageLoader().a(imageConfig);
	}

	/**
	 * Built on first call and reused for every later request.
	 */
	public r getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = p.a(getApplicationContext());
		}
		return requestQueue;
	}

	public boolean isDebugMode() {
		return debugMode;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Both option sets must exist before initImageLoader, which reads them.
		createImageOptions();
		createAvatarOptions();
		initImageLoader();
		instance = this;

		if (!ApiUrls.devMode) {
			e.a();
		}
		e.a();
	}

}
