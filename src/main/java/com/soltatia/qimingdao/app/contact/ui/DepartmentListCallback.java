/*
 * A response listener that appends the fetched entries to a list supplied by the caller and shows
 * the result in a new ContactListAdapter through ContactDepartmentActivity.showFragment. The list
 * is the caller's own object, so addAll changes it in place for anyone else holding it.
 */
package com.soltatia.qimingdao.app.contact.ui;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.contact.adapter.ContactListAdapter;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class DepartmentListCallback extends ResponseListener {

    final ContactDepartmentActivity activity;
    private final List contacts;
    private final String departmentName;

    DepartmentListCallback(ContactDepartmentActivity contactDepartmentActivity,
            Context context, JsonParser parser, List list, String string) {
        super(context, parser);
        activity = contactDepartmentActivity;
        contacts = list;
        departmentName = string;
    }

    @Override
    public void onEmpty() {
        // An empty response shows the existing contacts unchanged with adapter mode 3, while data
        // uses mode 6.
        ContactListAdapter adapter = new ContactListAdapter(this.activity.activity,
                contacts, 3, departmentName);
        this.activity.showFragment(adapter);
    }

    @Override
    public void onData(List beans) {
        this.contacts.addAll(beans);
        ContactListAdapter adapter = new ContactListAdapter(this.activity.activity,
                contacts, 6, departmentName);
        this.activity.showFragment(adapter);
    }
}
