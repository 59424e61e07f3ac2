/*
 * Builds one tab from layout_tab_view: an icon font glyph, a bitmap or resource icon, a separate
 * selected-state image, a title and a small DtPointView dot. loadAttributes reads sizes, colors
 * and icon resources, inflates the layout, sizes the children and applies colors. DtTabIndicator
 * then drives the tab through setTabSelect, setImage, setSelectImage and updateIconVisibility.
 * imageMode picks the bitmap icon or the glyph for the unselected state, and selectedImageReady
 * picks between them when the tab is selected. Title and glyph colors are ColorStateLists, so the
 * selected look follows setSelected on those views.
 */
package com.torratix.ui.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import theme.ColorResolver;
import theme.ThemeAware;

import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.point.DtPointView;
import com.midanor.ui.R;

import display.DensityUtil2;

import theme.ColorUtils;

public class TabView extends ConstraintLayout implements ThemeAware {

    /**
     * Default size in sp for both the title text and the icon glyph.
     */
    public static final int defaultIconSize = 12;

    public String text;
    public float margin;
    public float iconWidth;
    public float iconHeight;
    public int textSize;
    public int iconSize;
    public float pointSize;
    public int pointColorRes;
    /**
     * True shows iconImage when unselected; false shows the font glyph instead.
     */
    public boolean imageMode = true;
    /**
     * When selected, true shows iconImage and false shows the glyph.
     */
    public boolean selectedImageReady = true;
    /**
     * Mirrors the last setTabSelect so setSelectImage knows whether to show its bitmap at once.
     */
    public boolean selected = false;
    public int selectedIconRes;
    public int unselectedIconRes;

    public int textColorRes;
    public int iconColorRes;
    public ColorStateList textColor;
    public ColorStateList iconColor;

    public IconFontView iconView;
    public TextView titleView;
    public ImageView iconImage;
    public ImageView selectedIconImage;
    public DtPointView pointView;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    /**
     * As in DtPointView, each id is overwritten with its resolved id; an id of 0 leaves the
     * previous state list in place.
     */
    private void getColor() {
        textColorRes = ColorResolver.resolve(textColorRes);
        if (textColorRes != 0) {
            textColor = ColorUtils.getColorStateList(getContext(), textColorRes);
        }

        iconColorRes = ColorResolver.resolve(iconColorRes);
        if (iconColorRes != 0) {
            iconColor = ColorUtils.getColorStateList(getContext(), iconColorRes);
        }
    }

    @Override
    public void applyTheme() {
        getColor();
        applyTextColors();
    }

    /**
     * Width and height come from iconWidth and iconHeight, with 0 meaning wrap content. Only
     * params that came from the inflated layout get the top margin; newly made params keep none.
     */
    @NonNull
    public final LayoutParams buildLayoutParams(View view) {
        LayoutParams lp;
        lp = (LayoutParams) view.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else {
            lp.topMargin = (int) margin;
        }
        lp.width = iconWidth == 0 ? LayoutParams.WRAP_CONTENT : (int) iconWidth;
        lp.height = iconHeight == 0 ? LayoutParams.WRAP_CONTENT : (int) iconHeight;
        return lp;
    }

    public final void loadAttributes(Context context, @Nullable AttributeSet attrs) {

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TabView);
            text = ta.getString(R.styleable.TabView_tabViewText);

            margin = ta.getDimension(R.styleable.TabView_tabViewMargin, 0);
            iconWidth = ta.getDimension(R.styleable.TabView_tabViewIconWidth, 0);
            iconHeight = ta.getDimension(R.styleable.TabView_tabViewIconHeight, 0);
            // getDimensionPixelSize returns pixels, so the fallback is converted too: sp2px of 12.
            textSize = ta.getDimensionPixelSize(R.styleable.TabView_tabViewTextSize,
                    DensityUtil2.sp2px(context, defaultIconSize));
            iconSize = ta.getDimensionPixelSize(R.styleable.TabView_tabViewIconSize,
                    DensityUtil2.sp2px(context, defaultIconSize));
            pointSize = ta.getDimension(R.styleable.TabView_tabViewPointSize, DensityUtil2.dp2px(context, DtPointView.defaultPointSize));
            pointColorRes = ta.getResourceId(R.styleable.TabView_tabViewPointColor, 0);
            selectedIconRes = ta.getResourceId(R.styleable.TabView_tabViewSelectedIcon, 0);
            unselectedIconRes = ta.getResourceId(R.styleable.TabView_tabViewUnSelectedIcon, 0);

            textColorRes = ta.getResourceId(R.styleable.TabView_tabViewTextColor, 0);
            iconColorRes = ta.getResourceId(R.styleable.TabView_tabViewIconColor, 0);
            ta.recycle();
        } else {
            textSize = DensityUtil2.sp2px(context, defaultIconSize);
            iconSize = DensityUtil2.sp2px(context, defaultIconSize);
            pointSize = DensityUtil2.dp2px(context, DtPointView.defaultPointSize);
        }
        // Inflating with this as root attaches the layout's children to this tab, so the lookups
        // below search them.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_tab_view, this);

        iconView = view.findViewById(R.id.ifv_icon);
        pointView = view.findViewById(R.id.dtPointView);
        titleView = view.findViewById(R.id.tv_text);
        iconImage = view.findViewById(R.id.iv_icon);
        selectedIconImage = view.findViewById(R.id.iv_icon_select);

        // 下面两个状态
        titleView.setText(TextUtils.isEmpty(text) ? "" : text);
        titleView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        iconView.setLayoutParams(buildLayoutParams(iconView));
        iconImage.setLayoutParams(buildLayoutParams(iconImage));
        LayoutParams params = (LayoutParams) titleView.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else {
            params.topMargin = (int) margin;
        }
        titleView.setLayoutParams(params);

        new StringBuilder().append("mTabViewIconSize--->").append(iconSize);
        // The sizes are already pixels, so COMPLEX_UNIT_PX keeps them from being scaled a second
        // time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize);
        // A resource of 0 leaves the dot in DtPointView's default color, because DtPointView skips
        // ids of 0.
        pointView.setPointColor(pointColorRes);
        LayoutParams layoutParams = (LayoutParams) pointView.getLayoutParams();

        // The dot is resized only when the inflated layout supplied params.
        if (layoutParams != null) {
            layoutParams.width = (int) pointSize;
            layoutParams.height = (int) pointSize;
            pointView.setLayoutParams(layoutParams);
            new StringBuilder().append("设置宽度-->").append(pointSize);
        }

        applyIconResource();
        // getColor must run before applyTextColors, which only applies the state lists it has
        // built.
        getColor();
        applyTextColors();
    }

    public final void applyTextColors() {
        if (null != textColor) {
            titleView.setTextColor(textColor);
        }
        if (null != iconColor) {
            iconView.setTextColor(iconColor);
        }
    }

    /**
     * 是否切换显示
     */
    public void updateIconVisibility() {
        // Unselected layout: the selected image is always hidden, and imageMode picks the bitmap
        // icon or the glyph.
        if (imageMode) {
            iconView.setVisibility(View.GONE);
            selectedIconImage.setVisibility(GONE);
            iconImage.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconImage.setVisibility(View.GONE);
            selectedIconImage.setVisibility(GONE);
        }
    }

    public void setTabIcon(String icon) {
        iconView.setText(icon);
    }

    public void setTabIcon(int icon) {
        iconView.setText(icon);
    }

    public void setTabText(String text) {
        titleView.setText(text);
    }

    public String getTabText() {
        return titleView.getText().toString();
    }

    public void setTabText(int textResId) {
        titleView.setText(textResId);
    }

    /**
     * Reads the title's selected state, which setTabSelect keeps in step.
     */
    public boolean getTabSelect() {
        return titleView.isSelected();
    }

    public void setPointVisible(boolean visible) {
        pointView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The selected icon wins when both resources are set.
     */
    public final void applyIconResource() {
        if (selectedIconRes != 0) {
            iconImage.setImageResource(selectedIconRes);
            return;
        }

        if (unselectedIconRes != 0) {
            iconImage.setImageResource(unselectedIconRes);
        }
    }

    /**
     * Switches to bitmap mode and hides the glyph and the selected image.
     */
    public void setImage(Bitmap normalBitmap) {
        iconView.setVisibility(View.GONE);
        iconImage.setVisibility(View.VISIBLE);
        selectedIconImage.setVisibility(GONE);
        iconImage.setImageBitmap(normalBitmap);
        imageMode = true;
    }

    /**
     * Stores the bitmap. If the tab is selected right now, the bitmap replaces both other icons at
     * once.
     */
    public void setSelectImage(Bitmap selectedBitmap) {
        selectedIconImage.setImageBitmap(selectedBitmap);
        selectedImageReady = true;
        /* 如果当前正好被选择 */
        if (selected) {
            iconView.setVisibility(GONE);
            iconImage.setVisibility(GONE);
            selectedIconImage.setVisibility(VISIBLE);
        }
    }

    /**
     * Re-resolves the glyph color from the new id and applies it right away.
     */
    public void setTabIconColorResId(int iconColor) {
        this.iconColorRes = iconColor;
        getColor();
        applyTextColors();
    }

    /**
     * setSelected on the title and image lets state-list colors and drawables follow the
     * selection. The drawable is swapped to selectedIconRes or unselectedIconRes. Selected tabs
     * show iconImage if selectedImageReady and the glyph otherwise, and unselected ones fall back
     * to updateIconVisibility.
     */
    public void setTabSelect(boolean selected) {
        this.selected = selected;
        titleView.setSelected(selected);
        iconImage.setSelected(selected);
        iconImage.setImageResource(selected ? selectedIconRes : unselectedIconRes);
        /* 选中 */
        if (selected) {
            if (selectedImageReady) {
                iconImage.setVisibility(VISIBLE);
                iconView.setVisibility(GONE);
            } else {
                iconView.setVisibility(VISIBLE);
                iconImage.setVisibility(GONE);
            }
            selectedIconImage.setVisibility(GONE);
        } else {/* 非选中 */
            updateIconVisibility();
        }
    }
}
