/*
 * Shows an auto-advancing, looping banner carousel with a page indicator, and turns a tap on a
 * banner into opening a web page, a mini program or another app. setData pads the list through
 * BannerPagerAdapter. PageChangeListener jumps silently from the padding copies to the matching
 * real pages, starts auto-scroll when the pager goes idle and stops it on drag. autoScrollTask
 * moves only one page, and the idle state after that scroll schedules the next tick. The last
 * selected position is a static field shared by every instance.
 */
package com.torratix.stationdetail.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.dtcommon.bean.ScanBottomActivity;
import com.torratix.stationdetail.R;
import com.torratix.stationdetail.R2;
import com.torratix.ui.indicator.IndicatorView;

import java.lang.ref.WeakReference;

import app.analytics.RouteNavigator;
import app.scroll.FixedScroller;
import app.util2.AppUtils;

public class BannerBottomView extends ConstraintLayout implements BannerPagerAdapter.OnItemClickListener
{
    /**
     * Delay in milliseconds handed to Handler.postDelayed before each autoScrollTask run.
     */
    public static final int AUTO_PLAY_INTERVAL = 5 * 1000; // 自动轮播的时间间隔

    /**
     * Static, so every instance reads and writes the same value; onPageSelected sets it and
     * setData resets it to 0.
     */
    public static int currentPosition = 0;

    @BindView(R2.id.ride_ad_view_pager)
    public ViewPager rideAdViewPager;

    @BindView(R2.id.ride_ad_indicator)
    public IndicatorView rideAdIndicator;

    public AutoScrollHandler handler;

    private PageChangeListener pageChangeListener;

    /**
     * Moves forward one page with animation and does not repost itself: the scroll ends in
     * SCROLL_STATE_IDLE, and the listener then calls startAutoScroll. Nothing moves while the
     * pager shows page 0.
     */
    public Runnable autoScrollTask = new Runnable()
    {
        @Override
        public void run()
        {
            if (rideAdViewPager != null && rideAdViewPager.getCurrentItem() != 0)
            {
                rideAdViewPager.setCurrentItem(rideAdViewPager.getCurrentItem() + 1, true);
            }

        }
    };

    public BannerBottomView(Context context)
    {
        this(context,null);
    }

    public BannerBottomView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public BannerBottomView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_banner_bottom, this);
        ButterKnife.bind(this, view);

        FixedScroller scroller = new FixedScroller(getContext());
        scroller.setDuration(1800);
        scroller.injectInto(rideAdViewPager); // 设置ViewPager的默认翻页速度

        // Built here on the thread creating the view, so the no-argument Handler constructor binds
        // it to that thread's Looper, and autoScrollTask runs there.
        handler = new AutoScrollHandler(this);
        handler.removeCallbacks(autoScrollTask);
    }

    public void startAutoScroll()
    {
        // Cancels any pending tick first, so repeated calls leave at most one autoScrollTask
        // queued.
        stopAutoScroll();
        handler.postDelayed(autoScrollTask, AUTO_PLAY_INTERVAL);
    }

    public void stopAutoScroll()
    {
        handler.removeCallbacks(autoScrollTask);
    }

    public static int getCurrentPosition()
    {
        return currentPosition;
    }

    public static int setCurrentPosition(int position)
    {
        currentPosition = position;
        return currentPosition;
    }

    /**
     * 防止内存泄露的Handler
     */
    public static class AutoScrollHandler extends Handler
    {
        /**
         * Weak, so messages still queued on this handler do not keep the view reachable.
         */
        public WeakReference<BannerBottomView> viewRef;

        public AutoScrollHandler(BannerBottomView view)
        {
            this.viewRef = new WeakReference<>(view);
        }

        /**
         * Any message this handler receives restarts the auto-scroll delay, but only while the
         * view can still be reached through viewRef.
         */
        @Override
        public void handleMessage(Message msg)
        {
            BannerBottomView view = viewRef.get();
            if (view != null)
            {
                view.startAutoScroll();
            }
        }
    }

    /**
     * banner页面选中事件监听器
     */
    public static class PageChangeListener implements ViewPager.OnPageChangeListener
    {
        public BannerPagerAdapter adapter;
        public ViewPager viewPager;
        public IndicatorView indicator;
        /**
         * Only the view is held weakly; the adapter, pager, indicator and activity stay strongly
         * referenced as long as this listener lives.
         */
        public WeakReference<BannerBottomView> viewRef;
        public ScanBottomActivity activity;


        public PageChangeListener(BannerBottomView view, ScanBottomActivity activity,BannerPagerAdapter adapter, ViewPager viewPager, IndicatorView indicator)
        {
            this.adapter = adapter;
            this.viewPager = viewPager;
            this.indicator = indicator;
            this.activity = activity;
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {

        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
            // Runs on every state change. For items A,B,C the pages are C,A,B,C,A and
            // getRealCount() is 5: page 0, the copy of C, jumps without animation to 3, the real
            // C, and page 4, the copy of A, jumps to 1, the real A.
            if (getCurrentPosition() == 0)
            {
                viewPager.setCurrentItem(adapter.getRealCount() - 2, false);
            } else if (getCurrentPosition() == adapter.getRealCount() - 1)
            {
                viewPager.setCurrentItem(1, false);
            }
            BannerBottomView view = viewRef.get();
            if (view != null)
            {
                if (state == ViewPager.SCROLL_STATE_IDLE)
                {
                    // 停止滑动时才自动开始轮播
                    view.startAutoScroll();
                } else if (state == ViewPager.SCROLL_STATE_DRAGGING)
                {
                    // 手动滑动时停止自动轮播
                    view.stopAutoScroll();
                }
            }
        }

        @Override
        public void onPageSelected(int position)
        {
            // Stores the page in the static field that onPageScrollStateChanged reads for its
            // wrap-around check.
            BannerBottomView.setCurrentPosition(position);

            if (activity != null && activity.getItem() != null)
            {
                // The leading copy shifts positions by one, so page p shows indicator index p-1.
                // With three items, pages 1 to 3 give indexes 0 to 2, and page 4, the trailing
                // copy, is larger than the size and leaves the indicator as it is.
                if (position <= activity.getItem().size())
                {
                    indicator.setIndex(position - 1);
                }
            }
        }
    }


    public void setData(ScanBottomActivity activity){
        // Auto-scroll is armed before the empty check, so a tick is queued even when the banner is
        // then hidden.
        startAutoScroll();
        // A null activity, a null list or an empty list hides the whole banner and keeps whatever
        // adapter was already attached.
        if (activity == null || activity.getItem() == null || activity.getItem().size() == 0){
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        final int size = activity.getItem().size();
        BannerPagerAdapter adapter = new BannerPagerAdapter(getContext(),activity.getItem());
        adapter.setListener(this);
        currentPosition = 0;
        if (rideAdViewPager != null)
        {
            rideAdViewPager.setAdapter(adapter);
            // The previous listener is removed before the new one is added, so repeated setData
            // calls leave one PageChangeListener of this view on the pager.
            rideAdViewPager.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = new BannerBottomView.PageChangeListener(this, activity,adapter, rideAdViewPager, rideAdIndicator);
            rideAdViewPager.addOnPageChangeListener(pageChangeListener);
            // 初始化显示的位置
            int setCurrentPosition = 0;
            // currentPosition was just reset to 0, so the first branch normally applies and the
            // pager starts on page 1, the first real item. With one item the adapter has a single
            // page, and ViewPager clamps the request to page 0.
            if (BannerBottomView.getCurrentPosition() == 0)
            {
                setCurrentPosition = 1;
            } else if (BannerBottomView.getCurrentPosition() >= (adapter.getRealCount()))
            {
                setCurrentPosition = 0;
            } else
            {
                setCurrentPosition = BannerBottomView.getCurrentPosition();
            }
            rideAdViewPager.setCurrentItem(setCurrentPosition);
        }

        // The indicator shows only for more than one banner, and its count is the real item count,
        // not the padded page count.
        if (size > 1){
            rideAdIndicator.setVisibility(VISIBLE);
        }else {
            rideAdIndicator.setVisibility(GONE);
        }
        rideAdIndicator.setCount(activity.getItem().size());


    }

    @Override
    public void onItemClick(View view, ScanBottomActivity.RouteActivity item)
    {
        // The event is tracked before the null check, so taps on a missing item are counted as
        // well.
        AppUtils.trackEvent("HomePageBannerCheck");
        if (item == null) {
            return;
        }
        // jumpType 0 opens the H5 address when it is non-empty. 1 launches a mini program from the
        // item's original id, home page URL and program type. 2 opens the item's scheme URI and
        // shows a toast when openUri returns false. Any other value does nothing.
        switch (item.getJumpType()) {
            case 0:
                if (!TextUtils.isEmpty(item.getH5())) {
                    RouteNavigator.openBridgeWithPullToRefresh(item.getH5(),true);
                }
                break;
            case 1:
                AppUtils.launchMiniProgram(item.getWechatOriginalId(), item.getWechatHomePageUrl(), item.getMiniprogramType());
                break;
            case 2:
                Context context = AppUtils.getAppContext();
                if (!AppUtils.openUri(context, item.getScheme())) {
                    AppUtils.showToastMessage("未安装该App");
                }
                break;
            default:
                break;
        }
    }
}
