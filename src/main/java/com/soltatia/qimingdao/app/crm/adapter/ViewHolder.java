/*
 * Caches the views of one lv_event row so getView can rebind a recycled row without repeated
 * lookups.
 */
package com.soltatia.qimingdao.app.crm.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
    TextView badge; // 分隔
    RelativeLayout container; // 整体
    ImageView icon; // 图标
    TextView titleText; // 标题
    TextView timeText; // 开始时间
    TextView statusText; // 用户
}
