/*
 * Text watcher that switches the title-bar action icon with the content field: non-empty text
 * shows the create icon, empty text the back icon, and the helper is refreshed each time.
 */
package com.soltatia.qimingdao.app.core.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.util.Logger;

class InputTextWatcher implements TextWatcher
{
	final AbCreateActivity activity;
	
	InputTextWatcher(AbCreateActivity abcreateactivity)
	{
	    super();		
		activity = abcreateactivity;
	}
	
	@Override
	public void afterTextChanged(Editable arg0)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
	{
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
	{ 
		// Every change is also logged at error level under the CreateActivity tag.
		Logger.error("CreateActivity", arg0.toString());
		if ( arg0.length() > 0 ) {
			activity.helper.actionIcon = R.drawable.title_create_normal;
			activity.helper.refresh();
		} else {
			activity.helper.actionIcon = R.drawable.title_back_normal;
			activity.helper.refresh();
		}
	}

}
