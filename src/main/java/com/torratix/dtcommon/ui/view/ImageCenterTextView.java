/*
 * Shifts the content of a single-line text view while drawing so that the text together with a
 * left or right compound drawable sits centered horizontally. It measures the text width, adds the
 * drawable's width and padding, and moves the canvas by half of the leftover width before the
 * normal drawing runs.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ImageCenterTextView extends TextView {
    public ImageCenterTextView(Context context) {
        super(context);
    }

    public ImageCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Compound drawables are ordered left, top, right, bottom, so indexes 0 and 2 are the side
        // icons.
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            Drawable drawableRight = drawables[2];
            TextPaint textPaint = getPaint();
            // Measures the whole text as one run, so the centering assumes a single line.
            float bodyTextLength = textPaint.measureText(getText().toString());
            if (drawableLeft != null) {
                this.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                // Example: width 300, text 100, drawable 24, drawable padding 8, no view padding
                // gives 132 and a shift of (300 - 132) / 2 = 84 to the right.
                float bodyTextLengthNow = bodyTextLength + getCompoundDrawablePadding() + drawableLeft.getIntrinsicWidth();
                // When the content is at least as wide as the view, no shift is applied and the
                // start gravity draws it as is.
                if (getWidth() - bodyTextLengthNow > 0) {
                    float padding = (getWidth() - bodyTextLengthNow - getPaddingRight() - getPaddingLeft()) / 2;
                    canvas.translate(padding, 0);
                }
            }
            if (drawableRight != null) {
                // Mirrors the left case: end gravity plus a shift to the left of the same size.
                this.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                float bodyTextLengthNow = bodyTextLength + getCompoundDrawablePadding() + drawableRight.getIntrinsicWidth();
                if (getWidth() - bodyTextLengthNow > 0) {
                    float padding = (getWidth() - bodyTextLengthNow - getPaddingRight() - getPaddingLeft()) / 2;
                    canvas.translate(-padding, 0);
                }
            }
            if (drawableRight == null && drawableLeft == null) {
                setGravity(Gravity.CENTER);
            }
        }
        // The translation must happen before super.onDraw so that the text and drawables draw at
        // the shifted origin.
        super.onDraw(canvas);
    }
}
