/*
 * Application subclass that, when the app starts, builds two sets of image display options and
 * initializes the shared ImageLoader with the general options as its defaults. It then records
 * itself as the static instance and turns off image-loader logging unless ApiUrls.devMode is set.
 * It also owns one RequestQueue, which it creates lazily. The two addToRequestQueue overloads put
 * a retry policy on a request before queuing it, and one of them also sets a tag. The static
 * getters return null until onCreate has run.
 */
package com.soltatia.qimingdao;

import android.text.TextUtils;

import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyLog;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.baidu.frontia.FrontiaApplication;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.L;
import com.soltatia.qimingdao.app.base.api.ApiUrls;

public class AppContext extends FrontiaApplication {
	/**
	 * Assigned at the end of onCreate, so getInstance returns null before that point.
	 */
	private static AppContext instance;
	private static DisplayImageOptions imageOptions;
	private static DisplayImageOptions avatarOptions;
	private ImageLoaderConfiguration imageConfig;
	private ImageLoaderConfiguration avatarConfig;
	private RequestQueue requestQueue;
	private boolean debugMode;

	public static synchronized AppContext getInstance() {
		return instance;
	}

	public static DisplayImageOptions getAvatarOptions() {
		return avatarOptions;
	}

	public static DisplayImageOptions getImageOptions() {
		return imageOptions;
	}

	public static ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	/**
	 * A null request is ignored and no tag is set here. The policy means a 60000 ms timeout with
	 * zero retries, so a request fails after a single 60-second attempt.
	 */
	public void addToRequestQueue(Request request) {
		if (request != null) {
			request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1f));
			getRequestQueue().add(request);
		}
	}

	public void addToRequestQueue(Request request, String tag) {
		if (request != null) {

			// A null or empty tag becomes "AppContext", so every request queued through this
			// overload carries a tag that cancelAll can match.
			request.setTag(TextUtils.isEmpty(tag) ? "AppContext" : (Object) tag);

			// Half the timeout of the untagged overload: 30000 ms, still with no retries.
			request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));

			VolleyLog.d("Adding request to queue: %s", request.getUrl());

			getRequestQueue().add(request);
		}
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	private void createImageOptions() {
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(2130838271)
				.showImageForEmptyUri(2130838271).showImageOnFail(2130838271)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new SimpleBitmapDisplayer())
				.build();
	}

	private void createAvatarOptions() {
		avatarOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(2130837881)
				.showImageForEmptyUri(2130837881)
				.showImageOnFail(2130837881).cacheInMemory(true).cacheOnDisk(true)
				.displayer(new SimpleBitmapDisplayer()).build();
	}

	/**
	 * This must run after createImageOptions, because imageOptions becomes the loader's default
	 * display options. If it ran earlier, that default would be null.
	 */
	private void initImageLoader() {
		imageConfig = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.defaultDisplayImageOptions(imageOptions)
				.build();
		avatarConfig = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.defaultDisplayImageOptions(avatarOptions)
				.build();
		getImageLoader().init(imageConfig);
	}

	public RequestQueue getRequestQueue() {
		// The queue is created on the first call and reused after that, so both addToRequestQueue
		// overloads feed the same queue.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return requestQueue;
	}

	public boolean isDebugMode() {
		return debugMode;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		createImageOptions();
		createAvatarOptions();
		initImageLoader();
		instance = this;

		if (!ApiUrls.devMode) {
			L.disableLogging();
		}
	}

}
