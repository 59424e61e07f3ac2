package com.torratix.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.app.R;

import app.analytics.AppConfig;

/**
 * 开屏页底部的 view
 */
public class SplashBottomView extends RelativeLayout {

    @BindView(3049)
    public TextView appName;
    @BindView(3048)
    public TextView appCopyright;

    /**
     * Every constructor chains down to the three-argument one, so initView runs however the view
     * is created.
     */
    public SplashBottomView(Context context) {
        this(context, null);
    }

    public SplashBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // With this as root, the layout's children are attached to this view, so the returned view
        // is this view.
        View view = inflate(context, R.layout.layout_splash_bottom, this);
        // The bound fields are null until this call, so it must come before the setText calls.
        ButterKnife.bind(this, view);
        appName.setText("示例出行");
        appCopyright.setText(AppConfig.getInstance().getCopyright());
    }
}
