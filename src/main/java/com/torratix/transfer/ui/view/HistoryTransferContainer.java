/*
 * Lays out a one-line "start - end" label pair in a LinearLayout, using the default horizontal
 * orientation and centring children vertically. A single dash TextView is built and measured once
 * at construction. The container's width is recorded from onSizeChanged or setWidth. setStartText
 * clears all children, adds a start label capped at half of the width left after the dash, then
 * re-adds the dash. setEndText then appends an end label with no width cap, so setStartText must
 * come first, since it removes whatever setEndText added.
 */
package com.torratix.transfer.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torratix.transfer.R;

import app.util2.AppUtils;
import app.util2.Logger2;

public class HistoryTransferContainer extends LinearLayout {

    /**
     * Natural pixel width of the dash text, measured once in initViews and subtracted from width
     * in setStartText.
     */
    public int dashWidth;
    /**
     * Last known container width in pixels; it stays 0 until onSizeChanged or setWidth assigns it.
     */
    public int width;
    /**
     * One shared dash view; removeAllViews in setStartText detaches it, so it has no parent when
     * it is added again.
     */
    public TextView dashView;

    public HistoryTransferContainer(Context context) {
        this(context, null);
    }

    public HistoryTransferContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryTransferContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        dashView = new TextView(context);
        dashView.setText(" - ");
        dashView.setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.C333333));
        dashView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        dashView.setLayoutParams(params);
        // UNSPECIFIED specs let the dash report its full text width with no limit from a parent.
        int w = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
        dashView.measure(w,h);
        dashWidth = dashView.getMeasuredWidth();
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width=w;
        Logger2.logDebug("HistoryTransferContainer","onSizeChanged-w" + width);
    }

    /*
     * 设置终点文字
     */
    public void setEndText(String text){
        TextView textView = new TextView(getContext());
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine(true);
        textView.setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.C333333));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        // Null and empty text both become "".
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        textView.setText(text);
        addView(textView);
    }

    /*
     *设置起点文字
     */
    public void setStartText(String text){
        // Clears the previous start label, dash and end label, so each call rebuilds the row from
        // scratch.
        removeAllViews();
        // Half of the width left after the dash, rounded half up: width 500 and dashWidth 40 give
        // 460 / 2 + 0.5 = 230.5, cast to 230.
        int availWidth = (int)((width - dashWidth) * 1.0F / 2.0F + 0.5F);
        TextView textView = new TextView(getContext());
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine(true);
        textView.setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.C999999));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        textView.setText(text);
        int w = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
        textView.measure(w,h);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // Uses the smaller of the natural width and availWidth: a natural 300 against 230 yields
        // 230, and the end ellipsis trims the rest.
        params.width=textView.getMeasuredWidth()<availWidth?textView.getMeasuredWidth():availWidth;
        textView.setLayoutParams(params);
        addView(textView);
        addView(dashView);
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
