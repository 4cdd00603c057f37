/*
 * Exercises the customer side of the CRM screens: the tabbed home, the letter-grouped list,
 * create, detail, edit, delete and follow-up state. Changes are made through forms and then
 * confirmed by querying the server as WANG. List grouping and follow-up state are read straight
 * from the list adapter. The edit, delete and follow-up tests first seed a fresh customer with
 * BusinessTest.newClient, so each acts on a record made for that test.
 */
package com.soltatia.qimingdao.crm;

import static com.soltatia.qimingdao.StartSupport.*;
import static com.soltatia.qimingdao.crm.Crm.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.ui.ChooseConfigActivity;
import com.soltatia.qimingdao.app.crm.model.Client;
import com.soltatia.qimingdao.app.crm.ui.CRMListActivity;
import com.soltatia.qimingdao.app.crm.ui.CRMTabActivity;
import com.soltatia.qimingdao.app.crm.ui.ClientCreateActivity;
import com.soltatia.qimingdao.app.crm.ui.ClientDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Customers: the CRM home, the list with its letters, create, detail, edit, delete, follow-up state. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

	/** Opens the detail of a customer from the customer tab. */
	private static ClientDetailActivity detail(CRMListActivity list, String name) {
		// The row is found by its displayed name, and next must then find ClientDetailActivity
		// started from this list.
		clickRow(list.getListView(), indexOf(list.getListView(), name));
		return next(list, ClientDetailActivity.class);
	}

	@Test
	public void crmHomeOpensFromTheAppCentreWithFourTabs() {
		CRMTabActivity crm = home(WANG, WANG_PW);
		for (int i = 0; i < 4; i++) {
			// Each tab is registered under its index as a string tag. Its content intent must
			// target CRMListActivity and carry that same index as START_FOR_INT, so tags "0" to
			// "3" map to extras 0 to 3.
			android.content.Intent intent = shadowOf(shadowOf(crm.getTabHost()).getSpecByTag(String.valueOf(i))).getContentAsIntent();
			assertEquals(CRMListActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(i, intent.getIntExtra("START_FOR_INT", -1));
		}
		// On opening, the feed tab is selected and the letter sidebar is hidden.
		assertTrue(crm.findViewById(R.id.crm_tab_indicator_feed).isSelected());
		assertEquals(View.GONE, crm.findViewById(R.id.sidebar).getVisibility());
	}

	@Test
	public void customerListIsGroupedByLetterWithTheSidebar() {
		CRMTabActivity crm = home(CHEN, CHEN_PW);
		ListView rows = tab(crm, CUSTOMERS).getListView();
		// The sidebar must appear once the customer tab is shown.
		assertEquals(View.VISIBLE, crm.findViewById(R.id.sidebar).getVisibility());
		String letters = adapter(rows).buildSideLetters().toString();
		// 孙丽 (S) comes before 赵明 (Z), each under its letter
		assertTrue(letters, letters.indexOf('S') >= 0 && letters.indexOf('S') < letters.indexOf('Z'));
		int zhao = indexOf(rows, "赵明");
		// getItem takes the data position from indexOf directly. Only getView calls elsewhere add
		// the header count.
		assertEquals("Z", ((Client) adapter(rows).getItem(zhao)).getPrefix());
	}

	@Test
	public void createCustomer() {
		CRMListActivity list = tab(home(WANG, WANG_PW), CUSTOMERS);
		action(list);
		ClientCreateActivity form = next(list, ClientCreateActivity.class);
		String name = unique("客户");
		type(form, R.id.client_create_client_name_text, name);
		type(form, R.id.client_create_telephone_text, "总监");
		type(form, R.id.client_create_contact1_text, "a@client.example");
		type(form, R.id.client_create_contact2_text, "021-1234");
		// The customer type comes from ChooseConfigActivity, opened from the type row. Without a
		// type the form refuses, as CrmRulesTest shows.
		tapRowOf(form, R.id.client_create_client_type_text);
		pick(form, ChooseConfigActivity.class, "合作客户");
		action(form);
		// The server row shows how form inputs are stored: the telephone field's text is saved as
		// position, and contact2's text becomes the first entry of contact.tel.
		JSONObject saved = find(list(WANG, WANG_PW, "crm/Crm/get_crm_clients"), "name", name);
		assertEquals("总监", saved.optString("position"));
		assertEquals("合作客户", saved.optString("customer_type_name"));
		assertEquals("021-1234", saved.optJSONObject("contact").optJSONArray("tel").optJSONObject(0).optString("contact"));
		// The new customer must also appear in the list that started the form.
		indexOf(list.getListView(), name);
	}

	@Test
	public void customerDetailShowsContactsAndLatestItems() {
		ClientDetailActivity detail = detail(tab(home(WANG, WANG_PW), CUSTOMERS), "赵明");
		assertEquals("赵明", ((TextView) detail.findViewById(R.id.client_detail_client_name_text)).getText().toString());
		assertEquals("：采购经理", ((TextView) detail.findViewById(R.id.client_detail_create_time_text)).getText().toString());
		assertEquals("zhao.ming@client.example", ((TextView) detail.findViewById(R.id.client_detail_contact_text)).getText().toString());
		assertEquals("办公系统采购", ((TextView) detail.findViewById(R.id.client_detail_business_detail_name_text)).getText().toString());
		assertTrue(((TextView) detail.findViewById(R.id.client_detail_task_state_text)).getText().toString().startsWith("【跟进拜访】"));
	}

	@Test
	public void editCustomer() {
		String name = unique("改客户");
		// newClient returns the new customer's id, which is used to read the profile back after
		// editing.
		String id = BusinessTest.newClient(name);
		ClientDetailActivity detail = detail(tab(home(WANG, WANG_PW), CUSTOMERS), name);
		action(detail);
		// action(detail) opens a menu: option 0 leads to the edit form, and option 1 in
		// deleteCustomer leads to deletion.
		option(0);
		ClientCreateActivity form = next(detail, ClientCreateActivity.class);
		// The edit form must arrive already filled with the fields newClient set.
		assertEquals("x@client.example", ((TextView) form.findViewById(R.id.client_create_contact1_text)).getText().toString());
		assertEquals("老客户", ((TextView) form.findViewById(R.id.client_create_remark_text)).getText().toString());
		type(form, R.id.client_create_telephone_text, "副总");
		tapRowOf(form, R.id.client_create_client_type_text);
		pick(form, ChooseConfigActivity.class, "合作客户");
		action(form);
		JSONObject saved = asUser(WANG, WANG_PW, "crm/Crm/get_crm_client_profile", "client_id", id);
		assertEquals("副总", saved.optString("position"));
		// The remark is never retyped, yet it must survive the save and come back as content.
		assertEquals("老客户", saved.optString("content"));
		assertEquals("合作客户", saved.optString("customer_type_name"));
	}

	@Test
	public void deleteCustomer() {
		String name = unique("删客户");
		BusinessTest.newClient(name);
		CRMListActivity list = tab(home(WANG, WANG_PW), CUSTOMERS);
		ClientDetailActivity detail = detail(list, name);
		action(detail);
		option(1);
		// confirm accepts the delete dialog. Afterwards the detail must be finishing and the name
		// gone from WANG's list.
		confirm();
		assertTrue(detail.isFinishing());
		assertNull(find(list(WANG, WANG_PW, "crm/Crm/get_crm_clients"), "name", name));
	}

	@Test
	public void followUpStateTogglesFromTheCustomerRow() {
		String name = unique("跟进客户");
		String id = BusinessTest.newClient(name);
		// A type-2 event linked to the new customer through clients gives its row a follow-up
		// checkbox. Fixed times keep the test independent of the clock.
		String event = asUser(WANG, WANG_PW, "crm/Crm/create_crm_event", "title", "回访", "type", "2",
				"start_time", "2024-3-5 9:0", "end_time", "2024-3-5 10:0", "clients", id).optString("id");
		ListView rows = tab(home(WANG, WANG_PW), CUSTOMERS).getListView();
		int i = indexOf(rows, name);
		// A fresh row view is built at the header-shifted position, so its checkbox is bound to
		// this customer.
		View row = rows.getAdapter().getView(i + rows.getHeaderViewsCount(), null, rows);
		CheckBox check = (CheckBox) row.findViewById(R.id.item_event_checkbox);
		check.performClick();
		// The click sends a request, and waiting for replies lets it finish before the server is
		// read.
		waitForReplies();
		assertEquals("1", asUser(WANG, WANG_PW, "crm/Crm/get_crm_event_detail", "event_id", event).optString("status"));
		// Both the server's event and the Client held by the adapter must report status "1".
		assertEquals("1", ((Client) adapter(rows).getItem(i)).getEvent().getStatus());
	}
}
