/*
 * Create screen that loads its form pages under the leave key.
 */
package com.soltatia.qimingdao.app.office.ui;

public class LeaveCreateFeedActivity extends OfficeCreateBaseActivity {
	@Override
	public String initFacePages() {
		return "ioffice_leave"; // 请假
	}
}
