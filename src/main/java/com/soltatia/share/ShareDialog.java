/*
 * Builds a bottom-anchored share dialog and carries out the user's choice. Weibo and Weixin shares
 * are sent from here, while SMS, email, favourite, copy-link and delete are passed to the
 * ShareCallback. The constructor creates each API object only when its key or ID is non-empty.
 * createDialog hides entries whose API object is missing, so the share methods are reached only
 * through visible entries, apart from share(). Each click listener calls back into this object and
 * then dismisses the dialog.
 */
package com.soltatia.share;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.WXMediaMessage;

public final class ShareDialog {

    private Context context;

    /**
     * Stays null when wxAppId is empty, and createDialog then hides both Weixin entries.
     */
    private com.tencent.mm.sdk.openapi.b wxApi;

    private com.sina.weibo.sdk.api.a.f weiboApi;

    ShareCallback callback;

    public ShareDialog(Context context, String weiboAppKey, String wxAppId,
            ShareCallback callback) {
        this.context = context;
        if (!TextUtils.isEmpty(weiboAppKey)) {
            weiboApi = com.sina.weibo.sdk.api.a.n.a(context, weiboAppKey);
        }
        if (!TextUtils.isEmpty(wxAppId)) {
            wxApi = com.tencent.mm.sdk.openapi.e.a(context, wxAppId, true);
            wxApi.a(wxAppId);
        }
        this.callback = callback;
    }

    /**
     * Goes ahead only when a(true) returns true, calling d() before dispatching. If a b exception
     * is thrown, it is printed and its message is shown in a long toast. The listener still
     * dismisses the dialog afterwards.
     */
    final void shareToWeibo() {
        try {
            if (weiboApi.a(true)) {
                weiboApi.d();
                dispatchWeiboShare();
            }
        } catch (com.sina.weibo.sdk.a.b e) {
            e.printStackTrace();

            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Picks the request type from c(). A value of 10351 or higher sends the image message from
     * getWeiboImageMessage. Anything lower, such as 10350, sends the text message from
     * getWeiboTextMessage. When b() is false, the only result is a short toast.
     */
    private void dispatchWeiboShare() {
        if (weiboApi.b()) {
            if (weiboApi.c() >= 10351) {
                sendWeiboMultiMessage();
            } else {
                sendWeiboSingleMessage();
            }
        } else {
            Toast.makeText(context, "微博客户端不支持", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stops after a toast when a() is false. Otherwise the request's a field is set to the current
     * time in milliseconds as a string, and its b field holds the callback's Weixin message.
     */
    final void shareToWeixin() {
        if (!wxApi.a()) {
            Toast.makeText(context, "没有安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        com.tencent.mm.sdk.openapi.d req = new com.tencent.mm.sdk.openapi.d();
        WXMediaMessage msg = callback.getWeixinMessage();
        req.a = String.valueOf(System.currentTimeMillis());
        req.b = msg;
        wxApi.a(req);
    }

    /**
     * Works like shareToWeixin, with two differences. It also stops with a toast when b() is below
     * 0x21020001. It also sets the request's c field to 1 before sending.
     */
    final void shareToWeixinTimeline() {
        if (!wxApi.a()) {
            Toast.makeText(context, "没有安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        int wxSdkVersion = wxApi.b();
        if (wxSdkVersion < 0x21020001) {
            Toast.makeText(context, "当前微信版本不支持分享到朋友圈", Toast.LENGTH_SHORT).show();
            return;
        }

        com.tencent.mm.sdk.openapi.d req = new com.tencent.mm.sdk.openapi.d();
        WXMediaMessage msg = callback.getWeixinMessage();
        req.a = String.valueOf(System.currentTimeMillis());
        req.b = msg;
        // 分享到朋友圈
        req.c = 1;
        wxApi.a(req);
    }

    /**
     * Used when c() is at least 10351. It sends the callback's image message with a millisecond
     * timestamp in the request's a field.
     */
    private void sendWeiboMultiMessage() {
        com.sina.weibo.sdk.api.i message = callback.getWeiboImageMessage();
        com.sina.weibo.sdk.api.a.h request = new com.sina.weibo.sdk.api.a.h();
        request.a = String.valueOf(System.currentTimeMillis());
        request.b = message;
        weiboApi.a(request);
    }

    /**
     * Used below that threshold. It sends the callback's text message with the same kind of
     * timestamp.
     */
    private void sendWeiboSingleMessage() {
        com.sina.weibo.sdk.api.h message = callback.getWeiboTextMessage();
        com.sina.weibo.sdk.api.a.g request = new com.sina.weibo.sdk.api.a.g();
        request.a = String.valueOf(System.currentTimeMillis());
        request.b = message;
        weiboApi.a(request);
    }

    /**
     * Builds, shows and returns the dialog in one call, so the caller receives it already visible.
     * Passing fav as false changes the favourite label to cancelFavourite, and passing showDelete
     * as false hides the delete entry. Weibo and both Weixin entries are hidden when their API
     * object is null or its a() returns false.
     */
    public Dialog createDialog(boolean fav, boolean showDelete) {
        final Dialog ad = new Dialog(context, StyleIds.share_dialog);
        LinearLayout layout = (LinearLayout)LayoutInflater.from(context).inflate(LayoutIds.share_dialog, null);
        // A minimum width far wider than a phone screen makes the layout fill the width the window
        // allows.
        layout.setMinimumWidth(10000);
        TextView sina = (TextView)layout.findViewById(ViewIds.tv_share_sina);
        TextView weixin = (TextView)layout.findViewById(ViewIds.tv_share_weixin);
        TextView friend = (TextView)layout.findViewById(ViewIds.tv_share_friend);
        TextView sms = (TextView)layout.findViewById(ViewIds.tv_share_sms);
        TextView email = (TextView)layout.findViewById(ViewIds.tv_share_email);
        TextView favourite = (TextView)layout.findViewById(ViewIds.tv_share_favourite);
        TextView copy = (TextView)layout.findViewById(ViewIds.tv_share_copy);
        TextView delete = (TextView)layout.findViewById(ViewIds.tv_share_delete);
        if (weiboApi == null || !weiboApi.a()) {
            sina.setVisibility(View.GONE);
        }
        if (wxApi == null || !wxApi.a()) {
            friend.setVisibility(View.GONE);
            weixin.setVisibility(View.GONE);
        }
        if (!showDelete) {
            delete.setVisibility(View.GONE);
        }
        if (!fav) {
            favourite.setText(StringIds.cancelFavourite);
        }
        Button cancel = (Button)layout.findViewById(ViewIds.btn_share_cancel);

        sina.setOnClickListener(new SinaClickListener(this, ad));
        weixin.setOnClickListener(new WeixinClickListener(this, ad));
        friend.setOnClickListener(new TimelineClickListener(this, ad));
        sms.setOnClickListener(new SmsClickListener(this, ad));
        email.setOnClickListener(new EmailClickListener(this, ad));
        favourite.setOnClickListener(new FavouriteClickListener(this, ad));
        copy.setOnClickListener(new CopyLinkClickListener(this, ad));
        delete.setOnClickListener(new DeleteClickListener(this, ad));
        cancel.setOnClickListener(new CancelClickListener(this, ad));

        WindowManager.LayoutParams lp = ad.getWindow().getAttributes();
        lp.x = 0;
        lp.y = -1000;
        lp.gravity = Gravity.BOTTOM;
        ad.onWindowAttributesChanged(lp);
        // Touching outside the dialog closes it without calling any ShareCallback method.
        ad.setCanceledOnTouchOutside(true);
        ad.setContentView(layout);
        ad.show();
        return ad;
    }

    /**
     * Shares straight to Weixin chat without showing a dialog. This goes through the same checks
     * as shareToWeixin and needs wxApi to be non-null.
     */
    public void share() {
        shareToWeixin();
    }

}
