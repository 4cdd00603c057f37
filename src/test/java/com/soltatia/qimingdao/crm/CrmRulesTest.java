/*
 * Checks who may see and change CRM records, and what the create forms refuse. The first test
 * builds a private customer through the UI as WANG and shares it with one picked user. It then
 * queries the server directly as LI and CHEN to see who can list, delete or read that customer.
 * The other tests check a non-creator's view of a business detail, the refusal shown to ZHANG, and
 * the toast each create form shows when a required field is empty.
 */
package com.soltatia.qimingdao.crm;

import static com.soltatia.qimingdao.StartSupport.*;
import static com.soltatia.qimingdao.crm.Crm.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.ui.ChooseConfigActivity;
import com.soltatia.qimingdao.app.core.ui.ChooseUserActivity;
import com.soltatia.qimingdao.app.crm.ui.BusinessCreateActivity;
import com.soltatia.qimingdao.app.crm.ui.BusinessDetailActivity;
import com.soltatia.qimingdao.app.crm.ui.CRMListActivity;
import com.soltatia.qimingdao.app.crm.ui.ClientCreateActivity;
import com.soltatia.qimingdao.app.crm.ui.EventCreateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Who sees and changes what, and what the forms refuse. */
@RunWith(RobolectricTestRunner.class)
public class CrmRulesTest {

	@Test
	public void aPrivateCustomerIsSeenByItsPeopleAndChangedOnlyByItsCreator() {
		CRMListActivity list = tab(home(WANG, WANG_PW), CUSTOMERS);
		action(list);
		ClientCreateActivity form = next(list, ClientCreateActivity.class);
		String name = unique("私有客户");
		type(form, R.id.client_create_client_name_text, name);
		type(form, R.id.client_create_telephone_text, "顾问");
		type(form, R.id.client_create_contact1_text, "p@client.example");
		type(form, R.id.client_create_contact2_text, "2");
		tapRowOf(form, R.id.client_create_client_type_text);
		pick(form, ChooseConfigActivity.class, "潜在客户");
		// The customer is marked private before the sharing user is picked. The user picked on the
		// following lines must then be able to list it, as LI does below.
		form.findViewById(R.id.client_create_private_client).performClick();
		form.findViewById(R.id.client_create_private_user_layout).performClick();
		pick(form, ChooseUserActivity.class, "李娜");
		action(form);
		// LI's listing supplies the id used by the next checks. If LI could not see the customer,
		// find would yield null and optString would throw here.
		String id = find(list(LI, LI_PW, "crm/Crm/get_crm_clients"), "name", name).optString("id");
		// CHEN was not picked, so the customer must be missing from CHEN's list.
		assertNull(find(list(CHEN, CHEN_PW, "crm/Crm/get_crm_clients"), "name", name));
		// Being shared the customer does not let LI delete it; the server must answer with
		// error_code 30002.
		assertEquals(30002, asUser(LI, LI_PW, "crm/Crm/del_crm_client", "client_id", id).optInt("error_code"));
		// CHEN is also refused a direct profile read, with a different error code than LI's
		// refused delete.
		assertEquals(30101, asUser(CHEN, CHEN_PW, "crm/Crm/get_crm_client_profile", "client_id", id).optInt("error_code"));
	}

	@Test
	public void onlyTheCreatorGetsTheBusinessOptions() {
		String name = unique("他人商机");
		// The business is made through BusinessTest.newBusiness with an empty client id and is
		// then opened as LI, who is expected not to be its creator.
		BusinessTest.newBusiness(name, "");
		CRMListActivity list = tab(home(LI, LI_PW), BUSINESSES);
		clickRow(list.getListView(), indexOf(list.getListView(), name));
		BusinessDetailActivity detail = next(list, BusinessDetailActivity.class);
		// GONE, not just INVISIBLE, is required for the title-bar button of a non-creator.
		assertEquals(View.GONE, detail.findViewById(R.id.titlebar_tv_right).getVisibility());
	}

	@Test
	public void aColleagueWithoutCrmIsRefused() {
		CRMListActivity list = tab(home(ZHANG, ZHANG_PW), CUSTOMERS);
		// Simply opening the tab must show the refusal toast, and the list must stay empty.
		assertEquals("没有CRM权限", ShadowToast.getTextOfLatestToast());
		assertEquals(0, adapter(list.getListView()).getCount());
	}

	@Test
	public void formsRefuseMissingFields() {
		com.soltatia.qimingdao.app.crm.ui.CRMTabActivity crm = home(WANG, WANG_PW);
		CRMListActivity customers = tab(crm, CUSTOMERS);
		action(customers);
		ClientCreateActivity client = next(customers, ClientCreateActivity.class);
		// An empty submit must be refused on the name first. The type message only appears once a
		// name and the telephone field are filled.
		action(client);
		assertEquals(client.getString(R.string.customer_name_not_empty), ShadowToast.getTextOfLatestToast());
		type(client, R.id.client_create_client_name_text, "无类型");
		type(client, R.id.client_create_telephone_text, "x");
		action(client);
		assertEquals(client.getString(R.string.customer_type_not_empty), ShadowToast.getTextOfLatestToast());
		// A refused submit must leave the form open.
		assertTrue(!client.isFinishing());
		// The same CRMTabActivity is reused to switch tabs, so each form is started from its own
		// tab's list.
		CRMListActivity businesses = tab(crm, BUSINESSES);
		action(businesses);
		BusinessCreateActivity business = next(businesses, BusinessCreateActivity.class);
		type(business, R.id.business_create_name_edit, "无来源");
		action(business);
		assertEquals(business.getString(R.string.business_source_not_empty), ShadowToast.getTextOfLatestToast());
		CRMListActivity events = tab(crm, EVENTS);
		action(events);
		// The event list's action opens a popup, and entry 4 is chosen to reach the event form.
		// Its title is then left empty so the form must refuse.
		popupItem(4);
		EventCreateActivity event = next(events, EventCreateActivity.class);
		action(event);
		assertEquals(event.getString(R.string.activity_event_title_empty), ShadowToast.getTextOfLatestToast());
	}
}
