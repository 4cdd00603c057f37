/*
 * Reposts a feed item in the CRM app on top of AbCreateActivity. clearInput parses the source item
 * from initialText and prefills the editor, buildParams sends it with the crm keys to the share
 * URL, and a successful send broadcasts the item's row id.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.request.CoreApi;
import com.soltatia.qimingdao.app.core.ui.AbCreateActivity;
import com.soltatia.qimingdao.app.weibo.model.Weibo;
import com.soltatia.qimingdao.app.weibo.parser.WeiboParser;

import java.util.Map;

/**
 * 转发微博
 */
public class RepostCrmFeedActivity extends AbCreateActivity {
    private Weibo sourceWeibo;

    @Override
    public Map buildParams(String content) {
        return CoreApi.buildFeedParams("crm", "crm_feed", sourceWeibo, content, 0, 0, "crm", "crm_feed", -1);
    }

    @Override
    public int getTitleResId() {
        return R.string.activity_weibo_share_title;
    }

    @Override
    public void clearInput() {
        // The first parsed entry becomes the source item; the bold button is hidden for reposts.
        sourceWeibo = (Weibo) new WeiboParser().parse(initialText).get(0);
        boldButton.setVisibility(View.GONE);
        if (sourceWeibo != null && sourceWeibo.getSource() != null) {
            // The quote is prefilled only when the item has a source. Selection index 1 places the
            // cursor after the leading space, so new text goes in front of "//@".
            contentEdit.setText(" //@" + sourceWeibo.getUserInfo().getUname() + ":" + sourceWeibo.getContent());
            contentEdit.setSelection(1);
        }
    }

    @Override
    public String getRequestUrl() {
        return CoreApi.getShareUrl();
    }

    @Override
    public void onSendSuccess() {
        Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_FEED_SHARE");
        // Listeners get the reposted item's row id under "INTENT_INT".
        intent.putExtra("INTENT_INT", sourceWeibo.getRowId());
        sendBroadcast(intent);
    }
}
