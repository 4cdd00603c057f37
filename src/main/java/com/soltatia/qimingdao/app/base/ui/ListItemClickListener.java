/*
 * Callback that receives the list view and the row view that was clicked.
 */
package com.soltatia.qimingdao.app.base.ui;

import android.view.View;
import android.widget.ListView;

public interface ListItemClickListener {

	void onItemClick(ListView listView, View row);
}
