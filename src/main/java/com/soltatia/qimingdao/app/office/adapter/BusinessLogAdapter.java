/*
 * Supplies the business module name, log action and id key that OfficeLogAdapter puts into its
 * request URLs. The module name goes into comment-feed requests; the action and id key go into the
 * log request.
 */
package com.soltatia.qimingdao.app.office.adapter;

import android.app.Activity;

import java.util.List;

public class BusinessLogAdapter extends OfficeLogAdapter {
    public BusinessLogAdapter(Activity activity, List dataList, int flag) {
        super(activity, dataList, flag);
    }

    @Override
    public String getModuleName() {
        return "ioffice_business";
    }

    @Override
    public String getLogAction() {
        return "get_business_log";
    }

    @Override
    public String getIdKey() {
        return "business_id";
    }
    
}
