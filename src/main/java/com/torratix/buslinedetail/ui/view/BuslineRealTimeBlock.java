/*
 * Shows a real-time block for one bus position: stop count, distance, an animated signal
 * indicator, a sign icon, and error and tip icons. Setters restyle parts or show and hide them.
 * The error icon reports with the index given by setIndex, and the tip icon hands back the text
 * stored by setTip; both report through a StopListener set by the host.
 */
package com.torratix.buslinedetail.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torratix.buslinedetail.R;
import com.torratix.buslinedetail.R2;

import bus.StopListener;
import sign.SignIconResources;
import app.util2.AccessibilityUtils;
import app.util2.AppUtils;

public class BuslineRealTimeBlock extends LinearLayout {
    @BindView(R2.id.iv_error)
    public ImageView mIvError;
    @BindView(R2.id.tv_stop_count)
    public TextView mTvStopCount;
    @BindView(R2.id.iv_sign)
    public ImageView mIvSign;
    @BindView(R2.id.iv_signal)
    public ImageView mIvSignal;
    @BindView(R2.id.tv_distance)
    public TextView mTvDistance;
    @BindView(R2.id.iv_tip)
    public ImageView mIvTip;
    /**
     * Identifies this block to onReportErrorClick; it stays 0 until setIndex is called.
     */
    public int index = 0;
    public StopListener listener;
    public String tip;

    public BuslineRealTimeBlock(Context context) {
        this(context, null);
    }

    public BuslineRealTimeBlock(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuslineRealTimeBlock(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        View view = View.inflate(context, R.layout.layout_busline_realtime_block, this);
        ButterKnife.bind(this, view);
        // The signal drawable is loaded through Glide as a GIF, so the indicator animates.
        Glide.with(this).asGif().load(R.drawable.signal).into(mIvSignal);
        mIvError.setCropToPadding(true);
        // Under a screen reader, the error and tip icons do not take focus on their own.
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setAccessibilityFocusable(mIvError, false);
            AccessibilityUtils.setAccessibilityFocusable(mIvTip, false);
        }
    }

    public void setBuslineDetailClickListener(StopListener listener) {
        this.listener = listener;
    }

    public void setStopCount(CharSequence stopCount) {
        // Null or empty text clears the view.
        mTvStopCount.setText(TextUtils.isEmpty(stopCount) ? "" : stopCount);
    }

    public void setStopCountColor(int color) {
        mTvStopCount.setTextColor(color);
    }

    /**
     * TextView.setTextSize(float) treats the value as scaled pixels (sp).
     */
    public void setStopCountSize(int textSize) {
        mTvStopCount.setTextSize(textSize);
    }

    public void setStopCountMaxLines(int maxLines) {
        // A value of 1 makes the view single-line; any other value turns single-line off before
        // the line cap is applied.
        mTvStopCount.setSingleLine(maxLines == 1 ? true : false);
        mTvStopCount.setMaxLines(maxLines);
    }

    public void setTip(String tip) {
        this.tip = tip;
        // A null or empty tip hides the icon; the stored text is what a tip click passes on.
        mIvTip.setVisibility(TextUtils.isEmpty(tip) ? GONE : VISIBLE);
    }

    public void setDistance(CharSequence distance) {
        mTvDistance.setText(TextUtils.isEmpty(distance) ? "" : distance);
    }

    public void setAbnormalVisibility(boolean visibility) {
        mIvError.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setmTvDistanceVisibility(boolean visibility) {
        mTvDistance.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setIvSignalVisibility(boolean visibility) {
        mIvSignal.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setIvSigeVisibility(boolean visibility) {
        //目前默认全部隐藏
        mIvSign.setVisibility(GONE);
    }

    public void setSignType(int signType) {
        // SignIconResources chooses the icon resource from the sign type.
        mIvSign.setImageResource(SignIconResources.getSignIcon(signType));
    }

    @OnClick(R2.id.iv_error)
    public void onErrorViewClicked() {
        // The event is tracked on every click, even when no listener is set.
        AppUtils.trackEvent("RouteDetailFaultBus");
        if (listener != null) {
            listener.onReportErrorClick(mIvError, index);
        }
    }

    @OnClick(R2.id.iv_tip)
    public void onViewClicked() {
        if (listener != null) {
            // A null tip is passed as an empty string.
            listener.onTipClick(TextUtils.isEmpty(tip) ? "" : tip);
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
