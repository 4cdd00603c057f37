/*
 * Runs the activity's punchOut for whichever dialog button it is attached to, because which is
 * ignored.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.DialogInterface;

class PunchDialogClickListener implements DialogInterface.OnClickListener {

	final PunchActivity activity;

	PunchDialogClickListener(PunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.punchOut();
	}
}
