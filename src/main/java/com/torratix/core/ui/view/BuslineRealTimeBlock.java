/*
 * Info block showing a stop count, a distance, a sign icon chosen by type and a tip icon. The text
 * given to setTip decides whether the tip icon shows, and it is passed to the no-bus listener when
 * that icon is tapped. Other setters restyle the stop count text and toggle the distance and sign
 * views.
 */
package com.torratix.core.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torratix.core.R;
import com.torratix.core.R2;
import com.torratix.core.listener.OnNoBusClickListener;
import com.torratix.core.utils.SignResolver;

/**
 * TODO: 站点数量 距离 站点icon
 */

public class BuslineRealTimeBlock  extends LinearLayout {

    @BindView(R2.id.tv_stop_count)
    TextView mTvStopCount;
    @BindView(R2.id.tv_distance)
    TextView mTvDistance;
    @BindView(R2.id.iv_sign)
    ImageView mIvSign;
    @BindView(R2.id.iv_tip)
    ImageView mIvTip;

    private OnNoBusClickListener noBusListener;
    /**
     * The last text given to setTip. It may be null or empty, in which case the tip icon is gone
     * and cannot be tapped.
     */
    private String tip;

    public BuslineRealTimeBlock(Context context) {
        this(context, null);
    }

    public BuslineRealTimeBlock(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuslineRealTimeBlock(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        ButterKnife.bind(this,View.inflate(context,R.layout.layout_busline_realtime_block,this));
    }

    public void setStopCount(CharSequence text){
        // Null or empty input clears the text.
        mTvStopCount.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    public void setDistance(CharSequence text){
        mTvDistance.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    public void setTip(String tip) {
        this.tip = tip;
        mIvTip.setVisibility(TextUtils.isEmpty(tip) ? GONE : VISIBLE);
    }
    public void setmTvDistanceVisibility(boolean isVisibility) {
        mTvDistance.setVisibility(isVisibility ? VISIBLE : GONE);
    }
    public void setIvSigeVisibility(boolean isVisibility) {
        mIvSign.setVisibility(isVisibility ? VISIBLE : GONE);
    }

    public void setSignType(int signType) {
        // The image resource comes from SignResolver for the given type.
        mIvSign.setImageResource(SignResolver.getSignRes(signType));
    }

    public void setStopCountSize(int stopCountSize) {
        // The int is read as scaled pixels, the unit TextView.setTextSize uses by default.
        mTvStopCount.setTextSize(stopCountSize);
    }

    public void setStopCountColor(int stopCountColor) {
        // Expects a color value, not a color resource id.
        mTvStopCount.setTextColor(stopCountColor);
    }

    public void setStopCountMaxLines(int maxLines){
        // setSingleLine resets the line limit, so setMaxLines must come after it. Example: 2 turns
        // single-line off, then caps the text at two lines.
        mTvStopCount.setSingleLine(maxLines == 1);
        mTvStopCount.setMaxLines(maxLines);
    }

    @OnClick(R2.id.iv_tip)
    public void onViewClicked() {
        if(noBusListener != null){
            // A null or empty tip is sent as an empty string, so the listener never gets null.
            noBusListener.onNoBusClick(TextUtils.isEmpty(tip) ? "" : tip);
        }
    }

    public void setOnNoBusClickListener(OnNoBusClickListener listener){
        this.noBusListener = listener;
    }
}
