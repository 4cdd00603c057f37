/*
 * Runs leave, travel and reimbursement bills and the punch-in screen through their UI, and checks
 * each outcome both on screen and through the server API via asUser. Bills that a test only needs
 * to exist are made through the API by bill(), and leader approvals or rejections are also sent
 * through the API before a user signs in. tile() and tab() walk to a screen, next() is handed the
 * screen that started the one wanted, and each screen started for a result must then be answered
 * with answer() or answerWithFile() to hand its result back. The camera path of answerWithFile
 * reads the path that MediaStoreStandIn recorded, so that provider must be registered first.
 */
package com.soltatia.qimingdao.office;

import static com.soltatia.qimingdao.StartSupport.*;
import static com.soltatia.qimingdao.task.TaskSupport.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.model.CommentModel;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.ui.ChooseSendUserActivity;
import com.soltatia.qimingdao.app.core.ui.ChooseUserActivity;
import com.soltatia.qimingdao.app.main.model.MainActivityItem;
import com.soltatia.qimingdao.app.main.ui.AppListActivity;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.app.message.model.Notice;
import com.soltatia.qimingdao.app.message.ui.NoticeDetailActivity;
import com.soltatia.qimingdao.app.message.ui.NoticeListActivity;
import com.soltatia.qimingdao.app.office.model.LeaveTravelExpense;
import com.soltatia.qimingdao.app.office.model.LteLog;
import com.soltatia.qimingdao.app.office.ui.ChooseTypeActivity;
import com.soltatia.qimingdao.app.office.ui.ExpenseActivity;
import com.soltatia.qimingdao.app.office.ui.ExpenseDetailActivity;
import com.soltatia.qimingdao.app.office.ui.LeaveActivity;
import com.soltatia.qimingdao.app.office.ui.LeaveCreateFeedActivity;
import com.soltatia.qimingdao.app.office.ui.LeaveDetailActivity;
import com.soltatia.qimingdao.app.office.ui.OfficeCreateActivity;
import com.soltatia.qimingdao.app.office.ui.OfficeCreateExpenseActivity;
import com.soltatia.qimingdao.app.office.ui.OfficeTabActivity;
import com.soltatia.qimingdao.app.office.ui.PunchActivity;
import com.soltatia.qimingdao.app.office.ui.TravelActivity;
import com.soltatia.qimingdao.app.office.ui.TravelDetailActivity;
import com.soltatia.qimingdao.app.weibo.ui.ImageDisplayActivity;
import com.soltatia.qimingdao.app.weibo.ui.ReplyFeedActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Office requests: leave, travel and expense bills, their approval, and the native punch-in. */
@RunWith(RobolectricTestRunner.class)
public class OfficeTest {

	/**
	 * The device's media store: the platform has it scan the file an old app hands the camera
	 * (a file: URI) and passes the camera the content URI it answers.
	 */
	public static class MediaStoreStandIn extends ContentProvider {
		/**
		 * Last arg passed to call(); answerWithFile writes the camera's photo to this path, so
		 * call() must have run before a camera result is played.
		 */
		static String scanned;

		/**
		 * Answers every method alike: it records arg as the scanned path and returns the same
		 * fixed content URI under Intent.EXTRA_STREAM.
		 */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			scanned = arg;
			Bundle b = new Bundle();
			b.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return b;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		/**
		 * None of the data operations are used by these tests; each answers null or 0.
		 */
		@Override
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String s, String[] a) {
			return 0;
		}
	}

	/** Main screen → app centre → the tile with this label. */
	private static <T extends Activity> T tile(MainTabActivity main, int label, Class<T> cls) {
		// Tab 4 of the main screen holds the app centre. Tiles are matched by label resource id,
		// null grid items are skipped, and the click passes i as both position and id.
		AppListActivity apps = tab(main, 4, AppListActivity.class);
		GridView grid = apps.findViewById(R.id.m_app_grid);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			MainActivityItem item = (MainActivityItem) grid.getAdapter().getItem(i);
			if (item != null && item.getLabelId() == label) {
				grid.performItemClick(null, i, i);
				return next(apps, cls);
			}
		}
		throw new AssertionError("no tile " + main.getString(label));
	}

	/** Taps the first row of a list whose item matches. */
	private static void tapRow(ListView list, Predicate<Object> which) {
		// Null items are skipped before the predicate runs, so a predicate such as label::equals
		// never sees null. Only the first match is clicked, with i as position and id, so
		// positions include any header rows.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) != null && which.test(list.getAdapter().getItem(i))) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no such row");
	}

	/** The first row of the list that holds a T. */
	private static <T> T first(ListView list, Class<T> cls) {
		// isInstance is false for null and for rows of other kinds, so those rows are skipped; the
		// test fails when no row holds a T.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (cls.isInstance(list.getAdapter().getItem(i))) return cls.cast(list.getAdapter().getItem(i));
		}
		throw new AssertionError("no " + cls.getSimpleName() + " row");
	}

	private static Predicate<Object> billTitled(String title) {
		// A bill's title is stored as its reason, as the API checks on reason show, so titles are
		// matched against getReason.
		return o -> o instanceof LeaveTravelExpense && title.equals(((LeaveTravelExpense) o).getReason());
	}

	/** Hands the answer of a screen started for a result back to the screen that started it. */
	private static void answer(Activity caller, Activity callee) {
		// Pops the caller's next request started for a result and replays the callee's result code
		// and intent into it, then lets replies run. The callee must already have set its result.
		// Each call consumes one request, so answers must follow the order in which the screens
		// were started.
		Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
		ShadowActivity s = shadowOf(callee);
		shadowOf(caller).receiveResult(request, s.getResultCode(), s.getResultIntent());
		waitForReplies();
	}

	/** Opens the type chooser from a row of the screen and picks the type. */
	private static void chooseType(Activity screen, int row, String label) {
		screen.findViewById(row).performClick();
		ChooseTypeActivity types = next(screen, ChooseTypeActivity.class);
		// The type list's items are compared with String.equals, so only an item that is the label
		// string itself matches.
		tapRow(types.findViewById(R.id.choose_type_listview), label::equals);
		answer(screen, types);
	}

	/** Opens the leader picker of the form and picks the colleague. */
	private static void chooseLeader(OfficeCreateActivity form, String uname) {
		form.findViewById(R.id.view_office_sender).performClick();
		ChooseSendUserActivity users = next(form, ChooseSendUserActivity.class);
		// Rows are matched by user name; answer then hands the chosen user back to the form.
		tapRow(list(users, R.id.detail_list_view), o -> o instanceof UserModel && uname.equals(((UserModel) o).getUname()));
		answer(form, users);
	}

	/** Opens the date-time dialog of a form row and sets it. */
	private static void chooseTime(Activity form, int row, int y, int m, int d, int h) {
		form.findViewById(row).performClick();
		// The dialog the row click opened is taken as the latest one. Month m is 1-based and
		// DatePicker months are 0-based, so month 6 is set as 5. Minutes are forced to 0, so hour
		// 9 gives a start time ending in 09:00, as the leave test checks.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(y, m - 1, d);
		((TimePicker) dialog.findViewById(R.id.time_picker)).setCurrentHour(h);
		((TimePicker) dialog.findViewById(R.id.time_picker)).setCurrentMinute(0);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForReplies();
	}

	private static void chooseDate(Activity form, int row, int y, int m, int d) {
		form.findViewById(row).performClick();
		// Same month shift as chooseTime, but this row opens a plain date dialog with no time
		// part.
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(y, m - 1, d);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForReplies();
	}

	private static void clickDialogItem(int which) {
		// Item positions differ by screen: on the leave detail menu 0 edits, 1 deletes and 2
		// comments; on the attach dialog 0 is the file picker and 1 the camera.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		waitForReplies();
	}

	private static void confirm() {
		// Presses the positive button of the newest alert dialog, the one the preceding action
		// opened, then lets replies run.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForReplies();
	}

	/** Plays the file picker or the camera the form started: the file comes back to it. */
	private static void answerWithFile(Activity form, File picked) throws Exception {
		Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
		// A request that carries EXTRA_OUTPUT came from the camera path, and the photo goes to the
		// path the media store provider recorded. Without it, the request is the file picker, and
		// the given file is used.
		Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File file = output == null ? picked : new File(MediaStoreStandIn.scanned);
		// Either way the file gets the bytes of "scan", so it exists and is not empty when the
		// form reads it.
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write("scan".getBytes("UTF-8"));
		}
		// The picker's answer carries the file as its data URI; the camera's answer is an empty
		// intent because the photo already sits at the recorded path.
		shadowOf(form).receiveResult(request, Activity.RESULT_OK,
				output == null ? new Intent().setData(Uri.fromFile(file)) : new Intent());
		waitForReplies();
	}

	private static void submit(OfficeCreateActivity form) {
		form.findViewById(R.id.titlebar_ll_right).performClick();
		// waitFor polls isFinishing after the save button; the following waitForReplies lets
		// queued replies run before the test asserts.
		waitFor(form::isFinishing);
		waitForReplies();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A bill made by 张伟 through the API, with 李娜 as the direct leader. */
	private static int bill(String create, String title, String... more) {
		// Default fields: leader uid 12 and second leader 0, with fixed start and end times. Pairs
		// in more are appended after these, for example "type", "3" or "money", "300".
		String[] kv = {"title", title, "content", "说明", "users", "", "directly_leader", "12", "super_leader", "0",
				"start_time", "2024-05-06 09:00", "end_time", "2024-05-07 18:00", "notify_users", ""};
		String[] all = java.util.Arrays.copyOf(kv, kv.length + more.length);
		System.arraycopy(more, 0, all, kv.length, more.length);
		JSONObject r = asUser(ZHANG, ZHANG_PW, "ioffice/Ioffice/" + create, all);
		// create_leave ends with "leave" and answers leave_id; create_business answers
		// business_id.
		return r.optInt(create.endsWith("leave") ? "leave_id" : "business_id");
	}

	/** The bill as its owner sees it through the API. */
	private static JSONObject detail(String kind, String key, int id) {
		// kind picks the endpoint: detail("leave", "leave_id", id) calls get_leave_detail with
		// that id.
		return asUser(ZHANG, ZHANG_PW, "ioffice/Ioffice/get_" + kind + "_detail", key, String.valueOf(id));
	}

	@Test
	public void reimbursementWithLineItemsEditedBeforeSending() {
		MainTabActivity main = signIn(ZHANG, ZHANG_PW);
		OfficeTabActivity office = tile(main, R.string.main_ioffice_expense, OfficeTabActivity.class);
		ExpenseActivity expenses = tab(office, 3, ExpenseActivity.class);
		expenses.findViewById(R.id.titlebar_ll_right).performClick();
		OfficeCreateActivity form = next(expenses, OfficeCreateActivity.class);
		type(form, R.id.et_office_title, "上海出差费用");
		// Two lines: 120 with the currency box unchecked, shown as ￥, and 50 with it checked,
		// shown as $.
		addLine(form, "120", false, 2024, 5, 8, "餐费");
		addLine(form, "50", true, 2024, 5, 9, "交通费");
		ViewGroup lines = form.findViewById(R.id.expense_list);
		assertEquals("￥120", ((TextView) lines.getChildAt(0).findViewById(R.id.item_money)).getText().toString());
		// the first line is opened again and its amount changed
		lines.getChildAt(0).performClick();
		OfficeCreateExpenseActivity line = next(form, OfficeCreateExpenseActivity.class);
		assertEquals("120", text(line, R.id.amount_input));
		type(line, R.id.amount_input, "150");
		line.findViewById(R.id.titlebar_ll_right).performClick();
		// The edited line is answered back to the form; the first row now shows the new amount.
		answer(form, line);
		assertEquals("￥150", ((TextView) lines.getChildAt(0).findViewById(R.id.item_money)).getText().toString());
		chooseLeader(form, "李娜");
		submit(form);

		JSONObject bill = asUser(ZHANG, ZHANG_PW, "ioffice/Ioffice/get_reimb_list", "type", "my").optJSONArray("data").optJSONObject(0);
		assertEquals("上海出差费用", bill.optString("reason"));
		// The ￥ and $ totals are summed separately. After the edit the ￥ line is 150 and the $
		// line is 50, hence 150 and 50.
		assertEquals(150, bill.optInt("money_total_rmb"));
		assertEquals(50, bill.optInt("money_total_dollar"));
		JSONObject first = bill.optJSONArray("list").optJSONObject(0);
		assertEquals(2, first.optInt("type"));
		// money_type 1 is the code the server keeps for this ￥ line.
		assertEquals(1, first.optInt("money_type"));
		// its detail lists the lines and the totals
		tapRow(list(expenses, R.id.office_list_list_view), billTitled("上海出差费用"));
		ExpenseDetailActivity detail = next(expenses, ExpenseDetailActivity.class);
		// The detail header joins both totals, ￥ first, then $.
		assertEquals("报销金额：￥150 $50", text(detail, R.id.comment_text));
		ViewGroup rows = detail.findViewById(R.id.leave_remark);
		assertEquals("餐费", ((TextView) rows.getChildAt(0).findViewById(R.id.office_send_text)).getText().toString());
		assertEquals("$50", ((TextView) rows.getChildAt(1).findViewById(R.id.office_copy_text)).getText().toString());
	}

	/** A reimbursement line through its own screen: amount, currency, date, type. */
	private static void addLine(OfficeCreateActivity form, String amount, boolean dollar, int y, int m, int d, String kind) {
		// Each line is filled on its own screen and answered back before the next one starts.
		// Inside, chooseType answers the line screen's own request, not the form's.
		form.findViewById(R.id.add_image).performClick();
		OfficeCreateExpenseActivity line = next(form, OfficeCreateExpenseActivity.class);
		type(line, R.id.amount_input, amount);
		((CheckBox) line.findViewById(R.id.currency_type_box)).setChecked(dollar);
		chooseDate(line, R.id.linear_layout_date, y, m, d);
		chooseType(line, R.id.linear_layout_type, kind);
		line.findViewById(R.id.titlebar_ll_right).performClick();
		answer(form, line);
	}

	@Test
	public void leaderApprovesATravelBill() {
		// money_type 1 shows with the ￥ sign on the detail, so 300 appears as ￥300.
		int id = bill("create_business", "北京客户拜访", "money", "300", "money_type", "1");
		MainTabActivity main = signIn(LI, LI_PW);
		// the leader is told through a system notice, which opens the bill
		NoticeListActivity notices = tile(main, R.string.main_system_notification, NoticeListActivity.class);
		tapRow(list(notices, R.id.base_pullrefresh_list), o -> o instanceof Notice && "ioffice".equals(((Notice) o).getAppName()));
		NoticeDetailActivity office = next(notices, NoticeDetailActivity.class);
		tapRow(list(office, R.id.base_pullrefresh_list), o -> o instanceof Notice && ((Notice) o).getBody().endsWith("北京客户拜访"));
		TravelDetailActivity detail = next(office, TravelDetailActivity.class);
		assertEquals(id, detail.getIntent().getIntExtra("INTENT_INT", 0));
		assertEquals("北京客户拜访", text(detail, R.id.title_text));
		assertEquals("￥300", text(detail, R.id.job_leave_instruction));
		// The approval bar shows while the leader has not acted. Pressing approve hides it, and
		// the server's status for the bill becomes 1.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.deal_all_layout).getVisibility());
		detail.findViewById(R.id.before_leave_but).performClick();
		waitForReplies();
		assertEquals(View.GONE, detail.findViewById(R.id.deal_all_layout).getVisibility());
		assertEquals(detail.getString(R.string.dialog_travel_pending), text(detail, R.id.status_text));
		assertEquals(1, detail("business", "business_id", id).optInt("status"));
		// the bill's log tells who did what
		detail.findViewById(R.id.comment_text_status).performClick();
		waitForReplies();
		// The first log row records the leader's approval.
		assertEquals("李娜同意了申请", first(list(detail, R.id.feedlist), LteLog.class).getLog());

	}

	@Test
	public void hrWritesOffAnApprovedTravelBill() {
		int id = bill("create_business", "广州展会", "money", "80", "money_type", "2");
		// The leader approves through the API, so the third account finds the bill already pending
		// and sees no approval bar.
		asUser(LI, LI_PW, "ioffice/Ioffice/agree_business", "business_id", String.valueOf(id));
		MainTabActivity main = signIn(WANG, WANG_PW);
		TravelDetailActivity detail = openTravel(main, "广州展会");
		assertEquals(detail.getString(R.string.dialog_travel_pending), text(detail, R.id.status_text));
		assertEquals(View.GONE, detail.findViewById(R.id.deal_all_layout).getVisibility());
		// Menu item 0 here writes the bill off; the server then reports is_cancel 1.
		detail.findViewById(R.id.titlebar_ll_right).performClick();
		clickDialogItem(0);
		assertEquals(detail.getString(R.string.dialog_travel_done_confirm), text(detail, R.id.status_text));
		assertEquals(1, detail("business", "business_id", id).optInt("is_cancel"));
	}

	/** Main screen → app centre → the office tabs → travel → the bill's detail. */
	private static TravelDetailActivity openTravel(MainTabActivity main, String title) {
		// Travel sits under the same office tabs as leave, at tab index 2.
		OfficeTabActivity office = tile(main, R.string.main_ioffice_leave, OfficeTabActivity.class);
		TravelActivity travels = tab(office, 2, TravelActivity.class);
		tapRow(list(travels, R.id.office_list_list_view), billTitled(title));
		return next(travels, TravelDetailActivity.class);
	}

	@Test
	public void ownerCommentsEditsAndDeletesALeave() {
		// Leave type 3 shows as 年假 on the edit form and the detail.
		int id = bill("create_leave", "周五调休", "type", "3");
		MainTabActivity main = signIn(ZHANG, ZHANG_PW);
		OfficeTabActivity office = tile(main, R.string.main_ioffice_leave, OfficeTabActivity.class);
		LeaveActivity leaves = tab(office, 1, LeaveActivity.class);
		tapRow(list(leaves, R.id.office_list_list_view), billTitled("周五调休"));
		LeaveDetailActivity detail = next(leaves, LeaveDetailActivity.class);
		// comment: menu → 评论
		detail.findViewById(R.id.titlebar_ll_right).performClick();
		// Item 2 of the detail menu opens the comment composer.
		clickDialogItem(2);
		LeaveCreateFeedActivity compose = next(detail, LeaveCreateFeedActivity.class);
		type(compose, R.id.edit_note_content, "已和同事交接");
		compose.findViewById(R.id.titlebar_ll_right).performClick();
		waitForReplies();
		// (the composer closes at once; the detail's comment list is pulled again)
		detail.findViewById(R.id.comment_count_text).performClick();
		waitForReplies();
		assertEquals("1 评论", text(detail, R.id.comment_count_text));
		ListView comments = list(detail, R.id.feedlist);
		assertEquals("已和同事交接", first(comments, CommentModel.class).getContent());
		// reply to it from its row
		int at = 0;
		while (!(comments.getAdapter().getItem(at) instanceof CommentModel)) at++;
		comments.getAdapter().getView(at, null, comments).findViewById(R.id.action_reply).performClick();
		ReplyFeedActivity reply = next(detail, ReplyFeedActivity.class);
		// The reply editor opens with an @mention of the comment's author already in it.
		assertTrue(text(reply, R.id.edit_note_content).endsWith("@张伟："));
		type(reply, R.id.edit_note_content, "收到");
		reply.findViewById(R.id.titlebar_ll_right).performClick();
		waitForReplies();
		detail.findViewById(R.id.comment_count_text).performClick();
		waitForReplies();
		// The reply counts as a second comment.
		assertEquals("2 评论", text(detail, R.id.comment_count_text));

		// edit: menu → 编辑; the title changes, the bill and its type stay
		detail.findViewById(R.id.titlebar_ll_right).performClick();
		// Item 0 edits the bill; the type chosen at creation is kept on the form.
		clickDialogItem(0);
		OfficeCreateActivity form = next(detail, OfficeCreateActivity.class);
		assertEquals("年假", text(form, R.id.tv_office_type));
		type(form, R.id.et_office_title, "周五调休半天");
		submit(form);
		assertEquals("单据修改成功", ShadowToast.getTextOfLatestToast());
		JSONObject saved = detail("leave", "leave_id", id);
		assertEquals("周五调休半天", saved.optString("reason"));
		// Only the title changed; the server keeps type 3.
		assertEquals(3, saved.optInt("type"));
		assertEquals("周五调休半天", text(detail, R.id.title_text));

		// delete: menu → 删除 → confirm; the bill is gone and so is its row
		detail.findViewById(R.id.titlebar_ll_right).performClick();
		// Item 1 deletes, after the confirmation dialog.
		clickDialogItem(1);
		confirm();
		assertTrue(detail.isFinishing());
		// The server now answers error code 20101 for the deleted bill instead of its fields.
		assertEquals(20101, detail("leave", "leave_id", id).optInt("error_code"));
		ListView rows = list(leaves, R.id.office_list_list_view);
		// No row of the list that opened the detail may still carry the deleted id.
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			Object row = rows.getAdapter().getItem(i);
			assertFalse(row instanceof LeaveTravelExpense && ((LeaveTravelExpense) row).getExpenseId() == id);
		}
	}

	@Test
	public void statusFilterAndResubmittingARejectedLeave() {
		int pending = bill("create_leave", "下周一病假", "type", "2");
		int rejected = bill("create_leave", "月底年假", "type", "3");
		// Only the second bill is rejected by the leader; the first stays pending as a control.
		asUser(LI, LI_PW, "ioffice/Ioffice/reject_leave", "leave_id", String.valueOf(rejected));
		MainTabActivity main = signIn(ZHANG, ZHANG_PW);
		OfficeTabActivity office = tile(main, R.string.main_ioffice_leave, OfficeTabActivity.class);
		LeaveActivity leaves = tab(office, 1, LeaveActivity.class);
		// the status popup shows the counts; 已驳回 keeps only the rejected bills
		leaves.findViewById(R.id.office_list_tab_status).performClick();
		// The options are read from the application's latest popup window; child 1 is the rejected
		// option.
		ViewGroup options = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		JSONObject counts = asUser(ZHANG, ZHANG_PW, "ioffice/Ioffice/get_leave_status_count").optJSONObject("status");
		View rejectedRow = options.getChildAt(1);
		assertEquals("已驳回", ((TextView) rejectedRow.findViewById(R.id.textview)).getText().toString());
		// The count beside it must equal the server's reject_count.
		assertEquals(String.valueOf(counts.optInt("reject_count")),
				((TextView) rejectedRow.findViewById(R.id.tv_title_value)).getText().toString());
		long t = SystemClock.uptimeMillis();
		// A full down/up touch pair, 50 ms apart at (1, 1), is dispatched to the option row
		// instead of performClick.
		rejectedRow.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		rejectedRow.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		waitForReplies();
		ListView rows = list(leaves, R.id.office_list_list_view);
		assertEquals("已驳回", text(leaves, R.id.office_list_tab_status));
		// first() fails if no bill row is left, so the filter may not empty the list; every bill
		// row left must be rejected.
		first(rows, LeaveTravelExpense.class);
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			Object row = rows.getAdapter().getItem(i);
			assertTrue(!(row instanceof LeaveTravelExpense) || ((LeaveTravelExpense) row).isRejected());
		}
		// the owner edits the rejected bill and sends it again: it goes back to the leader
		tapRow(rows, billTitled("月底年假"));
		LeaveDetailActivity detail = next(leaves, LeaveDetailActivity.class);
		assertEquals(detail.getString(R.string.leave_status_reject), text(detail, R.id.status_text));
		detail.findViewById(R.id.titlebar_ll_right).performClick();
		clickDialogItem(0);
		// The rejected bill is saved again with no changes.
		submit(next(detail, OfficeCreateActivity.class));
		JSONObject again = detail("leave", "leave_id", rejected);
		// Resending resets is_reject and direct_status to 0 on the rejected bill, while the
		// pending bill still has is_reject 0.
		assertEquals(0, again.optInt("is_reject"));
		assertEquals(0, again.optInt("direct_status"));
		assertEquals(0, detail("leave", "leave_id", pending).optInt("is_reject"));
	}

	@After
	public void forgetTheLocation() {
		// Only the punch test sets this property; clearing it keeps the location away from later
		// tests.
		System.clearProperty("baidu.location");
	}

	@Test
	public void punchInAndOutWithTheDevicesLocation() {
		// The first two comma fields are shown nowhere on screen but stored as start_coord; the
		// rest is the address the screen shows as the start place.
		System.setProperty("baidu.location", "39.98,116.31,北京市海淀区中关村大街27号");
		MainTabActivity main = signIn(CHEN, CHEN_PW);
		PunchActivity punch = tile(main, R.string.main_ioffice_punch, PunchActivity.class);
		TextView in = punch.findViewById(R.id.start_punch_status);
		TextView out = punch.findViewById(R.id.end_punch_status);
		assertEquals("签到", in.getText().toString());
		in.performClick();
		waitForReplies();
		assertEquals("已签到", in.getText().toString());
		assertEquals("北京市海淀区中关村大街27号", text(punch, R.id.start_place));
		// The server keys a day as yyyy-MM-dd in the default time zone's current date.
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
		JSONObject day = asUser(CHEN, CHEN_PW, "ioffice/Ioffice/get_sign_in_message_by_date", "date", today);
		assertEquals("39.98,116.31", day.optString("start_coord"));
		// signing out before the early-leave limit (18:00) is asked about first
		int dialogs = ShadowAlertDialog.getShownDialogs().size();
		out.performClick();
		waitForReplies();
		if (ShadowAlertDialog.getShownDialogs().size() > dialogs) {
			confirm();
		}
		assertEquals("已签退", out.getText().toString());
		// Signing out stores a positive end_work for today.
		assertTrue(asUser(CHEN, CHEN_PW, "ioffice/Ioffice/get_sign_in_message_by_date", "date", today).optLong("end_work") > 0);
		// the month's statistics, as the server counts them; the previous month has no punches
		String month = text(punch, R.id.year_month);
		punch.findViewById(R.id.prev_month).performClick();
		waitForReplies();
		// Going back must change the month label, and that month shows 0 in the first statistic.
		assertFalse(month.equals(text(punch, R.id.year_month)));
		assertEquals("0次", text(punch, R.id.calendar_day_1));
		punch.findViewById(R.id.today).performClick();
		waitForReplies();
		// The today button returns to the month first shown.
		assertEquals(month, text(punch, R.id.year_month));
		JSONObject stats = asUser(CHEN, CHEN_PW, "ioffice/Ioffice/get_sign_in_message_by_month", "date",
				new SimpleDateFormat("yyyy-M", Locale.ROOT).format(new Date())).optJSONObject("statistics");
		// Statistic cells 1, 2 and 5 show comp_count, late_count and absent_count, the first two
		// with 次 and the last with 天.
		assertEquals(stats.optInt("comp_count") + "次", text(punch, R.id.calendar_day_1));
		assertEquals(stats.optInt("late_count") + "次", text(punch, R.id.calendar_day_2));
		assertEquals(stats.optInt("absent_count") + "天", text(punch, R.id.calendar_day_5));
	}

	@Test
	public void leaveRequestFromTheAppCentreWithAttachments() throws Exception {
		// Storage is reported mounted before the form runs, and the provider is registered under
		// MediaStore.AUTHORITY so media store calls reach MediaStoreStandIn and record the photo
		// path.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
		MainTabActivity main = signIn(ZHANG, ZHANG_PW);
		OfficeTabActivity office = tile(main, R.string.main_ioffice_leave, OfficeTabActivity.class);
		LeaveActivity leaves = tab(office, 1, LeaveActivity.class);
		office.findViewById(R.id.titlebar_ll_right).performClick();
		OfficeCreateActivity form = next(office, OfficeCreateActivity.class);
		// The form starts with the signed-in user as applicant.
		assertEquals("张伟", text(form, R.id.tv_office_user));

		type(form, R.id.et_office_title, "回老家办理证件");
		type(form, R.id.et_office_content, "需要本人到场");
		chooseType(form, R.id.view_office_type, "年假");
		chooseTime(form, R.id.view_office_startdate, 2024, 6, 3, 9);
		chooseTime(form, R.id.view_office_enddate, 2024, 6, 4, 18);
		assertEquals("2024-06-03 09:00", text(form, R.id.tv_office_startdate));
		chooseLeader(form, "李娜");
		// the share picker starts with oneself chosen
		form.findViewById(R.id.view_office_user).performClick();
		ChooseUserActivity share = next(form, ChooseUserActivity.class);
		// The share picker is confirmed unchanged; the server's leaver list later holds uid 13.
		share.findViewById(R.id.titlebar_ll_right).performClick();
		answer(form, share);
		// a file from the picker, kept; a photo from the camera, renamed; another file, removed again
		form.findViewById(R.id.tv_office_attach).performClick();
		// Item 0 is the file picker and item 1 the camera; the camera answer passes null because
		// its path comes from the media store.
		clickDialogItem(0);
		answerWithFile(form, new File(form.getCacheDir(), "证件.txt"));
		form.findViewById(R.id.tv_office_attach).performClick();
		clickDialogItem(1);
		answerWithFile(form, null);
		// (the form asks for the photo's name)
		AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
		((TextView) shadowOf(rename).getView()).setText("身份证");
		// The rename dialog's view is a text field; its text plus .jpg becomes the photo's
		// attachment name.
		rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForReplies();
		form.findViewById(R.id.tv_office_attach).performClick();
		clickDialogItem(0);
		answerWithFile(form, new File(form.getCacheDir(), "多余.txt"));
		ViewGroup attach = form.findViewById(R.id.view_office_attac);
		// The photo sits at child 2 and the third attachment at child 3. A long click and confirm
		// removes the third, leaving 3 children and 2 attachments sent.
		assertEquals("身份证.jpg", ((TextView) attach.getChildAt(2)).getText().toString());
		attach.getChildAt(3).performLongClick();
		confirm();
		assertEquals(3, attach.getChildCount());
		submit(form);

		assertEquals("单据添加成功", ShadowToast.getTextOfLatestToast());
		JSONObject mine = asUser(ZHANG, ZHANG_PW, "ioffice/Ioffice/get_leave_list", "type", "my").getJSONArray("data").getJSONObject(0);
		assertEquals("回老家办理证件", mine.getString("reason"));
		assertEquals(3, mine.getInt("type"));
		assertEquals(12, mine.getInt("direct_leader"));
		assertEquals(13, mine.getJSONArray("leaver").getJSONObject(0).getInt("uid"));
		JSONArray sent = mine.getJSONArray("attach_info");
		// The server keeps the attachments in the order they were added: the picked file, then the
		// photo.
		assertEquals(2, sent.length());
		assertEquals("证件.txt", sent.getJSONObject(0).getString("attach_name"));
		assertEquals("身份证.jpg", sent.getJSONObject(1).getString("attach_name"));
		// the list took the new bill (BILL_ADD) and shows it as pending
		tapRow(list(leaves, R.id.office_list_list_view), billTitled("回老家办理证件"));
		LeaveDetailActivity detail = next(leaves, LeaveDetailActivity.class);
		assertEquals("年假", text(detail, R.id.time_info_text));
		// A new bill shows as pending on its detail.
		assertEquals(detail.getString(R.string.leave_status_pending), text(detail, R.id.status_text));
		// its attachments open: the photo in the image viewer, the file in another app
		ViewGroup files = detail.findViewById(R.id.attachment_layout);
		// Child 1 is the photo and opens the image viewer. Child 0 is the text file and goes to
		// another app as ACTION_VIEW on its download_url.
		files.getChildAt(1).performClick();
		next(detail, ImageDisplayActivity.class);
		files.getChildAt(0).performClick();
		Intent view = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(sent.getJSONObject(0).getString("download_url"), view.getDataString());
	}
}
