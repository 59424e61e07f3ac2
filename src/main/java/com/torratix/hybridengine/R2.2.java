package com.torratix.hybridengine;

import androidx.annotation.StyleableRes;

/**
 * Styleable index constants for the layouts and views from ConstraintSet through MaterialComponentsTheme.
 */
public final class R2 {

    /**
     * Every field here is a static final int set from a literal, so Java treats it as a
     * compile-time constant. javac copies the number into each class that reads it. After changing
     * a value, recompile every class that uses it, or that class keeps the old number. Being
     * constants, these fields can also appear in annotation arguments and in switch case labels.
     */
    public static final class styleable {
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
         * The CoordinatorLayout_Layout_ entries are a separate group from the plain
         * CoordinatorLayout_ ones, even though the names share a prefix.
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
         * The line order here does not follow the values. CoordinatorLayout_keylines (5272) and
         * statusBarBackground (5273) sit after the Layout entries that hold 5274 to 5280. Look up
         * a value by its name, never by its position in the file.
         */
        @StyleableRes
        public static final int CoordinatorLayout_keylines = 5272;
        @StyleableRes
        public static final int CoordinatorLayout_statusBarBackground = 5273;
        /**
         * DesignTheme_bottomSheetDialogTheme (5281) and
         * MaterialComponentsTheme_bottomSheetDialogTheme (5476) share an attribute name but hold
         * different indexes. Always use the constant whose prefix matches the styleable being
         * read.
         */
        @StyleableRes
        public static final int DesignTheme_bottomSheetDialogTheme = 5281;
        @StyleableRes
        public static final int DesignTheme_bottomSheetStyle = 5282;
        @StyleableRes
        public static final int DesignTheme_textColorError = 5283;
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
         * DtColorHelper_selectedColor (5295) and IndicatorView_selectedColor (5422) share a suffix
         * but hold different values. The unSelectedColor pair differs too, at 5296 and 5424.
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
        @StyleableRes
        public static final int DtTextView_textEnableColor = 5318;
        @StyleableRes
        public static final int DtTextView_textUnEnableColor = 5319;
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
        /**
         * The FlexboxLayout_Layout_ entries (5343 to 5352) follow straight on from the
         * FlexboxLayout_ entries (5331 to 5342) in both line order and value.
         */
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
         * FloatingActionButton_backgroundTint (5353) and MaterialButton_backgroundTint (5462) have
         * the same suffix but different values. The same applies to rippleColor: 5363 here and
         * 5471 for MaterialButton.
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
        /**
         * This entry is the only one in its group. It continues the FloatingActionButton numbers
         * at 5366.
         */
        @StyleableRes
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 5366;
        /**
         * FlowLayout has four spacing entries: horizontal_spacing, itemSpacing, lineSpacing and
         * vertical_spacing. Each has its own index from 5367 to 5370.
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
         * The FontFamilyFont_ entries take 5377 to 5386, yet they are listed before the
         * FontFamily_ entries, which hold the lower range 5371 to 5376.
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
        /**
         * FontFamilyFont_font (5382) and FontFamilyFont_android_font (5377) are separate indexes.
         * One does not stand in for the other. The same holds for fontStyle, fontWeight,
         * fontVariationSettings and ttcIndex.
         */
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
         * These six FontFamily_ values come directly before the FontFamilyFont_ block in number,
         * though not in line order.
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
        @StyleableRes
        public static final int ForegroundLinearLayout_android_foreground = 5387;
        @StyleableRes
        public static final int ForegroundLinearLayout_android_foregroundGravity = 5388;
        @StyleableRes
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 5389;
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
        @StyleableRes
        public static final int IndicatorView_marginWidth = 5421;
        /**
         * This is the IndicatorView index, not DtColorHelper_selectedColor (5295).
         */
        @StyleableRes
        public static final int IndicatorView_selectedColor = 5422;
        @StyleableRes
        public static final int IndicatorView_selectedWidth = 5423;
        @StyleableRes
        public static final int IndicatorView_unSelectedColor = 5424;
        @StyleableRes
        public static final int IndicatorView_unSelectedWidth = 5425;
        /**
         * LinearConstraintLayout_android_orientation (5426) and
         * LinearLayoutCompat_android_orientation (5430) are separate indexes, one for each
         * styleable.
         */
        @StyleableRes
        public static final int LinearConstraintLayout_android_orientation = 5426;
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
        /**
         * The LinearLayoutCompat_Layout_ entries (5436 to 5439) follow directly after the
         * LinearLayoutCompat_ entries (5427 to 5435).
         */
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
        @StyleableRes
        public static final int MaterialButton_android_insetBottom = 5458;
        @StyleableRes
        public static final int MaterialButton_android_insetLeft = 5459;
        @StyleableRes
        public static final int MaterialButton_android_insetRight = 5460;
        @StyleableRes
        public static final int MaterialButton_android_insetTop = 5461;
        /**
         * This is the MaterialButton copy of backgroundTint. Do not swap it with
         * FloatingActionButton_backgroundTint (5353).
         */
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
        /**
         * MaterialButton_strokeColor (5472) and MaterialCardView_strokeColor (5474) are distinct
         * indexes. The strokeWidth pair is distinct in the same way, at 5473 and 5475.
         */
        @StyleableRes
        public static final int MaterialButton_strokeColor = 5472;
        @StyleableRes
        public static final int MaterialButton_strokeWidth = 5473;
        @StyleableRes
        public static final int MaterialCardView_strokeColor = 5474;
        @StyleableRes
        public static final int MaterialCardView_strokeWidth = 5475;
        /**
         * Together with the blocks above it, this group keeps the values in one unbroken run from
         * 5242 to 5494, which is 253 numbers, and no value appears twice. Give any new entry a
         * number outside this run, so two names never share an index.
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
    }
}
