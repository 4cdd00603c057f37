/*
 * Holds one sales opportunity as built by BusinessParser: scalar fields copied from the JSON
 * record, plus nested models for the creator, the latest action and feed entry, the current stage,
 * linked customers, source and product. Identity rests on id alone, which equals and hashCode both
 * use. The comma-separated userIds and customerIds strings sit beside the parsed lists, and
 * nothing in this class derives one form from the other.
 */
package com.soltatia.qimingdao.app.crm.model;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.core.model.CoreEntity;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.weibo.model.Weibo;

import java.util.List;

public class Business extends Marker {

	private String id;//ID
	private String name;//商机名称
	private String sourceId;
	private String stage;//当前阶段
	private String product;//产品
	/**
	 * Milliseconds: BusinessParser multiplies the JSON end_time seconds by 1000, so 1500 becomes
	 * 1500000, and a missing key gives 0.
	 */
	private long endTime;//预计成交时间
	private String moneyType;//预期金额 单位
	/**
	 * Kept as the string received, with its unit held apart in moneyType; no number parsing
	 * happens here.
	 */
	private String money;//预期金额
	private String content;//备注
	/**
	 * Also milliseconds, scaled by 1000 in BusinessParser the same way as endTime; it has a setter
	 * and is read only by toString.
	 */
	private long ctime;//创建时间
	private String isPrivate;
	/**
	 * Filled by UserParser from the private_user array, and left null when the record has no such
	 * array.
	 */
	private List privateUsers;

	/**
	 * Read with optInt, so an absent action_count or feed_count becomes 0.
	 */
	private int actionCount;//action_count
	private int feedCount;//feed_count

	private UserModel userInfo;//创建者
	/**
	 * The latest action and feed entry, each parsed from one nested object and left null when its
	 * key is absent.
	 */
	private Event action;
	private Weibo feed;

	/**
	 * Stage, source and product each come from OpportunityParser, whose rowId prefers id over
	 * module_id over category_id.
	 */
	private CoreEntity currentStage;
	/**
	 * Holds Member entries from CustomerParser, not Client objects.
	 */
	private List customers;
	private CoreEntity opportSource;
	private CoreEntity opportProduct;
	private String ownerName;

	private String memo;
	private String userIds;//选中的私有用户ID，逗号分隔
	private String customerIds;//关联客户ID，逗号分隔

	/**
	 * Two businesses are equal when their id strings are equal.
	 */
	@Override
	public boolean equals(Object o) {
		Business object = (Business) o;
		return getId().equals(object.getId());
	}

	/**
	 * Hashes only id to agree with equals; a null id hashes to 0.
	 */
	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public int getActionCount() {
		return actionCount;
	}

	public void setActionCount(int actionCount) {
		this.actionCount = actionCount;
	}

	public int getFeedCount() {
		return feedCount;
	}

	public void setFeedCount(int feedCount) {
		this.feedCount = feedCount;
	}

	/**
	 * Prints only scalar fields under snake_case labels; endTime and ctime appear as raw
	 * millisecond numbers inside quotes, and nested models are left out.
	 */
	@Override
	public String toString() {
		return "Business{" + "id='" + id + '\'' + ", name='" + name + '\''
				+ ", source_id='" + sourceId + '\'' + ", stage='" + stage
				+ '\'' + ", product='" + product + '\'' + ", end_time='"
				+ endTime + '\'' + ", money='" + money + '\'' + ", content='"
				+ content + '\'' + ", ctime='" + ctime + '\'' + '}';
	}

	public CoreEntity getCurrentStage() {
		return currentStage;
	}

	public void setCurrentStage(CoreEntity currentStage) {
		this.currentStage = currentStage;
	}

	public List getCustomers() {
		return customers;
	}

	public void setCustomers(List customers) {
		this.customers = customers;
	}

	public UserModel getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserModel userInfo) {
		this.userInfo = userInfo;
	}

	public Event getAction() {
		return action;
	}

	public void setAction(Event action) {
		this.action = action;
	}

	public Weibo getFeed() {
		return feed;
	}

	public void setFeed(Weibo feed) {
		this.feed = feed;
	}

	public CoreEntity getOpportSource() {
		return opportSource;
	}

	public void setOpportSource(CoreEntity opportSource) {
		this.opportSource = opportSource;
	}

	public CoreEntity getOpportProduct() {
		return opportProduct;
	}

	public void setOpportProduct(CoreEntity opportProduct) {
		this.opportProduct = opportProduct;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getIsPrivate() {
		return isPrivate;
	}

	public void setIsPrivate(String isPrivate) {
		this.isPrivate = isPrivate;
	}

	public List getPrivateUsers() {
		return privateUsers;
	}

	public void setPrivateUsers(List privateUsers) {
		this.privateUsers = privateUsers;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getUserIds() {
		return userIds;
	}

	public void setUserIds(String userIds) {
		this.userIds = userIds;
	}

	public String getCustomerIds() {
		return customerIds;
	}

	public void setCustomerIds(String customerIds) {
		this.customerIds = customerIds;
	}

}
