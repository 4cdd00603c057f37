/*
 * Handles the last cell of GroupMemberAdapter by turning on edit mode and refreshing, which
 * reveals the members' remove marks and updates the title.
 */
package com.soltatia.qimingdao.app.chat.adapter;

import android.view.View;

class GroupMemberAddListener implements View.OnClickListener {
	final GroupMemberAdapter owner;

	GroupMemberAddListener(GroupMemberAdapter groupMemberAdapter) {
		owner = groupMemberAdapter;
	}

	@Override
	public void onClick(View v) {
		owner.inEditMode = true;
		owner.notifyDataSetChanged();
	}
}
