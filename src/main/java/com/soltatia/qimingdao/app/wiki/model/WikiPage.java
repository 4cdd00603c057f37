/*
 * Wiki page model filled by WikiParser, which first gets the base object from CollectParser and
 * then sets these wiki-specific fields from JSON keys whose snake_case names the toString labels
 * reuse. Most fields are only written here; just the recent editor's name, avatar and edit time
 * have getters. Both getAppName and getModelName return the wiki module's enum name.
 */
package com.soltatia.qimingdao.app.wiki.model;

import com.soltatia.qimingdao.app.module.AppModule;
import com.soltatia.qimingdao.app.core.model.CoreModel;

/**
 * 文档模型
 */
public class WikiPage extends CoreModel {
    /**
     * An int here, read with getInt from category_id, while WikiCategory keeps its category id as
     * a String.
     */
    private int categoryId;// 分类id
    private String categoryName;// 分类名
    private String categoryTagId;// 分类标签id
    private String categoryParentId;// 分类父id
    /**
     * Taken as a string from category_info.sort, not as a number.
     */
    private String categorySort;// 排序
    private int authorId;// 作者id
    private String attachIds;// 附件
    private int recentlyEditorId;// 最近编辑者id
    /**
     * In milliseconds: WikiParser multiplies the server's recently_edit_time by 1000, so
     * 1500000000 becomes 1500000000000.
     */
    private long recentlyEditTime;// 最近一次修改时间
    private int editCount;// 编辑次数
    private int viewCount;// 查看次数
    private int hotValue;// 热度
    /**
     * Integer flag copied from is_locked; lockedUid and lockedType come from locked_uid and
     * locked_type.
     */
    private int locked;// 锁定情况
    private int lockedUid;// 锁定者id
    /**
     * Copied from is_dist; unfinished comes from the key spelled is_unfinshed.
     */
    private int dist;// 是否是精品
    private int unfinished;// 是否未完成
    private String author;// 作者
    private String recentlyEditor;// 最近编辑者
    private String lockedType;// 锁定者类型
    private String sectionLockedInfo;// 段落锁定信息
    private String contentImage;// 图片
    private String recentlyEditorAvatar;// 最近编辑者头像
    /**
     * Set from is_deletable, which the parser defaults to 0 when the key is absent.
     */
    private int deletable;// 是否可删除


    public void setDeletable(int deletable) {
        this.deletable = deletable;
    }


    public void setCategoryId(int category_id) {
        this.categoryId = category_id;
    }

    public void setCategoryName(String category_name) {
        this.categoryName = category_name;
    }



    public void setAuthorId(int author_id) {
        this.authorId = author_id;
    }



    public void setRecentlyEditTime(long recentlyEditTime) {
        this.recentlyEditTime = recentlyEditTime;
    }

    public void setCategoryTagId(String categoryTagId) {
        this.categoryTagId = categoryTagId;
    }




    public void setRecentlyEditorId(int recentlyEditorId) {
        this.recentlyEditorId = recentlyEditorId;
    }

    public long getRecentlyEditTime() {
        return recentlyEditTime;
    }

    public void setEditCount(int editCount) {
        this.editCount = editCount;
    }

    public String getRecentlyEditor() {
        return recentlyEditor;
    }



    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setHotValue(int hotValue) {
        this.hotValue = hotValue;
    }



    @Override
    public String getAppName() {

        // name() of the enum constant wiki, so this returns "wiki".
        return AppModule.wiki.name();
    }

    @Override
    public String getModelName() {
        // Same value as getAppName, so app and model name are identical for wiki pages.
        return AppModule.wiki.name();
    }

    public String getRecentlyEditorAvatar() {
        return recentlyEditorAvatar;
    }


    public void setLocked(int locked) {
        this.locked = locked;
    }

    public void setCategoryParentId(String category_parent_id) {
        this.categoryParentId = category_parent_id;
    }

    public void setCategorySort(String category_sort) {
        this.categorySort = category_sort;
    }

    public void setAttachIds(String attach_ids) {
        this.attachIds = attach_ids;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setRecentlyEditor(String recently_editor) {
        this.recentlyEditor = recently_editor;
    }

    public void setLockedUid(int locked_uid) {
        this.lockedUid = locked_uid;
    }

    public void setLockedType(String locked_type) {
        this.lockedType = locked_type;
    }

    public void setSectionLockedInfo(String section_locked_info) {
        this.sectionLockedInfo = section_locked_info;
    }

    public void setDist(int is_dist) {
        this.dist = is_dist;
    }

    public void setUnfinished(int is_unfinshed) {
        this.unfinished = is_unfinshed;
    }

    public void setContentImage(String content_image) {
        this.contentImage = content_image;
    }

    public void setRecentlyEditorAvatar(
            String recently_editor_avatar) {
        this.recentlyEditorAvatar = recently_editor_avatar;
    }



    @Override
    public String toString() {
        // Labels are the JSON key names, such as is_unfinshed, rather than the field names, and
        // deletable is left out.
        return "Wiki [category_id=" + categoryId + ", category_name="
                + categoryName + ", category_tag_id=" + categoryTagId
                + ", category_parent_id=" + categoryParentId + ", category_sort="
                + categorySort + ", author_id=" + authorId + ", attach_ids="
                + attachIds + ", recently_editor_id=" + recentlyEditorId
                + ", recently_edit_time=" + recentlyEditTime + ", edit_count="
                + editCount + ", view_count=" + viewCount + ", hot_value="
                + hotValue + ", is_locked=" + locked + ", locked_uid="
                + lockedUid + ", is_dist=" + dist + ", is_unfinshed="
                + unfinished + ", author=" + author
                + ", recently_editor=" + recentlyEditor
                + ", locked_type=" + lockedType
                + ", section_locked_info=" + sectionLockedInfo
                + ", content_image=" + contentImage
                + ", recently_editor_avatar=" + recentlyEditorAvatar + "]";
    }
}
