/*
 * Holds one business row's views so that getView can rebind a recycled row without new lookups.
 */
package com.soltatia.qimingdao.app.crm.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class BusinessViewHolder {
    TextView titleView;
    TextView subtitleView;
    TextView amountView;
    TextView tagsView;

    LinearLayout extraLayout;
    TextView statusView;
    CheckBox checkBox;
    TextView dateView;
}
