/*
 * Holds one record as a plain set of fields: ids, a type code, int money totals with a money type
 * code and a String amount, two leader ids with their status ints, reject, cancel and overall
 * status ints, comment, view and repost counters, linked UserModel objects, time strings, parent
 * links, and boolean stage and role flags. Callers fill it through setters and read it back
 * through getters. Nothing is derived or checked, so each field holds exactly what the last setter
 * wrote. Four list fields start as empty ArrayList instances, so their getters return null only
 * after a setter stores null.
 */
package com.soltatia.qimingdao.app.office.model;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.core.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class LeaveTravelExpense extends Marker {
    private int expenseId;  //id
    private int type;   //类型
    /**
     * Both totals are ints set directly and are not computed from singleExpenseList or from money,
     * so a caller that edits the line items must set them again.
     */
    private int moneyTotalDollar;   //该单所有美金花费
    private int moneyTotalRmb;  //该单所有人民币花费
    private int moneyType;  //币种
    /**
     * money is kept as a String and is not parsed here, so how it relates to moneyType and to the
     * int totals is up to the caller.
     */
    private String money;
    /**
     * directLeader and seniorLeader hold ids, while directUser and seniorUser hold models; each
     * has its own setter, so nothing here keeps an id and its model in step.
     */
    private int directLeader;   //直属上级
    /**
     * Status ints default to 0 when unset, and the class gives no meaning to any value.
     */
    private int directStatus;
    private int seniorLeader;   //高级上级
    private int seniorStatus;
    private String reason;  //事由
    private String description; //描述
    /**
     * rejectStatus and cancelStatus are ints, while isRejected is a separate boolean; setting one
     * does not change the other.
     */
    private int rejectStatus;   //审批是否被拒绝
    private int cancelStatus;   //订单是否被撤销
    private int status;     //状态
    /**
     * These counters default to 0 and are stored as given, with no bounds check.
     */
    private int commentCount;
    private int viewCount;
    private int repostCount;
    private int uid;    //经办人ID
    /**
     * lteUserId is a String set apart from lteUserList, and notifyUserId apart from notifyUsers,
     * so a string and its list can disagree.
     */
    private String lteUserId;   //相关人ID
    private UserModel user; //经办人
    private UserModel seniorUser;   //高级上级
    private UserModel directUser;   //直属上级
    /**
     * Times are Strings whose setters are named setCTime and setMTime, and no format is enforced.
     */
    private String cTime;   //创建时间
    private String mTime;
    /**
     * Parent ids default to 0 when no parent is set.
     */
    private int parentLeaveId;
    private int parentBusinessId;
    /**
     * isDel and isSplit are int flags, not booleans, so isSplit() returns the stored int (0 by
     * default), which callers compare to a value rather than test directly.
     */
    private int isDel;
    private int isSplit;
    private String startTime;
    private String endTime;
    private String notifyUserId;    //抄送人
    /**
     * All boolean flags start false. isPending, isRejected, isPendingWrittenOff and isWrittenOff
     * each have their own setter, and nothing ties them together, so more than one can be true at
     * the same time.
     */
    private boolean isMySelfBill;
    private boolean isDirectLeader; //直属上级
    private boolean isSeniorLeader; //高级上级
    private boolean isPending;  //等待审批
    private boolean isRejected; //审批已拒绝
    private boolean isPendingWrittenOff;    //等待核销
    private boolean isWrittenOff;   //已核销
    /**
     * The lists are raw Lists with no fixed element type. Setters store the reference they are
     * given, so changes made through the caller's list show up here, and changes made here show up
     * in the caller's list.
     */
    private List lteUserList = new ArrayList();
    private List notifyUsers = new ArrayList();
    private List singleExpenseList = new ArrayList();
    private boolean isHr;   //是否为人力
    private boolean isFinance;  //是否为财务
    /**
     * expenseList is left out of toString, so it never shows in logged output.
     */
    private List expenseList = new ArrayList();
    /**
     * recordType, relatedUser and relatedUserId are also left out of toString.
     */
    private int recordType;
    private UserModel relatedUser;
    private int relatedUserId;

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public UserModel getRelatedUser() {
        return relatedUser;
    }

    public void setRelatedUser(UserModel relatedUser) {
        this.relatedUser = relatedUser;
    }

    public void setRelatedUserId(int relatedUserId) {
        this.relatedUserId = relatedUserId;
    }

    public boolean isPendingWrittenOff() {
        return isPendingWrittenOff;
    }

    public boolean isWrittenOff() {
        return isWrittenOff;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getNotifyUserId() {
        return notifyUserId;
    }

    public List getSingleExpenseList() {
        return singleExpenseList;
    }

    public List getLteUserList() {
        return lteUserList;
    }

    public String getLteUserId() {
        return lteUserId;
    }

    public UserModel getSeniorUser() {
        return seniorUser;
    }

    public UserModel getDirectUser() {
        return directUser;
    }

    public List getNotifyUsers() {
        return notifyUsers;
    }

    public boolean isHr() {
        return isHr;
    }

    public boolean isFinance() {
        return isFinance;
    }

    public void setExpenseId(int expenseId) {
        this.expenseId = expenseId;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public void setExpenseList(List expenseList) {
        this.expenseList = expenseList;
    }

    public void setIsPending(boolean isPending) {
        this.isPending = isPending;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSeniorUser(UserModel seniorUser) {
        this.seniorUser = seniorUser;
    }

    public void setSingleExpenseList(List singleExpenseList) {
        this.singleExpenseList = singleExpenseList;
    }

    public void setIsRejected(boolean isRejected) {
        this.isRejected = isRejected;
    }

    public List getExpenseList() {
        return expenseList;
    }

    public void setMoneyTotalDollar(int moneyTotalDollar) {
        this.moneyTotalDollar = moneyTotalDollar;
    }

    public void setDirectUser(UserModel directUser) {
        this.directUser = directUser;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setLteUserList(List lteUserList) {
        this.lteUserList = lteUserList;
    }

    public void setIsPendingWrittenOff(boolean isPendingWrittenOff) {
        this.isPendingWrittenOff = isPendingWrittenOff;
    }

    public int getExpenseId() {
        return expenseId;
    }

    public void setMoneyTotalRmb(int moneyTotalRmb) {
        this.moneyTotalRmb = moneyTotalRmb;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setNotifyUsers(List notifyUsers) {
        this.notifyUsers = notifyUsers;
    }

    public void setIsWrittenOff(boolean isWrittenOff) {
        this.isWrittenOff = isWrittenOff;
    }

    public int getType() {
        return type;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsHr(boolean isHr) {
        this.isHr = isHr;
    }

    public int getMoneyTotalDollar() {
        return moneyTotalDollar;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setIsFinance(boolean isFinance) {
        this.isFinance = isFinance;
    }

    public void setDirectLeader(int directLeader) {
        this.directLeader = directLeader;
    }

    public int getMoneyTotalRmb() {
        return moneyTotalRmb;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setDirectStatus(int directStatus) {
        this.directStatus = directStatus;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setSeniorLeader(int seniorLeader) {
        this.seniorLeader = seniorLeader;
    }

    public void setCTime(String cTime) {
        this.cTime = cTime;
    }

    public String getMoney() {
        return money;
    }

    public void setSeniorStatus(int seniorStatus) {
        this.seniorStatus = seniorStatus;
    }

    public void setMTime(String mTime) {
        this.mTime = mTime;
    }

    public int getDirectLeader() {
        return directLeader;
    }

    public void setRejectStatus(int rejectStatus) {
        this.rejectStatus = rejectStatus;
    }

    public void setNotifyUserId(String notifyUserId) {
        this.notifyUserId = notifyUserId;
    }

    public int getDirectStatus() {
        return directStatus;
    }

    public void setCancelStatus(int cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public void setLteUserId(String lteUserId) {
        this.lteUserId = lteUserId;
    }

    public int getSeniorLeader() {
        return seniorLeader;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSeniorStatus() {
        return seniorStatus;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getReason() {
        return reason;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getDescription() {
        return description;
    }

    public void setRepostCount(int repostCount) {
        this.repostCount = repostCount;
    }

    public int getRejectStatus() {
        return rejectStatus;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getCancelStatus() {
        return cancelStatus;
    }

    public void setParentLeaveId(int parentLeaveId) {
        this.parentLeaveId = parentLeaveId;
    }

    public int getStatus() {
        return status;
    }

    public void setParentBusinessId(int parentBusinessId) {
        this.parentBusinessId = parentBusinessId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Stores the given int as it is, and isDel stays 0 if this is never called.
     */
    public void setIsDel(int is_del) {
        this.isDel = is_del;
    }

    public int getUid() {
        return uid;
    }

    public void setIsSplit(int isSplit) {
        this.isSplit = isSplit;
    }

    public UserModel getUser() {
        return user;
    }

    public int getParentLeaveId() {
        return parentLeaveId;
    }

    public int getParentBusinessId() {
        return parentBusinessId;
    }

    /**
     * Returns the int stored by setIsSplit, not a boolean, despite the is prefix.
     */
    public int isSplit() {
        return isSplit;
    }

    public boolean isPending() {
        return isPending;
    }

    public boolean isRejected() {
        return isRejected;
    }

    @Override
    public String toString() {
        // Labels mostly use snake_case, and some differ from the field name: expenseId prints as
        // id, rejectStatus as is_reject, cancelStatus as is_cancel and isRejected as isReject.
        // Nested users and lists print through their own toString, and null ones print as null.
        return "LeaveTravelExpense [id=" + expenseId + ", type=" + type
                + ", money_total_dollar=" + moneyTotalDollar
                + ", money_total_rmb=" + moneyTotalRmb + ", money_type="
                + moneyType + ", money=" + money + ", direct_leader="
                + directLeader + ", direct_status=" + directStatus
                + ", senior_leader=" + seniorLeader + ", senior_status="
                + seniorStatus + ", reason=" + reason + ", description="
                + description + ", is_reject=" + rejectStatus + ", is_cancel="
                + cancelStatus + ", status=" + status + ", comment_count="
                + commentCount + ", view_count=" + viewCount
                + ", repost_count=" + repostCount + ", uid=" + uid
                + ", lteUserId=" + lteUserId + ", user=" + user
                + ", seniorUser=" + seniorUser + ", directUser=" + directUser
                + ", cTime=" + cTime + ", mTime=" + mTime
                + ", parent_leave_id=" + parentLeaveId + ", parent_business_id="
                + parentBusinessId + ", is_del=" + isDel + ", is_split="
                + isSplit + ", start_time=" + startTime + ", end_time="
                + endTime + ", notifyUserId=" + notifyUserId
                + ", isMySelfBill=" + isMySelfBill + ", isDirectLeader="
                + isDirectLeader + ", isSeniorLeader=" + isSeniorLeader
                + ", isPending=" + isPending + ", isReject=" + isRejected
                + ", isPendingWrittenOff=" + isPendingWrittenOff
                + ", isWrittenOff=" + isWrittenOff + ", lteUserList="
                + lteUserList + ", notifyUsers=" + notifyUsers
                + ", singleExpenseList=" + singleExpenseList + ", isHr=" + isHr
                + ", isFinance=" + isFinance + "]";
    }

}
