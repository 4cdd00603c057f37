/*
 * Opens each web-view screen from the place the app launches it and checks the URL its WebView
 * last loaded, read through Robolectric's WebView shadow. Calls a page would make into the app are
 * made by taking the JavaScript interface registered as "Android" and calling its methods
 * directly. Some screens load the server's sign-in redirect instead of the page itself.
 * assertRedirect checks the shape of that URL, then requests it over HTTP to check the 302 and the
 * access-token cookie. cleanUp clears the location system property and uid 12's punch rows, which
 * the punch test writes.
 */
package com.soltatia.qimingdao.web;

import static com.soltatia.qimingdao.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.F7.AnnouncementActivity;
import com.soltatia.qimingdao.app.F7.DocumentActivity;
import com.soltatia.qimingdao.app.F7.FindPasswordActivity;
import com.soltatia.qimingdao.app.F7.NewMeetingActivity;
import com.soltatia.qimingdao.app.F7.PreviewActivity;
import com.soltatia.qimingdao.app.F7.PunchActivity;
import com.soltatia.qimingdao.app.F7.RegActivity;
import com.soltatia.qimingdao.app.F7.RegJsBridge;
import com.soltatia.qimingdao.app.F7.TaskActivity;
import com.soltatia.qimingdao.app.F7.iOfficeActivity;
import com.soltatia.qimingdao.app.base.ui.QMBaseWebViewActivity;
import com.soltatia.qimingdao.app.base.ui.WebJsInterface;
import com.soltatia.qimingdao.app.main.model.MessageListItem;
import com.soltatia.qimingdao.app.main.ui.AppListActivity;
import com.soltatia.qimingdao.app.main.ui.LoginActivity;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity$alarmReceiver;
import com.soltatia.qimingdao.app.main.ui.MsgListActivity;
import com.soltatia.qimingdao.app.main.ui.WebViewActivity;
import com.soltatia.qimingdao.app.weibo.ui.ImageDisplayActivity;
import com.soltatia.qimingdao.dialog.RichTextHelper;
import com.soltatia.qimingdao.dialog.WeiboContentHelper;
import com.soltatia.qimingdao.util.SessionStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;

import server.StandInServer;
import server.Store;

/** The web screens: what each loads from where the app opens it, and the calls its page makes. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

	/**
	 * Base of the space's web pages; most expected URLs are built on it.
	 */
	private static final String ACME = "http://acme.appserver.example/";

	private static String url(Activity screen) {
		// The last loaded URL also counts javascript: URLs, which is how the back and
		// punch-callback checks read what the app sent to the page.
		return shadowOf(webView(screen)).getLastLoadedUrl();
	}

	private static android.webkit.WebView webView(Activity screen) {
		// RegActivity's WebView is read from its own field; every other screen here is cast to
		// QMBaseWebViewActivity.
		return screen instanceof RegActivity ? ((RegActivity) screen).webView : ((QMBaseWebViewActivity) screen).webView;
	}

	private static WebJsInterface page(QMBaseWebViewActivity screen) {
		return (WebJsInterface) shadowOf(screen.webView).getJavascriptInterface("Android");
	}

	/** The app's sign-in redirect to target; the stand-in answers it with a 302 to target. */
	private static void assertRedirect(String target, String loaded) throws Exception {
		// The prefix fixes the API call, and the suffix requires redirect_url to be the last
		// parameter, URL-encoded as UTF-8; any parameters in between are not checked.
		assertTrue(loaded, loaded.startsWith("http://api.appserver.example/index.php?api=core/Oauth2/gotoWebURL&"));
		assertTrue(loaded, loaded.endsWith("&redirect_url=" + URLEncoder.encode(target, "UTF-8")));
		HttpURLConnection c = (HttpURLConnection) new URL(loaded).openConnection();
		// Redirects are not followed, so the 302 response itself can be read.
		c.setInstanceFollowRedirects(false);
		assertEquals(302, c.getResponseCode());
		assertEquals(target, c.getHeaderField("Location"));
		// The cookie must begin with the current session's token.
		assertTrue(c.getHeaderField("Set-Cookie").startsWith("access_token=" + SessionStore.getToken(RuntimeEnvironment.getApplication())));
	}

	private static <T extends Activity> T fromPopup(MainTabActivity main, int button, Class<T> cls) {
		main.showPopupMenu();
		main.findViewById(button).performClick();
		// Advances the main looper by two seconds so that any delayed work posted from the menu
		// runs before the started screen is fetched.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return next(main, cls);
	}

	private static int rowOf(ListView list, String category) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof MessageListItem && ((MessageListItem) item).getCategory().equals(category)) {
				return i;
			}
		}
		// Returns -1 when no row of that category has loaded yet; tapRow waits on this through
		// waitFor.
		return -1;
	}

	/** Taps the home row of the category and returns the screen it opens. */
	private static <T extends Activity> T tapRow(MsgListActivity home, String category, Class<T> cls) {
		ListView list = homeList(home);
		// The home list fills asynchronously, so the test waits for the row before tapping it.
		waitFor(() -> rowOf(list, category) >= 0);
		int i = rowOf(list, category);
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		return next(home, cls);
	}

	private static void pressBack(Activity screen) {
		// A full down-and-up pair is sent, as a real back key would send.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static Store store() {
		return StandInServer.instance().store;
	}

	@After
	public void cleanUp() {
		System.clearProperty("baidu.location");
		if (StandInServer.instance() != null) {
			synchronized (store()) {
				// Only uid 12's punch rows are removed, under the store's lock, so a later punch
				// test finds no row from an earlier run.
				store().table("ioffice_punch").removeIf(p -> p.optInt("uid") == 12);
			}
		}
	}

	@Test
	public void registerFromTheIntroSignsInThroughThePage() {
		Activity preview = next(launch(), com.soltatia.qimingdao.app.main.ui.PreviewActivity.class);
		preview.findViewById(R.id.registerButton).performClick();
		RegActivity reg = next(preview, RegActivity.class);
		// The page's doLogin hands the app a uid and token for a session created directly in the
		// store.
		assertEquals("http://appserver.example/www/Mobile/register", url(reg));
		// the page has registered the account and signed it in; it hands the app the uid and token
		String token;
		synchronized (store()) {
			// The session for uid 14 is created under the store's lock, just as db does.
			token = store().newSession(14).optString("access_token");
		}
		((RegJsBridge) shadowOf(reg.webView).getJavascriptInterface("Android")).doLogin("14", token);
		waitForReplies();
		MainTabActivity main = next(reg, MainTabActivity.class);
		assertTrue(reg.isFinishing());
		SharedPreferences prefs = main.getSharedPreferences("config", Context.MODE_PRIVATE);
		// The test fixes the exact saved strings: the uid followed by a comma, and the token
		// followed by two commas.
		assertEquals("14,", prefs.getString("loginuser", ""));
		assertTrue(prefs.getString("access_token", "").startsWith(token + ",,"));
		assertEquals(14, SessionStore.getUserId(main));
		assertEquals("acme", SessionStore.getSpace(main).getAvatar());
	}

	@Test
	public void loginScreenOpensRegisterAndFindPasswordPagesThatCloseOnBack() {
		LoginActivity login = loginScreen();
		login.findViewById(R.id.register_button).performClick();
		RegActivity reg = next(login, RegActivity.class);
		((RegJsBridge) shadowOf(reg.webView).getJavascriptInterface("Android")).backClick();
		assertTrue(reg.isFinishing());
		login.findViewById(R.id.find_password_button).performClick();
		FindPasswordActivity find = next(login, FindPasswordActivity.class);
		assertEquals("http://appserver.example/www/Mobile/findPassword", url(find));
		assertEquals("找回密码", ((TextView) find.findViewById(R.id.titlebar_tv_left)).getText().toString());
		pressBack(find);
		assertTrue(find.isFinishing());
	}

	@Test
	public void quickCreateAndAppCentreOpenNewTaskMeetingFormAndFormList() throws Exception {
		MainTabActivity main = signIn(CHEN, CHEN_PW);
		// The task form loads directly, without the sign-in redirect.
		assertEquals(ACME + "task/Mobile/index?create=1", url(fromPopup(main, R.id.button_task, TaskActivity.class)));
		NewMeetingActivity meeting = fromPopup(main, R.id.button_meeting, NewMeetingActivity.class);
		assertEquals(ACME + "meeting/Index/f7Create", url(meeting));
		// on mobile data the office page opens directly, as the task page does; on Wi-Fi, through
		// the sign-in redirect
		assertEquals(ACME + "ioffice/Mobile/index?create=1", url(fromPopup(main, R.id.button_office, iOfficeActivity.class)));
		// the meeting page, once saved, goes to the meeting list: the form closes
		page(meeting).getToMettingList();
		assertTrue(meeting.isFinishing());
		main.findViewById(R.id.main_tab_app).performClick();
		AppListActivity apps = tab(main, 4, AppListActivity.class);
		GridView grid = (GridView) apps.findViewById(R.id.m_app_grid);
		Intent forms = null;
		// Each click's started intent is taken off the queue, and the loop stops at the first tile
		// whose intent targets iOfficeActivity.
		for (int i = 0; i < grid.getAdapter().getCount() && forms == null; i++) {
			grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
			Intent started = shadowOf(apps).getNextStartedActivity();
			forms = started.getComponent().getClassName().equals(iOfficeActivity.class.getName()) ? started : null;
		}
		// Switches the active network to Wi-Fi before the same intent is started again, so the new
		// screen loads through the redirect.
		shadowOf((android.net.ConnectivityManager) apps.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
						android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
		assertRedirect(ACME + "ioffice/Mobile/index", url(start(iOfficeActivity.class, forms)));
	}

	@Test
	public void homeRowsOpenTaskListDocumentsAndAnnouncements() throws Exception {
		MainTabActivity main = signIn(CHEN, CHEN_PW);
		MsgListActivity home = tab(main, 0, MsgListActivity.class);
		// The task list loads directly, the wiki goes through the redirect with wiki_id=0, and the
		// announcements load directly.
		assertEquals(ACME + "task/Mobile/index", url(tapRow(home, "task", TaskActivity.class)));
		assertRedirect(ACME + "wiki/Mobile/index?wiki_id=0", url(tapRow(home, "wiki", DocumentActivity.class)));
		assertEquals(ACME + "core/Announcement/mobile", url(tapRow(home, "notice", AnnouncementActivity.class)));
	}

	@Test
	public void feedSourcesOpenOneTaskOneFormAndOneWikiPage() throws Exception {
		MainTabActivity main = signIn(CHEN, CHEN_PW);
		// openDetail receives the feed source kind and its id. Task and wiki go through the
		// redirect with that id; the office form loads directly.
		WeiboContentHelper.openDetail(main, "task", "", 72, 0);
		assertRedirect(ACME + "task/Mobile/index?task_id=72", url(next(main, TaskActivity.class)));
		WeiboContentHelper.openDetail(main, "office", "", 35, 0);
		assertEquals(ACME + "ioffice/Mobile/index?office_id=35", url(next(main, iOfficeActivity.class)));
		WeiboContentHelper.openDetail(main, "wiki", "", 681, 0);
		assertRedirect(ACME + "wiki/Mobile/index?wiki_id=681", url(next(main, DocumentActivity.class)));
	}

	@Test
	public void pagePreviewsFilesAndImagesAndPicksAnImageToUpload() {
		MainTabActivity main = signIn(CHEN, CHEN_PW);
		TaskActivity task = fromPopup(main, R.id.button_task, TaskActivity.class);
		String file = "http://api.appserver.example/files/711/report.pdf";
		// For the .pdf link, a preview screen loads the file URL itself and closes on back.
		page(task).preview(file);
		PreviewActivity preview = next(task, PreviewActivity.class);
		assertEquals(file, url(preview));
		assertEquals("预览", ((TextView) preview.findViewById(R.id.titlebar_tv_left)).getText().toString());
		pressBack(preview);
		assertTrue(preview.isFinishing());
		page(task).preview("http://api.appserver.example/files/712/login.png");
		// For the .png link, the image viewer is started with a one-item list holding that URL
		// under INTENT_OBJECT.
		Intent image = shadowOf(task).getNextStartedActivity();
		assertEquals(ImageDisplayActivity.class.getName(), image.getComponent().getClassName());
		assertEquals(List.of("http://api.appserver.example/files/712/login.png"), image.getSerializableExtra("INTENT_OBJECT"));
		// the page's file input: the chooser's pick goes back to the page
		Uri[] picked = new Uri[1];
		WebChromeClient chrome = shadowOf(task.webView).getWebChromeClient();
		// The three-argument openFileChooser is used, and the result of the chooser it starts is
		// passed back to that callback.
		chrome.openFileChooser((ValueCallback<Uri>) uri -> picked[0] = uri, "image/*", "");
		Intent chooser = shadowOf(task).getNextStartedActivityForResult().intent;
		Uri photo = Uri.parse("content://media/external/images/media/7");
		shadowOf(task).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
		assertEquals(photo, picked[0]);
	}

	@Test
	public void backGoesToThePageUntilALoadFailsThenTheErrorPageClosesOnBack() {
		MainTabActivity main = signIn(CHEN, CHEN_PW);
		NewMeetingActivity meeting = fromPopup(main, R.id.button_meeting, NewMeetingActivity.class);
		pressBack(meeting);
		// While the page is loaded, back runs the page's androidBackClick script and the screen
		// stays open.
		assertEquals("javascript:androidBackClick()", url(meeting));
		assertFalse(meeting.isFinishing());
		// Once a load fails, the screen shows the bundled error page with its own title, and back
		// then closes it.
		shadowOf(meeting.webView).getWebViewClient().onReceivedError(meeting.webView, -2, "net", ACME + "meeting/Index/f7Create");
		assertEquals("file:///android_asset/error_page.html", url(meeting));
		assertEquals("页面找不到了", ((TextView) meeting.findViewById(R.id.titlebar_tv_left)).getText().toString());
		pressBack(meeting);
		assertTrue(meeting.isFinishing());
	}

	@Test
	public void webPunchSignsInWithThePlaceAndOffersToPunchWithoutOne() {
		MainTabActivity main = signIn(LI, LI_PW);
		MsgListActivity home = tab(main, 0, MsgListActivity.class);
		PunchActivity punch = tapRow(home, "ioffice_sign", PunchActivity.class);
		assertEquals(ACME + "ioffice/PunchMobile/index", url(punch));
		// The location is passed through this system property. The asserts show the first two
		// comma parts stored as start_coord and the rest as start_place.
		System.setProperty("baidu.location", "39.98,116.31,北京市海淀区中关村大街1号");
		page(punch).doPunch("start_work");
		waitForReplies();
		JSONObject row;
		synchronized (store()) {
			row = store().where("ioffice_punch", "uid", 12).get(0);
		}
		assertEquals("北京市海淀区中关村大街1号", row.optString("start_place"));
		assertEquals("39.98,116.31", row.optString("start_coord"));
		// The page gets the punch kind, the place and the time stored on the server.
		assertEquals("javascript:punchCallback('start_work','北京市海淀区中关村大街1号','" + row.optLong("start_work") + "')", url(punch));
		// no address: the user is asked, and "继续打卡" signs out without a place
		System.setProperty("baidu.location", "39.98,116.31");
		page(punch).doPunch("end_work");
		// The question dialog is shown from posted work, so the looper is idled before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("获取地理位置失败，是否继续进行打卡？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForReplies();
		synchronized (store()) {
			// The end-of-work punch writes to the same first row of uid 12, and the callback then
			// carries an empty place.
			row = store().where("ioffice_punch", "uid", 12).get(0);
		}
		assertEquals("javascript:punchCallback('end_work','','" + row.optLong("end_work") + "')", url(punch));
	}

	@Test
	public void punchReminderPostsANotificationThatOpensTheWebPunch() {
		MainTabActivity main = signIn(CHEN, CHEN_PW);
		// what the alarm delivers
		main.sendBroadcast(new Intent(main, MainTabActivity$alarmReceiver.class)
				.setAction("com.soltatia.qimingdao.action.PUNCH_NOTIFICATION"));
		shadowOf(Looper.getMainLooper()).idle();
		// The reminder is posted with notification id 0 and titled "打卡"; its content intent starts
		// the punch screen on the punch page.
		Notification n = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		assertNotNull(n);
		assertEquals("打卡", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(ACME + "ioffice/PunchMobile/index", url(start(PunchActivity.class, open)));
	}

	@Test
	public void linkInFeedTextOpensTheInAppBrowserThroughTheSignInRedirect() throws Exception {
		MainTabActivity main = signIn(CHEN, CHEN_PW);
		TextView text = new TextView(main);
		// With the "feed" source, the plain URL in the text becomes a ClickableSpan, and the test
		// clicks the first one.
		RichTextHelper.setRichText(text, "feed", "发布说明见 http://www.example.org/notes?v=2 请查看");
		ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.getText().length(), ClickableSpan.class);
		links[0].onClick(text);
		WebViewActivity browser = next(main, WebViewActivity.class);
		String loaded = shadowOf((android.webkit.WebView) browser.findViewById(R.id.idworkspage_webView)).getLastLoadedUrl();
		// The in-app browser uses a different sign-in redirect from assertRedirect: it puts the
		// token in the query string, after the encoded redirect_url.
		assertEquals("https://api.service.example/core/Oauth2/gotoWebUrl?redirect_url="
				+ URLEncoder.encode("http://www.example.org/notes?v=2", "UTF-8") + "&access_token=" + SessionStore.getToken(main), loaded);
	}
}
