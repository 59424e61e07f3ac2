/*
 * Maps resource names to int constants, grouped into nested classes by resource kind (anim, array,
 * attr, drawable, id, layout, string, style, styleable), with each field carrying the androidx
 * annotation for its kind. There are no methods and no mutable state; callers read the fields
 * directly. Every field is static final with a literal initializer, so javac copies the value into
 * each class that reads it, and a changed value reaches only code that is recompiled. The value
 * ranges of the nine classes do not overlap, so no two fields anywhere in R2 share a value. Inside
 * a run, values climb by one and in most runs follow the character-code order of the names, so a
 * name inserted mid-run shifts every later value.
 */
package com.torratix.hybridengine;

import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * Serves only as a namespace for the nested classes: a constant is read as R2.kind.name, for
 * example R2.anim.abc_fade_in, which is 1. The smallest value anywhere in R2 is 1, so an int left
 * at zero, such as a field that was never assigned, never matches any constant here.
 */
public final class R2 {
  public static final class anim {
    /**
     * abc_fade_in (1) precedes abc_fade_out (2) because after the shared "abc_fade_" the letter
     * 'i' (105) sorts before 'o' (111); every in/out pair in this class is ordered by that same
     * rule.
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
    /**
     * anim_bottom_in at 13 opens the anim_* block right after abc_tooltip_exit at 12, since "an"
     * sorts after "ab". The anim_* names then go bottom, left, right and top, each as an in/out
     * pair, for 13 to 20.
     */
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
    /**
     * The six btn_checkbox_* entries (21 to 26) come before the six btn_radio_* entries (27 to 32)
     * because 'c' sorts before 'r'. Within each set, to_checked sorts before to_unchecked and
     * to_off before to_on by their first differing letter.
     */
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
    /**
     * design_* takes 33 to 38 as three in/out pairs, bottom_sheet_slide, fab and snackbar, in that
     * order by the letter after "design_".
     */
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
    /**
     * error_frame_in (39) and error_x_in (40) are ordered by the character after "error_", 'f'
     * before 'x'.
     */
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
    /**
     * The four pickerview_* entries run 45 to 48: dialog_scale_in and dialog_scale_out first, then
     * slide_in_bottom and slide_out_bottom, because "d" sorts before "s".
     */
    @AnimRes
    public static final int pickerview_dialog_scale_in = 45;
    @AnimRes
    public static final int pickerview_dialog_scale_out = 46;
    @AnimRes
    public static final int pickerview_slide_in_bottom = 47;
    @AnimRes
    public static final int pickerview_slide_out_bottom = 48;
    /**
     * popw_close (49) comes before popw_share_close (50) and popw_share_show (51) because "popw_c"
     * sorts before "popw_s". popw_share_* comes before popw_show (52) because after "popw_sh" the
     * next letter is 'a' (97) in share and 'o' (111) in show.
     */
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
    /**
     * slide_hold at 55 falls between slide_bottom_out (54) and slide_left_in (56) only because 'h'
     * lies between 'b' and 'l'; a new slide_* name would likewise land by its spelling and push
     * every later anim value up by one.
     */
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
     * success_mask_layout at 61 closes the anim run. The array class picks up at 62, so anim and
     * array together fill 1 to 71 with no gap.
     */
    @AnimRes
    public static final int success_mask_layout = 61;
  }

  public static final class array {
    @ArrayRes
    public static final int busline_error = 62;
    /**
     * commonMarketArray (63) follows busline_error (62) on its first letter alone; the capital M
     * inside the name has no effect because the names already differ at 'b' versus 'c'.
     */
    @ArrayRes
    public static final int commonMarketArray = 63;
    /**
     * guide_res (64) precedes guide_tip_res (65) because after "guide_" the letter 'r' (114) sorts
     * before 't' (116).
     */
    @ArrayRes
    public static final int guide_res = 64;
    @ArrayRes
    public static final int guide_tip_res = 65;
    @ArrayRes
    public static final int refresh_item = 66;
    /**
     * refresh_item (66) precedes remindType_item (67) because the third letters differ, 'f' (102)
     * before 'm' (109).
     */
    @ArrayRes
    public static final int remindType_item = 67;
    /**
     * The four set* names order on the fourth character: 'A' (65) in setAddress gives 68, 'B' (66)
     * in setBusLineDialog 69, 'S' (83) in setSex_item 70, and lower-case 'p' (112) in
     * setphoto_item 71. Upper case sorts before lower case, so a new name such as setName, with
     * 'N' (78), would land between setBusLineDialog and setSex_item.
     */
    @ArrayRes
    public static final int setAddress = 68;
    @ArrayRes
    public static final int setBusLineDialog = 69;
    @ArrayRes
    public static final int setSex_item = 70;
    @ArrayRes
    public static final int setphoto_item = 71;
  }

  public static final class attr {
    /**
     * srlEnableAutoLoadMore at 715 is the first attr value. The 47 srl* fields fill 715 to 761 and
     * sort by the text after "srl", so the 19 Enable* names (715 to 733) precede FinishDuration
     * (734), then Fixed*, Footer*, Header*, PrimaryColor, ReboundDuration, Style and Text*.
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
    /**
     * srlEnableLoadMoreWhenContentNotFull (725) follows srlEnableLoadMore (724) because a name
     * that is a prefix of another sorts first.
     */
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
    /**
     * srlFinishDuration is 734 here but 5072 as styleable.ClassicsFooter_srlFinishDuration and
     * 5091 as styleable.ClassicsHeader_srlFinishDuration; the three constants share a suffix only,
     * not a value.
     */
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
    /**
     * srlPrimaryColor is 747 here, 5073 as styleable.ClassicsFooter_srlPrimaryColor and 5092 as
     * styleable.ClassicsHeader_srlPrimaryColor.
     */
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
    /**
     * stackFromEnd (762) is the first name after the srl* block; "st" sorts after "sr" because 't'
     * (116) follows 'r' (114).
     */
    @AttrRes
    public static final int stackFromEnd = 762;
    /**
     * The startCircle* fields and startIsCircle (763 to 766) come before state_* because "star"
     * sorts before "stat". startIsCircle follows startCircleSize since 'I' (73) sorts after 'C'
     * (67).
     */
    @AttrRes
    public static final int startCircleAlpha = 763;
    @AttrRes
    public static final int startCircleColor = 764;
    @AttrRes
    public static final int startCircleSize = 765;
    @AttrRes
    public static final int startIsCircle = 766;
    /**
     * The five state_* fields (767 to 771) precede statusBarBackground (772) because at the fifth
     * character 'e' (101) sorts before 'u' (117).
     */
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
    /**
     * statusBarBackground is 772 here and 5273 as styleable.CoordinatorLayout_statusBarBackground.
     */
    @AttrRes
    public static final int statusBarBackground = 772;
    /**
     * statusBarScrim is 773 here and 5116 as styleable.CollapsingToolbarLayout_statusBarScrim.
     */
    @AttrRes
    public static final int statusBarScrim = 773;
    @AttrRes
    public static final int step_index = 774;
    /**
     * strokeColor (775) and strokeWidth (776) each have two styleable namesakes at other values:
     * MaterialButton_strokeColor 5472 and MaterialCardView_strokeColor 5474,
     * MaterialButton_strokeWidth 5473 and MaterialCardView_strokeWidth 5475.
     */
    @AttrRes
    public static final int strokeColor = 775;
    @AttrRes
    public static final int strokeWidth = 776;
    @AttrRes
    public static final int subMenuArrow = 777;
    @AttrRes
    public static final int submitBackground = 778;
    /**
     * subtitle is 779 here and 5992 as styleable.Toolbar_subtitle.
     */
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
    /**
     * switchMinWidth (784) and switchPadding (785) sit 4983 below
     * styleable.SwitchCompat_switchMinWidth (5767) and SwitchCompat_switchPadding (5768).
     * switchStyle (786) has no SwitchCompat namesake, so switchTextAppearance at 787 pairs with
     * 5769 and the step drops to 4982; the distance between matching names in two classes is not a
     * fixed number.
     */
    @AttrRes
    public static final int switchMinWidth = 784;
    @AttrRes
    public static final int switchPadding = 785;
    @AttrRes
    public static final int switchStyle = 786;
    @AttrRes
    public static final int switchTextAppearance = 787;
    /**
     * switchView_checked (788) sorts after switchTextAppearance (787) since 'V' (86) follows 'T'
     * (84); its styleable namesake is SwitchView_switchView_checked at 5776.
     */
    @AttrRes
    public static final int switchView_checked = 788;
    @AttrRes
    public static final int switchView_title = 789;
    /**
     * The 39 tab* fields run 790 to 828. tabBackground through tabSelectedTextColor (790 to 811)
     * sit 4991 below TabLayout_tabBackground through TabLayout_tabSelectedTextColor (5781 to
     * 5802). tabStyle (812) has no TabLayout namesake, so from tabTextAppearance (813, styleable
     * 5803) to tabUnboundedRipple (815, styleable 5805) the step is 4990.
     */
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
    /**
     * tabMode is 804 here, 3183 as id.tabMode and 5795 as styleable.TabLayout_tabMode; the same
     * name in attr and id gives two unrelated constants.
     */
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
    /**
     * The 13 tabView* fields (816 to 828) sit exactly 4990 below styleable.TabView_tabViewIcon
     * through TabView_tabViewUnSelectedIcon (5806 to 5818), in the same order; tabViewText is 825
     * here and 5815 there.
     */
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
    /**
     * textAllCaps at 829 opens the text* names. The textAppearance* fields follow at 830 to 850 in
     * character order: Body1, Body2, Button, Caption, Headline1 to Headline6, then LargePopupMenu,
     * ListItem and the rest.
     */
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
    /**
     * textEndPadding is 855 here and 5056 as styleable.Chip_textEndPadding; textStartPadding is
     * 859 here and 5057 there.
     */
    @AttrRes
    public static final int textEndPadding = 855;
    @AttrRes
    public static final int textInputStyle = 856;
    /**
     * textLocale is 857 here and 5834 as styleable.TextAppearance_textLocale.
     */
    @AttrRes
    public static final int textLocale = 857;
    @AttrRes
    public static final int textSize = 858;
    @AttrRes
    public static final int textStartPadding = 859;
    @AttrRes
    public static final int textUnEnableColor = 860;
    /**
     * text_color (861) and text_size (862) come after every textX name because '_' (95) sorts
     * after every upper-case letter, including the 'U' of textUnEnableColor (860). Their styleable
     * namesakes are UpdateProgressView_text_color 6009 and UpdateProgressView_text_size 6010.
     */
    @AttrRes
    public static final int text_color = 861;
    @AttrRes
    public static final int text_size = 862;
    /**
     * theme is 863 here; styleable.Toolbar_theme is 5995 and styleable.View_theme is 6015.
     */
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
    /**
     * title is 875 here, 3215 as id.title, 5117 as styleable.CollapsingToolbarLayout_title and
     * 5996 as styleable.Toolbar_title.
     */
    @AttrRes
    public static final int title = 875;
    @AttrRes
    public static final int titleEnabled = 876;
    /**
     * titleMargin through titleTextColor (877 to 884) sit exactly 5120 below
     * styleable.Toolbar_titleMargin through Toolbar_titleTextColor (5997 to 6004), one to one.
     * titleTextStyle (885) has no Toolbar namesake.
     */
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
    /**
     * toDeg (886) precedes toolbarId (887) because 'D' (68) sorts before 'o' (111). toolbarId is
     * 5119 as styleable.CollapsingToolbarLayout_toolbarId.
     */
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
    /**
     * topBottomBarArrowSize is 893 here and 5294 as
     * styleable.DrawerArrowToggle_topBottomBarArrowSize.
     */
    @AttrRes
    public static final int topBottomBarArrowSize = 893;
    @AttrRes
    public static final int track = 894;
    @AttrRes
    public static final int trackTint = 895;
    @AttrRes
    public static final int trackTintMode = 896;
    /**
     * triangleColor (897) and triangleMode (898) pair with styleable.TriangleView_triangleColor
     * (6005) and TriangleView_triangleMode (6006), a step of 5108.
     */
    @AttrRes
    public static final int triangleColor = 897;
    @AttrRes
    public static final int triangleMode = 898;
    @AttrRes
    public static final int ttcIndex = 899;
    /**
     * unSelectTextColor (900) precedes unSelectedColor (901) because at the ninth character 'T'
     * (84) sorts before 'e' (101). unSelectedColor also appears as
     * styleable.DtColorHelper_unSelectedColor 5296 and IndicatorView_unSelectedColor 5424.
     */
    @AttrRes
    public static final int unSelectTextColor = 900;
    @AttrRes
    public static final int unSelectedColor = 901;
    @AttrRes
    public static final int unSelectedWidth = 902;
    /**
     * useCompatPadding is 903 here and 5365 as styleable.FloatingActionButton_useCompatPadding.
     */
    @AttrRes
    public static final int useCompatPadding = 903;
    /**
     * vertical_spacing is 904 here and 5370 as styleable.FlowLayout_vertical_spacing.
     */
    @AttrRes
    public static final int vertical_spacing = 904;
    @AttrRes
    public static final int viewInflaterClass = 905;
    @AttrRes
    public static final int voiceIcon = 906;
    /**
     * The six wheelview_* fields (907 to 912) sit exactly 5135 below
     * styleable.pickerview_wheelview_dividerColor through pickerview_wheelview_textSize (6042 to
     * 6047), in the same order; for example wheelview_gravity 908 + 5135 = 6043.
     */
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
    /**
     * windowActionBar through windowNoTitle (913 to 922) sit exactly 5048 below
     * styleable.Theme_windowActionBar through Theme_windowNoTitle (5961 to 5970), one to one in
     * the same order.
     */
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
     * At 923, wordMargin is the highest attr value. A name that sorts after it can take the next
     * number without shifting anything else.
     */
    @AttrRes
    public static final int wordMargin = 923;
  }

  public static final class drawable {
    @DrawableRes public static final int abc_ab_share_pack_holo_dark = 2017;
    @DrawableRes public static final int abc_ab_share_pack_holo_light = 2018;
    @DrawableRes public static final int abc_ab_share_pack_mtrl_alpha = 2019;
    @DrawableRes public static final int abc_action_bar_item_background_material = 2020;
    @DrawableRes public static final int abc_btn_borderless_material = 2021;
    /**
     * abc_btn_check_material (2022) precedes abc_btn_check_material_anim (2023), which extends it,
     * and both precede abc_btn_check_to_on_mtrl_000 (2024) because 'm' sorts before 't'.
     */
    @DrawableRes public static final int abc_btn_check_material = 2022;
    @DrawableRes public static final int abc_btn_check_material_anim = 2023;
    /**
     * The numeric suffixes compare digit by digit as characters, so _000 (2024) precedes _015
     * (2025); the radio pair at 2030 and 2031 and the switch pair _00001 and _00012 at 2034 and
     * 2035 follow the same rule.
     */
    @DrawableRes public static final int abc_btn_check_to_on_mtrl_000 = 2024;
    @DrawableRes public static final int abc_btn_check_to_on_mtrl_015 = 2025;
    /**
     * abc_btn_colored_material (2026) follows the check entries because "ch" sorts before "co".
     */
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
    /**
     * abc_ic_ab_back_material (2044) precedes abc_ic_ab_back_mtrl_am_alpha (2045); both continue
     * with 'm', and then 'a' (97) sorts before 't' (116).
     */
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
    /**
     * The star icons order by size as text, black_16dp, black_36dp and black_48dp at 2061 to 2063,
     * then half_black_* at 2064 to 2066, since "b" sorts before "h".
     */
    @DrawableRes public static final int abc_ic_star_black_16dp = 2061;
    @DrawableRes public static final int abc_ic_star_black_36dp = 2062;
    @DrawableRes public static final int abc_ic_star_black_48dp = 2063;
    @DrawableRes public static final int abc_ic_star_half_black_16dp = 2064;
    @DrawableRes public static final int abc_ic_star_half_black_36dp = 2065;
    @DrawableRes public static final int abc_ic_star_half_black_48dp = 2066;
    @DrawableRes public static final int abc_ic_voice_search_api_material = 2067;
    @DrawableRes public static final int abc_ic_voice_search_api_mtrl_alpha = 2068;
    /**
     * abc_item_background_holo_dark (2069) follows every abc_ic_* entry because "abc_it" sorts
     * after "abc_ic". abc_item_background_holo_light at 2070 is the last drawable value.
     */
    @DrawableRes public static final int abc_item_background_holo_dark = 2069;
    @DrawableRes public static final int abc_item_background_holo_light = 2070;
  }

  public static final class id {
    @IdRes public static final int ll_root = 3005;
    @IdRes public static final int load_more_load_end_view = 3006;
    @IdRes public static final int load_more_load_fail_view = 3007;
    @IdRes public static final int load_more_loading_view = 3008;
    /**
     * loading (3009) follows load_more_loading_view (3008) because after "load" the '_' (95) sorts
     * before 'i' (105); loading_progress and loading_text then follow as its extensions.
     */
    @IdRes public static final int loading = 3009;
    @IdRes public static final int loading_progress = 3010;
    @IdRes public static final int loading_text = 3011;
    @IdRes public static final int loginCollection = 3012;
    @IdRes public static final int loginHistory = 3013;
    @IdRes public static final int map_item_position = 3014;
    @IdRes public static final int marqueeView = 3015;
    /**
     * mask_left (3016) and mask_right (3017) precede masked (3018) because '_' (95) sorts before
     * 'e' (101).
     */
    @IdRes public static final int mask_left = 3016;
    @IdRes public static final int mask_right = 3017;
    @IdRes public static final int masked = 3018;
    @IdRes public static final int media_actions = 3019;
    @IdRes public static final int message = 3020;
    @IdRes public static final int middle = 3021;
    @IdRes public static final int mil_idcard = 3022;
    @IdRes public static final int mil_name = 3023;
    /**
     * min (3024) precedes mini (3025) because a prefix sorts first; mil_idcard and mil_name (3022,
     * 3023) come earlier still because 'l' sorts before 'n'.
     */
    @IdRes public static final int min = 3024;
    @IdRes public static final int mini = 3025;
    @IdRes public static final int month = 3026;
    @IdRes public static final int mtrl_child_content_container = 3027;
    @IdRes public static final int mtrl_internal_children_alpha_tag = 3028;
    @IdRes public static final int multiply = 3029;
    @IdRes public static final int navigation_header_container = 3030;
    @IdRes public static final int nearestHolder = 3031;
    @IdRes public static final int never = 3032;
    /**
     * noDataCollection and noDataHistory (3033, 3034) precede none (3035) because capital 'D' (68)
     * sorts before 'n' (110).
     */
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
    /**
     * parent (3058), parentPanel (3059) and parent_matrix (3060) show the order used throughout:
     * the bare name first, then an upper-case continuation, then an underscore continuation.
     */
    @IdRes public static final int parent = 3058;
    @IdRes public static final int parentPanel = 3059;
    @IdRes public static final int parent_matrix = 3060;
    @IdRes public static final int password = 3061;
    @IdRes public static final int pb = 3062;
    @IdRes public static final int percent = 3063;
    /**
     * id.phone is 3064 and id.photo is 3065, while string.phone is 3991 and string.photo is 3994;
     * the classes share names, not values.
     */
    @IdRes public static final int phone = 3064;
    @IdRes public static final int photo = 3065;
    @IdRes public static final int photo_check = 3066;
    @IdRes public static final int photo_image = 3067;
    @IdRes public static final int photo_mask = 3068;
    @IdRes public static final int pin = 3069;
    /**
     * progressWheel (3070) precedes progress_bar_parent (3071) because 'W' (87) sorts before '_'
     * (95).
     */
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
    /**
     * The recy_* ids (3098 to 3100) precede recycler_method (3101) because '_' (95) sorts before
     * 'c' (99).
     */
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
    /**
     * scrollIndicatorDown, scrollIndicatorUp and scrollView (3126 to 3128) precede scrollable
     * (3129) because capitals sort before 'a'.
     */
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
    /**
     * select_dialog_listview (3141) precedes selected (3142) because '_' (95) sorts before 'e'
     * (101).
     */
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
    /**
     * spacer (3156) follows the three space_* ids because '_' (95) sorts before 'r' (114).
     */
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
    /**
     * statusBarGuideline (3171) precedes status_bar_latest_event_content (3172), which precedes
     * the statusbarutil_* ids (3173, 3174), because 'B' (66) < '_' (95) < 'b' (98).
     */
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
    /**
     * id.tabMode is 3183, distinct from attr.tabMode at 804 and styleable.TabLayout_tabMode at
     * 5795.
     */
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
     * text (3204) and text2 (3205) come first, then textSpacerNoButtons and textSpacerNoTitle,
     * then text_input_password_toggle (3208), then textinput_* from 3209, following '2' (50) < 'S'
     * (83) < '_' (95) < 'i' (105).
     */
    @IdRes public static final int text = 3204;
    @IdRes public static final int text2 = 3205;
    @IdRes public static final int textSpacerNoButtons = 3206;
    @IdRes public static final int textSpacerNoTitle = 3207;
    @IdRes public static final int text_input_password_toggle = 3208;
    @IdRes public static final int textinput_counter = 3209;
    @IdRes public static final int textinput_error = 3210;
    @IdRes public static final int textinput_helper_text = 3211;
    /**
     * time (3212), time_text (3213) and timepicker (3214) follow the same rule: the bare name,
     * then '_' (95), then 'p' (112).
     */
    @IdRes public static final int time = 3212;
    @IdRes public static final int time_text = 3213;
    @IdRes public static final int timepicker = 3214;
    /**
     * id.title is 3215; attr.title is 875.
     */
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
    /**
     * The tv* ids begin with tv1 (3230), then tvAlert, tvAlertTitle, tvAlert_other and tvTitle,
     * then the tv_* block from 3235, because '1' (49) < 'A' (65) < 'T' (84) < '_' (95).
     */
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
    /**
     * tv_headerRight (3247) and tv_headerTitle (3248) sit in the sorted run; tv_header_title,
     * declared at the end of the class with 3312, is a separate id.
     */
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
    /**
     * x, y, year and z (3302 to 3305) close the sorted run; year follows y as its extension, and z
     * holds 3305, the top of that run.
     */
    @IdRes public static final int x = 3302;
    @IdRes public static final int y = 3303;
    @IdRes public static final int year = 3304;
    @IdRes public static final int z = 3305;

    /**
     * Ids the screens bind that the run above lacks; they take the free numbers after 3305.
     */
    @IdRes
    public static final int fl_webView = 3306;
    /**
     * header takes 3307 although by name it sorts before ll_root (3005). The seven entries at the
     * end of the class are in name order only among themselves, so across the whole id class a
     * higher value does not imply a later name.
     */
    @IdRes
    public static final int header = 3307;
    @IdRes
    public static final int ifv_back = 3308;
    @IdRes
    public static final int ifv_close = 3309;
    @IdRes
    public static final int iv_right = 3310;
    /**
     * multiStateView (3311) and tag_multistateview (3199) differ in case and prefix and are
     * separate ids with unrelated values.
     */
    @IdRes
    public static final int multiStateView = 3311;
    /**
     * tv_header_title at 3312 is the highest id value; the next value in use is the first layout,
     * 3324.
     */
    @IdRes
    public static final int tv_header_title = 3312;
  }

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
     * activity_auth_new (3355) follows abc_tooltip (3354) because "ac" sorts after "ab"; the
     * activity_* block runs to activity_header_translate at 3361.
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

    /**
     * layout.alert_dialog is 3362 and style.alert_dialog is 4715; the same name in two classes
     * gives two unrelated values.
     */
    @LayoutRes
    public static final int alert_dialog = 3362;

    /**
     * The 14 auth_layout_* layouts take 3363 to 3376, ordered activity, dialog, fragment, include,
     * view by the word after the prefix.
     */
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

    /**
     * design_* spans 3380 to 3393; design_layout_* sorts before design_menu_* and
     * design_navigation_*, and design_navigation_item precedes its _header, _separator and
     * _subheader extensions.
     */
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

    /**
     * imageselector_* takes 3399 to 3404, from imageselector_activity to imageselector_title_bar.
     */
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

    /**
     * item_* spans 3406 to 3418; item_alertview (3406) precedes its _cancel, _specially and _title
     * extensions, and item_sign (3417) precedes item_sign_style2 (3418).
     */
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

    /**
     * The 26 layout_* layouts take 3419 to 3444; layout_carbon_tip (3421) precedes
     * layout_carbon_tip_new (3422) as its prefix.
     */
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

    /**
     * layout_search_bar_home, layout_search_bar_style_center and layout_search_bar_style_left
     * (3437 to 3439) precede layout_search_header (3440) because "b" sorts before "h".
     */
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

    @LayoutRes
    public static final int mtrl_layout_snackbar = 3446;

    @LayoutRes
    public static final int mtrl_layout_snackbar_include = 3447;

    /**
     * notification_* spans 3448 to 3463, with notification_template_* from 3452; each *_custom
     * entry directly follows its base name, as in notification_template_big_media 3452 and
     * notification_template_big_media_custom 3453.
     */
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

    /**
     * push_* takes 3468 to 3475; push_pure_pic_notification_f9 (3473) precedes its _275 and _337
     * extensions, and 275 precedes 337 because '2' sorts before '3'.
     */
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

    /**
     * skin_* takes 3480 to 3486, with skin_alert_dialog before its _button_bar and _title
     * extensions and skin_select_dialog before _item, _multichoice and _singlechoice.
     */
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

    /**
     * srl_classics_footer (3488) precedes srl_classics_header (3489); the string class has its own
     * srl_footer_* and srl_header_* from 4081, with unrelated values.
     */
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

    /**
     * view_marker_ad_station, view_marker_new_bus and view_marker_station (3496 to 3498) precede
     * view_marqueen (3499) because "mark" sorts before "marq".
     */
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
     * This is the last layout value, 3501, and strings begin at 3502, which leaves no free
     * number between the two ranges. If layouts grew past 3501, they would reuse string values. A
     * switch that mixes the two kinds of id would then stop compiling, because two case labels
     * would be equal.
     */
    @LayoutRes
    public static final int wechat_authorize_dialog = 3501;
  }

  /**
   * String resource constants. The values form two runs with no gaps and no repeats, 3502 to 3623
   * (122 entries) and 3986 to 4147 (162 entries), each one higher than the entry before.
   */
  public static final class string {
    /**
     * FeedbackInfo (3502) and LOADING (3503) open the run because the capitals 'F' (70) and 'L'
     * (76) sort before the lower-case 'a' (97) of abc_*.
     */
    @StringRes
    public static final int FeedbackInfo=3502;
    @StringRes
    public static final int LOADING=3503;
    /**
     * The 41 abc_* strings take 3504 to 3544; abc_action_* precedes abc_activity* because "actio"
     * sorts before "activ", 'o' (111) before 'v' (118).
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
    /**
     * The 12 abc_font_family_* strings take 3514 to 3525: body_1, body_2, button, caption,
     * display_1 to display_4, headline, menu, subhead and title.
     */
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
    /**
     * The nine abc_menu_*_shortcut_label strings take 3526 to 3534, ordered alt, ctrl, delete,
     * enter, function, meta, shift, space, sym; abc_prepend_shortcut_label follows at 3535.
     */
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
    /**
     * addFeedback_suggest, addPosition and addPositionDB (3556 to 3558) precede add_remind_tip
     * (3559) because capitals sort before '_'; addPosition precedes addPositionDB as its prefix.
     */
    @StringRes
    public static final int addFeedback_suggest=3556;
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
    /**
     * The auth_* strings take 3574 to 3599; authorize at 3600 follows all of them because '_' (95)
     * sorts before 'o' (111).
     */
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
    /**
     * bindNewPhone (3604) precedes binded (3605) because 'N' (78) sorts before 'e' (101); bind
     * (3603) precedes both as their prefix.
     */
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
    /**
     * busCollectDB (3611), then bus_mall_* (3612, 3613), then buscode_* (3614, 3615), because 'C'
     * (67) < '_' (95) < 'c' (99).
     */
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
    /**
     * buslin_detail (3616) precedes the busline_* strings because '_' (95) sorts before 'e' (101).
     */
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
     * Last value of the first string run. 3623 - 3502 + 1 = 122, which matches the count of
     * string fields in that run.
     */
    @StringRes
    public static final int busline_up_slide=3623;

    /**
     * payment_unauthorized at 3986 opens the second string run; values 3624 to 3985, 362 in all,
     * belong to no field in R2.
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

    /**
     * string.phone is 3991 and string.photo is 3994; id.phone and id.photo are 3064 and 3065.
     */
    @StringRes
    public static final int phone = 3991;

    /**
     * phone (3991) precedes phoneAndCode (3992) and phoneVerify (3993) as their prefix, and 'A'
     * sorts before 'V'.
     */
    @StringRes
    public static final int phoneAndCode = 3992;

    @StringRes
    public static final int phoneVerify = 3993;

    @StringRes
    public static final int photo = 3994;

    /**
     * The eight pickerview_* strings take 3995 to 4002 (cancel, day, hours, minutes, month,
     * seconds, submit, year); picture at 4003 follows because "pick" sorts before "pict".
     */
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

    /**
     * refund_account (4012) precedes its eight extensions, which run to
     * refund_account_verification_title at 4020.
     */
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
     * retry_laod (4027) is placed by its spelling as written: after "retry_l" the 'a' sorts before
     * the 'o' of retry_login (4028).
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

    /**
     * search_menu_title, search_more, search_no_record_tip, search_tip and search_tip_2 take 4036
     * to 4040; search_tip precedes search_tip_2 as its prefix.
     */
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

    /**
     * setNewPassword (4046) and setPasswordTip (4047) precede the seven set_* strings (4048 to
     * 4054), which precede setting (4055), because 'N' (78) < 'P' (80) < '_' (95) < 't' (116).
     */
    @StringRes
    public static final int setNewPassword = 4046;

    @StringRes
    public static final int setPasswordTip = 4047;

    @StringRes
    public static final int set_get_off_tip = 4048;

    /**
     * set_getclose_tip (4049) follows set_get_off_tip (4048) because after "set_get" the '_' (95)
     * sorts before 'c' (99); set_geton_tip and set_getopen_tip then follow by 'n' before 'p'.
     */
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

    /**
     * setting (4055), settingHome, settingWork, setting_password (4058) and settings_me (4059)
     * follow 'H' < 'W' < '_' < 's'.
     */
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
     * sing_up (4070) follows sign_rule (4069) because "sin" sorts after "sig"; start_sing_up sits
     * apart at 4097 under "start".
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

    /**
     * The 17 srl_* strings take 4079 to 4095. srl_footer_* (4081 to 4087) has seven entries and
     * srl_header_* (4088 to 4095) eight, since only the header has _secondary and _update and only
     * the footer has _nothing.
     */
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

    /**
     * to (4118) precedes to_login and to_recharge as their prefix.
     */
    @StringRes
    public static final int to = 4118;

    @StringRes
    public static final int to_login = 4119;

    @StringRes
    public static final int to_recharge = 4120;

    /**
     * transfer (4121), transferDetail (4122), transferdetail_ifly_ad (4123) and
     * translation_fab_behavior (4124): capital 'D' (68) sorts before lower-case 'd' (100), and
     * "transf" sorts before "transl".
     */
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

    /**
     * The six umeng_socialize_shareto* strings take 4126 to 4131, ordered by the letters after
     * "shareto".
     */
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
     * unLogin_tip (4132), un_login_tip (4133) and unauth (4134) are three separate strings,
     * ordered 'L' (76) < '_' (95) < 'a' (97).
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

    /**
     * use_fingers_get_carbon (4138) precedes user_agree_tip, user_message and useragreement
     * (4141); '_' (95) sorts before 'r' (114) and before 'a' (97).
     */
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
     * work at 4147 is the last string value, and style values begin at 4148, so strings and styles
     * sit back to back with no free value between them.
     */
    @StringRes
    public static final int work = 4147;
  }

  /**
   * The style values form two gapless runs: 203 from 4148 (AdvertTheme) to 4350
   * (Base_Widget_AppCompat_SearchView), and 168 from 4588 to 4755. There is one value per field, ascending in the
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
    /**
     * AppBaseTheme (4159) and AppTheme (4160) follow the Animation_* styles because "Ap" sorts
     * after "An"; AppBaseTheme precedes AppTheme since 'B' sorts before 'T'.
     */
    @StyleRes
    public static final int AppBaseTheme = 4159;
    @StyleRes
    public static final int AppTheme = 4160;
    /**
     * BaseTheme (4161) precedes every Base_* style because 'T' (84) sorts before '_' (95).
     */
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
    /**
     * Base_DialogWindowTitleBackground_AppCompat (4168) precedes Base_DialogWindowTitle_AppCompat
     * (4169) because 'B' (66) sorts before '_' (95).
     */
    @StyleRes
    public static final int Base_DialogWindowTitleBackground_AppCompat = 4168;
    @StyleRes
    public static final int Base_DialogWindowTitle_AppCompat = 4169;
    /**
     * The Base_TextAppearance_* styles take 4170 to 4217; Base_TextAppearance_AppCompat_* (to
     * 4214) precede Base_TextAppearance_Widget_* because 'A' sorts before 'W'.
     */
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
    /**
     * Base_ThemeOverlay_* (4218 to 4226) precede Base_Theme_* (from 4227) because 'O' (79) sorts
     * before '_' (95).
     */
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
    /**
     * Base_Theme_* runs 4227 to 4257. Base_Theme_AppCompat_Dialog (4229) precedes
     * Base_Theme_AppCompat_DialogWhenLarge (4230) as its prefix, and DialogWhenLarge precedes
     * Dialog_Alert (4231) because 'W' (87) sorts before '_' (95).
     */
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
     * The Base_V* styles take 4258 to 4299, grouped by the characters after "V": V11, V12, V14,
     * V21, V22, V23, V26, V28, then V7.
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
    /**
     * Base_Widget_AppCompat_* runs 4300 to 4350 and follows all Base_V* styles because 'W' sorts
     * after 'V'.
     */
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
    /**
     * Base_Widget_AppCompat_ButtonBar (4312) and ButtonBar_AlertDialog (4313) sit between Button
     * (4311) and Button_Borderless (4314) because 'B' (66) sorts before '_' (95).
     */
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
    /**
     * Base_Widget_AppCompat_Light_* (4327 to 4336) sits between ImageButton (4326) and
     * ListMenuView (4337) because "Lig" sorts before "Lis".
     */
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
    /**
     * Base_Widget_AppCompat_SearchView at 4350 ends the first style run; values 4351 to 4587, 237
     * of them, belong to no field in R2.
     */
    @StyleRes
    public static final int Base_Widget_AppCompat_SearchView = 4350;

    /**
     * Theme_MaterialComponents_NoActionBar_Bridge at 4588 opens the second style run; no style
     * field here has a name between Base_Widget_AppCompat_SearchView and this one.
     */
    @StyleRes
    public static final int Theme_MaterialComponents_NoActionBar_Bridge=4588;
    @StyleRes
    public static final int Theme_UMDefault=4589;
    /**
     * Widget_AppCompat_* runs 4590 to 4664, each name following the same order as its
     * Base_Widget_AppCompat_* counterpart in the first run.
     */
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
     * Widget_Compat_* (4665, 4666) follow Widget_AppCompat_* since 'C' sorts after 'A';
     * Widget_Design_* then takes 4667 to 4677.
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
    /**
     * Widget_MaterialComponents_* takes 4678 to 4713, the last block of upper-case style names.
     */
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
    /**
     * Widget_MaterialComponents_ChipGroup (4694) precedes Widget_MaterialComponents_Chip_Action
     * (4695) because 'G' (71) sorts before '_' (95). The styleable class orders the same pair the
     * other way, Chip_* (5024 to 5057) before ChipGroup_* (from 5058).
     */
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
     * alert_dialog (4715) is the first lower-case style and follows every upper-case name;
     * layout.alert_dialog is 3362.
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
     * style0 to style11 sort as text: style0 is 4723, style1 4724, style10 4725, style11 4726,
     * style2 4727, and so on to style9 at 4734. The digit in a name therefore does not give its
     * value; style2 is 4727, not 4725.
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
     * styleHasTime*, styleMap* and styleNoBus (4735 to 4742) sort by the capital after "style", H,
     * M, N, and all precede style_* (from 4743) because capitals sort before '_' (95).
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
    /**
     * style_14_C333333 through style_20_M_C333333 (4743 to 4747) order by the digits after
     * "style_" and precede style_custom_dialog (4748) because digits sort before letters.
     */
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
    /**
     * topAnimTheme (4754) follows every style* name because "to" sorts after "st".
     */
    @StyleRes
    public static final int topAnimTheme=4754;
    /**
     * Last style value. 4755 - 4588 + 1 = 168, which matches the count of style fields in the
     * second run.
     */
    @StyleRes
    public static final int umeng_socialize_popup_dialog=4755;
  }

  public static final class styleable {
    /**
     * BottomNavigationView_itemTextColor at 5002 is the first styleable value.
     */
    @StyleableRes
    public static final int BottomNavigationView_itemTextColor = 5002;

    @StyleableRes
    public static final int BottomNavigationView_labelVisibilityMode = 5003;

    @StyleableRes
    public static final int BottomNavigationView_menu = 5004;

    /**
     * BottomSheetBehavior_Layout_* (5005 to 5008) follows BottomNavigationView_* because "BottomS"
     * sorts after "BottomN".
     */
    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 5005;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_hideable = 5006;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 5007;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 5008;

    @StyleableRes
    public static final int ButtonBarLayout_allowStacking = 5009;

    @StyleableRes
    public static final int CBAlignTextView_punctuationConvert = 5010;

    /**
     * CardView_android_minHeight (5011) and CardView_android_minWidth (5012) precede
     * CardView_cardBackgroundColor (5013) because within a group 'a' sorts before 'c'; android_*
     * entries lead a group only when no attribute name sorts ahead of "android".
     */
    @StyleableRes
    public static final int CardView_android_minHeight = 5011;

    @StyleableRes
    public static final int CardView_android_minWidth = 5012;

    @StyleableRes
    public static final int CardView_cardBackgroundColor = 5013;

    @StyleableRes
    public static final int CardView_cardCornerRadius = 5014;

    @StyleableRes
    public static final int CardView_cardElevation = 5015;

    @StyleableRes
    public static final int CardView_cardMaxElevation = 5016;

    @StyleableRes
    public static final int CardView_cardPreventCornerOverlap = 5017;

    @StyleableRes
    public static final int CardView_cardUseCompatPadding = 5018;

    @StyleableRes
    public static final int CardView_contentPadding = 5019;

    @StyleableRes
    public static final int CardView_contentPaddingBottom = 5020;

    @StyleableRes
    public static final int CardView_contentPaddingLeft = 5021;

    @StyleableRes
    public static final int CardView_contentPaddingRight = 5022;

    @StyleableRes
    public static final int CardView_contentPaddingTop = 5023;

    /**
     * Chip_* takes 5024 to 5057, 34 values, five android_* entries first.
     */
    @StyleableRes
    public static final int Chip_android_checkable = 5024;

    @StyleableRes
    public static final int Chip_android_ellipsize = 5025;

    @StyleableRes
    public static final int Chip_android_maxWidth = 5026;

    @StyleableRes
    public static final int Chip_android_text = 5027;

    @StyleableRes
    public static final int Chip_android_textAppearance = 5028;

    @StyleableRes
    public static final int Chip_checkedIcon = 5029;

    @StyleableRes
    public static final int Chip_checkedIconEnabled = 5030;

    @StyleableRes
    public static final int Chip_checkedIconVisible = 5031;

    @StyleableRes
    public static final int Chip_chipBackgroundColor = 5032;

    @StyleableRes
    public static final int Chip_chipCornerRadius = 5033;

    @StyleableRes
    public static final int Chip_chipEndPadding = 5034;

    @StyleableRes
    public static final int Chip_chipIcon = 5035;

    @StyleableRes
    public static final int Chip_chipIconEnabled = 5036;

    @StyleableRes
    public static final int Chip_chipIconSize = 5037;

    @StyleableRes
    public static final int Chip_chipIconTint = 5038;

    @StyleableRes
    public static final int Chip_chipIconVisible = 5039;

    @StyleableRes
    public static final int Chip_chipMinHeight = 5040;

    @StyleableRes
    public static final int Chip_chipStartPadding = 5041;

    @StyleableRes
    public static final int Chip_chipStrokeColor = 5042;

    @StyleableRes
    public static final int Chip_chipStrokeWidth = 5043;

    @StyleableRes
    public static final int Chip_closeIcon = 5044;

    @StyleableRes
    public static final int Chip_closeIconEnabled = 5045;

    @StyleableRes
    public static final int Chip_closeIconEndPadding = 5046;

    @StyleableRes
    public static final int Chip_closeIconSize = 5047;

    @StyleableRes
    public static final int Chip_closeIconStartPadding = 5048;

    @StyleableRes
    public static final int Chip_closeIconTint = 5049;

    @StyleableRes
    public static final int Chip_closeIconVisible = 5050;

    @StyleableRes
    public static final int Chip_hideMotionSpec = 5051;

    @StyleableRes
    public static final int Chip_iconEndPadding = 5052;

    @StyleableRes
    public static final int Chip_iconStartPadding = 5053;

    @StyleableRes
    public static final int Chip_rippleColor = 5054;

    @StyleableRes
    public static final int Chip_showMotionSpec = 5055;

    @StyleableRes
    public static final int Chip_textEndPadding = 5056;

    @StyleableRes
    public static final int Chip_textStartPadding = 5057;

    /**
     * ChipGroup_* (5058 to 5063) follows all Chip_* values, although by full name "ChipG" would
     * sort before "Chip_"; the group part decides the order here.
     */
    @StyleableRes
    public static final int ChipGroup_checkedChip = 5058;

    @StyleableRes
    public static final int ChipGroup_chipSpacing = 5059;

    @StyleableRes
    public static final int ChipGroup_chipSpacingHorizontal = 5060;

    @StyleableRes
    public static final int ChipGroup_chipSpacingVertical = 5061;

    @StyleableRes
    public static final int ChipGroup_singleLine = 5062;

    @StyleableRes
    public static final int ChipGroup_singleSelection = 5063;

    /**
     * ClassicsFooter_* takes 5064 to 5081 (18 values) and ClassicsHeader_* 5082 to 5103 (22). The
     * header adds srlEnableLastTime, srlTextSecondary, srlTextSizeTime, srlTextTimeMarginTop and
     * srlTextUpdate and lacks srlTextNothing, so matching attributes differ by more than a fixed
     * step: srlTextFailed is 5074 in the footer and 5093 in the header.
     */
    @StyleableRes
    public static final int ClassicsFooter_srlAccentColor = 5064;

    @StyleableRes
    public static final int ClassicsFooter_srlClassicsSpinnerStyle = 5065;

    @StyleableRes
    public static final int ClassicsFooter_srlDrawableArrow = 5066;

    @StyleableRes
    public static final int ClassicsFooter_srlDrawableArrowSize = 5067;

    @StyleableRes
    public static final int ClassicsFooter_srlDrawableMarginRight = 5068;

    @StyleableRes
    public static final int ClassicsFooter_srlDrawableProgress = 5069;

    @StyleableRes
    public static final int ClassicsFooter_srlDrawableProgressSize = 5070;

    @StyleableRes
    public static final int ClassicsFooter_srlDrawableSize = 5071;

    @StyleableRes
    public static final int ClassicsFooter_srlFinishDuration = 5072;

    @StyleableRes
    public static final int ClassicsFooter_srlPrimaryColor = 5073;

    @StyleableRes
    public static final int ClassicsFooter_srlTextFailed = 5074;

    @StyleableRes
    public static final int ClassicsFooter_srlTextFinish = 5075;

    @StyleableRes
    public static final int ClassicsFooter_srlTextLoading = 5076;

    @StyleableRes
    public static final int ClassicsFooter_srlTextNothing = 5077;

    @StyleableRes
    public static final int ClassicsFooter_srlTextPulling = 5078;

    @StyleableRes
    public static final int ClassicsFooter_srlTextRefreshing = 5079;

    @StyleableRes
    public static final int ClassicsFooter_srlTextRelease = 5080;

    @StyleableRes
    public static final int ClassicsFooter_srlTextSizeTitle = 5081;

    @StyleableRes
    public static final int ClassicsHeader_srlAccentColor = 5082;

    @StyleableRes
    public static final int ClassicsHeader_srlClassicsSpinnerStyle = 5083;

    @StyleableRes
    public static final int ClassicsHeader_srlDrawableArrow = 5084;

    @StyleableRes
    public static final int ClassicsHeader_srlDrawableArrowSize = 5085;

    @StyleableRes
    public static final int ClassicsHeader_srlDrawableMarginRight = 5086;

    @StyleableRes
    public static final int ClassicsHeader_srlDrawableProgress = 5087;

    @StyleableRes
    public static final int ClassicsHeader_srlDrawableProgressSize = 5088;

    @StyleableRes
    public static final int ClassicsHeader_srlDrawableSize = 5089;

    /**
     * ClassicsHeader_srlEnableLastTime is 5090; attr.srlEnableLastTime is 723.
     */
    @StyleableRes
    public static final int ClassicsHeader_srlEnableLastTime = 5090;

    @StyleableRes
    public static final int ClassicsHeader_srlFinishDuration = 5091;

    @StyleableRes
    public static final int ClassicsHeader_srlPrimaryColor = 5092;

    @StyleableRes
    public static final int ClassicsHeader_srlTextFailed = 5093;

    @StyleableRes
    public static final int ClassicsHeader_srlTextFinish = 5094;

    @StyleableRes
    public static final int ClassicsHeader_srlTextLoading = 5095;

    @StyleableRes
    public static final int ClassicsHeader_srlTextPulling = 5096;

    @StyleableRes
    public static final int ClassicsHeader_srlTextRefreshing = 5097;

    @StyleableRes
    public static final int ClassicsHeader_srlTextRelease = 5098;

    @StyleableRes
    public static final int ClassicsHeader_srlTextSecondary = 5099;

    @StyleableRes
    public static final int ClassicsHeader_srlTextSizeTime = 5100;

    @StyleableRes
    public static final int ClassicsHeader_srlTextSizeTitle = 5101;

    @StyleableRes
    public static final int ClassicsHeader_srlTextTimeMarginTop = 5102;

    @StyleableRes
    public static final int ClassicsHeader_srlTextUpdate = 5103;

    /**
     * CollapsingToolbarLayout_* (5104 to 5119) comes before CollapsingToolbarLayout_Layout_*
     * (5120, 5121), though by full name the capital 'L' of Layout would sort before the 'c' of
     * collapsedTitleGravity.
     */
    @StyleableRes
    public static final int CollapsingToolbarLayout_collapsedTitleGravity = 5104;

    @StyleableRes
    public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 5105;

    @StyleableRes
    public static final int CollapsingToolbarLayout_contentScrim = 5106;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleGravity = 5107;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMargin = 5108;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 5109;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 5110;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 5111;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 5112;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 5113;

    @StyleableRes
    public static final int CollapsingToolbarLayout_scrimAnimationDuration = 5114;

    @StyleableRes
    public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 5115;

    @StyleableRes
    public static final int CollapsingToolbarLayout_statusBarScrim = 5116;

    @StyleableRes
    public static final int CollapsingToolbarLayout_title = 5117;

    @StyleableRes
    public static final int CollapsingToolbarLayout_titleEnabled = 5118;

    @StyleableRes
    public static final int CollapsingToolbarLayout_toolbarId = 5119;

    @StyleableRes
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 5120;

    @StyleableRes
    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 5121;

    /**
     * ColorStateListItem_alpha (5122) precedes ColorStateListItem_android_alpha (5123) because 'l'
     * sorts before 'n'.
     */
    @StyleableRes
    public static final int ColorStateListItem_alpha = 5122;

    @StyleableRes
    public static final int ColorStateListItem_android_alpha = 5123;

    @StyleableRes
    public static final int ColorStateListItem_android_color = 5124;

    @StyleableRes
    public static final int CompatTextView_textAllCaps = 5125;

    @StyleableRes
    public static final int CompoundButton_android_button = 5126;

    @StyleableRes
    public static final int CompoundButton_buttonCompat = 5127;

    @StyleableRes
    public static final int CompoundButton_buttonTint = 5128;

    @StyleableRes
    public static final int CompoundButton_buttonTintMode = 5129;

    /**
     * ConstraintLayout_Layout_* takes 5130 to 5189, 60 values, followed by
     * ConstraintLayout_placeholder_* at 5190 and 5191.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_android_maxHeight = 5130;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_maxWidth = 5131;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_minHeight = 5132;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_minWidth = 5133;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_orientation = 5134;

    @StyleableRes
    public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 5135;

    @StyleableRes
    public static final int ConstraintLayout_Layout_barrierDirection = 5136;

    @StyleableRes
    public static final int ConstraintLayout_Layout_chainUseRtl = 5137;

    @StyleableRes
    public static final int ConstraintLayout_Layout_constraintSet = 5138;

    @StyleableRes
    public static final int ConstraintLayout_Layout_constraint_referenced_ids = 5139;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constrainedHeight = 5140;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constrainedWidth = 5141;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 5142;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 5143;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 5144;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 5145;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 5146;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintCircle = 5147;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 5148;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 5149;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 5150;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 5151;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 5152;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 5153;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 5154;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 5155;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 5156;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 5157;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 5158;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 5159;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 5160;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 5161;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 5162;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 5163;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 5164;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 5165;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 5166;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 5167;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 5168;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 5169;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 5170;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 5171;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 5172;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 5173;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 5174;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 5175;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 5176;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 5177;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 5178;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 5179;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 5180;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 5181;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 5182;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 5183;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 5184;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 5185;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginRight = 5186;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginStart = 5187;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginTop = 5188;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_optimizationLevel = 5189;

    @StyleableRes
    public static final int ConstraintLayout_placeholder_content = 5190;

    @StyleableRes
    public static final int ConstraintLayout_placeholder_emptyVisibility = 5191;

    /**
     * ConstraintSet_* takes 5192 to 5271, 80 values, starting with 27 android_* entries (5192 to
     * 5218). Its other entries mirror ConstraintLayout_Layout: barrierAllowsGoneWidgets is 5135
     * there and 5219 here, a step of 84, but ConstraintLayout_Layout_constraintSet (5138) has no
     * counterpart here, so from constraint_referenced_ids (5139 and 5222) on the step is 83, as in
     * layout_goneMarginTop, 5188 and 5271.
     */
    @StyleableRes
    public static final int ConstraintSet_android_alpha = 5192;

    @StyleableRes
    public static final int ConstraintSet_android_elevation = 5193;

    @StyleableRes
    public static final int ConstraintSet_android_id = 5194;

    @StyleableRes
    public static final int ConstraintSet_android_layout_height = 5195;

    @StyleableRes
    public static final int ConstraintSet_android_layout_marginBottom = 5196;

    @StyleableRes
    public static final int ConstraintSet_android_layout_marginEnd = 5197;

    @StyleableRes
    public static final int ConstraintSet_android_layout_marginLeft = 5198;

    @StyleableRes
    public static final int ConstraintSet_android_layout_marginRight = 5199;

    @StyleableRes
    public static final int ConstraintSet_android_layout_marginStart = 5200;

    @StyleableRes
    public static final int ConstraintSet_android_layout_marginTop = 5201;

    @StyleableRes
    public static final int ConstraintSet_android_layout_width = 5202;

    @StyleableRes
    public static final int ConstraintSet_android_maxHeight = 5203;

    @StyleableRes
    public static final int ConstraintSet_android_maxWidth = 5204;

    @StyleableRes
    public static final int ConstraintSet_android_minHeight = 5205;

    @StyleableRes
    public static final int ConstraintSet_android_minWidth = 5206;

    @StyleableRes
    public static final int ConstraintSet_android_orientation = 5207;

    @StyleableRes
    public static final int ConstraintSet_android_rotation = 5208;

    @StyleableRes
    public static final int ConstraintSet_android_rotationX = 5209;

    @StyleableRes
    public static final int ConstraintSet_android_rotationY = 5210;

    @StyleableRes
    public static final int ConstraintSet_android_scaleX = 5211;

    @StyleableRes
    public static final int ConstraintSet_android_scaleY = 5212;

    @StyleableRes
    public static final int ConstraintSet_android_transformPivotX = 5213;

    @StyleableRes
    public static final int ConstraintSet_android_transformPivotY = 5214;

    @StyleableRes
    public static final int ConstraintSet_android_translationX = 5215;

    @StyleableRes
    public static final int ConstraintSet_android_translationY = 5216;

    @StyleableRes
    public static final int ConstraintSet_android_translationZ = 5217;

    @StyleableRes
    public static final int ConstraintSet_android_visibility = 5218;

    @StyleableRes
    public static final int ConstraintSet_barrierAllowsGoneWidgets = 5219;

    @StyleableRes
    public static final int ConstraintSet_barrierDirection = 5220;

    @StyleableRes
    public static final int ConstraintSet_chainUseRtl = 5221;

    @StyleableRes
    public static final int ConstraintSet_constraint_referenced_ids = 5222;

    @StyleableRes
    public static final int ConstraintSet_layout_constrainedHeight = 5223;

    @StyleableRes
    public static final int ConstraintSet_layout_constrainedWidth = 5224;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintBaseline_creator = 5225;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 5226;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintBottom_creator = 5227;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 5228;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintBottom_toTopOf = 5229;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintCircle = 5230;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintCircleAngle = 5231;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintCircleRadius = 5232;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintDimensionRatio = 5233;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintEnd_toEndOf = 5234;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintEnd_toStartOf = 5235;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintGuide_begin = 5236;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintGuide_end = 5237;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintGuide_percent = 5238;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintHeight_default = 5239;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintHeight_max = 5240;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintHeight_min = 5241;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintHeight_percent = 5242;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintHorizontal_bias = 5243;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 5244;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintHorizontal_weight = 5245;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintLeft_creator = 5246;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 5247;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintLeft_toRightOf = 5248;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintRight_creator = 5249;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintRight_toLeftOf = 5250;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintRight_toRightOf = 5251;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintStart_toEndOf = 5252;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintStart_toStartOf = 5253;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintTop_creator = 5254;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintTop_toBottomOf = 5255;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintTop_toTopOf = 5256;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintVertical_bias = 5257;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintVertical_chainStyle = 5258;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintVertical_weight = 5259;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintWidth_default = 5260;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintWidth_max = 5261;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintWidth_min = 5262;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintWidth_percent = 5263;
    @StyleableRes
    public static final int ConstraintSet_layout_editor_absoluteX = 5264;
    @StyleableRes
    public static final int ConstraintSet_layout_editor_absoluteY = 5265;
    @StyleableRes
    public static final int ConstraintSet_layout_goneMarginBottom = 5266;
    @StyleableRes
    public static final int ConstraintSet_layout_goneMarginEnd = 5267;
    @StyleableRes
    public static final int ConstraintSet_layout_goneMarginLeft = 5268;
    @StyleableRes
    public static final int ConstraintSet_layout_goneMarginRight = 5269;
    @StyleableRes
    public static final int ConstraintSet_layout_goneMarginStart = 5270;
    @StyleableRes
    public static final int ConstraintSet_layout_goneMarginTop = 5271;
    /**
     * The CoordinatorLayout_Layout_* fields are declared here with 5274 to 5280, ahead of
     * CoordinatorLayout_keylines and CoordinatorLayout_statusBarBackground, which appear below
     * them but hold the lower values 5272 and 5273.
     */
    @StyleableRes
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 5274;
    @StyleableRes
    public static final int CoordinatorLayout_Layout_layout_anchor = 5275;
    @StyleableRes
    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 5276;
    @StyleableRes
    public static final int CoordinatorLayout_Layout_layout_behavior = 5277;
    @StyleableRes
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 5278;
    @StyleableRes
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 5279;
    @StyleableRes
    public static final int CoordinatorLayout_Layout_layout_keyline = 5280;
    /**
     * Declared after 5280 yet holding 5272, this field and the next fill the two values between
     * ConstraintSet_layout_goneMarginTop (5271) and the first CoordinatorLayout_Layout value
     * (5274).
     */
    @StyleableRes
    public static final int CoordinatorLayout_keylines = 5272;
    @StyleableRes
    public static final int CoordinatorLayout_statusBarBackground = 5273;
    /**
     * DesignTheme_* takes 5281 to 5283; DesignTheme_bottomSheetDialogTheme (5281) and
     * MaterialComponentsTheme_bottomSheetDialogTheme (5476) are separate constants, and
     * DesignTheme_textColorError (5283) is unrelated to attr.textColorError (852).
     */
    @StyleableRes
    public static final int DesignTheme_bottomSheetDialogTheme = 5281;
    @StyleableRes
    public static final int DesignTheme_bottomSheetStyle = 5282;
    @StyleableRes
    public static final int DesignTheme_textColorError = 5283;
    /**
     * DrawerArrowToggle_* takes 5284 to 5294, eleven attributes in name order from arrowHeadLength
     * to topBottomBarArrowSize.
     */
    @StyleableRes
    public static final int DrawerArrowToggle_arrowHeadLength = 5284;
    @StyleableRes
    public static final int DrawerArrowToggle_arrowShaftLength = 5285;
    @StyleableRes
    public static final int DrawerArrowToggle_barLength = 5286;
    @StyleableRes
    public static final int DrawerArrowToggle_barSize = 5287;
    @StyleableRes
    public static final int DrawerArrowToggle_color = 5288;
    @StyleableRes
    public static final int DrawerArrowToggle_drawableSize = 5289;
    @StyleableRes
    public static final int DrawerArrowToggle_gapBetweenBars = 5290;
    @StyleableRes
    public static final int DrawerArrowToggle_middleBarArrowSize = 5291;
    @StyleableRes
    public static final int DrawerArrowToggle_spinBars = 5292;
    @StyleableRes
    public static final int DrawerArrowToggle_thickness = 5293;
    @StyleableRes
    public static final int DrawerArrowToggle_topBottomBarArrowSize = 5294;
    /**
     * The Dt* groups sit in group-name order: DtColorHelper 5295 to 5296, DtImageView 5297 to
     * 5299, DtPointView 5300 to 5304, DtSearchBar 5305 to 5310, DtShapeTextView 5311 to 5317 and
     * DtTextView 5318 to 5319.
     */
    @StyleableRes
    public static final int DtColorHelper_selectedColor = 5295;
    @StyleableRes
    public static final int DtColorHelper_unSelectedColor = 5296;
    @StyleableRes
    public static final int DtImageView_dtImageViewBgColor = 5297;
    @StyleableRes
    public static final int DtImageView_dtImageViewBgEndColor = 5298;
    @StyleableRes
    public static final int DtImageView_dtImageViewBgStartColor = 5299;
    @StyleableRes
    public static final int DtPointView_insidePointAlpha = 5300;
    @StyleableRes
    public static final int DtPointView_insidePointColor = 5301;
    @StyleableRes
    public static final int DtPointView_insidePointWidth = 5302;
    @StyleableRes
    public static final int DtPointView_pointAlpha = 5303;
    @StyleableRes
    public static final int DtPointView_pointColor = 5304;
    @StyleableRes
    public static final int DtSearchBar_gravityType = 5305;
    @StyleableRes
    public static final int DtSearchBar_searchHint = 5306;
    @StyleableRes
    public static final int DtSearchBar_searchHintColor = 5307;
    @StyleableRes
    public static final int DtSearchBar_searchInterceptTouch = 5308;
    @StyleableRes
    public static final int DtSearchBar_searchNoFocus = 5309;
    @StyleableRes
    public static final int DtSearchBar_searchZoomColor = 5310;
    @StyleableRes
    public static final int DtShapeTextView_shapeColor = 5311;
    @StyleableRes
    public static final int DtShapeTextView_shapeColorAlpha = 5312;
    @StyleableRes
    public static final int DtShapeTextView_shapeRadius = 5313;
    @StyleableRes
    public static final int DtShapeTextView_shapeStrokeColor = 5314;
    @StyleableRes
    public static final int DtShapeTextView_shapeStrokeWidth = 5315;
    @StyleableRes
    public static final int DtShapeTextView_shapeType = 5316;
    @StyleableRes
    public static final int DtShapeTextView_shapeUnEnableColor = 5317;
    /**
     * DtTextView_textEnableColor is 5318 here and 854 as attr.textEnableColor;
     * DtTextView_textUnEnableColor is 5319 and 860 there.
     */
    @StyleableRes
    public static final int DtTextView_textEnableColor = 5318;
    @StyleableRes
    public static final int DtTextView_textUnEnableColor = 5319;
    /**
     * EditView_item_name (5320) is its group's only entry; EntryView_* follows at 5321 to 5330.
     */
    @StyleableRes
    public static final int EditView_item_name = 5320;
    @StyleableRes
    public static final int EntryView_entry_arrow = 5321;
    @StyleableRes
    public static final int EntryView_entry_des = 5322;
    @StyleableRes
    public static final int EntryView_entry_icon = 5323;
    @StyleableRes
    public static final int EntryView_entry_icon_size = 5324;
    @StyleableRes
    public static final int EntryView_entry_red_point = 5325;
    @StyleableRes
    public static final int EntryView_entry_right_des = 5326;
    @StyleableRes
    public static final int EntryView_entry_space = 5327;
    @StyleableRes
    public static final int EntryView_entry_title = 5328;
    @StyleableRes
    public static final int EntryView_entry_title_color = 5329;
    @StyleableRes
    public static final int EntryView_entry_title_marginLeft = 5330;
    /**
     * FlexboxLayout_* takes 5331 to 5342, and FlexboxLayout_Layout_* follows at 5343 to 5352 as
     * the longer group name.
     */
    @StyleableRes
    public static final int FlexboxLayout_alignContent = 5331;
    @StyleableRes
    public static final int FlexboxLayout_alignItems = 5332;
    @StyleableRes
    public static final int FlexboxLayout_dividerDrawable = 5333;
    @StyleableRes
    public static final int FlexboxLayout_dividerDrawableHorizontal = 5334;
    @StyleableRes
    public static final int FlexboxLayout_dividerDrawableVertical = 5335;
    @StyleableRes
    public static final int FlexboxLayout_flexDirection = 5336;
    @StyleableRes
    public static final int FlexboxLayout_flexWrap = 5337;
    @StyleableRes
    public static final int FlexboxLayout_justifyContent = 5338;
    @StyleableRes
    public static final int FlexboxLayout_maxLine = 5339;
    @StyleableRes
    public static final int FlexboxLayout_showDivider = 5340;
    @StyleableRes
    public static final int FlexboxLayout_showDividerHorizontal = 5341;
    @StyleableRes
    public static final int FlexboxLayout_showDividerVertical = 5342;
    @StyleableRes
    public static final int FlexboxLayout_Layout_layout_alignSelf = 5343;
    @StyleableRes
    public static final int FlexboxLayout_Layout_layout_flexBasisPercent = 5344;
    @StyleableRes
    public static final int FlexboxLayout_Layout_layout_flexGrow = 5345;
    @StyleableRes
    public static final int FlexboxLayout_Layout_layout_flexShrink = 5346;
    @StyleableRes
    public static final int FlexboxLayout_Layout_layout_maxHeight = 5347;
    @StyleableRes
    public static final int FlexboxLayout_Layout_layout_maxWidth = 5348;
    @StyleableRes
    public static final int FlexboxLayout_Layout_layout_minHeight = 5349;
    @StyleableRes
    public static final int FlexboxLayout_Layout_layout_minWidth = 5350;
    @StyleableRes
    public static final int FlexboxLayout_Layout_layout_order = 5351;
    @StyleableRes
    public static final int FlexboxLayout_Layout_layout_wrapBefore = 5352;
    /**
     * FloatingActionButton_* takes 5353 to 5365, then
     * FloatingActionButton_Behavior_Layout_behavior_autoHide at 5366.
     * FloatingActionButton_backgroundTint (5353) is unrelated to MaterialButton_backgroundTint
     * (5462) and ViewBackgroundHelper_backgroundTint (6017).
     */
    @StyleableRes
    public static final int FloatingActionButton_backgroundTint = 5353;
    @StyleableRes
    public static final int FloatingActionButton_backgroundTintMode = 5354;
    @StyleableRes
    public static final int FloatingActionButton_borderWidth = 5355;
    @StyleableRes
    public static final int FloatingActionButton_elevation = 5356;
    @StyleableRes
    public static final int FloatingActionButton_fabCustomSize = 5357;
    @StyleableRes
    public static final int FloatingActionButton_fabSize = 5358;
    @StyleableRes
    public static final int FloatingActionButton_hideMotionSpec = 5359;
    @StyleableRes
    public static final int FloatingActionButton_hoveredFocusedTranslationZ = 5360;
    @StyleableRes
    public static final int FloatingActionButton_maxImageSize = 5361;
    @StyleableRes
    public static final int FloatingActionButton_pressedTranslationZ = 5362;
    @StyleableRes
    public static final int FloatingActionButton_rippleColor = 5363;
    @StyleableRes
    public static final int FloatingActionButton_showMotionSpec = 5364;
    @StyleableRes
    public static final int FloatingActionButton_useCompatPadding = 5365;
    @StyleableRes
    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 5366;
    /**
     * FlowLayout_* takes 5367 to 5370; FlowLayout_vertical_spacing (5370) is separate from
     * attr.vertical_spacing (904).
     */
    @StyleableRes
    public static final int FlowLayout_horizontal_spacing = 5367;
    @StyleableRes
    public static final int FlowLayout_itemSpacing = 5368;
    @StyleableRes
    public static final int FlowLayout_lineSpacing = 5369;
    @StyleableRes
    public static final int FlowLayout_vertical_spacing = 5370;
    /**
     * FontFamilyFont_* is declared before FontFamily_* yet holds the higher values 5377 to 5386.
     * Each attribute appears in an android_ form and a plain form five apart, for example
     * android_fontWeight 5380 and fontWeight 5385; attr.ttcIndex is 899.
     */
    @StyleableRes
    public static final int FontFamilyFont_android_font = 5377;
    @StyleableRes
    public static final int FontFamilyFont_android_fontStyle = 5378;
    @StyleableRes
    public static final int FontFamilyFont_android_fontVariationSettings = 5379;
    @StyleableRes
    public static final int FontFamilyFont_android_fontWeight = 5380;
    @StyleableRes
    public static final int FontFamilyFont_android_ttcIndex = 5381;
    @StyleableRes
    public static final int FontFamilyFont_font = 5382;
    @StyleableRes
    public static final int FontFamilyFont_fontStyle = 5383;
    @StyleableRes
    public static final int FontFamilyFont_fontVariationSettings = 5384;
    @StyleableRes
    public static final int FontFamilyFont_fontWeight = 5385;
    @StyleableRes
    public static final int FontFamilyFont_ttcIndex = 5386;
    /**
     * FontFamily_fontProvider* (5371 to 5376) comes first in value order and fills the span
     * between FlowLayout_vertical_spacing (5370) and FontFamilyFont_android_font (5377).
     */
    @StyleableRes
    public static final int FontFamily_fontProviderAuthority = 5371;
    @StyleableRes
    public static final int FontFamily_fontProviderCerts = 5372;
    @StyleableRes
    public static final int FontFamily_fontProviderFetchStrategy = 5373;
    @StyleableRes
    public static final int FontFamily_fontProviderFetchTimeout = 5374;
    @StyleableRes
    public static final int FontFamily_fontProviderPackage = 5375;
    @StyleableRes
    public static final int FontFamily_fontProviderQuery = 5376;
    /**
     * ForegroundLinearLayout_* takes 5387 to 5389, with its two android_* entries first.
     */
    @StyleableRes
    public static final int ForegroundLinearLayout_android_foreground = 5387;
    @StyleableRes
    public static final int ForegroundLinearLayout_android_foregroundGravity = 5388;
    @StyleableRes
    public static final int ForegroundLinearLayout_foregroundInsidePadding = 5389;
    /**
     * GradientColor_* takes 5390 to 5401, all android_* attributes, and GradientColorItem_*
     * follows at 5402 and 5403.
     */
    @StyleableRes
    public static final int GradientColor_android_centerColor = 5390;
    @StyleableRes
    public static final int GradientColor_android_centerX = 5391;
    @StyleableRes
    public static final int GradientColor_android_centerY = 5392;
    @StyleableRes
    public static final int GradientColor_android_endColor = 5393;
    @StyleableRes
    public static final int GradientColor_android_endX = 5394;
    @StyleableRes
    public static final int GradientColor_android_endY = 5395;
    @StyleableRes
    public static final int GradientColor_android_gradientRadius = 5396;
    @StyleableRes
    public static final int GradientColor_android_startColor = 5397;
    @StyleableRes
    public static final int GradientColor_android_startX = 5398;
    @StyleableRes
    public static final int GradientColor_android_startY = 5399;
    @StyleableRes
    public static final int GradientColor_android_tileMode = 5400;
    @StyleableRes
    public static final int GradientColor_android_type = 5401;
    @StyleableRes
    public static final int GradientColorItem_android_color = 5402;
    @StyleableRes
    public static final int GradientColorItem_android_offset = 5403;
    /**
     * HeaderTabView_* takes 5404 to 5411; header_tab_text (5408) precedes header_tab_text_bold
     * (5409) as its prefix.
     */
    @StyleableRes
    public static final int HeaderTabView_header_tab_bg_color = 5404;
    @StyleableRes
    public static final int HeaderTabView_header_tab_indicator_show = 5405;
    @StyleableRes
    public static final int HeaderTabView_header_tab_selected_text_color = 5406;
    @StyleableRes
    public static final int HeaderTabView_header_tab_selected_text_size = 5407;
    @StyleableRes
    public static final int HeaderTabView_header_tab_text = 5408;
    @StyleableRes
    public static final int HeaderTabView_header_tab_text_bold = 5409;
    @StyleableRes
    public static final int HeaderTabView_header_tab_unselected_text_color = 5410;
    @StyleableRes
    public static final int HeaderTabView_header_tab_unselected_text_size = 5411;
    /**
     * IconFontView_* takes 5412 to 5420, iconFontColor through pressEffect.
     */
    @StyleableRes
    public static final int IconFontView_iconFontColor = 5412;
    @StyleableRes
    public static final int IconFontView_iconFontEndColor = 5413;
    @StyleableRes
    public static final int IconFontView_iconFontShape = 5414;
    @StyleableRes
    public static final int IconFontView_iconFontShapeColor = 5415;
    @StyleableRes
    public static final int IconFontView_iconFontShapeRadius = 5416;
    @StyleableRes
    public static final int IconFontView_iconFontStartColor = 5417;
    @StyleableRes
    public static final int IconFontView_iconPath = 5418;
    @StyleableRes
    public static final int IconFontView_iconText = 5419;
    @StyleableRes
    public static final int IconFontView_pressEffect = 5420;
    /**
     * IndicatorView_* takes 5421 to 5425; IndicatorView_selectedColor (5422) and
     * DtColorHelper_selectedColor (5295) are separate constants.
     */
    @StyleableRes
    public static final int IndicatorView_marginWidth = 5421;
    @StyleableRes
    public static final int IndicatorView_selectedColor = 5422;
    @StyleableRes
    public static final int IndicatorView_selectedWidth = 5423;
    @StyleableRes
    public static final int IndicatorView_unSelectedColor = 5424;
    @StyleableRes
    public static final int IndicatorView_unSelectedWidth = 5425;
    /**
     * LinearConstraintLayout_android_orientation (5426) is its group's only entry and falls before
     * LinearLayoutCompat_* because "LinearC" sorts before "LinearL".
     */
    @StyleableRes
    public static final int LinearConstraintLayout_android_orientation = 5426;
    /**
     * LinearLayoutCompat_* takes 5427 to 5435 and LinearLayoutCompat_Layout_* follows at 5436 to
     * 5439.
     */
    @StyleableRes
    public static final int LinearLayoutCompat_android_baselineAligned = 5427;
    @StyleableRes
    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 5428;
    @StyleableRes
    public static final int LinearLayoutCompat_android_gravity = 5429;
    @StyleableRes
    public static final int LinearLayoutCompat_android_orientation = 5430;
    @StyleableRes
    public static final int LinearLayoutCompat_android_weightSum = 5431;
    @StyleableRes
    public static final int LinearLayoutCompat_divider = 5432;
    @StyleableRes
    public static final int LinearLayoutCompat_dividerPadding = 5433;
    @StyleableRes
    public static final int LinearLayoutCompat_measureWithLargestChild = 5434;
    @StyleableRes
    public static final int LinearLayoutCompat_showDividers = 5435;
    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 5436;
    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_height = 5437;
    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_weight = 5438;
    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_width = 5439;
    @StyleableRes
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 5440;
    @StyleableRes
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 5441;
    /**
     * LoadingView_* takes 5442 to 5446, two loadingShape colors and three preLoadText settings.
     */
    @StyleableRes
    public static final int LoadingView_loadingShapeEnableColor = 5442;
    @StyleableRes
    public static final int LoadingView_loadingShapeUnEnableColor = 5443;
    @StyleableRes
    public static final int LoadingView_preLoadText = 5444;
    @StyleableRes
    public static final int LoadingView_preLoadTextColor = 5445;
    @StyleableRes
    public static final int LoadingView_preLoadTextSize = 5446;
    /**
     * MarqueeLayout_marquee_type (5447) precedes MarqueeTextView_* (5448 to 5450) and
     * MarqueeViewStyle_* (5451 to 5457) because 'L' < 'T' < 'V'.
     */
    @StyleableRes
    public static final int MarqueeLayout_marquee_type = 5447;
    @StyleableRes
    public static final int MarqueeTextView_marquee_during = 5448;
    @StyleableRes
    public static final int MarqueeTextView_marquee_text_color = 5449;
    @StyleableRes
    public static final int MarqueeTextView_marquee_text_size = 5450;
    @StyleableRes
    public static final int MarqueeViewStyle_mvAnimDuration = 5451;
    @StyleableRes
    public static final int MarqueeViewStyle_mvDirection = 5452;
    @StyleableRes
    public static final int MarqueeViewStyle_mvGravity = 5453;
    @StyleableRes
    public static final int MarqueeViewStyle_mvInterval = 5454;
    @StyleableRes
    public static final int MarqueeViewStyle_mvSingleLine = 5455;
    @StyleableRes
    public static final int MarqueeViewStyle_mvTextColor = 5456;
    @StyleableRes
    public static final int MarqueeViewStyle_mvTextSize = 5457;
    /**
     * MaterialButton_* takes 5458 to 5473, led by the four android_inset* entries.
     */
    @StyleableRes
    public static final int MaterialButton_android_insetBottom = 5458;
    @StyleableRes
    public static final int MaterialButton_android_insetLeft = 5459;
    @StyleableRes
    public static final int MaterialButton_android_insetRight = 5460;
    @StyleableRes
    public static final int MaterialButton_android_insetTop = 5461;
    @StyleableRes
    public static final int MaterialButton_backgroundTint = 5462;
    @StyleableRes
    public static final int MaterialButton_backgroundTintMode = 5463;
    @StyleableRes
    public static final int MaterialButton_cornerRadius = 5464;
    @StyleableRes
    public static final int MaterialButton_icon = 5465;
    @StyleableRes
    public static final int MaterialButton_iconGravity = 5466;
    @StyleableRes
    public static final int MaterialButton_iconPadding = 5467;
    @StyleableRes
    public static final int MaterialButton_iconSize = 5468;
    @StyleableRes
    public static final int MaterialButton_iconTint = 5469;
    @StyleableRes
    public static final int MaterialButton_iconTintMode = 5470;
    @StyleableRes
    public static final int MaterialButton_rippleColor = 5471;
    @StyleableRes
    public static final int MaterialButton_strokeColor = 5472;
    @StyleableRes
    public static final int MaterialButton_strokeWidth = 5473;
    @StyleableRes
    public static final int MaterialCardView_strokeColor = 5474;
    @StyleableRes
    public static final int MaterialCardView_strokeWidth = 5475;
    /**
     * MaterialComponentsTheme_* takes 5476 to 5494, and MaterialComponentsTheme_colorAccent (5481)
     * is separate from Theme_colorAccent (5911). textAppearanceBody1 at 5494 is the last value
     * before the unused span 5495 to 5745.
     */
    @StyleableRes
    public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 5476;
    @StyleableRes
    public static final int MaterialComponentsTheme_bottomSheetStyle = 5477;
    @StyleableRes
    public static final int MaterialComponentsTheme_chipGroupStyle = 5478;
    @StyleableRes
    public static final int MaterialComponentsTheme_chipStandaloneStyle = 5479;
    @StyleableRes
    public static final int MaterialComponentsTheme_chipStyle = 5480;
    @StyleableRes
    public static final int MaterialComponentsTheme_colorAccent = 5481;
    @StyleableRes
    public static final int MaterialComponentsTheme_colorBackgroundFloating = 5482;
    @StyleableRes
    public static final int MaterialComponentsTheme_colorPrimary = 5483;
    @StyleableRes
    public static final int MaterialComponentsTheme_colorPrimaryDark = 5484;
    @StyleableRes
    public static final int MaterialComponentsTheme_colorSecondary = 5485;
    @StyleableRes
    public static final int MaterialComponentsTheme_editTextStyle = 5486;
    @StyleableRes
    public static final int MaterialComponentsTheme_floatingActionButtonStyle = 5487;
    @StyleableRes
    public static final int MaterialComponentsTheme_materialButtonStyle = 5488;
    @StyleableRes
    public static final int MaterialComponentsTheme_materialCardViewStyle = 5489;
    @StyleableRes
    public static final int MaterialComponentsTheme_navigationViewStyle = 5490;
    @StyleableRes
    public static final int MaterialComponentsTheme_scrimBackground = 5491;
    @StyleableRes
    public static final int MaterialComponentsTheme_snackbarButtonStyle = 5492;
    @StyleableRes
    public static final int MaterialComponentsTheme_tabStyle = 5493;
    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceBody1 = 5494;

    /**
     * Spinner_android_gravity at 5746 opens the second styleable run; Spinner_* spans 5746 to
     * 5753.
     */
    @StyleableRes
    public static final int Spinner_android_gravity = 5746;
    @StyleableRes
    public static final int Spinner_android_popupBackground = 5747;
    @StyleableRes
    public static final int Spinner_android_prompt = 5748;
    @StyleableRes
    public static final int Spinner_disableChildrenWhenDisabled = 5749;
    @StyleableRes
    public static final int Spinner_popupPromptView = 5750;
    @StyleableRes
    public static final int Spinner_popupTheme = 5751;
    @StyleableRes
    public static final int Spinner_prompt = 5752;
    @StyleableRes
    public static final int Spinner_spinnerMode = 5753;
    /**
     * StateListDrawable_* takes 5754 to 5759 and StateListDrawableItem_android_drawable follows at
     * 5760.
     */
    @StyleableRes
    public static final int StateListDrawable_android_constantSize = 5754;
    @StyleableRes
    public static final int StateListDrawable_android_dither = 5755;
    @StyleableRes
    public static final int StateListDrawable_android_enterFadeDuration = 5756;
    @StyleableRes
    public static final int StateListDrawable_android_exitFadeDuration = 5757;
    @StyleableRes
    public static final int StateListDrawable_android_variablePadding = 5758;
    @StyleableRes
    public static final int StateListDrawable_android_visible = 5759;
    @StyleableRes
    public static final int StateListDrawableItem_android_drawable = 5760;
    /**
     * StepView_step_index (5761) is separate from attr.step_index (774).
     */
    @StyleableRes
    public static final int StepView_step_index = 5761;
    /**
     * SwitchCompat_* takes 5762 to 5775, the three android_* entries first.
     */
    @StyleableRes
    public static final int SwitchCompat_android_textOff = 5762;
    @StyleableRes
    public static final int SwitchCompat_android_textOn = 5763;
    @StyleableRes
    public static final int SwitchCompat_android_thumb = 5764;
    @StyleableRes
    public static final int SwitchCompat_showText = 5765;
    @StyleableRes
    public static final int SwitchCompat_splitTrack = 5766;
    @StyleableRes
    public static final int SwitchCompat_switchMinWidth = 5767;
    @StyleableRes
    public static final int SwitchCompat_switchPadding = 5768;
    @StyleableRes
    public static final int SwitchCompat_switchTextAppearance = 5769;
    @StyleableRes
    public static final int SwitchCompat_thumbTextPadding = 5770;
    @StyleableRes
    public static final int SwitchCompat_thumbTint = 5771;
    @StyleableRes
    public static final int SwitchCompat_thumbTintMode = 5772;
    @StyleableRes
    public static final int SwitchCompat_track = 5773;
    @StyleableRes
    public static final int SwitchCompat_trackTint = 5774;
    @StyleableRes
    public static final int SwitchCompat_trackTintMode = 5775;
    /**
     * SwitchView_* takes 5776 and 5777, after SwitchCompat_* because "SwitchV" sorts after
     * "SwitchC".
     */
    @StyleableRes
    public static final int SwitchView_switchView_checked = 5776;
    @StyleableRes
    public static final int SwitchView_switchView_title = 5777;
    /**
     * TabItem_* takes 5778 to 5780, before TabLayout_* because "TabI" sorts before "TabL".
     */
    @StyleableRes
    public static final int TabItem_android_icon = 5778;
    @StyleableRes
    public static final int TabItem_android_layout = 5779;
    @StyleableRes
    public static final int TabItem_android_text = 5780;
    /**
     * TabLayout_* takes 5781 to 5805, 25 values, one fewer than the non-tabView tab* attrs because
     * there is no TabLayout_tabStyle.
     */
    @StyleableRes
    public static final int TabLayout_tabBackground = 5781;
    @StyleableRes
    public static final int TabLayout_tabContentStart = 5782;
    @StyleableRes
    public static final int TabLayout_tabGravity = 5783;
    @StyleableRes
    public static final int TabLayout_tabIconTint = 5784;
    @StyleableRes
    public static final int TabLayout_tabIconTintMode = 5785;
    @StyleableRes
    public static final int TabLayout_tabIndicator = 5786;
    @StyleableRes
    public static final int TabLayout_tabIndicatorAnimationDuration = 5787;
    @StyleableRes
    public static final int TabLayout_tabIndicatorColor = 5788;
    @StyleableRes
    public static final int TabLayout_tabIndicatorFullWidth = 5789;
    @StyleableRes
    public static final int TabLayout_tabIndicatorGravity = 5790;
    @StyleableRes
    public static final int TabLayout_tabIndicatorHeight = 5791;
    @StyleableRes
    public static final int TabLayout_tabInlineLabel = 5792;
    @StyleableRes
    public static final int TabLayout_tabMaxWidth = 5793;
    @StyleableRes
    public static final int TabLayout_tabMinWidth = 5794;
    @StyleableRes
    public static final int TabLayout_tabMode = 5795;
    @StyleableRes
    public static final int TabLayout_tabPadding = 5796;
    @StyleableRes
    public static final int TabLayout_tabPaddingBottom = 5797;
    @StyleableRes
    public static final int TabLayout_tabPaddingEnd = 5798;
    @StyleableRes
    public static final int TabLayout_tabPaddingStart = 5799;
    @StyleableRes
    public static final int TabLayout_tabPaddingTop = 5800;
    @StyleableRes
    public static final int TabLayout_tabRippleColor = 5801;
    @StyleableRes
    public static final int TabLayout_tabSelectedTextColor = 5802;
    @StyleableRes
    public static final int TabLayout_tabTextAppearance = 5803;
    @StyleableRes
    public static final int TabLayout_tabTextColor = 5804;
    @StyleableRes
    public static final int TabLayout_tabUnboundedRipple = 5805;
    /**
     * TabView_* takes 5806 to 5818, after TabLayout_* because "TabV" sorts after "TabL".
     */
    @StyleableRes
    public static final int TabView_tabViewIcon = 5806;
    @StyleableRes
    public static final int TabView_tabViewIconColor = 5807;
    @StyleableRes
    public static final int TabView_tabViewIconHeight = 5808;
    @StyleableRes
    public static final int TabView_tabViewIconSize = 5809;
    @StyleableRes
    public static final int TabView_tabViewIconWidth = 5810;
    @StyleableRes
    public static final int TabView_tabViewMargin = 5811;
    @StyleableRes
    public static final int TabView_tabViewPointColor = 5812;
    @StyleableRes
    public static final int TabView_tabViewPointSize = 5813;
    @StyleableRes
    public static final int TabView_tabViewSelectedIcon = 5814;
    @StyleableRes
    public static final int TabView_tabViewText = 5815;
    @StyleableRes
    public static final int TabView_tabViewTextColor = 5816;
    @StyleableRes
    public static final int TabView_tabViewTextSize = 5817;
    @StyleableRes
    public static final int TabView_tabViewUnSelectedIcon = 5818;
    /**
     * TextAppearance_* takes 5819 to 5834: twelve android_* entries (5819 to 5830), then
     * fontFamily, fontVariationSettings, textAllCaps and textLocale.
     */
    @StyleableRes
    public static final int TextAppearance_android_fontFamily = 5819;
    @StyleableRes
    public static final int TextAppearance_android_shadowColor = 5820;
    @StyleableRes
    public static final int TextAppearance_android_shadowDx = 5821;
    @StyleableRes
    public static final int TextAppearance_android_shadowDy = 5822;
    @StyleableRes
    public static final int TextAppearance_android_shadowRadius = 5823;
    @StyleableRes
    public static final int TextAppearance_android_textColor = 5824;
    @StyleableRes
    public static final int TextAppearance_android_textColorHint = 5825;
    @StyleableRes
    public static final int TextAppearance_android_textColorLink = 5826;
    @StyleableRes
    public static final int TextAppearance_android_textFontWeight = 5827;
    @StyleableRes
    public static final int TextAppearance_android_textSize = 5828;
    @StyleableRes
    public static final int TextAppearance_android_textStyle = 5829;
    @StyleableRes
    public static final int TextAppearance_android_typeface = 5830;
    @StyleableRes
    public static final int TextAppearance_fontFamily = 5831;
    @StyleableRes
    public static final int TextAppearance_fontVariationSettings = 5832;
    @StyleableRes
    public static final int TextAppearance_textAllCaps = 5833;
    @StyleableRes
    public static final int TextAppearance_textLocale = 5834;
    /**
     * TextInputLayout_* takes 5835 to 5862, with android_hint and android_textColorHint first.
     */
    @StyleableRes
    public static final int TextInputLayout_android_hint = 5835;
    @StyleableRes
    public static final int TextInputLayout_android_textColorHint = 5836;
    @StyleableRes
    public static final int TextInputLayout_boxBackgroundColor = 5837;
    @StyleableRes
    public static final int TextInputLayout_boxBackgroundMode = 5838;
    @StyleableRes
    public static final int TextInputLayout_boxCollapsedPaddingTop = 5839;
    @StyleableRes
    public static final int TextInputLayout_boxCornerRadiusBottomEnd = 5840;
    @StyleableRes
    public static final int TextInputLayout_boxCornerRadiusBottomStart = 5841;
    @StyleableRes
    public static final int TextInputLayout_boxCornerRadiusTopEnd = 5842;
    @StyleableRes
    public static final int TextInputLayout_boxCornerRadiusTopStart = 5843;
    @StyleableRes
    public static final int TextInputLayout_boxStrokeColor = 5844;
    @StyleableRes
    public static final int TextInputLayout_boxStrokeWidth = 5845;
    @StyleableRes
    public static final int TextInputLayout_counterEnabled = 5846;
    @StyleableRes
    public static final int TextInputLayout_counterMaxLength = 5847;
    @StyleableRes
    public static final int TextInputLayout_counterOverflowTextAppearance = 5848;
    @StyleableRes
    public static final int TextInputLayout_counterTextAppearance = 5849;
    @StyleableRes
    public static final int TextInputLayout_errorEnabled = 5850;
    @StyleableRes
    public static final int TextInputLayout_errorTextAppearance = 5851;
    @StyleableRes
    public static final int TextInputLayout_helperText = 5852;
    @StyleableRes
    public static final int TextInputLayout_helperTextEnabled = 5853;
    @StyleableRes
    public static final int TextInputLayout_helperTextTextAppearance = 5854;
    @StyleableRes
    public static final int TextInputLayout_hintAnimationEnabled = 5855;
    @StyleableRes
    public static final int TextInputLayout_hintEnabled = 5856;
    @StyleableRes
    public static final int TextInputLayout_hintTextAppearance = 5857;
    @StyleableRes
    public static final int TextInputLayout_passwordToggleContentDescription = 5858;
    @StyleableRes
    public static final int TextInputLayout_passwordToggleDrawable = 5859;
    @StyleableRes
    public static final int TextInputLayout_passwordToggleEnabled = 5860;
    @StyleableRes
    public static final int TextInputLayout_passwordToggleTint = 5861;
    @StyleableRes
    public static final int TextInputLayout_passwordToggleTintMode = 5862;
    /**
     * Theme_* takes 5863 to 5970, 108 values in attribute-name order, so
     * Theme_android_windowAnimationStyle (5898) and Theme_android_windowIsFloating (5899) sit
     * between alertDialogTheme (5897) and autoCompleteTextViewStyle (5900) rather than at the
     * front.
     */
    @StyleableRes
    public static final int Theme_actionBarDivider = 5863;
    @StyleableRes
    public static final int Theme_actionBarItemBackground = 5864;
    @StyleableRes
    public static final int Theme_actionBarPopupTheme = 5865;
    @StyleableRes
    public static final int Theme_actionBarSize = 5866;
    @StyleableRes
    public static final int Theme_actionBarSplitStyle = 5867;
    @StyleableRes
    public static final int Theme_actionBarStyle = 5868;
    @StyleableRes
    public static final int Theme_actionBarTabBarStyle = 5869;
    @StyleableRes
    public static final int Theme_actionBarTabStyle = 5870;
    @StyleableRes
    public static final int Theme_actionBarTabTextStyle = 5871;
    @StyleableRes
    public static final int Theme_actionBarTheme = 5872;
    @StyleableRes
    public static final int Theme_actionBarWidgetTheme = 5873;
    @StyleableRes
    public static final int Theme_actionButtonStyle = 5874;
    @StyleableRes
    public static final int Theme_actionDropDownStyle = 5875;
    @StyleableRes
    public static final int Theme_actionMenuTextAppearance = 5876;
    @StyleableRes
    public static final int Theme_actionMenuTextColor = 5877;
    @StyleableRes
    public static final int Theme_actionModeBackground = 5878;
    @StyleableRes
    public static final int Theme_actionModeCloseButtonStyle = 5879;
    @StyleableRes
    public static final int Theme_actionModeCloseDrawable = 5880;
    @StyleableRes
    public static final int Theme_actionModeCopyDrawable = 5881;
    @StyleableRes
    public static final int Theme_actionModeCutDrawable = 5882;
    @StyleableRes
    public static final int Theme_actionModeFindDrawable = 5883;
    @StyleableRes
    public static final int Theme_actionModePasteDrawable = 5884;
    @StyleableRes
    public static final int Theme_actionModePopupWindowStyle = 5885;
    @StyleableRes
    public static final int Theme_actionModeSelectAllDrawable = 5886;
    @StyleableRes
    public static final int Theme_actionModeShareDrawable = 5887;
    @StyleableRes
    public static final int Theme_actionModeSplitBackground = 5888;
    @StyleableRes
    public static final int Theme_actionModeStyle = 5889;
    @StyleableRes
    public static final int Theme_actionModeWebSearchDrawable = 5890;
    @StyleableRes
    public static final int Theme_actionOverflowButtonStyle = 5891;
    @StyleableRes
    public static final int Theme_actionOverflowMenuStyle = 5892;
    @StyleableRes
    public static final int Theme_activityChooserViewStyle = 5893;
    @StyleableRes
    public static final int Theme_alertDialogButtonGroupStyle = 5894;
    @StyleableRes
    public static final int Theme_alertDialogCenterButtons = 5895;
    @StyleableRes
    public static final int Theme_alertDialogStyle = 5896;
    @StyleableRes
    public static final int Theme_alertDialogTheme = 5897;
    @StyleableRes
    public static final int Theme_android_windowAnimationStyle = 5898;
    @StyleableRes
    public static final int Theme_android_windowIsFloating = 5899;
    @StyleableRes
    public static final int Theme_autoCompleteTextViewStyle = 5900;
    @StyleableRes
    public static final int Theme_borderlessButtonStyle = 5901;
    @StyleableRes
    public static final int Theme_buttonBarButtonStyle = 5902;
    @StyleableRes
    public static final int Theme_buttonBarNegativeButtonStyle = 5903;
    @StyleableRes
    public static final int Theme_buttonBarNeutralButtonStyle = 5904;
    @StyleableRes
    public static final int Theme_buttonBarPositiveButtonStyle = 5905;
    @StyleableRes
    public static final int Theme_buttonBarStyle = 5906;
    @StyleableRes
    public static final int Theme_buttonStyle = 5907;
    @StyleableRes
    public static final int Theme_buttonStyleSmall = 5908;
    @StyleableRes
    public static final int Theme_checkboxStyle = 5909;
    @StyleableRes
    public static final int Theme_checkedTextViewStyle = 5910;
    @StyleableRes
    public static final int Theme_colorAccent = 5911;
    @StyleableRes
    public static final int Theme_colorButtonNormal = 5912;
    @StyleableRes
    public static final int Theme_colorControlActivated = 5913;
    @StyleableRes
    public static final int Theme_colorControlHighlight = 5914;
    @StyleableRes
    public static final int Theme_colorControlNormal = 5915;
    @StyleableRes
    public static final int Theme_colorPrimary = 5916;
    @StyleableRes
    public static final int Theme_colorPrimaryDark = 5917;
    @StyleableRes
    public static final int Theme_colorSwitchThumbNormal = 5918;
    @StyleableRes
    public static final int Theme_controlBackground = 5919;
    @StyleableRes
    public static final int Theme_dialogPreferredPadding = 5920;
    @StyleableRes
    public static final int Theme_dialogTheme = 5921;
    @StyleableRes
    public static final int Theme_dividerHorizontal = 5922;
    @StyleableRes
    public static final int Theme_dividerVertical = 5923;
    @StyleableRes
    public static final int Theme_dropDownListViewStyle = 5924;
    @StyleableRes
    public static final int Theme_dropdownListPreferredItemHeight = 5925;
    @StyleableRes
    public static final int Theme_editTextBackground = 5926;
    @StyleableRes
    public static final int Theme_editTextColor = 5927;
    @StyleableRes
    public static final int Theme_editTextStyle = 5928;
    @StyleableRes
    public static final int Theme_homeAsUpIndicator = 5929;
    @StyleableRes
    public static final int Theme_listChoiceBackgroundIndicator = 5930;
    @StyleableRes
    public static final int Theme_listDividerAlertDialog = 5931;
    @StyleableRes
    public static final int Theme_listPopupWindowStyle = 5932;
    @StyleableRes
    public static final int Theme_listPreferredItemHeight = 5933;
    @StyleableRes
    public static final int Theme_listPreferredItemHeightLarge = 5934;
    @StyleableRes
    public static final int Theme_listPreferredItemHeightSmall = 5935;
    @StyleableRes
    public static final int Theme_listPreferredItemPaddingLeft = 5936;
    @StyleableRes
    public static final int Theme_listPreferredItemPaddingRight = 5937;
    @StyleableRes
    public static final int Theme_panelBackground = 5938;
    @StyleableRes
    public static final int Theme_panelMenuListTheme = 5939;
    @StyleableRes
    public static final int Theme_panelMenuListWidth = 5940;
    @StyleableRes
    public static final int Theme_popupMenuStyle = 5941;
    @StyleableRes
    public static final int Theme_popupWindowStyle = 5942;
    @StyleableRes
    public static final int Theme_radioButtonStyle = 5943;
    @StyleableRes
    public static final int Theme_ratingBarStyle = 5944;
    @StyleableRes
    public static final int Theme_searchViewStyle = 5945;
    @StyleableRes
    public static final int Theme_selectableItemBackground = 5946;
    @StyleableRes
    public static final int Theme_selectableItemBackgroundBorderless = 5947;
    @StyleableRes
    public static final int Theme_spinnerDropDownItemStyle = 5948;
    @StyleableRes
    public static final int Theme_spinnerStyle = 5949;
    @StyleableRes
    public static final int Theme_switchStyle = 5950;
    @StyleableRes
    public static final int Theme_textAppearanceLargePopupMenu = 5951;
    @StyleableRes
    public static final int Theme_textAppearanceListItem = 5952;
    @StyleableRes
    public static final int Theme_textAppearanceListItemSmall = 5953;
    @StyleableRes
    public static final int Theme_textAppearanceSearchResultSubtitle = 5954;
    @StyleableRes
    public static final int Theme_textAppearanceSearchResultTitle = 5955;
    @StyleableRes
    public static final int Theme_textAppearanceSmallPopupMenu = 5956;
    @StyleableRes
    public static final int Theme_textColorAlertDialogListItem = 5957;
    @StyleableRes
    public static final int Theme_textColorSearchUrl = 5958;
    @StyleableRes
    public static final int Theme_toolbarNavigationButtonStyle = 5959;
    @StyleableRes
    public static final int Theme_toolbarStyle = 5960;
    @StyleableRes
    public static final int Theme_windowActionBar = 5961;
    @StyleableRes
    public static final int Theme_windowActionBarOverlay = 5962;
    @StyleableRes
    public static final int Theme_windowActionModeOverlay = 5963;
    @StyleableRes
    public static final int Theme_windowFixedHeightMajor = 5964;
    @StyleableRes
    public static final int Theme_windowFixedHeightMinor = 5965;
    @StyleableRes
    public static final int Theme_windowFixedWidthMajor = 5966;
    @StyleableRes
    public static final int Theme_windowFixedWidthMinor = 5967;
    @StyleableRes
    public static final int Theme_windowMinWidthMajor = 5968;
    @StyleableRes
    public static final int Theme_windowMinWidthMinor = 5969;
    @StyleableRes
    public static final int Theme_windowNoTitle = 5970;
    /**
     * ThemeEnforcement_* (5971 to 5973) follows the whole Theme_* group, though by full name
     * "ThemeE" would sort before "Theme_".
     */
    @StyleableRes
    public static final int ThemeEnforcement_android_textAppearance = 5971;
    @StyleableRes
    public static final int ThemeEnforcement_enforceMaterialTheme = 5972;
    @StyleableRes
    public static final int ThemeEnforcement_enforceTextAppearance = 5973;
    /**
     * Toolbar_* takes 5974 to 6004, with android_gravity and android_minHeight first.
     */
    @StyleableRes
    public static final int Toolbar_android_gravity = 5974;
    @StyleableRes
    public static final int Toolbar_android_minHeight = 5975;
    @StyleableRes
    public static final int Toolbar_buttonGravity = 5976;
    @StyleableRes
    public static final int Toolbar_collapseContentDescription = 5977;
    @StyleableRes
    public static final int Toolbar_collapseIcon = 5978;
    @StyleableRes
    public static final int Toolbar_contentInsetEnd = 5979;
    @StyleableRes
    public static final int Toolbar_contentInsetEndWithActions = 5980;
    @StyleableRes
    public static final int Toolbar_contentInsetLeft = 5981;
    @StyleableRes
    public static final int Toolbar_contentInsetRight = 5982;
    @StyleableRes
    public static final int Toolbar_contentInsetStart = 5983;
    @StyleableRes
    public static final int Toolbar_contentInsetStartWithNavigation = 5984;
    @StyleableRes
    public static final int Toolbar_logo = 5985;
    @StyleableRes
    public static final int Toolbar_logoDescription = 5986;
    @StyleableRes
    public static final int Toolbar_maxButtonHeight = 5987;
    @StyleableRes
    public static final int Toolbar_menu = 5988;
    @StyleableRes
    public static final int Toolbar_navigationContentDescription = 5989;
    @StyleableRes
    public static final int Toolbar_navigationIcon = 5990;
    @StyleableRes
    public static final int Toolbar_popupTheme = 5991;
    @StyleableRes
    public static final int Toolbar_subtitle = 5992;
    @StyleableRes
    public static final int Toolbar_subtitleTextAppearance = 5993;
    @StyleableRes
    public static final int Toolbar_subtitleTextColor = 5994;
    @StyleableRes
    public static final int Toolbar_theme = 5995;
    @StyleableRes
    public static final int Toolbar_title = 5996;
    @StyleableRes
    public static final int Toolbar_titleMargin = 5997;
    @StyleableRes
    public static final int Toolbar_titleMarginBottom = 5998;
    @StyleableRes
    public static final int Toolbar_titleMarginEnd = 5999;
    @StyleableRes
    public static final int Toolbar_titleMarginStart = 6000;
    @StyleableRes
    public static final int Toolbar_titleMarginTop = 6001;
    @StyleableRes
    public static final int Toolbar_titleMargins = 6002;
    @StyleableRes
    public static final int Toolbar_titleTextAppearance = 6003;
    @StyleableRes
    public static final int Toolbar_titleTextColor = 6004;
    /**
     * TriangleView_* takes 6005 and 6006, matching attr.triangleColor and attr.triangleMode in
     * order.
     */
    @StyleableRes
    public static final int TriangleView_triangleColor = 6005;
    @StyleableRes
    public static final int TriangleView_triangleMode = 6006;
    /**
     * UpdateProgressView_* takes 6007 to 6010; progress_bg and progress_height precede text_color
     * and text_size.
     */
    @StyleableRes
    public static final int UpdateProgressView_progress_bg = 6007;
    @StyleableRes
    public static final int UpdateProgressView_progress_height = 6008;
    @StyleableRes
    public static final int UpdateProgressView_text_color = 6009;
    @StyleableRes
    public static final int UpdateProgressView_text_size = 6010;
    /**
     * View_android_focusable (6011) is declared apart from the rest of its group.
     * ViewBackgroundHelper_* (6016 to 6018) and ViewStubCompat_* (6019 to 6021) are declared next
     * but hold higher values than View_android_theme, View_paddingEnd, View_paddingStart and
     * View_theme (6012 to 6015), which appear below them.
     */
    @StyleableRes
    public static final int View_android_focusable = 6011;
    @StyleableRes
    public static final int ViewBackgroundHelper_android_background = 6016;
    @StyleableRes
    public static final int ViewBackgroundHelper_backgroundTint = 6017;
    @StyleableRes
    public static final int ViewBackgroundHelper_backgroundTintMode = 6018;
    @StyleableRes
    public static final int ViewStubCompat_android_id = 6019;
    @StyleableRes
    public static final int ViewStubCompat_android_inflatedId = 6020;
    @StyleableRes
    public static final int ViewStubCompat_android_layout = 6021;

    /**
     * View_android_theme (6012) continues the View group right after View_android_focusable (6011)
     * in value, though it is declared after ViewStubCompat_android_layout (6021).
     */
    @StyleableRes
    public static final int View_android_theme = 6012;
    @StyleableRes
    public static final int View_paddingEnd = 6013;
    @StyleableRes
    public static final int View_paddingStart = 6014;
    @StyleableRes
    public static final int View_theme = 6015;
    /**
     * WheelRecyclerView_* takes 6022 to 6027, the last group whose name starts with a capital
     * letter.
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
     * labels_view_* (6028 to 6041) follows every group that starts with a capital, since
     * lower-case 'l' (108) sorts after 'W' (87). labels_view_wordMargin (6041) is separate from
     * attr.wordMargin (923).
     */
    @StyleableRes
    public static final int labels_view_labelBackground = 6028;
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
     * pickerview_wheelview_* takes 6042 to 6047, after labels_view_* because 'p' sorts after 'l'.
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
    /**
     * pickerview_wheelview_textSize holds 6047, the highest value in R2.
     */
    @StyleableRes
    public static final int pickerview_wheelview_textSize = 6047;
  }
}
