/*
 * Maps several hundred names to fixed int values and does nothing else. Every member is a public
 * static final int with a literal initializer, and there are no methods and no references between
 * fields, so nothing runs and no state changes at run time. Each initializer is a constant
 * expression, so Java copies the value into any class that reads it; a reader holds the number
 * itself, not a link back here. Fields are listed by name, with uppercase initials first, while
 * the values follow an order of their own. Neighbours in the file are therefore often far apart in
 * value.
 */
package com.soltatia.qimingdao;

/**
 * The $ is an ordinary identifier character in Java source, so this is a top-level class referred
 * to as R$string, not a nested class. Being final, it cannot be subclassed, so no subtype can add
 * or shadow entries. It declares no constructor, so Java supplies a public no-argument one, but an
 * instance carries no state; every field is read through the class name.
 */
public final class R$string
{
  /**
   * Finished (2131493466) is a separate entry from finish (2131493211) and project_finished
   * (2131493384). Names that differ only in case or prefix are distinct fields with distinct
   * values, so picking one over another changes the number a caller receives. Finished is listed
   * first because uppercase initials sort before every lowercase one in character order.
   */
  public static final int Finished = 2131493466;
  /**
   * The five synchronisation-named entries form one unbroken run of values: Synchronizing
   * 2131493406, Synchronized_failed 2131493407, this entry 2131493408 and Successful_synchronize
   * 2131493409. The fifth, are_you_sure_to_synchronize at 2131493410, is listed far down the file
   * because of its lowercase name.
   */
  public static final int No_data_to_synchronize = 2131493408;
  public static final int Product = 2131493181;
  public static final int Successful_synchronize = 2131493409;
  public static final int Synchronized_failed = 2131493407;
  public static final int Synchronizing = 2131493406;
  /**
   * Names with the UM prefix take the contiguous block from 2131493623 (UMBreak_Network) through
   * 2131493636 (UMUpdateCheck), and UMUpdateCheck holds the largest value in the class. Inside the
   * block, value order differs from name order. For example, UMAppUpdate is listed first but ends
   * in 631, one above UMUpdateNow at 630.
   */
  public static final int UMAppUpdate = 2131493631;
  public static final int UMBreak_Network = 2131493623;
  public static final int UMDialog_InstallAPK = 2131493635;
  public static final int UMGprsCondition = 2131493629;
  public static final int UMIgnore = 2131493633;
  public static final int UMNewVersion = 2131493625;
  public static final int UMNotNow = 2131493632;
  public static final int UMTargetSize = 2131493628;
  public static final int UMToast_IsUpdating = 2131493634;
  public static final int UMUpdateCheck = 2131493636;
  public static final int UMUpdateContent = 2131493626;
  public static final int UMUpdateNow = 2131493630;
  public static final int UMUpdateSize = 2131493627;
  public static final int UMUpdateTitle = 2131493624;
  /**
   * about_us_html (2131493584) is followed closely in value by setting_our_email_content 586,
   * setting_our_tel_content 587, setting_our_blog_content 588 and setting_our_web_content1 and 2
   * at 589 and 590. The matching setting_our_* labels instead run 2131493086 to 2131493091. A
   * label and its content therefore cannot be derived from each other by a fixed offset: email is
   * 086 against 586, but blog is 088 against 588 and tel is 089 against 587.
   */
  public static final int about_us_html = 2131493584;
  public static final int account = 2131492905;
  public static final int action_settings = 2131492871;
  public static final int activity = 2131493164;
  public static final int add_collect_fail = 2131492994;
  public static final int add_customer = 2131493235;
  public static final int add_sub_task = 2131493555;
  public static final int add_task_attach = 2131493554;
  public static final int address = 2131493204;
  public static final int afternoon = 2131493413;
  public static final int agree = 2131493377;
  public static final int alert_title = 2131492903;
  public static final int all_activity = 2131493170;
  public static final int all_business = 2131493169;
  public static final int all_project = 2131493465;
  public static final int all_record = 2131493171;
  public static final int all_task = 2131493596;
  /**
   * app_name 2131492870, action_settings 871 and hello_world 872 sit directly above the six
   * pull_to_refresh entries, which hold the six lowest values in the class (864 to 869). The ten
   * share_* entries continue straight after, from 873.
   */
  public static final int app_name = 2131492870;
  /**
   * The month entries jan through dec take twelve consecutive values in calendar order, from jan
   * 2131493271 to dec 2131493282. Alphabetical listing scatters them: apr 274 appears before aug
   * 278, and dec 282 before feb 272. Arithmetic such as jan plus 3 giving apr (274) holds only
   * while the run stays unbroken. The weekday names continue it directly: mon 283, tue 284, wed
   * 285, thu 286, fri 287, sat 288, sun 289.
   */
  public static final int apr = 2131493274;
  public static final int are_you_delete_business = 2131493227;
  public static final int are_you_sure_delete = 2131492886;
  public static final int are_you_sure_delete_event = 2131493249;
  public static final int are_you_sure_to_synchronize = 2131493410;
  public static final int assigned_task = 2131493483;
  public static final int attach = 2131493569;
  public static final int attach_name = 2131493573;
  public static final int aug = 2131493278;
  public static final int back = 2131492891;
  public static final int be_verified = 2131492926;
  public static final int blog_detail = 2131492978;
  public static final int blog_detail_send_to_email = 2131493119;
  public static final int blog_not_exit = 2131493033;
  public static final int bloglist_all = 2131492959;
  public static final int bloglist_my = 2131492960;
  public static final int business = 2131493165;
  public static final int business_detail = 2131493225;
  public static final int business_info = 2131493190;
  public static final int business_name = 2131493172;
  /**
   * Names ending in _not_empty come in small runs grouped by their own block of values, not by
   * name. business_name 216, look_colleague 217, business_source 218, end_time 219 and
   * current_product 220 form one run. customer_name through business form another, 237 to 242.
   * event_name 245 and start_time 246 pair up, and reason 360, type 361 and money 362 make a third
   * run. The four project_create_task_*_not_empty entries take 396 to 399.
   */
  public static final int business_name_not_empty = 2131493216;
  public static final int business_not_empty = 2131493242;
  public static final int business_opport = 2131493206;
  public static final int business_source = 2131493174;
  public static final int business_source_not_empty = 2131493218;
  public static final int business_status = 2131493161;
  public static final int calendar_type_personal = 2131493441;
  public static final int calendar_type_public = 2131493442;
  public static final int call = 2131493193;
  public static final int camera = 2131493405;
  /**
   * cancel (2131492894) and confirm (2131492895) are adjacent values. common_OK (2131492929) is a
   * third, unrelated entry.
   */
  public static final int cancel = 2131492894;
  /**
   * cancelFavorite (2131492898) and cancelFavourite (2131492883) differ only in spelling, yet they
   * are distinct fields with values fifteen apart. Swapping one for the other changes the number a
   * caller gets. favorite (896) and share_favourite (879) add two more lookalike names with their
   * own values.
   */
  public static final int cancelFavorite = 2131492898;
  public static final int cancelFavourite = 2131492883;
  public static final int cancel_finish = 2131493212;
  public static final int cancel_success = 2131492920;
  public static final int category_list_not_ready = 2131493031;
  public static final int chat = 2131493559;
  public static final int chat_datail_content_overlength = 2131493012;
  public static final int chat_text_loading = 2131493518;
  /**
   * chat_text_pull_down_load_more 2131493516, chat_text_release_load_more 517 and
   * chat_text_loading 518 sit inside the group_chat_* range, splitting it. They are unrelated to
   * the pull_to_refresh_* entries at 864 to 869 and to refreshing, release_down and release_up at
   * 151 to 153, although the names overlap.
   */
  public static final int chat_text_pull_down_load_more = 2131493516;
  public static final int chat_text_release_load_more = 2131493517;
  public static final int chat_users = 2131493560;
  public static final int chatdetail_edit_hint = 2131493096;
  public static final int chatdetail_send = 2131493097;
  public static final int chatlist_deleteitem = 2131493014;
  public static final int chatlist_messages = 2131493015;
  public static final int chatlist_sendchar = 2131493095;
  public static final int chick_to_see = 2131493127;
  public static final int choose_business = 2131493229;
  public static final int choose_category = 2131492911;
  public static final int choose_colleague = 2131493173;
  public static final int choose_customer = 2131493210;
  public static final int choose_look_colleague = 2131493209;
  public static final int choose_operate = 2131493226;
  public static final int choose_space = 2131492912;
  public static final int choose_type = 2131493371;
  public static final int clear = 2131492917;
  public static final int clear_content = 2131493001;
  public static final int click_try_out_again = 2131493473;
  public static final int client = 2131493167;
  public static final int client_emial = 2131493188;
  public static final int client_info = 2131493178;
  public static final int comment = 2131492899;
  public static final int comment_detail = 2131492975;
  public static final int comment_feed = 2131493250;
  public static final int common_OK = 2131492929;
  public static final int common_fail_to_load_img = 2131492930;
  public static final int common_operation_fail = 2131492932;
  public static final int common_operation_success = 2131492931;
  public static final int company = 2131492925;
  public static final int completed_meeting = 2131492974;
  public static final int confirm = 2131492895;
  public static final int confirmToResendMessage = 2131493456;
  public static final int confirm_finish = 2131493213;
  public static final int contact = 2131492946;
  public static final int contact_clear_recent = 2131493027;
  public static final int contact_favorite_add_fail = 2131493026;
  public static final int contact_favorite_del_fail = 2131493025;
  /**
   * The four contacttab_* entries run myfavorite 2131493101, recent 102, workmate 103, department
   * 104. Alphabetical listing puts department first, though it is last in value order.
   */
  public static final int contacttab_department = 2131493104;
  public static final int contacttab_myfavorite = 2131493101;
  public static final int contacttab_recent = 2131493102;
  public static final int contacttab_workmate = 2131493103;
  public static final int contents_contact = 2131493486;
  public static final int contents_email = 2131493487;
  public static final int contents_location = 2131493488;
  public static final int contents_phone = 2131493489;
  public static final int contents_sms = 2131493490;
  public static final int contents_text = 2131493491;
  public static final int copy = 2131492909;
  public static final int copy_link_of_res = 2131493145;
  public static final int copyclip = 2131492998;
  public static final int cost_estimates = 2131493376;
  public static final int countMessage = 2131493468;
  public static final int create = 2131493243;
  public static final int create_business = 2131493214;
  public static final int create_failed = 2131493247;
  public static final int create_success = 2131493222;
  public static final int create_task = 2131493552;
  public static final int create_task_detail = 2131493551;
  public static final int create_task_end_date = 2131493550;
  public static final int create_task_name = 2131493548;
  public static final int create_task_owner = 2131493549;
  public static final int crm = 2131493162;
  public static final int current_login = 2131493375;
  public static final int current_product = 2131493177;
  public static final int current_product_not_empty = 2131493220;
  public static final int current_status = 2131493175;
  public static final int customer = 2131493183;
  public static final int customer_detail = 2131493254;
  public static final int customer_email_not_empty = 2131493240;
  public static final int customer_info = 2131493198;
  public static final int customer_name = 2131493184;
  public static final int customer_name_not_empty = 2131493237;
  public static final int customer_phone = 2131493189;
  public static final int customer_tel_not_empty = 2131493241;
  public static final int customer_type = 2131493187;
  public static final int customer_type_not_empty = 2131493239;
  /**
   * data_exception 2131492983 and data_load_failed 984 interleave with the login messages.
   * login_connect_fail is 985, then data_load_none 986, then login_error_emptyinput 987 up to
   * login_fail_authorfail at 992. Sharing a run of values does not imply sharing a prefix.
   */
  public static final int data_exception = 2131492983;
  public static final int data_load_failed = 2131492984;
  public static final int data_load_none = 2131492986;
  public static final int date_dialog_title = 2131492928;
  public static final int dec = 2131493282;
  public static final int del_collect_fail = 2131492995;
  public static final int delet = 2131492908;
  public static final int delete_chat_history = 2131493561;
  public static final int delete_fail = 2131492999;
  public static final int delete_success = 2131493000;
  public static final int deleting = 2131492885;
  public static final int delivering = 2131492884;
  public static final int description = 2131492887;
  public static final int detail_desciption = 2131492918;
  public static final int detail_explain = 2131493207;
  public static final int detail_explain_optional = 2131493179;
  public static final int dont_edit_business = 2131493228;
  public static final int download = 2131492892;
  public static final int download_attach = 2131493479;
  public static final int edit = 2131493244;
  public static final int edit_business = 2131493215;
  public static final int edit_customer = 2131493236;
  public static final int edit_fail = 2131493224;
  public static final int edit_success = 2131493223;
  public static final int email = 2131493197;
  /**
   * emails (2131492904), email (2131493197), mail (2131493194), client_emial (2131493188) and
   * user_information_email (2131493072) are five unrelated numbers. Each name must be used exactly
   * as spelled, including client_emial.
   */
  public static final int emails = 2131492904;
  public static final int empty_content = 2131493004;
  public static final int end_time = 2131493176;
  public static final int end_time_not_empty = 2131493219;
  public static final int end_time_start_time = 2131493372;
  public static final int event_detail = 2131493248;
  public static final int event_name_not_empty = 2131493245;
  public static final int exit_affirm = 2131492993;
  public static final int fail_to_pick_file = 2131493576;
  public static final int fail_to_upload = 2131493577;
  public static final int favorite = 2131492896;
  public static final int feb = 2131493272;
  public static final int feed_detail = 2131493168;
  public static final int female = 2131492916;
  public static final int file_cant_preview = 2131493146;
  public static final int file_detail = 2131492976;
  public static final int file_download = 2131493148;
  /**
   * The file_* messages run in one block: file_preview_fail 2131493474, file_downloading 475,
   * file_download_success 476, file_download_fail 477, file_existing 478, download_attach 479,
   * file_open 480 and file_open_fail 481. file_download itself lies far below, at 2131493148.
   */
  public static final int file_download_fail = 2131493477;
  public static final int file_download_success = 2131493476;
  public static final int file_downloading = 2131493475;
  public static final int file_existing = 2131493478;
  public static final int file_folder = 2131492980;
  public static final int file_newfile = 2131493142;
  public static final int file_open = 2131493480;
  public static final int file_open_fail = 2131493481;
  public static final int file_preview_fail = 2131493474;
  public static final int file_share_click_for_down = 2131493150;
  public static final int file_share_prefix = 2131493149;
  public static final int file_upload_user = 2131493147;
  public static final int find_password = 2131493594;
  public static final int finish = 2131493211;
  public static final int finish_event = 2131493208;
  public static final int fri = 2131493287;
  public static final int generic_error = 2131493471;
  public static final int generic_server_down = 2131493470;
  /**
   * group_chat_* entries fill 2131493492 to 2131493515 without a gap. chat_text_* takes 516 to
   * 518, and group_chat_text_choose_group 519 and group_chat_kicked 520 follow. Similar pairs are
   * separate values: group_chat_exit_group 500 and group_chat_msg_exit_group 503, and
   * group_chat_delete_group 501 and group_chat_msg_delete_group 502.
   */
  public static final int group_chat_add_user_fail = 2131493493;
  public static final int group_chat_delete_group = 2131493501;
  public static final int group_chat_exit_group = 2131493500;
  public static final int group_chat_invite = 2131493515;
  public static final int group_chat_kicked = 2131493520;
  public static final int group_chat_msg_choose_at_least_one_user = 2131493496;
  public static final int group_chat_msg_create_group_fail = 2131493495;
  public static final int group_chat_msg_delete_group = 2131493502;
  public static final int group_chat_msg_exit_group = 2131493503;
  public static final int group_chat_msg_fail_to_join_group = 2131493506;
  public static final int group_chat_msg_success_to_join_group = 2131493505;
  public static final int group_chat_qrcode_of_group = 2131493497;
  public static final int group_chat_scan_invalid_group = 2131493504;
  public static final int group_chat_text_begin_group_chat = 2131493511;
  public static final int group_chat_text_begin_single_chat = 2131493512;
  public static final int group_chat_text_choose_group = 2131493519;
  public static final int group_chat_text_group_members = 2131493508;
  public static final int group_chat_text_group_name = 2131493509;
  public static final int group_chat_text_group_qrcode = 2131493510;
  public static final int group_chat_text_scan_qrcode = 2131493513;
  public static final int group_chat_text_scan_qrcode_to_join_group = 2131493514;
  public static final int group_chat_title_add_user = 2131493492;
  public static final int group_chat_title_choose_a_group = 2131493498;
  public static final int group_chat_title_group_chat = 2131493494;
  public static final int group_chat_title_group_info = 2131493499;
  public static final int group_chat_title_name_group = 2131493507;
  public static final int have_a_try = 2131493583;
  public static final int hello_world = 2131492872;
  public static final int home = 2131493163;
  public static final int image = 2131493420;
  public static final int image_display = 2131492940;
  public static final int input_customer_name = 2131493185;
  public static final int internal_storage = 2131493563;
  public static final int invite_info = 2131493601;
  public static final int invite_user_btn_title = 2131493603;
  public static final int invite_user_by_contact = 2131493599;
  public static final int invite_user_by_input = 2131493600;
  public static final int invite_user_by_qq = 2131493597;
  public static final int invite_user_by_wechat = 2131493598;
  public static final int invite_user_tips = 2131493602;
  public static final int ioffice = 2131493255;
  public static final int ioffice_create_add_attach = 2131493567;
  public static final int ioffice_create_claim_expense = 2131493315;
  public static final int ioffice_create_direct_leader = 2131493310;
  public static final int ioffice_create_expense = 2131493319;
  public static final int ioffice_create_expense_cost = 2131493314;
  public static final int ioffice_create_expense_create_matters = 2131493400;
  public static final int ioffice_create_expense_edit_matters = 2131493401;
  public static final int ioffice_create_expense_no_more = 2131493402;
  public static final int ioffice_create_expense_optional = 2131493313;
  public static final int ioffice_create_expense_people = 2131493309;
  public static final int ioffice_create_expense_total = 2131493374;
  public static final int ioffice_create_expense_type = 2131493316;
  public static final int ioffice_create_inform = 2131493311;
  public static final int ioffice_create_leave = 2131493317;
  public static final int ioffice_create_leave_cause = 2131493303;
  public static final int ioffice_create_leave_expense = 2131493305;
  public static final int ioffice_create_leave_people = 2131493307;
  public static final int ioffice_create_leave_travel = 2131493304;
  public static final int ioffice_create_super_leader = 2131493312;
  public static final int ioffice_create_travel = 2131493318;
  public static final int ioffice_create_travel_people = 2131493308;
  public static final int ioffice_create_type = 2131493306;
  public static final int ioffice_detail_end_time = 2131493327;
  public static final int ioffice_detail_expense_people = 2131493325;
  public static final int ioffice_detail_leave_people = 2131493323;
  public static final int ioffice_detail_operation = 2131493330;
  public static final int ioffice_detail_publisher = 2131493329;
  public static final int ioffice_detail_start_time = 2131493326;
  public static final int ioffice_detail_travel_people = 2131493324;
  public static final int ioffice_detail_type = 2131493328;
  public static final int ioffice_edit_expense = 2131493322;
  public static final int ioffice_edit_leave = 2131493320;
  public static final int ioffice_edit_travel = 2131493321;
  public static final int ioffice_expense = 2131493259;
  /**
   * The eight expense-type entries run consecutively in this value order: traffic 2131493363,
   * meals 364, welfare 365, serve 366, advance 367, lodging 368, purchase 369, agency_fee 370.
   * Alphabetical listing puts advance first and welfare last. As a worked case, traffic plus 7
   * gives agency_fee (370).
   */
  public static final int ioffice_expense_type_advance = 2131493367;
  public static final int ioffice_expense_type_agency_fee = 2131493370;
  public static final int ioffice_expense_type_lodging = 2131493368;
  public static final int ioffice_expense_type_meals = 2131493364;
  public static final int ioffice_expense_type_purchase = 2131493369;
  public static final int ioffice_expense_type_serve = 2131493366;
  public static final int ioffice_expense_type_traffic = 2131493363;
  public static final int ioffice_expense_type_welfare = 2131493365;
  public static final int ioffice_fragment_absence_request = 2131493292;
  public static final int ioffice_fragment_audit_status = 2131493290;
  public static final int ioffice_fragment_expense_request = 2131493294;
  /**
   * The status entries take 2131493295 to 2131493302 in the order pending, leave, dismissed,
   * sick_leave, divided, pending_written_off, written_off, all. status_all comes last by value
   * though first by name. written_off (2131493378) and written_off_leave (2131493379) are
   * separate, unrelated values.
   */
  public static final int ioffice_fragment_status_all = 2131493302;
  public static final int ioffice_fragment_status_dismissed = 2131493297;
  public static final int ioffice_fragment_status_divided = 2131493299;
  public static final int ioffice_fragment_status_leave = 2131493296;
  public static final int ioffice_fragment_status_pending = 2131493295;
  public static final int ioffice_fragment_status_pending_written_off = 2131493300;
  public static final int ioffice_fragment_status_sick_leave = 2131493298;
  public static final int ioffice_fragment_status_written_off = 2131493301;
  /**
   * submit_today 2131493343, submit_yesterday 344, submit_week 345 and submit_month 346 are
   * consecutive. ioffice_fragment_submit_time sits apart at 2131493291, next to audit_status 290
   * and absence_request 292.
   */
  public static final int ioffice_fragment_submit_month = 2131493346;
  public static final int ioffice_fragment_submit_time = 2131493291;
  public static final int ioffice_fragment_submit_today = 2131493343;
  public static final int ioffice_fragment_submit_week = 2131493345;
  public static final int ioffice_fragment_submit_yesterday = 2131493344;
  public static final int ioffice_fragment_travel_request = 2131493293;
  public static final int ioffice_leave = 2131493257;
  /**
   * The leave-type entries run affair 2131493354, illness 355, annual 356, marry 357, maternity
   * 358, other 359. annual is listed before illness yet holds the higher value, so file order says
   * nothing about value order.
   */
  public static final int ioffice_leave_type_affair = 2131493354;
  public static final int ioffice_leave_type_annual = 2131493356;
  public static final int ioffice_leave_type_illness = 2131493355;
  public static final int ioffice_leave_type_marry = 2131493357;
  public static final int ioffice_leave_type_maternity = 2131493358;
  public static final int ioffice_leave_type_other = 2131493359;
  public static final int ioffice_punch = 2131493256;
  /**
   * The ioffice_punch_* labels run attendance 2131493260, late 261, leave_early 262, missing 263,
   * absenteeism 264, in 265, out 266, sign_in 267, sign_out 268, checked 269 and out_checked 270.
   * A second set follows elsewhere: times 341, days 342 and type_lack 347.
   */
  public static final int ioffice_punch_absenteeism = 2131493264;
  public static final int ioffice_punch_attendance = 2131493260;
  public static final int ioffice_punch_checked = 2131493269;
  public static final int ioffice_punch_days = 2131493342;
  public static final int ioffice_punch_in = 2131493265;
  public static final int ioffice_punch_late = 2131493261;
  public static final int ioffice_punch_leave_early = 2131493262;
  public static final int ioffice_punch_missing = 2131493263;
  public static final int ioffice_punch_out = 2131493266;
  public static final int ioffice_punch_out_checked = 2131493270;
  public static final int ioffice_punch_sign_in = 2131493267;
  /**
   * Sign-in and sign-out messages interleave in value order: sign_ing 2131493348, sign_outing 349,
   * sign_in_success 350, sign_out_success 351, sign_in_fail 352, sign_out_fail 353. Each in/out
   * pair differs by 1, and each stage sits 2 above the one before. For example, sign_in_fail
   * equals sign_ing plus 4.
   */
  public static final int ioffice_punch_sign_in_fail = 2131493352;
  public static final int ioffice_punch_sign_in_success = 2131493350;
  public static final int ioffice_punch_sign_ing = 2131493348;
  public static final int ioffice_punch_sign_out = 2131493268;
  public static final int ioffice_punch_sign_out_fail = 2131493353;
  public static final int ioffice_punch_sign_out_success = 2131493351;
  public static final int ioffice_punch_sign_outing = 2131493349;
  public static final int ioffice_punch_times = 2131493341;
  public static final int ioffice_punch_type_lack = 2131493347;
  public static final int ioffice_travel = 2131493258;
  public static final int jan = 2131493271;
  public static final int join_colleague = 2131493203;
  public static final int jone = 2131492889;
  public static final int joned = 2131492890;
  public static final int jul = 2131493277;
  public static final int jun = 2131493276;
  /**
   * refreshing 2131493151, release_down 152, release_up 153, last_refresh 154, load_more 155,
   * load_ing 156, load_full 157, load_empty 158 and load_error 159 form one unbroken run of nine.
   * Alphabetical listing spreads them across the file.
   */
  public static final int last_refresh = 2131493154;
  public static final int load_empty = 2131493158;
  public static final int load_error = 2131493159;
  public static final int load_full = 2131493157;
  public static final int load_ing = 2131493156;
  public static final int load_more = 2131493155;
  public static final int loading_spacelist = 2131493020;
  public static final int loading_userinfo = 2131493023;
  public static final int local_file = 2131493570;
  public static final int login = 2131493037;
  public static final int login_connect_fail = 2131492985;
  public static final int login_error_emptyinput = 2131492987;
  public static final int login_error_shortpassword = 2131492990;
  public static final int login_error_spacenotexist = 2131492989;
  public static final int login_fail = 2131492991;
  public static final int login_fail_authorfail = 2131492992;
  public static final int login_no_username = 2131492988;
  public static final int loging = 2131493019;
  public static final int logout = 2131493160;
  public static final int look_colleague = 2131493201;
  public static final int look_colleague_not_empty = 2131493217;
  public static final int loosenToCancel = 2131493417;
  public static final int mail = 2131493194;
  public static final int main_discuss = 2131493553;
  /**
   * The main_drop_list_itme_* names, spelled as they stand, run task 2131493533, weibo 534, leave
   * 535, travel 536, expense 537, groupchat 538, singlechat 539. Together with main_tab_* (522 to
   * 526), weibo 527, ziliao 528 and main_ioffice_* (leave 529, expense 530, travel 531, punch
   * 532), they fill 522 to 539 without a gap.
   */
  public static final int main_drop_list_itme_expense = 2131493537;
  public static final int main_drop_list_itme_groupchat = 2131493538;
  public static final int main_drop_list_itme_leave = 2131493535;
  public static final int main_drop_list_itme_singlechat = 2131493539;
  public static final int main_drop_list_itme_task = 2131493533;
  public static final int main_drop_list_itme_travel = 2131493536;
  public static final int main_drop_list_itme_weibo = 2131493534;
  public static final int main_ioffice_expense = 2131493530;
  public static final int main_ioffice_leave = 2131493529;
  public static final int main_ioffice_punch = 2131493532;
  public static final int main_ioffice_travel = 2131493531;
  public static final int main_system_notification = 2131493117;
  public static final int main_tab_app = 2131493524;
  public static final int main_tab_contact = 2131493525;
  public static final int main_tab_info = 2131493523;
  public static final int main_tab_me = 2131493526;
  public static final int main_tab_message = 2131493522;
  public static final int male = 2131492915;
  public static final int mar = 2131493273;
  public static final int may = 2131493275;
  public static final int meeting = 2131493192;
  public static final int meeting_detail = 2131492977;
  public static final int meeting_detail_joner = 2131493141;
  public static final int meeting_detail_notes = 2131493139;
  public static final int meeting_detail_owner = 2131493140;
  public static final int meeting_detail_topics = 2131493138;
  public static final int meeting_jone = 2131493136;
  public static final int meeting_jone_yes = 2131493034;
  public static final int meeting_of_mine = 2131492973;
  public static final int meeting_unjone = 2131493137;
  public static final int meeting_unjone_yes = 2131493035;
  public static final int meeting_whetherjone = 2131493135;
  public static final int message_system = 2131493109;
  /**
   * The mian_* names are a separate set from main_*, with no shared values. mian is 2131492934.
   * The run mian_weibotab 038 through mian_setting 042 sits together, as does mian_task 110
   * through mian_blog 116, with mian_contact 105 and mian_space_name 2131492958 apart from both.
   */
  public static final int mian = 2131492934;
  public static final int mian_blog = 2131493116;
  public static final int mian_chatlist = 2131493041;
  public static final int mian_contact = 2131493105;
  public static final int mian_crm = 2131493114;
  public static final int mian_file = 2131493115;
  public static final int mian_meeting = 2131493112;
  public static final int mian_project = 2131493111;
  public static final int mian_setting = 2131493042;
  public static final int mian_space_name = 2131492958;
  public static final int mian_task = 2131493110;
  public static final int mian_usercenter = 2131493040;
  public static final int mian_weibocreate = 2131493039;
  public static final int mian_weibotab = 2131493038;
  public static final int mian_wiki = 2131493113;
  public static final int mon = 2131493283;
  public static final int money_not_empty = 2131493362;
  public static final int morning = 2131493412;
  public static final int msg_delete_attach = 2131493572;
  public static final int msg_delete_subtask = 2131493582;
  public static final int msg_no_empty = 2131493578;
  public static final int my_project = 2131493464;
  public static final int my_task = 2131493482;
  public static final int net_connected = 2131493030;
  public static final int no_android_market = 2131493380;
  public static final int no_comment = 2131492900;
  public static final int no_replay = 2131493591;
  public static final int not_hava_crm_auth = 2131493252;
  public static final int notification_follow_system = 2131493605;
  public static final int notification_title_message = 2131493521;
  public static final int nov = 2131493281;
  public static final int oct = 2131493280;
  public static final int onGoing = 2131493467;
  public static final int operation_choose = 2131492910;
  /**
   * The eight operation_text_* entries run qiandao 2131493540, qiantui 541, tongguo 542, canjia
   * 543, tongyi 544, butongyi 545, bucanjia 546 and bohui 547. This follows directly on the
   * main_drop_list_itme_* block ending at 539.
   */
  public static final int operation_text_bohui = 2131493547;
  public static final int operation_text_bucanjia = 2131493546;
  public static final int operation_text_butongyi = 2131493545;
  public static final int operation_text_canjia = 2131493543;
  public static final int operation_text_qiandao = 2131493540;
  public static final int operation_text_qiantui = 2131493541;
  public static final int operation_text_tongguo = 2131493542;
  public static final int operation_text_tongyi = 2131493544;
  public static final int our = 2131493205;
  public static final int password = 2131492906;
  public static final int phone = 2131493191;
  public static final int phonecall_mobile = 2131493106;
  public static final int phonecall_tel = 2131493107;
  public static final int pic = 2131493404;
  public static final int pick_file = 2131493568;
  public static final int please_choose_customer_type = 2131493234;
  public static final int please_choose_stage = 2131493233;
  public static final int please_product = 2131493232;
  public static final int please_source = 2131493231;
  public static final int position = 2131493186;
  public static final int position_not_empty = 2131493238;
  public static final int post_succeed = 2131493005;
  public static final int project = 2131493382;
  public static final int project_create_new_task = 2131493395;
  public static final int project_create_task = 2131493389;
  public static final int project_create_task_module = 2131493386;
  public static final int project_create_task_module_not_empty = 2131493397;
  public static final int project_create_task_people = 2131493388;
  public static final int project_create_task_people_not_empty = 2131493399;
  public static final int project_create_task_title = 2131493385;
  public static final int project_create_task_title_not_empty = 2131493396;
  public static final int project_create_task_type = 2131493387;
  public static final int project_create_task_type_not_empty = 2131493398;
  public static final int project_edit_task = 2131493390;
  public static final int project_edit_task_module = 2131493391;
  public static final int project_edit_task_time = 2131493393;
  public static final int project_edit_task_type = 2131493392;
  public static final int project_finished = 2131493384;
  public static final int project_finished_count = 2131493564;
  public static final int project_manager = 2131493383;
  public static final int project_other = 2131493566;
  public static final int project_task_deleted = 2131493394;
  public static final int project_total_count = 2131493565;
  public static final int ptr_no_more = 2131493472;
  /**
   * The from_bottom entries equal the plain pull_to_refresh entries plus 3. pull_label is
   * 2131492864 and from_bottom_pull_label is 867. release_label is 865 and
   * from_bottom_release_label is 868. refreshing_label is 866 and from_bottom_refreshing_label is
   * 869.
   */
  public static final int pull_to_refresh_from_bottom_pull_label = 2131492867;
  public static final int pull_to_refresh_from_bottom_refreshing_label = 2131492869;
  public static final int pull_to_refresh_from_bottom_release_label = 2131492868;
  public static final int pull_to_refresh_pull_label = 2131492864;
  public static final int pull_to_refresh_refreshing_label = 2131492866;
  public static final int pull_to_refresh_release_label = 2131492865;
  public static final int qi_ming_dao = 2131493411;
  public static final int reason_not_empty = 2131493360;
  public static final int recordTimeTooShort = 2131493418;
  public static final int refresh = 2131492913;
  public static final int refresh_success = 2131493029;
  public static final int refreshing = 2131493151;
  public static final int register = 2131492933;
  public static final int register_account = 2131493126;
  public static final int reimbursement_item = 2131493373;
  public static final int reject = 2131492921;
  public static final int relative_business = 2131493199;
  public static final int release = 2131493414;
  public static final int release_down = 2131493152;
  public static final int release_up = 2131493153;
  public static final int reply = 2131492907;
  public static final int repost_feed = 2131493251;
  public static final int resrart_app = 2131493009;
  public static final int sat = 2131493288;
  public static final int save = 2131492902;
  public static final int save_failed = 2131493017;
  public static final int save_successed = 2131493018;
  public static final int scan_text = 2131493485;
  public static final int schedule = 2131493421;
  public static final int schedule_add_schedule = 2131493440;
  public static final int schedule_add_schedule_add = 2131493448;
  public static final int schedule_add_schedule_edit = 2131493447;
  public static final int schedule_add_schedule_msg_calendar_invalid = 2131493458;
  public static final int schedule_add_schedule_msg_choose_begin_time = 2131493459;
  public static final int schedule_add_schedule_msg_choose_end_time = 2131493460;
  public static final int schedule_add_schedule_msg_no_empty = 2131493451;
  public static final int schedule_add_schedule_msg_time_invalid = 2131493457;
  public static final int schedule_add_schedule_msg_time_valid = 2131493452;
  public static final int schedule_add_schedule_no__editable_calender = 2131493469;
  public static final int schedule_add_schedule_operation_failed = 2131493450;
  public static final int schedule_add_schedule_operation_success = 2131493449;
  public static final int schedule_all_day = 2131493427;
  public static final int schedule_begin_time = 2131493429;
  /**
   * Each _with_suffix schedule entry is its plain counterpart plus 4. schedule_begin_time
   * 2131493429 pairs with 433 here. schedule_end_time 430 pairs with 434, schedule_detail_calendar
   * 431 with 435, and schedule_detail_all_day 432 with 436.
   */
  public static final int schedule_begin_time_with_suffix = 2131493433;
  public static final int schedule_calendar = 2131493425;
  public static final int schedule_calendar_list_check_failed = 2131493443;
  public static final int schedule_calendar_list_check_successed = 2131493444;
  public static final int schedule_calendar_ok = 2131493426;
  public static final int schedule_detail = 2131493437;
  public static final int schedule_detail_all_day = 2131493432;
  public static final int schedule_detail_all_day_with_suffix = 2131493436;
  public static final int schedule_detail_calendar = 2131493431;
  public static final int schedule_detail_calendar_with_suffix = 2131493435;
  public static final int schedule_detail_delete = 2131493439;
  public static final int schedule_detail_delete_confirm = 2131493446;
  public static final int schedule_detail_delete_failed = 2131493445;
  public static final int schedule_detail_edit = 2131493438;
  public static final int schedule_end_time = 2131493430;
  public static final int schedule_end_time_with_suffix = 2131493434;
  public static final int schedule_schedule_list = 2131493428;
  public static final int schedule_schedule_list_footer = 2131493454;
  public static final int schedule_schedule_list_footer_no_data = 2131493455;
  public static final int schedule_schedule_list_footer_release = 2131493595;
  public static final int schedule_schedule_list_refreshing_text = 2131493463;
  public static final int schedule_schedule_list_release_down_text = 2131493462;
  /**
   * scheudle is spelled as it stands and must be typed that way. The three list texts run
   * release_up 2131493461, release_down 462, refreshing 463. By contrast,
   * schedule_schedule_list_footer_release sits at 595, far from footer 454 and footer_no_data 455.
   */
  public static final int schedule_scheudle_list_release_up_text = 2131493461;
  public static final int schedule_tab_calendar = 2131493423;
  public static final int schedule_tab_schedule = 2131493424;
  public static final int schedule_tab_today = 2131493422;
  public static final int schedule_title_add = 2131493453;
  public static final int sd_createiamge_failed = 2131493003;
  public static final int sd_nonecard = 2131493002;
  public static final int search = 2131492914;
  public static final int search_contacts = 2131492927;
  public static final int search_user = 2131493082;
  public static final int search_weibo = 2131493081;
  public static final int select_please = 2131492919;
  /**
   * send_fail (2131492924) and send_failed (2131493011) are distinct entries. sending 922,
   * send_over 923 and send_fail 924 form one run, while send_failed stands apart.
   */
  public static final int send_fail = 2131492924;
  public static final int send_failed = 2131493011;
  public static final int send_feed = 2131493166;
  public static final int send_message_to_self = 2131493024;
  public static final int send_over = 2131492923;
  public static final int sendcontent_with_chat = 2131492996;
  public static final int sendcontent_with_sms = 2131492997;
  public static final int sending = 2131492922;
  public static final int sep = 2131493279;
  public static final int setting_about_us = 2131493086;
  public static final int setting_comment = 2131493084;
  public static final int setting_contact_us = 2131493085;
  public static final int setting_feedback = 2131492948;
  public static final int setting_grade = 2131492951;
  public static final int setting_language = 2131492950;
  public static final int setting_logout = 2131493083;
  public static final int setting_logout_affirm = 2131493010;
  public static final int setting_msg = 2131492949;
  public static final int setting_our_blog = 2131493088;
  public static final int setting_our_blog_content = 2131493588;
  public static final int setting_our_email = 2131493087;
  public static final int setting_our_email_content = 2131493586;
  public static final int setting_our_product = 2131493091;
  public static final int setting_our_tel = 2131493089;
  public static final int setting_our_tel_content = 2131493587;
  public static final int setting_our_web = 2131493090;
  public static final int setting_our_web_content1 = 2131493589;
  public static final int setting_our_web_content2 = 2131493590;
  public static final int setting_verison_no_need_update_msg = 2131492955;
  public static final int setting_version = 2131492952;
  public static final int setting_version_dialog_button_confirm = 2131492957;
  public static final int setting_version_dialog_button_update = 2131492956;
  public static final int setting_version_dialog_title = 2131492953;
  public static final int setting_version_need_update_msg = 2131492954;
  /**
   * The ten share_* entries run title 2131492873, sina 874, wechat 875, wechat_friends 876, sms
   * 877, email 878, favourite 879, delete 880, copy_link 881 and cancel 882. The bare share entry
   * (893), share_by_email (143), share_by_sms (144) and share_to_my_weibo (048) all lie outside
   * that run.
   */
  public static final int share = 2131492893;
  public static final int share_by_email = 2131493143;
  public static final int share_by_sms = 2131493144;
  public static final int share_cancel = 2131492882;
  public static final int share_copy_link = 2131492881;
  public static final int share_delete = 2131492880;
  public static final int share_email = 2131492878;
  public static final int share_favourite = 2131492879;
  public static final int share_sina = 2131492874;
  public static final int share_sms = 2131492877;
  public static final int share_title = 2131492873;
  public static final int share_to_my_weibo = 2131493048;
  public static final int share_wechat = 2131492875;
  public static final int share_wechat_friends = 2131492876;
  public static final int slideToCancel = 2131493416;
  public static final int source = 2131493180;
  public static final int start_time = 2131493202;
  public static final int start_time_not_empty = 2131493246;
  public static final int submit = 2131492901;
  public static final int submit_succeed = 2131493006;
  public static final int submiting = 2131493221;
  public static final int sun = 2131493289;
  public static final int support = 2131492897;
  public static final int sure_to_sign_out = 2131493381;
  public static final int take_picture = 2131493571;
  public static final int task = 2131493196;
  public static final int task_add = 2131493134;
  public static final int task_complete_date = 2131493574;
  public static final int task_deadline = 2131493557;
  public static final int task_delay = 2131493579;
  public static final int task_delete_check = 2131493032;
  public static final int task_description = 2131493556;
  public static final int task_detail = 2131492966;
  public static final int task_end_date = 2131493575;
  public static final int task_future = 2131493581;
  /**
   * task_list_* and task_sidebar_* share one order, all, star, today, overdue, tomorrow, at a
   * constant gap of 160. task_list_all is 2131492968 and task_sidebar_all is 2131493128.
   * task_list_star 969 maps to 129, and task_list_tomorrow 972 maps to 132. task_list_mine 964 and
   * task_list_submitted 965 have no sidebar counterpart.
   */
  public static final int task_list_all = 2131492968;
  public static final int task_list_mine = 2131492964;
  public static final int task_list_overdue = 2131492971;
  public static final int task_list_star = 2131492969;
  public static final int task_list_submitted = 2131492965;
  public static final int task_list_today = 2131492970;
  public static final int task_list_tomorrow = 2131492972;
  public static final int task_my_stuff = 2131493484;
  public static final int task_over = 2131493133;
  public static final int task_responsibler = 2131493558;
  public static final int task_sidebar_all = 2131493128;
  public static final int task_sidebar_overdue = 2131493131;
  public static final int task_sidebar_star = 2131493129;
  public static final int task_sidebar_today = 2131493130;
  public static final int task_sidebar_tomorrow = 2131493132;
  public static final int task_today = 2131493580;
  public static final int text_exceeded = 2131493016;
  public static final int thu = 2131493286;
  /**
   * timehepler_today 2131493120, timehelper_minute_ago 121 and timehelper_second_ago 122 are
   * consecutive. The first is spelled timehepler, so a search for timehelper misses it.
   */
  public static final int timehelper_minute_ago = 2131493121;
  public static final int timehelper_second_ago = 2131493122;
  public static final int timehepler_today = 2131493120;
  public static final int timeout_try_again = 2131493403;
  public static final int title = 2131493200;
  public static final int title_activity_approval = 2131493585;
  public static final int title_activity_user_info_edit = 2131493331;
  public static final int title_notification_title = 2131493604;
  public static final int title_office = 2131492982;
  public static final int title_pick_notification_ringtone = 2131493606;
  public static final int title_set_no_disturb_time = 2131493607;
  public static final int title_spark = 2131492981;
  public static final int token_invalid = 2131493036;
  public static final int touch = 2131493415;
  public static final int tue = 2131493284;
  public static final int type_not_empty = 2131493361;
  public static final int uer_infomation = 2131492947;
  public static final int uer_infomation_edit = 2131493333;
  /**
   * The umeng_common_* entries take 2131493608 (action_info_exist) through 2131493622 (icon)
   * without a gap. They run straight into the UM block at 623, so 608 to 636 is unbroken. Value
   * order again differs from name order: action_pause is 610, action_continue 611 and
   * action_cancel 612.
   */
  public static final int umeng_common_action_cancel = 2131493612;
  public static final int umeng_common_action_continue = 2131493611;
  public static final int umeng_common_action_info_exist = 2131493608;
  public static final int umeng_common_action_pause = 2131493610;
  public static final int umeng_common_download_failed = 2131493618;
  public static final int umeng_common_download_finish = 2131493619;
  public static final int umeng_common_download_notification_prefix = 2131493613;
  public static final int umeng_common_icon = 2131493622;
  public static final int umeng_common_info_interrupt = 2131493609;
  public static final int umeng_common_network_break_alert = 2131493617;
  public static final int umeng_common_patch_finish = 2131493620;
  public static final int umeng_common_pause_notification_prefix = 2131493614;
  public static final int umeng_common_silent_download_finish = 2131493621;
  public static final int umeng_common_start_download_notification = 2131493615;
  public static final int umeng_common_start_patch_notification = 2131493616;
  public static final int unjone = 2131492888;
  public static final int update = 2131493230;
  public static final int user_center_blog = 2131493253;
  public static final int user_center_char = 2131493062;
  public static final int user_center_collect = 2131493060;
  /**
   * user_center_follow_add 2131493098, follow_both 099 and follow_delete 100 are consecutive. The
   * related hints lie elsewhere in reversed order: follow_delete_hint 021 and follow_add_hint 022.
   */
  public static final int user_center_follow_add = 2131493098;
  public static final int user_center_follow_add_hint = 2131493022;
  public static final int user_center_follow_both = 2131493099;
  public static final int user_center_follow_delete = 2131493100;
  public static final int user_center_follow_delete_hint = 2131493021;
  public static final int user_center_follower = 2131493059;
  public static final int user_center_following = 2131493058;
  public static final int user_center_information1 = 2131493056;
  public static final int user_center_information2 = 2131493057;
  public static final int user_center_intro = 2131493123;
  public static final int user_center_more_addto_contact = 2131493079;
  public static final int user_center_more_at = 2131493077;
  public static final int user_center_more_backto_mian = 2131493080;
  public static final int user_center_more_call = 2131493078;
  public static final int user_center_telphone_none = 2131493008;
  public static final int user_center_totalweibo1 = 2131493093;
  public static final int user_center_totalweibo2 = 2131493094;
  public static final int user_center_weibo = 2131493061;
  /**
   * title_activity_user_info_edit 2131493331, user_info_face_edit 332 and uer_infomation_edit 333
   * form one run. user_infomation_edit_ok 334 and user_infomation_edit_edit 335 continue it, then
   * the user_information_edit_* messages from 336 to 340. The misspelled prefixes (uer_,
   * infomation) are part of the field names and must be typed exactly.
   */
  public static final int user_info_face_edit = 2131493332;
  public static final int user_infomation_edit_edit = 2131493335;
  public static final int user_infomation_edit_ok = 2131493334;
  /**
   * The user_information_* fields from baseinfo 2131493063 through get_code 076 form one unbroken
   * run, in this value order: realname, tags, sex, work_position, work_department, intro,
   * contactinfo, mobile, email, jobinfo, tel, check_code. work_leader (592) and user_select (593)
   * sit far later.
   */
  public static final int user_information_baseinfo = 2131493063;
  public static final int user_information_check_code = 2131493075;
  public static final int user_information_contactinfo = 2131493070;
  public static final int user_information_edit_choose_title = 2131493340;
  public static final int user_information_edit_toast_fail = 2131493337;
  public static final int user_information_edit_toast_infor_not_change = 2131493339;
  public static final int user_information_edit_toast_invalide_phone = 2131493338;
  public static final int user_information_edit_toast_success = 2131493336;
  public static final int user_information_email = 2131493072;
  public static final int user_information_get_code = 2131493076;
  public static final int user_information_intro = 2131493069;
  public static final int user_information_jobinfo = 2131493073;
  public static final int user_information_mobile = 2131493071;
  public static final int user_information_realname = 2131493064;
  public static final int user_information_sex = 2131493066;
  public static final int user_information_tags = 2131493065;
  public static final int user_information_tel = 2131493074;
  public static final int user_information_user_select = 2131493593;
  public static final int user_information_work_department = 2131493068;
  public static final int user_information_work_leader = 2131493592;
  public static final int user_information_work_position = 2131493067;
  public static final int visit = 2131493195;
  public static final int voice = 2131493419;
  public static final int wed = 2131493285;
  public static final int weibo = 2131493527;
  public static final int weibo_comment_check_source = 2131493108;
  public static final int weibo_contenthelper_share = 2131493118;
  /**
   * The weibo creation labels split across several distant blocks. weibo_create 2131492942, topic
   * 943, repost 944 and comment 945 form one. share_to_my_weibo 048, share_attime 049 and
   * share_comment_attime 050 form another. pic_from_camera 051, pic_from_gallery 052 and pic_clear
   * 053 come next, then topic_local 054 and topic_hot 055. weibo_create_feedback stands alone at
   * 092.
   */
  public static final int weibo_create = 2131492942;
  public static final int weibo_create_autofix_psotimage = 2131493028;
  public static final int weibo_create_comment = 2131492945;
  public static final int weibo_create_feedback = 2131493092;
  public static final int weibo_create_pic_clear = 2131493053;
  public static final int weibo_create_pic_from_camera = 2131493051;
  public static final int weibo_create_pic_from_gallery = 2131493052;
  public static final int weibo_create_repost = 2131492944;
  public static final int weibo_create_share_attime = 2131493049;
  public static final int weibo_create_topic = 2131492943;
  public static final int weibo_create_topic_hot = 2131493055;
  public static final int weibo_create_topic_local = 2131493054;
  public static final int weibo_detail = 2131492941;
  public static final int weibo_detail_smsheader = 2131493013;
  public static final int weibo_share_comment_attime = 2131493050;
  public static final int weibo_source_deleted = 2131493007;
  public static final int weibo_tab_atme = 2131492936;
  public static final int weibo_tab_attention = 2131492935;
  public static final int weibo_tab_comment = 2131492937;
  public static final int weibo_tab_global = 2131492938;
  public static final int weibo_tab_mylist = 2131492939;
  /**
   * weibotab_* and weibo_tab_* share one order, attention, atme, comment, global, mylist, at a
   * constant gap of 108. weibo_tab_attention is 2131492935 and weibotab_attention is 2131493043.
   * weibo_tab_mylist 939 maps to 047. The two sets are not interchangeable because their values
   * differ.
   */
  public static final int weibotab_atme = 2131493044;
  public static final int weibotab_attention = 2131493043;
  public static final int weibotab_comment = 2131493045;
  public static final int weibotab_global = 2131493046;
  public static final int weibotab_mylist = 2131493047;
  public static final int weibotab_title_comment = 2131492967;
  /**
   * bloglist_all 2131492959 and bloglist_my 960 lead into wiki_list_new 961, wiki_list_hot 962 and
   * wiki_list_dist 963. wiki_list_collected sits far off at 2131493562, so the wiki list names do
   * not form one run.
   */
  public static final int wiki_detail = 2131492979;
  public static final int wiki_detail_hint = 2131493125;
  public static final int wiki_list_collected = 2131493562;
  public static final int wiki_list_dist = 2131492963;
  public static final int wiki_list_hot = 2131492962;
  public static final int wiki_list_new = 2131492961;
  public static final int wiki_sidebar_title = 2131493124;
  public static final int written_off = 2131493378;
  public static final int written_off_leave = 2131493379;
  /**
   * ziliao is last by name, yet its value 2131493528 lies mid-range. It sits between weibo (527)
   * and main_ioffice_leave (529).
   */
  public static final int ziliao = 2131493528;
}
