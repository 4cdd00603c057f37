/*
 * Checks the parts the screens rest on: the JSON parser, paging in a pull-to-refresh list, how API
 * URLs are built, how Volley errors map to messages, and friendly time labels. The paging and URL
 * tests sign in through StartSupport first, so the session's token and space come from a real
 * login reply. The other tests need no session and call the classes directly with the application
 * context.
 */
package com.soltatia.qimingdao.base;

import static com.soltatia.qimingdao.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.api.ApiUrls;
import com.soltatia.qimingdao.app.main.parser.SpaceParser;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.app.main.ui.UserProfileActivity;
import com.soltatia.qimingdao.customview.PullToRefreshParallaxListView;
import com.soltatia.qimingdao.net.ErrorMessages;
import com.soltatia.qimingdao.util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** The rules the app's base layer rests on. */
@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

	@Test
	public void parserTellsErrorsFromListsAndSingleObjects() {
		SpaceParser parser = new SpaceParser();
		// An object carrying error_code parses to null, and the code and message stay on that
		// parser instance. That is why the next cases each use a new parser.
		assertNull(parser.parse("{\"error_code\":10130,\"error\":\"空间不存在\"}"));
		assertEquals(10130, parser.getErrorCode());
		assertEquals("空间不存在", parser.getErrorMessage());
		// An empty array also yields null, not an empty list.
		assertNull(new SpaceParser().parse("[]"));
		// A "data" array gives one item per element, here 2; a bare object is wrapped as a
		// one-item list.
		assertEquals(2, new SpaceParser().parse("{\"data\":[{\"space_id\":1,\"is_out\":0},{\"space_id\":2,\"is_out\":0}]}").size());
		assertEquals(1, new SpaceParser().parse("{\"space_id\":1,\"is_out\":0}").size());
	}

	@Test
	public void listAdapterRefreshesAndSaysWhenThereIsNoMore() {
		// the demo user has done nothing yet: the activity log has no more pages
		MainTabActivity main = signIn("demo.user@demo-account.example", "DEMO_PASSWORD");
		// Tab index 3 must be the profile screen. For this account, a pull up on its activity log
		// finds no further page.
		UserProfileActivity profile = tab(main, 3, UserProfileActivity.class);
		PullToRefreshParallaxListView list = (PullToRefreshParallaxListView) profile.findViewById(R.id.pull_refresh_list);
		list.onPullUpToRefresh(list);
		waitForReplies();
		// With no more pages, the list shows the ptr_no_more toast and stops refreshing instead of
		// staying in the loading state.
		assertEquals(profile.getString(R.string.ptr_no_more), ShadowToast.getTextOfLatestToast());
		assertFalse(list.isRefreshing());
	}

	@Test
	public void apiUrlsCarryClientSessionSpaceAndPaging() {
		signIn(WANG, WANG_PW);
		// Built after signIn, so the URL carries client_id 11, the app version, the session token,
		// and ends with the signed-in space.
		String url = ApiUrls.buildApiUrl("core", "Feed", "get_all_feed");
		assertTrue(url, url.startsWith("http://api.appserver.example/index.php?api=core/Feed/get_all_feed&client_id=11&app_version=8.3.0&access_token="));
		assertTrue(url.endsWith("&space_name=acme"));
		// With since_id 5 and the other two arguments zero, the appended query has since_id=5 and
		// count=20 but no max_id.
		ApiUrls.addPagingParams(5, 0, 0);
		String paged = ApiUrls.appendParams();
		assertTrue(paged.contains("&since_id=5") && paged.contains("&count=20") && !paged.contains("max_id"));
		// The token-free builder is the one the sign-in call uses, before any token exists.
		assertFalse(ApiUrls.buildApiUrlNoToken("core", "Oauth2", "authorize_token").contains("access_token"));
	}

	@Test
	public void volleyErrorsBecomeMessages() {
		Context c = RuntimeEnvironment.getApplication();
		// The asserted mapping is: TimeoutError gives generic_server_down and NoConnectionError
		// gives timeout_try_again.
		assertEquals(c.getString(R.string.generic_server_down), ErrorMessages.getErrorMessage(new TimeoutError(), c));
		assertEquals(c.getString(R.string.timeout_try_again), ErrorMessages.getErrorMessage(new NoConnectionError(), c));
		NetworkResponse down = new NetworkResponse(500, new byte[0], new HashMap<String, String>(), false);
		// A 500 response gives generic_server_down, while a 404 gives null (no message); a bare
		// VolleyError falls back to generic_error.
		assertEquals(c.getString(R.string.generic_server_down), ErrorMessages.getErrorMessage(new ServerError(down), c));
		assertNull(ErrorMessages.getErrorMessage(new ServerError(new NetworkResponse(404, new byte[0], new HashMap<String, String>(), false)), c));
		assertEquals(c.getString(R.string.generic_error), ErrorMessages.getErrorMessage(new VolleyError(), c));
	}

	@Test
	public void friendlyTimes() {
		Context c = RuntimeEnvironment.getApplication();
		long now = System.currentTimeMillis();
		assertEquals(c.getString(R.string.s_just_now), TimeUtils.formatFriendlyTime(c, now));
		// Five minutes and one second ago reads "5" plus the minutes-ago text, so partial minutes
		// are dropped.
		assertEquals("5" + c.getString(R.string.s_minutes_ago), TimeUtils.formatFriendlyTime(c, now - 5 * 60_000 - 1000));
		// Three days back gives the short date-time form and thirty days back the full one, so the
		// cut-over lies somewhere between these two ages.
		assertEquals(TimeUtils.formatShortDateTime(now - 3 * 86_400_000L), TimeUtils.formatFriendlyTime(c, now - 3 * 86_400_000L));
		assertEquals(TimeUtils.formatDateTime(now - 30 * 86_400_000L), TimeUtils.formatFriendlyTime(c, now - 30 * 86_400_000L));
	}
}
