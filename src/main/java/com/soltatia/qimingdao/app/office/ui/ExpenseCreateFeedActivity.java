/*
 * Create screen that loads its form pages under the reimbursement key.
 */
package com.soltatia.qimingdao.app.office.ui;

public class ExpenseCreateFeedActivity extends OfficeCreateBaseActivity {
	@Override
	public String initFacePages() {
		return "ioffice_reimburse"; // 报销
	}
}
