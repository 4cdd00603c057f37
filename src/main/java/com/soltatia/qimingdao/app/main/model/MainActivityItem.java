/*
 * Describes one entry on the main screen: an icon resource id, a label resource id and the Intent
 * to start when the entry is chosen. It also holds two counters, commentCount and atmeCount, that
 * start at zero, and toString prints every field for logging.
 */
package com.soltatia.qimingdao.app.main.model;

import android.content.Intent;

public class MainActivityItem {
	private int iconId; // icon

	private int labelId;

	private Intent intent;

	private int commentCount;

	private int atmeCount;

	public MainActivityItem(int iconId, int labelId, Intent intent) {
		this.iconId = iconId;
		this.labelId = labelId;
		this.intent = intent;

	}

	public int getIconId() {
		return this.iconId;
	}

	public int getLabelId() {
		return this.labelId;
	}

	public Intent getIntent() {
		return this.intent;
	}

	public int getCommentCount() {
		return this.commentCount;

	}

	public int getAtmeCount() {
		return this.atmeCount;
	}

	@Override
	public String toString() {
		return "MainActivityItem [iconId=" + iconId + ", labelId=" + labelId
				+ ", intent=" + intent + ", commentCount=" + commentCount
				+ ", atmeCount=" + atmeCount + "]";
	}

}
