/*
 * Opens the tapped department, found by the position captured at bind time, in the hosting screen.
 * The adapter's activity must be a ContactDepartmentActivity, or the cast throws.
 */
package com.soltatia.qimingdao.app.contact.adapter;

import android.view.View;

import com.soltatia.qimingdao.app.contact.model.Department;
import com.soltatia.qimingdao.app.contact.ui.ContactDepartmentActivity;

class DepartmentClickListener implements View.OnClickListener {
	final ContactListAdapter adapter;
	private final int position;

	DepartmentClickListener(final ContactListAdapter adapter, final int postion) {
		this.adapter = adapter;
		this.position = postion;
	}

	@Override
	public void onClick(View v) {
		Department clickDepartment = (Department) adapter.getItem(position);
		((ContactDepartmentActivity) adapter.activity).openDepartment(
				clickDepartment.getTitle(), clickDepartment.getDepartmentId()
						+ "");
	}
}
