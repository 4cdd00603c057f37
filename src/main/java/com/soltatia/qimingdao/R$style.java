/*
 * Maps the app's style and theme names to Android resource IDs of the form 0x7f0aNNNN, where 0x0a
 * is the style type byte shared by all 44 fields. Unlike the layout IDs, the numbering does not
 * follow the alphabetical field order: Theme_PageIndicatorDefaults holds index 0 while Item_Sticky
 * holds 0x2b. Even so, the indexes fill 0x00 through 0x2b with no gaps and no repeats.
 */
package com.soltatia.qimingdao;

public final class R$style {
	public static final int AppBaseTheme = 0x7f0a0005;
	public static final int AppTheme = 0x7f0a0006;
	public static final int DataSheetAnimation = 0x7f0a0008;
	public static final int Item = 0x7f0a0028;
	/**
	 * Field order and ID order differ here: Item_Sticky sorts before Item_Top and
	 * Item_TopTransparent but has the larger ID 0x2b, after their 0x29 and 0x2a, so no code should
	 * assume style IDs sort with their names.
	 */
	public static final int Item_Sticky = 0x7f0a002b;
	public static final int Item_Top = 0x7f0a0029;
	public static final int Item_TopTransparent = 0x7f0a002a;
	public static final int SplashTheme = 0x7f0a0025;
	public static final int TextAppearance_TabPageIndicator = 0x7f0a0003;
	public static final int Theme_PageIndicatorDefaults = 0x7f0a0000;
	public static final int Widget = 0x7f0a0001;
	public static final int Widget_IconPageIndicator = 0x7f0a0004;
	/**
	 * Dots are not allowed in Java identifiers, so an underscore in a field name such as this one
	 * may stand for a dot in the style name; Widget and Widget_TabPageIndicator are still two
	 * separate styles with their own IDs, 0x01 and 0x02.
	 */
	public static final int Widget_TabPageIndicator = 0x7f0a0002;
	public static final int activity_animation = 0x7f0a0024;
	public static final int activity_transparent = 0x7f0a001b;
	public static final int business_selected_text = 0x7f0a001e;
	public static final int crm_create_text = 0x7f0a001d;
	public static final int dialog_transparent_bg = 0x7f0a001c;
	public static final int divider_line_userinfo_like = 0x7f0a0013;
	public static final int event_detail_text_size = 0x7f0a001f;
	public static final int image_header = 0x7f0a0015;
	public static final int image_header_detail = 0x7f0a0016;
	public static final int ioffice_detail_txt = 0x7f0a0023;
	public static final int ioffice_leave_filter_txt = 0x7f0a0022;
	public static final int ioffice_punch_grey_txt = 0x7f0a0020;
	public static final int ioffice_punch_num_txt = 0x7f0a0021;
	public static final int like_toast_dialog_style = 0x7f0a0026;
	public static final int loading_small = 0x7f0a0009;
	public static final int match_wrap = 0x7f0a000b;
	public static final int root_base_bg = 0x7f0a000c;
	public static final int root_base_bg_gray = 0x7f0a000d;
	public static final int root_base_bg_padding10 = 0x7f0a000e;
	public static final int schedule_create_text = 0x7f0a0027;
	public static final int shadow_black = 0x7f0a0018;
	public static final int shadow_white = 0x7f0a0019;
	public static final int share_dialog = 0x7f0a0007;
	public static final int text_time = 0x7f0a0014;
	public static final int text_unread = 0x7f0a0017;
	public static final int user_infor_item = 0x7f0a000f;
	public static final int user_infor_item_content = 0x7f0a0012;
	public static final int user_infor_item_layout = 0x7f0a0010;
	public static final int user_infor_item_title = 0x7f0a0011;
	public static final int weibo_tab = 0x7f0a001a;
	public static final int wrap_wrap = 0x7f0a000a;
}
