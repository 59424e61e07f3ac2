/*
 * Row of page indicators. It draws count dots, and the selected dot is stretched by the difference
 * between selectedWidth and unSelectedWidth; that extra width slides between neighbours as a pager
 * scrolls. onPageScrolled records the two pages in view and the scroll fraction, and setIndex
 * records the selected page; both only schedule a redraw. onDraw places every dot from these
 * fields and from the offsetLeft worked out in onSizeChanged. With wrap_content, onMeasure makes
 * the view exactly as wide as the row.
 */
package com.torratix.ui.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import theme.ColorResolver;
import theme.ThemeAware;

import com.midanor.ui.R;

import display.DensityUtil2;

import theme.ColorUtils;

public class IndicatorView extends View implements ThemeAware {
    public int selectedColorResId;
    public int unSelectedColorResId;
    public int selectedColorValue;
    public int unSelectedColorValue;
    /**
     * The row has 4 dots until setCount is called.
     */
    public int count = 4;
    public int index;
    public int selectedWidth;
    public int unSelectedWidth;
    public int marginWidth;
    public Paint paint = new Paint();
    public RectF indicatorRect = new RectF();
    /**
     * The x of the first dot, which centres the row within the measured width.
     */
    public int offsetLeft;
    public int viewHeight;
    public int measuredWidth;
    /**
     * The pages on either side of the current scroll; both stay 0 until the first onPageScrolled.
     */
    public int leftIndex;
    public int rightIndex;
    public float positionOffset = 0f;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);

    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        paint.setAntiAlias(true);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
            selectedColorResId = ta.getResourceId(R.styleable.IndicatorView_selectedColor, 0);
            unSelectedColorResId = ta.getResourceId(R.styleable.IndicatorView_unSelectedColor, 0);
            // When unset, the widths default to 13dp for the selected dot, 7dp for the others and
            // 9dp between dots.
            selectedWidth = ta.getDimensionPixelSize(R.styleable.IndicatorView_selectedWidth, DensityUtil2.dp2px(context, 13.0f));
            unSelectedWidth = ta.getDimensionPixelSize(R.styleable.IndicatorView_unSelectedWidth, DensityUtil2.dp2px(context, 7.0f));
            marginWidth = ta.getDimensionPixelSize(R.styleable.IndicatorView_marginWidth, DensityUtil2.dp2px(context, 9.0f));
            ta.recycle();
        }
        getColor();
    }


    /**
     * The measured width depends on count, so the view needs a new layout and not just a redraw.
     * A fixed or match_parent width stays the same, so onSizeChanged would not run again: the row
     * is centred for the new count here.
     */
    public void setCount(int count) {
        this.count = count;
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        requestLayout();
    }

    public void setIndex(int index) {
        this.index = index;
        // postInvalidate allows a call from a non-UI thread. The layout stays the same; only the
        // colour and which dot is wide change.
        postInvalidate();
    }

    public int getIndex() {
        return index;
    }


    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        viewHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
        // The row is count dots, count-1 gaps and one extra selected width. With the defaults and
        // 4 dots that is 4*7 + 3*9 + 6 = 61dp, so a view 101dp wide gets offsetLeft (101-61)/2 =
        // 20dp, using integer division.
        offsetLeft = (measuredWidth - (unSelectedWidth * count + marginWidth * (count - 1) + (Math.abs(selectedWidth - unSelectedWidth)))) / 2;

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int weightMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Only wrap_content (AT_MOST) is replaced; EXACTLY keeps the given width and UNSPECIFIED
        // keeps the size it was passed.
        if (weightMode == MeasureSpec.AT_MOST) {
            weightMode = MeasureSpec.EXACTLY;
            width = unSelectedWidth * count + marginWidth * (count - 1) + Math.abs(selectedWidth - unSelectedWidth);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, weightMode), heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left;
        float right;
        // The extra width of the selected indicator is shared between the two pages being scrolled
        for (int i = 0; i < count; i++) {
            paint.setColor(selectedColorValue);
            // Slot i starts here, with slots unSelectedWidth wide and marginWidth apart. The
            // branches below widen the dots that share the extra width and push the dots after
            // them to the right.
            left = offsetLeft + (unSelectedWidth + marginWidth) * i;
            right = offsetLeft + (marginWidth) * i + (unSelectedWidth * (i + 1));
            float selectCurrentWidth = Math.abs(selectedWidth - unSelectedWidth);
            float selectOthersWidth = Math.abs(selectedWidth - unSelectedWidth);
            paint.setColor(this.unSelectedColorValue);
            // Scrolling forward from the selected page, with index 0 and positionOffset 0.5: dot 0
            // keeps 3 of the 6 extra units, dot 1 gains the other 3, and dots 2 and 3 shift right
            // by the full 6.
            if (leftIndex == index) {
                if (leftIndex == i) {
                    selectCurrentWidth = selectCurrentWidth * (1 - positionOffset);
                    paint.setColor(selectedColorValue);
                } else if (rightIndex == i) {
                    selectOthersWidth = selectOthersWidth - selectOthersWidth * positionOffset;
                }
                if (i == index) {
                    right += selectCurrentWidth;
                } else if (i > index) {
                    left += selectOthersWidth;
                    right += selectCurrentWidth;
                }
            } else if (rightIndex == index) {
                if (rightIndex == i) {
                    selectOthersWidth = selectOthersWidth * (1 - positionOffset);
                    paint.setColor(selectedColorValue);
                } else if (leftIndex == i) {
                    selectCurrentWidth = selectCurrentWidth * (1 - positionOffset);
                }
                if (i >= leftIndex) {
                    right += selectCurrentWidth;
                }
                if (i >= index) {
                    left += selectOthersWidth;
                }
            } else if (i == index) {
                right += Math.abs(selectedWidth - unSelectedWidth);

                paint.setColor(selectedColorValue);
            } else if (i > index) {
                left = left + Math.abs(selectedWidth - unSelectedWidth);
                right = right + Math.abs(selectedWidth - unSelectedWidth);
            }
            indicatorRect.set(left, 0, right, viewHeight);
            // The dots taking part in the scroll and the selected dot are drawn as pills with a
            // radius of half the height; the others are drawn as ellipses that fill their
            // rectangle.
            if (i == leftIndex || i == rightIndex || i == index) {
                canvas.drawRoundRect(indicatorRect, viewHeight / 2, viewHeight / 2, paint);
            } else {
                canvas.drawArc(indicatorRect, 0, 360, true, paint);
            }
        }

    }

    @Override
    public void applyTheme() {
        getColor();
        postInvalidate();
    }

    /**
     * 获取颜色值
     */
    private void getColor() {
        // Resolved ids are written back. An id of 0 leaves the colour value as it was, and that
        // value starts at 0, which is transparent.
        selectedColorResId = ColorResolver.resolve(selectedColorResId);
        if (selectedColorResId != 0) {
            selectedColorValue = ColorUtils.toColorInt(getContext(), selectedColorResId);
        }
        unSelectedColorResId = ColorResolver.resolve(unSelectedColorResId);
        if (unSelectedColorResId != 0) {
            unSelectedColorValue = ColorUtils.toColorInt(getContext(), unSelectedColorResId);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.positionOffset = positionOffset;
        // Both indices are clamped to the last dot, so on the final page they point to the same
        // dot.
        this.leftIndex = Math.min(count - 1, position);
        this.rightIndex = Math.min(count - 1, position + 1);
        postInvalidate();
    }
}
