/*
 * A header tab that inflates its own layout and binds a title, a bottom indicator and a point
 * badge via ButterKnife. Style attributes give pixel sizes and color resource IDs, and each
 * refresh turns those IDs into colors through ColorResolver. The title's enabled flag doubles as
 * the selection state: enabled draws the unselected style, disabled draws the selected one.
 * Setters only store values, so they take effect on the next refreshStyle, applyEnabledState or
 * applyTheme call.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import theme.ColorResolver;
import theme.ThemeAware;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.R2;
import com.torratix.ui.point.DtPointView;

import theme.ColorUtils;

public class HeaderTabView extends ConstraintLayout implements ThemeAware {
    @BindView(R2.id.tv_title)
    public TextView mTvTitle;
    @BindView(R2.id.view_bottom)
    public View mViewBottom;
    @BindView(R2.id.dtPointView)
    public DtPointView mDtPointView;

    public String text;
    public boolean textBold;
    /**
     * ARGB colors filled in by getColor; each keeps its last value, initially 0 (transparent),
     * while its resource ID is 0.
     */
    public int unSelectedTextColor;
    public int selectedTextColor;
    public int bgColor;
    /**
     * Text sizes in pixels, applied straight to the title's paint.
     */
    public float unSelectedTextSize;
    public float selectedTextSize;
    public boolean indicatorShown;
    /**
     * Color resource IDs; getColor overwrites each with ColorResolver's result, and 0 means no
     * color is loaded.
     */
    public int unSelectedTextColorResId;
    public int selectedTextColorResId;
    public int bgColorResId;


    public HeaderTabView(Context context) {
        this(context, null);
    }

    public HeaderTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's children to this view, so binding
        // against rootView finds them.
        View rootView = View.inflate(context, R.layout.layout_header_tab, this);
        ButterKnife.bind(this, rootView);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeaderTabView);
            // Without attrs these fields keep Java defaults: zero IDs and sizes, and
            // indicatorShown false, unlike its attribute default of true.
            unSelectedTextColorResId = typedArray.getResourceId(R.styleable.HeaderTabView_header_tab_unselected_text_color, 0);
            selectedTextColorResId = typedArray.getResourceId(R.styleable.HeaderTabView_header_tab_selected_text_color, 0);
            bgColorResId = typedArray.getResourceId(R.styleable.HeaderTabView_header_tab_bg_color, 0);
            // Default example: 16sp at a scaledDensity of 3.0 gives 48 pixels.
            unSelectedTextSize = typedArray.getDimensionPixelSize(R.styleable.HeaderTabView_header_tab_unselected_text_size, spToPx(16));
            selectedTextSize = typedArray.getDimensionPixelSize(R.styleable.HeaderTabView_header_tab_selected_text_size, spToPx(16));
            textBold = typedArray.getBoolean(R.styleable.HeaderTabView_header_tab_text_bold, false);
            indicatorShown = typedArray.getBoolean(R.styleable.HeaderTabView_header_tab_indicator_show, true);
            text = typedArray.getString(R.styleable.HeaderTabView_header_tab_text);
            mTvTitle.setText(TextUtils.isEmpty(text) ? "" : text);
            typedArray.recycle();
        }
        // Runs outside the attrs block, so a view built without attrs still gets bold explicitly
        // turned off.
        mTvTitle.getPaint().setFakeBoldText(textBold);
    }

    /**
     * Resolves each color ID, stores the resolved ID back in place of the old one, and loads its
     * color only when that ID is non-zero.
     */
    public void getColor() {
        //未选中字体颜色
        unSelectedTextColorResId = ColorResolver.resolve(unSelectedTextColorResId);
        if (unSelectedTextColorResId != 0) {
            unSelectedTextColor = ColorUtils.getColor(getContext(), unSelectedTextColorResId);

        }
        //选中字体颜色
        selectedTextColorResId = ColorResolver.resolve(selectedTextColorResId);
        if (selectedTextColorResId != 0) {
            selectedTextColor = ColorUtils.getColor(getContext(), selectedTextColorResId);
        }
        //背景颜色
        bgColorResId = ColorResolver.resolve(bgColorResId);
        if (bgColorResId != 0) {
            bgColor = ColorUtils.getColor(getContext(), bgColorResId);
        }
    }

    public void refreshStyle() {
        getColor();
        // Enabled means unselected here, so the false branch draws the selected colors and size.
        boolean enabled = mTvTitle.isEnabled();
        // Only the indicator color depends on indicatorShown; the title and background are styled
        // in every case.
        if (indicatorShown) {
            mViewBottom.setBackgroundColor(enabled ? unSelectedTextColor : selectedTextColor);
        }
        mTvTitle.setTextColor(enabled ? unSelectedTextColor : selectedTextColor);
        mTvTitle.getPaint().setTextSize(enabled ? unSelectedTextSize : selectedTextSize);
        mTvTitle.setText(TextUtils.isEmpty(text) ? "" : text);
        setBackgroundColor(bgColor);
    }

    public void setViewEnable(boolean enable) {
        applyEnabledState(enable, 1.0F);
    }

    /**
     * Enabled gives the unselected style with alpha set to disabledAlpha; disabled gives the
     * selected style with alpha 1 and a visible indicator. setViewEnable passes 1.0, so its alpha
     * is 1 either way.
     */
    public void applyEnabledState(boolean enable, float disabledAlpha) {
        mTvTitle.setEnabled(enable);
        mTvTitle.setAlpha(enable ? disabledAlpha : 1.0F);
        if (indicatorShown) {
            mViewBottom.setVisibility(enable ? GONE : VISIBLE);
        }
        mTvTitle.getPaint().setTextSize(enable ? unSelectedTextSize : selectedTextSize);
        // Colors are resolved after the size is set but before they are used, so theme changes
        // since the last call are picked up.
        getColor();
        // Unlike refreshStyle, this colors the indicator even when indicatorShown is false.
        mViewBottom.setBackgroundColor(enable ? unSelectedTextColor : selectedTextColor);
        mTvTitle.setTextColor(enable ? unSelectedTextColor : selectedTextColor);
        mTvTitle.setText(TextUtils.isEmpty(text) ? "" : text);
        setBackgroundColor(bgColor);
    }

    /**
     * Rounds to the nearest pixel: 16sp at a scaledDensity of 2.75 gives 44.0 + 0.5 = 44.5, which
     * truncates to 44.
     */
    public int spToPx(float sp) {
        float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    public void setText(String text) {
        this.text = text;
        this.mTvTitle.setText(text);
    }

    /**
     * Stores the resolved string so that later refreshes, which reset the title from text, show
     * the same words.
     */
    public void setText(int textResId) {
        this.text = getResources().getString(textResId);
        this.mTvTitle.setText(textResId);
    }

    /**
     * Takes pixels; the new size shows only after the next refresh or enable-state change.
     */
    public void setUnSelectedTextSize(int unSelectedTextSize) {
        this.unSelectedTextSize = unSelectedTextSize;
    }

    public void setUnSelectedTextColorResId(int unSelectedTextColorResId) {
        this.unSelectedTextColorResId = unSelectedTextColorResId;
    }

    public void setSelectedTextSize(int selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
    }

    public void setSelectedTextColorResId(int selectedTextColorResId) {
        this.selectedTextColorResId = selectedTextColorResId;
    }

    public void setBgColorResId(int bgColorResId) {
        this.bgColorResId = bgColorResId;
    }


    @Override
    public void applyTheme() {
        // A theme change re-resolves every color ID and reapplies the full style.
        refreshStyle();
    }

    public void setDtPointViewVisibility(boolean isVisible) {
        mDtPointView.setVisibility(isVisible ? VISIBLE : GONE);
    }
}
