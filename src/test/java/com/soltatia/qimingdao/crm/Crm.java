package com.soltatia.qimingdao.crm;

import static com.soltatia.qimingdao.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.crm.ui.CRMListActivity;
import com.soltatia.qimingdao.app.crm.ui.CRMTabActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The CRM tests' way in (app centre → crm tile → a tab) and the taps they share. */
final class Crm {
	static final int FEEDS = 0, EVENTS = 1, BUSINESSES = 2, CUSTOMERS = 3;
	private static final int[] INDICATORS = { R.id.crm_tab_indicator_feed, R.id.crm_tab_indicator_events,
			R.id.crm_tab_indicator_business, R.id.crm_tab_indicator_client };

	private Crm() {
	}

	/** Signs in, opens the app centre tab of the main screen and taps its CRM tile. */
	static CRMTabActivity home(String login, String password) {
		return com.soltatia.qimingdao.task.TaskSupport.tile(signIn(login, password), CRMTabActivity.class);
	}

	/**
	 * Taps a tab's indicator and starts its list from the recorded intent with the tab host as
	 * parent and as the host's current activity (LocalActivityManager's part on a device).
	 */
	static CRMListActivity tab(CRMTabActivity host, int index) {
		host.findViewById(INDICATORS[index]).performClick();
		return com.soltatia.qimingdao.StartSupport.tab(host, index, CRMListActivity.class);
	}

	/** The list's own adapter (the pull-to-refresh list wraps it). */
	static BaseListAdapter adapter(ListView list) {
		ListAdapter a = list.getAdapter();
		return (BaseListAdapter) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
	}

	/** Taps data row i of a pull-to-refresh list (its row view built as the list would). */
	static void clickRow(ListView list, int i) {
		int position = i + list.getHeaderViewsCount();
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		waitForReplies();
	}

	/** What a row shows as its name. */
	static String label(Object item) {
		if (item instanceof com.soltatia.qimingdao.app.crm.model.Client) {
			return ((com.soltatia.qimingdao.app.crm.model.Client) item).getName();
		} else if (item instanceof com.soltatia.qimingdao.app.crm.model.Business) {
			return ((com.soltatia.qimingdao.app.crm.model.Business) item).getName();
		} else if (item instanceof com.soltatia.qimingdao.app.crm.model.Event) {
			return ((com.soltatia.qimingdao.app.crm.model.Event) item).getName();
		} else if (item instanceof com.soltatia.qimingdao.app.core.model.UserModel) {
			return ((com.soltatia.qimingdao.app.core.model.UserModel) item).getUname();
		} else if (item instanceof com.soltatia.qimingdao.app.core.model.CoreEntity) {
			return ((com.soltatia.qimingdao.app.core.model.CoreEntity) item).getContent();
		}
		return ((com.soltatia.qimingdao.app.weibo.model.Weibo) item).getContent();
	}

	/** The index of the data row whose name is label. */
	static int indexOf(ListView list, String label) {
		return indexOf(list, item -> label.equals(label(item)));
	}

	/** The data row that matches. */
	static int indexOf(ListView list, java.util.function.Predicate<Object> match) {
		BaseListAdapter a = adapter(list);
		for (int i = 0; i < a.getCount(); i++) {
			if (match.test(a.getItem(i))) {
				return i;
			}
		}
		throw new AssertionError("no such row");
	}

	/** Taps the title bar's right button. */
	static void action(Activity activity) {
		activity.findViewById(R.id.titlebar_ll_right).performClick();
		waitForReplies();
	}

	/** Taps item i of the dialog shown last (an options list). */
	static void option(int i) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("no dialog", dialog);
		shadowOf(dialog).clickOnItem(i);
		waitForReplies();
	}

	/** Taps the positive button of the dialog shown last. */
	static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForReplies();
	}

	/** Taps item i of the popup list shown last. */
	static void popupItem(int i) {
		LinearLayout items = (LinearLayout) shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		items.getChildAt(i).findViewById(R.id.tv_text).performClick();
		waitForReplies();
	}

	/**
	 * The picker {@code from} started for a result: started, rows tapped, then finished with the
	 * title bar's right button (or by the last tap); its result goes back to {@code from}.
	 */
	static <T extends Activity> T pick(Activity from, Class<T> cls, String... labels) {
		ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
		assertNotNull("no picker was started", started);
		assertEquals(cls.getName(), started.intent.getComponent().getClassName());
		T picker = start(cls, started.intent);
		ListView list = (ListView) ((com.handmark.pulltorefresh.library.PullToRefreshBase<?>) picker
				.findViewById(listId(picker))).getRefreshableView();
		for (String label : labels) {
			clickRow(list, indexOf(list, item -> label.equals(label(item))));
		}
		if (!picker.isFinishing()) {
			action(picker);
		}
		shadowOf(from).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		waitForReplies();
		return picker;
	}

	private static int listId(Activity picker) {
		for (int id : new int[] { R.id.detail_list_view, R.id.main_listview, R.id.weibo_listview }) {
			if (picker.findViewById(id) != null) {
				return id;
			}
		}
		throw new AssertionError("no list in " + picker);
	}

	/** Taps a row that calls an android:onClick handler of the form (the row holding view id). */
	static void tapRowOf(Activity activity, int id) {
		((View) activity.findViewById(id).getParent()).performClick();
	}

	/** A CRM list from the stand-in as the given user sees it. */
	static JSONArray list(String login, String password, String api, String... kv) {
		return asUser(login, password, api, kv).optJSONArray("data");
	}

	/** The row of a {"data":[...]} reply whose key has the value, or null. */
	static JSONObject find(JSONArray rows, String key, String value) {
		for (int i = 0; rows != null && i < rows.length(); i++) {
			if (value.equals(rows.optJSONObject(i).optString(key))) {
				return rows.optJSONObject(i);
			}
		}
		return null;
	}

	/** A name no other test uses. */
	static String unique(String prefix) {
		return prefix + Long.toString(System.nanoTime() % 100000000L, 36);
	}
}
