/*
 * Tests follow-up events through list order, creation, detail, editing, deletion and finishing.
 * newEvent creates a fixed-time event on the server as WANG, and onServer reads one back by id.
 * The tests then drive the EVENTS tab and EventDetailActivity as WANG or CHEN and compare what the
 * screen shows with what the server holds. assertOpenFirst checks that no open event follows a
 * finished one, both on first display and after a status flip.
 */
package com.soltatia.qimingdao.crm;

import static com.soltatia.qimingdao.StartSupport.*;
import static com.soltatia.qimingdao.crm.Crm.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.ui.ChooseUserActivity;
import com.soltatia.qimingdao.app.crm.model.Event;
import com.soltatia.qimingdao.app.crm.ui.CRMListActivity;
import com.soltatia.qimingdao.app.crm.ui.EventCreateActivity;
import com.soltatia.qimingdao.app.crm.ui.EventDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Follow-up events: list, create, detail, edit, delete, finish from the list and the detail. */
@RunWith(RobolectricTestRunner.class)
public class EventTest {

	/** A phone event of 王建国 ("2" = kind 1), out of the office, with 陈静 joining. */
	static String newEvent(String title) {
		// Returns the new event's id. is_out 1 and members 14 are the values the detail and edit
		// tests later check for.
		return asUser(WANG, WANG_PW, "crm/Crm/create_crm_event", "title", title, "type", "2", "is_out", "1",
				"members", "14", "start_time", "2024-3-5 9:0", "end_time", "2024-3-5 10:0").optString("id");
	}

	/**
	 * Every read is made as WANG. After a deletion, the reply carries error_code instead of the
	 * event.
	 */
	private static JSONObject onServer(String id) {
		return asUser(WANG, WANG_PW, "crm/Crm/get_crm_event_detail", "event_id", id);
	}

	private static EventDetailActivity detail(CRMListActivity list, String title) {
		clickRow(list.getListView(), indexOf(list.getListView(), title));
		return next(list, EventDetailActivity.class);
	}

	@Test
	public void eventListPutsOpenEventsFirst() {
		ListView rows = tab(home(CHEN, CHEN_PW), EVENTS).getListView();
		// The seeded event is found by its title, and its type content gives the kind name shown
		// to users.
		Event seeded = (Event) adapter(rows).getItem(indexOf(rows, "上门演示"));
		assertEquals("跟进拜访", seeded.getType().getContent());
		assertOpenFirst(rows);
	}

	private static void assertOpenFirst(ListView rows) {
		// done becomes true at the first finished event, and from then on every event must be
		// finished. For example, statuses 0,0,1,1 pass, while 0,1,0 fails at the third row.
		boolean done = false;
		for (int i = 0; i < adapter(rows).getCount(); i++) {
			boolean finished = "1".equals(((Event) adapter(rows).getItem(i)).getStatus());
			assertTrue("an open event after a finished one", finished || !done);
			done |= finished;
		}
	}

	@Test
	public void createPhoneEventOutOfOfficeWithACustomer() {
		String client = unique("活动客户");
		String clientId = BusinessTest.newClient(client);
		CRMListActivity list = tab(home(WANG, WANG_PW), EVENTS);
		action(list);
		// Popup entry 1 produces a phone event, as the saved type name checked below confirms.
		popupItem(1);
		EventCreateActivity form = next(list, EventCreateActivity.class);
		String title = unique("电话");
		type(form, R.id.et_event_title, title);
		// check_one is the flag saved as is_out "1"; the edit test finds it checked for such an
		// event.
		form.findViewById(R.id.check_one).performClick();
		// Each time row opens a picker, and confirm accepts it as it opens, so no time is typed
		// in.
		form.findViewById(R.id.layout_event_start_time).performClick();
		confirm();
		form.findViewById(R.id.layout_event_end_time).performClick();
		confirm();
		form.findViewById(R.id.layout_contact).performClick();
		// The customer is chosen in ChooseUserActivity by matching the customer's name.
		pick(form, ChooseUserActivity.class, client);
		action(form);
		// Reading the event through the customer's own event list also proves that the event is
		// linked to that customer.
		JSONObject saved = find(list(WANG, WANG_PW, "crm/Crm/get_crm_client_event", "client_id", clientId), "name", title);
		assertEquals("电话沟通", saved.optJSONObject("type").optString("name"));
		assertEquals("1", saved.optString("is_out"));
		indexOf(list.getListView(), title);
	}

	@Test
	public void eventDetailShowsKindTimeAndPeople() {
		String title = unique("详情");
		newEvent(title);
		EventDetailActivity detail = detail(tab(home(CHEN, CHEN_PW), EVENTS), title);
		assertEquals("【电话沟通】" + title, ((TextView) detail.findViewById(R.id.tv_event_name)).getText().toString());
		// The joined-user text ends with a space even when there is only one member.
		assertEquals("陈静 ", ((TextView) detail.findViewById(R.id.tv_event_jion_user)).getText().toString());
		// Only the "~" separator is checked, so the exact time format does not matter.
		assertTrue(((TextView) detail.findViewById(R.id.tv_event_time)).getText().toString().contains("~"));
	}

	@Test
	public void editEventKeepsItsTimesAndOutOfOfficeFlagAndUpdatesTheList() {
		String title = unique("改活动");
		String id = newEvent(title);
		// The start time is recorded before editing, to prove the form sends the same time back.
		long start = onServer(id).optLong("start_time");
		CRMListActivity list = tab(home(WANG, WANG_PW), EVENTS);
		EventDetailActivity detail = detail(list, title);
		action(detail);
		option(0);
		EventCreateActivity form = next(detail, EventCreateActivity.class);
		// The edit form must reload is_out into check_one.
		assertTrue(((CheckBox) form.findViewById(R.id.check_one)).isChecked());
		type(form, R.id.et_event_title, title + "2");
		action(form);
		assertEquals(title + "2", onServer(id).optString("name"));
		assertEquals("1", onServer(id).optString("is_out"));
		assertEquals(start, onServer(id).optLong("start_time"));
		indexOf(list.getListView(), title + "2");
	}

	@Test
	public void deleteEvent() {
		String title = unique("删活动");
		String id = newEvent(title);
		CRMListActivity list = tab(home(WANG, WANG_PW), EVENTS);
		EventDetailActivity detail = detail(list, title);
		action(detail);
		option(1);
		confirm();
		// After deletion, a detail read of the same id must return error_code 30301.
		assertEquals(30301, onServer(id).optInt("error_code"));
		assertTrue(detail.isFinishing());
		int rows = adapter(list.getListView()).getCount();
		for (int i = 0; i < rows; i++) {
			// No row label in the reloaded list may equal the deleted title.
			assertTrue(!title.equals(label(adapter(list.getListView()).getItem(i))));
		}
	}

	@Test
	public void finishAndReopenFromTheList() {
		String title = unique("完成活动");
		String id = newEvent(title);
		ListView rows = tab(home(CHEN, CHEN_PW), EVENTS).getListView();
		int i = indexOf(rows, title);
		// Tapping iv_icon on the row toggles the event between finished and open.
		rows.getAdapter().getView(i + rows.getHeaderViewsCount(), null, rows).findViewById(R.id.iv_icon).performClick();
		waitForReplies();
		assertEquals("1", onServer(id).optString("status"));
		// The index is looked up again because finishing can move the row, since open events are
		// kept first.
		i = indexOf(rows, title);
		assertEquals("1", ((Event) adapter(rows).getItem(i)).getStatus());
		assertOpenFirst(rows);
		// A second tap on the same event reopens it, so its status must return to "0".
		rows.getAdapter().getView(i + rows.getHeaderViewsCount(), null, rows).findViewById(R.id.iv_icon).performClick();
		waitForReplies();
		assertEquals("0", onServer(id).optString("status"));
		assertOpenFirst(rows);
	}

	@Test
	public void finishFromTheDetail() {
		String title = unique("详情完成");
		String id = newEvent(title);
		EventDetailActivity detail = detail(tab(home(CHEN, CHEN_PW), EVENTS), title);
		detail.findViewById(R.id.check_event_toggle).performClick();
		waitForReplies();
		assertEquals("1", onServer(id).optString("status"));
		TextView name = (TextView) detail.findViewById(R.id.tv_event_name);
		// A finished event is shown with the strike-through paint flag set on its name.
		assertTrue((name.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
	}
}
