/*
 * Button-like view that draws one of three states on a pill-shaped background: centered label text
 * when idle, a spinning arc while loading, and a check mark that draws itself on success.
 * startAnimation drives the circleAngle property through an ObjectAnimator whose setter redraws,
 * and setSuccessState animates successProgress from 0 to 1, then notifies the listener.
 * onSizeChanged sets the arc box, check path and corner radius from the size, so drawing depends
 * on it having run. Fill colors come from theme-resolved resource ids, are chosen by enabled state
 * and are recomputed on applyTheme and setEnabled.
 */
package com.torratix.user.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import app.util2.AppUtils;

import theme.ColorResolver;
import theme.ThemeAware;

import com.torratix.user.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import theme.ColorUtils;

public class LoadingView extends View implements ThemeAware {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_SUCCESS = 2;
    /**
     * Restricts state to the three constants for lint checks; the annotation is kept only in
     * source.
     */
    @IntDef({STATE_IDLE, STATE_LOADING, STATE_SUCCESS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadingState {
    }
    public Paint textPaint;
    public Paint strokePaint;
    public int viewWidth;
    public int viewHeight;

    public int unEnableColor;
    public int enableColor;
    public GradientDrawable background;
    public String preLoadText;
    public int preLoadTextColor;
    public float preLoadTextSize;
    public Rect textBounds;
    /**
     * Spinner circle radius, 14dp, centered in the view.
     */
    public float arcRadius;
    public RectF arcRect;
    /**
     * Start angle in degrees of the spinner arcs, swept from 0 to 360 by the animator.
     */
    public float circleAngle;
    public ObjectAnimator animator;
    @LoadingState
    public int state;
    public Path checkPath;
    public PathMeasure pathMeasure;
    /**
     * Fraction from 0 to 1 of the check mark drawn so far.
     */
    public float successProgress;
    /**
     * Milliseconds per full spinner turn.
     */
    public int animDuration = 300;
    public Path checkSegmentPath;
    public OnSuccessAnimEndListener onSuccessAnimEndListener;
    /**
     * Color resource ids from attributes; 0 means unset and leaves the matching color as it was.
     */
    public int unEnableColorRes;
    public int enableColorRes;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        textBounds = new Rect();
        arcRect = new RectF();
        preLoadText = "";
        arcRadius = AppUtils.dpToPx(14);
        state = STATE_IDLE;
        checkPath = new Path();
        pathMeasure = new PathMeasure();
        checkSegmentPath = new Path();
        background = new GradientDrawable();
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, @Nullable AttributeSet attrs) {
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
            preLoadText = typedArray.getString(R.styleable.LoadingView_preLoadText);
            preLoadTextColor = typedArray.getColor(R.styleable.LoadingView_preLoadTextColor, Color.parseColor("#ffffff"));
            // The default text size is 14sp converted to pixels.
            preLoadTextSize = typedArray.getDimension(R.styleable.LoadingView_preLoadTextSize, sp2px(14));
            enableColorRes = typedArray.getResourceId(R.styleable.LoadingView_loadingShapeEnableColor, 0);
            unEnableColorRes = typedArray.getResourceId(R.styleable.LoadingView_loadingShapeUnEnableColor, 0);
            typedArray.recycle();
            // getString returns null when the attribute is absent, and the empty default keeps
            // getTextBounds and drawText from getting null.
            if (null == preLoadText) {
                preLoadText = "";
            }
        }

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(preLoadTextColor);
        textPaint.setTextSize(preLoadTextSize);
        // Bounds are measured once here, so the centering in onDraw uses this text and size.
        textPaint.getTextBounds(preLoadText, 0, preLoadText.length(), textBounds);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(AppUtils.dpToPx(2));
        strokePaint.setStyle(Paint.Style.STROKE);
        // The spinner and check mark use the label color and a 2dp stroke.
        strokePaint.setColor(preLoadTextColor);

        updateColors();
    }

    private void updateColors() {
        // The resolved id is written back to the field before its color is looked up.
        enableColorRes = ColorResolver.resolve(enableColorRes);
        if (0 != enableColorRes) {
            enableColor = ColorUtils.getColor(getContext(), enableColorRes);
        }

        unEnableColorRes = ColorResolver.resolve(unEnableColorRes);
        if (0 != unEnableColorRes) {
            unEnableColor = ColorUtils.getColor(getContext(), unEnableColorRes);
        }
    }

    @Override
    public void applyTheme() {
        updateColors();
        updateBackground();
    }

    public void stopAnimation() {
        if (animator.isRunning()) {
            animator.cancel();
        }
        // Going back to idle and redrawing shows the label again.
        state = STATE_IDLE;
        postInvalidate();
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        switch (state) {
            case STATE_LOADING:
                // Two arcs with 30-degree gaps: with a start of 0 they cover 0 to 270 and 300 to
                // 330 degrees.
                canvas.drawArc(arcRect, circleAngle, 270, false, strokePaint);
                canvas.drawArc(arcRect, circleAngle + 300, 30, false, strokePaint);
                break;
            case STATE_IDLE:
                // x centers the measured width and y puts the baseline half the text height below
                // center, e.g. a 200x60 view with 80x20 text draws at (60, 40).
                canvas.drawText(preLoadText, (viewWidth - textBounds.width()) / 2, (viewHeight + textBounds.height()) / 2, textPaint);
                break;
            case STATE_SUCCESS:
                // Takes the first successProgress share of the check path, so 0.5 draws half its
                // length.
                pathMeasure.getSegment(0, successProgress * pathMeasure.getLength(), checkSegmentPath, true);
                canvas.drawPath(checkSegmentPath, strokePaint);
                break;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        arcRect.set(viewWidth / 2 - arcRadius,
                viewHeight / 2 - arcRadius,
                viewWidth / 2 + arcRadius,
                viewHeight / 2 + arcRadius);
        // Check mark as dp offsets from center: from 13 left, down to 3 left and 9 below, then up
        // to 13 right and 9 above.
        checkPath.moveTo(viewWidth / 2 - AppUtils.dpToPx(13), viewHeight / 2);
        checkPath.lineTo(viewWidth / 2 - AppUtils.dpToPx(3), viewHeight / 2 + AppUtils.dpToPx(9));
        checkPath.lineTo(viewWidth / 2 + AppUtils.dpToPx(13), viewHeight / 2 - AppUtils.dpToPx(9));
        pathMeasure.setPath(checkPath, false);
        updateBackground();
    }

    public final void updateBackground() {
        background.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        background.setColor(isEnabled() ? enableColor : unEnableColor);
        // A radius of half the height makes both ends fully round.
        background.setCornerRadius(viewHeight * 1.0f / 2);
        setBackgroundDrawable(background);
    }

    public void startAnimation() {
        state = STATE_LOADING;
        // Each call makes a new animator that runs the angle from 0 to 360 every animDuration ms
        // and repeats until stopAnimation cancels it; it finds the setter by the name circleAngle,
        // so setCircleAngle must keep that name.
        animator = ObjectAnimator.ofFloat(this, "circleAngle", 0, 360);
        animator.setDuration(animDuration);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public float getCircleAngle() {
        return circleAngle;
    }

    /**
     * The animator calls this each frame, and postInvalidate makes onDraw redraw the arcs at the
     * new angle.
     */
    public void setCircleAngle(float circleAngle) {
        this.circleAngle = circleAngle;
        postInvalidate();
    }

    public int sp2px(float sp) {
        float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds to the nearest pixel: 14sp at scale 1.5 gives 21.
        return (int) (sp * scale + 0.5f);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateColors();
        updateBackground();
    }

    /**
     * Stores the given value as state, which must be STATE_SUCCESS for the check mark to be drawn,
     * then draws the check over 500 ms.
     */
    public void setSuccessState(int successState) {
        state = successState;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1.0f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LoadingView.this.successProgress = (float) animation.getAnimatedValue();
                LoadingView.this.postInvalidate();
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The listener is optional and hears only the end of the check animation.
                if (null != onSuccessAnimEndListener) {
                    onSuccessAnimEndListener.onSuccessAnimEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    public void setOnSuccessAnimEndListener(OnSuccessAnimEndListener onSuccessAnimEndListener) {
        this.onSuccessAnimEndListener = onSuccessAnimEndListener;
    }

    /**
     * Callback run when the check-mark animation ends.
     */
    public interface OnSuccessAnimEndListener {
        void onSuccessAnimEnd();
    }
}
