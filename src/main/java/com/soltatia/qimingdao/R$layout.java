/*
 * Maps each layout resource name of the app to its integer Android resource ID, so code can name a
 * layout by a constant instead of looking it up by string. Every value has the form 0x7f03NNNN:
 * the top byte 0x7f marks the app's own package, the next byte 0x03 is the layout type shared by
 * all these fields, and the low half is the entry index. Here the indexes run without gaps from
 * 0x0000 to 0x00c6 in the same alphabetical order as the fields, giving 199 layouts. There is no
 * state and no method; only the static fields are read.
 */
package com.soltatia.qimingdao;

/**
 * Final and holding only static constants, so it is never subclassed and never needs an instance;
 * each field is a compile-time constant that javac copies into every class reading it, so a
 * changed value here reaches callers only once they are recompiled.
 */
public final class R$layout {
	/**
	 * First entry, index 0. An ID like this is what Activity.setContentView(int) and
	 * LayoutInflater.inflate(int, ViewGroup) accept; a value that does not match the packaged
	 * resource table makes those calls throw Resources.NotFoundException or inflate a different
	 * layout.
	 */
	public static final int activity_add_schedule = 0x7f030000;
	public static final int activity_approval = 0x7f030001;
	public static final int activity_base_webview = 0x7f030002;
	public static final int activity_blog_detail = 0x7f030003;
	public static final int activity_calendar = 0x7f030004;
	public static final int activity_capture = 0x7f030005;
	public static final int activity_chat_detail = 0x7f030006;
	public static final int activity_choose_send_user = 0x7f030007;
	public static final int activity_choosemultiimg = 0x7f030008;
	public static final int activity_contact = 0x7f030009;
	public static final int activity_contact_tab = 0x7f03000a;
	public static final int activity_create_group_chat = 0x7f03000b;
	public static final int activity_create_task = 0x7f03000c;
	public static final int activity_crm_business_create = 0x7f03000d;
	public static final int activity_crm_business_detail = 0x7f03000e;
	public static final int activity_crm_client_create = 0x7f03000f;
	public static final int activity_crm_client_detail = 0x7f030010;
	public static final int activity_crm_event_create_email = 0x7f030011;
	public static final int activity_crm_event_create_meeting = 0x7f030012;
	public static final int activity_crm_event_create_task = 0x7f030013;
	public static final int activity_crm_event_create_tele = 0x7f030014;
	public static final int activity_crm_event_create_visit = 0x7f030015;
	public static final int activity_crm_event_detail = 0x7f030016;
	public static final int activity_crm_tab = 0x7f030017;
	public static final int activity_download = 0x7f030018;
	public static final int activity_edit_task = 0x7f030019;
	public static final int activity_feed = 0x7f03001a;
	public static final int activity_feedback = 0x7f03001b;
	public static final int activity_file_detail = 0x7f03001c;
	public static final int activity_file_list = 0x7f03001d;
	public static final int activity_generate_qrcode = 0x7f03001e;
	public static final int activity_group_detail = 0x7f03001f;
	public static final int activity_info = 0x7f030020;
	public static final int activity_invite_input = 0x7f030021;
	public static final int activity_invite_user = 0x7f030022;
	public static final int activity_login = 0x7f030023;
	/**
	 * Worked check of the index rule: activity_main is the 37th field, so its index is 36, which
	 * is 0x24, giving 0x7f030024.
	 */
	public static final int activity_main = 0x7f030024;
	public static final int activity_main_tab = 0x7f030025;
	public static final int activity_meeting_detail = 0x7f030026;
	public static final int activity_name_group = 0x7f030027;
	public static final int activity_notification_setting = 0x7f030028;
	public static final int activity_office = 0x7f030029;
	public static final int activity_office_create_expense = 0x7f03002a;
	public static final int activity_office_create_leave = 0x7f03002b;
	public static final int activity_office_create_travel = 0x7f03002c;
	public static final int activity_office_detail = 0x7f03002d;
	public static final int activity_office_punch = 0x7f03002e;
	public static final int activity_office_tab = 0x7f03002f;
	public static final int activity_operation = 0x7f030030;
	public static final int activity_pick_notification_sound = 0x7f030031;
	public static final int activity_preview = 0x7f030032;
	public static final int activity_project_create_task = 0x7f030033;
	public static final int activity_project_tab = 0x7f030034;
	public static final int activity_project_task_detail = 0x7f030035;
	public static final int activity_reg_webview = 0x7f030036;
	public static final int activity_schedule_detail = 0x7f030037;
	public static final int activity_schedule_list = 0x7f030038;
	public static final int activity_set_no_disturb_time = 0x7f030039;
	public static final int activity_setting = 0x7f03003a;
	public static final int activity_setting_language = 0x7f03003b;
	public static final int activity_single_chat_detail = 0x7f03003c;
	public static final int activity_splash = 0x7f03003d;
	public static final int activity_task_detail = 0x7f03003e;
	public static final int activity_tasks = 0x7f03003f;
	public static final int activity_today = 0x7f030040;
	public static final int activity_today_schedule = 0x7f030041;
	public static final int activity_today_schedule_gridview = 0x7f030042;
	public static final int activity_today_schedule_list_item_day = 0x7f030043;
	public static final int activity_user_center = 0x7f030044;
	public static final int activity_user_info = 0x7f030045;
	public static final int activity_user_info_edit = 0x7f030046;
	public static final int activity_user_info_edit_detail = 0x7f030047;
	public static final int activity_user_select = 0x7f030048;
	public static final int activity_weibo_create = 0x7f030049;
	public static final int activity_weibo_detail = 0x7f03004a;
	public static final int activity_weibo_tab = 0x7f03004b;
	/**
	 * Names without the activity_ prefix start here, but the numbering does not restart:
	 * base_gridview is the 77th field, so it gets index 76 = 0x4c.
	 */
	public static final int base_gridview = 0x7f03004c;
	public static final int base_imageview = 0x7f03004d;
	public static final int base_listview = 0x7f03004e;
	public static final int base_listview_with_title = 0x7f03004f;
	public static final int base_pull_to_refresh_list = 0x7f030050;
	public static final int base_pull_to_refresh_list_with_title = 0x7f030051;
	public static final int base_pull_to_refresh_list_with_title_user_center = 0x7f030052;
	public static final int base_textview = 0x7f030053;
	public static final int base_viewpager = 0x7f030054;
	public static final int base_viewpager_with_title = 0x7f030055;
	public static final int blog_detail_header = 0x7f030056;
	public static final int blog_detail_item = 0x7f030057;
	public static final int blog_list_item = 0x7f030058;
	public static final int bucketitem = 0x7f030059;
	public static final int calendar_list_item = 0x7f03005a;
	public static final int chat_detaillist_left = 0x7f03005b;
	public static final int chat_detaillist_right = 0x7f03005c;
	public static final int chatlist_item = 0x7f03005d;
	/**
	 * The trailing 2 is part of the resource name, not an index or version; chatlist_item2 is its
	 * own layout with ID 0x7f03005e, one above chatlist_item.
	 */
	public static final int chatlist_item2 = 0x7f03005e;
	public static final int common_tool_bar = 0x7f03005f;
	public static final int contact_item = 0x7f030060;
	public static final int contact_tab = 0x7f030061;
	public static final int crm_business_item = 0x7f030062;
	public static final int crm_client_item = 0x7f030063;
	public static final int crm_event_create_common = 0x7f030064;
	public static final int crm_event_item = 0x7f030065;
	public static final int crm_item_choose_business = 0x7f030066;
	public static final int crm_item_choose_user = 0x7f030067;
	public static final int crm_item_client_type = 0x7f030068;
	/**
	 * date_list and date_list_item are separate resources with indexes 0x69 and 0x6a, so a list
	 * and its row are inflated by two different IDs.
	 */
	public static final int date_list = 0x7f030069;
	public static final int date_list_item = 0x7f03006a;
	public static final int date_time_picker_dialog = 0x7f03006b;
	public static final int department_item = 0x7f03006c;
	/**
	 * The empty and error views are two distinct layouts at consecutive indexes 0x6d and 0x6e, so
	 * switching between those states means passing a different constant for each.
	 */
	public static final int detail_loading_empty_view = 0x7f03006d;
	public static final int detail_loading_error_view = 0x7f03006e;
	public static final int dialog_dropdownlist = 0x7f03006f;
	public static final int dialog_dropdownlist_item = 0x7f030070;
	public static final int dialog_progress = 0x7f030071;
	public static final int dialog_toolbar_action_list_item = 0x7f030072;
	public static final int emotion_imageview = 0x7f030073;
	public static final int emotion_layout = 0x7f030074;
	public static final int emotion_viewpager_layout = 0x7f030075;
	public static final int fake_pager_listview_header = 0x7f030076;
	public static final int file_detail_header_preview = 0x7f030077;
	public static final int file_detail_header_unpreview = 0x7f030078;
	/**
	 * The field name has to match the layout resource's name character for character, so renaming
	 * the field alone, without the resource, breaks the link between them.
	 */
	public static final int file_detial_header_fileinfo = 0x7f030079;
	public static final int file_list_item = 0x7f03007a;
	public static final int file_sidelist_header = 0x7f03007b;
	public static final int file_sidelist_item = 0x7f03007c;
	/**
	 * fragment_app sits at index 125 = 0x7d. Code should refer to the field and not to the literal
	 * 0x7f03007d, because the number is only valid together with the resource table it was
	 * assigned in, while the name is what the source shares with that table.
	 */
	public static final int fragment_app = 0x7f03007d;
	public static final int fragment_contact_list = 0x7f03007e;
	public static final int fragment_container = 0x7f03007f;
	public static final int fragment_info = 0x7f030080;
	public static final int fragment_preview = 0x7f030081;
	public static final int fragment_profile_center = 0x7f030082;
	public static final int fragment_task_detail = 0x7f030083;
	public static final int fragment_tasks = 0x7f030084;
	public static final int fragment_user_info = 0x7f030085;
	public static final int gallery = 0x7f030086;
	public static final int grid = 0x7f030087;
	public static final int imageitem = 0x7f030088;
	public static final int ioffice_create_choose_user_header = 0x7f030089;
	public static final int ioffice_create_common_layout = 0x7f03008a;
	public static final int ioffice_create_expense_money_layout = 0x7f03008b;
	public static final int ioffice_create_single_money_layout = 0x7f03008c;
	public static final int ioffice_detail_header = 0x7f03008d;
	public static final int ioffice_detail_single_money_layout = 0x7f03008e;
	public static final int ioffice_listview_item = 0x7f03008f;
	public static final int ioffice_pop_layout = 0x7f030090;
	public static final int list_header_profile_center = 0x7f030091;
	public static final int list_info_item_container = 0x7f030092;
	public static final int list_item_group = 0x7f030093;
	public static final int list_item_info = 0x7f030094;
	public static final int list_item_info_log_container = 0x7f030095;
	public static final int list_item_info_log_item = 0x7f030096;
	public static final int list_item_multi_user_pick = 0x7f030097;
	public static final int list_item_set_msg_sound = 0x7f030098;
	public static final int list_item_single_user_select = 0x7f030099;
	public static final int list_msg_item = 0x7f03009a;
	public static final int list_task_category = 0x7f03009b;
	public static final int main_griditem = 0x7f03009c;
	public static final int meeting_choose_join_status = 0x7f03009d;
	public static final int meeting_detail_header = 0x7f03009e;
	public static final int meeting_list_item = 0x7f03009f;
	public static final int msg_list_header = 0x7f0300a0;
	public static final int multichooseimg_item = 0x7f0300a1;
	public static final int notice_item = 0x7f0300a2;
	public static final int notice_system = 0x7f0300a3;
	public static final int office_attach = 0x7f0300a4;
	public static final int popup_contentview = 0x7f0300a5;
	public static final int popup_item = 0x7f0300a6;
	public static final int popup_list_item = 0x7f0300a7;
	public static final int profile_center_fake_list_header = 0x7f0300a8;
	public static final int profile_center_fake_list_header2 = 0x7f0300a9;
	public static final int project_create_task_header_layout = 0x7f0300aa;
	public static final int project_item_layout = 0x7f0300ab;
	public static final int project_task_item_layout = 0x7f0300ac;
	public static final int project_wiki_item_layout = 0x7f0300ad;
	/**
	 * The horizontal and vertical headers are separate resources at 0xae and 0xaf; which one is
	 * used depends only on which constant the caller passes.
	 */
	public static final int pull_to_refresh_header_horizontal = 0x7f0300ae;
	public static final int pull_to_refresh_header_vertical = 0x7f0300af;
	public static final int record_dialog = 0x7f0300b0;
	public static final int schedule_list_item = 0x7f0300b1;
	public static final int search_category = 0x7f0300b2;
	public static final int search_inputbox = 0x7f0300b3;
	public static final int share_dialog = 0x7f0300b4;
	public static final int sub_task_item = 0x7f0300b5;
	public static final int task_attach = 0x7f0300b6;
	public static final int task_detail = 0x7f0300b7;
	public static final int task_detail_header = 0x7f0300b8;
	public static final int task_list_item = 0x7f0300b9;
	public static final int title_bar_center_user = 0x7f0300ba;
	public static final int title_bar_common = 0x7f0300bb;
	public static final int top_popwindow_item = 0x7f0300bc;
	public static final int umeng_common_download_notification = 0x7f0300bd;
	public static final int umeng_update_dialog = 0x7f0300be;
	public static final int user_item = 0x7f0300bf;
	/**
	 * webview is the 193rd field and has index 192 = 0xc0, again matching its position.
	 */
	public static final int webview = 0x7f0300c0;
	public static final int weibo_content = 0x7f0300c1;
	public static final int weibo_content_attach_item = 0x7f0300c2;
	public static final int weibo_create_topic_choose_item = 0x7f0300c3;
	public static final int weibo_detail_header = 0x7f0300c4;
	public static final int weibolist_item = 0x7f0300c5;
	/**
	 * Last layout, index 0xc6 = 198, so the IDs cover 199 entries from 0x7f030000 through
	 * 0x7f0300c6 with no holes or repeats.
	 */
	public static final int wiki_list_item = 0x7f0300c6;
}
