/*
 * Drives the CRM feed screens under Robolectric and checks each result against the server through
 * the StartSupport helpers such as asUser, list and find. Tests seed a feed through post as WANG,
 * open the FEEDS tab as another user, and reach its detail screen through detail. They then submit
 * a comment or repost form and read the counts back with onServer. The last test reads the
 * clickable spans built from {name} and #name# markers in a feed's text and follows them to the
 * customer and business screens.
 */
package com.soltatia.qimingdao.crm;

import static com.soltatia.qimingdao.StartSupport.*;
import static com.soltatia.qimingdao.crm.Crm.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.crm.ui.BusinessDetailActivity;
import com.soltatia.qimingdao.app.crm.ui.CRMListActivity;
import com.soltatia.qimingdao.app.crm.ui.ClientDetailActivity;
import com.soltatia.qimingdao.app.crm.ui.CommentCrmFeedActivity;
import com.soltatia.qimingdao.app.crm.ui.CreateCrmFeedActivity;
import com.soltatia.qimingdao.app.crm.ui.RepostCrmFeedActivity;
import com.soltatia.qimingdao.app.weibo.ui.WeiboDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CRM feeds: list, post, comment, repost, and the customer/business names in their text. */
@RunWith(RobolectricTestRunner.class)
public class CrmFeedTest {

	/**
	 * Posts directly to the server as WANG, without the UI. source_app crm and source_model
	 * crm_feed match the app_name and model_name that onServer queries, so onServer can look up a
	 * feed posted here.
	 */
	static void post(String content) {
		asUser(WANG, WANG_PW, "core/Feed/post_feed", "content", content, "type", "post", "source_app", "crm",
				"source_model", "crm_feed");
	}

	/**
	 * Only page 1 of the crm_feed list is fetched, as WANG, and the feed is matched by exact
	 * content. A feed pushed past the first page would not be found.
	 */
	private static JSONObject onServer(String content) {
		return find(list(WANG, WANG_PW, "core/System/get_feed_list", "app_name", "crm", "model_name", "crm_feed",
				"page", "1"), "content", content);
	}

	/** Opens a feed of the CRM feed tab in the feed detail screen. */
	private static WeiboDetailActivity detail(CRMListActivity list, String content) {
		clickRow(list.getListView(), indexOf(list.getListView(), content));
		WeiboDetailActivity detail = next(list, WeiboDetailActivity.class);
		// START_FOR_INT tells the shared detail screen what kind of item it shows. The CRM feed
		// tab must pass 6, and checking it here makes a wrong launch fail before any later step.
		assertEquals(6, detail.getIntent().getIntExtra("START_FOR_INT", -1));
		return detail;
	}

	@Test
	public void crmFeedListShowsTheSpacesCrmFeeds() {
		String content = unique("动态");
		post(content);
		// There is no explicit assert here; the check rests on indexOf finding WANG's post in
		// CHEN's feed tab.
		indexOf(tab(home(CHEN, CHEN_PW), FEEDS).getListView(), content);
	}

	@Test
	public void postCrmFeed() {
		CRMListActivity list = tab(home(CHEN, CHEN_PW), FEEDS);
		action(list);
		CreateCrmFeedActivity form = next(list, CreateCrmFeedActivity.class);
		String content = unique("新动态");
		type(form, R.id.edit_note_content, content);
		action(form);
		// The result is read from the server rather than the screen, so it proves the form really
		// submitted. uid 14 is the poster id expected for this CHEN session.
		assertEquals(14, onServer(content).optInt("uid"));
	}

	@Test
	public void commentOnCrmFeed() {
		String content = unique("评论动态");
		post(content);
		WeiboDetailActivity detail = detail(tab(home(CHEN, CHEN_PW), FEEDS), content);
		detail.findViewById(R.id.comment_text).performClick();
		CommentCrmFeedActivity form = next(detail, CommentCrmFeedActivity.class);
		type(form, R.id.edit_note_content, "好的");
		action(form);
		// The count must be exactly 1 because the feed was just posted and this test adds its only
		// comment.
		assertEquals(1, onServer(content).optInt("comment_count"));
	}

	@Test
	public void repostCrmFeed() {
		String content = unique("转发动态");
		post(content);
		WeiboDetailActivity detail = detail(tab(home(CHEN, CHEN_PW), FEEDS), content);
		detail.findViewById(R.id.repost_text).performClick();
		RepostCrmFeedActivity form = next(detail, RepostCrmFeedActivity.class);
		type(form, R.id.edit_note_content, "转给大家");
		action(form);
		// As with comments, the new feed starts with no reposts, so the form's single repost must
		// make the count 1.
		assertEquals(1, onServer(content).optInt("repost_count"));
	}

	/** The link of the given kind in a view's text. */
	private static ClickableSpan span(View view, String kind) {
		// Searches depth-first. A TextView's own spans are checked before any children, and
		// children are visited in order. The first span whose class simple name equals kind is
		// returned, or null if none matches anywhere in the tree.
		if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
			Spanned text = (Spanned) ((TextView) view).getText();
			for (ClickableSpan s : text.getSpans(0, text.length(), ClickableSpan.class)) {
				// Spans are matched by class simple name, not by type, so renaming a span class
				// makes this return null.
				if (s.getClass().getSimpleName().equals(kind)) {
					return s;
				}
			}
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ClickableSpan s = span(((ViewGroup) view).getChildAt(i), kind);
			if (s != null) {
				return s;
			}
		}
		return null;
	}

	@Test
	public void namesInFeedTextOpenTheCustomerAndTheBusiness() {
		// The braces mark a customer name and the hashes mark a business name. The rest of the
		// test expects these to become ClientDetailSpan and BusinessDetailSpan links.
		String content = unique("拜访{赵明}谈#办公系统采购#");
		post(content);
		CRMListActivity list = tab(home(WANG, WANG_PW), FEEDS);
		ListView rows = list.getListView();
		// indexOf gives a data position. Adding getHeaderViewsCount turns it into the ListView
		// adapter's position, which counts header rows first. For example, with one header, data
		// row 3 is adapter position 4.
		View row = rows.getAdapter().getView(indexOf(rows, content) + rows.getHeaderViewsCount(), null, rows);
		ClickableSpan client = span(row, "ClientDetailSpan");
		assertNotNull(client);
		// The span's onClick is called directly with the row, so the row never has to be attached
		// to a window or receive a touch.
		client.onClick(row);
		ClientDetailActivity customer = next(list, ClientDetailActivity.class);
		// Both expected texts belong to the seeded customer and business named in the feed text,
		// so they are the same values CustomerTest checks on the customer's detail screen.
		assertEquals("：采购经理", ((TextView) customer.findViewById(R.id.client_detail_create_time_text)).getText().toString());
		// its owner gets the edit/delete menu once it has loaded
		assertEquals(View.VISIBLE, customer.getHelper().actionView.getVisibility());
		// The same row view is reused to reach the second span. Both detail screens are expected
		// to be started from the list activity.
		span(row, "BusinessDetailSpan").onClick(row);
		BusinessDetailActivity business = next(list, BusinessDetailActivity.class);
		assertEquals("需求确认", ((TextView) business.findViewById(R.id.crm_client_clue)).getText().toString());
	}
}
