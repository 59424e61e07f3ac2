package com.torratix.hybridengine;
import androidx.annotation.StyleableRes;

/**
 * Holds only nested constant holders and is final, so it is never instantiated or extended. Every
 * field below is a static final int set from a literal, which makes it a compile-time constant.
 * javac copies the number into each class that reads it, so a changed value reaches callers only
 * once they are recompiled too.
 */
public final class R2 {

    /**
     * Being constant expressions, these fields may be used as annotation arguments and switch case
     * labels, where a non-final int field would not compile. In this class the values run from
     * 5746 to 6021, are all distinct, and rise in declaration order.
     */
    public static final class styleable {
        /**
         * The annotation lets lint report one of these ints passed where another resource kind is
         * expected. It has no effect on the value or at run time.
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
         * Declaration order follows plain name order. A shorter prefix comes before its extension,
         * so every StateListDrawable_ entry precedes StateListDrawableItem_.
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
        /**
         * StateListDrawableItem has a single entry, and it sits directly after the
         * StateListDrawable_ group with the next number.
         */
        @StyleableRes
        public static final int StateListDrawableItem_android_drawable = 5760;
        @StyleableRes
        public static final int StepView_step_index = 5761;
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
        @StyleableRes
        public static final int SwitchView_switchView_checked = 5776;
        @StyleableRes
        public static final int SwitchView_switchView_title = 5777;
        @StyleableRes
        public static final int TabItem_android_icon = 5778;
        @StyleableRes
        public static final int TabItem_android_layout = 5779;
        @StyleableRes
        public static final int TabItem_android_text = 5780;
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
         * TextAppearance holds both android_fontFamily and fontFamily. These are two distinct
         * constants, 5819 and 5831, and one cannot stand in for the other.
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
         * TextInputLayout_android_textColorHint and TextAppearance_android_textColorHint share an
         * attribute name but belong to different groups. They carry different numbers, 5836 and
         * 5825.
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
         * The Theme_ group is the largest here, running from 5863 to 5970. Its entries follow the
         * same name order as the rest of the class.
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
        /**
         * The android_ entries of Theme are sorted by their full name. That places them after
         * alertDialogTheme and before autoCompleteTextViewStyle, not at the start or end of the
         * group.
         */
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
         * ThemeEnforcement_ follows all Theme_ entries, in line with the prefix-before-extension
         * order above.
         */
        @StyleableRes
        public static final int ThemeEnforcement_android_textAppearance = 5971;
        @StyleableRes
        public static final int ThemeEnforcement_enforceMaterialTheme = 5972;
        @StyleableRes
        public static final int ThemeEnforcement_enforceTextAppearance = 5973;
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
        /**
         * Toolbar_popupTheme and Spinner_popupTheme share an attribute name in different groups.
         * They are separate values, 5991 and 5751.
         */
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
        /**
         * Toolbar_title, titleMargin and titleMargins are three separate constants. A name that
         * only differs by a suffix never shares a number with its shorter form.
         */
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
        @StyleableRes
        public static final int TriangleView_triangleColor = 6005;
        @StyleableRes
        public static final int TriangleView_triangleMode = 6006;
        @StyleableRes
        public static final int UpdateProgressView_progress_bg = 6007;
        @StyleableRes
        public static final int UpdateProgressView_progress_height = 6008;
        @StyleableRes
        public static final int UpdateProgressView_text_color = 6009;
        @StyleableRes
        public static final int UpdateProgressView_text_size = 6010;
        /**
         * The View group has only this one entry in the class.
         */
        @StyleableRes
        public static final int View_android_focusable = 6011;
        /**
         * Numbering resumes at 6016 here, not at 6012, and no constant in this class takes 6012
         * through 6015. Code must not assume the values are gap-free or find a neighbouring
         * attribute by adding or subtracting one.
         */
        @StyleableRes
        public static final int ViewBackgroundHelper_android_background = 6016;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTint = 6017;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTintMode = 6018;
        /**
         * ViewStubCompat_android_layout and TabItem_android_layout point at the same platform
         * attribute name in different groups. They hold different numbers, 6021 and 5779.
         */
        @StyleableRes
        public static final int ViewStubCompat_android_id = 6019;
        @StyleableRes
        public static final int ViewStubCompat_android_inflatedId = 6020;
        /**
         * 6021 is the highest value in this class.
         */
        @StyleableRes
        public static final int ViewStubCompat_android_layout = 6021;
    }
}
