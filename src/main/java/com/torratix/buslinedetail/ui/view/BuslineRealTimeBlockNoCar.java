/*
 * Shows a real-time block for a stop with no bus: stop count, an optional bus number, a sign icon
 * and a tip icon. The bus number appears only when a stored preference flag is set. The tip icon
 * hands back the text stored by setTip to a StopListener set by the host.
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

import com.torratix.buslinedetail.R;
import com.torratix.buslinedetail.R2;

import bus.StopListener;
import sign.SignIconResources;
import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.PrefsUtils;

public class BuslineRealTimeBlockNoCar extends LinearLayout {
    @BindView(R2.id.tv_bus_number)
    public TextView mTvBusNumber;
    @BindView(R2.id.tv_stop_count)
    public TextView mTvStopCount;
    @BindView(R2.id.iv_sign)
    public ImageView mIvSign;
    @BindView(R2.id.iv_tip)
    public ImageView mIvTip;
    public StopListener listener;
    public String tip;

    public BuslineRealTimeBlockNoCar(Context context) {
        this(context, null);
    }

    public BuslineRealTimeBlockNoCar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuslineRealTimeBlockNoCar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs, defStyleAttr);
        init(context);
    }
    public final void init(Context context) {
        View view = View.inflate(context, R.layout.layout_busline_realtime_block_no_car, this);
        ButterKnife.bind(this, view);
        // Under a screen reader, all four children are made non-focusable, so the block is not
        // read item by item.
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setAccessibilityFocusable(mIvTip, false);
            AccessibilityUtils.setAccessibilityFocusable(mIvSign, false);
            AccessibilityUtils.setAccessibilityFocusable(mTvStopCount, false);
            AccessibilityUtils.setAccessibilityFocusable(mTvBusNumber, false);
        }
    }

    public void setOnNoBusClickListener(StopListener listener) {
        this.listener = listener;
    }
    public void setStopCount(CharSequence stopCount) {
        mTvStopCount.setText(TextUtils.isEmpty(stopCount) ? "" : stopCount);
    }

    public void setStopCountColor(int color) {
        mTvStopCount.setTextColor(color);
    }

    public void setStopCountSize(int textSize) {
        mTvStopCount.setTextSize(textSize);
    }

    public void setStopCountMaxLines(int maxLines) {
        // A value of 1 makes the view single-line; other values turn that off before the line cap
        // is applied.
        mTvStopCount.setSingleLine(maxLines == 1 ? true : false);
        mTvStopCount.setMaxLines(maxLines);
    }
    public void setTvBusNumber(CharSequence routeNO) {
        // The number shows only when the preference "is_showed_card_no_tip" is true, which is
        // false when the preference is absent; otherwise it is hidden whatever routeNO is.
        // setTvBusNumberVisibility can override either result later.
        if (PrefsUtils.getBoolean("is_showed_card_no_tip", false)) {
            mTvBusNumber.setVisibility(VISIBLE);
            // Null or empty text clears it.
            mTvBusNumber.setText(TextUtils.isEmpty(routeNO) ? "" : routeNO);
        } else {
            mTvBusNumber.setVisibility(GONE);
        }
    }

    public void setTvBusNumberVisibility(boolean visibility) {
        mTvBusNumber.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setIvSigeVisibility(boolean visibility) {
        mIvSign.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setTip(String tip) {
        this.tip = tip;
        // A null or empty tip hides the icon; the stored text is what a tip click passes on.
        mIvTip.setVisibility(TextUtils.isEmpty(tip) ? GONE : VISIBLE);
    }
    public void setSignType(int signType) {
        mIvSign.setImageResource(SignIconResources.getSignIcon(signType));
    }

    @OnClick(R2.id.iv_tip)
    public void onViewClicked() {
        // The event is tracked before the listener check, so it fires even when no listener is
        // set.
        AppUtils.trackEvent("RouteDetailStationTransfer");
        if (listener != null) {
            // A null tip becomes an empty string.
            listener.onTipClick(TextUtils.isEmpty(tip) ? "" : tip);
        }
    }
}
