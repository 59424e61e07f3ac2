/*
 * Horizontal progress bar that draws a rounded track, a rounded fill and a percentage label under
 * the end of the fill. The constructor reads the text size, bar height and two color resources
 * from attributes before building the paint. onSizeChanged derives the track start and the pixels
 * per percent from the width. setProgress clamps its input, sizes the fill and requests a redraw.
 * If setProgress runs before layout, startX and stepWidth are still 0, so the fill stays empty
 * until the next setProgress call.
 */
package com.torratix.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import theme.ColorResolver;

import com.torratix.app.R;

import theme.ColorUtils;

import app.util2.AppUtils;

public class UpdateProgressView extends View {
    public Paint paint;

    public int textColorRes, progressBgRes;
    public int textColor, progressBgColor;
    /**
     * Only a starting value, since onSizeChanged replaces it with the width minus the widest
     * label.
     */
    public int barWidth =  AppUtils.dpToPx(200.0F);
    public int progressHeight;
    public int textPadding = AppUtils.dpToPx(3.0F);
    public int progress = 0;
    public float textSize;
    public RectF backgroundRect;
    public RectF progressRect;
    public Rect textBounds = new Rect();
    public float startX;
    /**
     * Pixels per percent point: the track length divided by 100.
     */
    public float stepWidth;

    public UpdateProgressView(Context context) {
        this(context, null);
    }

    public UpdateProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpdateProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before initPaint, which reads textColor and textSize from it.
        readAttributes(context,attrs);
        initPaint();
        initRects();
    }

    private void getColor(){
        // A color is set only when the resolver returns a nonzero id; otherwise it stays 0, which
        // is fully transparent.
        if((textColorRes = ColorResolver.checkResourceId(textColorRes))!=0)
            textColor = ColorUtils.getColor(getContext(), textColorRes);
        if((progressBgRes = ColorResolver.checkResourceId(progressBgRes))!=0)
            progressBgColor = ColorUtils.getColor(getContext(), progressBgRes);
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
    }

    public final void initRects() {
        progressRect = new RectF();
        backgroundRect = new RectF();
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UpdateProgressView);
        textColorRes = ta.getResourceId(R.styleable.UpdateProgressView_text_color, 0);
        progressBgRes = ta.getResourceId(R.styleable.UpdateProgressView_progress_bg, 0);
        textSize = ta.getDimension(R.styleable.UpdateProgressView_text_size, sp2px(12.0F));
        // The bar height falls back to 8dp when the attribute is absent.
        progressHeight = (int)ta.getDimension(R.styleable.UpdateProgressView_progress_height, AppUtils.dpToPx(8.0F));
        ta.recycle();
        getColor();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw background
        paint.setColor(progressBgColor);
        // Radius is half the bar height with integer division, so a 9px bar gets corners of radius
        // 4.
        canvas.drawRoundRect(backgroundRect, progressHeight / 2, progressHeight / 2, paint);

        //draw current progress
        paint.setColor(textColor);
        // The fill is drawn in the text color.
        canvas.drawRoundRect(progressRect,progressHeight / 2, progressHeight / 2,paint);

        //draw progress text
        String progressText = progress + "%";
        paint.getTextBounds(progressText, 0, progressText.length(), textBounds);
        // Centers the label on the fill's end, shifted 1dp left, with its baseline one text height
        // plus padding below the bar; with startX 20, stepWidth 3, progress 50 and a 30px label, x
        // is 155 minus 1dp.
        canvas.drawText(progressText, startX + (progress * stepWidth) - textBounds.width()/2 - AppUtils.dpToPx(1.0F),progressHeight + textBounds.height() + textPadding,paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int measuredWidth = getMeasuredWidth();
        // Measuring "100%", the widest label, leaves half its width free at each end; width 400
        // and label 40 give startX 20, stepWidth 3.6 and a track from 20 to 380.
        paint.getTextBounds("100%", 0, 4, textBounds);
        startX = 1f * textBounds.width() / 2;
        barWidth =  measuredWidth - textBounds.width();
        stepWidth = 1f * barWidth / 100;
        // progressRect is not recomputed here, so the fill keeps its old size until setProgress
        // runs again.
        backgroundRect.set(startX, 0, startX + stepWidth * 100, progressHeight);
    }

    public void setProgress(int progress) {
        // Values outside 0 to 100 are clamped, so -5 becomes 0 and 130 becomes 100.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        this.progress = progress;
        progressRect.set(startX,0, startX + progress * stepWidth,progressHeight);
        // postInvalidate can be called from any thread, not only the UI thread.
        postInvalidate();
    }

    public int sp2px(float sp) {
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    public int dp2px(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
