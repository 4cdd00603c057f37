/*
 * Describes the item a post refers to, with its ids, timing, flags, descriptive text, attachments
 * and owning user. WeiboSourceParser fills it from source_* keys, and WeiboParser and
 * AtmeWeiboParser attach the result to a post through setSource. Title and content are stored as
 * set but returned through StringHelper.trimNullable.
 */
package com.soltatia.qimingdao.app.weibo.model;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.util.StringHelper;

import java.util.List;

public class WeiboSource extends Marker{

	private int id;
	 
	 private int projectId;

	 /**
	  * Keeps the source_ctime integer unscaled; AtmeWeiboParser multiplies the same key by 1000
	  * before storing it on the post.
	  */
	 private int ctime;
	 
	 private int colled;
	 
	 private String model;
	 
	 private String app;

	 /**
	  * Filled from source_type, which is a different key from the source_feedtype value kept in
	  * feedType.
	  */
	 private String type;
	 
	 private String title;
	 
	 private String content;
	 
	 private String url;
	 
	 private String feedType;
	 
	 /**
	  * Attachment objects from AttachmentParser.parseArray; stays null when source_attach is
	  * absent.
	  */
	 private List attach;
	 
	 private UserModel userInfo;

    public void setUserInfo(UserModel user_info) {
		this.userInfo = user_info;
	}

	public void setAttach(List attach) {
		this.attach = attach;
	}

    public void setProjectId(int project_id) {
		this.projectId = project_id;
	}

    public void setId(int id) {
		this.id = id;
	}

	public int getProjectId() {
		return projectId;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setCtime(int ctime) {
		this.ctime = ctime;
	}

	public int getId() {
		return id;
	}

	public void setApp(String app) {
		this.app = app;
	}

	public void setColled(int colled) {
		this.colled = colled;
	}

	public String getModel() {
		return model;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getApp() {
		return app;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns what StringHelper.trimNullable makes of the stored title rather than the field as
	 * set, so callers and toString can see different text.
	 */
	public String getTitle() {
		return StringHelper.trimNullable(title);
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Content arrives already passed through StringHelper.removeLineBreaks by the parser and is
	 * then passed through trimNullable here on each read.
	 */
	public String getContent() {
		return StringHelper.trimNullable(content);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setFeedType(String feedType) {
		this.feedType = feedType;
	}

	public String getFeedType() {
		return feedType;
	}

	public List getAttach() {
		return attach;
	}

	public UserModel getUserInfo() {
		return userInfo;
	}

	/**
	 * Reads the fields directly, bypassing the trimNullable getters.
	 */
	@Override
	public String toString() {
		return "WeiboSource [id=" + id + ", ctime=" + ctime + ", colled="
				+ colled + ", model=" + model + ", app=" + app + ", type="
				+ type + ", title=" + title + ", content=" + content
				+ ", url=" + url + ", feedtype=" + feedType + ", attach="
				+ attach + ", user_info=" + userInfo + "]";
	}
}
