/*
 * Composer for a new project feed post. clearInput hides the bold toggle and shows the picture
 * button. buildParams builds a post request through WeiboApi, tagged project/project_feed, and
 * passes extraInt along. A successful send broadcasts the feed-created action that
 * ProjectFeedActivity registers a receiver for.
 */
package com.soltatia.qimingdao.app.project.ui;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.ui.AbCreateActivity;
import com.soltatia.qimingdao.app.weibo.api.WeiboApi;

import java.util.Map;

public class ProjectCreateFeedActivity extends AbCreateActivity {

    @Override
    public int getTitleResId() {
        return R.string.ptr_create_feed_project;
    }

    @Override
    public void clearInput() {
        boldButton.setVisibility(View.GONE);
        pictureButton.setVisibility(View.VISIBLE);
    }

    @Override
    public Map buildParams(String message) {
        return WeiboApi.buildCommentParams(message, "post", "project", "project_feed",
                extraInt);
    }

    @Override
    public String getRequestUrl() {
        return WeiboApi.getDomain();
    }

    @Override
    public void onSendSuccess() {
        Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_FEED_CREATE");
        sendBroadcast(intent);
    }

}
