/*
 * A draggable image view that follows the finger within the screen, treats a short press without
 * movement as a click, and on release slides to the nearest left or right edge. lastRawX and
 * lastRawY track each step of a drag, while downRawX and downRawY are kept for the click-distance
 * test at ACTION_UP.
 */
package com.torratix.dtcommon.ui.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.util2.AppUtils;
import app.util2.Logger2;

/**
 * 类描述： 可拖动的ImageView
 */
@SuppressLint("AppCompatCustomView")
public class MoveImageView extends ImageView {
    public int lastRawX;
    public int lastRawY;
    public boolean isDragging;
    public float downRawX, downRawY, upRawX, upRawY;

    public int screenWidth;
    public int screenHalfWidth;
    public int screenHeight;
    public int navigationBarHeight;
    public int statusBarHeight;


    public MoveImageView(Context context) {
        super(context);
        initView();
    }

    public MoveImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public MoveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Screen sizes are read once at construction and used for the bounds of drags and edge
     * snapping.
     */
    public final void initView() {
        screenWidth = AppUtils.getScreenWidth();
        screenHalfWidth = screenWidth / 2;
        screenHeight = AppUtils.getScreenHeight();
        statusBarHeight = AppUtils.getStatusBarHeightInternal(getContext());
        navigationBarHeight = AppUtils.getRealScreenHeight();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                isDragging = false;
                // Stops the parent from intercepting the gesture, for example to scroll, once a
                // touch begins on this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;
                downRawX = rawX;
                downRawY = rawY;
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                isDragging = true;

                int deltaX = rawX - lastRawX;
                int deltaY = rawY - lastRawY;

                int distance = (int) Math.sqrt((double) (deltaX * deltaX + deltaY * deltaY));
                // Moves under 3 px are skipped without updating lastRawX and lastRawY, so small
                // moves add up. Example: two 2 px steps give a delta of 4 px on the second step,
                // and the view then moves.
                if (distance < 3) {
                    isDragging = false;
                    break;
                }

                float x = getX() + deltaX;
                float y = getY() + deltaY;


                // Keeps x within [0, screenWidth - width] and y within [0, screenHeight -
                // statusBarHeight - height].
                if (x < 0) {
                    x = 0;
                } else if (x > screenWidth - getWidth()) {
                    x = (float) screenWidth - (float) getWidth();
                }

                if (y < 0) {
                    y = 0;
                }
                if (y > screenHeight - statusBarHeight - getHeight()) {
                    y = screenHeight - statusBarHeight - getHeight();
                }
                setX(x);
                setY(y);

                lastRawX = rawX;
                lastRawY = rawY;
            }
            break;
            case MotionEvent.ACTION_UP: {
                //设定点击事件，非移动的情况
                upRawX = event.getRawX();
                upRawY = event.getRawY();
                setPressed(false);
                double distance = Math.sqrt(Math.abs(downRawX - upRawX) * Math.abs(downRawX - upRawX) + Math.abs(downRawY - upRawY)
                        * Math.abs(downRawY - upRawY));
                Logger2.logWarn("MoveImageView", "temp:" + distance);
                // A total down-to-up distance under 15 px counts as a click, even after
                // ACTION_MOVE events.
                if (distance < 15) {
                    //点击
                    if (viewClickListener != null) {
                        viewClickListener.onClick();
                    }
                }
                // Snaps to whichever half the finger was released in. Example: with screenWidth
                // 1080, width 100 and x 700, xBy(280) ends at x 980.
                if (rawX >= screenHalfWidth) {
                    animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(screenWidth - getWidth() - getX()).start();
                } else {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.setDuration(500);
                    animator.start();
                }
            }
            break;
        }
        // Every touch is consumed, so the standard click listeners are not fired by this view;
        // clicks go through viewClickListener instead.
        return true;
    }

    public OnViewClickListener viewClickListener;

    public void setViewOnClickListener(@Nullable OnViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public interface OnViewClickListener {
        void onClick();
    }
}
