/*
 * Displays a row of equally weighted text tabs built from a list of announcement news items, with
 * exactly one tab selected at a time. setTabs throws away all current tabs and rebuilds them,
 * giving each a click listener that carries its index. It then reapplies the stored selectedIndex,
 * so the selection survives a rebuild. Selecting a tab enables all tabs, disables the chosen one,
 * and reports the index to the OnTabChangeListener.
 */
package com.torratix.buslinedetail.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torratix.buslinedetail.R;
import com.torratix.dtcommon.bean.AnnouncementNewsBean;
import com.torratix.dtcommon.ui.view.HeaderTabView;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;
import listener.OnTabChangeListener;

public class DtHeaderTabIndicator extends LinearLayout {

    /**
     * Stored even when out of range, so a later setTabs can apply a selection that was requested
     * before the tabs existed.
     */
    public int selectedIndex = 0;

    public ArrayList<HeaderTabView> tabViews;

    public OnTabChangeListener tabChangeListener;

    public DtHeaderTabIndicator(Context context) {
        this(context, null);
    }

    public DtHeaderTabIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtHeaderTabIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Re-running this fires onTabChanged again for the stored index, provided that index is within
     * the new tab count. An empty list leaves no tabs and fires nothing.
     */
    public void setTabs(List<AnnouncementNewsBean.ItemBean.NewsBean> tabs) {
        tabViews = new ArrayList<>();
        if (getChildCount() != 0) {
            removeAllViews();
        }
        for (int i = 0; i < tabs.size(); i++) {
            AnnouncementNewsBean.ItemBean.NewsBean tab = tabs.get(i);

            HeaderTabView headerTabView = addTab(tab.getTitle());
            tabViews.add(headerTabView);
            TabClickListener listener = new TabClickListener(i);
            headerTabView.setOnClickListener(listener);
        }

        setTabSelect(selectedIndex);
    }

    /**
     * Every tab uses weight 1 with WRAP_CONTENT width, so the tabs share the row's leftover width
     * equally. Its selected and unselected text sizes are set to the same value.
     */
    public final HeaderTabView addTab(String name) {
        HeaderTabView headerTabView = new HeaderTabView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        headerTabView.setText(name);
        headerTabView.setSelectedTextSize(AppUtils.dpToPx(14f));
        headerTabView.setUnSelectedTextSize(AppUtils.dpToPx(14f));
        headerTabView.setBgColorResId(R.color.transTabBgColor);
        headerTabView.setSelectedTextColorResId(R.color.tabSelectedTitleBarColor);
        headerTabView.setUnSelectedTextColorResId(R.color.tabUnSelectedTitleBarColor);
        headerTabView.refreshStyle();
        addView(headerTabView, layoutParams);
        return headerTabView;
    }

    public final void enableAllTabs() {
        if (tabViews == null) {
            return;
        }
        // Loops over the child count instead of the list size; setTabs keeps the two equal because
        // it adds exactly one child per list entry.
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            tabViews.get(i).setViewEnable(true);
        }
    }

    /**
     * Selection is shown by disabling the chosen tab after enabling all the others. The listener
     * fires on every call that is in range, even when the same index is selected again.
     */
    public void setTabSelect(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (tabViews == null || this.selectedIndex >= tabViews.size()) {
            return;
        }
        enableAllTabs();
        HeaderTabView headerTabView = tabViews.get(this.selectedIndex);
        if(headerTabView == null){
            return;
        }
        headerTabView.setViewEnable(false);
        if (null != tabChangeListener) {
            tabChangeListener.onTabChanged(this.selectedIndex);
        }
    }

    public void setOnTabChangedListener(OnTabChangeListener listener) {
        tabChangeListener = listener;
    }

    public class TabClickListener implements OnClickListener {
        public int index;

        public TabClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            setTabSelect(index);
        }
    }

}
