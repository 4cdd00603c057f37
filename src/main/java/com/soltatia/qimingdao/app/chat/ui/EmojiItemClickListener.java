/*
 * Turns a tap in the emoji grid into an edit of the chat input. An emoji cell passes its tag and
 * index to the activity's insertEmoji. The delete cell removes text just before the cursor.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.view.View;
import android.widget.AdapterView;

import com.soltatia.qimingdao.app.base.constant.Emoticons;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {
	
	final ChatActivity activity;
	
	EmojiItemClickListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// 21 cells per page, the last one is the delete button
		int realPosition = activity.pendingPage * 21 + i;
		// Page 1, cell 20 gives realPosition 41, which equals (1 + 1) * 21 - 1, so it acts as
		// delete. The last index of Emoticons.emptyIds also acts as delete.
		if ( realPosition != (activity.pendingPage + 1) * 21 - 1
				&& realPosition != Emoticons.emptyIds.length - 1 ) { // not delete button
			activity.insertEmoji(Emoticons.emoticonTags[realPosition], realPosition);
		} else {
		    int selection = activity.inputEditText.getSelectionStart();
		    String text = activity.inputEditText.getText().toString();
		    // A cursor at 0, or -1 when there is no selection, deletes nothing.
		    if ( selection > 0 ) {
		        String eft = text.substring(selection - 1);
		        // If ']' sits just before the cursor, the whole tag back to the nearest '[' is
		        // removed: in "hi[ok]" with the cursor at 6, '[' is at 2 and "hi" remains. With no
		        // '[', only one character goes.
		        if ( eft.startsWith("]") ) {
		            int start = text.lastIndexOf("[", selection - 1);
		            int end = selection;
		            if ( start >= 0 ) {
		                activity.inputEditText.getText().delete(start, end);
		                return;
		            }
		        }
		        activity.inputEditText.getText().delete(selection - 1, selection);
		    }
		}
	}
}
