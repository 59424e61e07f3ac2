/*
 * Draws a filled bar that grows from a small centred strip to the full view height and beyond the
 * right edge, driven by a progress value between 0 and 1. setRange watches an incoming range value
 * against a threshold and starts an expand or collapse animation only when the value crosses it.
 * Each animation steps progress by 0.01 on an Rx interval and asks for a redraw on every step, and
 * onDraw reads progress from the shared field on the next frame.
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

public class HomeModuleView extends View {

    public Paint barPaint = new Paint();
    public RectF barRect = new RectF();

    public Paint trackPaint = new Paint();
    public RectF trackRect = new RectF();

    /**
     * Colour and the three sizes below are read from XML attributes; without attributes they keep
     * 0.
     */
    public int backgroundColor;
    public int width;
    public int measuredWidth;
    public int measuredHeight;
    public int height;
    public int left;

    /**
     * Animation position: 0 is the collapsed strip and 1 the fully expanded bar.
     */
    public float progress = 0;
    /**
     * 0 means collapsed and 1 expanded; setRange uses it so each crossing starts exactly one
     * animation.
     */
    public int state = 0;
    /**
     * Range value above which the bar expands.
     */
    public float threshold = 0.95f;


    public HomeModuleView(Context context) {
        this(context, null);
    }

    public HomeModuleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attributeSet) {
        barPaint.setAntiAlias(true);
        trackPaint.setAntiAlias(true);

        if (attributeSet != null) {
            TypedArray a = context.obtainStyledAttributes(attributeSet,
                    R.styleable.HomeModuleView);
            backgroundColor = a.getColor(R.styleable.HomeModuleView_backgroundColor, Color.WHITE);
            // Missing attributes fall back to 13 dp, 7 dp and 15 dp converted to pixels.
            width = a.getDimensionPixelSize(R.styleable.HomeModuleView_width, AppUtils.dpToPx(13));
            height = a.getDimensionPixelSize(R.styleable.HomeModuleView_high, AppUtils.dpToPx(7));
            left = a.getDimensionPixelSize(R.styleable.HomeModuleView_left, AppUtils.dpToPx(15));
            a.recycle();
        }

        // Drawing is done in a software layer rather than with hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();

        barPaint.setColor(backgroundColor);

        trackPaint.setColor(backgroundColor);

        // At progress 0 the right edge is left + width + 20 dp; at 1 it is measuredWidth + 20 dp,
        // past the view's right edge.
        float right = left + width + progress * (measuredWidth - width - left) + AppUtils.dpToPx(20);
        // The first term uses integer division. With measuredHeight 40 and height 14 the gap is
        // 13, so top is 13 at progress 0, 6.5 at 0.5 and 0 at 1.
        float top = (measuredHeight - height) / 2 - (measuredHeight - height) / 2 * progress;
        // Mirrors top: with the same numbers bottom is 27 at progress 0, 33.5 at 0.5 and 40 at 1,
        // so the bar grows evenly up and down.
        float bottom = measuredHeight - (1 - progress) * (measuredHeight - height) / 2.0f;
        float trackLeft = left;
        // Past 0.9 the left edge slides left: at 0.95 it moves by 75% of (left + 20 dp), and at 1
        // it reaches -20 dp.
        if (progress > 0.9f) {
            trackLeft -= (left + AppUtils.dpToPx(20)) * (1 - (1 - progress) / 0.2f);
        }

        trackRect.set(trackLeft, measuredHeight / 2, height, bottom);
        canvas.drawRect(trackRect, trackPaint);

        barRect.set(trackLeft, top, right, bottom);

        // Corner radius is half the strip height, rounded down by integer division.
        canvas.drawRoundRect(barRect, height / 2, height / 2, barPaint);
    }


    /**
     * Applies hysteresis through state. With threshold 0.95, a value of 0.96 while collapsed
     * expands once; more values above 0.95 do nothing until one at or below 0.95 starts the
     * collapse.
     */
    public void setRange(float range) {
        if (range > threshold && state == 0) {
            state = 1;
            startExpandAnimation();
        } else if (range <= threshold && state == 1) {
            state = 0;
            startCollapseAnimation();
        }

    }

    public final void startExpandAnimation() {
        // Progress is restarted from 0 even if a collapse was under way.
        progress = 0f;
        // A tick fires every 500 microseconds; each tick raises progress by 0.01, so about 100
        // ticks take it from 0 to 1.
        Observable.interval(500L, TimeUnit.MICROSECONDS)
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
                        return progress <= 1.0f;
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
                        // postInvalidate may be called off the UI thread, which is needed because
                        // observeOn moves onNext onto the io scheduler.
                        postInvalidate();
                    }

                });
    }

    public final void startCollapseAnimation() {
        // Starts from 1 and counts down by 0.01 per tick until progress drops below 0.
        progress = 1f;
        Observable.interval(500L, TimeUnit.MICROSECONDS)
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
