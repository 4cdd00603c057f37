/*
 * Holds one attachment's ids, name, size, extension and several URL variants as plain fields.
 * AttachmentParser fills every field from one JSON object.
 */
package com.soltatia.qimingdao.app.weibo.model;

import com.soltatia.qimingdao.app.base.model.Marker;

public class Attachment extends Marker {

	/**
	 * Both ids stay 0 until set, and the parser's optInt also gives 0 when a key is absent.
	 */
	private int parentId, attachId;
	
	/**
	 * Size is kept as text exactly as optString returns it, with no numeric parsing.
	 */
	private String size;
	
	private String extension;
	
	private String downloadUrl;
	
	private String name;
	
	private String url;
	
	/**
	 * middleUrl and smallUrl are set from the attach_middle and attach_small keys; an absent key
	 * gives an empty string, not null.
	 */
	private String middleUrl;
	
	private String smallUrl;

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public void setAttachId(int attachId) {
		this.attachId = attachId;
	}

	public int getParentId() {
		return parentId;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public int getAttachId() {
		return attachId;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getExtension() {
		return extension;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setSmallUrl(String smallUrl) {
		this.smallUrl = smallUrl;
	}

	public String getMiddleUrl() {
		return middleUrl;
	}

	public void setMiddleUrl(String middleUrl) {
		this.middleUrl = middleUrl;
	}
}
