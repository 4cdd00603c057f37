/*
 * Holds a topic's id, count, creation time and name, which TopicParser fills from required JSON
 * keys.
 */
package com.soltatia.qimingdao.app.weibo.model;

import com.soltatia.qimingdao.app.base.model.Marker;

public class Topic extends Marker{
	  	
	private int topicId;
	
	private int topicCount;
	
	private String topicName;
	
	/**
	 * Set straight from the JSON ctime integer, with no unit scaling.
	 */
	private int createTime;

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public void setTopicCount(int topicCount) {
		this.topicCount = topicCount;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setCreateTime(int createTime) {
		this.createTime = createTime;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}
}
