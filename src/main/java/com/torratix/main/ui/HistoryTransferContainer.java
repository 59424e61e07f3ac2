/*
 * Lays out one horizontal row: a grey start label, a " - " separator and a dark end label. The
 * start label is capped at half of the width left after the separator. The separator is built and
 * measured once at construction, and the row width comes from onSizeChanged or setWidth.
 * setStartText clears the row and adds the start label plus the shared separator, and setEndText
 * then appends the end label, so callers must call them in that order.
 */
package com.torratix.main.ui;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.AppUtils;
import app.util2.Logger2;
import com.torratix.main.R;

public class HistoryTransferContainer extends LinearLayout {

    /**
     * Row width in pixels, used for the start-label cap; it stays 0 until onSizeChanged or
     * setWidth sets it.
     */
    private int width;
    private int separatorWidth;
    /**
     * A single separator instance that is added again after removeAllViews in each setStartText
     * call.
     */
    private TextView separatorView;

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

    private void initViews(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);

        separatorView = new TextView(context);
        separatorView.setText(" - ");
        separatorView.setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.C333333));
        separatorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        separatorView.setLayoutParams(params);

        // Measuring with an unspecified spec gives the separator's natural text width, which
        // setStartText subtracts before halving.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        separatorView.measure(spec, spec);
        separatorWidth = separatorView.getMeasuredWidth();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        Logger2.logDebug("HistoryTransferContainer", "onSizeChanged-w" + width);
    }

    public void setStartText(String start) {
        removeAllViews();

        // Rounds half of the remaining width: with width 300 and separatorWidth 20, 280 / 2 + 0.5
        // = 140.5, which truncates to 140.
        int startMaxWidth = (int) ((width - separatorWidth) * 1.0f / 2 + 0.5f);

        TextView startTextView = new TextView(getContext());
        startTextView.setEllipsize(TextUtils.TruncateAt.END);
        startTextView.setSingleLine(true);
        startTextView.setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.C999999));
        startTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        startTextView.setText(TextUtils.isEmpty(start) ? "" : start);

        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        startTextView.measure(spec, spec);
        LayoutParams startTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A label shorter than the cap keeps its natural width; a longer one is fixed at the cap
        // and the END ellipsis trims it, so a 200px label under a 140px cap becomes 140px wide.
        startTextParams.width = startTextView.getMeasuredWidth() < startMaxWidth ? startTextView.getMeasuredWidth() : startMaxWidth;
        startTextView.setLayoutParams(startTextParams);

        addView(startTextView);
        addView(separatorView);
    }

    public void setEndText(String end) {
        // Appends without clearing, so the end label lands after the separator added by
        // setStartText; each call adds another end label.
        TextView endTextView = new TextView(getContext());
        endTextView.setEllipsize(TextUtils.TruncateAt.END);
        endTextView.setSingleLine(true);
        endTextView.setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.C333333));
        endTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        endTextView.setText(TextUtils.isEmpty(end) ? "" : end);

        addView(endTextView);
    }

    /**
     * Lets callers supply the width before layout has run; a later onSizeChanged overwrites it.
     */
    public void setWidth(int width) {
        this.width = width;
    }
}
