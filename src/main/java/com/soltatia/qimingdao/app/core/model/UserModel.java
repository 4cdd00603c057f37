/*
 * Plain holder for one user's profile as the server reports it: ids, flags, follow and unread
 * counters, names, avatar links, contact and work details, tags and group name. Values go in
 * through setters, and only some of the fields have getters. Identity rests on the uid alone, and
 * equals and hashCode both depend on it. Because of that, users can be deduplicated in sets or
 * used as map keys even when their other fields differ.
 */
package com.soltatia.qimingdao.app.core.model;

import com.soltatia.qimingdao.app.base.model.Marker;

import java.util.Arrays;

public class UserModel extends Marker {
	
    /**
     * The identity key for equals and hashCode. It defaults to 0, so two users whose uid was never
     * set compare equal.
     */
    private int uid;
    private int isActive; /*is_active*/
    private int ctime;
    private int level;
    private int isAudit; /*is_audit*/
    private int departmentId; /*department_id*/
    private int bossUid; /*boss_uid*/
    private int sex;
    private int following;
    private int follower;
    private int followId; /*follow_id*/
    private int followingCount; /*following_count*/
    private int followerCount; /*follower_count*/
    private int feedCount; /*feed_count*/
    private int blogCount; /*blog_count*/
    private int favoriteCount; /*favorite_count*/
    private int unreadAtme; /*unread_atme*/
    private int unreadComment; /*unread_comment*/
    private int newFollowerCount; /*new_folower_count*/
    private String uname;
    private String login;
    private String avatarBig; /*avatar_big*/
    private String avatarMiddle; /*avatar_middle*/
    private String avatarSmall; /*avatar_small*/
    private String lang;
    private String domain;
    private String groupIcon; /*group_icon*/
    private String intro;
    private String workPosition; /*work_position*/
    private String mobile;
    private String tel;
    private String workLeader; /*work_leader*/
    private String department;
    private String email;
    /**
     * Stored and returned as the same array object, so changing an element through getUserTags
     * also changes this user's tags.
     */
    private String[] userTags; /*user_tag*/
    private int isColl; /*is_coll*/
    private int isFollowed;
    private String groupName;
    
    
	public void setIsFollowed(int isFollowed) {
		this.isFollowed = isFollowed;
	}

	public void setUserTags(String [] userTags) {
		this.userTags = userTags;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setIsActive(int isActive) {
		this.isActive = isActive;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getUid() {
		return uid;
	}

	public void setCtime(int ctime) {
		this.ctime = ctime;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public int getDepartmentId() {
		return departmentId;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	/**
	 * Two users are equal when their uid matches, whatever the other fields hold. Null or any
	 * other type is never equal. The hash code follows uid alone.
	 */
	@Override
	public boolean equals(Object o) {
		// instanceof also accepts subclasses, so a subclass instance with the same uid equals a
		// plain UserModel.
		if (!(o instanceof UserModel)) {
			return false;
		}
		UserModel user = (UserModel)o;
		// Example: a user with uid 42 and uname A equals a user with uid 42 and uname B, so a
		// HashSet keeps only the first one added.
		return this.uid == user.uid;
	}

	@Override
	public int hashCode() {
		// Returning uid keeps the hash in line with equals: equal users share a uid and so share a
		// hash, for example 42 for uid 42.
		return uid;
	}

	public int getSex() {
		return sex;
	}

	public void setIsAudit(int isAudit) {
		this.isAudit = isAudit;
	}

	public void setAvatarBig(String avatarBig) {
		this.avatarBig = avatarBig;
	}

	public int getFollowing() {
		return following;
	}

	public void setDepartmentId(int departmentId) {
		this.departmentId = departmentId;
	}

	public void setAvatarMiddle(String avatarMiddle) {
		this.avatarMiddle = avatarMiddle;
	}

	public int getFollower() {
		return follower;
	}

	public void setBossUid(int bossUid) {
		this.bossUid = bossUid;
	}

	public void setAvatarSmall(String avatarSmall) {
		this.avatarSmall = avatarSmall;
	}

	public int getFollowId() {
		return followId;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public int getFollowingCount() {
		return followingCount;
	}

	public void setFollowing(int following) {
		this.following = following;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public int getFollowerCount() {
		return followerCount;
	}

	public void setFollower(int follower) {
		this.follower = follower;
	}

	public void setGroupIcon(String groupIcon) {
		this.groupIcon = groupIcon;
	}

	public int getFeedCount() {
		return feedCount;
	}

	public void setFollowId(int followId) {
		this.followId = followId;
	}

	public void setWorkPosition(String workPosition) {
		this.workPosition = workPosition;
	}

	public String getUname() {
		return uname;
	}

	public void setFollowingCount(int followingCount) {
		this.followingCount = followingCount;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAvatarBig() {
		return avatarBig;
	}

	public void setFollowerCount(int followerCount) {
		this.followerCount = followerCount;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getIntro() {
		return intro;
	}

	public void setFeedCount(int feedCount) {
		this.feedCount = feedCount;
	}

	public void setWorkLeader(String workLeader) {
		this.workLeader = workLeader;
	}

	public String getWorkPosition() {
		return workPosition;
	}

	public void setFavoriteCount(int favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getMobile() {
		return mobile;
	}

	public void setUnreadAtme(int unreadAtme) {
		this.unreadAtme = unreadAtme;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTel() {
		return tel;
	}

	public void setUnreadComment(int unreadComment) {
		this.unreadComment = unreadComment;
	}

	public String getWorkLeader() {
		return workLeader;
	}

	public void setNewFollowerCount(int newFollowerCount) {
		this.newFollowerCount = newFollowerCount;
	}

	public String getDepartment() {
		return department;
	}

	public void setIsColl(int isColl) {
		this.isColl = isColl;
	}

	public String getEmail() {
		return email;
	}

	public void setBlogCount(int blogCount) {
		this.blogCount = blogCount;
	}

	/**
	 * Returns null when setUserTags was never called or was given null.
	 */
	public String [] getUserTags() {
		return userTags;
	}

	public int getIsColl() {
		return isColl;
	}

	public int getBlogCount() {
		return blogCount;
	}

	/**
	 * Prints fields under the snake_case names noted beside them. isFollowed and groupName are not
	 * printed, and a null tag array prints as null through Arrays.toString.
	 */
	@Override
	public String toString() {
		return "User [uid=" + uid + ", is_active=" + isActive + ", ctime="
				+ ctime + ", level=" + level + ", is_audit=" + isAudit
				+ ", department_id=" + departmentId + ", boss_uid=" + bossUid
				+ ", sex=" + sex + ", following=" + following + ", follower="
				+ follower + ", follow_id=" + followId + ", following_count="
				+ followingCount + ", follower_count=" + followerCount
				+ ", feed_count=" + feedCount + ", blog_count=" + blogCount
				+ ", favorite_count=" + favoriteCount + ", unread_atme="
				+ unreadAtme + ", unread_comment=" + unreadComment
				+ ", new_folower_count=" + newFollowerCount + ", uname="
				+ uname + ", login=" + login + ", avatar_big=" + avatarBig
				+ ", avatar_middle=" + avatarMiddle + ", avatar_small="
				+ avatarSmall + ", lang=" + lang + ", domain=" + domain
				+ ", group_icon=" + groupIcon + ", intro=" + intro
				+ ", work_position=" + workPosition + ", mobile=" + mobile
				+ ", tel=" + tel + ", work_leader=" + workLeader
				+ ", department=" + department + ", email=" + email
				+ ", user_tag=" + Arrays.toString(userTags) + ", is_coll="
				+ isColl + "]";
	}
}
