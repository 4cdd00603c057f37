/*
 * AtmeWeibo extends Weibo: its overridden getModelName and getAppName return the strings stored by
 * setTitle2 and setContent2, and getBaseUrl returns the int stored by setAtmeId.
 */
package com.soltatia.qimingdao.app.weibo.model;

public class AtmeWeibo extends Weibo{
	private String title3;
	private int atmeId;
	private String content2;

	public void setAtmeId(int atmeId) {
		this.atmeId = atmeId;
	}

	@Override
	public String getModelName() {
		return title3;
	}

	public void setContent2(String content2) {
		this.content2 = content2;
	}

	@Override
	public String getAppName() {
		return content2;
	}

	public void setTitle2(String title2) {
		this.title3 = title2;
	}

	public int getBaseUrl() {
		return atmeId;
	}
}
