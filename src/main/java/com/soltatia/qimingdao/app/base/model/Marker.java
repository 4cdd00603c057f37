/*
 * Serializable holder that pairs a text value with a prefix string, which is an exclamation mark
 * until it is set otherwise.
 */
package com.soltatia.qimingdao.app.base.model;

import java.io.Serializable;

public class Marker implements Serializable {
	private String prefix = "!";
	private String text;

	public String getPrefix() {
		return this.prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
