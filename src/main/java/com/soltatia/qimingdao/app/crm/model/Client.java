/*
 * Holds one customer as built by ClientParser: identity and type fields, contact data both as
 * lists and as single strings, counts, avatars in three sizes, and nested models for the owning
 * user, the linked and all related opportunities, the latest action and the latest feed entry. The
 * list fields start as empty ArrayLists and ClientParser replaces them only when the JSON array is
 * non-empty, so a record without emails, phones, private users or opportunities still yields empty
 * lists rather than null. Identity rests on id, shared by equals and hashCode.
 */
package com.soltatia.qimingdao.app.crm.model;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.weibo.model.Weibo;

import java.util.ArrayList;
import java.util.List;

public class Client extends Marker {
    private String id;//客户ID
    private String customerTypeName;//分类名称
    private String name;//客户名称
    private String customerType;//客户分类
    private String position;//职位
    private String content;//简述
    private String remark;//备注
    private String description;//描述
    private String avatarBig;//客户头像大
    private String avatarMiddle;//客户头像中
    private String avatarSmall;//客户头像小
    /**
     * Stored as the raw optInt value, so a missing sex key gives 0; no mapping to labels happens
     * here.
     */
    private int sex;//客户性别
    /**
     * A string flag copied as received, not a boolean.
     */
    private String isPrivate;//是否私有客户
    /**
     * Starts empty; the parser swaps in a UserParser list only when private_user has at least one
     * entry.
     */
    private List privateUser = new ArrayList();//私有用户
    private int actionCount; //业务跟进
    private int opportCount; //商机数量
    private int feedCount; //微博数量
    /**
     * Both lists hold ContactInfo objects from ContactParser, taken from the email and tel arrays
     * inside the contact object; the single email and tel strings below are separate and
     * ClientParser does not set them.
     */
    private List emails = new ArrayList();//邮箱
    private List tels = new ArrayList();//电话
    private String email; //邮箱
    private String tel;//电话
    /**
     * Parsed from customer_action, while weibo comes from feed; both stay null when those keys are
     * missing.
     */
    private Event event;//最加一个事件
    private Weibo weibo; //最新一个微博，可能为空
    private UserModel user;//成员
    /**
     * One Business from customer_opport, whereas allOpport holds the Business list parsed from the
     * all_opport array.
     */
    private Business customerOpport; //客户关联商机
    private List allOpport = new ArrayList();
    /**
     * Comma-separated ids kept as plain strings, not derived from privateUser or allOpport in this
     * class.
     */
    private String userIds;//选中的私有用户ID，逗号分隔
    private String businessIds;//关联商机ID，逗号分隔

    /**
     * Two clients are equal when their id strings are equal.
     */
    @Override
    public boolean equals(Object o) {
        Client object = (Client) o;
        return id.equals(object.id);
    }

    /**
     * Uses only id to agree with equals; a null id gives 0.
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

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    public List getEmails() {
        return emails;
    }

    public void setEmails(List emails) {
        this.emails = emails;
    }

    public List getTels() {
        return tels;
    }

    public void setTels(List tels) {
        this.tels = tels;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public Weibo getWeibo() {
        return weibo;
    }

    public void setWeibo(Weibo weibo) {
        this.weibo = weibo;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public Business getCustomerOpport() {
        return customerOpport;
    }

    public void setCustomerOpport(Business opport) {
        this.customerOpport = opport;
    }

    public String getAvatarBig() {
        return avatarBig;
    }

    public void setAvatarBig(String avatarBig) {
        this.avatarBig = avatarBig;
    }

    /**
     * avatarMiddle and avatarSmall have setters only, and toString omits all three avatar sizes.
     */
    public void setAvatarMiddle(String avatarMiddle) {
        this.avatarMiddle = avatarMiddle;
    }

    public void setAvatarSmall(String avatarSmall) {
        this.avatarSmall = avatarSmall;
    }

    public String getCustomerTypeName() {
        return customerTypeName;
    }

    public void setCustomerTypeName(String customerTypeName) {
        this.customerTypeName = customerTypeName;
    }

    public String getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(String isPrivate) {
        this.isPrivate = isPrivate;
    }

    public List getPrivateUser() {
        return privateUser;
    }

    public void setPrivateUser(List privateUser) {
        this.privateUser = privateUser;
    }

    public int getOpportCount() {
        return opportCount;
    }

    public void setOpportCount(int opportCount) {
        this.opportCount = opportCount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public List getAllOpport() {
        return allOpport;
    }

    public void setAllOpport(List allOpport) {
        this.allOpport = allOpport;
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public String getBusinessIds() {
        return businessIds;
    }

    public void setBusinessIds(String businessIds) {
        this.businessIds = businessIds;
    }

    /**
     * Prints most fields, expanding nested models through their own toString, so customerOpport
     * shows in the Business format; content, remark, description, customerType, the avatars,
     * allOpport and the two id strings are left out.
     */
    @Override
    public String toString() {
        return "Client{" + "customer_type_name='" + customerTypeName + '\''
                + ", name='" + name + '\'' + ", id='" + id + '\''
                + ", position='" + position + '\'' + ", sex=" + sex
                + ", is_private='" + isPrivate + '\'' + ", private_user="
                + privateUser + ", action_count=" + actionCount
                + ", opport_count=" + opportCount + ", feed_count=" + feedCount
                + ", emails=" + emails + ", tels=" + tels + ", email='" + email
                + '\'' + ", tel='" + tel + '\'' + ", event=" + event
                + ", weibo=" + weibo + ", user=" + user
                + ", customer_opport=" + customerOpport + '}';
    }

}
