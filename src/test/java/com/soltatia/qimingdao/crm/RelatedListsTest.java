/*
 * Checks the lists reached from a customer's or a business's detail, and the pickers the create
 * and edit forms use. Tests seed records on the server: a customer, a business, an event, and a
 * feed whose text names the record. They then count the rows of each "all" list with rows. The
 * picker tests select through ChooseBusinessActivity and ChooseUserActivity and confirm the
 * resulting links by querying the server.
 */
package com.soltatia.qimingdao.crm;

import static com.soltatia.qimingdao.StartSupport.*;
import static com.soltatia.qimingdao.crm.Crm.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.crm.adapter.ChooseClientAdapter;
import com.soltatia.qimingdao.app.crm.ui.AllBusinessListActivity;
import com.soltatia.qimingdao.app.crm.ui.AllEventListActivity;
import com.soltatia.qimingdao.app.crm.ui.AllFeedListActivity;
import com.soltatia.qimingdao.app.crm.ui.BusinessDetailActivity;
import com.soltatia.qimingdao.app.crm.ui.CRMListActivity;
import com.soltatia.qimingdao.app.crm.ui.ChooseBusinessActivity;
import com.soltatia.qimingdao.app.crm.ui.ClientCreateActivity;
import com.soltatia.qimingdao.app.crm.ui.ClientDetailActivity;
import com.soltatia.qimingdao.app.crm.ui.EventCreateActivity;
import com.soltatia.qimingdao.app.crm.ui.EventDetailActivity;
import com.soltatia.qimingdao.app.core.ui.ChooseConfigActivity;
import com.soltatia.qimingdao.app.core.ui.ChooseUserActivity;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A customer's or business's own lists, and the pickers the forms use. */
@RunWith(RobolectricTestRunner.class)
public class RelatedListsTest {

	/** The rows of an "all ..." list, after a pull-up too (it loads the whole list on pull-down). */
	private static int rows(Activity list) {
		// Works on any activity whose layout has base_pullrefresh_list.
		QMPtrUpAndDownListview view = (QMPtrUpAndDownListview) list.findViewById(R.id.base_pullrefresh_list);
		int count = adapter((ListView) view.getRefreshableView()).getCount();
		// The pull-up is triggered directly. The row count must not change afterwards, so the list
		// already held everything and a page load adds no duplicate rows.
		view.onPullUpToRefresh(view);
		waitForReplies();
		assertEquals(count, adapter((ListView) view.getRefreshableView()).getCount());
		return count;
	}

	@Test
	public void aCustomersEventsBusinessesAndFeeds() {
		String name = unique("全客户");
		String id = BusinessTest.newClient(name);
		BusinessTest.newBusiness(unique("全商机"), id);
		// An event of type 1 is linked to the customer through clients.
		asUser(WANG, WANG_PW, "crm/Crm/create_crm_event", "title", "拜访", "type", "1", "clients", id,
				"start_time", "2024-3-6 9:0", "end_time", "2024-3-6 11:0");
		// The braces mark the customer's name, so this feed belongs in the customer's feed list.
		CrmFeedTest.post("约了{" + name + "}");
		CRMListActivity list = tab(home(WANG, WANG_PW), CUSTOMERS);
		clickRow(list.getListView(), indexOf(list.getListView(), name));
		ClientDetailActivity detail = next(list, ClientDetailActivity.class);
		// One business, one event and one feed were seeded, and this parenthesised counter must
		// read (1).
		assertEquals("(1)", ((TextView) detail.findViewById(R.id.client_detail_tel_text)).getText().toString());
		detail.findViewById(R.id.client_detail_all_event_layout).performClick();
		assertEquals(1, rows(next(detail, AllEventListActivity.class)));
		detail.findViewById(R.id.client_detail_all_business_layout).performClick();
		assertEquals(1, rows(next(detail, AllBusinessListActivity.class)));
		detail.findViewById(R.id.client_detail_all_feed_layout).performClick();
		AllFeedListActivity feeds = next(detail, AllFeedListActivity.class);
		// The feed list's title-bar text must be the customer's name.
		assertEquals(name, ((TextView) feeds.findViewById(R.id.titlebar_tv_left)).getText().toString());
		assertEquals(1, rows(feeds));
	}

	@Test
	public void aBusinesssEventsAndFeeds() {
		String name = unique("全部商机");
		// The customer is created first, and its id is passed to newBusiness, which returns the
		// business id.
		String id = BusinessTest.newBusiness(name, BusinessTest.newClient(unique("商机的客户")));
		// The business parameter links this type-5 event to the business rather than to a
		// customer.
		asUser(WANG, WANG_PW, "crm/Crm/create_crm_event", "title", "演示", "type", "5", "business", id,
				"start_time", "2024-3-7 9:0", "end_time", "2024-3-7 10:0");
		// The hashes mark the business name, so the feed belongs in the business's feed list.
		CrmFeedTest.post("推进#" + name + "#");
		CRMListActivity list = tab(home(LI, LI_PW), BUSINESSES);
		clickRow(list.getListView(), indexOf(list.getListView(), name));
		BusinessDetailActivity detail = next(list, BusinessDetailActivity.class);
		detail.findViewById(R.id.crm_business_content_appointment_layout).performClick();
		assertEquals(1, rows(next(detail, AllEventListActivity.class)));
		detail.findViewById(R.id.crm_business_content_weibo_layout).performClick();
		assertEquals(1, rows(next(detail, AllFeedListActivity.class)));
	}

	@Test
	public void chooseBusinessesForANewCustomer() {
		String one = unique("选商机甲"), two = unique("选商机乙");
		// Passing an empty client id creates businesses with no customer, so both can be chosen
		// for the new one.
		BusinessTest.newBusiness(one, "");
		BusinessTest.newBusiness(two, "");
		CRMListActivity list = tab(home(WANG, WANG_PW), CUSTOMERS);
		action(list);
		ClientCreateActivity form = next(list, ClientCreateActivity.class);
		String name = unique("选客户");
		type(form, R.id.client_create_client_name_text, name);
		type(form, R.id.client_create_telephone_text, "采购");
		type(form, R.id.client_create_contact1_text, "b@client.example");
		type(form, R.id.client_create_contact2_text, "1");
		tapRowOf(form, R.id.client_create_client_type_text);
		pick(form, ChooseConfigActivity.class, "潜在客户");
		tapRowOf(form, R.id.client_create_relative_business_text);
		// Picking two names selects both. The form then shows each name followed by a space.
		pick(form, ChooseBusinessActivity.class, one, two);
		assertEquals(one + " " + two + " ", ((TextView) form.findViewById(R.id.client_create_relative_business_text)).getText().toString());
		action(form);
		String id = find(list(WANG, WANG_PW, "crm/Crm/get_crm_clients"), "name", name).optString("id");
		// The links are confirmed from the server side through the customer's own business list.
		JSONArray linked = list(WANG, WANG_PW, "crm/Crm/get_crm_client_business", "client_id", id);
		assertTrue(find(linked, "name", one) != null && find(linked, "name", two) != null);
	}

	@Test
	public void chooseCustomersStartsFromTheEventsCustomers() {
		String first = unique("原客户"), second = unique("加客户");
		String firstId = BusinessTest.newClient(first), secondId = BusinessTest.newClient(second);
		String title = unique("选客户活动");
		// The event starts with only the first customer attached.
		String event = asUser(WANG, WANG_PW, "crm/Crm/create_crm_event", "title", title, "type", "2", "clients", firstId,
				"start_time", "2024-3-8 9:0", "end_time", "2024-3-8 10:0").optString("id");
		CRMListActivity list = tab(home(WANG, WANG_PW), EVENTS);
		clickRow(list.getListView(), indexOf(list.getListView(), title));
		EventDetailActivity detail = next(list, EventDetailActivity.class);
		action(detail);
		option(0);
		EventCreateActivity form = next(detail, EventCreateActivity.class);
		form.findViewById(R.id.layout_contact).performClick();
		// pick returns the picker. After second is chosen, its adapter must hold two selections,
		// so the picker started with the event's existing customer already selected.
		ChooseUserActivity picker = pick(form, ChooseUserActivity.class, second);
		ListView rows = (ListView) ((QMPtrUpAndDownListview) picker.findViewById(R.id.detail_list_view)).getRefreshableView();
		assertEquals(2, ((ChooseClientAdapter) adapter(rows)).getSelectedClients().size());
		action(form);
		JSONArray customers = asUser(WANG, WANG_PW, "crm/Crm/get_crm_event_detail", "event_id", event).optJSONArray("customer");
		// After saving, both customer ids must appear in the event's customer array.
		assertTrue(find(customers, "id", firstId) != null && find(customers, "id", secondId) != null);
	}
}
