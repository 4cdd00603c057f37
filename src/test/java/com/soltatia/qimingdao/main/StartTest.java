/*
 * Covers app start-up through Robolectric: launch() gives the first activity and next() the one it
 * led to. prefs() reads the config preferences file, where login writes the session. Tests go from
 * the intro pager to login, check what a login stores, restore a saved session on a second launch
 * and force an expired session back to the intro or login screen.
 */
package com.soltatia.qimingdao.main;

import static com.soltatia.qimingdao.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.main.ui.LoginActivity;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.app.main.ui.MsgListActivity;
import com.soltatia.qimingdao.app.main.ui.PreviewActivity;
import com.soltatia.qimingdao.util.SessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The program's start: intro, login, saved session, main screen and its chat socket. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	@Test
	public void firstLaunchShowsTheIntroPager() {
		PreviewActivity preview = next(launch(), PreviewActivity.class);
		assertEquals(4, ((ViewPager) preview.findViewById(R.id.pager)).getAdapter().getCount());
	}

	@Test
	public void loginWritesTheSessionAndOpensTheMainScreen() {
		MainTabActivity main = signIn(WANG, WANG_PW);
		// loginuser holds the user id and the account joined by a comma; this account's id is 11.
		assertEquals("11," + WANG, prefs().getString("loginuser", ""));
		assertTrue(prefs().getString("space", "").contains("\"space_name\":\"acme\""));
		assertEquals(11, SessionStore.getUserId(main));
		// get_user_info's reply carries the id as uid (crm_per is another field)
		assertEquals(11, SessionStore.getUser(main).getUid());
	}

	@Test
	public void loginRefusesEmptyShortAndWrongInput() {
		LoginActivity login = loginScreen();
		// An empty form, a five-character password and a wrong password each give a different
		// toast, and only the last needs a server reply.
		login.findViewById(R.id.login_button).performClick();
		assertEquals(login.getString(R.string.cannot_be_empty), ShadowToast.getTextOfLatestToast());
		type(login, R.id.account_input, WANG);
		type(login, R.id.password_input, "wang1");
		login.findViewById(R.id.login_button).performClick();
		assertEquals(login.getString(R.string.password_short_cannot_less5), ShadowToast.getTextOfLatestToast());
		type(login, R.id.password_input, "wang654321");
		login.findViewById(R.id.login_button).performClick();
		waitForReplies();
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void demoLoginFromTheIntro() {
		PreviewActivity preview = next(launch(), PreviewActivity.class);
		preview.findViewById(R.id.demoLoginButton).performClick();
		waitForReplies();
		next(preview, MainTabActivity.class);
		// Demo login signs in as user 15.
		assertEquals(15, SessionStore.getUserId(preview));
	}

	@Test
	public void secondLaunchRestoresTheSessionAndAnExpiredOneGoesToTheIntro() {
		signIn(LI, LI_PW);
		Activity splash = launch();
		next(splash, MainTabActivity.class);
		assertEquals(12, SessionStore.getUserId(splash));
		String[] token = prefs().getString("access_token", "").split(",");
		// The saved token has three comma-separated fields; writing 1000 into the third makes the
		// next launch treat the session as expired and open the intro instead of the main screen.
		prefs().edit().putString("access_token", token[0] + "," + token[1] + ",1000").commit();
		next(launch(), PreviewActivity.class);
	}

	@Test
	public void mainScreenSocketAndSessionExpiry() {
		MainTabActivity main = signIn(CHEN, CHEN_PW);
		assertNotNull(MainTabActivity.webSocketService);
		// The socket counts as connected once the server's chat side reports user 14 online.
		waitFor(() -> server.StandInServer.instance().chat().isOnline(14));
		// With an invalid token, the next tab load must send the user back to the login screen.
		SessionStore.setToken("expired", main);
		tab(main, 0, MsgListActivity.class);
		next(main, LoginActivity.class);
	}
}
