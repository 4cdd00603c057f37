package com.soltatia.qimingdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.soltatia.qimingdao.app.main.model.MessageListItem;
import com.soltatia.qimingdao.app.main.ui.LoginActivity;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.app.main.ui.MsgListActivity;
import com.soltatia.qimingdao.app.main.ui.PreviewActivity;
import com.soltatia.qimingdao.customview.PullRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What every area's tests share: the stand-in server, the app's start through the manifest's
 * launcher, signing in from the intro screen as a user does, and waiting for the server's replies.
 */
public final class StartSupport {
	/** Seeded accounts (stubs/server/seed.json). */
	public static final String WANG = "wang.jianguo@acme.example", WANG_PW = "wang123456";
	public static final String LI = "li.na@acme.example", LI_PW = "lina123456";
	public static final String ZHANG = "zhang.wei@acme.example", ZHANG_PW = "zhang123456";
	public static final String CHEN = "chen.jing@acme.example", CHEN_PW = "chen123456";

	/** The services the app started, in order; each was created and started as the system would. */
	public static final List<Service> services = new ArrayList<>();
	private static final List<ActivityController<?>> controllers = new ArrayList<>();

	private StartSupport() {
	}

	/** Starts the activity the launcher would start, from the manifest's MAIN/LAUNCHER entry. */
	public static Activity launch() {
		server.StandInServer.start();
		controllers.clear();
		// a new process: the services of an earlier run are gone (the chat socket closes)
		for (Service service : services) {
			service.onDestroy();
		}
		services.clear();
		// a new process: no animation of an earlier test is still running
		com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
		// a service an activity starts in onCreate is running before anything can bind it
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ServiceStarter());
		Context app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
		main.setClassName(app, info.activityInfo.name);
		try {
			Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, main);
			controllers.add(controller);
			controller.setup();
			// the splash screen moves on after at least half a second
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			waitForReplies();
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The activity that {@code from} started last, created and resumed; it must be a {@code cls}. */
	public static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing was started from " + from.getClass().getSimpleName(), intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return start(cls, intent);
	}

	/** Creates and resumes an activity from the intent the app built for it. */
	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
		controllers.add(controller);
		controller.setup();
		runSystem();
		waitForReplies();
		return controller.get();
	}

	/**
	 * Starts a tab's activity from the intent its TabActivity recorded, with the tab host as its
	 * parent: what LocalActivityManager does on a device.
	 */
	public static <T extends Activity> T tab(android.app.TabActivity host, int index, Class<T> cls) {
		host.getTabHost().setCurrentTab(index);
		Intent intent = shadowOf(shadowOf(host.getTabHost()).getSpecByTag(String.valueOf(index))).getContentAsIntent();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
		controllers.add(controller);
		shadowOf(controller.get()).setParent(host);
		((org.robolectric.shadows.ShadowActivityGroup) org.robolectric.shadow.api.Shadow.extract(host))
				.setCurrentActivity(controller.get());
		controller.setup();
		waitForReplies();
		return controller.get();
	}

	/** Types into an EditText of the activity. */
	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Runs the main looper until no request is in flight and nothing is left to run. */
	public static void waitForReplies() {
		waitFor(() -> pendingRequests() == 0);
	}

	/**
	 * Runs the main looper (with its delayed tasks) until the condition holds; fails after 60 s.
	 * Meanwhile it plays the system's part: finished activities are destroyed, started services
	 * are created, started and made bindable.
	 */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.nanoTime() + 60_000_000_000L;
		// the app also works on its own threads (AsyncTasks, cache writers): wait until it is quiet
		int quiet = 0;
		while (quiet < 5) {
			runSystem();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			quiet = condition.getAsBoolean() && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
			if (System.nanoTime() > end) {
				throw new AssertionError("timed out waiting for the app");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	private static void runSystem() {
		// a finished screen goes away once its requests are out (its stop cancels what is left)
		for (ActivityController<?> controller : pendingRequests() > 0 ? new ArrayList<ActivityController<?>>() : controllers) {
			Activity activity = controller.get();
			if (activity.isFinishing() && !activity.isDestroyed()) {
				controller.pause().stop().destroy();
			}
		}
		runServices();
	}

	private static void runServices() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			try {
				service(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent);
			} catch (ClassNotFoundException e) {
				throw new AssertionError(e);
			}
		}
	}

	private static class ServiceStarter implements Application.ActivityLifecycleCallbacks {
		public void onActivityPostCreated(Activity activity, android.os.Bundle state) {
			runServices();
		}

		public void onActivityCreated(Activity activity, android.os.Bundle state) {
		}

		public void onActivityStarted(Activity activity) {
		}

		public void onActivityResumed(Activity activity) {
		}

		public void onActivityPaused(Activity activity) {
		}

		public void onActivityStopped(Activity activity) {
		}

		public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) {
		}

		public void onActivityDestroyed(Activity activity) {
		}
	}

	/** Creates the service once, makes it bindable, and hands it the start intent. */
	private static void service(Class<? extends Service> cls, Intent intent) {
		Service service = null;
		for (Service running : services) {
			if (running.getClass() == cls) {
				service = running;
			}
		}
		Application app = RuntimeEnvironment.getApplication();
		if (service == null) {
			ServiceController<? extends Service> controller = Robolectric.buildService(cls, intent);
			service = controller.get();
			services.add(service);
			// bindable first: creating it runs the main looper, where a bind may be waiting
			shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls),
					service.onBind(intent));
			controller.create();
		}
		service.onStartCommand(intent, 0, 1);
	}

	private static int pendingRequests() {
		AppContext app = AppContext.getInstance();
		if (app == null) {
			return 0;
		}
		int[] count = {0};
		app.getRequestQueue().cancelAll(request -> {
			count[0]++;
			return false;
		});
		return count[0];
	}

	/**
	 * Another user acting meanwhile, through the stand-in's API as the app would: signs in and
	 * POSTs the call (form params k, v, ...) with that user's token and the acme space; answers the reply.
	 */
	public static org.json.JSONObject asUser(String login, String password, String api, String... kv) {
		try {
			server.StandInServer.start();
			String token = post("core/Oauth2/authorize_token", "login_name", login, "login_password",
					server.Users.clientHash(password)).getString("access_token");
			String[] all = java.util.Arrays.copyOf(kv, kv.length + 4);
			all[kv.length] = "access_token";
			all[kv.length + 1] = token;
			all[kv.length + 2] = "space_name";
			all[kv.length + 3] = "acme";
			return post(api, all);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static org.json.JSONObject post(String api, String... kv) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(java.net.URLEncoder.encode(kv[i + 1], "UTF-8"));
		}
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
				"http://api.appserver.example/index.php?api=" + api).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(body.toString().getBytes("UTF-8"));
		return new org.json.JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
	}

	/** From the launcher through the intro screen to the login screen. */
	public static LoginActivity loginScreen() {
		PreviewActivity preview = next(launch(), PreviewActivity.class);
		preview.findViewById(R.id.loginButton).performClick();
		return next(preview, LoginActivity.class);
	}

	/** From the intro screen to the login screen, signs in with the account, and opens the main screen. */
	public static MainTabActivity signIn(String login, String password) {
		LoginActivity loginScreen = loginScreen();
		type(loginScreen, R.id.account_input, login);
		type(loginScreen, R.id.password_input, password);
		loginScreen.findViewById(R.id.login_button).performClick();
		waitForReplies();
		return next(loginScreen, MainTabActivity.class);
	}

	/** The home tab's list of rows. */
	public static ListView homeList(MsgListActivity home) {
		return (ListView) ((PullRefreshListView) home.findViewById(R.id.listview_msg)).getRefreshableView();
	}

	/** The rows of the home tab's list, without its headers and footers. */
	public static List<MessageListItem> homeRows(MsgListActivity home) {
		ListView list = homeList(home);
		List<MessageListItem> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof MessageListItem) {
				out.add((MessageListItem) item);
			}
		}
		return out;
	}
}
