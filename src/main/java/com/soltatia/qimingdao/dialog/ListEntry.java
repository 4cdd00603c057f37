package com.soltatia.qimingdao.dialog;

/**
 * A row of the list shown by DialogUtil.toggleListView: its text and icon.
 */
public class ListEntry {

	private String text;
	private int iconRes;

	public ListEntry(String text, int iconRes) {
		this.text = text;
		this.iconRes = iconRes;
	}

	public String getText() {
		return text;
	}

	public int getIconRes() {
		return iconRes;
	}
}
