/*
 * A plain View whose selected and unselected colours are handled by two skin helpers. Each
 * constructor leads to the three-argument one, which creates both helpers and gives them the XML
 * attributes. applyTheme refreshes both helpers. The getters return their colour resource ids, or
 * 0 when a helper is null.
 */
package com.torratix.skinloader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import theme.ThemeAware;

import skinhelper.SelectedColorHelper;
import skinhelper.UnselectedColorHelper;

public class DtIndicatorSkinView extends View implements ThemeAware {

    public SelectedColorHelper selectedSkin;
    public UnselectedColorHelper unselectedSkin;

    public DtIndicatorSkinView(Context context) {
        this(context, null);
    }

    public DtIndicatorSkinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtIndicatorSkinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectedSkin = new SelectedColorHelper(this);
        // attrs is null when the view is created from code, so init receives no XML values then.
        selectedSkin.init(attrs, defStyleAttr);

        unselectedSkin = new UnselectedColorHelper(this);
        unselectedSkin.init(attrs, defStyleAttr);
    }

    @Override
    public void applyTheme() {
        if (selectedSkin != null) {
            selectedSkin.refresh();
        }
        if (unselectedSkin != null) {
            unselectedSkin.refresh();
        }
    }

    /**
     * 获取已选中颜色
     */
    public int getSelectedColorResId() {
        // 0 is never a valid resource id, so callers can treat it as no colour.
        return selectedSkin == null ? 0 : selectedSkin.getColorResId();
    }


    /**
     * 获取未选中颜色
     */
    public int getUnSelectedColorResId() {
        return unselectedSkin == null ? 0 : unselectedSkin.getColorResId();
    }
}
