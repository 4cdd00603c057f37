/*
 * Gives department rows pressed feedback. Touch down switches to light text and the highlighted
 * arrow; release or cancel restores dark text and the plain arrow.
 */
package com.soltatia.qimingdao.app.contact.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.soltatia.qimingdao.R;

/*
 * 部门触摸事件监听类
 */
class DepartmentTouchListener implements View.OnTouchListener {
	final ContactListAdapter adapter;

	DepartmentTouchListener(final ContactListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			((TextView) v).setTextColor(adapter.activity.getResources()
					.getColor(R.color.text_grey_light));
			((TextView) v).setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.item_contact_arrow_highlight, 0);
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			((TextView) v).setTextColor(adapter.activity.getResources()
					.getColor(R.color.text_grey_dark));
			((TextView) v).setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.item_contact_arrow, 0);
			break;
		}
		}

		// Returns false so the touch is not consumed and the row's click listener still fires.
		return false;
	}
}
