/*
 * Holds one file or folder item as parsed from the server, adding file-specific fields to the
 * shared CoreModel. FileParser fills it, FileCacheHelper persists parts of it, and the detail
 * screens read its name, counts, URLs and type. Both the module name and the app name report the
 * file module, and the favourite toggle request sends them.
 */
package com.soltatia.qimingdao.app.file.model;

import com.soltatia.qimingdao.app.module.AppModule;
import com.soltatia.qimingdao.app.core.model.CoreModel;

public class FileInfo extends CoreModel {

	public String getDownloadUrl() {
		return this.downloadUrl;
	}

	public String getPdfUrl() {
		return pdfUrl;
	}

	public String getPdfDownloadUrl() {
		return pdfDownloadUrl;
	}

	/**
	 * Derived in FileParser from the extension; FileDetailActivity shows type 1 as an image and
	 * loads any other type as a PDF.
	 */
	public int getFileType() {
		return fileType;
	}

	private int uid;
	private int attachId;
	private String size;
	private int parentId;
	private int isFile;
	private int isCollect;
	private int viewCount;
	private int downloadCount;
	private int fromFeed;
	private String name;
	private String extension;
	/**
	 * Backs the overridden getTitle and setTitle.
	 */
	private String title2;
	private String summary;
	private String savePath;
	private String downloadUrl;
	private String pdfUrl;
	private String pdfDownloadUrl;
	private int fileType;

	public void setAttachId(int attachId) {
		this.attachId = attachId;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	@Override
	public String getModelName() {
		return AppModule.file.name();
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;

	}

	public void setSize(String size) {
		this.size = size;
	}

	@Override
	public String getAppName() {
		return AppModule.file.name();
	}

	public void setName(String name) {
		this.name = name;

	}

	public void setIsFile(int is_file) {
		this.isFile = is_file;

	}

	/**
	 * Returns the attachment id; FileCacheHelper stores this value in its attach_id column.
	 */
	public int getBaseUrl() {
		return attachId;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;

	}

	public int getParentId() {
		return parentId;
	}

	public void setDownloadCount(int downloadCount) {
		this.downloadCount = downloadCount;

	}

	public int getIsFile() {

		return isFile;
	}

	public void setFromFeed(int fromFeed) {
		this.fromFeed = fromFeed;

	}

	public void setFileType(int type) {
		this.fileType = type;

	}

	@Override
	public void setTitle(String title) {
		this.title2 = title;

	}

	/**
	 * isCollect holds the favourite state; FileDetailActivity shows the favorited button whenever
	 * it is nonzero and sends it with the toggle request.
	 */
	@Override
	public void setCollected(int isCollect) {
		this.isCollect = isCollect;

	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;

	}

	public void setSummary(String summary) {
		this.summary = summary;

	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;

	}

	@Override
	public int getCollected() {
		return isCollect;
	}

	public void setPdfUrl(String pdfUrl) {
		this.pdfUrl = pdfUrl;
	}

	public void setPdfDownloadUrl(String download_url) {
		this.pdfDownloadUrl = download_url;
	}

	@Override
	public String getTitle() {
		return title2;

	}

	public int getDownloadCount() {
		return downloadCount;
	}

	public String getName() {
		return name;
	}

	public String getExtension() {
		return extension;
	}

}
