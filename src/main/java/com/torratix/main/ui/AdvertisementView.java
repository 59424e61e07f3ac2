/*
 * A banner of advert pages with a page indicator and a close button, shown inside a host
 * ViewGroup. Each constructor inflates the layout into this view, binds its children and marks the
 * banner as shown. setData then fills the pager and ties the indicator to the list size. Closing
 * happens from the close button or from the adapter's jump callback. It removes the view from its
 * host, records an analytics event and notifies the optional dismiss listener.
 */
package com.torratix.main.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.main.R;
import com.torratix.ui.indicator.IndicatorView;

import java.util.ArrayList;

import app.common.IndicatorPageListener;

import app.home.AdvertPagerAdapter;

import app.util2.AppUtils;

/**
 * 广告位view
 *
 */
public class AdvertisementView extends LinearLayout implements AdvertPagerAdapter.AdvertClickCallback {
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.indicatorView)
    @Nullable
    public IndicatorView indicatorView;
    /**
     * Set true once the layout is bound, and set false only by a close that has a host parent.
     */
    public boolean shown;
    /**
     * Only the two-argument constructor sets this. Views built from XML keep it null, so close
     * does nothing for them.
     */
    public ViewGroup parent;
    public PopupWindow.OnDismissListener dismissListener;

    public AdvertisementView(Context context, ViewGroup parent) {
        super(context);
        this.parent = parent;
        bindViews();
    }

    public AdvertisementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bindViews();
    }

    public AdvertisementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews();
    }

    /**
     * The pager adapter calls this when an advert is followed, so the banner removes itself after
     * a jump.
     */
    @Override
    public void onJump() {
        close();
    }

    public boolean isShowing() {
        return shown;
    }

    public void close() {
        if (parent != null) {
            AppUtils.trackEvent("AdvertHomeAdSkip");
            parent.removeView(this);
            shown = false;

            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }

    /**
     * Runs from every constructor. Because it is final, a subclass cannot change it while the
     * object is still being built.
     */
    public final void bindViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ButterKnife.bind(this,
                inflater.inflate(R.layout.layout_advertisement_view, this));
        shown = true;
    }

    @OnClick(R.id.ifv_close)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ifv_close) {
            close();
        }
    }

    public void setData(ArrayList<InformationInfo.ItemsBean> list) {
        AdvertPagerAdapter advertPagerAdapter = new AdvertPagerAdapter(getContext(), list);
        advertPagerAdapter.setListener(this);
        mViewPager.setAdapter(advertPagerAdapter);
        // A null list gives the indicator a count of 0 instead of failing on size().
        mViewPager.addOnPageChangeListener(new IndicatorPageListener(indicatorView,
                list != null ? list.size() : 0, 0));
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
