/*
 * Bottom action bar that reports taps to one OnBottomClickListener. Construction inflates the
 * layout into this view, binds the four annotated fields and then subscribes to pay-area clicks,
 * while remind and refresh taps arrive through onViewClicked from the binding class. Refresh calls
 * are rate-limited by lastRefreshTime, and a rejected refresh only flashes the host activity's
 * dialog. With TalkBack on, the remind button, pay area and icon are hidden and refresh is
 * constrained to the parent.
 */
package com.torratix.buslinedetail.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.rx.ApiErrorObserver;
import app.rx.BaseErrorObserver;
import app.util2.AccessibilityUtils;
import app.util2.AppUtils;

import com.torratix.buslinedetail.R;
import com.torratix.buslinedetail.R2;
import com.torratix.buslinedetail.ui.BuslineDetailActivity;
import com.torratix.ui.iconfont.IconFontView;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import com.jakewharton.rxbinding2.view.RxView;

public class BuslineDetailBottom extends ConstraintLayout {
    @BindView(R2.id.dpv_bg)
    public View mPayView;
    @BindView(R2.id.tv_remind)
    public ImageView mIvRemind;
    @BindView(R2.id.ifv_icon)
    public IconFontView mIfvIcon;
    @BindView(R2.id.tv_refresh)
    public ImageView mTvRefresh;
    /**
     * Seconds since the epoch of the last accepted refresh; it starts at 0, so the first refresh
     * always passes.
     */
    public long lastRefreshTime;
    public long lastClickTime;
    /**
     * Receives all three kinds of tap; while it is null, every tap is dropped.
     */
    public OnBottomClickListener listener;
    /**
     * Kept so a rejected refresh can reach the dialog, but only when the view was created with a
     * BuslineDetailActivity as its context.
     */
    public Context context;

    public BuslineDetailBottom(Context context) {
        this(context, null);
    }

    public BuslineDetailBottom(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BuslineDetailBottom(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    public final void setupPayClick() {
        // throttleFirst passes the first click in each 1000 ms window and drops the rest, so taps
        // at 0, 400 and 1200 ms give events at 0 and 1200.
        RxView.clicks(mPayView)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new BaseErrorObserver<Object>() {
                    @Override
                    public void onNext(Object aVoid) {
                        int[] position = new int[2];
                        if (mPayView == null) {
                            return;
                        }

                        if (listener == null) {
                            return;
                        }

                        mPayView.getLocationOnScreen(position);
                        // Reports the pay area's centre in screen pixels: at (100, 1800) with size
                        // 200 × 120 it passes (200, 1860).
                        listener.onPayViewLocated(position[0] + mPayView.getWidth() / 2, position[1] + mPayView.getHeight() / 2);
                    }

                });
    }

    public final void init(Context context) {
        this.context = context;
        // With this view as root, the layout's children attach directly under this
        // ConstraintLayout.
        View view = inflate(context, R.layout.layout_buslinedetail_bottom, this);
        ButterKnife.bind(this, view);
        // Must follow binding, since the click stream is taken from mPayView.
        setupPayClick();
        // 无障碍模式下只保留刷新按钮
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setAccessibilityFocusable(mIvRemind, false);
            AccessibilityUtils.setAccessibilityFocusable(mPayView, false);
            AccessibilityUtils.setAccessibilityFocusable(mIfvIcon, false);
            // Sets a fixed spoken description on the refresh button, the only one of the four left
            // focusable.
            AccessibilityUtils.setAccessibilityDescription(mTvRefresh, "\u6309\u94ae,\u5237\u65b0");
            mIvRemind.setVisibility(GONE);
            mPayView.setVisibility(GONE);
            mIfvIcon.setVisibility(GONE);
            LayoutParams layoutParams = (LayoutParams) mTvRefresh.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            } else {
                // Replaces the refresh button's top, start and end constraints with ones against
                // the parent.
                layoutParams.topToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            }

            mTvRefresh.setLayoutParams(layoutParams);
        }
    }

    public void setRefreshing(boolean isRefreshing) {
    }

    public void setFocusState(boolean state) {
        AccessibilityUtils.setAccessibilityFocusable(mTvRefresh, state);
    }

    public void setOnBuslineDetailBottomClickListener(OnBottomClickListener listener) {
        this.listener = listener;
    }

    public void setTvRemindSelect(boolean isSelect) {
        mIvRemind.setSelected(isSelect);
    }

    public int[] getTvRemindLocation() {
        int[] location = new int[2];
        mIvRemind.getLocationOnScreen(location);
        return location;
    }

    public int getTvRemindWidth() {
        // Returns the measured width, which is 0 until the button has been measured.
        return mIvRemind.getMeasuredWidth();
    }

    @OnClick({R2.id.tv_remind, R2.id.tv_refresh})
    public void onViewClicked(View view) {
        if (listener == null) {
            return;
        }
        // Counts in whole seconds, so the refresh check works at one-second resolution.
        long time = System.currentTimeMillis() / 1000;
        int id = view.getId();
        if (id == R.id.tv_remind) {
            listener.onRemindClick();
        } else if (id == R.id.tv_refresh) {
            // Accepts only when more than 3 whole seconds have passed: with lastRefreshTime 100, a
            // tap at 103 is rejected and one at 104 calls onRefresh.
            if (time > lastRefreshTime + 3) {
                lastRefreshTime = time;
                listener.onRefresh();
            } else {
                // 3秒内重复刷新时只短暂展示加载框
                Observable.timer(
                        800,
                        TimeUnit.MILLISECONDS)
                        .subscribe(new ApiErrorObserver<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // The dialog is shown as soon as the 800 ms timer is subscribed
                                // and dismissed when it completes; with any other context nothing
                                // is shown.
                                if (context != null && context instanceof BuslineDetailActivity) {
                                    ((BuslineDetailActivity) context).showDialog();
                                }
                            }

                            @Override
                            public void onNext(Long aLong) {

                            }

                            @Override
                            public void onComplete() {
                                if (context != null && context instanceof BuslineDetailActivity) {
                                    ((BuslineDetailActivity) context).dismissDialog();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Callbacks for the remind and refresh taps and for the pay area's centre in screen
     * coordinates.
     */
    public interface OnBottomClickListener {
        void onRemindClick();

        void onRefresh();

        void onPayViewLocated(int x, int y);
    }
}
