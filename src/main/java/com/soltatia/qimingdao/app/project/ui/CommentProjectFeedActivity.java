/*
 * Comment composer for a single project feed post. clearInput parses initialText into Weibo
 * records and keeps the first one. buildParams sends the comment against that post's uid and row
 * id to the core entry path. onSendSuccess broadcasts the row id under the comment-created action.
 */
package com.soltatia.qimingdao.app.project.ui;

import android.content.Intent;

import com.soltatia.qimingdao.app.core.request.CoreApi;
import com.soltatia.qimingdao.app.core.ui.AbCreateActivity;
import com.soltatia.qimingdao.app.weibo.model.Weibo;
import com.soltatia.qimingdao.app.weibo.parser.WeiboParser;

import java.util.List;
import java.util.Map;

public class CommentProjectFeedActivity extends AbCreateActivity {

    private Weibo feedItem;

    @Override
    public int getTitleResId() {
        return 2131493250;
    }

    @Override
    public void clearInput() {
        List<Weibo> feeds = new WeiboParser().parseString(initialText);
        // Only element 0 is used, and buildParams and onSendSuccess both read feedItem. An empty
        // parse result makes get(0) throw IndexOutOfBoundsException.
        feedItem = feeds.get(0);
    }

    @Override
    public Map buildParams(String comment) {
        return CoreApi.buildCommentParams(feedItem.getUid(), feedItem.getRowId(), comment, "project", "project_feed",
                0, 0, 0, 0, boldEnabled);
    }

    @Override
    public String getRequestUrl() {
        return CoreApi.getEntryPath();
    }

    @Override
    public void onSendSuccess() {
        Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_COMMENT_CREATE");
        intent.putExtra("INTENT_INT", feedItem.getRowId());
        sendBroadcast(intent);
    }
}
