/*
 * Caches the avatar, name and check box views of one client-choice row.
 */
package com.soltatia.qimingdao.app.crm.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ChooseClientHolder {
    ImageView avatarView;
    TextView nameView;
    CheckBox checkBox;
}
