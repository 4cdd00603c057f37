/*
 * Holds two integers, following and follower, plus a follow id string. FollowParser sets them from
 * the JSON keys of the same names, and toString prints all three.
 */
package com.soltatia.qimingdao.app.profile.model;

import com.soltatia.qimingdao.app.base.model.Marker;

/**
 * 关注和粉丝
 * 
 */
public class Follow extends Marker {

	private int following;

	private String followId;

	private int follower;

	public void setFollowing(int following) {
		this.following = following;
	}

	public void setFollower(int follower) {
		this.follower = follower;
	}

	public int getFollowing() {
		return following;
	}

	public void setFollowId(String followId) {
		this.followId = followId;
	}

	public int getFollower() {
		return follower;
	}

	@Override
	public String toString() {
		// followId is printed under the label follow_id, its JSON key.
		return "Follow{" +
				"following=" + following +
				", follow_id='" + followId + '\'' +
				", follower=" + follower +
				'}';
	}
}
