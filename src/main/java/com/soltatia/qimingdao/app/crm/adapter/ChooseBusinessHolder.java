/*
 * Caches the name view and check box of a business-choice row, and keeps the adapter that created
 * it.
 */
package com.soltatia.qimingdao.app.crm.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class ChooseBusinessHolder {
    TextView nameView;
    CheckBox checkBox;

    final ChooseBusinessAdapter owner;

    ChooseBusinessHolder(ChooseBusinessAdapter owner) { this.owner = owner; }
}
