/*
 * View IDs that createDialog looks up in the inflated share layout, one for each share entry plus
 * one for the cancel button. action_settings is not looked up there.
 */
package com.soltatia.share;

public final class ViewIds {
    public static final int action_settings = 2131428191;
    public static final int tv_share_copy;
    public static final int btn_share_cancel;
    public static final int tv_share_favourite;
    public static final int tv_share_delete;
    public static final int tv_share_email;
    public static final int tv_share_sina;
    public static final int tv_share_sms;
    public static final int tv_share_friend;
    public static final int tv_share_weixin;

    static {
        tv_share_copy = 2131428090;
        btn_share_cancel = 2131428091;
        tv_share_favourite = 2131428089;
        tv_share_delete = 2131428088;
        tv_share_email = 2131428087;
        tv_share_sina = 2131428083;
        tv_share_sms = 2131428086;
        tv_share_friend = 2131428085;
        tv_share_weixin = 2131428084;
    }
}
