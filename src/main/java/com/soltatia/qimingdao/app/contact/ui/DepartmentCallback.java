/*
 * A Volley response listener for one department's users. Both an empty response and parsed data go
 * to ContactDepartmentActivity.loadDepartmentUsers with the department name fixed at construction.
 */
package com.soltatia.qimingdao.app.contact.ui;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.ArrayList;
import java.util.List;

class DepartmentCallback extends ResponseListener {

    final ContactDepartmentActivity activity;
    private final String departmentName;

    DepartmentCallback(ContactDepartmentActivity contactDepartmentActivity,
            Context context, JsonParser parser, String string) {
        super(context, parser);
        activity = contactDepartmentActivity;
        departmentName = string;
    }

    @Override
    public void onEmpty() {
        // An empty response becomes a new empty list, so the activity gets a list object rather
        // than nothing.
        this.activity.loadDepartmentUsers(new ArrayList(), departmentName);
    }

    @Override
    public void onData(List beans) {
        this.activity.loadDepartmentUsers(beans, departmentName);
    }
}
