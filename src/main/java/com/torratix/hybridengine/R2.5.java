package com.torratix.hybridengine;

import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

/**
 * Holds int constants for the module's string and style resources, grouped into one nested class
 * per resource type. Every field is static final and set to a literal, so each is a compile-time
 * constant. That makes them legal as annotation arguments and switch labels, where a non-constant
 * field would be rejected.
 */
public final class R2 {
    /**
     * String resource constants. The values run from 3502 to 3623 with no gaps and no repeats: 122
     * entries, each one higher than the entry before.
     */
    public static final class string {
        @StringRes
        public static final int FeedbackInfo=3502;
        @StringRes
        public static final int LOADING=3503;
        /**
         * Numbering follows character-code order of the names, not case-insensitive order. The
         * capitalised names FeedbackInfo and LOADING therefore take 3502 and 3503, ahead of every
         * lowercase name.
         */
        @StringRes
        public static final int abc_action_bar_home_description=3504;
        @StringRes
        public static final int abc_action_bar_home_description_format=3505;
        @StringRes
        public static final int abc_action_bar_home_subtitle_description_format=3506;
        @StringRes
        public static final int abc_action_bar_up_description=3507;
        @StringRes
        public static final int abc_action_menu_overflow_description=3508;
        @StringRes
        public static final int abc_action_mode_done=3509;
        @StringRes
        public static final int abc_activity_chooser_view_see_all=3510;
        @StringRes
        public static final int abc_activitychooserview_choose_application=3511;
        @StringRes
        public static final int abc_capital_off=3512;
        @StringRes
        public static final int abc_capital_on=3513;
        @StringRes
        public static final int abc_font_family_body_1_material=3514;
        @StringRes
        public static final int abc_font_family_body_2_material=3515;
        @StringRes
        public static final int abc_font_family_button_material=3516;
        @StringRes
        public static final int abc_font_family_caption_material=3517;
        @StringRes
        public static final int abc_font_family_display_1_material=3518;
        @StringRes
        public static final int abc_font_family_display_2_material=3519;
        @StringRes
        public static final int abc_font_family_display_3_material=3520;
        @StringRes
        public static final int abc_font_family_display_4_material=3521;
        @StringRes
        public static final int abc_font_family_headline_material=3522;
        @StringRes
        public static final int abc_font_family_menu_material=3523;
        @StringRes
        public static final int abc_font_family_subhead_material=3524;
        @StringRes
        public static final int abc_font_family_title_material=3525;
        @StringRes
        public static final int abc_menu_alt_shortcut_label=3526;
        @StringRes
        public static final int abc_menu_ctrl_shortcut_label=3527;
        @StringRes
        public static final int abc_menu_delete_shortcut_label=3528;
        @StringRes
        public static final int abc_menu_enter_shortcut_label=3529;
        @StringRes
        public static final int abc_menu_function_shortcut_label=3530;
        @StringRes
        public static final int abc_menu_meta_shortcut_label=3531;
        @StringRes
        public static final int abc_menu_shift_shortcut_label=3532;
        @StringRes
        public static final int abc_menu_space_shortcut_label=3533;
        @StringRes
        public static final int abc_menu_sym_shortcut_label=3534;
        @StringRes
        public static final int abc_prepend_shortcut_label=3535;
        @StringRes
        public static final int abc_search_hint=3536;
        @StringRes
        public static final int abc_searchview_description_clear=3537;
        @StringRes
        public static final int abc_searchview_description_query=3538;
        @StringRes
        public static final int abc_searchview_description_search=3539;
        @StringRes
        public static final int abc_searchview_description_submit=3540;
        @StringRes
        public static final int abc_searchview_description_voice=3541;
        @StringRes
        public static final int abc_shareactionprovider_share_with=3542;
        @StringRes
        public static final int abc_shareactionprovider_share_with_application=3543;
        @StringRes
        public static final int abc_toolbar_collapse_description=3544;
        /**
         * The sort is character by character. "abc_..." comes before "about" because 'c' sorts
         * before 'o', so about gets 3545, right after abc_toolbar_collapse_description at 3544.
         */
        @StringRes
        public static final int about=3545;
        @StringRes
        public static final int about_me=3546;
        @StringRes
        public static final int about_privacy=3547;
        @StringRes
        public static final int about_user_agree=3548;
        @StringRes
        public static final int account=3549;
        @StringRes
        public static final int account_bind=3550;
        @StringRes
        public static final int account_bind_tip=3551;
        @StringRes
        public static final int activities_have_expired=3552;
        @StringRes
        public static final int activity=3553;
        @StringRes
        public static final int activity_message=3554;
        @StringRes
        public static final int ad=3555;
        @StringRes
        public static final int addFeedback_suggest=3556;
        /**
         * Because numbering is by sort position, a new name between two existing ones would shift
         * every later value up by one. For example, inserting a name between addPosition (3557)
         * and addPositionDB (3558) would move addPositionDB to 3559. That affects every class
         * compiled against the old numbers.
         */
        @StringRes
        public static final int addPosition=3557;
        @StringRes
        public static final int addPositionDB=3558;
        @StringRes
        public static final int add_remind_tip=3559;
        @StringRes
        public static final int add_to_desk=3560;
        @StringRes
        public static final int agree=3561;
        @StringRes
        public static final int agree_again=3562;
        @StringRes
        public static final int alipay=3563;
        @StringRes
        public static final int all_collection=3564;
        @StringRes
        public static final int all_folder=3565;
        @StringRes
        public static final int app_name=3566;
        @StringRes
        public static final int app_tip=3567;
        @StringRes
        public static final int app_version=3568;
        @StringRes
        public static final int appbar_scrolling_view_behavior=3569;
        @StringRes
        public static final int arrive=3570;
        @StringRes
        public static final int arrived=3571;
        @StringRes
        public static final int asked=3572;
        @StringRes
        public static final int asked_tip=3573;
        @StringRes
        public static final int auth_btn_continue=3574;
        @StringRes
        public static final int auth_btn_leave=3575;
        @StringRes
        public static final int auth_btn_ok=3576;
        @StringRes
        public static final int auth_check_idcard_info=3577;
        @StringRes
        public static final int auth_click_idcard_back=3578;
        @StringRes
        public static final int auth_click_idcard_front=3579;
        @StringRes
        public static final int auth_exit_hint=3580;
        @StringRes
        public static final int auth_hint_idcard=3581;
        @StringRes
        public static final int auth_hint_name=3582;
        @StringRes
        public static final int auth_id_card=3583;
        @StringRes
        public static final int auth_idcard=3584;
        @StringRes
        public static final int auth_idcard_msg=3585;
        @StringRes
        public static final int auth_idcard_tip=3586;
        @StringRes
        public static final int auth_name=3587;
        @StringRes
        public static final int auth_next_step=3588;
        @StringRes
        public static final int auth_no=3589;
        @StringRes
        public static final int auth_no_camera=3590;
        @StringRes
        public static final int auth_no_camera_back=3591;
        @StringRes
        public static final int auth_result_fail=3592;
        @StringRes
        public static final int auth_result_fail_tv=3593;
        @StringRes
        public static final int auth_result_success=3594;
        @StringRes
        public static final int auth_result_success_tv=3595;
        @StringRes
        public static final int auth_start_photo=3596;
        @StringRes
        public static final int auth_take_photo=3597;
        @StringRes
        public static final int auth_toast_photo_back_first=3598;
        @StringRes
        public static final int auth_token_hint=3599;
        @StringRes
        public static final int authorize=3600;
        @StringRes
        public static final int balance=3601;
        @StringRes
        public static final int best=3602;
        @StringRes
        public static final int bind=3603;
        @StringRes
        public static final int bindNewPhone=3604;
        @StringRes
        public static final int binded=3605;
        @StringRes
        public static final int birthday=3606;
        @StringRes
        public static final int book=3607;
        @StringRes
        public static final int bottom_sheet_behavior=3608;
        @StringRes
        public static final int build=3609;
        @StringRes
        public static final int buline_error=3610;
        @StringRes
        public static final int busCollectDB=3611;
        @StringRes
        public static final int bus_mall_hangzhou=3612;
        @StringRes
        public static final int bus_mall_wenzhou=3613;
        @StringRes
        public static final int buscode_guide=3614;
        @StringRes
        public static final int buscode_guide_top=3615;
        @StringRes
        public static final int buslin_detail=3616;
        @StringRes
        public static final int busline_detail_bottom_tip=3617;
        @StringRes
        public static final int busline_detail_recent_vehicles=3618;
        @StringRes
        public static final int busline_detail_top_tip=3619;
        @StringRes
        public static final int busline_error_input_tip=3620;
        @StringRes
        public static final int busline_no_pay_tip=3621;
        @StringRes
        public static final int busline_schedule=3622;
        /**
         * Last string value. 3623 - 3502 + 1 = 122, which matches the count of string fields.
         */
        @StringRes
        public static final int busline_up_slide=3623;
    }
    /**
     * Style resource constants. The values run from 4588 to 4755 with no gaps and no repeats: 168
     * entries. They follow the same ordering rule as the string class.
     */
    public static final class style {
        @StyleRes
        public static final int Theme_MaterialComponents_NoActionBar_Bridge=4588;
        @StyleRes
        public static final int Theme_UMDefault=4589;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar=4590;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_Solid=4591;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_TabBar=4592;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_TabText=4593;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_TabView=4594;
        @StyleRes
        public static final int Widget_AppCompat_ActionButton=4595;
        @StyleRes
        public static final int Widget_AppCompat_ActionButton_CloseMode=4596;
        @StyleRes
        public static final int Widget_AppCompat_ActionButton_Overflow=4597;
        @StyleRes
        public static final int Widget_AppCompat_ActionMode=4598;
        @StyleRes
        public static final int Widget_AppCompat_ActivityChooserView=4599;
        @StyleRes
        public static final int Widget_AppCompat_AutoCompleteTextView=4600;
        @StyleRes
        public static final int Widget_AppCompat_Button=4601;
        /**
         * Underscore sorts after capital letters by character code. So Widget_AppCompat_ButtonBar
         * (4602) and its _AlertDialog variant (4603) come before
         * Widget_AppCompat_Button_Borderless (4604), even though the latter's name is shorter up
         * to the first difference.
         */
        @StyleRes
        public static final int Widget_AppCompat_ButtonBar=4602;
        @StyleRes
        public static final int Widget_AppCompat_ButtonBar_AlertDialog=4603;
        @StyleRes
        public static final int Widget_AppCompat_Button_Borderless=4604;
        @StyleRes
        public static final int Widget_AppCompat_Button_Borderless_Colored=4605;
        @StyleRes
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=4606;
        @StyleRes
        public static final int Widget_AppCompat_Button_Colored=4607;
        @StyleRes
        public static final int Widget_AppCompat_Button_Small=4608;
        @StyleRes
        public static final int Widget_AppCompat_CompoundButton_CheckBox=4609;
        @StyleRes
        public static final int Widget_AppCompat_CompoundButton_RadioButton=4610;
        @StyleRes
        public static final int Widget_AppCompat_CompoundButton_Switch=4611;
        @StyleRes
        public static final int Widget_AppCompat_DrawerArrowToggle=4612;
        @StyleRes
        public static final int Widget_AppCompat_DropDownItem_Spinner=4613;
        @StyleRes
        public static final int Widget_AppCompat_EditText=4614;
        @StyleRes
        public static final int Widget_AppCompat_ImageButton=4615;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar=4616;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_Solid=4617;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=4618;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabBar=4619;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=4620;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabText=4621;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=4622;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabView=4623;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=4624;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionButton=4625;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode=4626;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionButton_Overflow=4627;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionMode_Inverse=4628;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActivityChooserView=4629;
        @StyleRes
        public static final int Widget_AppCompat_Light_AutoCompleteTextView=4630;
        @StyleRes
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner=4631;
        @StyleRes
        public static final int Widget_AppCompat_Light_ListPopupWindow=4632;
        @StyleRes
        public static final int Widget_AppCompat_Light_ListView_DropDown=4633;
        @StyleRes
        public static final int Widget_AppCompat_Light_PopupMenu=4634;
        @StyleRes
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow=4635;
        @StyleRes
        public static final int Widget_AppCompat_Light_SearchView=4636;
        @StyleRes
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=4637;
        @StyleRes
        public static final int Widget_AppCompat_ListMenuView=4638;
        @StyleRes
        public static final int Widget_AppCompat_ListPopupWindow=4639;
        @StyleRes
        public static final int Widget_AppCompat_ListView=4640;
        @StyleRes
        public static final int Widget_AppCompat_ListView_DropDown=4641;
        @StyleRes
        public static final int Widget_AppCompat_ListView_Menu=4642;
        @StyleRes
        public static final int Widget_AppCompat_NotificationActionContainer=4643;
        @StyleRes
        public static final int Widget_AppCompat_NotificationActionText=4644;
        @StyleRes
        public static final int Widget_AppCompat_PopupMenu=4645;
        @StyleRes
        public static final int Widget_AppCompat_PopupMenu_Overflow=4646;
        @StyleRes
        public static final int Widget_AppCompat_PopupWindow=4647;
        @StyleRes
        public static final int Widget_AppCompat_ProgressBar=4648;
        @StyleRes
        public static final int Widget_AppCompat_ProgressBar_Horizontal=4649;
        @StyleRes
        public static final int Widget_AppCompat_RatingBar=4650;
        @StyleRes
        public static final int Widget_AppCompat_RatingBar_Indicator=4651;
        @StyleRes
        public static final int Widget_AppCompat_RatingBar_Small=4652;
        @StyleRes
        public static final int Widget_AppCompat_SearchView=4653;
        @StyleRes
        public static final int Widget_AppCompat_SearchView_ActionBar=4654;
        @StyleRes
        public static final int Widget_AppCompat_SeekBar=4655;
        @StyleRes
        public static final int Widget_AppCompat_SeekBar_Discrete=4656;
        @StyleRes
        public static final int Widget_AppCompat_Spinner=4657;
        @StyleRes
        public static final int Widget_AppCompat_Spinner_DropDown=4658;
        @StyleRes
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=4659;
        @StyleRes
        public static final int Widget_AppCompat_Spinner_Underlined=4660;
        @StyleRes
        public static final int Widget_AppCompat_TextView=4661;
        @StyleRes
        public static final int Widget_AppCompat_TextView_SpinnerItem=4662;
        @StyleRes
        public static final int Widget_AppCompat_Toolbar=4663;
        @StyleRes
        public static final int Widget_AppCompat_Toolbar_Button_Navigation=4664;
        /**
         * Widget_Compat_... follows all Widget_AppCompat_... entries because 'C' sorts after 'A'.
         * The group then continues into Widget_Design_... at 4667.
         */
        @StyleRes
        public static final int Widget_Compat_NotificationActionContainer=4665;
        @StyleRes
        public static final int Widget_Compat_NotificationActionText=4666;
        @StyleRes
        public static final int Widget_Design_AppBarLayout=4667;
        @StyleRes
        public static final int Widget_Design_BottomNavigationView=4668;
        @StyleRes
        public static final int Widget_Design_BottomSheet_Modal=4669;
        @StyleRes
        public static final int Widget_Design_CollapsingToolbar=4670;
        @StyleRes
        public static final int Widget_Design_CoordinatorLayout=4671;
        @StyleRes
        public static final int Widget_Design_FloatingActionButton=4672;
        @StyleRes
        public static final int Widget_Design_NavigationView=4673;
        @StyleRes
        public static final int Widget_Design_ScrimInsetsFrameLayout=4674;
        @StyleRes
        public static final int Widget_Design_Snackbar=4675;
        @StyleRes
        public static final int Widget_Design_TabLayout=4676;
        @StyleRes
        public static final int Widget_Design_TextInputLayout=4677;
        @StyleRes
        public static final int Widget_MaterialComponents_BottomAppBar=4678;
        @StyleRes
        public static final int Widget_MaterialComponents_BottomAppBar_Colored=4679;
        @StyleRes
        public static final int Widget_MaterialComponents_BottomNavigationView=4680;
        @StyleRes
        public static final int Widget_MaterialComponents_BottomNavigationView_Colored=4681;
        @StyleRes
        public static final int Widget_MaterialComponents_BottomSheet_Modal=4682;
        @StyleRes
        public static final int Widget_MaterialComponents_Button=4683;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_Icon=4684;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_OutlinedButton=4685;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon=4686;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_TextButton=4687;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog=4688;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon=4689;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_TextButton_Icon=4690;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_UnelevatedButton=4691;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon=4692;
        @StyleRes
        public static final int Widget_MaterialComponents_CardView=4693;
        @StyleRes
        public static final int Widget_MaterialComponents_ChipGroup=4694;
        @StyleRes
        public static final int Widget_MaterialComponents_Chip_Action=4695;
        @StyleRes
        public static final int Widget_MaterialComponents_Chip_Choice=4696;
        @StyleRes
        public static final int Widget_MaterialComponents_Chip_Entry=4697;
        @StyleRes
        public static final int Widget_MaterialComponents_Chip_Filter=4698;
        @StyleRes
        public static final int Widget_MaterialComponents_FloatingActionButton=4699;
        @StyleRes
        public static final int Widget_MaterialComponents_NavigationView=4700;
        @StyleRes
        public static final int Widget_MaterialComponents_Snackbar=4701;
        @StyleRes
        public static final int Widget_MaterialComponents_Snackbar_FullWidth=4702;
        @StyleRes
        public static final int Widget_MaterialComponents_TabLayout=4703;
        @StyleRes
        public static final int Widget_MaterialComponents_TabLayout_Colored=4704;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox=4705;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense=4706;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox=4707;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense=4708;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox=4709;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense=4710;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox=4711;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense=4712;
        @StyleRes
        public static final int Widget_MaterialComponents_Toolbar=4713;
        @StyleRes
        public static final int Widget_Support_CoordinatorLayout=4714;
        /**
         * All underscore-separated Widget_... and Theme_... names come first, being capitalised.
         * The lowercase names begin here at 4715.
         */
        @StyleRes
        public static final int alert_dialog=4715;
        @StyleRes
        public static final int custom_dialog2=4716;
        @StyleRes
        public static final int dialog_blue_button=4717;
        @StyleRes
        public static final int guide_map_dialog=4718;
        @StyleRes
        public static final int myPopupWindow=4719;
        @StyleRes
        public static final int noAnimTheme=4720;
        @StyleRes
        public static final int picker_view_scale_anim=4721;
        @StyleRes
        public static final int picker_view_slide_anim=4722;
        /**
         * Order here is by text, not by the number in the name. style1 (4724) is followed by
         * style10 (4725) and style11 (4726), and only then style2 (4727). Code must not assume
         * styleN equals style0 plus N.
         */
        @StyleRes
        public static final int style0=4723;
        @StyleRes
        public static final int style1=4724;
        @StyleRes
        public static final int style10=4725;
        @StyleRes
        public static final int style11=4726;
        @StyleRes
        public static final int style2=4727;
        @StyleRes
        public static final int style3=4728;
        @StyleRes
        public static final int style4=4729;
        @StyleRes
        public static final int style5=4730;
        @StyleRes
        public static final int style6=4731;
        @StyleRes
        public static final int style7=4732;
        @StyleRes
        public static final int style8=4733;
        @StyleRes
        public static final int style9=4734;
        /**
         * The camel-case names beginning "styleH" and "styleM" sort before "styleN", and all of
         * them come before "style_..." names. This is because capital letters sort before
         * underscore, giving styleNoBus 4742 and style_14_C333333 4743.
         */
        @StyleRes
        public static final int styleHasTimeCount=4735;
        @StyleRes
        public static final int styleHasTimeMinute=4736;
        @StyleRes
        public static final int styleHasTimeStationAndDistance=4737;
        @StyleRes
        public static final int styleMapArrived=4738;
        @StyleRes
        public static final int styleMapStation=4739;
        @StyleRes
        public static final int styleMapStationCount=4740;
        @StyleRes
        public static final int styleMapWillArrive=4741;
        @StyleRes
        public static final int styleNoBus=4742;
        @StyleRes
        public static final int style_14_C333333=4743;
        @StyleRes
        public static final int style_16_C333333=4744;
        @StyleRes
        public static final int style_16_C999999=4745;
        @StyleRes
        public static final int style_17_C333333=4746;
        @StyleRes
        public static final int style_20_M_C333333=4747;
        @StyleRes
        public static final int style_custom_dialog=4748;
        @StyleRes
        public static final int style_dialog_03=4749;
        @StyleRes
        public static final int style_dialog_loading=4750;
        @StyleRes
        public static final int style_tv_14=4751;
        @StyleRes
        public static final int style_tv_15=4752;
        @StyleRes
        public static final int style_tv_16=4753;
        @StyleRes
        public static final int topAnimTheme=4754;
        /**
         * Last style value. 4755 - 4588 + 1 = 168, which matches the count of style fields.
         */
        @StyleRes
        public static final int umeng_socialize_popup_dialog=4755;
    }
}
