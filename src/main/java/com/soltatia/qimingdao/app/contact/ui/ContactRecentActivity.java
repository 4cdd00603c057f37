/*
 * Shows the contacts cached with the in_recent flag, newest first because getUsers orders that
 * column descending, and offers a clear action in the title bar.
 */
package com.soltatia.qimingdao.app.contact.ui;

import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.contact.adapter.ContactListAdapter;
import com.soltatia.qimingdao.app.contact.db.ContactDbHelper;
import com.soltatia.qimingdao.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactRecentActivity extends BaseContactActivity {

  @Override
  public void initAdapter() {

    List dataList = new ArrayList();

    ContactDbHelper helper = new ContactDbHelper(activity);
    dataList = helper.getUsers("in_recent");
    contactAdapter = new ContactListAdapter(activity, dataList,
        1, null);
  }

  @Override
  public void refreshData() {

    // The action title reuses the auth_register string resource.
    helper.title = getString(R.string.contact_tab_recent);
    helper.actionIcon = R.drawable.contact_clear;
    helper.actionTitle = this.getString(R.string.auth_register);
    helper.refresh();
    helper.actionClickListener = this;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.titlebar_ll_right:
      DialogUtil.showConfirmDialog(activity,
          R.string.contact_record_clear_confirm, new RecentClearListener(
              this));
      break;
    }
  }
}
