package com.torratix.hybridengine;

import androidx.annotation.StyleableRes;

/**
 * Holds only compile-time int constants and is never instantiated. Because each field is static
 * final with a literal initializer, javac copies the value into every class that reads it. A
 * changed value therefore reaches callers only when they are recompiled.
 */
public final class R2 {
  /**
   * Field names join a styleable group and an attribute, e.g. CardView_cardElevation. The field
   * reads as a constant expression, so it can serve as a switch case label or an annotation
   * argument. A plain instance or non-final field could not.
   */
  public static final class styleable {
    @StyleableRes
    public static final int BottomNavigationView_itemTextColor = 5002;

    @StyleableRes
    public static final int BottomNavigationView_labelVisibilityMode = 5003;

    @StyleableRes
    public static final int BottomNavigationView_menu = 5004;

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
     * Fields whose attribute part starts with android_ are separate constants from the unprefixed
     * ones. CardView_android_minHeight (5011) and ConstraintLayout_Layout_android_minHeight (5132)
     * share an attribute name but are not interchangeable. Each value is tied to its own group.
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
     * ClassicsFooter and ClassicsHeader repeat many attribute names with different values.
     * ClassicsFooter_srlAccentColor is 5064 and ClassicsHeader_srlAccentColor is 5082. Reading one
     * group's attributes with the other group's constant picks the wrong entry.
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

    /**
     * Among the two Classics groups, srlTextNothing appears only under ClassicsFooter. Header code
     * has no constant for it.
     */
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

    /**
     * ClassicsHeader carries entries ClassicsFooter lacks: srlEnableLastTime, srlTextSecondary,
     * srlTextSizeTime, srlTextTimeMarginTop and srlTextUpdate. Footer code cannot look these up
     * through its own group.
     */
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
     * Only the header group has srlEnableLastTime. Any switch over both Classics groups needs a
     * separate case for it.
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
     * ColorStateListItem has both alpha (5122) and android_alpha (5123). They are two distinct
     * entries, so handling one does not cover the other.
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
     * The ConstraintLayout_Layout group starts here and mirrors many names of the ConstraintSet
     * group further down. The two do not differ by a fixed amount. barrierAllowsGoneWidgets is
     * 5135 here and 5219 there, a gap of 84. layout_constraintBaseline_creator is 5142 here and
     * 5225 there, a gap of 83. Mapping one group to the other needs the names, not arithmetic.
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

    /**
     * The names begin with ConstraintLayout, but ConstraintLayout_placeholder_content and
     * ConstraintLayout_placeholder_emptyVisibility form their own placeholder group. They do not
     * belong to ConstraintLayout_Layout.
     */
    @StyleableRes
    public static final int ConstraintLayout_placeholder_content = 5190;

    @StyleableRes
    public static final int ConstraintLayout_placeholder_emptyVisibility = 5191;

    /**
     * The ConstraintSet group spells its layout attributes with a lowercase layout_ prefix, e.g.
     * ConstraintSet_layout_constrainedHeight. The ConstraintLayout group spells them
     * ConstraintLayout_Layout_layout_constrainedHeight. Renaming a field to match the other
     * group's pattern breaks every use of it.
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

    /**
     * ConstraintSet_barrierAllowsGoneWidgets (5219) and
     * ConstraintLayout_Layout_barrierAllowsGoneWidgets (5135) name the same attribute under
     * different groups. A case label written for one never matches the other.
     */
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

    /**
     * 5241 is the highest value in this class. Values above it are not taken by any field here.
     */
    @StyleableRes
    public static final int ConstraintSet_layout_constraintHeight_min = 5241;
  }
}
