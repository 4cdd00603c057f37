/*
 * Holds the blog-specific fields of a post on top of the shared CoreModel data. BlogParser fills
 * them through the setters. Both the model name and the app name resolve to the blog module, so
 * collect, like and comment requests are addressed to it.
 */
package com.soltatia.qimingdao.app.blog.model;

import com.soltatia.qimingdao.app.core.model.CoreModel;
import com.soltatia.qimingdao.app.module.AppModule;

public class Blog extends CoreModel {
	/**
	 * These int fields hold the raw values BlogParser reads with optInt, so a key missing from the
	 * JSON leaves 0.
	 */
	private int uid;// 用户编号
	private int status;// 状态
	private int categoryId;//分类
	private int isDist;// 是否分发
	private int isShielded;//是否屏蔽
	private int original;// 是否原创
	private int viewCount;// 浏览数量
	private int hotValue;//热度
	private String attach;//附件
	private String contentImage; // 博客配图
	/**
	 * The keys match the JSON keys BlogParser reads, for example category_id for categoryId, so a
	 * logged blog can be compared with its source JSON.
	 */
	@Override
	public String toString() {
		return "Blog [uid=" + uid + ", status=" + status + ", category_id=" + categoryId + ", is_dist="
				+ isDist + ", is_shielded=" + isShielded + ", original=" + original + ", view_count=" + viewCount
				+ ", hot_value=" + hotValue + ", attach=" + attach + ", content_image=" + contentImage + "]";
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * The model name and the app name below are both the blog module's name. CoreApi URLs and
	 * comment parameters built by the detail and comment screens take these two values to identify
	 * the item.
	 */
	@Override
	public String getModelName() {
		return AppModule.blog.name();
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	@Override
	public String getAppName() {
		return AppModule.blog.name();
	}

	public void setIsDist(int isDist) {
		this.isDist = isDist;
	}

	public void setContentImage(String contentImage) {
		this.contentImage = contentImage;
	}

	public void setIsShielded(int isShielded) {
		this.isShielded = isShielded;
	}

	public void setOriginal(int original) {
		this.original = original;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	public void setHotValue(int hotValue) {
		this.hotValue = hotValue;
	}

}
