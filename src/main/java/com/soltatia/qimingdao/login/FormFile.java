/*
 * Carries one file part for HttpUploader: the stream whose bytes are copied, the name written as
 * filename, and the form field name.
 */
package com.soltatia.qimingdao.login;

import java.io.InputStream;

/**
 * 封装了一个上传文件需要用到的一些基本属性
 */
public class FormFile {
	private InputStream stream;
	private String fileName;
	private String formName;
	private String partName;
	private String contentType = "application/octet-stream"; // 默认值

    /**
     * Fills formName, the field name that only HttpUploader.uploadFiles reads; a file meant for
     * uploadFile must use the other constructor.
     */
    public FormFile(InputStream stream, String fileName, String formName, String contentType) {
        this.stream = stream;
        this.fileName = fileName;
        this.formName = formName;
        if (contentType != null) this.contentType = contentType;
    }

	/**
	 * Fills partName, the field name read by HttpUploader.uploadFile; a null contentType keeps the
	 * default.
	 */
	public FormFile(String fileName,InputStream stream, String partName, String contentType) {
		this.fileName = fileName;
		this.partName = partName;
		this.stream = stream;
		if (contentType != null) this.contentType = contentType;
	}

	public InputStream getStream() {
		return stream;
	}

	public String getFileName() {
		return fileName;
	}

	public String getPartName() {
		return partName;
	}

	public String getFormName(){
		return  formName;
	}
}
