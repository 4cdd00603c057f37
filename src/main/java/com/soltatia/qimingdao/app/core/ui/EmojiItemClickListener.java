/*
 * Click handler for the emoticon grid: each page has 21 cells, the last cell of a page or the last
 * one overall is backspace, and other cells insert their tag.
 */
package com.soltatia.qimingdao.app.core.ui;

import android.view.View;
import android.widget.AdapterView;

import com.soltatia.qimingdao.app.base.constant.Emoticons;

class EmojiItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
	final AbCreateActivity activity;
	
	EmojiItemClickListener(AbCreateActivity abcreateactivity)
	{
		super();
		activity = abcreateactivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
	{
		// Example: page 1, cell 20 gives 41, which equals (1 + 1) * 21 - 1, so it deletes.
		int position = activity.pageIndex * 21 + arg2;
		
		if ( position == (activity.pageIndex + 1) * 21 - 1 || position == Emoticons.emptyIds.length - 1) {
			
			 int iCursorStart = activity.contentEdit.getSelectionStart();
			 String content = activity.contentEdit.getText().toString();			         
			 if ( iCursorStart > 0 ) {
				 String lastWord = content.substring(iCursorStart - 1);				 
				 // Example: "hi[smile]" with the cursor at 9 has "]" before it, the last "[" is at
				 // 2, and the whole tag goes, leaving "hi"; with no "[" only one character goes.
				 if ( lastWord.startsWith("]") ) {
					 int i = content.lastIndexOf("[", iCursorStart - 1);
					 activity.contentEdit.getText().delete(i < 0 ? iCursorStart - 1 : i, iCursorStart);
				 } else {
					 activity.contentEdit.getText().delete(iCursorStart - 1, iCursorStart);
				 }
			 }
		} else {
			String str = Emoticons.emoticonTags[(position)];
			activity.insertText(str, position);
		}
		
	}

}
