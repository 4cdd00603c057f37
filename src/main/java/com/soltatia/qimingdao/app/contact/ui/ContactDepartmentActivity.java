/*
 * Browses departments level by level. departmentPath is a stack of titles, and refreshData shows
 * its top entry in the title bar. initData seeds it with the root title, openDepartment pushes a
 * name and requests that department, and onBackPressed pops one level. showFragment puts a
 * ContactListFragment for a given adapter on the back stack.
 */
package com.soltatia.qimingdao.app.contact.ui;

import android.support.v4.app.FragmentTransaction;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.contact.adapter.ContactListAdapter;
import com.soltatia.qimingdao.app.contact.api.ContactRequest;
import com.soltatia.qimingdao.app.contact.model.Department;
import com.soltatia.qimingdao.app.contact.parser.ContactParser;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.net.RequestFactory;

import java.util.ArrayList;
import java.util.List;

public class ContactDepartmentActivity extends BaseContactActivity {

  private List departmentPath = new ArrayList();

  void showFragment(ContactListAdapter data) {

    ContactListFragment addressListFragment = new ContactListFragment();

    addressListFragment.setContactAdapter(data);

    FragmentTransaction ft = fragmentManager.beginTransaction();
    ft.add(R.id.content_fragment, addressListFragment);

    ft.addToBackStack("");
    ft.commit();
  }
 
  @Override
  protected void initData() {
      // Seeded before super.initData so the stack already holds the root title while base
      // initialisation runs.
      departmentPath.add(getString(R.string.contact_tab_department_title));
      super.initData();
  }
  
  /**
   * Runs the request with a progress dialog; DepartmentListCallback is given the target list and
   * the department id.
   */
  void loadDepartmentUsers(List dataList, String departmentId) {

    enqueueRequestWithDialog(RequestFactory.newGetRequest(
        ContactRequest.getDepartmentContacts(departmentId),
        new DepartmentListCallback(this, activity, new UserParser(), dataList,departmentId)), true);
  }

  public void openDepartment(String departmentName, String departmentId) {
     departmentPath.add(departmentName);
     helper.title = departmentName;
     helper.refresh();
     startRequest(RequestFactory.newGetRequest(
             ContactRequest.getDepartment(departmentId),
             new DepartmentCallback(this, activity, new ContactParser(), departmentId)));
  }

  @Override
  public void initAdapter() {
    List dataList = new ArrayList();

    // Saved departments are a comma-separated string of name_id entries, e.g. "Sales_12,Support_7"
    // gives Sales with id 12 and Support with id 7; empty entries are skipped.
    String string = PrefsHelper.getString2(activity, "department", "");
    if(!string.equals("")){      
        String[] split = string.split(",");
        if(split.length>0){
            for(String s:split){
                if(s.length()>0){
                    // 每项格式为 名称_id
                    String[] split2 = s.split("_");
                    Department d = new Department();
                    d.setTitle(split2[0]);
                    d.setDepartmentId(Integer.parseInt(split2[1]));
                    dataList.add(d);
                }
            }
        }
    }
   
    contactAdapter = new ContactListAdapter(activity, dataList,
        3,"0");
  }
   
  @Override
  public void onBackPressed() {
      // 返回上一级时移除当前部门标题
      if(helper.getState() == 0 && departmentPath.size() > 1){
          System.err.println("remove+++++++++++");
          departmentPath.remove(departmentPath.size() - 1);
      }
      
      super.onBackPressed();
  }
  
  @Override
  public void refreshData() {
      helper.title = ((String) departmentPath.get(departmentPath.size() - 1));
      helper.actionIcon = 0;
      helper.refresh();
  }
}
