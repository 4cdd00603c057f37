/*
 * Saves a snapshot of the adapter's list off the main thread, in a form chosen by the adapter's
 * mode. Modes 0 and 2 clear a status column and re-save each user with it set. Mode 3 stores the
 * root department list as one preference string, and other modes save nothing.
 */
package com.soltatia.qimingdao.app.contact.adapter;

import com.soltatia.qimingdao.app.contact.db.ContactDbHelper;
import com.soltatia.qimingdao.app.contact.model.Department;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/*
 * 联系人同步类
 */
class ContactSyncRunnable implements Runnable {
	final ContactListAdapter adapter;
	// A copy taken on the calling thread, so a refresh that clears the list meanwhile cannot
	// change what is saved.
	private final List dataList;

	ContactSyncRunnable(final ContactListAdapter adapter) {
		this.adapter = adapter;
		this.dataList = new ArrayList(adapter.dataList);
	}

	@Override
	public void run() {
		// A new helper is built on the adapter's activity for each run.
		ContactDbHelper dbHelper = new ContactDbHelper(adapter.activity);
		switch (adapter.viewType) {
		case 0: {
			// Clearing first means that users dropped from the list lose the flag; only users in
			// the snapshot get it back.
			dbHelper.clearStatus("in_coll");
			for (int i = 0; i < dataList.size(); i++) {
				UserModel user = (UserModel) dataList.get(i);
				dbHelper.saveUser(
						"in_coll", user,
						true);
			}
			break;
		}
		case 2: {
			dbHelper.clearStatus("in_mate");
			for (int i = 0; i < dataList.size(); i++) {
				UserModel user = (UserModel) dataList.get(i);
				dbHelper.saveUser(
						"in_mate", user,
						true);
			}
			break;
		}
		case 3: {
			// Only the root list (department "0") is the cached department list.
			if (!"0".equals(adapter.searchKey)) break;
			// Each department is written as title_id and the entries are joined with commas.
			// (Sales, 3) and (HR, 7) give Sales_3,HR_7 once the trailing comma is removed, and an
			// empty list stores the empty string.
			StringBuffer departmentInfo = new StringBuffer();
			if (dataList != null && dataList.size() > 0) {
				for (int i = 0; i < dataList.size(); i++) {
					Department department = (Department) dataList.get(i);
					departmentInfo.append(department.getTitle()).append("_")
							.append(department.getDepartmentId()).append(",");
				}

				departmentInfo.deleteCharAt(departmentInfo.length() - 1);

			}
			PrefsHelper.putString2(adapter.activity, "department",
					departmentInfo.toString());
			break;
		}
		}

	}
}
