/*
 * Robolectric tests that sign in, open the contacts tab host and check each tab against rows held
 * in the Store of server.StandInServer. list and collect find a list by its id anywhere in the
 * window's view tree. names and row read items and build row views through the list's adapter.
 * removeTestData wipes the favourites, the invitations and the departments with ids of 1000 or
 * more after each test, because the Store outlives every test. PhoneBook is registered as the
 * contacts provider in the import test; it serves one phone number and records the rows it is
 * given.
 */
package com.soltatia.qimingdao.contact;

import static com.soltatia.qimingdao.StartSupport.*;
import static com.soltatia.qimingdao.task.TaskSupport.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.chat.ui.ChatActivity;
import com.soltatia.qimingdao.app.contact.model.Department;
import com.soltatia.qimingdao.app.contact.ui.ContactAllActivity;
import com.soltatia.qimingdao.app.contact.ui.ContactDepartmentActivity;
import com.soltatia.qimingdao.app.contact.ui.ContactFavouriteActivity;
import com.soltatia.qimingdao.app.contact.ui.ContactRecentActivity;
import com.soltatia.qimingdao.app.contact.ui.ContactTabActivity;
import com.soltatia.qimingdao.app.contact.ui.InviteUserActivity;
import com.soltatia.qimingdao.app.contact.ui.InviteUserInputActivity;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.main.ui.ContactListActivity;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.app.main.ui.UserProfileActivity;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.Store;

/** Contacts: the four tabs, departments, search, favourites, row actions, invitations, phone-book import. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

	/** The list shown last in a contact tab (a department's sub-list is on top of the root list). */
	private static ListView list(Activity activity, int id) {
		// collect adds views in depth-first order, so the last one found is the sub-list when a
		// department is open. found.get throws if no view has the id.
		List<View> found = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), id, found);
		// The pull-to-refresh view wraps the real ListView, which getRefreshableView returns.
		return ((QMPtrUpAndDownListview) found.get(found.size() - 1)).getRefreshableView();
	}

	private static void collect(View view, int id, List<View> found) {
		// A view is added before its children are visited, so the order is the tree's pre-order.
		if (view.getId() == id) found.add(view);
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), id, found);
		}
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		// Header and footer rows are skipped, so entry 0 is the first data item. Any item that is
		// not a UserModel is cast to Department, so other item types throw ClassCastException.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			names.add(item instanceof UserModel ? ((UserModel) item).getUname() : ((Department) item).getTitle());
		}
		return names;
	}

	/** A freshly bound row view for data position i. */
	private static View row(ListView list, int i) {
		// Built without a convertView on every call, so clicks on the result reach the listeners
		// the adapter binds, not a row that is on screen.
		return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	private static Store store() {
		// start comes before instance, so the Store exists even when no earlier test has started
		// the server.
		StandInServer.start();
		return StandInServer.instance().store;
	}

	@After
	public void removeTestData() {
		// the stand-in's data lives as long as the JVM: drop what these tests made
		synchronized (store()) {
			store().table("contact_favorites").clear();
			store().table("invitations").clear();
			// Departments with ids below 1000 are kept; only those at 1000 or above are dropped.
			store().table("departments").removeIf(d -> d.optInt("department_id") >= 1000);
		}
	}

	@Test
	public void tabsShowFavouritesAllColleaguesAndRecentContacts() throws Exception {
		// Seeded before the tab host opens, so that the first load of tab 0 already includes it.
		store().insert("contact_favorites", "id", new JSONObject().put("uid", 11).put("user_id", 12).put("space_id", 1));
		ContactTabActivity host = tile(signIn(WANG, WANG_PW), ContactTabActivity.class);
		ContactFavouriteActivity favourites = tab(host, 0, ContactFavouriteActivity.class);
		assertEquals(List.of("李娜"), names(list(favourites, R.id.list_view)));

		ContactAllActivity all = tab(host, 2, ContactAllActivity.class);
		ListView colleagues = list(all, R.id.list_view);
		assertEquals(List.of("陈静", "李娜", "体验用户", "王建国", "张伟"), names(colleagues));
		assertEquals("C", ((TextView) row(colleagues, 0).findViewById(R.id.department)).getText().toString());

		// chatting with a colleague puts them on the recent tab; "clear" empties it
		ContactRecentActivity recent = tab(host, 1, ContactRecentActivity.class);
		assertEquals(List.of(), names(list(recent, R.id.list_view)));
		// Row 1's chat button must start ChatActivity. Once the replies are handled, the same
		// colleague appears on the recent tab.
		row(colleagues, 1).findViewById(R.id.chat).performClick();
		Intent chat = shadowOf(all).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		waitForReplies();
		assertEquals(List.of("李娜"), names(list(recent, R.id.list_view)));
		// The title bar's right button asks for confirmation; the positive button then clears the
		// list.
		recent.findViewById(R.id.titlebar_ll_right).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForReplies();
		assertEquals(List.of(), names(list(recent, R.id.list_view)));
	}

	@Test
	public void departmentsOpenSubDepartmentsAndGoBackWithoutLosingTheRootList() throws Exception {
		// insert answers the stored row with its assigned department_id, which becomes the parent
		// of the next row and the last id in rootCache.
		JSONObject product = store().insert("departments", "department_id",
				new JSONObject().put("space_id", 1).put("name", "产品中心").put("parent_id", 0));
		store().insert("departments", "department_id", new JSONObject().put("space_id", 1).put("name", "设计组")
				.put("parent_id", product.getInt("department_id")));
		ContactTabActivity host = tile(signIn(WANG, WANG_PW), ContactTabActivity.class);
		ContactDepartmentActivity departments = tab(host, 3, ContactDepartmentActivity.class);
		ListView root = list(departments, R.id.list_view);
		assertEquals(List.of("总经办", "研发部", "市场部", "产品中心"), names(root));
		// The cache holds "name_id" pairs joined by commas, in list order.
		String rootCache = "总经办_21,研发部_22,市场部_24,产品中心_" + product.getInt("department_id");
		// the list is cached on a thread of its own
		waitFor(() -> rootCache.equals(prefs().getString("department", "")));

		// Row 1 opens a sub-list: the title changes and the list shows a sub-department followed
		// by a member. Going back restores the root title.
		row(root, 1).performClick();
		waitForReplies();
		assertEquals("研发部", departments.getHelper().titleView.getText().toString());
		assertEquals(List.of("移动开发组", "李娜"), names(list(departments, R.id.list_view)));
		departments.onBackPressed();
		waitForReplies();
		assertEquals("部门", departments.getHelper().titleView.getText().toString());

		// a department with sub-departments only: its list is refreshed, the root cache stays
		row(root, 3).performClick();
		// Row 3 is the department inserted above, whose only child is another department.
		waitForReplies();
		assertEquals(List.of("设计组"), names(list(departments, R.id.list_view)));
		// Gives the caching thread time to write, if it is going to, before the test checks that
		// the stored root string is unchanged.
		Thread.sleep(300);
		assertEquals(rootCache, prefs().getString("department", ""));
	}

	private static android.content.SharedPreferences prefs() {
		// The "config" preferences file is where the department list is cached under "department".
		return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	@Test
	public void searchFindsColleaguesAndLeavingTheSearchRestoresTheTabs() {
		ContactTabActivity host = tile(signIn(WANG, WANG_PW), ContactTabActivity.class);
		ContactAllActivity all = tab(host, 2, ContactAllActivity.class);
		// Tapping the search field hides the tab container until the search is left.
		all.findViewById(R.id.search_edit).performClick();
		waitForReplies();
		assertEquals(View.GONE, host.getTabContainer().getVisibility());
		// This query must narrow the list to a single colleague.
		type(all, R.id.search_edit, "li.na");
		waitForReplies();
		assertEquals(List.of("李娜"), names(list(all, R.id.list_view)));
		// Back leaves the search: the tabs show again and the field is emptied.
		all.onBackPressed();
		waitForReplies();
		assertEquals(View.VISIBLE, host.getTabContainer().getVisibility());
		assertEquals("", ((TextView) all.findViewById(R.id.search_edit)).getText().toString());
	}

	@Test
	public void theStarTogglesAFavouriteBothWays() {
		ContactTabActivity host = tile(signIn(WANG, WANG_PW), ContactTabActivity.class);
		ContactFavouriteActivity favourites = tab(host, 0, ContactFavouriteActivity.class);
		ContactAllActivity all = tab(host, 2, ContactAllActivity.class);
		// Row 4 is the last of the five colleagues; its star is checked by the resource id its
		// drawable was made from.
		ImageView star = row(list(all, R.id.list_view), 4).findViewById(R.id.favorite);
		assertEquals(R.drawable.item_contact_add_favorite, shadowOf(star.getDrawable()).getCreatedFromResId());

		star.performClick();
		waitForReplies();
		assertEquals(R.drawable.item_contact_remove_favorite, shadowOf(star.getDrawable()).getCreatedFromResId());
		// The first tap stores one favourite row for user 13 and lists that colleague on tab 0;
		// the second tap deletes the row and empties the tab.
		assertEquals(1, store().where("contact_favorites", "user_id", 13).size());
		assertEquals(List.of("张伟"), names(list(favourites, R.id.list_view)));

		star.performClick();
		waitForReplies();
		assertEquals(R.drawable.item_contact_add_favorite, shadowOf(star.getDrawable()).getCreatedFromResId());
		assertTrue(store().where("contact_favorites", "user_id", 13).isEmpty());
		assertEquals(List.of(), names(list(favourites, R.id.list_view)));
	}

	@Test
	public void aRowCallsOrOpensTheProfile() {
		ContactTabActivity host = tile(signIn(WANG, WANG_PW), ContactTabActivity.class);
		ContactAllActivity all = tab(host, 2, ContactAllActivity.class);
		ListView colleagues = list(all, R.id.list_view);
		row(colleagues, 1).findViewById(R.id.share).performClick();
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		// Item 0 of the share dialog dials: the intent is ACTION_DIAL with a tel: URI of the
		// colleague's number.
		shadowOf(choice).clickOnItem(0);
		Intent dial = shadowOf(all).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000012", dial.getDataString());

		// The header count plus 1 is data row 1; the profile must receive uid 12 under
		// "INTENT_INT".
		colleagues.performItemClick(null, colleagues.getHeaderViewsCount() + 1, 0);
		UserProfileActivity profile = next(all, UserProfileActivity.class);
		assertEquals(12, profile.getIntent().getIntExtra("INTENT_INT", 0));
	}

	@Test
	public void inviteShowsTheQrCodeAndSendsAnInvitationByMail() {
		MainTabActivity main = signIn(WANG, WANG_PW);
		// Tab 2 of the main tab host is the contact list, whose action button opens the invitation
		// screen.
		ContactListActivity contacts = tab(main, 2, ContactListActivity.class);
		contacts.getHelper().getActionLayout().performClick();
		InviteUserActivity invite = next(contacts, InviteUserActivity.class);
		ImageView qr = invite.findViewById(R.id.invite_qrcode);
		// The QR code is drawn as a bitmap 400 pixels wide.
		assertEquals(400, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());

		invite.findViewById(R.id.invite_qq_build).performClick();
		assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());

		invite.findViewById(R.id.invite_input_build).performClick();
		InviteUserInputActivity input = next(invite, InviteUserInputActivity.class);
		// The first address belongs to a member, so the server refuses it. The second is new and
		// leaves exactly one invitations row.
		type(input, R.id.invite_user_input, "li.na@acme.example");
		input.findViewById(R.id.invite_send_button).performClick();
		waitForReplies();
		assertEquals("该邮箱的用户已在空间中", ShadowToast.getTextOfLatestToast());
		type(input, R.id.invite_user_input, "new.hire@acme.example");
		input.findViewById(R.id.invite_send_button).performClick();
		waitForReplies();
		assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, store().where("invitations", "email", "new.hire@acme.example").size());
	}

	/** The device's phone book: phone numbers to read, inserted rows recorded. */
	public static class PhoneBook extends ContentProvider {
		/**
		 * Static, so it is shared by every provider instance; the import test clears it before it
		 * starts.
		 */
		static final List<ContentValues> inserted = new ArrayList<>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// One Phone.NUMBER column with a single row, whatever the query asks for.
			MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER});
			cursor.addRow(new Object[] {"13800000012"});
			return cursor;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			inserted.add(values);
			// Appends the running count, so each insert gets its own Uri: the first gives uri/1,
			// the second uri/2.
			return Uri.withAppendedPath(uri, String.valueOf(inserted.size()));
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void colleaguesNotInThePhoneBookAreImported() {
		// Cleared first because the static list lives as long as the JVM.
		PhoneBook.inserted.clear();
		// Registered under ContactsContract.AUTHORITY, so the app's phone-book reads and writes
		// reach PhoneBook.
		Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
		ContactTabActivity host = tile(signIn(WANG, WANG_PW), ContactTabActivity.class);
		ContactAllActivity all = tab(host, 2, ContactAllActivity.class);
		all.findViewById(R.id.titlebar_ll_right).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The import runs in the background; the test waits until the latest dialog's title starts
		// with the result prefix, then checks the exact count.
		waitFor(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().startsWith("成功导入"));
		assertEquals("成功导入4位联系人", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		List<String> names = new ArrayList<>();
		// The app inserts several rows per contact, and only rows whose MIMETYPE is StructuredName
		// are counted. Four of the five colleagues come through: the one missing is the one whose
		// number, 13800000012, the phone book already holds.
		for (ContentValues v : PhoneBook.inserted) {
			String name = v.getAsString(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME);
			if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(v.getAsString(ContactsContract.Data.MIMETYPE))) {
				names.add(name);
			}
		}
		assertEquals(List.of("陈静", "体验用户", "王建国", "张伟"), names);
	}
}
