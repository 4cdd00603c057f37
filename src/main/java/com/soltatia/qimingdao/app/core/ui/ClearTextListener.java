/*
 * Dialog button listener that empties the content field of the AbCreateActivity it was built with,
 * whichever button was pressed.
 */
package com.soltatia.qimingdao.app.core.ui;

import android.content.DialogInterface;

class ClearTextListener implements DialogInterface.OnClickListener
{

	final AbCreateActivity activity;
	
    ClearTextListener(AbCreateActivity abcreateactivity)
    {
    	super();
    	activity = abcreateactivity;
    }
	
	@Override
	public void onClick(DialogInterface arg0, int arg1)
	{
  	   activity.contentEdit.setText("");
	}

}
