/*
 * Holds a row of TabView children and keeps one of them selected. Each size change rebuilds the
 * tab list from the children, adds click listeners to every tab except the one at position 2, and
 * reselects selectedIndex. A selection first lets the listener block it, then deselects every tab,
 * selects and animates the chosen one and reports its index. The icon setters count positions from
 * 1 and skip position 2, while getTabText, setPointVisible and setTabSelect count from 0.
 */
package com.torratix.ui.tab;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import listener.OnTabChangeListener;

public class DtTabIndicator extends LinearLayout {

    public OnTabChangeListener listener;

    public ArrayList<TabView> tabs;

    /**
     * Kept even while tabs is null, so initTabs applies it once layout happens.
     */
    public int selectedIndex = 0;

    public DtTabIndicator(Context context) {
        this(context, null);
    }

    public DtTabIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtTabIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTabChangedListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    public void setSelectedIcon(Bitmap bitmap, int index) {
        // The caller counts from 1; position 3 becomes index 2, which isValidTab rejects.
        index--;
        if (bitmap == null) {
            return;
        }
        if (isValidTab(index)) {
            tabs.get(index).setSelectImage(bitmap);
        }
    }

    public void setTab(Bitmap normalBitmap, String normalText, int index) {
        index--;
        if (normalBitmap == null || TextUtils.isEmpty(normalText)) {
            return;
        }
        if (isValidTab(index)) {
            tabs.get(index).setImage(normalBitmap);
            tabs.get(index).setTabText(normalText);
        }
    }

    public String getTabText(int index) {
        if (tabs != null && index < tabs.size()) {
            return tabs.get(index).getTabText();
        }
        return "";
    }

    public void setPointVisible(int index, boolean visible) {
        if (tabs != null && index < tabs.size()) {
            tabs.get(index).setPointVisible(visible);
        }
    }

    /**
     * Runs on every onSizeChanged. Any child that is not a TabView throws. The tab at position 2
     * gets no click listener, so tapping it does not change the selection.
     */
    public final void initTabs() {
        tabs = new ArrayList<>();
        for (int i = 0, count = getChildCount(); i < count; i++) {
            if (getChildAt(i) instanceof TabView) {
                TabView tab = (TabView) getChildAt(i);
                tabs.add(tab);
                if (i != 2) {
                    tab.setOnClickListener(new TabClickListener(i));
                }
            } else {
                throw new IllegalArgumentException("TabIndicator的子View必须是TabView");
            }
        }

        /* default */
        setTabSelect(selectedIndex);
    }

    public final void deselectAll() {
        if (tabs == null) {
            return;
        }
        // Loops over the child count instead of tabs.size(); after initTabs they are equal,
        // because every child was added.
        for (int i = 0, count = getChildCount(); i < count; i++) {
            tabs.get(i).setTabSelect(false);
        }
    }

    /**
     * The list holds one bitmap per tab except position 2. With five tabs and four bitmaps, tabs 0
     * and 1 take items 0 and 1, and tabs 3 and 4 take items 2 and 3. A list of any other length is
     * ignored.
     */
    public void setIconUpdateEvent(ArrayList<Bitmap> list) {
        if (list == null)
            return;
        if (tabs == null)
            return;
        if (tabs.size() - 1 != list.size()) {
            return;
        }
        Bitmap bitmap;
        for (int i = 0; i < tabs.size(); i++) {
            if (i == 2)
                continue;
            if (i > 2) {
                bitmap = list.get(i - 1);
                tabs.get(i).setImage(bitmap);
            } else {
                bitmap = list.get(i);
                tabs.get(i).setImage(bitmap);
            }
        }
    }

    public void setTabSelect(int index) {
        // A listener that returns true cancels the change before selectedIndex is updated.
        if (listener != null && listener.interceptTabChange(index)) {
            return;
        }
        this.selectedIndex = index;
        if (tabs != null && index < tabs.size()) {
            deselectAll();
            TabView tab = tabs.get(this.selectedIndex);
            if (null == tab) return;
            tab.setTabSelect(true);
            playSelectAnimation(tab);
            if (listener != null) {
                listener.onTabChanged(this.selectedIndex);
            }
        }

    }

    /**
     * 刷新是否覆盖
     */
    public void refreshTabs() {
        if (tabs == null) {
            return;
        }
        for (int i = 0, count = tabs.size(); i < count; i++) {
            tabs.get(i).updateIconVisibility();
        }
    }

    /**
     * 播放选中动画
     */
    public final void playSelectAnimation(final TabView tab) {
        // Four keyframes spread evenly over 500 ms: the scale goes from 80% to 105%, dips to 95%
        // and settles at 100%. The alpha reaches full strength by the first keyframe after the
        // start.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(tab, "alpha", 0.8f, 1.0f, 1.0f, 1.0f);
        ObjectAnimator scaleBigX = ObjectAnimator.ofFloat(tab, "scaleX", 0.8f, 1.05f, 0.95f, 1.0f);
        ObjectAnimator scaleBigY = ObjectAnimator.ofFloat(tab, "scaleY", 0.8f, 1.05f, 0.95f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alphaAnimator).with(scaleBigX).with(scaleBigY);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    /**
     * Accepts 0-based indices from 0 to 4 that exist in tabs, except 2.
     */
    public final boolean isValidTab(int index) {
        if (index < 0 || index > 4) {
            return false;
        }
        if (tabs == null) {
            return false;
        }
        if (tabs.size() <= index) {
            return false;
        }
        if (index == 2) {
            return false;
        }
        return true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The tabs are collected here, not in the constructor, because the children are only
        // attached after the layout is inflated.
        initTabs();
    }

    public class TabClickListener implements OnClickListener {

        /**
         * The child position captured in initTabs and passed to setTabSelect on click.
         */
        public int position;

        public TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            setTabSelect(position);
        }
    }
}
