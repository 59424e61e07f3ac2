/*
 * Shows a login prompt from an inflated layout. Tapping delete records the current time in
 * preferences, animates the view's height down to zero, and then hides the view. Tapping the login
 * text starts the login screen. The height from onSizeChanged and the layout params captured on
 * attach are both needed by the collapse animation.
 */
package com.torratix.main.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torratix.dtcommon.manager.NavigationManager;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.main.R;
import com.torratix.main.R2;

import java.util.Calendar;

public class HomeUnLoginTipView extends ConstraintLayout {

    /**
     * Measured height at the last size change, used as the start value of the collapse.
     */
    private int height;
    /**
     * The layout params taken when the view is attached. The animation changes this same object
     * and applies it again on each frame.
     */
    private ViewGroup.LayoutParams layoutParams;

    public HomeUnLoginTipView(Context context) {
        this(context, null);
    }

    public HomeUnLoginTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeUnLoginTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The R2 ids in @OnClick are resolved through the generated binding, which wires both
        // views to onViewClicked.
        ButterKnife.bind(this, inflate(context, R.layout.layout_home_unlogin_tip, this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = getMeasuredHeight();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        layoutParams = getLayoutParams();
    }

    @OnClick({R2.id.iv_delete, R2.id.tv_toLogin})
    public void onViewClicked(View view) {
        int viewId = view.getId();

        if (viewId == R.id.iv_delete) {
            // Records the dismissal time, in milliseconds, under this key before collapsing.
            SpUtils.putLong("home_unlogin_update_time", Calendar.getInstance().getTimeInMillis());
            // Example: with a height of 120, the value runs from 120 to 0 over 300 ms.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(height, 0);
            valueAnimator.setDuration(300);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float height = (float) animation.getAnimatedValue();
                    // Truncating to int gives whole pixel heights; the last frame reaches 0.
                    layoutParams.height = (int) height;
                    setLayoutParams(layoutParams);
                }
            });

            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // After the collapse the view is set to GONE, so it takes up no space even if
                    // the layout changes again.
                    setVisibility(GONE);
                }
            });
            valueAnimator.start();
        } else if (viewId == R.id.tv_toLogin) {
            // Starts the login screen with the flag set to true; the view stays visible.
            NavigationManager.startLogin(true);
        }
    }
}
