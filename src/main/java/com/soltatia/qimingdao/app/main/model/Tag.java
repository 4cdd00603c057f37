/*
 * Pairs an integer code with a text label as a plain value object.
 */
package com.soltatia.qimingdao.app.main.model;

import com.soltatia.qimingdao.app.base.model.Marker;

public class Tag extends Marker {

	private int code;
	private String label;

	public void setCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return this.label;
	}
}
