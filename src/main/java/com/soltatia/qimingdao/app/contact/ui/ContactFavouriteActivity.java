/*
 * Shows the contacts cached with the in_coll flag, in adapter mode 0, under the favourites title
 * with no action icon.
 */
package com.soltatia.qimingdao.app.contact.ui;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.contact.adapter.ContactListAdapter;
import com.soltatia.qimingdao.app.contact.db.ContactDbHelper;

import java.util.ArrayList;
import java.util.List;

public class ContactFavouriteActivity extends BaseContactActivity {

  @Override
  public void initAdapter() {

      List dataList = new ArrayList();

      // This local helper reads the database and hides the inherited title-bar helper that
      // refreshData uses.
      ContactDbHelper helper = new ContactDbHelper(activity);
      dataList = helper.getUsers("in_coll");
      contactAdapter = new ContactListAdapter(activity, dataList,
              0, null);
  }

  @Override
  public void refreshData() {      
      helper.title = getString(R.string.contact_tab_my);
      helper.actionIcon = 0;
      helper.refresh();
  }
}
