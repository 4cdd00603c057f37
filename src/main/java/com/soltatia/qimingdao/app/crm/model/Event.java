/*
 * Holds one scheduled CRM action: title and body, creation, start and end times, status, address,
 * privacy and outing flags, the creator, related customers, staff, participants and opportunities,
 * plus string forms of selected ids. Business keeps one Event as its latest action and Client one
 * as its latest customer action, both built by EventParser. It is a plain holder with no equality
 * override of its own, and every list field starts null until its setter runs.
 */
package com.soltatia.qimingdao.app.crm.model;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.core.model.CoreEntity;
import com.soltatia.qimingdao.app.core.model.UserModel;

import java.util.List;

public class Event extends Marker {
    private String id;
    private String name;//标题
    private String content;//内容
    /**
     * The three times are stored exactly as handed to the setters; this class does no unit
     * conversion.
     */
    private long ctime;
    private long startTime;
    private long endTime;
    /**
     * A raw List, so its element type is fixed only by whatever the caller of setCustomer passes.
     */
    private List customer;
    private CoreEntity type;
    private String status;
    private String address;//地址
    /**
     * Both flags are strings copied as received, not converted to booleans.
     */
    private String isPrivate; //是否可见
    private String isOut;//是否为外出
    private UserModel userInfo;
    private List users;//员工
    /**
     * Participants, opportunities and private users are raw lists that stay null when never set.
     */
    private List joinUsers;//参加人员
    private List opport;//交易机会
    private List privateUsers;
    /**
     * These four strings are kept apart from the parsed lists, and no method here derives one from
     * the other.
     */
    private String selectedPrivateIds;
    private String selectedMemberIds;
    private String selectedClientIds;
    private String selectedBusinessIds;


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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List getCustomer() {
        return customer;
    }

    public void setCustomer(List customer) {
        this.customer = customer;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(String isPrivate) {
        this.isPrivate = isPrivate;
    }

    public String getIsOut() {
        return isOut;
    }

    public void setIsOut(String isOut) {
        this.isOut = isOut;
    }

    public UserModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserModel userInfo) {
        this.userInfo = userInfo;
    }


    public List getJoinUsers() {
        return joinUsers;
    }

    public void setJoinUsers(List joinUsers) {
        this.joinUsers = joinUsers;
    }

    public List getOpport() {
        return opport;
    }

    public void setOpport(List opport) {
        this.opport = opport;
    }

    public List getPrivateUsers() {
        return privateUsers;
    }

    public void setPrivateUsers(List privateUsers) {
        this.privateUsers = privateUsers;
    }

    public String getSelectedPrivateIds() {
        return selectedPrivateIds;
    }

    public void setSelectedPrivateIds(String selectedPrivateIds) {
        this.selectedPrivateIds = selectedPrivateIds;
    }

    public String getSelectedMemberIds() {
        return selectedMemberIds;
    }

    public void setSelectedMemberIds(String selectedMemberIds) {
        this.selectedMemberIds = selectedMemberIds;
    }

    public String getSelectedClientIds() {
        return selectedClientIds;
    }

    public void setSelectedClientIds(String selectedClientIds) {
        this.selectedClientIds = selectedClientIds;
    }

    public String getSelectedBusinessIds() {
        return selectedBusinessIds;
    }

    public void setSelectedBusinessIds(String selectedBusinessIds) {
        this.selectedBusinessIds = selectedBusinessIds;
    }

    public CoreEntity getType() {
        return type;
    }

    public void setType(CoreEntity type) {
        this.type = type;
    }

    /**
     * Prints every field, including users, and nested lists and models through their own toString;
     * the long times appear inside quotes.
     */
    @Override
    public String toString() {
        return "Event{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", content='" + content + '\'' +
                ", ctime='" + ctime + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", customer=" + customer +
                ", status='" + status + '\'' +
                ", address='" + address + '\'' +
                ", is_private='" + isPrivate + '\'' +
                ", is_out='" + isOut + '\'' +
                ", userInfo=" + userInfo +
                ", users=" + users +
                ", join_users=" + joinUsers +
                ", opport=" + opport +
                ", private_user=" + privateUsers +
                ", type=" + type +
                ", selectedPrivateIds='" + selectedPrivateIds + '\'' +
                ", selectedMemberIds='" + selectedMemberIds + '\'' +
                ", selectedClientIds='" + selectedClientIds + '\'' +
                ", selectedBusinessIds='" + selectedBusinessIds + '\'' +
                '}';
    }
}
