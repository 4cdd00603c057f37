/*
 * Robolectric tests of the CRM business screens. Each test signs in, opens the business tab
 * through Crm, and drives the screens with taps, pickers and dialogs. It then reads the server
 * back through asUser to check what was stored. newClient and newBusiness create fixtures straight
 * through the API, and unique names keep them apart from rows that earlier tests left behind. Some
 * tests sign in with LI, who sees a private business because newBusiness lists uid 12 in users.
 */
package com.soltatia.qimingdao.crm;

import static com.soltatia.qimingdao.StartSupport.*;
import static com.soltatia.qimingdao.crm.Crm.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.ui.ChooseConfigActivity;
import com.soltatia.qimingdao.app.core.ui.ChooseUserActivity;
import com.soltatia.qimingdao.app.crm.model.Business;
import com.soltatia.qimingdao.app.crm.ui.BusinessCreateActivity;
import com.soltatia.qimingdao.app.crm.ui.BusinessDetailActivity;
import com.soltatia.qimingdao.app.crm.ui.CRMListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Business opportunities: list, create, detail, edit, delete, the latest follow-up's state. */
@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

	/**
	 * Creates the client as WANG and answers its id, or an empty string if the reply has no id.
	 */
	static String newClient(String name) {
		return asUser(WANG, WANG_PW, "crm/Crm/create_crm_client", "name", name, "sex", "1", "is_private", "0",
				"customer_type", "41", "position", "经理", "email", "x@client.example", "content", "老客户").optString("id");
	}

	/** A private business of 王建国 that 李娜 may see, with one customer. */
	static String newBusiness(String name, String clientId) {
		// The time value sent here is what the edit test later expects to see in the form's date
		// field.
		return asUser(WANG, WANG_PW, "crm/Crm/create_crm_business", "title", name, "is_private", "1", "users", "12",
				"stage", "21", "source_id", "11", "time", "2024-06-30", "product", "32", "clients", clientId).optString("id");
	}

	private static BusinessDetailActivity detail(CRMListActivity list, String name) {
		// indexOf gives a data index; clickRow adds the header offset, and next picks up the
		// detail screen the tap started.
		clickRow(list.getListView(), indexOf(list.getListView(), name));
		return next(list, BusinessDetailActivity.class);
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void businessListShowsStageAndCustomers() {
		ListView rows = tab(home(LI, LI_PW), BUSINESSES).getListView();
		// getItem goes to the unwrapped adapter, so the data index from indexOf needs no header
		// offset.
		Business b = (Business) adapter(rows).getItem(indexOf(rows, "办公系统采购"));
		assertEquals("需求确认", b.getCurrentStage().getContent());
		assertEquals("赵明", ((com.soltatia.qimingdao.app.crm.model.Member) b.getCustomers().get(0)).getName());
	}

	@Test
	public void createBusinessWithItsChoicesUsersAndCustomers() {
		// The client is created first so that the customer chooser can find it by name.
		String client = unique("商机客户");
		String clientId = newClient(client);
		CRMListActivity list = tab(home(WANG, WANG_PW), BUSINESSES);
		action(list);
		BusinessCreateActivity form = next(list, BusinessCreateActivity.class);
		String name = unique("新商机");
		type(form, R.id.business_create_name_edit, name);
		form.findViewById(R.id.business_create_private_check).performClick();
		form.findViewById(R.id.business_create_user_layout).performClick();
		pick(form, ChooseUserActivity.class, "李娜");
		form.findViewById(R.id.business_create_client_layout).performClick();
		pick(form, ChooseUserActivity.class, client);
		form.findViewById(R.id.business_create_business_layout).performClick();
		pick(form, ChooseConfigActivity.class, "客户介绍");
		form.findViewById(R.id.business_create_business_product_layout).performClick();
		pick(form, ChooseConfigActivity.class, "企业版");
		form.findViewById(R.id.business_create_receiver_time_layout).performClick();
		// Accepts the date dialog that the receiver-time row opened.
		confirm();
		// saving before a stage is chosen opens the stage chooser instead of sending
		action(form);
		// Answers the stage chooser that the first save opened. The stage row is then used to
		// change the choice, so the stored stage must be the second pick.
		pick(form, ChooseConfigActivity.class, "需求确认");
		form.findViewById(R.id.business_create_business_stege_layout).performClick();
		pick(form, ChooseConfigActivity.class, "方案报价");
		action(form);
		// Read back as LI, the private user picked in the form, to show that the business is
		// visible to LI.
		JSONObject saved = find(list(LI, LI_PW, "crm/Crm/get_crm_business", "page", "1"), "name", name);
		assertEquals("方案报价", saved.optJSONObject("current_stage").optString("name"));
		assertEquals(12, saved.optJSONArray("private_user").optJSONObject(0).optInt("uid"));
		assertEquals(clientId, saved.optJSONArray("customer").optJSONObject(0).optString("id"));
		// indexOf throws AssertionError when no row matches, so this line checks that the new
		// business appears in the app's list.
		indexOf(list.getListView(), name);
	}

	@Test
	public void businessDetailShowsSourceStageProductAndCustomers() {
		BusinessDetailActivity detail = detail(tab(home(WANG, WANG_PW), BUSINESSES), "办公系统采购");
		assertEquals("办公系统采购", text(detail, R.id.title));
		assertEquals("：客户介绍", text(detail, R.id.crm_client_source));
		assertEquals("需求确认", text(detail, R.id.crm_client_clue));
		assertEquals("企业版", text(detail, R.id.crm_business_main_contact_name));
		assertTrue(text(detail, R.id.crm_business_time_wave_right).startsWith("赵明 "));
		assertTrue(text(detail, R.id.crm_remind_appointment).startsWith("【跟进拜访】"));
	}

	@Test
	public void editBusinessKeepsItsUsersAndCustomers() {
		String clientId = newClient(unique("改商机客户"));
		String name = unique("改商机");
		String id = newBusiness(name, clientId);
		BusinessDetailActivity detail = detail(tab(home(WANG, WANG_PW), BUSINESSES), name);
		action(detail);
		// The title bar opens an options list; item 0 is the edit entry that starts the filled-in
		// form.
		option(0);
		BusinessCreateActivity form = next(detail, BusinessCreateActivity.class);
		assertEquals("2024-06-30", text(form, R.id.business_create_receiver_time_value_text));
		type(form, R.id.business_create_name_edit, name + "二期");
		action(form);
		// Read as WANG by id: the edit touched only the name, so the users and customers set by
		// newBusiness must still be there.
		JSONObject saved = asUser(WANG, WANG_PW, "crm/Crm/get_crm_business_detail", "business_id", id);
		assertEquals(name + "二期", saved.optString("name"));
		assertEquals(12, saved.optJSONArray("private_user").optJSONObject(0).optInt("uid"));
		assertEquals(clientId, saved.optJSONArray("customer").optJSONObject(0).optString("id"));
	}

	@Test
	public void deleteBusiness() {
		String name = unique("删商机");
		newBusiness(name, newClient(unique("删商机客户")));
		CRMListActivity list = tab(home(WANG, WANG_PW), BUSINESSES);
		BusinessDetailActivity detail = detail(list, name);
		action(detail);
		// Option 1 is delete, and confirm accepts the dialog that follows; the detail screen must
		// finish and the name must be gone from the list reply.
		option(1);
		confirm();
		assertTrue(detail.isFinishing());
		assertNull(find(list(WANG, WANG_PW, "crm/Crm/get_crm_business", "page", "1"), "name", name));
	}

	@Test
	public void latestFollowUpIsFinishedFromTheBusiness() {
		String name = unique("跟进商机");
		String id = newBusiness(name, newClient(unique("跟进商机客户")));
		// Creates a follow-up event of type 3 linked to the business by id; its status is what the
		// checkbox changes.
		String event = asUser(WANG, WANG_PW, "crm/Crm/create_crm_event", "title", "报价", "type", "3",
				"start_time", "2024-3-5 9:0", "end_time", "2024-3-5 10:0", "business", id).optString("id");
		CRMListActivity list = tab(home(LI, LI_PW), BUSINESSES);
		BusinessDetailActivity detail = detail(list, name);
		// Tapped as LI: the event's status becomes "1". After the detail is reopened, a second tap
		// sets it back to "0".
		detail.findViewById(R.id.crm_remind_checkbox).performClick();
		waitForReplies();
		assertEquals("1", asUser(WANG, WANG_PW, "crm/Crm/get_crm_event_detail", "event_id", event).optString("status"));
		// opened again, the finished follow-up shows ticked, and a tap opens it again
		detail = detail(list, name);
		assertTrue(((CompoundButton) detail.findViewById(R.id.crm_remind_checkbox)).isChecked());
		detail.findViewById(R.id.crm_remind_checkbox).performClick();
		waitForReplies();
		assertEquals("0", asUser(WANG, WANG_PW, "crm/Crm/get_crm_event_detail", "event_id", event).optString("status"));
	}
}
