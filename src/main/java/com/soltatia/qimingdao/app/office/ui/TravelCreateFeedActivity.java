/*
 * Reuses OfficeCreateBaseActivity and only returns "ioffice_business" from initFacePages.
 */
package com.soltatia.qimingdao.app.office.ui;

public class TravelCreateFeedActivity extends OfficeCreateBaseActivity {

	@Override
	public String initFacePages() {
		return "ioffice_business";
	}

}
