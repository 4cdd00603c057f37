/*
 * Handler that, for messages whose what is 0, takes the trimmed input text and, when it is not
 * empty, clears the field and selects that text in the topic adapter.
 */
package com.soltatia.qimingdao.app.core.ui;

import android.os.Handler;
import android.os.Message;

class TopicSendHandler extends Handler 
{
	final ChooseSendTopicActivity activity;
	
	TopicSendHandler(ChooseSendTopicActivity choosesendtopicactivity)
	{
		super();
		activity = choosesendtopicactivity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		if ( msg.what == 0 ) {
			String content = activity.inputEdit.getText().toString().trim();
		
			if ( !content.equals("") ) {
				activity.inputEdit.setText("");
				activity.topicAdapter.selectTopic(content);
			}
		}
	}	
}
