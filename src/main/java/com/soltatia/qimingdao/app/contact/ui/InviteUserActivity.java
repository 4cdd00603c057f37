/*
 * Invite screen for the current space, offering four routes: an SMS composer prefilled with the
 * invite text, a manual input screen, a QQ share and a WeChat share. It also shows a QR code of
 * the space URL once the views are found. The invite text and URL are read from SessionStore each
 * time they are needed. The activity is the click listener for all four buttons and the
 * ShareCallback that gives ShareDialog its WeChat message; its other ShareCallback hooks do
 * nothing or return null.
 */
package com.soltatia.qimingdao.app.contact.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.main.model.ChatDetail;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.share.ShareCallback;
import com.soltatia.share.ShareDialog;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.Tencent;

import java.util.Hashtable;

public class InviteUserActivity extends BaseActivity implements ShareCallback {

    private Button smsButton;
    private Button inviteInputButton;
    private Button qqButton;
    private Button wechatButton;

    private Tencent tencentAuth;
    private ShareDialog wechatShare;

    /**
     * Size of the QR bitmap in pixels; showQrCode's pixel buffer holds qrWidth*qrHeight ints,
     * 400×400 = 160000.
     */
    private final int qrWidth = 400;
    private final int qrHeight = 400;

    /**
     * Joins the current user's name, the space name and the space URL into one invite line.
     * SessionStore must hold both a user and a space, or dereferencing them throws
     * NullPointerException.
     */
    private String buildInviteText() {
        ChatDetail chat = SessionStore.getSpace();
        UserModel user = SessionStore.getUser();
        return user.getUname() + " 邀请你加入“" + chat.getUname() + "”，点击加入" + chat.getUrl() + " 【示例应用】";
    }

    private String getInviteUrl() {
        return SessionStore.getSpace().getUrl();
    }

    /**
     * Builds the WeChat share as a webpage message whose link is the space URL and whose
     * description is the same text the SMS route uses.
     */
    @Override
    public WXMediaMessage getWeixinMessage() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = getInviteUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "邀请注册";
        msg.description = buildInviteText();
        return msg;
    }

    /**
     * A null or empty package name returns false without a query. Otherwise getApplicationInfo
     * throws NameNotFoundException for an unknown package, which becomes false.
     * GET_UNINSTALLED_PACKAGES also counts packages that were removed but kept their data.
     */
    public boolean isAppInstalled(Context context, String uri) {
        if (uri == null || "".equals(uri)) {
            return false;
        }
        boolean installed = false;
        try {
            context.getPackageManager().getApplicationInfo(uri, PackageManager.GET_UNINSTALLED_PACKAGES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Override
    public com.sina.weibo.sdk.api.h getWeiboTextMessage() {
        return null;
    }

    @Override
    public com.sina.weibo.sdk.api.i getWeiboImageMessage() {
        return null;
    }

    @Override
    public void onFavourite() {
    }

    @Override
    public void onCopyLink() {
    }

    @Override
    public void onEmail() {
    }

    @Override
    public void onSms() {
    }

    @Override
    public void onDelete() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_user;
    }

    /**
     * A null or empty url returns early. Otherwise the url is encoded with a UTF-8 hint into a
     * BitMatrix, which is copied row by row into ARGB pixels: set modules become opaque black and
     * the rest opaque white. Each index is row*width+column; for example, module x=3, y=2 lands at
     * 2*400+3 = 803. A WriterException is printed and leaves the image as it was.
     */
    public void showQrCode(String url) {
        try {
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix bt = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, qrWidth, qrHeight, hints);

            int[] pix = new int[qrWidth * qrHeight];
            for (int i = 0; i < qrHeight; i++) {
                for (int j = 0; j < qrWidth; j++) {
                    if (bt.get(j, i)) {
                        pix[i * qrWidth + j] = 0xff000000;
                    } else {
                        pix[i * qrWidth + j] = 0xffffffff;
                    }
                }
            }
            Bitmap bm = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
            bm.setPixels(pix, 0, qrWidth, 0, 0, qrWidth, qrHeight);
            qrCodeImage.setImageBitmap(bm);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private ImageView qrCodeImage;

    @Override
    protected void initData() {
        helper.title = "邀请同事";
    }

    @Override
    protected void initViews() {
        smsButton = (Button) findViewById(R.id.invite_sms_build);
        inviteInputButton = (Button) findViewById(R.id.invite_input_build);
        qqButton = (Button) findViewById(R.id.invite_qq_build);
        wechatButton = (Button) findViewById(R.id.invite_wechat_build);
        qrCodeImage = (ImageView) findViewById(R.id.invite_qrcode);

        // Runs after qrCodeImage is found, because showQrCode writes the bitmap into it.
        showQrCode(getInviteUrl());
    }

    @Override
    protected void initOthers() {
        smsButton.setOnClickListener(this);
        inviteInputButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.invite_sms_build:
            // "smsto:" with no number opens the SMS composer with no recipient so the user picks
            // one, and the body goes in the "sms_body" extra.
            Uri smsUri = Uri.parse("smsto:");
            Intent smsIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
            smsIntent.putExtra("sms_body", buildInviteText());
            startActivity(smsIntent);
            break;
        case R.id.invite_input_build:
            Intent intent = new Intent();
            intent.setClass(activity, InviteUserInputActivity.class);
            startActivity(intent);
            break;
        case R.id.invite_qq_build:
            // QQ sharing is tried only when the QQ package is installed; otherwise a toast is
            // shown. The Tencent instance is created on first use and reused after that.
            if (isAppInstalled(activity, "com.tencent.mobileqq")) {
                if (tencentAuth == null) {
                    tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID", this);
                }
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", "注册邀请");
                // The summary is the invite text and the target URL is the space link.
                params.putString("summary", buildInviteText());
                params.putString("targetUrl", getInviteUrl());
                params.putString("appName", "示例应用");
                tencentAuth.shareToQQ(this, params, new QQShareListener());
            } else {
                Toast.makeText(activity, "请先安装QQ", 3).show();
            }
            break;
        case R.id.invite_wechat_build:
            // The ShareDialog is created on the first tap with this activity as its ShareCallback,
            // so share() obtains the message from getWeixinMessage.
            if (wechatShare == null) {
                wechatShare = new ShareDialog(activity, "", "YOUR_WECHAT_APP_ID", this);
            }
            wechatShare.share();
            break;
        default:
            break;

        }

    }

}
