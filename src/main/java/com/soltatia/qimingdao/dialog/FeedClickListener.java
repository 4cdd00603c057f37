/*
 * Opens the detail page for the source of the feed item stored in the clicked view's tag.
 */
package com.soltatia.qimingdao.dialog;

import android.view.View;

import com.soltatia.qimingdao.app.weibo.model.Weibo;
import com.soltatia.qimingdao.app.weibo.model.WeiboSource;

class FeedClickListener implements View.OnClickListener {
    FeedClickListener(WeiboContentHelper weiboContentHelper) {

    }

    @Override
    public void onClick(View v) {
        // The tag must be a Weibo, which WeiboContentHelper.bind sets on the subfeed footer; items
        // without a source do nothing.
        Weibo weibo = (Weibo) v.getTag();
        WeiboSource source = weibo.getSource();
        if (source != null) {
            WeiboContentHelper.openDetail(v.getContext(), source.getModel(),
                    source.getTitle(), source.getId(),
                    source.getProjectId());
        }
    }
}
