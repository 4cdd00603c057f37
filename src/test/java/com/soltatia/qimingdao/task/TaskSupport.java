package com.soltatia.qimingdao.task;

import static com.soltatia.qimingdao.StartSupport.next;
import static com.soltatia.qimingdao.StartSupport.tab;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.main.model.MainActivityItem;
import com.soltatia.qimingdao.app.main.ui.AppListActivity;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.function.Function;

/** What the task and project tests share: app-centre tiles, list rows, dialogs, the server's data. */
public final class TaskSupport {
	private TaskSupport() {
	}

	/** Main screen → app centre tab → the tile that opens cls. */
	public static <T extends Activity> T tile(MainTabActivity main, Class<T> cls) {
		AppListActivity apps = tab(main, 4, AppListActivity.class);
		GridView grid = apps.findViewById(R.id.m_app_grid);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			MainActivityItem item = (MainActivityItem) grid.getAdapter().getItem(i);
			if (item != null && item.getIntent().getComponent().getClassName().equals(cls.getName())) {
				grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
				return next(apps, cls);
			}
		}
		throw new AssertionError("no tile for " + cls.getSimpleName());
	}

	/** The ListView inside a pull-to-refresh list of the screen. */
	public static ListView list(Activity screen, int id) {
		return (ListView) ((QMPtrUpAndDownListview) screen.findViewById(id)).getRefreshableView();
	}

	/** The rows of a list as the user reads them: the text of textId in each drawn row, one a line. */
	public static String rows(ListView list, int textId) {
		StringBuilder sb = new StringBuilder();
		ListAdapter a = list.getAdapter();
		for (int i = 0; a != null && i < a.getCount(); i++) {
			TextView t = a.getView(i, null, list).findViewById(textId);
			if (t != null) {
				sb.append(t.getText()).append('\n');
			}
		}
		return sb.toString();
	}

	/** All text a view shows (its TextViews, depth first), one a line. */
	public static String text(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText() + "\n";
		}
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(text(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/** The rows of a list drawn, all their text. */
	public static String shown(ListView list) {
		StringBuilder sb = new StringBuilder();
		ListAdapter a = list.getAdapter();
		for (int i = 0; a != null && i < a.getCount(); i++) {
			if (a.getItem(i) != null) {
				sb.append(text(a.getView(i, null, list)));
			}
		}
		return sb.toString();
	}

	/** The list position of the first row whose textId reads text. */
	public static int position(ListView list, int textId, String text) {
		ListAdapter a = list.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			TextView t = a.getView(i, null, list).findViewById(textId);
			if (t != null && t.getText().toString().contains(text)) {
				return i;
			}
		}
		throw new AssertionError("no row " + text + " in\n" + rows(list, textId));
	}

	/** Taps the row that shows text. */
	public static void tapRow(ListView list, int textId, String text) {
		int i = position(list, textId, text);
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	/** Long-presses the row that shows text. */
	public static void longPressRow(ListView list, int textId, String text) {
		int i = position(list, textId, text);
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(i, null, list), i, i);
	}

	public static <T extends View> T find(View v, Class<T> cls) {
		if (cls.isInstance(v)) {
			return cls.cast(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), cls);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** The EditText a list carries in its header views. */
	public static EditText headerInput(ListView list) {
		HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
		for (int i = 0; i < a.getHeadersCount(); i++) {
			EditText e = find(a.getView(i, null, list), EditText.class);
			if (e != null) {
				return e;
			}
		}
		throw new AssertionError("no input in the list header");
	}

	/** The view of that id among the list's header views. */
	public static <T extends View> T inHeader(ListView list, int id) {
		HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
		for (int i = 0; i < a.getHeadersCount(); i++) {
			View v = a.getView(i, null, list).findViewById(id);
			if (v != null) {
				return (T) v;
			}
		}
		throw new AssertionError("no header view " + id);
	}

	/** Hands the result child set to the screen that started it for a result (what the system does on finish). */
	public static void returnResult(Activity parent, Activity child) {
		org.robolectric.shadows.ShadowActivity c = org.robolectric.Shadows.shadowOf(child);
		org.robolectric.Shadows.shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
	}

	/** Types text and presses Enter, as the soft keyboard does. */
	public static void typeAndEnter(EditText input, String text) {
		input.setText(text);
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
	}

	/** Picks an entry of the title bar's dropdown (the latest popup window). */
	public static void choose(String entry) {
		PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull("no dropdown is open", popup);
		ListView options = popup.getContentView().findViewById(R.id.lv_title_popup);
		for (int i = 0; i < options.getAdapter().getCount(); i++) {
			View row = options.getAdapter().getView(i, null, options);
			if (entry.contentEquals(((TextView) row).getText())) {
				options.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError("no entry " + entry);
	}

	/** Presses the positive button of the latest alert dialog. */
	public static void confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("no dialog is open", dialog);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Reads or changes the stand-in server's data (under its lock). */
	public static <R> R db(Function<server.Store, R> f) {
		server.Store store = server.StandInServer.instance().store;
		synchronized (store) {
			return f.apply(store);
		}
	}

	/**
	 * Waits, without running the app, until the server holds what a screen just sent. A compose
	 * screen finishes as it sends; on a device it stops (and drops its requests) only later.
	 */
	public static void untilServer(java.util.function.BooleanSupplier holds) {
		long end = System.nanoTime() + 10_000_000_000L;
		while (!holds.getAsBoolean()) {
			if (System.nanoTime() > end) {
				throw new AssertionError("the server never got it");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The server's task of that title, or null. */
	public static JSONObject task(String title) {
		return db(st -> st.find("tasks", "title", title));
	}

	/** The server's rows of a table whose key equals value. */
	public static List<JSONObject> rowsOf(String table, String key, Object value) {
		return db(st -> st.where(table, key, value));
	}
}
