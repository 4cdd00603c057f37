/*
 * An attachment entry built on WikiCategory, with its own id, title, url, size and type fields.
 */
package com.soltatia.qimingdao.app.task.model;

import com.soltatia.qimingdao.app.wiki.model.WikiCategory;

public class TaskAttachment extends WikiCategory {
	int attachId;
	String title;
	String url;
	int size;
	int type2;

	public void setType(int type2) {
		this.type2 = type2;
	}

	public void setAttachId(int attachId) {
		this.attachId = attachId;
	}

	public int getAttachId() {
		return attachId;
	}

	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * The name is redirected to the title field declared here, so setName and getName both read
	 * and write title.
	 */
	@Override
	public void setName(String title) {
		this.title = title;
	}

	@Override
	public String getName() {
		return title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
