/*
 * Holds the id, name, position and attach id of one customer entry, filled by CustomerParser from
 * each element of a business record's customer array.
 */
package com.soltatia.qimingdao.app.crm.model;

import com.soltatia.qimingdao.app.base.model.Marker;

public class Member extends Marker {
	private String id;
	private String name;
	private String position;
	private String attachId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setAttachId(String attachId) {
		this.attachId = attachId;
	}

}
