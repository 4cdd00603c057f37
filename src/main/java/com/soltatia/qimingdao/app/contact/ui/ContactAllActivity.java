/*
 * Shows the contacts cached with the in_mate flag and can copy them into the device phone book.
 * The title-bar action opens a confirmation whose listener, ContactAllSyncListener, is given this
 * activity. getContactsToAdd picks cached contacts whose mobile number is not yet in the phone
 * book, and importToPhoneBook writes them through batched ContactsContract operations.
 */
package com.soltatia.qimingdao.app.contact.ui;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.contact.adapter.ContactListAdapter;
import com.soltatia.qimingdao.app.contact.db.ContactDbHelper;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ContactAllActivity extends BaseContactActivity {

	@Override
	public void initAdapter() {
		List dataList = new ArrayList();
    // This local helper reads the database and hides the inherited helper field that refreshData
    // uses for the title bar.
    ContactDbHelper helper = new ContactDbHelper(activity);
		dataList = helper.getUsers("in_mate");

		// This tab uses adapter mode 2; the favourite, recent and department tabs pass 0, 1 and 3.
		contactAdapter = new ContactListAdapter(activity, dataList,
				2, null);
	}

	@Override
	public void refreshData() {

    // Sets the title bar for this tab, with the import icon and no action text, and makes this
    // activity the handler for the action button.
    helper.title = getString(R.string.contact_tab_all);
    helper.actionIcon = R.drawable.contact_import;
    helper.actionTitle = "";
    helper.refresh();
    helper.actionClickListener = this;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_ll_right:
			DialogUtil.showConfirmDialog(activity,
					R.string.contact_empty_confirm,
					new ContactAllSyncListener(this));
			break;
		}
	}

	/**
	 * Matching is exact string equality on the mobile number, so a phone book entry "138 0000
	 * 0000" does not match "13800000000" and that user is added again.
	 */
	public List getContactsToAdd() {
		List res = new ArrayList();
		List qmContacts = contactAdapter.getDataList();
		List pbContacts = getPhoneContacts();

		for (Object c : qmContacts) {
			UserModel u = (UserModel) c;
			if (!pbContacts.contains(u.getMobile())) {
				Logger.info("BaseContactActivity", "要添加的user"
						+ u.getUname());
				res.add(u);
			}
		}
		return res;
	}

	/**
	 * Each user yields four operations: a raw contact with null account type and name, then name,
	 * mobile phone and work email rows. Their RAW_CONTACT_ID back-references the index of that raw
	 * contact insert within the current batch. Returns the number of users queued, not a count
	 * confirmed by the provider.
	 */
	public int importToPhoneBook(List usersToAdd)
			throws OperationApplicationException, RemoteException {
		int addedCount = 0;
		long time = System.currentTimeMillis();

		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

		int rawContactInsertIndex = 0;

		for (Object c : usersToAdd) {
			UserModel u = (UserModel) c;

			ops.add(ContentProviderOperation
					.newInsert(
							android.provider.ContactsContract.RawContacts.CONTENT_URI)
					.withValue(
							android.provider.ContactsContract.RawContacts.ACCOUNT_TYPE,
							null)
					.withValue(
							android.provider.ContactsContract.RawContacts.ACCOUNT_NAME,
							null)

					.build());

			// 添加名字
			ops.add(ContentProviderOperation
					.newInsert(
							android.provider.ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(
							android.provider.ContactsContract.Data.RAW_CONTACT_ID,
							rawContactInsertIndex)
					.withValue(
							android.provider.ContactsContract.Data.MIMETYPE,
							android.provider.ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
					.withValue(
							android.provider.ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
							u.getUname())

					.build());

			// 添加电话信息
			ops.add(ContentProviderOperation
					.newInsert(
							android.provider.ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(
							android.provider.ContactsContract.Data.RAW_CONTACT_ID,
							rawContactInsertIndex)
					.withValue(
							android.provider.ContactsContract.Data.MIMETYPE,
							android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
					.withValue(
							android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER,
							u.getMobile())
					.withValue(
							android.provider.ContactsContract.CommonDataKinds.Phone.TYPE,
							android.provider.ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)

					.build());

			// 添加邮箱
			ops.add(ContentProviderOperation
					.newInsert(
							android.provider.ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(
							android.provider.ContactsContract.Data.RAW_CONTACT_ID,
							rawContactInsertIndex)
					.withValue(
							android.provider.ContactsContract.Data.MIMETYPE,
							android.provider.ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
					.withValue(
							android.provider.ContactsContract.CommonDataKinds.Email.DATA,
							u.getEmail())
					.withValue(
							android.provider.ContactsContract.CommonDataKinds.Email.TYPE,
							android.provider.ContactsContract.CommonDataKinds.Email.TYPE_WORK)

					.build());

			addedCount++;

			// 避免太大
			if (ops.size() > 400) {
				this.getContentResolver().applyBatch(
						android.provider.ContactsContract.AUTHORITY, ops);
				ops.clear();
			}
			// The next user's raw contact will sit at this index: 4 after the first user, 8 after
			// the second, and 0 right after a flush, which keeps back-references inside the batch.
			rawContactInsertIndex = ops.size();
			Logger.info("BaseContactActivity", "添加用户到通讯录======" + u.getUname());
		}

		// Applies the remaining operations, which may be an empty list if the last user triggered
		// a flush.
		this.getContentResolver().applyBatch(
				android.provider.ContactsContract.AUTHORITY, ops);
		Logger.info("BaseContactActivity",
				"消耗时间======》" + (System.currentTimeMillis() - time) / 1000);
		return addedCount;
	}

	/**
	 * Collects every phone number on the device as the provider returns it, so duplicates and
	 * formatting are kept; the builder is only used for logging.
	 */
	private List getPhoneContacts() {
		List res = new ArrayList();

		Uri uri = android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		ContentResolver cr = this.getContentResolver();
		String[] projection = new String[] {
			android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER
		};
		StringBuilder builder = new StringBuilder();
		Cursor cursor = cr.query(uri, projection, null, null, null);
		while (cursor.moveToNext()) {
			String num = cursor.getString(0);
			builder.append("\n Phone number:" + num);
			res.add(num);
		}
		cursor.close();

		Logger.info("BaseContactActivity", "本地通讯录：" + builder.toString());
		return res;
	}
}
