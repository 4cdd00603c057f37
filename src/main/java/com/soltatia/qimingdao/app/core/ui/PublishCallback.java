/*
 * Network response listener for publishing a post. On success it posts and then cancels the
 * notification with id 5, broadcasts the create-weibo action only when boldEnabled is set, calls
 * onSendSuccess and finishes the activity; on failure it posts a failure notification under the
 * same id and leaves the screen open.
 */
package com.soltatia.qimingdao.app.core.ui;

import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.net.DefaultResponseListener;
import com.soltatia.qimingdao.dialog.DialogUtil;

class PublishCallback extends DefaultResponseListener
{

	final AbCreateActivity activity;
	
	 PublishCallback(AbCreateActivity abcreateactivity, Context context)
	{
		super(context);
		activity = abcreateactivity;
	}
	
	@Override
	public void onSuccess()
	{
		   DialogUtil.postNotification(activity.activity, null, activity.getString(R.string.notify_send_success), activity.getString(R.string.notify_send_success), 
				   									5, new Intent(), 0, 1);
		    
		   DialogUtil.cancelNotification(5, activity.activity.getApplicationContext());
		   
	       if ( activity.boldEnabled ) {
	    	   Intent boldIntent = new Intent("com.soltatia.qimingdao.action.RECEIVER_CREATE_WEIBO");
	    	   activity.sendBroadcast(boldIntent);
	       }		   
		   // onSendSuccess runs before finish, while the activity is still open.
		   activity.onSendSuccess();
		   activity.finish();		
		   
	}

	@Override
	public void onFailure() {
		Intent defaultIntent = new Intent();
 	    DialogUtil.postNotification(activity.activity, null, activity.getString(R.string.notify_send_fail), activity.getString(R.string.notify_send_fail), 5, defaultIntent, 0, 1);			
	}
	
}
