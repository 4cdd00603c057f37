/*
 * Binds names to fixed int identifiers: each public static final field ties one name to one
 * literal value, and the class has no other state or logic. Other code reads these fields by name
 * and compares or passes the int, so a value matters only as a key that must agree with every
 * other place that uses the same number. The numbers are not sorted by declaration: neighbouring
 * lines often hold swapped or distant values, so a field's position says nothing about its value.
 * The empty constructor is the only member that is not static.
 */
package com.soltatia.qimingdao;

/**
 * Because the class is final, no subclass can hide or add fields under these names. Every field is
 * static, so callers reach them through the class name, as in R$id.webview, and never need an
 * instance.
 */
public final class R$id {
    /**
     * Each field is a constant variable under Java rules: static, final, primitive, and set by a
     * literal. The compiler therefore copies the number into every class that reads it. If a value
     * here changes but its readers are not recompiled, they keep the old number. Reading such a
     * field also does not trigger initialization of this class.
     */
    public static final int webview = 2131427329;
    /**
     * gridview holds 2131427328, one below webview's 2131427329 on the line above, so declaration
     * order and numeric order already disagree on the first pair. A binary search or a sort by
     * file position would give wrong answers. 2131427328 is also the smallest value in the class,
     * and action_settings at the end holds the largest, 2131428191.
     */
    public static final int gridview = 2131427328;
    /**
     * A similar name does not mean an equal value. scrollview is 2131427330 and base_scrollView
     * further down is 2131427424, 94 apart, so a check against one never matches the other.
     */
    public static final int scrollview = 2131427330;
    /**
     * Field names mix camelCase (inputArea, baseWebView) with underscores (selected_view). Any
     * code that builds these names as strings, for example by reflection on this class, must match
     * the exact spelling and case shown here.
     */
    public static final int inputArea = 2131427331;
    public static final int selected_view = 2131427332;
    public static final int arrow_down = 2131427333;
    /**
     * auto_focus (2131427335) is declared before scroller (2131427334) although its value is one
     * higher. The two lines are swapped relative to their numbers, and the same pattern recurs
     * many times below.
     */
    public static final int auto_focus = 2131427335;
    public static final int scroller = 2131427334;
    /**
     * decode through search_book_contents_succeeded hold eleven consecutive values, 2131427336 to
     * 2131427346. Because they are constants they can serve as case labels in one switch. If two
     * of them shared a number, that switch would fail to compile with a duplicate case label, so
     * keep these values distinct.
     */
    public static final int decode = 2131427336;
    public static final int decode_failed = 2131427337;
    public static final int decode_succeeded = 2131427338;
    public static final int encode_failed = 2131427339;
    public static final int encode_succeeded = 2131427340;
    public static final int launch_product_query = 2131427341;
    public static final int quit = 2131427342;
    public static final int restart_preview = 2131427343;
    public static final int return_scan_result = 2131427344;
    public static final int search_book_contents_failed = 2131427345;
    public static final int search_book_contents_succeeded = 2131427346;
    public static final int about_version_code = 2131427347;
    public static final int split = 2131427348;
    /**
     * none is the ordinary positive value 2131427349, not 0 or -1. A test such as id == 0 cannot
     * stand in for a comparison with none, and none cannot mark an unset id.
     */
    public static final int none = 2131427349;
    public static final int triangle = 2131427350;
    public static final int underline = 2131427351;
    public static final int bottom = 2131427352;
    public static final int top = 2131427353;
    public static final int both = 2131427354;
    /**
     * manualOnly (2131427356) comes one line before disabled (2131427355) but is one higher.
     * Neither the alphabetical nor the written order of names predicts which value is larger.
     */
    public static final int manualOnly = 2131427356;
    public static final int disabled = 2131427355;
    /**
     * Here the values do rise with the alphabetical order of the names: pullDownFromTop
     * 2131427357, pullFromEnd 2131427358, pullFromStart 2131427359, pullUpFromBottom 2131427360.
     * The manualOnly and disabled pair just above shows this is a local accident and not a rule to
     * depend on.
     */
    public static final int pullDownFromTop = 2131427357;
    public static final int pullFromEnd = 2131427358;
    public static final int pullFromStart = 2131427359;
    public static final int pullUpFromBottom = 2131427360;
    public static final int flip = 2131427361;
    public static final int rotate = 2131427362;
    /**
     * all (2131427363) is far below the values of the words near it in meaning that appear later,
     * so code that checks for all must compare against this exact field and not against any range.
     */
    public static final int all = 2131427363;
    public static final int left = 2131427364;
    public static final int right = 2131427365;
    public static final int fullscreen = 2131427366;
    public static final int margin = 2131427367;
    public static final int dismiss = 2131427368;
    public static final int reveal = 2131427369;
    public static final int middle = 2131427370;
    /**
     * The schedule_detail_ fields on this line and the eleven below form one run of twelve
     * consecutive values, 2131427371 to 2131427382. A schedule_detail_ name declared much later,
     * at 2131427699, falls outside this run.
     */
    public static final int schedule_detail_tv_content = 2131427371;
    public static final int schedule_detail_tv_calendr_name = 2131427372;
    public static final int schedule_detail_tv_calendr = 2131427373;
    public static final int schedule_detail_ll_begin_time = 2131427374;
    public static final int schedule_detail_tv_begin_time_name = 2131427375;
    public static final int schedule_detail_tv_begin_time = 2131427376;
    public static final int schedule_detail_ll_end_time = 2131427377;
    public static final int schedule_detail_tv_end_time_name = 2131427378;
    public static final int schedule_detail_tv_end_time = 2131427379;
    public static final int schedule_detail_ll_all_day = 2131427380;
    /**
     * schedule_detail_iv_all_day_name is 2131427381, while schedule_detail_iv_all_day, declared
     * far below, is 2131427699. The names differ only by the suffix, but the values are 318 apart,
     * so each must be used exactly as named.
     */
    public static final int schedule_detail_iv_all_day_name = 2131427381;
    public static final int schedule_detail_tb_all_day = 2131427382;
    public static final int approvalView = 2131427383;
    public static final int webProgressBar = 2131427384;
    public static final int baseWebView = 2131427385;
    public static final int error_image = 2131427386;
    public static final int meeting_detail_ll_tool = 2131427387;
    /**
     * blog_detail_content (2131427388) and progressbar on the next line (2131427390) leave a gap
     * of one. That gap is filled by common_tool_bar_lv_action, declared much later with
     * 2131427389, so a free-looking number here may already be in use elsewhere in the class.
     */
    public static final int blog_detail_content = 2131427388;
    /**
     * progressbar (2131427390) and progressBar further down (2131427813) are different fields
     * because Java names are case-sensitive. The values differ by 423, so changing the case of the
     * name at a call site changes which id is read.
     */
    public static final int progressbar = 2131427390;
    public static final int preview_view = 2131427391;
    public static final int viewfinder_view = 2131427392;
    public static final int base_pullrefresh_list = 2131427393;
    public static final int chat_detail_ll_bottom = 2131427394;
    public static final int chat_detaillist_tv_keyboard = 2131427395;
    public static final int chat_detaillist_tv_record = 2131427396;
    public static final int chat_detaillist_btn_record = 2131427397;
    public static final int chat_detaillist_et_content = 2131427398;
    public static final int chat_detaillist_tv_express_keybord = 2131427399;
    public static final int chat_detaillist_tv_expression = 2131427400;
    public static final int chat_detaillist_tv_send = 2131427401;
    public static final int chat_detaillist_tv_add = 2131427402;
    public static final int chat_detail_rl_attach = 2131427403;
    /**
     * chat_detaillist_tv_camera (2131427405) is declared before chat_detaillist_tv_pic
     * (2131427404). The pair is swapped relative to numeric order.
     */
    public static final int chat_detaillist_tv_camera = 2131427405;
    public static final int chat_detaillist_tv_pic = 2131427404;
    /**
     * base_scrollView holds 2131427424, well above its neighbours 2131427404 and 2131427406. Its
     * value sits between choose_send_user_sideBar (2131427423) and create_task_name (2131427425),
     * eighteen lines below. Value order and line order only line up again at that point.
     */
    public static final int base_scrollView = 2131427424;
    public static final int simple_choose_ll_input = 2131427406;
    public static final int simple_choose_tv_button = 2131427407;
    public static final int simple_choose_et_input = 2131427408;
    public static final int title_bar_ll_layout = 2131427409;
    public static final int ll_container = 2131427410;
    public static final int ll_bottom = 2131427411;
    public static final int ll_preview = 2131427412;
    public static final int btn_ok = 2131427413;
    public static final int contacttab_ll_input = 2131427414;
    public static final int contacttab_et_search = 2131427415;
    public static final int layout_container = 2131427416;
    public static final int contacttab_ll_tab = 2131427417;
    public static final int contacttab_tv_myfavorite = 2131427418;
    public static final int contacttab_tv_recent = 2131427419;
    public static final int contacttab_tv_workmate = 2131427420;
    public static final int contacttab_tv_department = 2131427421;
    public static final int choose_send_user_lv_content = 2131427422;
    /**
     * choose_send_user_sideBar is 2131427423, while choose_user_sideBar further down is
     * 2131427785. The nearly matching names refer to different numbers and cannot be used in place
     * of each other.
     */
    public static final int choose_send_user_sideBar = 2131427423;
    public static final int create_task_name = 2131427425;
    public static final int crm_business_create_tv_source = 2131427426;
    public static final int crm_business_create_tv_stage_line = 2131427427;
    public static final int crm_business_create_tv_stage = 2131427428;
    public static final int crm_business_create_et_name = 2131427429;
    public static final int crm_business_create_cb_lock = 2131427430;
    public static final int crm_business_create_private_layout = 2131427431;
    public static final int crm_business_create_tv_private_user = 2131427432;
    public static final int crm_business_create_source_layout = 2131427433;
    public static final int crm_business_create_stage_layout = 2131427434;
    public static final int crm_business_create_end_time_layout = 2131427435;
    public static final int crm_business_create_tv_endtime = 2131427436;
    public static final int crm_business_create_product_layout = 2131427437;
    public static final int crm_business_create_tv_product = 2131427438;
    public static final int crm_business_create_client_layout = 2131427439;
    public static final int crm_business_create_tv_client = 2131427440;
    public static final int crm_business_create_et_explain = 2131427441;
    /**
     * The values from header to txt_content are 2131427442, 2131427444, 2131427443 and 2131427445.
     * txt_price and txt_name are declared in the reverse of their numeric order.
     */
    public static final int header = 2131427442;
    public static final int txt_price = 2131427444;
    public static final int txt_name = 2131427443;
    public static final int txt_content = 2131427445;
    /**
     * txt_action_name, txt_event_time and ll_action on the next two lines hold 2131427871,
     * 2131427872 and 2131427870. That is over 420 above their neighbours in this part of the file,
     * and sits between contact_tab_sideBar (2131427869) and tv_letter (2131427873) much further
     * down.
     */
    public static final int txt_action_name = 2131427871;
    public static final int txt_event_time = 2131427872;
    public static final int ll_action = 2131427870;
    public static final int txt_source = 2131427446;
    public static final int txt_product = 2131427447;
    public static final int txt_stage = 2131427448;
    public static final int txt_customer = 2131427449;
    public static final int ll_all_event = 2131427450;
    public static final int txt_event_sum = 2131427451;
    public static final int ll_event = 2131427452;
    public static final int cb_event_status = 2131427453;
    public static final int txt_event_name = 2131427454;
    public static final int ll_all_feed = 2131427455;
    public static final int txt_feed_sum = 2131427456;
    public static final int ll_feed = 2131427457;
    public static final int txt_feed_name = 2131427458;
    public static final int txt_feed_content = 2131427459;
    public static final int txt_feed_time = 2131427460;
    /**
     * The crm_client_create_ fields form one consecutive run, 2131427461 to 2131427473.
     * crm_client_create_cb_sex comes first in both line order and value.
     */
    public static final int crm_client_create_cb_sex = 2131427461;
    public static final int crm_client_create_et_name = 2131427462;
    public static final int crm_client_create_cb_lock = 2131427463;
    public static final int crm_client_create_private_layout = 2131427464;
    public static final int crm_client_create_tv_private_user = 2131427465;
    public static final int crm_client_create_et_position = 2131427466;
    public static final int crm_client_create_client_type_layout = 2131427467;
    public static final int crm_client_create_tv_client_type = 2131427468;
    public static final int crm_client_create_et_client_email = 2131427469;
    public static final int crm_client_create_et_client_tel = 2131427470;
    public static final int crm_client_create_business_layout = 2131427471;
    public static final int crm_client_create_tv_business = 2131427472;
    public static final int crm_client_create_et_detail = 2131427473;
    public static final int crm_client_detail_img_icon = 2131427474;
    public static final int crm_client_detail_txt_name = 2131427475;
    /**
     * From crm_client_ll_name (2131427476) to crm_client_detail_txt_email (2131427484), the values
     * run without a gap. Unprefixed names (txt_position, txt_phone, txt_email) are interleaved
     * with prefixed ones, and the order of the pair in each group changes: position is declared
     * prefixed first, while phone and email put the shorter name before their layout field.
     */
    public static final int crm_client_ll_name = 2131427476;
    public static final int crm_client_detail_txt_position = 2131427478;
    /**
     * txt_position has no crm_ prefix, yet its value 2131427477 lies inside the crm_client_ run. A
     * name prefix is therefore no guide to the number range a field falls in.
     */
    public static final int txt_position = 2131427477;
    public static final int crm_client_detail_txt_phone = 2131427481;
    public static final int txt_phone = 2131427480;
    public static final int crm_client_ll_phone = 2131427479;
    public static final int txt_email = 2131427483;
    public static final int crm_client_ll_email = 2131427482;
    public static final int crm_client_detail_txt_email = 2131427484;
    public static final int crm_client_detail_ll_all_event = 2131427485;
    public static final int crm_client_detail_txt_event_sum = 2131427486;
    public static final int crm_client_detail_ll_event = 2131427487;
    public static final int crm_client_detail_cb_event_status = 2131427488;
    public static final int crm_client_detail_txt_event_name = 2131427489;
    public static final int crm_client_detail_ll_all_business = 2131427490;
    public static final int crm_client_detail_txt_business_sum = 2131427491;
    public static final int crm_client_detail_ll_business = 2131427492;
    public static final int crm_client_detail_txt_business_name = 2131427493;
    public static final int crm_client_detail_txt_business_price = 2131427494;
    public static final int crm_client_detail_ll_all_record = 2131427495;
    public static final int crm_client_detail_txt_record_sum = 2131427496;
    public static final int crm_client_detail_ll_record = 2131427497;
    public static final int crm_client_detail_txt_record_name = 2131427498;
    public static final int crm_client_detail_txt_record_content = 2131427499;
    public static final int crm_client_detail_txt_record_time = 2131427500;
    /**
     * crm_create_cb_email (2131427501) and crm_create_cb_tel (2131427513) bracket a run of
     * thirteen consecutive crm_create_ values. The two cb_ fields sit at the ends, not next to
     * each other.
     */
    public static final int crm_create_cb_email = 2131427501;
    public static final int crm_create_cb_lock = 2131427502;
    public static final int crm_create_et_name = 2131427503;
    public static final int crm_create_private_layout = 2131427504;
    public static final int crm_create_tv_private_user = 2131427505;
    public static final int crm_create_start_time_layout = 2131427506;
    public static final int crm_create_tv_start_time = 2131427507;
    public static final int crm_create_end_time_layout = 2131427508;
    public static final int crm_create_tv_endtime = 2131427509;
    public static final int crm_create_member_layout = 2131427510;
    public static final int crm_create_tv_member = 2131427511;
    public static final int crm_create_et_place = 2131427512;
    public static final int crm_create_cb_tel = 2131427513;
    /**
     * crm_event_detail_ values run from 2131427514 to 2131427525 in line order, one step each.
     * This part of the class shows no swaps.
     */
    public static final int crm_event_detail_cb_status = 2131427514;
    public static final int crm_event_detail_txt_name = 2131427515;
    public static final int crm_event_detail_txt_start_end = 2131427516;
    public static final int crm_event_detail_txt_address = 2131427517;
    public static final int crm_event_detail_txt_client_tip = 2131427518;
    public static final int crm_event_detail_txt_customer = 2131427519;
    public static final int crm_event_detail_txt_our = 2131427520;
    public static final int crm_event_detail_txt_our_tip = 2131427521;
    public static final int crm_event_detail_txt_business_tip = 2131427522;
    public static final int crm_event_detail_txt_business = 2131427523;
    public static final int crm_event_detail_txt_explain_tip = 2131427524;
    public static final int crm_event_detail_txt_content = 2131427525;
    /**
     * crmtab_ll_tab through crm_tab_sideBar hold 2131427526 to 2131427531. The last name spells
     * the prefix crm_tab_ where the others use crmtab_, so a search by a single prefix misses one
     * of them.
     */
    public static final int crmtab_ll_tab = 2131427526;
    public static final int crmtab_tv_feed = 2131427527;
    public static final int crmtab_tv_event = 2131427528;
    public static final int crmtab_tv_business = 2131427529;
    public static final int crmtab_tv_client = 2131427530;
    public static final int crm_tab_sideBar = 2131427531;
    public static final int download_iv_file_img = 2131427532;
    public static final int download_tv_file_name = 2131427533;
    public static final int download_pb_status = 2131427534;
    public static final int download_btn_opreation = 2131427535;
    /**
     * et_content is 2131427536 and feedback_et_content on the next line is 2131427537. The shared
     * suffix does not make them interchangeable.
     */
    public static final int et_content = 2131427536;
    public static final int feedback_et_content = 2131427537;
    public static final int file_detail_ll_bottom_bar = 2131427538;
    public static final int file_detail_ll_content = 2131427539;
    public static final int file_detail_tv_share = 2131427540;
    public static final int file_detail_tv_comment = 2131427541;
    public static final int file_detail_tv_favorites = 2131427542;
    public static final int file_detail_tv_download = 2131427543;
    public static final int file_list_slideHolder = 2131427544;
    public static final int file_ll_sidebar = 2131427545;
    public static final int file_list_lv_side = 2131427546;
    /**
     * imageView1 is used exactly as spelled, with a capital V and a trailing digit. Its value,
     * 2131427547, follows file_list_lv_side's 2131427546.
     */
    public static final int imageView1 = 2131427547;
    public static final int group_tv_titles = 2131427548;
    public static final int rl_name_group = 2131427549;
    public static final int tv_group_name = 2131427550;
    public static final int rl_genearte_qrcode = 2131427551;
    public static final int iv_erweima = 2131427552;
    public static final int btn_group_operation = 2131427553;
    /**
     * pager (2131427554) and tabs (2131427555) are separate from viewpager (2131427666),
     * main_viewpager (2131427588) and base_viewpager (2131427811). All five are distinct numbers.
     */
    public static final int pager = 2131427554;
    public static final int tabs = 2131427555;
    public static final int invite_email_or_phone = 2131427556;
    public static final int invite_btn_send = 2131427557;
    public static final int rl_setting = 2131427558;
    public static final int invite_qq = 2131427559;
    public static final int invite_wechat = 2131427560;
    public static final int invite_contact = 2131427561;
    public static final int invite_input = 2131427562;
    /**
     * complian_destro keeps its spelling as it stands. Its value 2131427563 lies between
     * invite_input (2131427562) and invite_qrcode (2131427564).
     */
    public static final int complian_destro = 2131427563;
    public static final int invite_qrcode = 2131427564;
    public static final int login_iv_logo = 2131427565;
    public static final int login_ll_box = 2131427566;
    public static final int login_et_account = 2131427567;
    public static final int login_et_password = 2131427568;
    public static final int login_tv_loginbutton = 2131427569;
    public static final int login_tv_findpassword = 2131427570;
    public static final int login_tv_register = 2131427571;
    public static final int main_rl_body = 2131427572;
    public static final int rl_user = 2131427573;
    public static final int main_rl_intro = 2131427574;
    public static final int main_iv_header = 2131427575;
    public static final int main_tv_username = 2131427576;
    public static final int main_tv_intro = 2131427577;
    public static final int main_rl_userinfo = 2131427578;
    public static final int main_ll_weibo = 2131427579;
    public static final int main_tv_weibo_count = 2131427580;
    public static final int main_ll_following = 2131427581;
    public static final int main_tv_following_count = 2131427582;
    public static final int main_ll_follower = 2131427583;
    public static final int main_tv_follower_count = 2131427584;
    public static final int main_ll_blog = 2131427585;
    public static final int main_tv_blog_count = 2131427586;
    public static final int main_ll_pagestate = 2131427587;
    public static final int main_viewpager = 2131427588;
    public static final int weibotab_ll_tab = 2131427589;
    /**
     * The maintab_ and weibotab_ fields alternate here, and so do their values: maintab_tv_message
     * 2131427590, weibotab_tv_msg_unread 2131427591, maintab_tv_info 2131427592,
     * weibotab_tv_atme_unread 2131427593. The other weibotab_tv_ fields declared later start at
     * 2131427802, so the prefix spans two separate ranges.
     */
    public static final int maintab_tv_message = 2131427590;
    public static final int weibotab_tv_msg_unread = 2131427591;
    public static final int maintab_tv_info = 2131427592;
    public static final int weibotab_tv_atme_unread = 2131427593;
    public static final int maintab_tv_contact = 2131427594;
    public static final int maintab_tv_me = 2131427595;
    public static final int fl_operation = 2131427596;
    public static final int et_group_name = 2131427597;
    public static final int ll = 2131427598;
    public static final int ctv_ignore = 2131427599;
    public static final int rl_set_time = 2131427600;
    public static final int tv_time = 2131427601;
    public static final int rl_set_sound = 2131427602;
    public static final int tv_sound = 2131427603;
    /**
     * ioffice_ names appear in several separate ranges, starting here at 2131427604 and again from
     * ioffice_create_common_inform_layout at 2131427941. Code that treats all ioffice_ ids alike
     * must list each field and cannot assume one numeric window.
     */
    public static final int ioffice_fragment_tv_audit_status = 2131427604;
    public static final int ioffice_fragment_tv_submit_time = 2131427605;
    public static final int ioffice_fragment_tv_my_absence_request = 2131427606;
    public static final int ioffice_create_et_cause = 2131427607;
    public static final int ioffice_create_money_total_layout = 2131427608;
    public static final int ioffice_create_money_rl_add = 2131427609;
    public static final int ioffice_create_money_iv_add = 2131427610;
    public static final int ioffice_create_people_layout = 2131427611;
    public static final int ioffice_create_tv_people = 2131427612;
    public static final int ioffice_create_common_direct_leader_layout = 2131427613;
    public static final int ioffice_create_common_tv_direct_leader = 2131427614;
    public static final int ioffice_create_common_super_leader_layout = 2131427615;
    public static final int ioffice_create_common_tv_super_leader = 2131427616;
    public static final int ioffice_create_common_attach = 2131427617;
    public static final int ioffice_create_common_tv_add_attach = 2131427618;
    public static final int ioffice_create_common_et_explain = 2131427619;
    public static final int ioffice_create_type_layout = 2131427620;
    public static final int ioffice_create_tv_type = 2131427621;
    public static final int ioffice_create_start_time_layout = 2131427622;
    public static final int ioffice_create_tv_start_time = 2131427623;
    public static final int ioffice_create_end_time_layout = 2131427624;
    public static final int ioffice_create_tv_end_time = 2131427625;
    public static final int ioffice_create_cb_expense = 2131427626;
    public static final int ioffice_create_et_expense = 2131427627;
    public static final int ioffice_detail_ll_leader_tool = 2131427628;
    public static final int ioffice_detail_tv_agree = 2131427629;
    public static final int ioffice_detail_tv_reject = 2131427630;
    /**
     * The ioffice_punch_ fields run consecutively from 2131427631 to 2131427652, covering the
     * button, counter and info names. ioffice_punch_info_tv_in and ioffice_punch_info_tv_out are
     * the last two, after the time and ip fields.
     */
    public static final int ioffice_punch_imgbtn_before = 2131427631;
    public static final int ioffice_punch_tv_time = 2131427632;
    public static final int ioffice_punch_imgbtn_behind = 2131427633;
    public static final int ioffice_punch_tv_today = 2131427634;
    public static final int ioffice_punch_tv_whole_num = 2131427635;
    public static final int ioffice_punch_tv_late_num = 2131427636;
    public static final int ioffice_punch_tv_leave_early_num = 2131427637;
    public static final int ioffice_punch_tv_missing_num = 2131427638;
    public static final int ioffice_punch_tv_absent_num = 2131427639;
    public static final int ioffice_punch_calendar = 2131427640;
    public static final int ioffice_punch_info_calendar_layout = 2131427641;
    public static final int ioffice_punch_info_tv_month = 2131427642;
    public static final int ioffice_punch_info_tv_day = 2131427643;
    public static final int ioffice_punch_info_tv_week = 2131427644;
    public static final int ioffice_punch_info_in = 2131427645;
    public static final int ioffice_punch_info_tv_in_time = 2131427646;
    public static final int ioffice_punch_info_tv_in_ip = 2131427647;
    public static final int ioffice_punch_info_out = 2131427648;
    public static final int ioffice_punch_info_tv_out_time = 2131427649;
    public static final int ioffice_punch_info_tv_out_ip = 2131427650;
    public static final int ioffice_punch_info_tv_in = 2131427651;
    public static final int ioffice_punch_info_tv_out = 2131427652;
    public static final int ioffice_ll_tab = 2131427653;
    public static final int ioffice_tv_punch = 2131427654;
    public static final int ioffice_tv_leave = 2131427655;
    public static final int ioffice_tv_travel = 2131427656;
    public static final int ioffice_tv_expense = 2131427657;
    public static final int operation_weibo = 2131427658;
    public static final int operation_group_chat = 2131427659;
    public static final int operation_task = 2131427660;
    public static final int operation_meeting = 2131427661;
    public static final int operation_ioffice = 2131427662;
    public static final int operation_schedule = 2131427663;
    public static final int operation_iv_close = 2131427664;
    /**
     * list, viewpager and indicator hold 2131427665 to 2131427667. These short generic names are
     * distinct from longer names that contain them, such as popup_listview or base_listview.
     */
    public static final int list = 2131427665;
    public static final int viewpager = 2131427666;
    public static final int indicator = 2131427667;
    public static final int btn_login = 2131427668;
    public static final int btn_register = 2131427669;
    public static final int btn_try = 2131427670;
    public static final int project_create_task_et_title = 2131427671;
    public static final int project_create_task_start_time_layout = 2131427672;
    public static final int project_create_task_tv_start_time = 2131427673;
    public static final int project_create_task_end_time_layout = 2131427674;
    public static final int project_create_task_tv_end_time = 2131427675;
    public static final int project_create_task_module_layout = 2131427676;
    public static final int project_create_task_tv_module = 2131427677;
    public static final int project_create_task_type_layout = 2131427678;
    public static final int project_create_task_tv_type = 2131427679;
    public static final int project_create_task_people_layout = 2131427680;
    public static final int project_create_task_tv_people = 2131427681;
    public static final int project_create_task_et_description = 2131427682;
    public static final int project_ll_tab = 2131427683;
    public static final int project_tab_tv_task = 2131427684;
    public static final int project_tab_tv_wiki = 2131427685;
    public static final int project_tab_tv_feed = 2131427686;
    public static final int project_task_layout = 2131427687;
    public static final int task_detail_tv_status = 2131427688;
    public static final int task_detail_tv_title = 2131427689;
    public static final int task_detail_tv_des_username = 2131427690;
    public static final int task_detail_tv_stop_time = 2131427691;
    public static final int task_detail_webview_content = 2131427692;
    public static final int task_detail_iv_delete = 2131427693;
    public static final int task_detail_header_comment_layout = 2131427694;
    public static final int task_detail_header_tv_comment_count = 2131427695;
    public static final int task_detail_header_no_comment_layout = 2131427696;
    /**
     * regWebView (2131427697) and regProgressbar (2131427698) are separate from webview
     * (2131427329), baseWebView (2131427385), setting_webview (2131427712) and webview_content
     * (2131428157). The field name is what decides which one a caller gets.
     */
    public static final int regWebView = 2131427697;
    public static final int regProgressbar = 2131427698;
    /**
     * schedule_detail_iv_all_day (2131427699) and schedule_detail_delete (2131427700) are far from
     * the schedule_detail_ run that ended at 2131427382. They follow regProgressbar by value.
     */
    public static final int schedule_detail_iv_all_day = 2131427699;
    public static final int schedule_detail_delete = 2131427700;
    public static final int rl_set_start_time = 2131427701;
    public static final int tv_start_time = 2131427702;
    public static final int rl_set_end_time = 2131427703;
    public static final int tv_end_time = 2131427704;
    /**
     * The setting_ fields run from 2131427705 to 2131427717 in line order. setting_btn_logout is
     * last, at 2131427717.
     */
    public static final int setting_btn_msg = 2131427705;
    public static final int setting_btn_feedback = 2131427706;
    public static final int setting_btn_grade = 2131427707;
    public static final int setting_btn_language = 2131427708;
    public static final int setting_tv_current_language = 2131427709;
    public static final int setting_btn_check_version = 2131427710;
    public static final int setting_tv_current_version = 2131427711;
    public static final int setting_webview = 2131427712;
    public static final int setting_tv_our_email = 2131427713;
    public static final int setting_tv_our_tel = 2131427714;
    public static final int setting_tv_our_web1 = 2131427715;
    public static final int setting_tv_our_web2 = 2131427716;
    public static final int setting_btn_logout = 2131427717;
    public static final int base_listview = 2131427718;
    public static final int splash_text = 2131427719;
    public static final int task_detail_content = 2131427720;
    public static final int task_detail_bottom_layout = 2131427721;
    public static final int task_detail_tool_bar_tv_comment = 2131427722;
    /**
     * drawer_layout, content_frame and menu_frame hold the three consecutive values 2131427723 to
     * 2131427725.
     */
    public static final int drawer_layout = 2131427723;
    public static final int content_frame = 2131427724;
    public static final int menu_frame = 2131427725;
    public static final int today_calendar = 2131427726;
    /**
     * schedule_tab_today (2131427727) and today_schedule_tab_today eight lines down (2131427733)
     * differ by six. Each name pattern appears for today, calendar and schedule, giving two
     * parallel sets of three.
     */
    public static final int schedule_tab_today = 2131427727;
    public static final int schedule_tab_calendar = 2131427728;
    public static final int schedule_tab_schedule = 2131427729;
    public static final int today_schedule_all_day_event = 2131427730;
    public static final int today_schedule_scroll_view = 2131427731;
    public static final int today_schedule_view = 2131427732;
    public static final int today_schedule_tab_today = 2131427733;
    public static final int today_schedule_tab_calendar = 2131427734;
    public static final int today_schedule_tab_schedule = 2131427735;
    /**
     * week is 2131427736 and day is 2131427737. day is one higher even though it is declared
     * second, so neither field encodes a unit or a count.
     */
    public static final int week = 2131427736;
    public static final int day = 2131427737;
    /**
     * Here declaration and value order diverge sharply. user_center_ll_information is 2131427746
     * and user_center_ll_resource is 2131427745, while the three fields after them are 2131427738,
     * 2131427740 and 2131427739. In numeric order the header fields come first.
     */
    public static final int user_center_ll_information = 2131427746;
    public static final int user_center_ll_resource = 2131427745;
    public static final int user_center_rl_header = 2131427738;
    /**
     * user_center_iv_header (2131427740) and user_center_iv_header_bg, declared far below at
     * 2131427926, are different ids despite the shared stem.
     */
    public static final int user_center_iv_header = 2131427740;
    public static final int iv_user_center = 2131427739;
    public static final int user_center_tv_username = 2131427741;
    public static final int user_center_tv_follow = 2131427742;
    public static final int user_center_tv_intro = 2131427743;
    public static final int line = 2131427744;
    public static final int user_center_tv_information = 2131427747;
    public static final int user_center_ll_weibo = 2131427748;
    public static final int user_center_tv_weibo = 2131427749;
    public static final int user_center_ll_following = 2131427750;
    public static final int user_center_tv_following = 2131427751;
    public static final int user_center_ll_follower = 2131427752;
    public static final int user_center_tv_follower = 2131427753;
    public static final int user_center_ll_blog = 2131427754;
    public static final int user_center_tv_blog = 2131427755;
    public static final int bottom_line = 2131427756;
    public static final int user_center_tv_weibolist_count = 2131427757;
    public static final int user_information_tv_realname = 2131427758;
    public static final int user_information_tv_sex = 2131427759;
    public static final int user_information_tv_work_position = 2131427760;
    public static final int user_information_tv_intro = 2131427761;
    public static final int user_information_tv_tags = 2131427762;
    public static final int user_information_tv_mobile = 2131427763;
    public static final int user_information_ll_email = 2131427764;
    public static final int user_information_tv_email = 2131427765;
    /**
     * The user_information_ fields mostly rise one at a time from 2131427758. Unprefixed
     * layout_email (2131427777) and layout_tel (2131427779) are interleaved, and layout_mobile,
     * declared much later, holds 2131427933.
     */
    public static final int user_information_iv_job_mobile_divider = 2131427766;
    public static final int user_information_ll_job_mobile = 2131427767;
    public static final int user_information_tv_job_mobile = 2131427768;
    /**
     * user_info_edit_ll_header_img (2131427769) and user_info_edit_iv_header (2131427770) use the
     * prefix user_info_edit_ and not user_information_. Yet their values fall inside the
     * user_information_ run.
     */
    public static final int user_info_edit_ll_header_img = 2131427769;
    public static final int user_info_edit_iv_header = 2131427770;
    public static final int user_information_ll_sex = 2131427771;
    public static final int user_information_ll_department = 2131427772;
    public static final int user_information_tv_work_department = 2131427773;
    public static final int user_information_ll_work_leader = 2131427774;
    public static final int user_information_tv_work_leader = 2131427775;
    public static final int user_information_ll_work_position = 2131427776;
    public static final int layout_email = 2131427777;
    public static final int user_information_ll_mobile = 2131427778;
    public static final int layout_tel = 2131427779;
    public static final int user_information_tv_tel = 2131427780;
    public static final int user_information_et_mobile = 2131427781;
    public static final int user_information_et_check_code = 2131427782;
    public static final int user_information_btn_check_code = 2131427783;
    /**
     * choose_user_lv_content (2131427784) and choose_user_sideBar (2131427785) mirror the
     * choose_send_user_ pair (2131427422, 2131427423). The values differ by 362 in each case.
     */
    public static final int choose_user_lv_content = 2131427784;
    public static final int choose_user_sideBar = 2131427785;
    public static final int weibo_create_ll_layout = 2131427786;
    public static final int weibo_create_et_content = 2131427787;
    public static final int weibo_create_gv_img = 2131427788;
    public static final int weibo_create_tv_checkbox = 2131427789;
    public static final int weibo_create_tv_charcount = 2131427790;
    public static final int weibo_create_ll_buttonbar = 2131427791;
    public static final int weibo_create_iv_camera = 2131427792;
    public static final int weibo_create_iv_at = 2131427793;
    public static final int weibo_create_iv_topic = 2131427794;
    public static final int weibo_create_iv_face = 2131427795;
    public static final int weibo_create_iv_client = 2131427796;
    public static final int weibo_create_iv_preview = 2131427797;
    public static final int weibo_detail_bottom = 2131427798;
    public static final int weibo_detail_tv_repost = 2131427799;
    public static final int weibo_detail_tv_comment = 2131427800;
    public static final int weibo_detail_tv_dig = 2131427801;
    /**
     * weibotab_tv_attention through weibotab_tv_mylist run from 2131427802 to 2131427807.
     * weibotab_tv_comment_unread (2131427805) sits between comment and global, not beside the
     * other unread fields at 2131427591 and 2131427593.
     */
    public static final int weibotab_tv_attention = 2131427802;
    public static final int weibotab_tv_atme = 2131427803;
    public static final int weibotab_tv_comment = 2131427804;
    public static final int weibotab_tv_comment_unread = 2131427805;
    public static final int weibotab_tv_global = 2131427806;
    public static final int weibotab_tv_mylist = 2131427807;
    /**
     * base_gridview (2131427808) is separate from gridview (2131427328). base_viewpager and
     * base_viewpager_ll_pagestate follow at 2131427811 and 2131427812.
     */
    public static final int base_gridview = 2131427808;
    public static final int base_imageview = 2131427809;
    public static final int rl_base = 2131427810;
    public static final int base_viewpager = 2131427811;
    public static final int base_viewpager_ll_pagestate = 2131427812;
    /**
     * progressBar, with a capital B, is 2131427813. It differs from progressbar (2131427390) and
     * dialog_progress (2131427900), so each call site must use the exact case.
     */
    public static final int progressBar = 2131427813;
    /**
     * The blog_detail_ header names run from 2131427814 to 2131427817. The last drops the word
     * header (blog_detail_no_comment_layout), so matching on the blog_detail_header_ prefix misses
     * one of the four.
     */
    public static final int blog_detail_header_web_content = 2131427814;
    public static final int blog_detail_header_comment_layout = 2131427815;
    public static final int blog_detail_header_tv_comment_count = 2131427816;
    public static final int blog_detail_no_comment_layout = 2131427817;
    public static final int blog_detail_item_iv_header = 2131427818;
    public static final int blog_detail_item_tv_username = 2131427819;
    public static final int blog_detail_item_tv_content = 2131427820;
    public static final int blog_detail_item_tv_time = 2131427821;
    public static final int blog_detail_item_iv_comment = 2131427822;
    public static final int blog_list_item_iv_header = 2131427823;
    public static final int blog_list_item_tv_username = 2131427824;
    public static final int blog_list_item_tv_title = 2131427825;
    public static final int blog_list_item_tv_content = 2131427826;
    public static final int blog_list_item_tv_time = 2131427827;
    public static final int blog_list_item_tv_commentcount = 2131427828;
    public static final int blog_list_item_tv_repostcount = 2131427829;
    /**
     * icon (2131427830) and text (2131427831) are plain one-word names with their own values, like
     * list and parent elsewhere.
     */
    public static final int icon = 2131427830;
    public static final int text = 2131427831;
    public static final int calendar_ls_item_tv_title = 2131427832;
    public static final int calendar_ls_item_layout = 2131427833;
    public static final int calendar_ls_item_iv = 2131427834;
    public static final int calendar_ls_item_tv_item = 2131427835;
    public static final int chat_detaillist_item_tv_time = 2131427836;
    public static final int chat_detaillist_item_iv_header = 2131427837;
    public static final int chat_detaillist_item_ll_content = 2131427838;
    public static final int chat_detaillist_item_tv_name = 2131427839;
    public static final int chat_detaillist_item_fl_content = 2131427840;
    public static final int chat_detaillist_item_iv_content = 2131427841;
    public static final int chat_detaillist_item_tv_content = 2131427842;
    public static final int chat_detaillist_item_tv_recordTime = 2131427843;
    public static final int chat_detaillist_item_iv_rotate = 2131427844;
    public static final int chatlist_item_ll_content = 2131427845;
    public static final int chatlist_item_fl = 2131427846;
    public static final int chatlist_item_iv_header = 2131427847;
    public static final int chatlist_item_tv_unread = 2131427848;
    public static final int chatlist_item_ll = 2131427849;
    public static final int chatlist_item_tv_username = 2131427850;
    public static final int chatlist_item_tv_time = 2131427851;
    public static final int chatlist_item_iv_status = 2131427852;
    public static final int chatlist_item_tv_content = 2131427853;
    /**
     * titlebar_tv_bottom (2131427855) is declared before chatlist_item_delete (2131427854) and
     * sits apart from the other titlebar_ fields, which run from 2131428132 to 2131428138 near the
     * end.
     */
    public static final int titlebar_tv_bottom = 2131427855;
    public static final int chatlist_item_delete = 2131427854;
    public static final int ll_common_tool_bar = 2131427856;
    public static final int common_tool_bar_tv_comment = 2131427857;
    public static final int common_tool_bar_option1 = 2131427858;
    public static final int common_tool_bar_option2 = 2131427859;
    /**
     * common_tool_bar_lv_action holds 2131427389, far below the other common_tool_bar_ fields
     * around it (2131427856 to 2131427859). Its number fills the gap between blog_detail_content
     * and progressbar near the top.
     */
    public static final int common_tool_bar_lv_action = 2131427389;
    public static final int contact_item_tv_letter = 2131427860;
    public static final int contact_item_iv_header = 2131427861;
    public static final int contact_item_iv_chat = 2131427862;
    public static final int contact_item_iv_favorite = 2131427863;
    public static final int contact_item_iv_call = 2131427864;
    public static final int contact_name_dept = 2131427865;
    public static final int contact_item_tv_username = 2131427866;
    public static final int contact_item_tv_department = 2131427867;
    public static final int contact_item_tv_mobile = 2131427868;
    public static final int contact_tab_sideBar = 2131427869;
    /**
     * These five lines are a permutation of 2131427873 to 2131427877. In value order they are
     * tv_letter, img_header, tv_user, cb_status, tv_name, while the lines declare tv_name first.
     */
    public static final int tv_name = 2131427877;
    public static final int img_header = 2131427874;
    public static final int tv_letter = 2131427873;
    public static final int tv_user = 2131427875;
    public static final int cb_status = 2131427876;
    public static final int crm_event_create_common_client_layout = 2131427878;
    public static final int crm_event_create_common_tv_client = 2131427879;
    public static final int crm_event_create_common_business_layout = 2131427880;
    public static final int crm_event_create_common_tv_business = 2131427881;
    public static final int crm_event_create_common_et_explain = 2131427882;
    public static final int crm_event_item_tv_finish = 2131427883;
    public static final int crm_event_item_rl_event = 2131427884;
    public static final int crm_event_item_iv_status = 2131427885;
    public static final int crm_event_item_txt_name = 2131427886;
    public static final int crm_event_item_txt_user = 2131427887;
    public static final int crm_event_item_txt_time = 2131427888;
    public static final int crm_item_choose_business_tv_name = 2131427889;
    public static final int crm_item_choose_business_cb_status = 2131427890;
    /**
     * iv_header (2131427891) starts a block whose values are permuted across fourteen lines, from
     * 2131427891 to 2131427904. list_dates (2131427892) and tv_date_list_item (2131427893) come
     * last in the block although they are among its lowest.
     */
    public static final int iv_header = 2131427891;
    public static final int datePicker = 2131427894;
    public static final int timePicker = 2131427895;
    public static final int rl_detail_loading_empty_view = 2131427896;
    public static final int rl_detail_loading_error_view = 2131427897;
    /**
     * dialog_progress (2131427900), tv_content (2131427899) and list_dropdown (2131427898) run
     * downward. The four fields after them (2131427904, 2131427903, 2131427902, 2131427901) do the
     * same, so this stretch is in reverse numeric order.
     */
    public static final int dialog_progress = 2131427900;
    public static final int tv_content = 2131427899;
    public static final int list_dropdown = 2131427898;
    public static final int fake_pager_tab_bar = 2131427904;
    public static final int fake_title_bar = 2131427903;
    public static final int ll_pagestate = 2131427902;
    public static final int ll_emotion = 2131427901;
    public static final int tv_date_list_item = 2131427893;
    public static final int list_dates = 2131427892;
    /**
     * user_center_iv_header_bg holds 2131427926, which lies between iv_content (2131427925) and
     * user_center_iv_setting (2131427927) twenty lines below, not next to the file_detail_ values
     * around it.
     */
    public static final int user_center_iv_header_bg = 2131427926;
    public static final int file_detail_header_iv_preview = 2131427905;
    public static final int file_detail_header_pdfreader = 2131427906;
    public static final int file_detail_header_ll_layout = 2131427907;
    public static final int file_detail_header_tv_title = 2131427908;
    public static final int file_detail_header_tv_username = 2131427909;
    public static final int file_detail_header_tv_createtime = 2131427910;
    public static final int file_detail_header_tv_downcount = 2131427911;
    public static final int file_detail_header_ll_cant_resolve = 2131427912;
    public static final int file_detail_header_iv_divider = 2131427913;
    public static final int tv_file_comment = 2131427914;
    public static final int file_detail_header_no_comment_layout = 2131427915;
    public static final int file_list_item_iv_icon = 2131427916;
    public static final int file_list_item_tv_filename = 2131427917;
    public static final int file_list_item_tv_createuser = 2131427918;
    public static final int file_list_item_tv_createtime_followfolder = 2131427919;
    public static final int file_sidelist_header_tv_title = 2131427920;
    public static final int wiki_sidelist_item_tv_label = 2131427921;
    public static final int grid_app = 2131427922;
    public static final int fragment_container = 2131427923;
    /**
     * iv_content (2131427925) is declared before iv_title (2131427924). This is another swapped
     * pair.
     */
    public static final int iv_content = 2131427925;
    public static final int iv_title = 2131427924;
    public static final int user_center_iv_setting = 2131427927;
    public static final int user_center_tv_des = 2131427928;
    public static final int user_center_tv_name = 2131427929;
    public static final int user_center_ll_sticky = 2131427930;
    public static final int user_center_tv_info = 2131427931;
    public static final int user_center_tv_profile = 2131427932;
    public static final int layout_mobile = 2131427933;
    public static final int user_information_btn_edit = 2131427934;
    public static final int grid = 2131427935;
    public static final int button_avatar = 2131427936;
    public static final int badge_delete = 2131427937;
    public static final int current_iv_header = 2131427938;
    public static final int current_tv_name = 2131427939;
    public static final int current_cb_status = 2131427940;
    /**
     * ioffice_create_common_inform_layout (2131427941) and ioffice_create_common_tv_inform
     * (2131427942) use the ioffice_create_common_ prefix. Their numbers are far from the other
     * ioffice_create_common_ fields, which lie between 2131427613 and 2131427619.
     */
    public static final int ioffice_create_common_inform_layout = 2131427941;
    public static final int ioffice_create_common_tv_inform = 2131427942;
    public static final int ioffice_single_money_ll = 2131427943;
    public static final int ioffice_single_money_tv_time = 2131427944;
    public static final int ioffice_single_money_tv_type = 2131427945;
    public static final int ioffice_single_money_tv_much = 2131427946;
    public static final int ioffice_single_money_iv_delete = 2131427947;
    /**
     * The ioffice_detail_ fields from 2131427948 to 2131427977 rise one step per line. The three
     * money rows at the end (tv_time, tv_type, tv_much) are distinct from the
     * ioffice_single_money_ ones at 2131427944 to 2131427946.
     */
    public static final int ioffice_detail_tv_title = 2131427948;
    public static final int ioffice_detail_tv_status = 2131427949;
    public static final int ioffice_detail_leave = 2131427950;
    public static final int ioffice_detail_tv_people = 2131427951;
    public static final int ioffice_detail_type_layout = 2131427952;
    public static final int ioffice_detail_type = 2131427953;
    public static final int ioffice_detail_tv_type = 2131427954;
    public static final int ioffice_detail_start_time_layout = 2131427955;
    public static final int ioffice_detail_start_time = 2131427956;
    public static final int ioffice_detail_tv_start_time = 2131427957;
    public static final int ioffice_detail_end_time_layout = 2131427958;
    public static final int ioffice_detail_end_time = 2131427959;
    public static final int ioffice_detail_tv_end_time = 2131427960;
    public static final int ioffice_detail_tv_cost = 2131427961;
    public static final int ioffice_detail_money_layout = 2131427962;
    public static final int ioffice_detail_money_total_layout = 2131427963;
    public static final int ioffice_detail_tv_total = 2131427964;
    public static final int ioffice_detail_ll_attach = 2131427965;
    public static final int ioffice_detail_txt_explain_tip = 2131427966;
    public static final int ioffice_detail_tv_content = 2131427967;
    public static final int ioffice_detail_publisher = 2131427968;
    public static final int ioffice_detail_tv_publisher = 2131427969;
    public static final int ioffice_detail_tv_comment_count = 2131427970;
    public static final int ioffice_detail_tv_operation = 2131427971;
    public static final int ioffice_detail_iv_left = 2131427972;
    public static final int ioffice_detail_iv_right = 2131427973;
    public static final int ioffice_detail_no_comment_layout = 2131427974;
    public static final int ioffice_detail_money_tv_time = 2131427975;
    public static final int ioffice_detail_money_tv_type = 2131427976;
    public static final int ioffice_detail_money_tv_much = 2131427977;
    public static final int ioffice_listview_item_iv_avatar = 2131427978;
    public static final int ioffice_listview_item_title_layout = 2131427979;
    public static final int ioffice_listview_item_tv_title = 2131427980;
    public static final int ioffice_listview_item_tv_status = 2131427981;
    public static final int ioffice_listview_item_tv_author = 2131427982;
    public static final int ioffice_listview_item_tv_money = 2131427983;
    public static final int ioffice_listview_item_tv_time = 2131427984;
    public static final int ioffice_fragment_pop_tv_name = 2131427985;
    public static final int ioffice_fragment_pop_tv_num = 2131427986;
    public static final int user_center_ll_tab = 2131427987;
    public static final int user_center_tab_info = 2131427988;
    public static final int list_info_item_container = 2131427989;
    public static final int iv_avatar = 2131427990;
    public static final int topview = 2131427991;
    /**
     * fl_left (2131427993) is declared before ll_right_content (2131427992), one above it by
     * value.
     */
    public static final int fl_left = 2131427993;
    public static final int ll_right_content = 2131427992;
    public static final int iv_time = 2131427994;
    public static final int info_item_iv_header = 2131427995;
    public static final int info_item_ll_log_uname = 2131427996;
    public static final int info_item_ll_log_container = 2131427997;
    public static final int info_item_log_item = 2131427998;
    public static final int user_item_iv_header = 2131427999;
    public static final int user_item_iv = 2131428000;
    public static final int user_item_tv_username = 2131428001;
    public static final int notice_item_fl_avatar = 2131428002;
    public static final int notice_item_iv_icon = 2131428003;
    public static final int notice_item_iv_unread = 2131428004;
    public static final int notice_item_tv_title = 2131428005;
    public static final int notice_item_tv_time = 2131428006;
    public static final int notice_item_btn_operation = 2131428007;
    public static final int notice_item_tv_content = 2131428008;
    public static final int notice_item_tv_unread = 2131428009;
    /**
     * tv_title (2131428010) and ll_content (2131428011) are generic names. They differ from
     * iv_title (2131427924), task_title (2131428099) and tv_content (2131427899).
     */
    public static final int tv_title = 2131428010;
    public static final int ll_content = 2131428011;
    public static final int main_griditem_iv_icon = 2131428012;
    public static final int main_griditem_tv_unread_count = 2131428013;
    public static final int main_griditem_tv_label = 2131428014;
    /**
     * rl_task holds 2131428126, which falls between task_list_item_tv_title (2131428125) and
     * task_list_item_rl_body (2131428127) about a hundred lines below, not among the
     * main_griditem_ and meeting_ values next to it.
     */
    public static final int rl_task = 2131428126;
    public static final int meeting_detail_header_webview = 2131428015;
    public static final int tv_meeting_comment = 2131428016;
    public static final int meeting_list_item_tv_over_status = 2131428017;
    public static final int meeting_list_item_iv_icon = 2131428018;
    public static final int meeting_list_item_rl_content = 2131428019;
    public static final int meeting_list_item_tv_title = 2131428020;
    public static final int meeting_list_item_tv_meetingroom = 2131428021;
    public static final int meeting_list_item_tv_time = 2131428022;
    public static final int meeting_list_item_rl_whetherjone = 2131428023;
    public static final int meeting_list_item_tv_label_whetherjone = 2131428024;
    public static final int meeting_list_item_tv_join = 2131428025;
    public static final int grid_item_img = 2131428026;
    public static final int grid_item_img_is_checked = 2131428027;
    public static final int notice_item_tv_more = 2131428028;
    public static final int notice_item_tv_body = 2131428029;
    public static final int notice_system_iv_icon = 2131428030;
    public static final int notice_system_tv_body = 2131428031;
    public static final int notice_system_tv_more = 2131428032;
    public static final int popup_tv_choose = 2131428033;
    public static final int popup_listview = 2131428034;
    public static final int popup_excess_layout = 2131428035;
    public static final int spacelist_item_tv = 2131428036;
    public static final int spacelist_item_iv = 2131428037;
    public static final int fake_header_img = 2131428038;
    public static final int fake_header_sticky_holder = 2131428039;
    public static final int project_create_task_header_rl = 2131428040;
    public static final int project_create_task_header_iv_add = 2131428041;
    /**
     * fl_project (2131428043) starts a run up to project_tv_name (2131428049).
     * project_item_tv_title, declared after them, is 2131428042, the lowest of the group.
     */
    public static final int fl_project = 2131428043;
    public static final int project_rl_item = 2131428044;
    public static final int project_iv_img = 2131428045;
    public static final int project_dp_progress = 2131428046;
    public static final int project_tv_finished = 2131428047;
    public static final int project_tv_unfinished = 2131428048;
    public static final int project_tv_name = 2131428049;
    public static final int project_item_tv_title = 2131428042;
    /**
     * project_task_item_rl_body (2131428051) is declared before project_task_item_tv_title
     * (2131428050). The values are swapped against line order.
     */
    public static final int project_task_item_rl_body = 2131428051;
    public static final int project_task_item_tv_title = 2131428050;
    public static final int project_task_item_iv_checkbox = 2131428052;
    public static final int project_task_item_tv_content = 2131428053;
    public static final int project_task_item_tv_deadline = 2131428054;
    public static final int project_task_item_tv_name = 2131428055;
    public static final int project_wiki_item_tv_title = 2131428056;
    public static final int project_wiki_item_tv_summary = 2131428057;
    public static final int project_wiki_item_iv_avatar = 2131428058;
    public static final int project_wiki_item_tv_avatar = 2131428059;
    public static final int project_wiki_item_tv_time = 2131428060;
    public static final int project_wiki_item_tv_comment = 2131428061;
    /**
     * fl_inner and the four pull_to_refresh_ fields hold 2131428062 to 2131428066 consecutively.
     * Nothing sits between them.
     */
    public static final int fl_inner = 2131428062;
    public static final int pull_to_refresh_image = 2131428063;
    public static final int pull_to_refresh_progress = 2131428064;
    public static final int pull_to_refresh_text = 2131428065;
    public static final int pull_to_refresh_sub_text = 2131428066;
    public static final int record_dialog_iv_voice = 2131428067;
    public static final int record_dialog_iv_volume = 2131428068;
    public static final int record_dialog_tv_hint = 2131428069;
    public static final int schedule_ls_item_title = 2131428070;
    public static final int schedule_ls_item_time = 2131428071;
    public static final int schedule_ls_item_line = 2131428072;
    public static final int schedule_ls_item_content = 2131428073;
    public static final int search_category_weibo = 2131428074;
    public static final int search_category_user = 2131428075;
    public static final int search_category_blog = 2131428076;
    public static final int search_category_news = 2131428077;
    public static final int search_category_anno = 2131428078;
    public static final int search_inputbox_rl_input = 2131428079;
    public static final int search_inputbox_tv_button = 2131428080;
    public static final int search_inputbox_et_input = 2131428081;
    public static final int search_inputbox_iv_clearinput = 2131428082;
    /**
     * The tv_share_ fields and btn_share_cancel run from 2131428083 to 2131428091 in line order.
     * btn_share_cancel keeps the btn_ prefix, so a tv_share_ search misses it.
     */
    public static final int tv_share_sina = 2131428083;
    public static final int tv_share_weixin = 2131428084;
    public static final int tv_share_friend = 2131428085;
    public static final int tv_share_sms = 2131428086;
    public static final int tv_share_email = 2131428087;
    public static final int tv_share_delete = 2131428088;
    public static final int tv_share_favourite = 2131428089;
    public static final int tv_share_copy = 2131428090;
    public static final int btn_share_cancel = 2131428091;
    /**
     * parent is a plain one-word name with value 2131428092. It is an ordinary id constant like
     * the rest.
     */
    public static final int parent = 2131428092;
    public static final int iv_status = 2131428093;
    public static final int bottom_view = 2131428094;
    public static final int v_line = 2131428095;
    public static final int task_detail_sub_task = 2131428096;
    /**
     * task_tv_attach (2131428098) is declared before task_attach (2131428097). Names that differ
     * only by the tv_ part hold neighbouring but swapped values.
     */
    public static final int task_tv_attach = 2131428098;
    public static final int task_attach = 2131428097;
    public static final int task_title = 2131428099;
    public static final int task_responsible_user = 2131428100;
    public static final int rl_task_title = 2131428101;
    public static final int task_layout = 2131428102;
    /**
     * task_detail_iv_is_private (2131428104) precedes task_detail_user_text (2131428103). On the
     * next four lines, each tv_ field is one above the ll_ field declared after it (2131428107 and
     * 2131428106, then 2131428109 and 2131428108).
     */
    public static final int task_detail_iv_is_private = 2131428104;
    public static final int task_detail_user_text = 2131428103;
    public static final int task_detail_time_text = 2131428105;
    public static final int task_detail_tv_task_type = 2131428107;
    public static final int task_detail_ll_type = 2131428106;
    public static final int task_detail_tv_task_module = 2131428109;
    public static final int task_detail_ll_module = 2131428108;
    public static final int task_detail_fl_webview = 2131428110;
    public static final int task_detail_description = 2131428111;
    public static final int task_detail_ll_sub_task = 2131428112;
    /**
     * task_detail_add_pic (2131428123), task_detail_fl_add_attach (2131428122) and
     * task_detail_ll_attach (2131428124) are followed by task_list_item_tv_title (2131428125).
     * Then rl_add_sub_task drops back to 2131428113. Line order jumps ahead by about ten values
     * and returns.
     */
    public static final int task_detail_add_pic = 2131428123;
    public static final int task_detail_fl_add_attach = 2131428122;
    public static final int task_detail_ll_attach = 2131428124;
    public static final int task_list_item_tv_title = 2131428125;
    public static final int rl_add_sub_task = 2131428113;
    public static final int iv_add = 2131428114;
    public static final int task_detail_et_add_sub = 2131428115;
    /**
     * task_detail_ll_operation through task_detail_btn_complete run from 2131428116 to 2131428121.
     * They fill the numbers skipped before the add_pic lines above.
     */
    public static final int task_detail_ll_operation = 2131428116;
    public static final int task_detail_ll_operation_validate = 2131428117;
    public static final int task_detail_btn_validate = 2131428118;
    public static final int task_detail_btn_reject = 2131428119;
    public static final int task_detail_ll_operation_complete = 2131428120;
    public static final int task_detail_btn_complete = 2131428121;
    public static final int task_list_item_rl_body = 2131428127;
    public static final int task_list_item_iv_checkbox = 2131428128;
    public static final int task_list_item_tv_content = 2131428129;
    public static final int task_list_item_tv_deadline = 2131428130;
    public static final int task_list_item_tv_user = 2131428131;
    /**
     * The titlebar_ fields from titlebar_ll_center to titlebar_rl_center hold 2131428132 to
     * 2131428138. titlebar_rl_center, the last, uses rl_ where the others use ll_ or tv_.
     */
    public static final int titlebar_ll_center = 2131428132;
    public static final int titlebar_tv_center = 2131428133;
    public static final int titlebar_ll_left = 2131428134;
    public static final int titlebar_tv_left = 2131428135;
    public static final int titlebar_ll_right = 2131428136;
    public static final int titlebar_tv_right = 2131428137;
    public static final int titlebar_rl_center = 2131428138;
    public static final int ll_progress = 2131428139;
    /**
     * The umeng_common_ and umeng_update_ fields hold the consecutive range 2131428140 to
     * 2131428154. Their names are used exactly as written.
     */
    public static final int umeng_common_icon_view = 2131428140;
    public static final int umeng_common_notification_controller = 2131428141;
    public static final int umeng_common_rich_notification_continue = 2131428142;
    public static final int umeng_common_rich_notification_cancel = 2131428143;
    public static final int umeng_common_notification = 2131428144;
    public static final int umeng_common_title = 2131428145;
    public static final int umeng_common_progress_text = 2131428146;
    public static final int umeng_common_progress_bar = 2131428147;
    public static final int umeng_update_wifi_indicator = 2131428148;
    public static final int umeng_update_id_close = 2131428149;
    public static final int umeng_update_content = 2131428150;
    public static final int umeng_update_id_check = 2131428151;
    public static final int umeng_update_id_ok = 2131428152;
    public static final int umeng_update_id_cancel = 2131428153;
    public static final int umeng_update_id_ignore = 2131428154;
    public static final int user_item_iv_more = 2131428155;
    public static final int user_item_tv_department = 2131428156;
    /**
     * webview_content (2131428157) and webview_progress (2131428158) are separate from
     * webProgressBar (2131427384) and the other web view names. Each differs by spelling, case or
     * prefix and holds its own number.
     */
    public static final int webview_content = 2131428157;
    public static final int webview_progress = 2131428158;
    public static final int weibo_content_ll_layout = 2131428159;
    public static final int weibo_content_tv_content = 2131428160;
    public static final int weibo_content_ll_attach = 2131428161;
    public static final int weibo_content_ll_source = 2131428162;
    public static final int weibo_content_tv_source_content = 2131428163;
    public static final int weibo_content_ll_source_attach = 2131428164;
    public static final int weibolist_attach_item_iv_image = 2131428165;
    public static final int weibolist_attach_item_tv_file = 2131428166;
    public static final int weibo_create_topic_choose_item_tv_title = 2131428167;
    public static final int weibo_create_topic_choose_item_tv_topic = 2131428168;
    /**
     * The weibo_detail_header_ fields run from 2131428169 to 2131428175, except tv_weibo_comment
     * at 2131428174. That field has no shared prefix but sits inside the run.
     */
    public static final int weibo_detail_header_rl_header = 2131428169;
    public static final int weibo_detail_header_iv_header = 2131428170;
    public static final int weibo_detail_header_tv_username = 2131428171;
    public static final int weibo_detail_header_tv_collect = 2131428172;
    public static final int weibo_detail_header_tv_time = 2131428173;
    public static final int tv_weibo_comment = 2131428174;
    public static final int weibo_detail_header_no_comment_layout = 2131428175;
    public static final int weibolist_item_rl_top = 2131428176;
    public static final int weibolist_item_iv_header = 2131428177;
    public static final int weibolist_item_tv_username = 2131428178;
    public static final int weibolist_item_tv_time = 2131428179;
    public static final int weibolist_item_ll_content = 2131428180;
    public static final int weibolist_item_ll_hint = 2131428181;
    public static final int weibolist_item_tv_comment_count = 2131428182;
    public static final int weibolist_item_tv_repost_count = 2131428183;
    public static final int weibolist_item_ll_tool = 2131428184;
    public static final int weibo_item_iv_repost = 2131428185;
    public static final int weibo_item_iv_comment = 2131428186;
    public static final int weibolist_item_iv_dig = 2131428187;
    public static final int weibolist_item_line = 2131428188;
    public static final int wiki_list_item_tv_title = 2131428189;
    public static final int wiki_list_item_tv_summary = 2131428190;
    /**
     * action_settings holds 2131428191, the largest value here. The full range spans 2131428191
     * minus 2131427328, which is 863. The largest value is still 16055456 below Integer.MAX_VALUE
     * (2147483647), so every constant fits in an int without overflow and stays positive.
     */
    public static final int action_settings = 2131428191;

    /**
     * The public no-argument constructor does nothing, and every field is static. An instance
     * created through it carries no state, and reading a field through it gives the same constant
     * as reading it through the class name.
     */
    public R$id() {
    }
}
