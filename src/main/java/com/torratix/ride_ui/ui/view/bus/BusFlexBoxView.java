/*
 * Lays out text tags in one horizontal row and closes the row with a "···" tag when the next tag
 * would not fit. populateTags builds each tag with createTag, measures it at natural size, and
 * adds it only while the running width plus room for "···" stays within maxWidth, a static limit
 * shared by every instance.
 */
package com.torratix.ride_ui.ui.view.bus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torratix.ride_ui.R;

import java.util.List;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;

/**
 * 单行标签填充，放不下的标签以"···"代替。
 */
public class BusFlexBoxView  extends LinearLayout {
    /**
     * Starts at 0 and is only replaced by a positive measured width; while it is 0, no tag fits
     * and only "···" is added.
     */
    public static int maxWidth;

    public BusFlexBoxView(Context context) {
        super(context);
        init();
    }

    public BusFlexBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The row stays hidden until populateTags runs on a non-empty list.
     */
    public final void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.TOP);
        setVisibility(View.GONE);
    }

    public final TextView createTag(String name,int style,boolean isNeedRightMargin) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.C4A4A4A));
        textView.setPadding(AppUtils.dpToPx(7.0F),0,AppUtils.dpToPx(7.0F),0);
        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_tv_bus));
        textView.setText(name);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, AppUtils.dpToPx(18.0F));
        if(isNeedRightMargin){
            // Style 2 spaces tags 18 dp apart, other styles 6 dp; populateTags adds the same
            // spacing when summing widths.
            layoutParams.rightMargin = style == 2 ? AppUtils.dpToPx(18.0F) : AppUtils.dpToPx(6.0F);
        }
        layoutParams.height = AppUtils.dpToPx(29.0F);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    public void populateTags(List<String> decorate, int style){
        // This returns before clearing old tags, so earlier tags and visibility stay as they were.
        if (decorate == null || decorate.size() ==0) {
            return;
        }
        removeAllViews();

        //计算内部padding
        int widthSize;
        int widthMode;
        int heightSize;
        int heightMode;

        int mUsedWidth = getPaddingLeft() + getPaddingRight();
            widthSize = 0;
            widthMode = MeasureSpec.UNSPECIFIED;
            heightSize = 0;
            heightMode = MeasureSpec.UNSPECIFIED;

        // Unspecified specs let each tag measure at its natural size with no limit.
        final int widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, widthMode);
        final int heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);

        TextView extraTv = createTag("···",style,false);
        extraTv.measure(widthMeasureSpec, heightMeasureSpec);
        // The marker keeps its padded width but draws no background.
        extraTv.setBackgroundDrawable(null);
        int extraTvWidth= extraTv.getMeasuredWidth();

        //记录已测量出的宽度作为可用最大宽度
        int childMeasuredWidth = getMeasuredWidth();
        // The view reads 0 before its first layout pass.
        if(childMeasuredWidth > 0){
            maxWidth = childMeasuredWidth;
        }

        for (int i = 0; i < decorate.size(); i++) {
            if (decorate.get(i).contains("规划") || decorate.get(i).contains("在建")) {
                continue;
            }
            TextView childTv = createTag(decorate.get(i), style,true);
            childTv.measure(widthMeasureSpec, heightMeasureSpec);
            if (AppUtils.isTalkBackEnabled()) {
                //为标签设置无障碍描述
                AccessibilityUtils.setContentDescription(childTv, childTv.getText().toString());
            }
            // Room for "···" is reserved even for the last tag. E.g. with no padding, a 20 px
            // marker, 6 px spacing and maxWidth 200, a 50 px tag needs 0+50+20+6=76 ≤ 200, and the
            // used width becomes 56.
            if (mUsedWidth + childTv.getMeasuredWidth() + extraTvWidth + (style == 2 ? AppUtils.dpToPx(18.0F) : AppUtils.dpToPx(6.0F)) <= maxWidth) {
                mUsedWidth += (childTv.getMeasuredWidth() + (style == 2 ? AppUtils.dpToPx(18.0F) : AppUtils.dpToPx(6.0F)));
                addView(childTv);
            } else {
                if (AppUtils.isTalkBackEnabled()) {
                    AccessibilityUtils.setImportantForAccessibility(extraTv, false);
                }
                // After the first tag that does not fit, later tags are not tried, even shorter
                // ones.
                addView(extraTv);
                break;
            }
        }
        // The row is shown even when every tag was skipped.
        setVisibility(View.VISIBLE);
    }

}
