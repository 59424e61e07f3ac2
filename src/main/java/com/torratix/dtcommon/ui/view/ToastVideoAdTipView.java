/*
 * A RelativeLayout that inflates the video-ad tip layout into itself, binds its tip text and
 * container, and shows itself as the view of a short Toast that fills the screen. Each constructor
 * calls initView before returning, so setTvtip can be called straight away and then show.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.dtcommon.R;

import app.util2.AppUtils;

public class ToastVideoAdTipView extends RelativeLayout {

    @BindView(3259)
    public TextView mTvTip;
    @BindView(3107)
    public RelativeLayout mRlContainer;

    public ToastVideoAdTipView(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        // Inflated with the application context rather than the constructor's context.
        View.inflate(AppUtils.getAppContext(), R.layout.layout_video_ad_tip, this);
        ButterKnife.bind(this);
    }

    public void show() {
        // A new Toast is built on each call, wrapping this same view.
        Toast toast = new Toast(AppUtils.getAppContext());
        toast.setView(this);
        toast.setGravity(Gravity.FILL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public void setTvtip(String tip) {
        // Null or empty input clears the text.
        mTvTip.setText(TextUtils.isEmpty(tip) ? "" : tip);
    }

    public ToastVideoAdTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ToastVideoAdTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
