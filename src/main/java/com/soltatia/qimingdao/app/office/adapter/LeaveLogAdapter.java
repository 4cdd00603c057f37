/*
 * Supplies the leave module name, log action and id key that OfficeLogAdapter uses to build its
 * comment-feed and log request URLs.
 */
package com.soltatia.qimingdao.app.office.adapter;

import android.app.Activity;

import java.util.List;

public class LeaveLogAdapter extends OfficeLogAdapter {
    public LeaveLogAdapter(Activity activity, List dataList, int flag) {
        super(activity, dataList, flag);
    }

    @Override
    public String getModuleName() {
        return "ioffice_leave";
    }

    @Override
    public String getLogAction() {
        return "get_leave_log";
    }

    @Override
    public String getIdKey() {
        return "leave_id";
    }
}
