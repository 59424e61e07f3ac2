/*
 * Lays out children left to right, wrapping to a new row when the next child would pass the right
 * edge. onMeasure adds up child widths to decide where rows end and sums row heights. onLayout
 * measures each child again and places it, with horizontalSpacing between children and
 * verticalSpacing between rows. Both spacings are set in pixels through the setters and are read
 * only by onLayout. Neither method applies padding or child margins.
 */
package com.midanor.publictransport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MyFlowLayout extends ViewGroup {
    public MyFlowLayout(Context context) {
        super(context);

    }

    public MyFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    private int verticalSpacing;
    private int horizontalSpacing;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // Positions start at 0 in this view's own coordinates, whatever l and t are.
        int flowLayoutWidth = r - l;
        // children are positioned relative to this layout
        int flowLayoutChildrenTop = 0;
        int flowLayoutChildrenLeft = 0;
        int flowLayoutChildrenRight = flowLayoutChildrenLeft;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            LayoutParams layoutParams = childAt.getLayoutParams();
            int childrenMeasuredHeight = layoutParams.height;
            int childrenConfirmHeightSpec = 0;
            // Fixed heights are measured EXACTLY; WRAP_CONTENT and FILL_PARENT are measured
            // UNSPECIFIED. The width spec 0 is UNSPECIFIED with size 0, so each child takes its
            // natural width.
            if (layoutParams.height != LayoutParams.WRAP_CONTENT && layoutParams.height != LayoutParams.FILL_PARENT) {
                childrenConfirmHeightSpec = MeasureSpec.makeMeasureSpec(childrenMeasuredHeight, MeasureSpec.EXACTLY);
            } else {
                childrenConfirmHeightSpec = MeasureSpec.makeMeasureSpec(childrenMeasuredHeight, MeasureSpec.UNSPECIFIED);
            }
            childAt.measure(0, childrenConfirmHeightSpec);
            childrenMeasuredHeight = childAt.getMeasuredHeight();
            int measuredWidth = childAt.getMeasuredWidth();

            flowLayoutChildrenRight = flowLayoutChildrenLeft + measuredWidth;
            // For example, with width 300, children 120 wide and horizontalSpacing 10, the first
            // sits at 0–120 and the second at 130–250. The third would end at 380, so it moves to
            // left 0 and down by its own height plus verticalSpacing.
            if (flowLayoutChildrenRight > flowLayoutWidth) {
                // The row advance uses the wrapping child's height, not the tallest child of the
                // row above.
                flowLayoutChildrenTop += (childrenMeasuredHeight + verticalSpacing);
                flowLayoutChildrenLeft = 0;
            }
            flowLayoutChildrenRight = flowLayoutChildrenLeft + measuredWidth;
            childAt.layout(flowLayoutChildrenLeft, flowLayoutChildrenTop, flowLayoutChildrenRight, flowLayoutChildrenTop + childrenMeasuredHeight);
            // The next child starts after this child's right edge plus horizontalSpacing.
            flowLayoutChildrenLeft = flowLayoutChildrenRight + horizontalSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int flowLayoutMeasuredWidth = 0;
        int flowLayoutMeasuredHeight = 0;
        int childLineWidth = 0;
        int childLineHeight = 0;
        // With an UNSPECIFIED width the switch does nothing, and the final call reports 0 by 0
        // over the size set by super.onMeasure.
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                flowLayoutMeasuredWidth = MeasureSpec.getSize(widthMeasureSpec);
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    // Children that are not VISIBLE are neither measured nor counted in the line
                    // width here.
                    if (child.getVisibility() == View.VISIBLE) {
                        int childMeasureWidthSpec = 0;
                        int childMeasureHeightSpec = 0;

                        LayoutParams layoutParams = child.getLayoutParams();
                        int childLayoutParamsWidth = layoutParams.width;
                        int childLayoutParamsHeight = layoutParams.height;

                        // WRAP_CONTENT and FILL_PARENT give an UNSPECIFIED spec; a fixed pixel
                        // size is passed as EXACTLY.
                        if (childLayoutParamsWidth == LayoutParams.WRAP_CONTENT || childLayoutParamsWidth == LayoutParams.FILL_PARENT) {
                            childMeasureWidthSpec = MeasureSpec.makeMeasureSpec(childLayoutParamsWidth, MeasureSpec.UNSPECIFIED);
                        } else {
                            childMeasureWidthSpec = MeasureSpec.makeMeasureSpec(childLayoutParamsWidth, MeasureSpec.EXACTLY);
                        }

                        if (childLayoutParamsHeight == LayoutParams.WRAP_CONTENT || childLayoutParamsHeight == LayoutParams.FILL_PARENT) {
                            childMeasureHeightSpec = MeasureSpec.makeMeasureSpec(childLayoutParamsHeight, MeasureSpec.UNSPECIFIED);
                        } else {
                            childMeasureHeightSpec = MeasureSpec.makeMeasureSpec(childLayoutParamsHeight, MeasureSpec.EXACTLY);
                        }

                        child.measure(childMeasureWidthSpec, childMeasureHeightSpec);
                        // 1.如果够宽，继续向后摆放
                        int childMeasuredWidth = child.getMeasuredWidth();
                        // The line width adds child widths without horizontalSpacing, and
                        // childLineHeight holds only the latest child's height.
                        childLineWidth = childLineWidth + childMeasuredWidth;
                        childLineHeight = child.getMeasuredHeight();
                        // When a child other than the last pushes the line past the width, its
                        // height is added and the line restarts at 0, so its own width is not
                        // carried into the next line. For example, with width 300 and four visible
                        // 120 by 40 children, the third makes 360 and adds 40. The fourth starts a
                        // new sum at 120, and the final step adds 40, for a total of 80.
                        if (childLineWidth > flowLayoutMeasuredWidth) {
                            if (i != childCount - 1) {
                                if (i == 0) {
                                    // A first child wider than the available space widens the
                                    // reported width to that child's width.
                                    flowLayoutMeasuredWidth = childLineWidth;
                                }
                                flowLayoutMeasuredHeight += (childLineHeight);
                                childLineWidth = 0;
                            }
                        }
                    }
                    // Adds the last line height once, after the final child. e.g. three
                    // visible 40 px children on one line give 40. verticalSpacing is not counted
                    // here.
                    if (i == childCount - 1) {
                        flowLayoutMeasuredHeight += (childLineHeight);
                    }
                }
        }

        // 如何设置FlowLayout的测量宽度，以及测量高度
        setMeasuredDimension(flowLayoutMeasuredWidth, flowLayoutMeasuredHeight);
    }

    /**
     * Pixels between neighbours on a row, read at the next onLayout.
     */
    public void setHorizontalSpacing(int horizontalSpacingPx) {
        horizontalSpacing = horizontalSpacingPx;
    }

    /**
     * Pixels added between rows, read at the next onLayout.
     */
    public void setVerticalSpacing(int verticalSpacingPx) {
        verticalSpacing = verticalSpacingPx;
    }
}
