/*
 * ShareDialog uses this interface to hand back the actions it does not perform itself. It also
 * uses it to get the messages it sends to Weixin and Weibo.
 */
package com.soltatia.share;

import com.tencent.mm.sdk.openapi.WXMediaMessage;

/**
 * ShareDialog回调
 *
 */

public interface ShareCallback {
    // 短信
    void onSms();

    // 邮件
    void onEmail();

    // 收藏
    void onFavourite();

    // 复制链接
    void onCopyLink();

    // 删除
    void onDelete();

    WXMediaMessage getWeixinMessage();

    com.sina.weibo.sdk.api.h getWeiboTextMessage();

    com.sina.weibo.sdk.api.i getWeiboImageMessage();
}
