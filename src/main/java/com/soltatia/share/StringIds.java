/*
 * String resource IDs for the share module. ShareDialog reads only cancelFavourite, which becomes
 * the favourite label when createDialog gets fav as false.
 */
package com.soltatia.share;

public final class StringIds {
    public static final int app_name = 2131492870;
    public static final int action_settings = 2131492871;
    public static final int hello_world = 2131492872;
    public static final int share_title = 2131492873;
    public static final int share_sina = 2131492874;
    public static final int share_wechat = 2131492875;
    public static final int share_wechat_friends = 2131492876;
    public static final int share_sms = 2131492877;
    public static final int share_email = 2131492878;
    public static final int share_favourite = 2131492879;
    public static final int share_delete = 2131492880;
    public static final int share_copy_link = 2131492881;
    public static final int share_cancel = 2131492882;
    /**
     * Because this is assigned in the static block, it is not a compile-time constant, so callers
     * read it at run time.
     */
    public static final int cancelFavourite;

    static {
        cancelFavourite = 2131492883;
    }
}
