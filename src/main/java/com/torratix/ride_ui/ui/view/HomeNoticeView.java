/*
 * Draws a notice indicator that is a small circle when collapsed and a rounded bar stretching
 * across the view when expanded, interpolated by a progress value between 0 and 1. setNoticeView
 * maps a state constant to an expand or collapse animation, and each animation steps progress by
 * 0.01 on an Rx interval and requests a redraw on every step. onDraw reads progress from the
 * shared field, so the shape follows whatever value the latest tick left.
 */
package com.torratix.ride_ui.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.rx.BaseErrorObserver;
import app.util2.AppUtils;

import com.torratix.ride_ui.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeNoticeView extends View {

    public Paint barPaint = new Paint();
    public RectF barRect = new RectF();

    public int backgroundColor;
    /**
     * Right inset, bar thickness and left inset, read from XML attributes; without attributes they
     * keep 0.
     */
    public int right;
    public int height;
    public int measuredWidth;
    public int left;
    public int high;

    public float progress = 0;
    public static final int STATE_EXPANDED = 0;
    public static final int STATE_COLLAPSED = 1;

    public HomeNoticeView(Context context) {
        this(context, null);
    }


    public HomeNoticeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attributeSet) {
        barPaint.setAntiAlias(true);
        if (attributeSet != null) {
            TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.HomeNoticeView);
            backgroundColor = a.getColor(R.styleable.HomeNoticeView_noticeBackgroundColor, Color.WHITE);
            // Missing attributes fall back to 13 dp, 7 dp and 15 dp converted to pixels.
            right = a.getDimensionPixelSize(R.styleable.HomeNoticeView_noticeRight, AppUtils.dpToPx(13));
            high = a.getDimensionPixelSize(R.styleable.HomeNoticeView_noticeHigh, AppUtils.dpToPx(7));
            left = a.getDimensionPixelSize(R.styleable.HomeNoticeView_noticeLeft, AppUtils.dpToPx(15));
            a.recycle();
        }
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        measuredWidth = getMeasuredWidth();
        barPaint.setColor(backgroundColor);
        // At progress 0 the right edge is left + high, a square the size of the circle; at 1 it is
        // measuredWidth - right.
        float currentRight = left + high + progress * (measuredWidth - high - left - right);
        barRect.set(left, 0, currentRight, high);
        // Collapsing leaves progress just below 0 after its last step, so the finished state falls
        // into this circle branch.
        if (progress <= 0) {
            // With left 30 and high 14 the circle is centred at (37, 7) with radius 7; the
            // divisions are integer and round down.
            canvas.drawCircle(left + high / 2, high / 2, high / 2, barPaint);
        } else {
            // Corner radius of half the bar thickness gives fully rounded ends.
            canvas.drawRoundRect(barRect, high / 2, high / 2, barPaint);
        }
    }

    /**
     * 0 expands and 1 collapses; any other value, such as the layout's initial -1, is ignored.
     */
    public void setNoticeView(int state) {
        switch (state) {
            case STATE_EXPANDED:
                startExpandAnimation();
                break;
            case STATE_COLLAPSED:
                startCollapseAnimation();
                break;
            default:
                break;
        }
    }

    public final void startExpandAnimation() {
        // Always restarts from 0, even if the bar is already expanded.
        progress = 0f;
        // A tick fires every 1200 microseconds; each raises progress by 0.01, so about 100 ticks
        // reach 1.
        Observable.interval(1200L, TimeUnit.MICROSECONDS)
                .flatMap(new Function<Long, ObservableSource<Float>>() {
                    @Override
                    public ObservableSource<Float> apply(Long aLong) throws Exception {
                        progress = progress + 0.01f;
                        return Observable.just(progress);
                    }
                })
                .takeWhile(new io.reactivex.functions.Predicate<Float>() {
                    @Override
                    public boolean test(Float progress) throws Exception {
                        // Emission stops on the first value above 1.0, leaving the field just
                        // above 1.
                        return progress <= 1.0f;
                    }
                })
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).subscribe(new BaseErrorObserver<Float>() {
            @Override
            public void onNext(Float progress) {
                // postInvalidate may be called off the UI thread, which is needed because
                // observeOn moves onNext onto the io scheduler.
                postInvalidate();
            }

        });
    }

    public final void startCollapseAnimation() {
        // Skips the animation when the indicator is already drawn as a circle, such as a first
        // collapse straight from stored preferences.
        if (progress <= 0) return;
        // Jumps to fully expanded before counting down, whatever the bar showed before.
        progress = 1f;
        Observable.interval(1200L, TimeUnit.MICROSECONDS)
                .flatMap(new Function<Long, ObservableSource<Float>>() {
                    @Override
                    public ObservableSource<Float> apply(Long aLong) throws Exception {
                        progress = progress - 0.01f;
                        return Observable.just(progress);
                    }
                })
                .takeWhile(new io.reactivex.functions.Predicate<Float>() {
                    @Override
                    public boolean test(Float progress) throws Exception {
                        return progress >= 0f;
                    }
                })
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .subscribe(new BaseErrorObserver<Float>() {
                    @Override
                    public void onNext(Float progress) {
                        postInvalidate();
                    }

                });
    }
}
