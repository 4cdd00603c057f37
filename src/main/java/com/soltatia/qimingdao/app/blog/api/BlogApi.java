/*
 * Builds request URLs for the blog endpoints on ApiUrls' shared builder. Each method starts with
 * buildApiUrl, puts its values into the inherited static params map, and ends with appendParams.
 * The steps for one URL therefore run back to back.
 */
package com.soltatia.qimingdao.app.blog.api;

import com.soltatia.qimingdao.app.base.api.ApiUrls;

/**
 * 博客API通信接口
 */
public class BlogApi extends ApiUrls {

    /**
     * 博客列表
     *
     * @param type 内容类别
     * @param userId 用户ID
     */
    public static String getBlogListUrl(String type, int uid, int maxId, int sinceId, int userId) {
        buildApiUrl("blog", "Blog", "get_blog_list");
        params.put("type", type);

        String uidValue = "";
        // A userId of 0 or less sends an empty uid: 0 gives an empty value, and 42 gives "42".
        if (userId > 0) {
            uidValue = userId + "";
        }
        params.put("uid", uidValue);
        addPagingParams(uid, maxId, sinceId);
        // Every list and detail request sends trim_user as "2".
        params.put("trim_user", "2");
        return appendParams();
    }


    /**
     * 博客详情
     */
    public static String getBlogDetailUrl(int blogId) {
        buildApiUrl("blog", "Blog", "get_blog_detail");
        params.put("blog_id", blogId + "");
        params.put("trim_user", "2");
        return appendParams();
    }

    /**
     * 删除博客
     */
    public static String getDeleteBlogUrl(int blogId) {
        buildApiUrl("blog", "Blog", "del_blog");
        params.put("blog_id", blogId + "");
        return appendParams();
    }

}
