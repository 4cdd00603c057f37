package com.soltatia.qimingdao.receiver;

import com.soltatia.qimingdao.websocket.model.GroupAction;

/**
 * Told by GroupUpdateReceiver when a group changes.
 */
public interface GroupUpdateListener {
	public void onGroupUpdate(GroupAction groupAction);
}
