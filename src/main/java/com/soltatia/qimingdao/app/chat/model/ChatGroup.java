/*
 * Holds one chat group's data, filled in by GroupParser: id, name, reported member count, uid,
 * image and two member lists. The raw JSON text is kept through setText from Marker.
 */
package com.soltatia.qimingdao.app.chat.model;

import com.soltatia.qimingdao.app.base.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组信息
 */
public class ChatGroup extends Marker {

    private int gid;              // 群id
    private String name;            // 群名称
    /**
     * The count comes as reported in the JSON and is not computed from either list, so it can
     * differ from their sizes.
     */
    private int membersNums;        //成员数量
    private int uid;
    private String groupImage;       // 群图片


    /**
     * members holds the raw strings from the "members" array. memberList holds the user objects
     * parsed from "member_list".
     */
    private List members = new ArrayList();
    private List memberList = new ArrayList();

    public void setGid(int gid) {
        this.gid = gid;
    }

    public void setMembers(List members) {
        // The setter stores the caller's list reference, replacing the empty default list.
        this.members = members;
    }


    public void setMembersNums(int membersNums) {
        this.membersNums = membersNums;
    }

    public void setMemberList(List memberList) {
        this.memberList = memberList;
    }

    public List getMemberList() {
        return memberList;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGid() {
        return gid;
    }


    public void setGroupImage(String groupImage) {
        this.groupImage = groupImage;
    }


    public String getName() {
        return name;
    }

    public int getMembersNums() {
        return membersNums;
    }

    public int getUid() {
        return uid;
    }

    public String getGroupImage() {
        return groupImage;
    }

}
