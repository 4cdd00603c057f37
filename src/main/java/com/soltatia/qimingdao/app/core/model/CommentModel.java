/*
 * Adds comment fields on top of Weibo. Of these, only the comment id, app name and model name can
 * be read back, through getCommentId, getAppName2 and getModelName2, which DeleteCommentTask and
 * CoreApi use.
 */
package com.soltatia.qimingdao.app.core.model;

import com.soltatia.qimingdao.app.weibo.model.Weibo;

public class CommentModel extends Weibo {

	private int commentId;
	private int rowUid;
	private int commentOld;
	private String appName;
	private int toCommentId;
	private String modelName;
	
	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}
	
	public void setRowUid(int rowUid) {
		this.rowUid = rowUid;
	}
	public void setCommentOld(int commentOld) {
		this.commentOld = commentOld;
	}
	
	public void setAppName(String appName) {
		this.appName = appName;
	}
	
	public void setToCommentId(int toCommentId) {
		this.toCommentId = toCommentId;
	}
	
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
	
	public int getCommentId() {
		return commentId;
	}
	
	public String getAppName2() {
		return appName;
	}
	
	public String getModelName2() {
		return modelName;
	}
}
