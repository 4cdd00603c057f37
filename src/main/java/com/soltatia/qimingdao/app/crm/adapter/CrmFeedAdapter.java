/*
 * Specialises the shared feed list for CRM feeds: it sets the module, feed type and the comment
 * and repost screens, and picks request URLs by type. Type 6 is the paged general feed, type 1
 * uses getClientFeed(ownerId) and type 0 uses getBusinessFeed(ownerId). The page counter is shared
 * by getPullDownText, getPullUpText and addData.
 */
package com.soltatia.qimingdao.app.crm.adapter;

import android.app.Activity;

import com.soltatia.qimingdao.app.core.adapter.WeiboListAdapter;
import com.soltatia.qimingdao.app.crm.api.CrmApi;
import com.soltatia.qimingdao.app.crm.ui.CommentCrmFeedActivity;
import com.soltatia.qimingdao.app.crm.ui.RepostCrmFeedActivity;
import com.soltatia.qimingdao.app.weibo.db.WeiboCacheHelper;

import java.util.List;

public class CrmFeedAdapter extends WeiboListAdapter {

    private String ownerId;
    private int type;
    /**
     * Next page for a type 6 pull-up; pull-down always loads page 1, so counting starts at 2.
     */
    private int page = 2;

    public CrmFeedAdapter(Activity context, List models, int type, String ownerId) {
        super(context, models, 6);
        this.type = type;
        this.ownerId = ownerId;
    }

    @Override
    protected String getModuleName() {
        return "crm";
    }

    @Override
    protected String getFeedType() {
        return "crm_feed";
    }

    @Override
    protected Class getCommentActivity() {
        return CommentCrmFeedActivity.class;
    }

    @Override
    protected Class getRepostActivity() {
        return RepostCrmFeedActivity.class;
    }

    @Override
    protected String getSourceType() {
        return "otherFeed";
    }

    @Override
    public String getPullDownText() {
        String url = "";
        switch (type) {
            case 6:
                // Going back to page 1 resets the counter; e.g. after two pull-ups it has reached
                // 4 and returns to 2.
                if (page > 2) {
                    page = 2;
                }
                url = CrmApi.getFeedList(1);
                break;
            case 1:
                url = CrmApi.getClientFeed(ownerId);
                break;
            case 0:
                url = CrmApi.getBusinessFeed(ownerId);
                break;
        }

        return url;
    }

    @Override
    public String getPullUpText() {
        // Only type 6 pages; for types 1 and 0 the initial value is returned unchanged.
        String url = "";
        switch (type) {
            case 6:
                url = CrmApi.getFeedList(page);
                break;
        }

        return url;
    }

    @Override
    public void addData(List newData) {
        super.addData(newData);
        // The page advances after the rows are added, and it advances even when newData is empty.
        if (type == 6) {
            page++;
        }
    }

    @Override
    public void refreshData(List newData) {
        WeiboCacheHelper cacheHandler = new WeiboCacheHelper(activity);
        // Deleting before saving leaves only the newest list cached under key 8; this override
        // does not call super.refreshData.
        cacheHandler.deleteByType(8);
        cacheHandler.saveWeiboList(newData, 8);
    }
}
