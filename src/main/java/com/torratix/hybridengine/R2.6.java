package com.torratix.hybridengine;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

/**
 * Every field here is a public static final int with a constant initializer, so javac copies the
 * number into each class that reads it rather than reading this class at run time. If a value
 * changes, every class that uses it must be recompiled, or it keeps the old number. Being
 * compile-time constants, these fields are also allowed as annotation arguments and as switch case
 * labels, which plain non-final ints are not.
 */
public final class R2 {
  /**
   * Layout ids run from 3324 to 3501 with no gaps, one per field, each one more than the field
   * before it. The names follow alphabetical order, so a new entry inserted mid-list would shift
   * every later value by one. That shift would break classes compiled against the old numbers
   * until they are rebuilt.
   */
  public static final class layout {
    @LayoutRes
    public static final int abc_action_bar_title_item = 3324;

    @LayoutRes
    public static final int abc_action_bar_up_container = 3325;

    @LayoutRes
    public static final int abc_action_bar_view_list_nav_layout = 3326;

    @LayoutRes
    public static final int abc_action_menu_item_layout = 3327;

    @LayoutRes
    public static final int abc_action_menu_layout = 3328;

    @LayoutRes
    public static final int abc_action_mode_bar = 3329;

    @LayoutRes
    public static final int abc_action_mode_close_item_material = 3330;

    @LayoutRes
    public static final int abc_activity_chooser_view = 3331;

    @LayoutRes
    public static final int abc_activity_chooser_view_include = 3332;

    @LayoutRes
    public static final int abc_activity_chooser_view_list_item = 3333;

    @LayoutRes
    public static final int abc_alert_dialog_button_bar_material = 3334;

    @LayoutRes
    public static final int abc_alert_dialog_material = 3335;

    @LayoutRes
    public static final int abc_alert_dialog_title_material = 3336;

    @LayoutRes
    public static final int abc_cascading_menu_item_layout = 3337;

    @LayoutRes
    public static final int abc_dialog_title_material = 3338;

    @LayoutRes
    public static final int abc_expanded_menu_layout = 3339;

    @LayoutRes
    public static final int abc_list_menu_item_checkbox = 3340;

    @LayoutRes
    public static final int abc_list_menu_item_icon = 3341;

    @LayoutRes
    public static final int abc_list_menu_item_layout = 3342;

    @LayoutRes
    public static final int abc_list_menu_item_radio = 3343;

    @LayoutRes
    public static final int abc_popup_menu_header_item_layout = 3344;

    @LayoutRes
    public static final int abc_popup_menu_item_layout = 3345;

    @LayoutRes
    public static final int abc_screen_content_include = 3346;

    @LayoutRes
    public static final int abc_screen_simple = 3347;

    @LayoutRes
    public static final int abc_screen_simple_overlay_action_mode = 3348;

    @LayoutRes
    public static final int abc_screen_toolbar = 3349;

    @LayoutRes
    public static final int abc_search_dropdown_item_icons_2line = 3350;

    @LayoutRes
    public static final int abc_search_view = 3351;

    @LayoutRes
    public static final int abc_select_dialog_material = 3352;

    @LayoutRes
    public static final int abc_simple_dropdown_hint = 3353;

    @LayoutRes
    public static final int abc_tooltip = 3354;

    /**
     * The abc_ entries before this point and the activity_ entries from here on share one
     * sequence. The number alone does not tell which group or source a layout belongs to, only its
     * name does.
     */
    @LayoutRes
    public static final int activity_auth_new = 3355;

    @LayoutRes
    public static final int activity_bridge = 3356;

    @LayoutRes
    public static final int activity_capture = 3357;

    @LayoutRes
    public static final int activity_header = 3358;

    @LayoutRes
    public static final int activity_header_button = 3359;

    @LayoutRes
    public static final int activity_header_normal = 3360;

    @LayoutRes
    public static final int activity_header_translate = 3361;

    @LayoutRes
    public static final int alert_dialog = 3362;

    @LayoutRes
    public static final int auth_layout_activity_camera_idcard = 3363;

    @LayoutRes
    public static final int auth_layout_activity_camera_self = 3364;

    @LayoutRes
    public static final int auth_layout_activity_header = 3365;

    @LayoutRes
    public static final int auth_layout_activity_main = 3366;

    @LayoutRes
    public static final int auth_layout_dialog_idcard = 3367;

    @LayoutRes
    public static final int auth_layout_dialog_loading = 3368;

    @LayoutRes
    public static final int auth_layout_fragment_idcard = 3369;

    @LayoutRes
    public static final int auth_layout_fragment_ocr = 3370;

    @LayoutRes
    public static final int auth_layout_fragment_photo = 3371;

    @LayoutRes
    public static final int auth_layout_fragment_result = 3372;

    @LayoutRes
    public static final int auth_layout_include_step = 3373;

    @LayoutRes
    public static final int auth_layout_view_edit = 3374;

    @LayoutRes
    public static final int auth_layout_view_multi_input = 3375;

    @LayoutRes
    public static final int auth_layout_view_photo_tip = 3376;

    @LayoutRes
    public static final int cube_ptr_classic_default_header = 3377;

    @LayoutRes
    public static final int cube_ptr_simple_loading = 3378;

    @LayoutRes
    public static final int custom_dialog = 3379;

    @LayoutRes
    public static final int design_bottom_navigation_item = 3380;

    @LayoutRes
    public static final int design_bottom_sheet_dialog = 3381;

    @LayoutRes
    public static final int design_layout_snackbar = 3382;

    @LayoutRes
    public static final int design_layout_snackbar_include = 3383;

    @LayoutRes
    public static final int design_layout_tab_icon = 3384;

    @LayoutRes
    public static final int design_layout_tab_text = 3385;

    @LayoutRes
    public static final int design_menu_item_action_area = 3386;

    @LayoutRes
    public static final int design_navigation_item = 3387;

    @LayoutRes
    public static final int design_navigation_item_header = 3388;

    @LayoutRes
    public static final int design_navigation_item_separator = 3389;

    @LayoutRes
    public static final int design_navigation_item_subheader = 3390;

    @LayoutRes
    public static final int design_navigation_menu = 3391;

    @LayoutRes
    public static final int design_navigation_menu_item = 3392;

    @LayoutRes
    public static final int design_text_input_password_icon = 3393;

    @LayoutRes
    public static final int dialog_buline_schedule_layout = 3394;

    @LayoutRes
    public static final int dt_widget_layout = 3395;

    @LayoutRes
    public static final int getui_notification = 3396;

    @LayoutRes
    public static final int global_notification_dialog = 3397;

    @LayoutRes
    public static final int global_sure_dialog = 3398;

    @LayoutRes
    public static final int imageselector_activity = 3399;

    @LayoutRes
    public static final int imageselector_item_camera = 3400;

    @LayoutRes
    public static final int imageselector_item_folder = 3401;

    @LayoutRes
    public static final int imageselector_item_image = 3402;

    @LayoutRes
    public static final int imageselector_main_fragment = 3403;

    @LayoutRes
    public static final int imageselector_title_bar = 3404;

    @LayoutRes
    public static final int include_pickerview_topbar = 3405;

    @LayoutRes
    public static final int item_alertview = 3406;

    @LayoutRes
    public static final int item_alertview_cancel = 3407;

    @LayoutRes
    public static final int item_alertview_specially = 3408;

    @LayoutRes
    public static final int item_alertview_title = 3409;

    @LayoutRes
    public static final int item_buscode = 3410;

    @LayoutRes
    public static final int item_custom_share_menu = 3411;

    @LayoutRes
    public static final int item_empty_foot = 3412;

    @LayoutRes
    public static final int item_photo = 3413;

    @LayoutRes
    public static final int item_remind_picker = 3414;

    @LayoutRes
    public static final int item_search_result = 3415;

    @LayoutRes
    public static final int item_select_picture = 3416;

    @LayoutRes
    public static final int item_sign = 3417;

    @LayoutRes
    public static final int item_sign_style2 = 3418;

    @LayoutRes
    public static final int layout_animation = 3419;

    @LayoutRes
    public static final int layout_basepickerview = 3420;

    @LayoutRes
    public static final int layout_carbon_tip = 3421;

    @LayoutRes
    public static final int layout_carbon_tip_new = 3422;

    @LayoutRes
    public static final int layout_common_webview = 3423;

    @LayoutRes
    public static final int layout_custom_scan_share = 3424;

    @LayoutRes
    public static final int layout_custom_share_board = 3425;

    @LayoutRes
    public static final int layout_dtdialog = 3426;

    @LayoutRes
    public static final int layout_guide_map = 3427;

    @LayoutRes
    public static final int layout_header_tab = 3428;

    @LayoutRes
    public static final int layout_loading = 3429;

    @LayoutRes
    public static final int layout_location_error = 3430;

    @LayoutRes
    public static final int layout_marquee_textview = 3431;

    @LayoutRes
    public static final int layout_payment_method = 3432;

    @LayoutRes
    public static final int layout_popup_window_bottom = 3433;

    @LayoutRes
    public static final int layout_popup_window_top = 3434;

    @LayoutRes
    public static final int layout_remind_tip = 3435;

    @LayoutRes
    public static final int layout_retry = 3436;

    @LayoutRes
    public static final int layout_search_bar_home = 3437;

    @LayoutRes
    public static final int layout_search_bar_style_center = 3438;

    @LayoutRes
    public static final int layout_search_bar_style_left = 3439;

    @LayoutRes
    public static final int layout_search_header = 3440;

    @LayoutRes
    public static final int layout_tab_view = 3441;

    @LayoutRes
    public static final int layout_text_and_picture = 3442;

    @LayoutRes
    public static final int layout_video_ad_tip = 3443;

    @LayoutRes
    public static final int layout_webview_error = 3444;

    @LayoutRes
    public static final int loading_dialog = 3445;

    /**
     * mtrl_layout_snackbar (3446) and design_layout_snackbar (3382) are separate constants with
     * different values. Code that switches on an id has to list both if it means to handle either
     * layout.
     */
    @LayoutRes
    public static final int mtrl_layout_snackbar = 3446;

    @LayoutRes
    public static final int mtrl_layout_snackbar_include = 3447;

    @LayoutRes
    public static final int notification_action = 3448;

    @LayoutRes
    public static final int notification_action_tombstone = 3449;

    @LayoutRes
    public static final int notification_media_action = 3450;

    @LayoutRes
    public static final int notification_media_cancel_action = 3451;

    @LayoutRes
    public static final int notification_template_big_media = 3452;

    @LayoutRes
    public static final int notification_template_big_media_custom = 3453;

    @LayoutRes
    public static final int notification_template_big_media_narrow = 3454;

    @LayoutRes
    public static final int notification_template_big_media_narrow_custom = 3455;

    @LayoutRes
    public static final int notification_template_custom_big = 3456;

    @LayoutRes
    public static final int notification_template_icon_group = 3457;

    @LayoutRes
    public static final int notification_template_lines = 3458;

    @LayoutRes
    public static final int notification_template_lines_media = 3459;

    @LayoutRes
    public static final int notification_template_media = 3460;

    @LayoutRes
    public static final int notification_template_media_custom = 3461;

    @LayoutRes
    public static final int notification_template_part_chronometer = 3462;

    @LayoutRes
    public static final int notification_template_part_time = 3463;

    @LayoutRes
    public static final int pickerview_options = 3464;

    @LayoutRes
    public static final int pickerview_time = 3465;

    @LayoutRes
    public static final int popupwindow_one_dialog = 3466;

    @LayoutRes
    public static final int popupwindow_sure_dialog = 3467;

    @LayoutRes
    public static final int push_expandable_big_image_notification = 3468;

    @LayoutRes
    public static final int push_expandable_big_text_notification = 3469;

    @LayoutRes
    public static final int push_pure_pic_notification_f6 = 3470;

    @LayoutRes
    public static final int push_pure_pic_notification_f7 = 3471;

    @LayoutRes
    public static final int push_pure_pic_notification_f8 = 3472;

    @LayoutRes
    public static final int push_pure_pic_notification_f9 = 3473;

    @LayoutRes
    public static final int push_pure_pic_notification_f9_275 = 3474;

    @LayoutRes
    public static final int push_pure_pic_notification_f9_337 = 3475;

    @LayoutRes
    public static final int quick_view_load_more = 3476;

    @LayoutRes
    public static final int select_dialog_item_material = 3477;

    @LayoutRes
    public static final int select_dialog_multichoice_material = 3478;

    @LayoutRes
    public static final int select_dialog_singlechoice_material = 3479;

    @LayoutRes
    public static final int skin_alert_dialog = 3480;

    @LayoutRes
    public static final int skin_alert_dialog_button_bar = 3481;

    @LayoutRes
    public static final int skin_alert_dialog_title = 3482;

    @LayoutRes
    public static final int skin_select_dialog = 3483;

    @LayoutRes
    public static final int skin_select_dialog_item = 3484;

    @LayoutRes
    public static final int skin_select_dialog_multichoice = 3485;

    @LayoutRes
    public static final int skin_select_dialog_singlechoice = 3486;

    @LayoutRes
    public static final int socialize_share_menu_item = 3487;

    @LayoutRes
    public static final int srl_classics_footer = 3488;

    @LayoutRes
    public static final int srl_classics_header = 3489;

    @LayoutRes
    public static final int support_simple_spinner_dropdown_item = 3490;

    @LayoutRes
    public static final int test_header = 3491;

    @LayoutRes
    public static final int umeng_socialize_oauth_dialog = 3492;

    @LayoutRes
    public static final int umeng_socialize_share = 3493;

    @LayoutRes
    public static final int upush_bar_image_notification = 3494;

    @LayoutRes
    public static final int upush_notification = 3495;

    @LayoutRes
    public static final int view_marker_ad_station = 3496;

    @LayoutRes
    public static final int view_marker_new_bus = 3497;

    @LayoutRes
    public static final int view_marker_station = 3498;

    @LayoutRes
    public static final int view_marqueen = 3499;

    @LayoutRes
    public static final int view_pay_tip = 3500;

    /**
     * This is the last layout value, 3501, and strings begin at 3986, which leaves 484 free
     * numbers between the two ranges. If layouts grew past 3985, they would reuse string values. A
     * switch that mixes the two kinds of id would then stop compiling, because two case labels
     * would be equal.
     */
    @LayoutRes
    public static final int wechat_authorize_dialog = 3501;
  }

  /**
   * String ids run from 3986 to 4147 with no gaps, one per field: 4147 - 3986 + 1 = 162 entries.
   * As with layouts, each value is one more than the one before, in alphabetical order of name.
   * That order is case-sensitive, so phone, phoneAndCode and phoneVerify sit together ahead of
   * photo.
   */
  public static final class string {
    /**
     * No value appears twice in either nested class, and the two ranges do not overlap. Code that
     * uses these ids as map keys or switch labels depends on that. A duplicate value in a switch
     * is a compile error, and as a map key it silently replaces the earlier entry.
     */
    @StringRes
    public static final int payment_unauthorized = 3986;

    @StringRes
    public static final int payment_unclaimed_card = 3987;

    @StringRes
    public static final int periphery_title = 3988;

    @StringRes
    public static final int personal = 3989;

    @StringRes
    public static final int personal_auth_real_name = 3990;

    @StringRes
    public static final int phone = 3991;

    @StringRes
    public static final int phoneAndCode = 3992;

    @StringRes
    public static final int phoneVerify = 3993;

    @StringRes
    public static final int photo = 3994;

    @StringRes
    public static final int pickerview_cancel = 3995;

    @StringRes
    public static final int pickerview_day = 3996;

    @StringRes
    public static final int pickerview_hours = 3997;

    @StringRes
    public static final int pickerview_minutes = 3998;

    @StringRes
    public static final int pickerview_month = 3999;

    @StringRes
    public static final int pickerview_seconds = 4000;

    @StringRes
    public static final int pickerview_submit = 4001;

    @StringRes
    public static final int pickerview_year = 4002;

    @StringRes
    public static final int picture = 4003;

    @StringRes
    public static final int preferential_use = 4004;

    @StringRes
    public static final int privacy = 4005;

    @StringRes
    public static final int prompt = 4006;

    @StringRes
    public static final int queryline = 4007;

    @StringRes
    public static final int reacquire = 4008;

    @StringRes
    public static final int real_name_auth = 4009;

    @StringRes
    public static final int refresh = 4010;

    @StringRes
    public static final int refresh_time = 4011;

    @StringRes
    public static final int refund_account = 4012;

    @StringRes
    public static final int refund_account_bottom_tip = 4013;

    @StringRes
    public static final int refund_account_remove = 4014;

    @StringRes
    public static final int refund_account_remove_tip = 4015;

    @StringRes
    public static final int refund_account_remove_title = 4016;

    @StringRes
    public static final int refund_account_setting = 4017;

    @StringRes
    public static final int refund_account_title = 4018;

    @StringRes
    public static final int refund_account_top_tip = 4019;

    @StringRes
    public static final int refund_account_verification_title = 4020;

    @StringRes
    public static final int remind = 4021;

    @StringRes
    public static final int remind_type = 4022;

    @StringRes
    public static final int responsive_stop = 4023;

    @StringRes
    public static final int retry = 4024;

    @StringRes
    public static final int retry_error = 4025;

    @StringRes
    public static final int retry_error_desc = 4026;

    /**
     * The name is used exactly as written. Renaming the field changes the source of every class
     * that refers to it, while its number stays the same.
     */
    @StringRes
    public static final int retry_laod = 4027;

    @StringRes
    public static final int retry_login = 4028;

    @StringRes
    public static final int ride_more_click = 4029;

    @StringRes
    public static final int ride_search_tip = 4030;

    @StringRes
    public static final int ring_vibrate = 4031;

    @StringRes
    public static final int route = 4032;

    @StringRes
    public static final int same_station_transfer = 4033;

    @StringRes
    public static final int save = 4034;

    @StringRes
    public static final int screen_shot_help_hint = 4035;

    @StringRes
    public static final int search_menu_title = 4036;

    @StringRes
    public static final int search_more = 4037;

    @StringRes
    public static final int search_no_record_tip = 4038;

    @StringRes
    public static final int search_tip = 4039;

    @StringRes
    public static final int search_tip_2 = 4040;

    @StringRes
    public static final int securityCode = 4041;

    @StringRes
    public static final int select_feedback_type_tip = 4042;

    @StringRes
    public static final int select_payment_method = 4043;

    @StringRes
    public static final int select_position = 4044;

    @StringRes
    public static final int select_station = 4045;

    @StringRes
    public static final int setNewPassword = 4046;

    @StringRes
    public static final int setPasswordTip = 4047;

    @StringRes
    public static final int set_get_off_tip = 4048;

    @StringRes
    public static final int set_getclose_tip = 4049;

    @StringRes
    public static final int set_geton_tip = 4050;

    @StringRes
    public static final int set_getopen_tip = 4051;

    @StringRes
    public static final int set_kill_message = 4052;

    @StringRes
    public static final int set_now_station = 4053;

    @StringRes
    public static final int set_remind_message = 4054;

    @StringRes
    public static final int setting = 4055;

    @StringRes
    public static final int settingHome = 4056;

    @StringRes
    public static final int settingWork = 4057;

    @StringRes
    public static final int setting_password = 4058;

    @StringRes
    public static final int settings_me = 4059;

    @StringRes
    public static final int setup_completed = 4060;

    @StringRes
    public static final int sex = 4061;

    @StringRes
    public static final int share_me = 4062;

    @StringRes
    public static final int sheet = 4063;

    @StringRes
    public static final int shoot = 4064;

    @StringRes
    public static final int show_time_style = 4065;

    @StringRes
    public static final int sign = 4066;

    @StringRes
    public static final int sign_calendar = 4067;

    @StringRes
    public static final int sign_carbon = 4068;

    @StringRes
    public static final int sign_rule = 4069;

    /**
     * sing_up and start_sing_up (4097) are spelled this way in their names. Any lookup by field
     * name, such as through reflection, has to match this spelling exactly.
     */
    @StringRes
    public static final int sing_up = 4070;

    @StringRes
    public static final int skip = 4071;

    @StringRes
    public static final int spacing = 4072;

    @StringRes
    public static final int splash_agreement = 4073;

    @StringRes
    public static final int splash_agreement_again = 4074;

    @StringRes
    public static final int splash_agreement_again_title = 4075;

    @StringRes
    public static final int splash_agreement_tip1 = 4076;

    @StringRes
    public static final int splash_agreement_tip2 = 4077;

    @StringRes
    public static final int splash_agreement_title = 4078;

    @StringRes
    public static final int srl_component_falsify = 4079;

    @StringRes
    public static final int srl_content_empty = 4080;

    @StringRes
    public static final int srl_footer_failed = 4081;

    @StringRes
    public static final int srl_footer_finish = 4082;

    @StringRes
    public static final int srl_footer_loading = 4083;

    @StringRes
    public static final int srl_footer_nothing = 4084;

    @StringRes
    public static final int srl_footer_pulling = 4085;

    @StringRes
    public static final int srl_footer_refreshing = 4086;

    @StringRes
    public static final int srl_footer_release = 4087;

    @StringRes
    public static final int srl_header_failed = 4088;

    @StringRes
    public static final int srl_header_finish = 4089;

    @StringRes
    public static final int srl_header_loading = 4090;

    @StringRes
    public static final int srl_header_pulling = 4091;

    @StringRes
    public static final int srl_header_refreshing = 4092;

    @StringRes
    public static final int srl_header_release = 4093;

    @StringRes
    public static final int srl_header_secondary = 4094;

    @StringRes
    public static final int srl_header_update = 4095;

    /**
     * Past this point the values exceed 4095, the largest number that fits in 12 bits. Code that
     * packs these ids into a narrower field must not assume they stay below 4096. Here 4096, 4097
     * and onward are ordinary sequence values.
     */
    @StringRes
    public static final int start_install = 4096;

    @StringRes
    public static final int start_sing_up = 4097;

    @StringRes
    public static final int start_time = 4098;

    @StringRes
    public static final int start_update = 4099;

    @StringRes
    public static final int station = 4100;

    @StringRes
    public static final int station_detail = 4101;

    @StringRes
    public static final int station_error = 4102;

    @StringRes
    public static final int status_bar_notification_info_overflow = 4103;

    @StringRes
    public static final int store = 4104;

    @StringRes
    public static final int string_colon = 4105;

    /**
     * string_empty is only an id (4106) like the rest. Whether its resource holds any text is not
     * decided here, so callers should not assume the id itself means an empty string.
     */
    @StringRes
    public static final int string_empty = 4106;

    @StringRes
    public static final int submit = 4107;

    @StringRes
    public static final int success_unauth_tip = 4108;

    @StringRes
    public static final int suggest_detail = 4109;

    @StringRes
    public static final int suggest_input_count_tip = 4110;

    @StringRes
    public static final int system_default_channel = 4111;

    @StringRes
    public static final int system_message = 4112;

    @StringRes
    public static final int tellPhone = 4113;

    @StringRes
    public static final int temp_date = 4114;

    @StringRes
    public static final int terminalPoint = 4115;

    @StringRes
    public static final int thirdLogin = 4116;

    @StringRes
    public static final int timeTable = 4117;

    @StringRes
    public static final int to = 4118;

    @StringRes
    public static final int to_login = 4119;

    @StringRes
    public static final int to_recharge = 4120;

    @StringRes
    public static final int transfer = 4121;

    @StringRes
    public static final int transferDetail = 4122;

    @StringRes
    public static final int transferdetail_ifly_ad = 4123;

    @StringRes
    public static final int translation_fab_behavior = 4124;

    @StringRes
    public static final int type = 4125;

    @StringRes
    public static final int umeng_socialize_sharetodouban = 4126;

    @StringRes
    public static final int umeng_socialize_sharetolinkin = 4127;

    @StringRes
    public static final int umeng_socialize_sharetorenren = 4128;

    @StringRes
    public static final int umeng_socialize_sharetosina = 4129;

    @StringRes
    public static final int umeng_socialize_sharetotencent = 4130;

    @StringRes
    public static final int umeng_socialize_sharetotwitter = 4131;

    /**
     * unLogin_tip (4132) and un_login_tip (4133) are two different constants with adjacent values.
     * Choosing one over the other selects a different resource, and the compiler will accept
     * either.
     */
    @StringRes
    public static final int unLogin_tip = 4132;

    @StringRes
    public static final int un_login_tip = 4133;

    @StringRes
    public static final int unauth = 4134;

    @StringRes
    public static final int unbind = 4135;

    @StringRes
    public static final int uncomplete = 4136;

    @StringRes
    public static final int unregister = 4137;

    @StringRes
    public static final int use_fingers_get_carbon = 4138;

    @StringRes
    public static final int user_agree_tip = 4139;

    @StringRes
    public static final int user_message = 4140;

    @StringRes
    public static final int useragreement = 4141;

    @StringRes
    public static final int wait = 4142;

    @StringRes
    public static final int wechat = 4143;

    @StringRes
    public static final int weixin = 4144;

    @StringRes
    public static final int will_arrive = 4145;

    @StringRes
    public static final int woman = 4146;

    /**
     * This is the last string value, 4147. A new string added after it, in alphabetical order,
     * takes 4148, and none of the values above change. Only an entry added at the end leaves every
     * existing number in place.
     */
    @StringRes
    public static final int work = 4147;
  }
}
