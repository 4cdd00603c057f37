/*
 * Shows the contact-list fragment inside a MainTabActivity tab, with an invite action in the title
 * bar that opens InviteUserActivity. initViews creates the fragment and initListeners gives it an
 * adapter built from users loaded through ContactDbHelper, so the fragment must exist before the
 * adapter is set. The activity registers for "RECEIVER_CHANGE_SPACE" once, and for the
 * sidebar-change broadcast only while it is resumed.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.contact.adapter.ContactListAdapter;
import com.soltatia.qimingdao.app.contact.db.ContactDbHelper;
import com.soltatia.qimingdao.app.contact.ui.ContactListFragment;
import com.soltatia.qimingdao.app.contact.ui.InviteUserActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录列表activity
 */
public class ContactListActivity extends BaseActivity {

  ContactListFragment contactFragment;
  ContactListAdapter adapter;
  private ContactListSidebarReceiver sidebarReceiver;
  private ContactListSpaceReceiver spaceReceiver;

  @Override
  protected int getLayoutId() {
    return R.layout.layout_frame_content;
  }

  @Override
  protected void initData() {
    helper.getContainer().setVisibility(View.VISIBLE);
    helper.title = getString(R.string.contact_list);
    helper.titleIcon = -1;
    helper.actionIcon = R.drawable.req_invite;
    helper.actionTitle = "邀请同事";
    helper.actionClickListener = this;
    // Smaller text and padding fit the action label, and the action layout is then centered
    // horizontally.
    helper.actionView.setTextSize(12);
    helper.actionView.setPadding(20, 5, 20, 5);
    ((LinearLayout) helper.getActionLayout()).setGravity(Gravity.CENTER_HORIZONTAL);
  }

  @Override
  protected void initListeners() {
    List data = new ArrayList();
    ContactDbHelper dbHelper = new ContactDbHelper(activity);
    // Replaces the empty list with the users that getUsers returns for "in_mate".
    data = dbHelper.getUsers("in_mate");
    adapter = new ContactListAdapter(activity, data, 2, null);
    contactFragment.setContactAdapter(adapter);
  }

  @Override
  protected void initViews() {
    contactFragment = (ContactListFragment) ContactListFragment.newInstance();
    // replace clears whatever the frame already holds before adding the fragment.
    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, contactFragment).commit();
  }

  @Override
  protected void initOthers() {

    spaceReceiver = new ContactListSpaceReceiver(this);
    IntentFilter filter = new IntentFilter(
        "RECEIVER_CHANGE_SPACE");
    this.registerReceiver(spaceReceiver, filter);
  }

  @Override
  public boolean isFlingEnabled() {
    return false;
  }

  @Override
  public void onBackPressed() {
    if (getParent() != null) {
      ((MainTabActivity) getParent()).onBackPressed();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // Only the title bar's right action is handled; other clicks do nothing.
      case R.id.titlebar_ll_right:
        Intent intent = new Intent();
        intent.setClass(activity, InviteUserActivity.class);
        startActivity(intent);
        break;
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pairs with the registration in onResume, so the sidebar receiver hears broadcasts only while
    // the screen is in front.
    unregisterReceiver(sidebarReceiver);
  }

  @Override
  protected void onResume() {
    super.onResume();
    ((MainTabActivity) getParent()).getHelper().setVisibility(View.GONE);
    // A new receiver is created on every resume, matching the one removed in onPause.
    sidebarReceiver = new ContactListSidebarReceiver(this);
    IntentFilter filter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_CONTACT_SIDEBAR_CHANGE");
    registerReceiver(sidebarReceiver, filter);
  }

}
