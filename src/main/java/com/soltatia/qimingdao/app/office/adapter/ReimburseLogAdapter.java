/*
 * Supplies the reimbursement module name, log action and id key that OfficeLogAdapter uses to
 * build its comment-feed and log request URLs.
 */
package com.soltatia.qimingdao.app.office.adapter;

import android.app.Activity;

import java.util.List;

public class ReimburseLogAdapter extends OfficeLogAdapter {
    public ReimburseLogAdapter(Activity activity, List dataList, int flag) {
        super(activity, dataList, flag);
    }

    @Override
    public String getModuleName() {
        return "ioffice_reimburse";
    }

    @Override
    public String getLogAction() {
        return "get_reim_log";
    }

    @Override
    public String getIdKey() {
        return "reimburse_id";
    }

}
