package com.torratix.hybridengine;

import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * Holds only int constants, grouped by resource kind into nested classes, with no instances and no
 * methods. Each field is static final with a literal value, so it is a compile-time constant.
 * javac copies the number into every class that reads it. If a value here changes, any class
 * compiled against the old value keeps using that old number until it is recompiled. Because they
 * are constants, these fields are also legal as annotation arguments and as switch case labels,
 * where an ordinary int field is not allowed.
 */
public final class R2 {
    /**
     * The 203 style values form one gapless run from 4148 (AdvertTheme) to 4350
     * (Base_Widget_AppCompat_SearchView). There is one value per field, ascending in the
     * character-code order of the names. That is why AnimationTopActivity (T is 84) comes before
     * Animation_AppCompat_Dialog (underscore is 95), and why Base_V7_* comes after Base_V28_* ('7'
     * sorts after '2'). Keeping the run both ordered and gapless means a name added in the middle
     * moves every later value up by one.
     */
    public static final class style {
        @StyleRes
        public static final int AdvertTheme = 4148;
        @StyleRes
        public static final int AgreementDialog = 4149;
        @StyleRes
        public static final int AlertDialog_AppCompat = 4150;
        @StyleRes
        public static final int AlertDialog_AppCompat_Light = 4151;
        @StyleRes
        public static final int AlertDialog_SkinCompat = 4152;
        @StyleRes
        public static final int AnimationActivity = 4153;
        @StyleRes
        public static final int AnimationTopActivity = 4154;
        @StyleRes
        public static final int Animation_AppCompat_Dialog = 4155;
        @StyleRes
        public static final int Animation_AppCompat_DropDownUp = 4156;
        @StyleRes
        public static final int Animation_AppCompat_Tooltip = 4157;
        @StyleRes
        public static final int Animation_Design_BottomSheetDialog = 4158;
        @StyleRes
        public static final int AppBaseTheme = 4159;
        @StyleRes
        public static final int AppTheme = 4160;
        @StyleRes
        public static final int BaseTheme = 4161;
        @StyleRes
        public static final int Base_AlertDialog_AppCompat = 4162;
        @StyleRes
        public static final int Base_AlertDialog_AppCompat_Light = 4163;
        @StyleRes
        public static final int Base_Animation_AppCompat_Dialog = 4164;
        @StyleRes
        public static final int Base_Animation_AppCompat_DropDownUp = 4165;
        @StyleRes
        public static final int Base_Animation_AppCompat_Tooltip = 4166;
        @StyleRes
        public static final int Base_CardView = 4167;
        @StyleRes
        public static final int Base_DialogWindowTitleBackground_AppCompat = 4168;
        @StyleRes
        public static final int Base_DialogWindowTitle_AppCompat = 4169;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat = 4170;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body1 = 4171;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body2 = 4172;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Button = 4173;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Caption = 4174;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display1 = 4175;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display2 = 4176;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display3 = 4177;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display4 = 4178;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Headline = 4179;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Inverse = 4180;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large = 4181;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 4182;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 4183;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 4184;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium = 4185;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 4186;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Menu = 4187;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult = 4188;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 4189;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 4190;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small = 4191;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 4192;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead = 4193;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 4194;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title = 4195;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 4196;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Tooltip = 4197;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 4198;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 4199;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 4200;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 4201;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 4202;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 4203;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 4204;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 4205;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 4206;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 4207;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 4208;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 4209;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 4210;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 4211;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 4212;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 4213;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 4214;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 4215;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 4216;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 4217;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat = 4218;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 4219;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark = 4220;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 4221;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 4222;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 4223;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Light = 4224;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 4225;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 4226;
        @StyleRes
        public static final int Base_Theme_AppCompat = 4227;
        @StyleRes
        public static final int Base_Theme_AppCompat_CompactMenu = 4228;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog = 4229;
        @StyleRes
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 4230;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_Alert = 4231;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 4232;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 4233;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light = 4234;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 4235;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog = 4236;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 4237;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 4238;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 4239;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 4240;
        @StyleRes
        public static final int Base_Theme_MaterialComponents = 4241;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Bridge = 4242;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_CompactMenu = 4243;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog = 4244;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 4245;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 4246;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 4247;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 4248;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light = 4249;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 4250;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 4251;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 4252;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog = 4253;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 4254;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 4255;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 4256;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 4257;
        /**
         * Each V-numbered name is a distinct field with its own value, for example 4258 here and
         * 4293 for Base_V7_Theme_AppCompat. Code that compares by value never treats two of them
         * as the same style.
         */
        @StyleRes
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 4258;
        @StyleRes
        public static final int Base_V11_Theme_AppCompat = 4259;
        @StyleRes
        public static final int Base_V11_Theme_AppCompat_Dialog = 4260;
        @StyleRes
        public static final int Base_V11_Theme_AppCompat_Light = 4261;
        @StyleRes
        public static final int Base_V11_Theme_AppCompat_Light_Dialog = 4262;
        @StyleRes
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 4263;
        @StyleRes
        public static final int Base_V12_Widget_AppCompat_EditText = 4264;
        @StyleRes
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 4265;
        @StyleRes
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 4266;
        @StyleRes
        public static final int Base_V14_Theme_AppCompat = 4267;
        @StyleRes
        public static final int Base_V14_Theme_AppCompat_Dialog = 4268;
        @StyleRes
        public static final int Base_V14_Theme_AppCompat_Light = 4269;
        @StyleRes
        public static final int Base_V14_Theme_AppCompat_Light_Dialog = 4270;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents = 4271;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 4272;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Dialog = 4273;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light = 4274;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 4275;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 4276;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 4277;
        @StyleRes
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 4278;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat = 4279;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat_Dialog = 4280;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat_Light = 4281;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 4282;
        @StyleRes
        public static final int Base_V22_Theme_AppCompat = 4283;
        @StyleRes
        public static final int Base_V22_Theme_AppCompat_Light = 4284;
        @StyleRes
        public static final int Base_V23_Theme_AppCompat = 4285;
        @StyleRes
        public static final int Base_V23_Theme_AppCompat_Light = 4286;
        @StyleRes
        public static final int Base_V26_Theme_AppCompat = 4287;
        @StyleRes
        public static final int Base_V26_Theme_AppCompat_Light = 4288;
        @StyleRes
        public static final int Base_V26_Widget_AppCompat_Toolbar = 4289;
        @StyleRes
        public static final int Base_V28_Theme_AppCompat = 4290;
        @StyleRes
        public static final int Base_V28_Theme_AppCompat_Light = 4291;
        @StyleRes
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 4292;
        @StyleRes
        public static final int Base_V7_Theme_AppCompat = 4293;
        @StyleRes
        public static final int Base_V7_Theme_AppCompat_Dialog = 4294;
        @StyleRes
        public static final int Base_V7_Theme_AppCompat_Light = 4295;
        @StyleRes
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 4296;
        @StyleRes
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 4297;
        @StyleRes
        public static final int Base_V7_Widget_AppCompat_EditText = 4298;
        @StyleRes
        public static final int Base_V7_Widget_AppCompat_Toolbar = 4299;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar = 4300;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 4301;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 4302;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 4303;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 4304;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionButton = 4305;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 4306;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 4307;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionMode = 4308;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActivityChooserView = 4309;
        @StyleRes
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 4310;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button = 4311;
        @StyleRes
        public static final int Base_Widget_AppCompat_ButtonBar = 4312;
        @StyleRes
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 4313;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Borderless = 4314;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 4315;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 4316;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Colored = 4317;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Small = 4318;
        @StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 4319;
        @StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 4320;
        @StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 4321;
        @StyleRes
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 4322;
        @StyleRes
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 4323;
        @StyleRes
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 4324;
        @StyleRes
        public static final int Base_Widget_AppCompat_EditText = 4325;
        @StyleRes
        public static final int Base_Widget_AppCompat_ImageButton = 4326;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar = 4327;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 4328;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 4329;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 4330;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 4331;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 4332;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActivityChooserView = 4333;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_AutoCompleteTextView = 4334;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 4335;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 4336;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListMenuView = 4337;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListPopupWindow = 4338;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListView = 4339;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListView_DropDown = 4340;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListView_Menu = 4341;
        @StyleRes
        public static final int Base_Widget_AppCompat_PopupMenu = 4342;
        @StyleRes
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 4343;
        @StyleRes
        public static final int Base_Widget_AppCompat_PopupWindow = 4344;
        @StyleRes
        public static final int Base_Widget_AppCompat_ProgressBar = 4345;
        @StyleRes
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 4346;
        @StyleRes
        public static final int Base_Widget_AppCompat_RatingBar = 4347;
        @StyleRes
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 4348;
        @StyleRes
        public static final int Base_Widget_AppCompat_RatingBar_Small = 4349;
        @StyleRes
        public static final int Base_Widget_AppCompat_SearchView = 4350;
    }

    /**
     * Styleable values lie between 6012 and 6047, all above the highest style value of 4350, so no
     * number in this class appears in both groups. The range is not dense, because 6016 through
     * 6021 are skipped between View_theme and WheelRecyclerView_firstTextColor. That leaves 30
     * fields across 36 numbers, so a value cannot be computed as 6012 plus a field's position in
     * the list.
     */
    public static final class styleable {
        @StyleableRes
        public static final int View_android_theme = 6012;
        @StyleableRes
        public static final int View_paddingEnd = 6013;
        @StyleableRes
        public static final int View_paddingStart = 6014;
        @StyleableRes
        public static final int View_theme = 6015;
        /**
         * The numbering jumps from 6015 to 6022 here, while within each prefix group the values
         * stay consecutive. A lookup that steps from one group to the next by adding 1 would land
         * on an unused number.
         */
        @StyleableRes
        public static final int WheelRecyclerView_firstTextColor = 6022;
        @StyleableRes
        public static final int WheelRecyclerView_itemHeight = 6023;
        @StyleableRes
        public static final int WheelRecyclerView_itemOffset = 6024;
        @StyleableRes
        public static final int WheelRecyclerView_selectTextColor = 6025;
        @StyleableRes
        public static final int WheelRecyclerView_textSize = 6026;
        @StyleableRes
        public static final int WheelRecyclerView_unSelectTextColor = 6027;
        /**
         * Lowercase letters have higher character codes than uppercase ones, so the labels_view_*
         * and pickerview_* names sort after WheelRecyclerView_*. Their numbers continue that run
         * from 6028 upward without a gap.
         */
        @StyleableRes
        public static final int labels_view_labelBackground = 6028;
        /**
         * Within the labels_view group, names are again in character-code order after the prefix,
         * from labelBackground at 6028 to wordMargin at 6041. A new labels_view name would shift
         * every later labels_view and pickerview value if this ordering is kept.
         */
        @StyleableRes
        public static final int labels_view_labelMoreTextColor = 6029;
        @StyleableRes
        public static final int labels_view_labelRadius = 6030;
        @StyleableRes
        public static final int labels_view_labelTextColor = 6031;
        @StyleableRes
        public static final int labels_view_labelTextPaddingBottom = 6032;
        @StyleableRes
        public static final int labels_view_labelTextPaddingLeft = 6033;
        @StyleableRes
        public static final int labels_view_labelTextPaddingRight = 6034;
        @StyleableRes
        public static final int labels_view_labelTextPaddingTop = 6035;
        @StyleableRes
        public static final int labels_view_labelTextSize = 6036;
        @StyleableRes
        public static final int labels_view_lineMargin = 6037;
        @StyleableRes
        public static final int labels_view_maxLines = 6038;
        @StyleableRes
        public static final int labels_view_maxSelect = 6039;
        @StyleableRes
        public static final int labels_view_selectType = 6040;
        @StyleableRes
        public static final int labels_view_wordMargin = 6041;
        /**
         * The six pickerview_wheelview values run from 6042 to 6047, the last numbers in this
         * class. Adding a name here keeps the order without shifting any earlier value, as long as
         * it sorts after textSize.
         */
        @StyleableRes
        public static final int pickerview_wheelview_dividerColor = 6042;
        @StyleableRes
        public static final int pickerview_wheelview_gravity = 6043;
        @StyleableRes
        public static final int pickerview_wheelview_lineSpacingMultiplier = 6044;
        @StyleableRes
        public static final int pickerview_wheelview_textColorCenter = 6045;
        @StyleableRes
        public static final int pickerview_wheelview_textColorOut = 6046;
        @StyleableRes
        public static final int pickerview_wheelview_textSize = 6047;
    }
}
