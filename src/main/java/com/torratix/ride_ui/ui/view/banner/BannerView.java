/*
 * Home-page banner carousel: it loads banner data through a view model, shows it in a looping
 * ViewPager with a page indicator, advances pages on a timer, and can be hidden by the user for
 * the rest of the day. onViewCreated installs an empty adapter and the close button.
 * onViewAttached subscribes to the banner data and requests a load, and each emission rebuilds the
 * adapter in showItems. Auto-scroll is a delayed task that is restarted on window attach and
 * whenever scrolling goes idle, and cancelled on detach or when dragging starts.
 */
package com.torratix.ride_ui.ui.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.hybridengine.utils.ToastUtil;
import com.torratix.ride_ui.R;
import com.torratix.ride_ui.R2;
import com.torratix.ride_ui.ui.view.banner.bean.BannerBean;
import com.torratix.ui.indicator.IndicatorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;

import app.analytics.RouteNavigator;

import app.banner.BannerViewModel;
import app.banner.FixedScroller;

import app.util2.PrefsUtils;
import app.util2.AppUtils;

public class BannerView extends BaseDynamicView implements BannerPagerAdapter.ItemClickListener {

    public static final int AUTO_SCROLL_DELAY = 5000;
    /**
     * Static, so it is shared by every BannerView. The page listener writes it and uses it to
     * decide when to jump off a padding page.
     */
    public static int currentPage;

    @BindView(R2.id.ride_ad_view_pager)
    public ViewPager rideAdViewPager;
    @BindView(R2.id.ride_ad_indicator)
    public IndicatorView rideAdIndicator;

    public BannerViewModel viewModel;
    public boolean closed;
    public AutoScrollHandler handler;
    private PageChangeListener pageChangeListener;

    /**
     * Does nothing while on item 0; otherwise it animates one page forward. It does not repost
     * itself: the next cycle comes from the page listener calling startAutoScroll once the pager
     * is idle again.
     */
    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (rideAdViewPager != null
                    && rideAdViewPager.getCurrentItem() != 0) {
                rideAdViewPager.setCurrentItem(rideAdViewPager.getCurrentItem() + 1, true);
            }
        }
    };

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dynamic_banner;
    }

    @Override
    public void onPrepare() {
        getData();
    }

    private void getData() {
        // closed covers a close in this instance, and isClosedToday covers a close stored in
        // preferences earlier the same calendar day.
        if (closed || isClosedToday()) {
            setVisibility(GONE);
            return;
        }
        getVM().loadBanners();
    }

    private BannerViewModel getVM() {
        if (viewModel == null) {
            viewModel = getViewModel(BannerViewModel.class);
        }
        return viewModel;
    }

    @Override
    public void onViewAttached() {
        // With TalkBack on, the banner is hidden and no observer or load is set up.
        if (AppUtils.isTalkBackEnabled()) {
            setVisibility(GONE);
            return;
        }
        getVM().getBanners().observe(this.owner, new Observer<BannerBean>() {
            @Override
            public void onChanged(@Nullable BannerBean bean) {
                showItems(bean);
            }
        });
        getData();

        FixedScroller scroller = new FixedScroller(getContext());
        scroller.setDuration(1800);
        scroller.injectInto(rideAdViewPager);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // The handler is created here. startAutoScroll and stopAutoScroll dereference it, so they
        // need this to have run first.
        handler = new AutoScrollHandler(this);
        handler.removeCallbacks(autoScrollTask);
        // An empty adapter gives the pager something to show until banner data arrives.
        BannerPagerAdapter adapter = new BannerPagerAdapter(getContext(), new ArrayList<BannerBean.ItemsBean>(), style);
        currentPage = 0;
        rideAdViewPager.setAdapter(adapter);
        View closeView = findViewById(R.id.iv_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.trackEvent("HomePageBannerClose");
                closeToday();
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    public static class AutoScrollHandler extends Handler {

        public WeakReference<BannerView> viewRef;

        public AutoScrollHandler(BannerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            BannerView view = viewRef.get();
            if (view != null) {
                view.startAutoScroll();
            }
        }
    }

    public final void showItems(@Nullable BannerBean bean) {
        if (bean == null || bean.getItems() == null || bean.getItems().size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        int size = bean.getItems().size();
        BannerPagerAdapter adapter = new BannerPagerAdapter(getContext(), bean.getItems(), style);
        adapter.setClickListener(this);
        currentPage = 0;
        if (rideAdViewPager != null) {
            rideAdViewPager.setAdapter(adapter);
            // Removing the old listener keeps exactly one listener on the pager across repeated
            // reloads.
            if (pageChangeListener != null) {
                rideAdViewPager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new PageChangeListener(this, bean, adapter, rideAdViewPager, rideAdIndicator);
            rideAdViewPager.addOnPageChangeListener(pageChangeListener);
            // currentPage was just reset to 0, so this resolves to 1, the first real item after
            // the leading padding page. With one item there is only page 0, and ViewPager clamps
            // to it.
            int realItemIndex = currentPage == 0
                    ? 1
                    : currentPage < adapter.getItemCount() ? currentPage : 0;
            rideAdViewPager.setCurrentItem(realItemIndex);
        }
        if (size > 1) {
            rideAdIndicator.setVisibility(View.VISIBLE);
        } else {
            rideAdIndicator.setVisibility(View.GONE);
        }
        // The indicator counts real items only, not the two padding pages.
        rideAdIndicator.setCount(bean.getItems().size());
    }

    public void startAutoScroll() {
        // Cancelling first keeps repeated calls from stacking several pending tasks.
        stopAutoScroll();
        handler.postDelayed(autoScrollTask, AUTO_SCROLL_DELAY);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    public final boolean isClosedToday() {
        long closetime = PrefsUtils.getLong("home_banner_close_click", 0);
        Calendar currentDate = Calendar.getInstance();
        Calendar closeDate = Calendar.getInstance();
        closeDate.setTimeInMillis(closetime);

        // Compares year, month and day in the default time zone. A close at 23:50 followed by a
        // check at 00:10 gives different DATE values, so the banner returns.
        return closeDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR)
                && currentDate.get(Calendar.MONTH) == closeDate.get(Calendar.MONTH)
                && currentDate.get(Calendar.DATE) == closeDate.get(Calendar.DATE);
    }

    public void closeToday() {
        closed = true;
        // The persisted timestamp hides the banner on later loads today, while closed hides this
        // instance.
        PrefsUtils.putLong("home_banner_close_click", System.currentTimeMillis());
        setVisibility(GONE);
    }

    public static class PageChangeListener implements ViewPager.OnPageChangeListener {

        public WeakReference<BannerView> viewRef;

        public BannerPagerAdapter adapter;
        public ViewPager viewPager;
        public IndicatorView indicator;
        public BannerBean bean;

        public PageChangeListener(BannerView view, BannerBean bean, BannerPagerAdapter adapter,
                                  ViewPager viewPager, IndicatorView indicator) {
            this.adapter = adapter;
            this.viewPager = viewPager;
            this.indicator = indicator;
            this.bean = bean;
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int index) {
            setCurrentPage(index);
            if (bean != null && bean.getItems() != null && index <= bean.getItems().size()) {
                indicator.setIndex(index - 1);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            // Landing on a padding page jumps without animation to the real page with the same
            // content. With 3 items, the count is 5, so page 0 goes to 3 and page 4 goes to 1.
            if (getCurrentPage() == 0) {
                viewPager.setCurrentItem(adapter.getItemCount() - 2, false);
            } else if (getCurrentPage() == adapter.getItemCount() - 1) {
                viewPager.setCurrentItem(1, false);
            }
            BannerView view = viewRef.get();
            if (view != null) {
                // Idle restarts the timer and dragging cancels it. Settling leaves any pending
                // task in place.
                if (i == ViewPager.SCROLL_STATE_IDLE) {
                    view.startAutoScroll();
                } else if (i == ViewPager.SCROLL_STATE_DRAGGING) {
                    view.stopAutoScroll();
                }
            }
        }
    }


    @Override
    public void onItemClick(View view, BannerBean.ItemsBean item) {
        AppUtils.trackEvent("HomePageBannerCheck");
        if (item == null) {
            return;
        }
        // Type 1 opens a non-empty URL. Type 2 opens the scheme and shows a toast if openUri
        // returns false. Type 3 launches the mini program. Any other value does nothing.
        switch (item.getJumpType()) {
            case 1:
                if (!TextUtils.isEmpty(item.getUrl())) {
                    RouteNavigator.openBridgeWithPullToRefresh(item.getUrl(), true);
                }
                break;
            case 2:

                boolean isAvailable = AppUtils.openUri(AppUtils.getAppContext(), item.getScheme());

                if (!isAvailable) {
                    ToastUtil.show(AppUtils.getAppContext(), "未安装该App");
                }
                break;
            case 3:
                AppUtils.launchMiniProgram(item.getWechatOriginalId(), item.getWechatHomePageUrl(), item.getMiniprogramType());
                break;
        }
    }


    /**
     * Static, so the static PageChangeListener can read the page without holding a view.
     */
    public static int getCurrentPage() {
        return currentPage;
    }

    /**
     * 设置当前page。
     */
    public static int setCurrentPage(int page) {
        return currentPage = page;
    }
}
