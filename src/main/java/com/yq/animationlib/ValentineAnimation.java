/*
 * Shows an image strip that slides across the whole screen for six seconds while an exhaust image
 * pulses and either a balloon or a flag swings. playAnimation first runs applyType to choose
 * images and visibility, then startAnimation builds six property animators on this view.
 * ObjectAnimator drives each property through the setter of the same name, so the overridden
 * setAlpha and setScaleX and the marginRight, balloonRotation and flagRotation setters are what
 * actually move the child views. initViews runs from the constructor, and every setter relies on
 * the child views it looks up.
 */
package com.yq.animationlib;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ValentineAnimation extends RelativeLayout {

    /**
     * Start offset in dp; dpToPx turns it into a negative translationX, e.g. 50 dp at density 2
     * gives -100 px, so the strip begins partly off the left edge.
     */
    private static final int DISTANCE = 50;
    /**
     * Duration in milliseconds, set on the AnimatorSet and so applied to all six animators
     * together.
     */
    private static final int TIMEOUT = 6000;

    public ImageView balloonView, busView, offgasView, flagView;
    
    public boolean isBusMode;
    
    /**
     * Card images for type 2; applyType picks one at random, as it does from the two arrays below
     * for types 3 and 4.
     */
    public int[] typeOneDrawables = new int[]{R.drawable.wanglaila, R.drawable.fudaowangdao,
            R.drawable.wangshiruyi, R.drawable.wangshishunxin};
    public int[] typeTwoDrawables = new int[]{R.drawable.shiyewang, R.drawable.caiyunwang,
            R.drawable.taohuawang, R.drawable.xingyunwang};
    public int[] typeThreeDrawables = new int[]{R.drawable.jiahewanshiwang,
            R.drawable.fanrongxingwang, R.drawable.wangnianyilufa};

    /**
     * Backing values returned by the getters for the properties that startAnimation animates.
     */
    public float marginRight;
    public float balloonRotation;
    public float flagRotation;

    public ValentineAnimation(Context context) {
        this(context, null);
    }

    public ValentineAnimation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValentineAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Redirected so the "alpha" animator fades only the exhaust image; the layout's own alpha is
     * left unchanged, for any caller as well.
     */
    @Override
    public void setAlpha(float alpha) {
        offgasView.setAlpha(alpha);
    }

    /**
     * The "scaleX" animator lands here and scales the exhaust image evenly on both axes.
     */
    @Override
    public void setScaleX(float scale) {
        offgasView.setScaleX(scale);
        offgasView.setScaleY(scale);
    }

    /**
     * The int cast truncates, so the animated 2.0 to 6.0 becomes a right margin of 2 to 6 px.
     */
    public void setMarginRight(float margin) {
        this.marginRight = margin;
        LayoutParams params = (LayoutParams) offgasView.getLayoutParams();
        params.rightMargin = (int) margin;
        offgasView.setLayoutParams(params);
    }

    public float getMarginRight() {
        return marginRight;
    }

    public void setBalloonRotation(float rotation) {
        this.balloonRotation = rotation;
        balloonView.setRotation(rotation);
    }

    public float getBalloonRotation() {
        return balloonRotation;
    }

    public void setFlagRotation(float rotation) {
        this.flagRotation = rotation;
        flagView.setRotation(rotation);
    }

    public float getFlagRotation() {
        return flagRotation;
    }

    public void playAnimation(long type) {
        applyType(type);
        startAnimation();
    }

    /**
     * With a linear interpolator, keyframes are evenly spaced: 11 values give 10 steps of 600 ms
     * each, and 5 values give 4 steps of 1500 ms. translationX runs from the negative start offset
     * to the screen width, so the strip ends off the right edge.
     */
    public final void startAnimation() {
        ObjectAnimator transX = ObjectAnimator.ofFloat(this, "translationX",
                -dpToPx(DISTANCE), getScreenWidth());
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(this, "scaleX",
                1.5f, 2.0f, 3.0f, 1.5f, 1.0f, 2.0f, 3.0f, 2.0f, 3.0f, 1.5f, 1.5f);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this, "alpha",
                0.3f, 0.6f, 1.0f, 0.6f, 0.3f, 0.6f, 1.0f, 0.6f, 1.0f, 0.6f, 0.3f);
        ObjectAnimator marginAnim = ObjectAnimator.ofFloat(this, "marginRight",
                2.0f, 4.0f, 6.0f, 4.0f, 2.0f, 4.0f, 6.0f, 4.0f, 6.0f, 4.0f, 2.0f);
        ObjectAnimator balloonAnim = ObjectAnimator.ofFloat(this, "balloonRotation",
                -2.0f, -30.0f, -2.0f, -30.0f, -2.0f);
        ObjectAnimator flagAnim = ObjectAnimator.ofFloat(this, "flagRotation",
                -5.0f, 0f, 5.0f, 0f, -5.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(transX, scaleAnim, alphaAnim, marginAnim, balloonAnim, flagAnim);
        set.setInterpolator(new LinearInterpolator());
        set.setDuration(TIMEOUT);
        set.start();
    }

    /**
     * Type 1 shows the balloon, hides the flag and uses the other bus image. Types 2 to 4 keep the
     * red bus and pick a random card. Any other value, including 0, keeps the red bus and the
     * default card. Math.random() is below 1, so the index stays in range: 0.99 * 4 = 3.96
     * truncates to 3.
     */
    public final void applyType(long type) {
        isBusMode = false;
        int busResId = R.drawable.animation_bus_red;
        int cardResId = R.drawable.wanglaila;
        if (type == 1) {
            isBusMode = true;
            busResId = R.drawable.animation_bus;
        } else if (type == 2) {
            int index = (int) (Math.random() * typeOneDrawables.length);
            cardResId = typeOneDrawables[index];
        } else if (type == 3) {
            int index = (int) (Math.random() * typeTwoDrawables.length);
            cardResId = typeTwoDrawables[index];
        } else if (type == 4) {
            int index = (int) (Math.random() * typeThreeDrawables.length);
            cardResId = typeThreeDrawables[index];
        }
        balloonView.setVisibility(isBusMode ? VISIBLE : GONE);
        flagView.setVisibility(isBusMode ? GONE : VISIBLE);
        busView.setImageResource(busResId);
        flagView.setImageResource(cardResId);
    }

    /**
     * Adding 0.5 rounds to the nearest pixel: 30 dp at density 2.625 gives 78.75 + 0.5, which
     * becomes 79.
     */
    public int dpToPx(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private int getScreenWidth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getWidth();
    }

    /**
     * inflate attaches the layout to this view. The pivots are in dp, so the balloon rotates about
     * (30, 49) dp and the flag about (107, 14) dp on any density.
     */
    public final void initViews(Context context) {
        View view = inflate(context, R.layout.layout_animation, this);
        busView = (ImageView) view.findViewById(R.id.iv_bus);
        balloonView = (ImageView) view.findViewById(R.id.iv_balloon);
        offgasView = (ImageView) view.findViewById(R.id.iv_offgas);
        flagView = (ImageView) view.findViewById(R.id.iv_flag);
        balloonView.setPivotX(dpToPx(30));
        balloonView.setPivotY(dpToPx(49));
        flagView.setPivotX(dpToPx(107));
        flagView.setPivotY(dpToPx(14));
    }

}
