/*
 * Holds one notice as loaded from the server, with getters and setters for its fields, and derives
 * two display values from its app name: a local icon resource and an unread badge count. The icon
 * table is static and built on first use, so all notices share it; the badge count comes from the
 * matching AppModule's sent count.
 */
package com.soltatia.qimingdao.app.message.model;

import java.util.HashMap;
import java.util.Map;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.module.AppModule;

public class Notice extends Marker {

    private int id;
    private int userId;
    private long createTime;
    private String node;
    private String appName;
    private String title;
    private String body;
    private String systemLogo;

    /**
     * Maps app names to drawable ids; shared by all instances and filled lazily by getIconRes.
     */
    private static Map iconMap;
    private String module;
    private String typeName;
    private int objectId;
    private int subType;

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public int getSubType() {
        return subType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getModule() {
        return module;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Looks up the app name in the table and falls back to the head drawable, so it returns a
     * resource for any name, including null: "blog" gives R.drawable.blog and "mail" gives
     * R.drawable.head.
     */
    public Integer getIconRes() {
        if (iconMap == null) {
            iconMap = new HashMap<>();
            iconMap.put("task", R.drawable.task);
            iconMap.put("project", R.drawable.project);
            iconMap.put("wiki", R.drawable.wiki);
            iconMap.put("crm", R.drawable.crm);
            iconMap.put("spark", R.drawable.spark);
            iconMap.put("blog", R.drawable.blog);
            iconMap.put("calendar", R.drawable.calendar);
            iconMap.put("meeting", R.drawable.meeting);
            iconMap.put("ioffice", R.drawable.ioffice);
        }

        Integer res = (Integer) iconMap.get(getAppName());
        return res == null ? R.drawable.head : res;
    }

    public void setSystemLogo(String systemLogo) {
        this.systemLogo = systemLogo;
    }

    /**
     * Matches the app name exactly against AppModule constant names; a null name or one with no
     * constant throws inside valueOf, is caught, and yields 0.
     */
    public int getBadgeCount() {
        AppModule module = null;
        try {
            module = AppModule.valueOf(getAppName());
        } catch (Exception exception) {

        }
        return module == null ? 0 : module.getSentCount();
    }

    public int getId() {
        return id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getAppName() {
        return appName;
    }

    public String getBody() {
        return body;
    }

    public String getSystemLogo() {
        return systemLogo;
    }

    @Override
    public String toString() {
        // Lists only the server-side fields; module, type name, object id and sub type are left
        // out.
        return "Notice{" +
                "id=" + id +
                ", uid=" + userId +
                ", ctime=" + createTime +
                ", node='" + node + '\'' +
                ", app_name='" + appName + '\'' +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", system_logo='" + systemLogo + '\'' +
                '}';
    }
}
