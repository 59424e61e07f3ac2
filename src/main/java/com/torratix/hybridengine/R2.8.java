package com.torratix.hybridengine;

import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;

/**
 * Every field here is a static final int set from a literal, so Java treats it as a constant
 * expression and copies the number into each class that reads it. Changing or renumbering a value
 * does not reach callers that are already compiled until they are rebuilt too. Because the fields
 * are constants, they can also be used as switch case labels and annotation arguments, which a
 * non-constant int field cannot.
 */
public final class R2 {
  /**
   * The lowercase nested class names make references read R2.anim.name, in the same shape as
   * Android's R.anim.name. These values are small sequential ints, not in the packed
   * package/type/entry form of Android runtime resource IDs (0x7f......), so an R2 value never
   * equals the matching R value.
   */
  public static final class anim {
    /**
     * Values start at 1 and rise in ASCII order of the field names. abc_fade_in is 1 and
     * success_mask_layout is 61, so this class holds 61 entries. Inserting a name in the middle
     * moves every later number up by one, including those in array.
     */
    @AnimRes
    public static final int abc_fade_in = 1;
    @AnimRes
    public static final int abc_fade_out = 2;
    @AnimRes
    public static final int abc_grow_fade_in_from_bottom = 3;
    @AnimRes
    public static final int abc_popup_enter = 4;
    @AnimRes
    public static final int abc_popup_exit = 5;
    @AnimRes
    public static final int abc_shrink_fade_out_from_bottom = 6;
    @AnimRes
    public static final int abc_slide_in_bottom = 7;
    @AnimRes
    public static final int abc_slide_in_top = 8;
    @AnimRes
    public static final int abc_slide_out_bottom = 9;
    @AnimRes
    public static final int abc_slide_out_top = 10;
    @AnimRes
    public static final int abc_tooltip_enter = 11;
    @AnimRes
    public static final int abc_tooltip_exit = 12;
    @AnimRes
    public static final int anim_bottom_in = 13;
    @AnimRes
    public static final int anim_bottom_out = 14;
    @AnimRes
    public static final int anim_left_in = 15;
    @AnimRes
    public static final int anim_left_out = 16;
    @AnimRes
    public static final int anim_right_in = 17;
    @AnimRes
    public static final int anim_right_out = 18;
    @AnimRes
    public static final int anim_top_in = 19;
    @AnimRes
    public static final int anim_top_out = 20;
    @AnimRes
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 21;
    @AnimRes
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 22;
    @AnimRes
    public static final int btn_checkbox_to_checked_icon_null_animation = 23;
    @AnimRes
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 24;
    @AnimRes
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 25;
    @AnimRes
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 26;
    @AnimRes
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 27;
    @AnimRes
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 28;
    @AnimRes
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 29;
    @AnimRes
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 30;
    @AnimRes
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 31;
    @AnimRes
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 32;
    @AnimRes
    public static final int design_bottom_sheet_slide_in = 33;
    @AnimRes
    public static final int design_bottom_sheet_slide_out = 34;
    @AnimRes
    public static final int design_fab_in = 35;
    @AnimRes
    public static final int design_fab_out = 36;
    @AnimRes
    public static final int design_snackbar_in = 37;
    @AnimRes
    public static final int design_snackbar_out = 38;
    @AnimRes
    public static final int error_frame_in = 39;
    @AnimRes
    public static final int error_x_in = 40;
    @AnimRes
    public static final int imageselector_in_from_left = 41;
    @AnimRes
    public static final int imageselector_out_to_right = 42;
    @AnimRes
    public static final int modal_in = 43;
    @AnimRes
    public static final int modal_out = 44;
    @AnimRes
    public static final int pickerview_dialog_scale_in = 45;
    @AnimRes
    public static final int pickerview_dialog_scale_out = 46;
    @AnimRes
    public static final int pickerview_slide_in_bottom = 47;
    @AnimRes
    public static final int pickerview_slide_out_bottom = 48;
    @AnimRes
    public static final int popw_close = 49;
    @AnimRes
    public static final int popw_share_close = 50;
    @AnimRes
    public static final int popw_share_show = 51;
    @AnimRes
    public static final int popw_show = 52;
    @AnimRes
    public static final int slide_bottom_in = 53;
    @AnimRes
    public static final int slide_bottom_out = 54;
    @AnimRes
    public static final int slide_hold = 55;
    @AnimRes
    public static final int slide_left_in = 56;
    @AnimRes
    public static final int slide_left_out = 57;
    @AnimRes
    public static final int slide_right_in = 58;
    @AnimRes
    public static final int slide_right_out = 59;
    @AnimRes
    public static final int success_bow_roate = 60;
    /**
     * At 61, success_mask_layout is the highest anim value. The next number, 62, already belongs
     * to array.busline_error, so a new anim entry cannot simply take it.
     */
    @AnimRes
    public static final int success_mask_layout = 61;
  }
  /**
   * This class continues straight after anim: busline_error is 62 and setphoto_item is 71, which
   * gives ten entries. setSex_item sorts before setphoto_item because ASCII puts uppercase letters
   * before lowercase ones.
   */
  public static final class array {
    @ArrayRes
    public static final int busline_error = 62;
    @ArrayRes
    public static final int commonMarketArray = 63;
    @ArrayRes
    public static final int guide_res = 64;
    @ArrayRes
    public static final int guide_tip_res = 65;
    @ArrayRes
    public static final int refresh_item = 66;
    @ArrayRes
    public static final int remindType_item = 67;
    @ArrayRes
    public static final int setAddress = 68;
    @ArrayRes
    public static final int setBusLineDialog = 69;
    @ArrayRes
    public static final int setSex_item = 70;
    @ArrayRes
    public static final int setphoto_item = 71;
  }
  /**
   * This class holds 209 entries, numbered 715 through 923 inclusive (923 - 715 + 1). Within it,
   * names are in ASCII order as well.
   */
  public static final class attr {
    /**
     * Numbering resumes at 715 here instead of continuing from 72, so the values do not run in one
     * unbroken sequence. Check a new number against every nested class, not just against the entry
     * before it.
     */
    @AttrRes
    public static final int srlEnableAutoLoadMore = 715;
    @AttrRes
    public static final int srlEnableClipFooterWhenFixedBehind = 716;
    @AttrRes
    public static final int srlEnableClipHeaderWhenFixedBehind = 717;
    @AttrRes
    public static final int srlEnableFooterFollowWhenLoadFinished = 718;
    @AttrRes
    public static final int srlEnableFooterFollowWhenNoMoreData = 719;
    @AttrRes
    public static final int srlEnableFooterTranslationContent = 720;
    @AttrRes
    public static final int srlEnableHeaderTranslationContent = 721;
    @AttrRes
    public static final int srlEnableHorizontalDrag = 722;
    @AttrRes
    public static final int srlEnableLastTime = 723;
    @AttrRes
    public static final int srlEnableLoadMore = 724;
    @AttrRes
    public static final int srlEnableLoadMoreWhenContentNotFull = 725;
    @AttrRes
    public static final int srlEnableNestedScrolling = 726;
    @AttrRes
    public static final int srlEnableOverScrollBounce = 727;
    @AttrRes
    public static final int srlEnableOverScrollDrag = 728;
    @AttrRes
    public static final int srlEnablePreviewInEditMode = 729;
    @AttrRes
    public static final int srlEnablePureScrollMode = 730;
    @AttrRes
    public static final int srlEnableRefresh = 731;
    @AttrRes
    public static final int srlEnableScrollContentWhenLoaded = 732;
    @AttrRes
    public static final int srlEnableScrollContentWhenRefreshed = 733;
    @AttrRes
    public static final int srlFinishDuration = 734;
    @AttrRes
    public static final int srlFixedFooterViewId = 735;
    @AttrRes
    public static final int srlFixedHeaderViewId = 736;
    @AttrRes
    public static final int srlFooterHeight = 737;
    @AttrRes
    public static final int srlFooterInsetStart = 738;
    @AttrRes
    public static final int srlFooterMaxDragRate = 739;
    @AttrRes
    public static final int srlFooterTranslationViewId = 740;
    @AttrRes
    public static final int srlFooterTriggerRate = 741;
    @AttrRes
    public static final int srlHeaderHeight = 742;
    @AttrRes
    public static final int srlHeaderInsetStart = 743;
    @AttrRes
    public static final int srlHeaderMaxDragRate = 744;
    @AttrRes
    public static final int srlHeaderTranslationViewId = 745;
    @AttrRes
    public static final int srlHeaderTriggerRate = 746;
    @AttrRes
    public static final int srlPrimaryColor = 747;
    @AttrRes
    public static final int srlReboundDuration = 748;
    @AttrRes
    public static final int srlStyle = 749;
    @AttrRes
    public static final int srlTextFailed = 750;
    @AttrRes
    public static final int srlTextFinish = 751;
    @AttrRes
    public static final int srlTextLoading = 752;
    @AttrRes
    public static final int srlTextNothing = 753;
    @AttrRes
    public static final int srlTextPulling = 754;
    @AttrRes
    public static final int srlTextRefreshing = 755;
    @AttrRes
    public static final int srlTextRelease = 756;
    @AttrRes
    public static final int srlTextSecondary = 757;
    @AttrRes
    public static final int srlTextSizeTime = 758;
    @AttrRes
    public static final int srlTextSizeTitle = 759;
    @AttrRes
    public static final int srlTextTimeMarginTop = 760;
    @AttrRes
    public static final int srlTextUpdate = 761;
    @AttrRes
    public static final int stackFromEnd = 762;
    @AttrRes
    public static final int startCircleAlpha = 763;
    @AttrRes
    public static final int startCircleColor = 764;
    @AttrRes
    public static final int startCircleSize = 765;
    @AttrRes
    public static final int startIsCircle = 766;
    @AttrRes
    public static final int state_above_anchor = 767;
    @AttrRes
    public static final int state_collapsed = 768;
    @AttrRes
    public static final int state_collapsible = 769;
    @AttrRes
    public static final int state_liftable = 770;
    @AttrRes
    public static final int state_lifted = 771;
    @AttrRes
    public static final int statusBarBackground = 772;
    @AttrRes
    public static final int statusBarScrim = 773;
    @AttrRes
    public static final int step_index = 774;
    @AttrRes
    public static final int strokeColor = 775;
    @AttrRes
    public static final int strokeWidth = 776;
    @AttrRes
    public static final int subMenuArrow = 777;
    @AttrRes
    public static final int submitBackground = 778;
    @AttrRes
    public static final int subtitle = 779;
    @AttrRes
    public static final int subtitleTextAppearance = 780;
    @AttrRes
    public static final int subtitleTextColor = 781;
    @AttrRes
    public static final int subtitleTextStyle = 782;
    @AttrRes
    public static final int suggestionRowLayout = 783;
    @AttrRes
    public static final int switchMinWidth = 784;
    @AttrRes
    public static final int switchPadding = 785;
    @AttrRes
    public static final int switchStyle = 786;
    @AttrRes
    public static final int switchTextAppearance = 787;
    @AttrRes
    public static final int switchView_checked = 788;
    @AttrRes
    public static final int switchView_title = 789;
    @AttrRes
    public static final int tabBackground = 790;
    @AttrRes
    public static final int tabContentStart = 791;
    @AttrRes
    public static final int tabGravity = 792;
    @AttrRes
    public static final int tabIconTint = 793;
    @AttrRes
    public static final int tabIconTintMode = 794;
    @AttrRes
    public static final int tabIndicator = 795;
    @AttrRes
    public static final int tabIndicatorAnimationDuration = 796;
    @AttrRes
    public static final int tabIndicatorColor = 797;
    @AttrRes
    public static final int tabIndicatorFullWidth = 798;
    @AttrRes
    public static final int tabIndicatorGravity = 799;
    @AttrRes
    public static final int tabIndicatorHeight = 800;
    @AttrRes
    public static final int tabInlineLabel = 801;
    @AttrRes
    public static final int tabMaxWidth = 802;
    @AttrRes
    public static final int tabMinWidth = 803;
    @AttrRes
    public static final int tabMode = 804;
    @AttrRes
    public static final int tabPadding = 805;
    @AttrRes
    public static final int tabPaddingBottom = 806;
    @AttrRes
    public static final int tabPaddingEnd = 807;
    @AttrRes
    public static final int tabPaddingStart = 808;
    @AttrRes
    public static final int tabPaddingTop = 809;
    @AttrRes
    public static final int tabRippleColor = 810;
    @AttrRes
    public static final int tabSelectedTextColor = 811;
    @AttrRes
    public static final int tabStyle = 812;
    @AttrRes
    public static final int tabTextAppearance = 813;
    @AttrRes
    public static final int tabTextColor = 814;
    @AttrRes
    public static final int tabUnboundedRipple = 815;
    @AttrRes
    public static final int tabViewIcon = 816;
    @AttrRes
    public static final int tabViewIconColor = 817;
    @AttrRes
    public static final int tabViewIconHeight = 818;
    @AttrRes
    public static final int tabViewIconSize = 819;
    @AttrRes
    public static final int tabViewIconWidth = 820;
    @AttrRes
    public static final int tabViewMargin = 821;
    @AttrRes
    public static final int tabViewPointColor = 822;
    @AttrRes
    public static final int tabViewPointSize = 823;
    @AttrRes
    public static final int tabViewSelectedIcon = 824;
    @AttrRes
    public static final int tabViewText = 825;
    @AttrRes
    public static final int tabViewTextColor = 826;
    @AttrRes
    public static final int tabViewTextSize = 827;
    @AttrRes
    public static final int tabViewUnSelectedIcon = 828;
    @AttrRes
    public static final int textAllCaps = 829;
    @AttrRes
    public static final int textAppearanceBody1 = 830;
    @AttrRes
    public static final int textAppearanceBody2 = 831;
    @AttrRes
    public static final int textAppearanceButton = 832;
    @AttrRes
    public static final int textAppearanceCaption = 833;
    @AttrRes
    public static final int textAppearanceHeadline1 = 834;
    @AttrRes
    public static final int textAppearanceHeadline2 = 835;
    @AttrRes
    public static final int textAppearanceHeadline3 = 836;
    @AttrRes
    public static final int textAppearanceHeadline4 = 837;
    @AttrRes
    public static final int textAppearanceHeadline5 = 838;
    @AttrRes
    public static final int textAppearanceHeadline6 = 839;
    @AttrRes
    public static final int textAppearanceLargePopupMenu = 840;
    @AttrRes
    public static final int textAppearanceListItem = 841;
    @AttrRes
    public static final int textAppearanceListItemSecondary = 842;
    @AttrRes
    public static final int textAppearanceListItemSmall = 843;
    @AttrRes
    public static final int textAppearanceOverline = 844;
    @AttrRes
    public static final int textAppearancePopupMenuHeader = 845;
    @AttrRes
    public static final int textAppearanceSearchResultSubtitle = 846;
    @AttrRes
    public static final int textAppearanceSearchResultTitle = 847;
    @AttrRes
    public static final int textAppearanceSmallPopupMenu = 848;
    @AttrRes
    public static final int textAppearanceSubtitle1 = 849;
    @AttrRes
    public static final int textAppearanceSubtitle2 = 850;
    @AttrRes
    public static final int textColorAlertDialogListItem = 851;
    @AttrRes
    public static final int textColorError = 852;
    @AttrRes
    public static final int textColorSearchUrl = 853;
    @AttrRes
    public static final int textEnableColor = 854;
    @AttrRes
    public static final int textEndPadding = 855;
    @AttrRes
    public static final int textInputStyle = 856;
    @AttrRes
    public static final int textLocale = 857;
    @AttrRes
    public static final int textSize = 858;
    @AttrRes
    public static final int textStartPadding = 859;
    @AttrRes
    public static final int textUnEnableColor = 860;
    /**
     * text_color and text_size are separate constants from textSize (858) and the other camel-case
     * names. The underscore makes them different identifiers with different values, so using the
     * wrong spelling still compiles but points at another entry.
     */
    @AttrRes
    public static final int text_color = 861;
    @AttrRes
    public static final int text_size = 862;
    @AttrRes
    public static final int theme = 863;
    @AttrRes
    public static final int thickness = 864;
    @AttrRes
    public static final int thumbTextPadding = 865;
    @AttrRes
    public static final int thumbTint = 866;
    @AttrRes
    public static final int thumbTintMode = 867;
    @AttrRes
    public static final int tickMark = 868;
    @AttrRes
    public static final int tickMarkTint = 869;
    @AttrRes
    public static final int tickMarkTintMode = 870;
    @AttrRes
    public static final int tint = 871;
    @AttrRes
    public static final int tintMode = 872;
    @AttrRes
    public static final int tip_desc = 873;
    @AttrRes
    public static final int tip_index = 874;
    @AttrRes
    public static final int title = 875;
    @AttrRes
    public static final int titleEnabled = 876;
    @AttrRes
    public static final int titleMargin = 877;
    @AttrRes
    public static final int titleMarginBottom = 878;
    @AttrRes
    public static final int titleMarginEnd = 879;
    @AttrRes
    public static final int titleMarginStart = 880;
    @AttrRes
    public static final int titleMarginTop = 881;
    @AttrRes
    public static final int titleMargins = 882;
    @AttrRes
    public static final int titleTextAppearance = 883;
    @AttrRes
    public static final int titleTextColor = 884;
    @AttrRes
    public static final int titleTextStyle = 885;
    @AttrRes
    public static final int toDeg = 886;
    @AttrRes
    public static final int toolbarId = 887;
    @AttrRes
    public static final int toolbarNavigationButtonStyle = 888;
    @AttrRes
    public static final int toolbarStyle = 889;
    @AttrRes
    public static final int tooltipForegroundColor = 890;
    @AttrRes
    public static final int tooltipFrameBackground = 891;
    @AttrRes
    public static final int tooltipText = 892;
    @AttrRes
    public static final int topBottomBarArrowSize = 893;
    @AttrRes
    public static final int track = 894;
    @AttrRes
    public static final int trackTint = 895;
    @AttrRes
    public static final int trackTintMode = 896;
    @AttrRes
    public static final int triangleColor = 897;
    @AttrRes
    public static final int triangleMode = 898;
    @AttrRes
    public static final int ttcIndex = 899;
    @AttrRes
    public static final int unSelectTextColor = 900;
    @AttrRes
    public static final int unSelectedColor = 901;
    @AttrRes
    public static final int unSelectedWidth = 902;
    @AttrRes
    public static final int useCompatPadding = 903;
    @AttrRes
    public static final int vertical_spacing = 904;
    @AttrRes
    public static final int viewInflaterClass = 905;
    @AttrRes
    public static final int voiceIcon = 906;
    @AttrRes
    public static final int wheelview_dividerColor = 907;
    @AttrRes
    public static final int wheelview_gravity = 908;
    @AttrRes
    public static final int wheelview_lineSpacingMultiplier = 909;
    @AttrRes
    public static final int wheelview_textColorCenter = 910;
    @AttrRes
    public static final int wheelview_textColorOut = 911;
    @AttrRes
    public static final int wheelview_textSize = 912;
    @AttrRes
    public static final int windowActionBar = 913;
    @AttrRes
    public static final int windowActionBarOverlay = 914;
    @AttrRes
    public static final int windowActionModeOverlay = 915;
    @AttrRes
    public static final int windowFixedHeightMajor = 916;
    @AttrRes
    public static final int windowFixedHeightMinor = 917;
    @AttrRes
    public static final int windowFixedWidthMajor = 918;
    @AttrRes
    public static final int windowFixedWidthMinor = 919;
    @AttrRes
    public static final int windowMinWidthMajor = 920;
    @AttrRes
    public static final int windowMinWidthMinor = 921;
    @AttrRes
    public static final int windowNoTitle = 922;
    /**
     * At 923, wordMargin is the highest value in R2. A name that sorts after it can take the next
     * number without shifting anything else.
     */
    @AttrRes
    public static final int wordMargin = 923;
  }
}
