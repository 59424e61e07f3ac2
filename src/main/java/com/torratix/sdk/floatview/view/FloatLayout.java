/*
 * A draggable overlay view showing a bus-info text, a close icon and an animated GIF. The owner
 * adds it through WindowManager and must hand the same LayoutParams to setParams; dragging writes
 * new x and y into them and calls updateViewLayout. On release, x is put back to the value
 * captured in setParams, so only vertical drags stick. A press shorter than 300 ms also counts as
 * a window click. Close and window taps go to listeners set by the owner, and with no listener set
 * they do nothing.
 */
package com.torratix.sdk.floatview.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torratix.sdk.floatview.R;
import com.torratix.ui.iconfont.IconFontView;

import app.util2.AppUtils;

/**
 * Description:悬浮视图，可拖动
 */
public class FloatLayout extends RelativeLayout {

    public TextView busInfoView;
    /**
     * Subtracted from the raw touch Y before it is used as the window's y.
     */
    public int statusBarHeight;
    public final WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Touch-down point inside the view, in view coordinates. It is subtracted from the finger
     * position so the window keeps the same grab point while dragged.
     */
    public float touchDownX;
    public float touchDownY;
    /**
     * Horizontal position captured by setParams; every release snaps layoutParams.x back to it.
     */
    public int windowX;
    /**
     * Time of the last ACTION_DOWN, used on release to tell a tap from a longer press.
     */
    public long pressTime;
    public View.OnClickListener windowClickListener;
    public View.OnClickListener closeListener;

    public FloatLayout(Context context) {
        this(context, null);
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        statusBarHeight = AppUtils.getStatusBarHeightInternal(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.layout_floatview, this);
        busInfoView = findViewById(R.id.tv_bus_info);
        // A TextView must be selected for marquee scrolling when its layout uses that ellipsize
        // mode.
        busInfoView.setSelected(true);

        IconFontView closeView = findViewById(R.id.ifv_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close tap is forwarded only when a listener has been set.
                if (closeListener != null) {
                    closeListener.onClick(view);
                }
            }
        });

        //添加gif动画
        ImageView gifView = findViewById(R.id.iv_gif);
        Glide.with(this).asGif()
                .load(R.drawable.floatview)
                .into(gifView);
    }

    public void setBusInfo(String busInfo) {
        // Null or empty text leaves the previous text in place.
        if (!TextUtils.isEmpty(busInfo)) {
            busInfoView.setText(busInfo);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        // For example, rawY 500 with a 60 px status bar gives 440.
        int rawY = (int) event.getRawY() - statusBarHeight;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressTime = System.currentTimeMillis();
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getRawX();
                float moveY = event.getRawY();
                // Both axes must differ by more than 3 px before the window moves, so a move along
                // only one axis leaves it in place.
                if (Math.abs(touchDownX - moveX) > 3 && Math.abs(touchDownY - moveY) > 3) {
                    // 位置更新
                    try {
                        if (windowManager != null && layoutParams != null) {
                            // For example, a finger at raw x 400 that went down 50 px into the
                            // view puts the window's x at 350.
                            layoutParams.x = (int) (rawX - touchDownX);
                            layoutParams.y = (int) (rawY - touchDownY);
                            windowManager.updateViewLayout(this, layoutParams);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                long pressDif = System.currentTimeMillis() - pressTime;
                float x = event.getX();
                float y = event.getY();

                // A release within 300 ms of the press fires the window click even after a drag;
                // the x snap below runs in both cases.
                if (pressDif < 300 && windowClickListener != null) {
                    windowClickListener.onClick(FloatLayout.this);
                }
                updateWindowPosition();
                break;
        }
        return true;
    }

    public final void updateWindowPosition() {
        try {
            // Skipped while detached, because updateViewLayout throws for a view the window
            // manager does not hold.
            if (windowManager != null && layoutParams != null && isViewAttached()) {
                layoutParams.x = windowX;
                windowManager.updateViewLayout(this, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dragging moves nothing until this is called with the params the view was added with; the x
     * at this moment becomes the snap-back position.
     */
    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
        windowX = layoutParams.x;
        int y = layoutParams.y;
    }

    public final boolean isViewAttached() {
        return FloatLayout.this.isAttachedToWindow();
    }

    public void setCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
    }

    public void setWindowClickListener(View.OnClickListener listener) {
        this.windowClickListener = listener;
    }
}
