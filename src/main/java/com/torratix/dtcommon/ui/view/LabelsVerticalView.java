/*
 * Stacks labels vertically, each a single-ems TextView wrapped in its own LinearLayout, and
 * centers every wrapper horizontally with lineMargin pixels between rows. populate rebuilds all
 * children from a list, using a formatter for the text and an optional map from label string to a
 * background color string. Style fields come from XML attributes and can be changed later; the
 * setters update existing children in place. Text color, text size, padding and line margin
 * survive saved state, while the labels themselves are not saved.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torratix.dtcommon.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util2.AppUtils;

public class LabelsVerticalView extends ViewGroup {

    public interface LabelFormatter<T> {
        CharSequence format(TextView label, int index, T labelData);
    }

    public static final String KEY_SUPER_STATE = "key_super_state";
    public static final String KEY_TEXT_COLOR_STATE = "key_text_color_state";
    public static final String KEY_TEXT_SIZE_STATE = "key_text_size_state";
    public static final String KEY_PADDING_STATE = "key_padding_state";
    public static final String KEY_LINE_MARGIN_STATE = "key_line_margin_state";

    /**
     * View-tag keys under which each label TextView stores its data object and its index in the
     * list.
     */
    public static final int TAG_KEY_DATA = R.id.tag_key_data;
    public static final int TAG_KEY_POSITION = R.id.tag_key_position;
    public Context context;

    /**
     * Copy of the last list passed to populate, returned by getLabels.
     */
    public ArrayList<Object> labels = new ArrayList<Object>();
    //边距
    public int textPaddingLeft;
    public int textPaddingTop;
    public int textPaddingRight;
    public int textPaddingBottom;

    public int lineMargin;

    /**
     * Label string to color string; a matching key gives that label a rounded background with
     * labelRadius instead of labelBackground.
     */
    public HashMap<String, String> labelBackgroundMap = new HashMap<String, String>();

    public int labelCount = 0;

    //字体大小
    public float labelTextSize;
    //背景圆角大小
    public float labelRadius;

    //背景
    public Drawable labelBackground;
    public ColorStateList labelTextColor;
    public ColorStateList labelMoreTextColor;

    /**
     * Truncates toward zero: 14sp at a scale of 2.0 gives 28 pixels, and 14sp at 1.5 gives 21.
     */
    public static int spToPx(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources()
                .getDisplayMetrics());
    }

    public LabelsVerticalView(Context context) {
        // This constructor reads no attributes, so every style field keeps its default until a
        // setter runs.
        super(context);
        this.context = context;
    }

    public LabelsVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
    }

    public LabelsVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(context, attrs);
    }

    /**
     * Builds one row: the wrapper gets the text padding and background, the TextView gets size,
     * color, tags and centered one-em width. The text is set last, after both views are attached,
     * so the formatter receives a label already in the hierarchy.
     */
    public final <T> void addLabel(T data, int position, LabelFormatter<T> formatter) {

        TextView label = new TextView(context);

        LinearLayout linearLayout = new LinearLayout(context);

        LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        linearLayout.setLayoutParams(params);
        //边距
        linearLayout.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom);
        //字体大小
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        // A null color state list falls back to solid black.
        label.setTextColor(labelTextColor != null ? labelTextColor : ColorStateList.valueOf(Color.BLACK));

        // Only String data can match the map; for any other type the default background is used.
        if (labelBackgroundMap != null && data instanceof String && labelBackgroundMap.containsKey(data)) {
            linearLayout.setBackgroundDrawable(AppUtils.createRoundedBackground(labelBackgroundMap.get(data), labelRadius));
        } else {
            // Each row gets its own copy made from the drawable's constant state, so rows do not
            // share one drawable's bounds and state.
            linearLayout.setBackgroundDrawable(labelBackground.getConstantState().newDrawable());
        }

        label.setTag(TAG_KEY_DATA, data);
        label.setTag(TAG_KEY_POSITION, position);
        // One em wide makes the text wrap into roughly a character per line, which gives the
        // vertical label look.
        label.setEms(1);
        label.setGravity(Gravity.CENTER);

        linearLayout.addView(label);
        addView(linearLayout);
        label.setText(formatter.format(label, position, data));
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.labels_view);

            typedArray.getInt(R.styleable.labels_view_selectType, 1);

            labelTextColor = typedArray.getColorStateList(R.styleable.labels_view_labelTextColor);
            labelMoreTextColor = typedArray.getColorStateList(R.styleable.labels_view_labelMoreTextColor);

            //字体大小
            labelTextSize =
                    typedArray.getDimension(R.styleable.labels_view_labelTextSize, spToPx(context, 14));

            //边距
            textPaddingLeft = typedArray.getDimensionPixelOffset(R.styleable.labels_view_labelTextPaddingLeft, 0);
            textPaddingTop = typedArray.getDimensionPixelOffset(R.styleable.labels_view_labelTextPaddingTop, 0);
            textPaddingRight = typedArray.getDimensionPixelOffset(R.styleable.labels_view_labelTextPaddingRight, 0);
            textPaddingBottom = typedArray.getDimensionPixelOffset(R.styleable.labels_view_labelTextPaddingBottom, 0);

            lineMargin = typedArray.getDimensionPixelOffset(R.styleable.labels_view_lineMargin, 0);

            //背景圆角大小
            labelRadius = typedArray.getDimensionPixelOffset(R.styleable.labels_view_labelRadius, 0);

            //背景
            int resId = typedArray.getResourceId(R.styleable.labels_view_labelBackground, 0);
            // The attribute may be a drawable reference or a plain color; a non-zero resource ID
            // means a reference.
            if (resId != 0) {
                labelBackground = getResources().getDrawable(resId);
            } else {
                int color = typedArray.getColor(R.styleable.labels_view_labelBackground, Color.TRANSPARENT);
                labelBackground = new ColorDrawable(color);
            }

            typedArray.recycle();
        }
    }

    /**
     * EXACTLY returns the spec size; otherwise the content plus vertical padding is used, capped
     * at the spec size when the mode equals Integer.MIN_VALUE, the value of MeasureSpec.AT_MOST.
     * Example: AT_MOST 100 with content 136 and no padding gives 100. The result never drops below
     * the suggested minimum.
     */
    public final int measureHeight(int measureSpec, int contentHeight) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result = specSize;
        if (specMode != MeasureSpec.EXACTLY) {
            result = contentHeight + getPaddingTop() + getPaddingBottom();
            if (specMode == Integer.MIN_VALUE) {
                result = Math.min(result, specSize);
            }
        }
        return Math.max(result, getSuggestedMinimumHeight());
    }

    /**
     * Same rule as measureHeight, with horizontal padding.
     */
    public final int measureWidth(int measureSpec, int contentWidth) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result = specSize;
        if (specMode != MeasureSpec.EXACTLY) {
            result = contentWidth + getPaddingLeft() + getPaddingRight();
            if (specMode == Integer.MIN_VALUE) {
                result = Math.min(result, specSize);
            }
        }
        return Math.max(result, getSuggestedMinimumWidth());
    }

    public void setTextPadding(int left, int top, int right, int bottom) {
        // Returns early when nothing changed, so children are not re-padded.
        if (textPaddingLeft == left && textPaddingTop == top &&
                textPaddingRight == right && textPaddingBottom == bottom) {
            return;
        }
        textPaddingLeft = left;
        textPaddingTop = top;
        textPaddingRight = right;
        textPaddingBottom = bottom;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Every child is expected to be a wrapper LinearLayout; padding goes on the wrapper,
            // not the TextView.
            LinearLayout label = (LinearLayout) getChildAt(i);
            if (label != null) {
                label.setPadding(left, top, right, bottom);
            }
        }
    }

    public void setLabelsWithBackgrounds(List<String> labels, HashMap<String, String> labelBackgrounds) {
        // Background keys are matched against the raw label string while the shown text is
        // trimmed, so " A " displays "A" but looks up " A ".
        populate(labels, labelBackgrounds, new LabelFormatter<String>() {
            @Override
            public CharSequence format(TextView label, int index, String labelData) {
                return labelData.trim();
            }
        });
    }

    /**
     * 设置标签
     */
    public void setLabels(List<String> labels) {
        populate(labels, null, new LabelFormatter<String>() {
            @Override
            public CharSequence format(TextView label, int index, String labelData) {
                return labelData.trim();
            }
        });
    }

    /**
     * Replaces all existing rows and background entries; a null list leaves the view empty, and a
     * null map leaves no per-label backgrounds. Each label's list index becomes its position tag.
     */
    public <T> void populate(List<T> labels, HashMap<String, String> labelBackgrounds, LabelFormatter<T> formatter) {
        removeAllViews();
        this.labels.clear();
        labelBackgroundMap.clear();

        if (labelBackgrounds != null) {
            // Copied into the field, so later changes to the caller's map do not affect existing
            // rows.
            labelBackgroundMap.putAll(labelBackgrounds);
        }

        if (labels != null) {
            this.labels.addAll(labels);
            labelCount = this.labels.size();
            int labelCount = labels.size();
            for (int i = 0; i < labelCount; i++) {
                addLabel(labels.get(i), i, formatter);
            }
        }
    }

    /**
     * Each child's top is the top padding plus the heights of the earlier children and one
     * lineMargin per gap: with heights of 40 and a margin of 8, the third child starts 96 below
     * the padding. Left example: width 200, side paddings 10 and a child 80 wide gives 10 + (200 -
     * 20 - 80) / 2 = 60.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (i != 0) {
                // each label starts below the previous one
                paddingTop += (lineMargin  + getChildAt(i - 1).getMeasuredHeight());
            }
            // If a child is not narrower than the view, paddingLeft keeps the value it had for the
            // previous child.
            if (getMeasuredWidth() > child.getMeasuredWidth()) {
                paddingLeft = getPaddingLeft() + (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - child.getMeasuredWidth()) / 2;
            }
            child.layout(paddingLeft, paddingTop, paddingLeft + child.getMeasuredWidth(), paddingTop + child.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = 0;
        int measureHeight = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Children are measured with this view's own specs, so each wrapper may use up to the
            // full available size.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (i != 0) {
                measureHeight += lineMargin;
            } else {
                // The content width comes from the first child only.
                measureWidth = child.getMeasuredWidth();
            }
            // Example: three children 40 high with a margin of 8 give 40 + 48 + 48 = 136.
            measureHeight += child.getMeasuredHeight();
        }

        measureWidth = measureWidth(widthMeasureSpec, measureWidth);
        measureHeight = measureHeight(heightMeasureSpec, measureHeight);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle written by onSaveInstanceState is unpacked; any other state goes straight
        // to the superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The parent state is restored first, from its own key, before the style values are
            // reapplied through the setters.
            super.onRestoreInstanceState(bundle.getParcelable(KEY_SUPER_STATE));

            ColorStateList textColor = bundle.getParcelable(KEY_TEXT_COLOR_STATE);
            if (textColor != null) {
                setLabelTextColor(textColor);
            }
            setLabelTextSize(bundle.getFloat(KEY_TEXT_SIZE_STATE, labelTextSize));
            int[] padding = bundle.getIntArray(KEY_PADDING_STATE);
            // A padding array of any length other than 4 is ignored and the current padding is
            // kept.
            if (padding != null && padding.length == 4) {
                setTextPadding(padding[0], padding[1], padding[2], padding[3]);
            }
            setLineMargin(bundle.getInt(KEY_LINE_MARGIN_STATE, lineMargin));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Always returns a Bundle, wrapping the parent state, so onRestoreInstanceState takes its
        // Bundle branch.
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState());
        if (labelTextColor != null) {
            bundle.putParcelable(KEY_TEXT_COLOR_STATE, labelTextColor);
        }
        bundle.putFloat(KEY_TEXT_SIZE_STATE, labelTextSize);
        int[] padding = {textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom};
        bundle.putIntArray(KEY_PADDING_STATE, padding);
        bundle.putInt(KEY_LINE_MARGIN_STATE, lineMargin);

        return bundle;
    }

    public void setLabelBackgroundColor(int color) {
        setLabelBackgroundDrawable(new ColorDrawable(color));
    }

    /**
     * Stores the drawable for later rows and gives each existing wrapper its own copy; wrappers
     * without a TextView child are skipped.
     */
    public void setLabelBackgroundDrawable(Drawable drawable) {
        labelBackground = drawable;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            LinearLayout view = (LinearLayout) getChildAt(i);
            if (view == null) {
                continue;
            }
            TextView textView = (TextView) view.getChildAt(0);
            if (textView == null) {
                continue;
            }
            view.setBackgroundDrawable(labelBackground.getConstantState().newDrawable());
        }
    }

    public void setLabelBackgroundResource(int resid) {
        setLabelBackgroundDrawable(getResources().getDrawable(resid));
    }

    /**
     * 标签字体颜色
     */
    public ColorStateList getLabelTextColor() {
        return labelTextColor;
    }

    public void setLabelTextColor(int color) {
        setLabelTextColor(ColorStateList.valueOf(color));
    }

    /**
     * Updates the field and recolors each existing label; null falls back to black.
     */
    public void setLabelTextColor(ColorStateList color) {
        labelTextColor = color;
        int labelCount = getChildCount();
        for (int i = 0; i < labelCount; i++) {
            LinearLayout view = (LinearLayout) getChildAt(i);
            if (view == null) {
                continue;
            }
            TextView textView = (TextView) view.getChildAt(0);
            if (textView == null) {
                continue;
            }
            textView.setTextColor(labelTextColor != null ? labelTextColor : ColorStateList.valueOf(Color.BLACK));
        }
    }

    public float getLabelTextSize() {
        return labelTextSize;
    }

    /**
     * 标签字体大小
     */
    public void setLabelTextSize(float size) {
        // Returns early on an equal size, which also makes restoring an unchanged size a no-op.
        if (labelTextSize == size) {
            return;
        }
        labelTextSize = size;
        int labelCount = getChildCount();
        for (int i = 0; i < labelCount; i++) {
            LinearLayout view = (LinearLayout) getChildAt(i);
            if (view == null) {
                continue;
            }
            TextView textView = (TextView) view.getChildAt(0);
            if (textView == null) {
                continue;
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        }
    }

    /**
     * 获取所有标签的文字内容
     */
    public <T> List<T> getLabels() {
        // Unchecked cast: the caller must ask for the element type passed to populate, otherwise
        // reading an element throws ClassCastException.
        return (List<T>) labels;
    }

    /**
     * 标签间的距离
     */
    public void setLineMargin(int margin) {
        // Layout is requested only when the margin actually changes.
        if (lineMargin != margin) {
            lineMargin = margin;
            requestLayout();
        }
    }

    public int getLineMargin() {
        return lineMargin;
    }

    /**
     * 标签的内边距
     */
    public int getTextPaddingBottom() {
        return textPaddingBottom;
    }

    public int getTextPaddingLeft() {
        return textPaddingLeft;
    }

    public int getTextPaddingRight() {
        return textPaddingRight;
    }

    public int getTextPaddingTop() {
        return textPaddingTop;
    }

}
