package com.torratix.hybridengine;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

/**
 * Nested resource-constant classes for view ids (id) and drawables.
 */
public final class R2 {

  /**
   * Drawable constants. Each field is a static final int with a literal initializer, so it is a
   * compile-time constant. javac copies the number into every class that reads it, and the field
   * can serve as a switch case label or an annotation argument. Changing a value here does not
   * reach callers that were already compiled until they are rebuilt as well.
   */
  public static final class drawable {
    /**
     * Values here run from 2017 to 2070, rising by exactly one per field in ASCII order of the
     * field names. That gives 2070 - 2017 + 1 = 54 fields. Inserting a name in the middle shifts
     * every later value up by one, and the change only reaches callers that are recompiled.
     */
    @DrawableRes public static final int abc_ab_share_pack_holo_dark = 2017;
    @DrawableRes public static final int abc_ab_share_pack_holo_light = 2018;
    @DrawableRes public static final int abc_ab_share_pack_mtrl_alpha = 2019;
    @DrawableRes public static final int abc_action_bar_item_background_material = 2020;
    @DrawableRes public static final int abc_btn_borderless_material = 2021;
    @DrawableRes public static final int abc_btn_check_material = 2022;
    @DrawableRes public static final int abc_btn_check_material_anim = 2023;
    @DrawableRes public static final int abc_btn_check_to_on_mtrl_000 = 2024;
    @DrawableRes public static final int abc_btn_check_to_on_mtrl_015 = 2025;
    @DrawableRes public static final int abc_btn_colored_material = 2026;
    @DrawableRes public static final int abc_btn_default_mtrl_shape = 2027;
    @DrawableRes public static final int abc_btn_radio_material = 2028;
    @DrawableRes public static final int abc_btn_radio_material_anim = 2029;
    @DrawableRes public static final int abc_btn_radio_to_on_mtrl_000 = 2030;
    @DrawableRes public static final int abc_btn_radio_to_on_mtrl_015 = 2031;
    @DrawableRes public static final int abc_btn_rating_star_off_mtrl_alpha = 2032;
    @DrawableRes public static final int abc_btn_rating_star_on_mtrl_alpha = 2033;
    @DrawableRes public static final int abc_btn_switch_to_on_mtrl_00001 = 2034;
    @DrawableRes public static final int abc_btn_switch_to_on_mtrl_00012 = 2035;
    @DrawableRes public static final int abc_cab_background_internal_bg = 2036;
    @DrawableRes public static final int abc_cab_background_top_material = 2037;
    @DrawableRes public static final int abc_cab_background_top_mtrl_alpha = 2038;
    @DrawableRes public static final int abc_control_background_material = 2039;
    @DrawableRes public static final int abc_dialog_material_background = 2040;
    @DrawableRes public static final int abc_dialog_material_background_dark = 2041;
    @DrawableRes public static final int abc_dialog_material_background_light = 2042;
    @DrawableRes public static final int abc_edit_text_material = 2043;
    @DrawableRes public static final int abc_ic_ab_back_material = 2044;
    @DrawableRes public static final int abc_ic_ab_back_mtrl_am_alpha = 2045;
    @DrawableRes public static final int abc_ic_arrow_drop_right_black_24dp = 2046;
    @DrawableRes public static final int abc_ic_clear_material = 2047;
    @DrawableRes public static final int abc_ic_clear_mtrl_alpha = 2048;
    @DrawableRes public static final int abc_ic_commit_search_api_mtrl_alpha = 2049;
    @DrawableRes public static final int abc_ic_go_search_api_material = 2050;
    @DrawableRes public static final int abc_ic_go_search_api_mtrl_alpha = 2051;
    @DrawableRes public static final int abc_ic_menu_copy_mtrl_am_alpha = 2052;
    @DrawableRes public static final int abc_ic_menu_cut_mtrl_alpha = 2053;
    @DrawableRes public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2054;
    @DrawableRes public static final int abc_ic_menu_overflow_material = 2055;
    @DrawableRes public static final int abc_ic_menu_paste_mtrl_am_alpha = 2056;
    @DrawableRes public static final int abc_ic_menu_selectall_mtrl_alpha = 2057;
    @DrawableRes public static final int abc_ic_menu_share_mtrl_alpha = 2058;
    @DrawableRes public static final int abc_ic_search_api_material = 2059;
    @DrawableRes public static final int abc_ic_search_api_mtrl_alpha = 2060;
    @DrawableRes public static final int abc_ic_star_black_16dp = 2061;
    @DrawableRes public static final int abc_ic_star_black_36dp = 2062;
    @DrawableRes public static final int abc_ic_star_black_48dp = 2063;
    @DrawableRes public static final int abc_ic_star_half_black_16dp = 2064;
    @DrawableRes public static final int abc_ic_star_half_black_36dp = 2065;
    @DrawableRes public static final int abc_ic_star_half_black_48dp = 2066;
    @DrawableRes public static final int abc_ic_voice_search_api_material = 2067;
    @DrawableRes public static final int abc_ic_voice_search_api_mtrl_alpha = 2068;
    @DrawableRes public static final int abc_item_background_holo_dark = 2069;
    /**
     * The drawable block ends at 2070, far below the first id value of 3005, so no drawable
     * constant equals an id constant. A single switch that mixes both kinds stays free of
     * duplicate case labels, which javac rejects.
     */
    @DrawableRes public static final int abc_item_background_holo_light = 2070;
  }

  /**
   * View-id constants, built the same way as the drawable block: literal compile-time constants
   * that javac inlines into callers. The class name is lower case so that references read as
   * R2.id.name.
   */
  public static final class id {
    /**
     * Values start at 3005 and rise by one per field through 3305, so there are 3305 - 3005 + 1 =
     * 301 fields, each distinct. Two fields sharing a value would make a switch that names both
     * fail to compile. The annotation only lets lint and the IDE flag an int passed where another
     * resource kind is expected; it neither alters nor checks the value at run time.
     */
    @IdRes public static final int ll_root = 3005;
    @IdRes public static final int load_more_load_end_view = 3006;
    @IdRes public static final int load_more_load_fail_view = 3007;
    @IdRes public static final int load_more_loading_view = 3008;
    @IdRes public static final int loading = 3009;
    @IdRes public static final int loading_progress = 3010;
    @IdRes public static final int loading_text = 3011;
    @IdRes public static final int loginCollection = 3012;
    @IdRes public static final int loginHistory = 3013;
    @IdRes public static final int map_item_position = 3014;
    @IdRes public static final int marqueeView = 3015;
    @IdRes public static final int mask_left = 3016;
    @IdRes public static final int mask_right = 3017;
    @IdRes public static final int masked = 3018;
    @IdRes public static final int media_actions = 3019;
    @IdRes public static final int message = 3020;
    @IdRes public static final int middle = 3021;
    @IdRes public static final int mil_idcard = 3022;
    @IdRes public static final int mil_name = 3023;
    @IdRes public static final int min = 3024;
    @IdRes public static final int mini = 3025;
    @IdRes public static final int month = 3026;
    @IdRes public static final int mtrl_child_content_container = 3027;
    @IdRes public static final int mtrl_internal_children_alpha_tag = 3028;
    @IdRes public static final int multiply = 3029;
    @IdRes public static final int navigation_header_container = 3030;
    @IdRes public static final int nearestHolder = 3031;
    @IdRes public static final int never = 3032;
    @IdRes public static final int noDataCollection = 3033;
    @IdRes public static final int noDataHistory = 3034;
    @IdRes public static final int none = 3035;
    @IdRes public static final int normal = 3036;
    @IdRes public static final int normalHolder = 3037;
    @IdRes public static final int notification_background = 3038;
    @IdRes public static final int notification_bar_image = 3039;
    @IdRes public static final int notification_large_icon1 = 3040;
    @IdRes public static final int notification_large_icon2 = 3041;
    @IdRes public static final int notification_main_column = 3042;
    @IdRes public static final int notification_main_column_container = 3043;
    @IdRes public static final int notification_text = 3044;
    @IdRes public static final int notification_title = 3045;
    @IdRes public static final int nowrap = 3046;
    @IdRes public static final int off = 3047;
    @IdRes public static final int on = 3048;
    @IdRes public static final int options1 = 3049;
    @IdRes public static final int options2 = 3050;
    @IdRes public static final int options3 = 3051;
    @IdRes public static final int optionspicker = 3052;
    @IdRes public static final int outline = 3053;
    @IdRes public static final int outmost_container = 3054;
    @IdRes public static final int oval = 3055;
    @IdRes public static final int packed = 3056;
    @IdRes public static final int parallax = 3057;
    @IdRes public static final int parent = 3058;
    @IdRes public static final int parentPanel = 3059;
    @IdRes public static final int parent_matrix = 3060;
    @IdRes public static final int password = 3061;
    @IdRes public static final int pb = 3062;
    @IdRes public static final int percent = 3063;
    @IdRes public static final int phone = 3064;
    @IdRes public static final int photo = 3065;
    @IdRes public static final int photo_check = 3066;
    @IdRes public static final int photo_image = 3067;
    @IdRes public static final int photo_mask = 3068;
    @IdRes public static final int pin = 3069;
    @IdRes public static final int progressWheel = 3070;
    @IdRes public static final int progress_bar_parent = 3071;
    @IdRes public static final int progress_circular = 3072;
    @IdRes public static final int progress_dialog = 3073;
    @IdRes public static final int progress_horizontal = 3074;
    @IdRes public static final int ptr_classic_header_rotate_view = 3075;
    @IdRes public static final int ptr_classic_header_rotate_view_header_last_update = 3076;
    @IdRes public static final int ptr_classic_header_rotate_view_header_text = 3077;
    @IdRes public static final int ptr_classic_header_rotate_view_header_title = 3078;
    @IdRes public static final int ptr_classic_header_rotate_view_progressbar = 3079;
    @IdRes public static final int ptr_frame = 3080;
    @IdRes public static final int push_big_bigtext_defaultView = 3081;
    @IdRes public static final int push_big_bigview_defaultView = 3082;
    @IdRes public static final int push_big_defaultView = 3083;
    @IdRes public static final int push_big_notification = 3084;
    @IdRes public static final int push_big_notification_content = 3085;
    @IdRes public static final int push_big_notification_date = 3086;
    @IdRes public static final int push_big_notification_icon = 3087;
    @IdRes public static final int push_big_notification_icon2 = 3088;
    @IdRes public static final int push_big_notification_title = 3089;
    @IdRes public static final int push_big_pic_default_Content = 3090;
    @IdRes public static final int push_big_text_notification_area = 3091;
    @IdRes public static final int push_pure_bigview_banner = 3092;
    @IdRes public static final int push_pure_bigview_expanded = 3093;
    @IdRes public static final int push_pure_close = 3094;
    @IdRes public static final int quit = 3095;
    @IdRes public static final int radio = 3096;
    @IdRes public static final int rectangle = 3097;
    @IdRes public static final int recy_picture = 3098;
    @IdRes public static final int recy_result_item = 3099;
    @IdRes public static final int recy_share = 3100;
    @IdRes public static final int recycler_method = 3101;
    @IdRes public static final int restart_preview = 3102;
    @IdRes public static final int return_scan_result = 3103;
    @IdRes public static final int ride_header_add_height = 3104;
    @IdRes public static final int right = 3105;
    @IdRes public static final int right_icon = 3106;
    @IdRes public static final int right_side = 3107;
    @IdRes public static final int right_to_left = 3108;
    @IdRes public static final int rl_bg = 3109;
    @IdRes public static final int rl_btn = 3110;
    @IdRes public static final int rl_container = 3111;
    @IdRes public static final int rl_content = 3112;
    @IdRes public static final int rl_idcard_back = 3113;
    @IdRes public static final int rl_idcard_front = 3114;
    @IdRes public static final int rl_root = 3115;
    @IdRes public static final int root = 3116;
    @IdRes public static final int root_view = 3117;
    @IdRes public static final int row = 3118;
    @IdRes public static final int row_reverse = 3119;
    @IdRes public static final int rv_topbar = 3120;
    @IdRes public static final int save_image_matrix = 3121;
    @IdRes public static final int save_non_transition_alpha = 3122;
    @IdRes public static final int save_scale_type = 3123;
    @IdRes public static final int screen = 3124;
    @IdRes public static final int scroll = 3125;
    @IdRes public static final int scrollIndicatorDown = 3126;
    @IdRes public static final int scrollIndicatorUp = 3127;
    @IdRes public static final int scrollView = 3128;
    @IdRes public static final int scrollable = 3129;
    @IdRes public static final int search_badge = 3130;
    @IdRes public static final int search_bar = 3131;
    @IdRes public static final int search_button = 3132;
    @IdRes public static final int search_close_btn = 3133;
    @IdRes public static final int search_edit_frame = 3134;
    @IdRes public static final int search_go_btn = 3135;
    @IdRes public static final int search_mag_icon = 3136;
    @IdRes public static final int search_plate = 3137;
    @IdRes public static final int search_src_text = 3138;
    @IdRes public static final int search_voice_btn = 3139;
    @IdRes public static final int second = 3140;
    @IdRes public static final int select_dialog_listview = 3141;
    @IdRes public static final int selected = 3142;
    @IdRes public static final int shortcut = 3143;
    @IdRes public static final int showCustom = 3144;
    @IdRes public static final int showHome = 3145;
    @IdRes public static final int showTitle = 3146;
    @IdRes public static final int smallLabel = 3147;
    @IdRes public static final int snackbar_action = 3148;
    @IdRes public static final int snackbar_text = 3149;
    @IdRes public static final int snap = 3150;
    @IdRes public static final int socialize_image_view = 3151;
    @IdRes public static final int socialize_text_view = 3152;
    @IdRes public static final int space_around = 3153;
    @IdRes public static final int space_between = 3154;
    @IdRes public static final int space_evenly = 3155;
    @IdRes public static final int spacer = 3156;
    @IdRes public static final int split_action_bar = 3157;
    @IdRes public static final int spread = 3158;
    @IdRes public static final int spread_inside = 3159;
    @IdRes public static final int src_atop = 3160;
    @IdRes public static final int src_in = 3161;
    @IdRes public static final int src_over = 3162;
    @IdRes public static final int srl_classics_arrow = 3163;
    @IdRes public static final int srl_classics_center = 3164;
    @IdRes public static final int srl_classics_progress = 3165;
    @IdRes public static final int srl_classics_title = 3166;
    @IdRes public static final int srl_classics_update = 3167;
    @IdRes public static final int srl_tag = 3168;
    @IdRes public static final int start = 3169;
    @IdRes public static final int stateView = 3170;
    @IdRes public static final int statusBarGuideline = 3171;
    @IdRes public static final int status_bar_latest_event_content = 3172;
    @IdRes public static final int statusbarutil_fake_status_bar_view = 3173;
    @IdRes public static final int statusbarutil_translucent_view = 3174;
    @IdRes public static final int stretch = 3175;
    @IdRes public static final int submenuarrow = 3176;
    @IdRes public static final int submit_area = 3177;
    @IdRes public static final int success_frame = 3178;
    @IdRes public static final int success_tick = 3179;
    @IdRes public static final int swipe_load_more_footer = 3180;
    @IdRes public static final int swipe_refresh_header = 3181;
    @IdRes public static final int swipe_target = 3182;
    @IdRes public static final int tabMode = 3183;
    @IdRes public static final int tag_accessibility_actions = 3184;
    @IdRes public static final int tag_accessibility_clickable_spans = 3185;
    @IdRes public static final int tag_accessibility_heading = 3186;
    @IdRes public static final int tag_accessibility_pane_title = 3187;
    @IdRes public static final int tag_buslinedetail_alertid = 3188;
    @IdRes public static final int tag_buslinedetail_bus_precount = 3189;
    @IdRes public static final int tag_buslinedetail_busid = 3190;
    @IdRes public static final int tag_buslinedetail_canclick = 3191;
    @IdRes public static final int tag_buslinedetail_setdebus = 3192;
    @IdRes public static final int tag_buslinedetail_sign = 3193;
    @IdRes public static final int tag_buslinedetail_stop_url = 3194;
    @IdRes public static final int tag_feedback_imag = 3195;
    @IdRes public static final int tag_isClicked = 3196;
    @IdRes public static final int tag_key_data = 3197;
    @IdRes public static final int tag_key_position = 3198;
    @IdRes public static final int tag_multistateview = 3199;
    @IdRes public static final int tag_screen_reader_focusable = 3200;
    @IdRes public static final int tag_transition_group = 3201;
    @IdRes public static final int tag_unhandled_key_event_manager = 3202;
    @IdRes public static final int tag_unhandled_key_listeners = 3203;
    /**
     * Names sort by plain ASCII, so digits and upper-case letters come before the underscore. For
     * example, text2 precedes textSpacerNoButtons, and further down tvAlertTitle precedes
     * tvAlert_other. A new name belongs at its sorted place, and every value after it moves up by
     * one.
     */
    @IdRes public static final int text = 3204;
    @IdRes public static final int text2 = 3205;
    @IdRes public static final int textSpacerNoButtons = 3206;
    @IdRes public static final int textSpacerNoTitle = 3207;
    @IdRes public static final int text_input_password_toggle = 3208;
    @IdRes public static final int textinput_counter = 3209;
    @IdRes public static final int textinput_error = 3210;
    @IdRes public static final int textinput_helper_text = 3211;
    @IdRes public static final int time = 3212;
    @IdRes public static final int time_text = 3213;
    @IdRes public static final int timepicker = 3214;
    @IdRes public static final int title = 3215;
    @IdRes public static final int titleDividerNoCustom = 3216;
    @IdRes public static final int title_right = 3217;
    @IdRes public static final int title_template = 3218;
    @IdRes public static final int title_text = 3219;
    @IdRes public static final int top = 3220;
    @IdRes public static final int topPanel = 3221;
    @IdRes public static final int top_dtdivider = 3222;
    @IdRes public static final int top_to_bottom = 3223;
    @IdRes public static final int touch_outside = 3224;
    @IdRes public static final int transition_current_scene = 3225;
    @IdRes public static final int transition_layout_save = 3226;
    @IdRes public static final int transition_position = 3227;
    @IdRes public static final int transition_scene_layoutid_cache = 3228;
    @IdRes public static final int transition_transform = 3229;
    @IdRes public static final int tv1 = 3230;
    @IdRes public static final int tvAlert = 3231;
    @IdRes public static final int tvAlertTitle = 3232;
    @IdRes public static final int tvAlert_other = 3233;
    @IdRes public static final int tvTitle = 3234;
    @IdRes public static final int tv_action = 3235;
    @IdRes public static final int tv_auth_result = 3236;
    @IdRes public static final int tv_cancel = 3237;
    @IdRes public static final int tv_carbon_count = 3238;
    @IdRes public static final int tv_carbon_des = 3239;
    @IdRes public static final int tv_circle1 = 3240;
    @IdRes public static final int tv_circle2 = 3241;
    @IdRes public static final int tv_content = 3242;
    @IdRes public static final int tv_copyright = 3243;
    @IdRes public static final int tv_des = 3244;
    @IdRes public static final int tv_desc = 3245;
    @IdRes public static final int tv_detial_msg = 3246;
    @IdRes public static final int tv_headerRight = 3247;
    @IdRes public static final int tv_headerTitle = 3248;
    @IdRes public static final int tv_index = 3249;
    @IdRes public static final int tv_item_name = 3250;
    @IdRes public static final int tv_method_title = 3251;
    @IdRes public static final int tv_more = 3252;
    @IdRes public static final int tv_num = 3253;
    @IdRes public static final int tv_payment_hint = 3254;
    @IdRes public static final int tv_poi = 3255;
    @IdRes public static final int tv_prompt = 3256;
    @IdRes public static final int tv_right_tip = 3257;
    @IdRes public static final int tv_search_title = 3258;
    @IdRes public static final int tv_station = 3259;
    @IdRes public static final int tv_step1 = 3260;
    @IdRes public static final int tv_step2 = 3261;
    @IdRes public static final int tv_sure = 3262;
    @IdRes public static final int tv_text = 3263;
    @IdRes public static final int tv_tip = 3264;
    @IdRes public static final int tv_title = 3265;
    @IdRes public static final int tv_url = 3266;
    @IdRes public static final int umeng_back = 3267;
    @IdRes public static final int umeng_del = 3268;
    @IdRes public static final int umeng_image_edge = 3269;
    @IdRes public static final int umeng_share_btn = 3270;
    @IdRes public static final int umeng_share_icon = 3271;
    @IdRes public static final int umeng_socialize_follow = 3272;
    @IdRes public static final int umeng_socialize_follow_check = 3273;
    @IdRes public static final int umeng_socialize_share_bottom_area = 3274;
    @IdRes public static final int umeng_socialize_share_edittext = 3275;
    @IdRes public static final int umeng_socialize_share_titlebar = 3276;
    @IdRes public static final int umeng_socialize_share_word_num = 3277;
    @IdRes public static final int umeng_socialize_titlebar = 3278;
    @IdRes public static final int umeng_title = 3279;
    @IdRes public static final int umeng_web_title = 3280;
    @IdRes public static final int unchecked = 3281;
    @IdRes public static final int uniform = 3282;
    @IdRes public static final int unlabeled = 3283;
    @IdRes public static final int up = 3284;
    @IdRes public static final int upush_notification1 = 3285;
    @IdRes public static final int upush_notification2 = 3286;
    @IdRes public static final int useLogo = 3287;
    @IdRes public static final int view_bottom = 3288;
    @IdRes public static final int view_camera_crop_bottom = 3289;
    @IdRes public static final int view_camera_crop_left = 3290;
    @IdRes public static final int view_camera_crop_top = 3291;
    @IdRes public static final int view_divider = 3292;
    @IdRes public static final int view_offset_helper = 3293;
    @IdRes public static final int view_select_divider = 3294;
    @IdRes public static final int visible = 3295;
    @IdRes public static final int warning_frame = 3296;
    @IdRes public static final int webView = 3297;
    @IdRes public static final int withText = 3298;
    @IdRes public static final int wrap = 3299;
    @IdRes public static final int wrap_content = 3300;
    @IdRes public static final int wrap_reverse = 3301;
    @IdRes public static final int x = 3302;
    @IdRes public static final int y = 3303;
    @IdRes public static final int year = 3304;
    @IdRes public static final int z = 3305;
  }
}
